/*
 * Tests the splash screen from first run to Home. On the first launch it stores "posi" as 1, asks
 * for storage permission, and shows Let's Go, which records that the first run is done, shows a
 * progress dialog, and starts Home after 4 s. On later launches the button and terms link are
 * hidden, and a denied permission leads Home through an alert. The terms link opens a web page in
 * a dialog.
 */
package com.misavio.lovecalculator;

import static com.misavio.lovecalculator.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	/** The start: Let's Go on a first run, Home after 4 s, and Home shows the served banners. */
	@Test
	public void firstRunLetsGoOpensHomeWithServedBanners() throws Exception {
		serve(FEED);
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(splash).getInt("posi", 0));
		// Robolectric records a permission request as a started activity, so next consumes that
		// intent before Home is looked for.
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next(splash).getAction());
		splash.findViewById(R.id.letsgo).performClick();
		// isFirst in the "moreapps" preferences is set to false at the click, before Home opens.
		assertFalse(splash.getSharedPreferences("moreapps", 0).getBoolean("isFirst", true));
		assertEquals("Loading....", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
		// At 3900 ms nothing has started, and at 4000 ms Home has.
		idle(3900);
		assertNull(next(splash));
		idle(100);
		Intent home = next(splash);
		assertEquals(Home.class.getName(), home.getComponent().getClassName());

		Home screen = Robolectric.buildActivity(Home.class, home).setup().get();
		// Each of the three banners must end up with the served 300 by 50 bitmap, not its layout
		// image.
		for (int id : new int[] { R.id.bapp1, R.id.bapp2, R.id.bapp3 }) {
			ImageView banner = served((ImageView) screen.findViewById(id));
			assertEquals(50, ((BitmapDrawable) banner.getDrawable()).getBitmap().getHeight());
		}
	}

	@Test
	public void laterRunHidesButtonAndDenialGoesHomeAfterOk() {
		// Stored before the splash is built, so it starts as a later run.
		RuntimeEnvironment.getApplication().getSharedPreferences("moreapps", 0).edit().putBoolean("isFirst", false).commit();
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		assertEquals(View.GONE, splash.findViewById(R.id.letsgo).getVisibility());
		assertEquals(View.GONE, splash.findViewById(R.id.terms_and_conditions).getVisibility());
		String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
		// Drops the recorded permission intent, so started below sees Home.
		next(splash);
		splash.onRequestPermissionsResult(1, asked, new int[] { PackageManager.PERMISSION_DENIED });
		AlertDialog denied = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Sorry, Permissions Denied.", shadowOf(denied).getTitle());
		// OK is the neutral button. idle(0) runs its handler, and 4000 ms then reach the delayed
		// start of Home.
		denied.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle(0);
		idle(4000);
		assertEquals(Home.class.getName(), started(splash));
	}

	@Test
	public void termsOpenTheirPageInADialog() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		splash.findViewById(R.id.terms_and_conditions).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Terms and Conditions", shadowOf(dialog).getTitle());
		// The dialog's view is a WebView, and the last URL loaded into it is the terms page.
		WebView page = (WebView) shadowOf(dialog).getView();
		assertEquals("http://www.app-maker.example/terms-and-conditions.html", shadowOf(page).getLastLoadedUrl());
	}
}
