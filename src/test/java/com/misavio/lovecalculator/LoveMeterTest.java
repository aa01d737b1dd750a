/*
 * Tests the love meter screen, which plays a GIF and then starts the result screen with the same
 * "value" and "state" extras. Time is advanced with idle on the main looper. The result must
 * appear at exactly 5000 ms and never if the meter is destroyed first.
 */
package com.misavio.lovecalculator;

import static com.misavio.lovecalculator.Screens.*;
import static org.junit.Assert.*;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LoveMeterTest {

	@Test
	public void meterPlaysThenOpensTheResultWithTheSameExtras() {
		Intent meter = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("value", 78).putExtra("state", false);
		MainActivity act = Robolectric.buildActivity(MainActivity.class, meter).setup().get();
		GifView gif = (GifView) act.findViewById(R.id.gifview);
		// A 320 px wide screen plays the smallest meter, two frames of half a second.
		assertEquals(240, gif.getMovieWidth());
		assertEquals(1000, gif.getMovieDuration());
		// At 4900 ms nothing has started. The extra 100 ms reaches 5000 ms, which is when Act2 is
		// expected.
		idle(4900);
		assertNull(next(act));
		idle(100);
		Intent result = next(act);
		assertEquals(Act2.class.getName(), result.getComponent().getClassName());
		assertEquals(78, result.getIntExtra("value", -1));
		assertFalse(result.getBooleanExtra("state", true));
	}

	@Test
	public void leavingTheMeterEarlyOpensNoResult() {
		// No "state" extra is given, because only the early exit is checked here.
		Intent meter = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("value", 78);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, meter).setup();
		idle(2000);
		// Destroyed after 2 s, then 5 s more are run, past the 5000 ms mark. No result may start
		// after the screen is gone.
		controller.pause().stop().destroy();
		idle(5000);
		assertNull(next(controller.get()));
	}
}
