/*
 * Tests the home screen against the served feed, a broken feed and no network. Online, the feed
 * fills the static lists Home.topApps, fullScreenAds, fullApps and chartList, and the banners open
 * the top apps' store pages. Offline or without top apps, each banner opens a fixed package. It
 * also covers the rate prompt on the second launch, the About Us menu item, the three buttons, and
 * the ad slots on every screen.
 */
package com.misavio.lovecalculator;

import static com.misavio.lovecalculator.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void onlineFeedFillsListsAndBannerOpensTopApp() throws Exception {
		serve(FEED);
		Home home = home();
		// The counts come from the FEED stub: 3 top apps, 2 full-screen ads, 2 full apps and 2
		// charts, the first named "Photo".
		assertEquals(3, Home.topApps.size());
		assertEquals(2, Home.fullScreenAds.size());
		assertEquals(2, Home.fullApps.size());
		assertEquals(2, Home.chartList.size());
		assertEquals("Photo", Home.chartList.get(0).getName());
		assertEquals("Photo Frames", Home.chartList.get(0).getItems().get(0).getName());
		// Only the prefix is checked, so the test holds for whichever full-screen ad package is
		// chosen.
		assertTrue(Home.fullAdPackage.startsWith("com.example.fullscreen"));
		// served waits until the banner shows the 300 px wide served bitmap. The click then opens
		// topApps.get(0) rather than the layout's fixed app.
		served((ImageView) home.findViewById(R.id.bapp1)).performClick();
		assertEquals("market://details?id=" + Home.topApps.get(0).getPackageName(), next(home).getDataString());
	}

	@Test
	public void feedItemMissingAKeyStopsParsingAndKeepsEarlierCharts() throws Exception {
		// The broken feed has an item missing a key. Parsing stops there but keeps charts already
		// added, so only "Photo" remains.
		serve("src/test/charts-broken");
		Home home = home();
		assertEquals(1, Home.chartList.size());
		assertEquals("Photo", Home.chartList.get(0).getName());
		// No top apps were served, so the banner keeps its layout image and opens its fixed app.
		home.findViewById(R.id.bapp3).performClick();
		assertEquals("market://details?id=com.misavio.flowerphotoframes", next(home).getDataString());
	}

	@Test
	public void offlineBannersOpenFixedApps() {
		offline();
		Home home = home();
		home.findViewById(R.id.bapp1).performClick();
		assertEquals("market://details?id=com.misavio.callernameannouncer", next(home).getDataString());
		// Offline, nothing is fetched, so topApps stays empty and bapp1 opens its fixed package.
		assertTrue(Home.topApps.isEmpty());
	}

	@Test
	public void ratePromptOnSecondLaunchYesStoresPosiAndOpensStorePage() {
		offline();
		// The flag is static, so it is cleared first to keep an earlier test's prompt from
		// carrying over.
		Home.rateShown = false;
		home();
		// The first launch shows no prompt, and the second shows "Rate App".
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		Home home = home();
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Rate App", shadowOf(rate).getTitle());
		rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs work posted by the positive button. Afterwards "posi" must be 30 and the app's own
		// store page must have been started.
		idle(0);
		assertEquals(30, PreferenceManager.getDefaultSharedPreferences(home).getInt("posi", 0));
		assertEquals("market://details?id=com.misavio.lovecalculator", next(home).getDataString());
	}

	@Test
	public void aboutUsOpensPublisherPage() {
		offline();
		Home home = home();
		shadowOf(home).clickMenuItem(R.id.aboutus);
		Intent page = next(home);
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("http://www.publisher.example", page.getDataString());
	}

	@Test
	public void buttonsOpenNameTestDateTestAndPublisherSearch() {
		offline();
		Home home = home();
		home.findViewById(R.id.button1).performClick();
		assertEquals(Act1.class.getName(), started(home));
		home.findViewById(R.id.button2).performClick();
		assertEquals(Settings.class.getName(), started(home));
		home.findViewById(R.id.button3).performClick();
		assertEquals("market://search?q=pub:Example+Publisher", next(home).getDataString());
	}

	/** No ad server here: each screen's Facebook banner fails and the Google banner stays in the layout. */
	@Test
	public void everyScreenHoldsItsBannerSlots() {
		offline();
		// The result screen gets only "value" (97), which is enough for it to build its ad slots.
		Intent result = new Intent(RuntimeEnvironment.getApplication(), Act2.class).putExtra("value", 97);
		for (android.app.Activity screen : new android.app.Activity[] { home(),
				Robolectric.buildActivity(Act1.class).setup().get(),
				Robolectric.buildActivity(Settings.class).setup().get(),
				Robolectric.buildActivity(Act2.class, result).setup().get() }) {
			// On each screen the R.id.ad container holds a Facebook AdView as its first child, and
			// the layout's R.id.adView is still present.
			RelativeLayout slot = (RelativeLayout) screen.findViewById(R.id.ad);
			assertTrue(slot.getChildAt(0) instanceof com.facebook.ads.AdView);
			assertNotNull(screen.findViewById(R.id.adView));
		}
	}
}
