/*
 * Decodes a GIF with javax.imageio into one bitmap per frame and a running end time per frame,
 * adding ten ms per unit of each frame's delayTime. draw then shows the first frame whose end time
 * is past the time last set, or the last frame beyond that.
 */
package host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.w3c.dom.NodeList;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;

/**
 * Stand-in for android.graphics.Movie's native GIF decoder, which Robolectric lacks: a shadow that
 * reads the GIF's frames and delays with javax.imageio and draws the frame for the time set.
 */
@Implements(Movie.class)
public class ShadowMovie {

	private Bitmap[] frames;
	// frameEnds[i] is the time in ms at which frame i stops showing.
	private int[] frameEnds;
	private int width, height, duration, time;

	@Implementation
	protected static Movie decodeStream(InputStream stream) {
		try {
			ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
			reader.setInput(ImageIO.createImageInputStream(stream));
			int count = reader.getNumImages(true);
			Movie movie = ReflectionHelpers.callConstructor(Movie.class, ClassParameter.from(long.class, 1L));
			ShadowMovie shadow = Shadow.extract(movie);
			shadow.frames = new Bitmap[count];
			shadow.frameEnds = new int[count];
			int end = 0;
			for (int i = 0; i < count; i++) {
				BufferedImage image = reader.read(i);
				int w = image.getWidth(), h = image.getHeight();
				shadow.frames[i] = Bitmap.createBitmap(image.getRGB(0, 0, w, h, null, 0, w), w, h, Bitmap.Config.ARGB_8888);
				IIOMetadataNode root = (IIOMetadataNode) reader.getImageMetadata(i).getAsTree("javax_imageio_gif_image_1.0");
				NodeList control = root.getElementsByTagName("GraphicControlExtension");
				if (control.getLength() > 0) {
					end += 10 * Integer.parseInt(((IIOMetadataNode) control.item(0)).getAttribute("delayTime"));
				}
				shadow.frameEnds[i] = end;
			}
			shadow.width = reader.getWidth(0);
			shadow.height = reader.getHeight(0);
			shadow.duration = count > 1 ? end : 0;
			return movie;
		} catch (IOException e) {
			return null;
		}
	}

	@Implementation
	protected int width() {
		return width;
	}

	@Implementation
	protected int height() {
		return height;
	}

	@Implementation
	protected int duration() {
		return duration;
	}

	@Implementation
	protected boolean setTime(int relativeMilliseconds) {
		time = relativeMilliseconds;
		return true;
	}

	@Implementation
	protected void draw(Canvas canvas, float x, float y) {
		int frame = 0;
		while (frame < frames.length - 1 && time >= frameEnds[frame]) {
			frame++;
		}
		canvas.drawBitmap(frames[frame], x, y, null);
	}
}
