package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the chart feed server: answers a GET with the file at the request's path under its
 * root folder (stubs/charts), or 404. It listens on loopback, and the JVM's HTTP proxy is pointed
 * at it, so the app's own URLs (http://charts.example/...) reach it and no request leaves this
 * machine.
 */
public class ChartServer {

	private static HttpServer server;
	private static volatile String root;

	/** Serves the files under folder, starting the server once and pointing the JVM's HTTP proxy at it. */
	public static synchronized void start(String folder) throws IOException {
		root = folder;
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			server.createContext("/", new HttpHandler() {
				@Override
				public void handle(HttpExchange exchange) throws IOException {
					File file = new File(root, exchange.getRequestURI().getPath());
					byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
					exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length > 0 ? body.length : -1);
					OutputStream out = exchange.getResponseBody();
					out.write(body);
					out.close();
				}
			});
			server.start();
		}
		System.setProperty("http.proxyHost", server.getAddress().getHostString());
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}
}
