package com.misavio.lovecalculator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

import host.ChartServer;

/** What the tests share: the clock, the network and the chart feed. */
final class Screens {

	static final String FEED = "stubs/charts";

	/** Runs the main looper for ms of the app's clock. */
	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).clearAllNetworks();
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/** Serves the feed under root, and runs the app's background tasks at once, on the main looper. */
	static void serve(String root) throws Exception {
		ChartServer.start(root);
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	static Home home() {
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		idle(0);
		return home;
	}

	/** Waits until the image loader has shown a served banner (300 px wide) in the view. */
	static ImageView served(ImageView banner) throws InterruptedException {
		for (int i = 0; i < 100 && !(banner.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) banner.getDrawable()).getBitmap().getWidth() == 300); i++) {
			Thread.sleep(50);
			idle(250);
		}
		return banner;
	}

	static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	static String started(Activity activity) {
		return next(activity).getComponent().getClassName();
	}
}
