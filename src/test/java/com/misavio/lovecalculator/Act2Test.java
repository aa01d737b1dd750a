/*
 * Tests the result screen by building it straight from an intent carrying "value" and "state",
 * with the names taken from Act1's static fields. It checks the shown text and background image,
 * the screenshot preview with its save and share buttons, and the Back routes. Back leads to the
 * date test when state is true and to the name test otherwise.
 */
package com.misavio.lovecalculator;

import static com.misavio.lovecalculator.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class Act2Test {

	/**
	 * Skips the meter: the intent carries the same extras the meter forwards, and Robolectric
	 * takes it through create, start and resume.
	 */
	private Act2 result(int value, boolean state) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Act2.class).putExtra("value", value).putExtra("state", state);
		return Robolectric.buildActivity(Act2.class, intent).setup().get();
	}

	private String text(Act2 act, int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	private int image(Act2 act) {
		// Compares the background by the resource id it was inflated from, so the check does not
		// depend on bitmap contents.
		return shadowOf(act.findViewById(R.id.loveView).getBackground()).getCreatedFromResId();
	}

	@Test
	public void resultShowsNamesScoreImageAndMessage() {
		// The names are set before the screen is built, so the values shown are the ones it read
		// while being created.
		Act1.firstName = "John";
		Act1.secondName = "Mary";
		Act2 act = result(78, false);
		assertEquals("John", text(act, R.id.firstName));
		assertEquals("Mary", text(act, R.id.secondName));
		assertEquals("78 %", text(act, R.id.textView1));
		assertEquals(R.drawable.g, image(act));
		assertTrue(text(act, R.id.textView2).startsWith("Good result, the sky is blue"));
	}

	@Test
	public void imageNeedsTheExactScoreWhileTheMessageTakesItsRange() {
		// With 38, the background is R.drawable.s while the message is the one for 38's range.
		Act2 act = result(38, false);
		assertEquals(R.drawable.s, image(act));
		assertTrue(text(act, R.id.textView2).startsWith("There's no external flame"));
	}

	@Test
	public void screenshotIsPreviewedSavedAndShared() {
		Act2 act = result(97, false);
		act.findViewById(R.id.share).performClick();
		Dialog preview = ShadowDialog.getLatestDialog();
		assertTrue(preview.isShowing());
		assertTrue(((ImageView) preview.findViewById(R.id.ImageViewPreview)).getDrawable() instanceof BitmapDrawable);
		preview.findViewById(R.id.save).performClick();
		// Rebuilds the expected path the same way the screen names it: Love_Calculator_ plus
		// today's date as month-day-year with dashes, and .jpeg, in external storage.
		File shot = new File(Environment.getExternalStorageDirectory(), "Love_Calculator_" + new SimpleDateFormat("MM-dd-yyyy").format(new Date()) + ".jpeg");
		assertTrue(shot.length() > 0);
		assertEquals("Screen shot has been saved in sdcard.", ShadowToast.getTextOfLatestToast());
		// Saving is expected to dismiss the preview as well as write the file and show the toast.
		assertFalse(preview.isShowing());

		// A second share click opens a new preview, and its share button must start a chooser that
		// wraps ACTION_SEND. Its stream Uri is the file saved just above.
		act.findViewById(R.id.share).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.share).performClick();
		Intent chooser = next(act);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(shot), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void backRoutesReturnToTheTestThatWasTaken() {
		// state true marks the date test, so the system Back goes to Settings. With false, the
		// screen's own back button goes to Act1.
		Act2 act = result(75, true);
		act.onBackPressed();
		assertEquals(Settings.class.getName(), started(act));
		act = result(75, false);
		act.findViewById(R.id.back).performClick();
		assertEquals(Act1.class.getName(), started(act));
		// Act1 and Settings both send their Back to Home.
		Act1 names = Robolectric.buildActivity(Act1.class).setup().get();
		names.onBackPressed();
		assertEquals(Home.class.getName(), started(names));
		Settings dates = Robolectric.buildActivity(Settings.class).setup().get();
		dates.onBackPressed();
		assertEquals(Home.class.getName(), started(dates));
	}
}
