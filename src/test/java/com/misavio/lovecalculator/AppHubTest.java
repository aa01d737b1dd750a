/*
 * Tests the app hub from both of its entries. With the feed served, Home's App Hub button sets
 * Home.fromAppHub and starts the hub. The hub lists four apps from the two charts, and tapping one
 * opens its store page. When opened from Home's own Back while offline, fromAppHub is false and
 * the hub's Back closes the whole app.
 */
package com.misavio.lovecalculator;

import static com.misavio.lovecalculator.Screens.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.misavio.lovecalculator.json.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppHubTest {

	@Test
	public void hubListsFeedAppsAndOpensTheirPages() throws Exception {
		serve(FEED);
		Home home = home();
		home.findViewById(R.id.apphub).performClick();
		assertTrue(Home.fromAppHub);
		MainActivity hub = Robolectric.buildActivity(MainActivity.class, next(home)).setup().get();
		// The ListView passed to setContentView is the first child of the android.R.id.content
		// frame.
		ListView list = (ListView) ((ViewGroup) hub.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(4, list.getCount());
		assertEquals("Photo Frames", list.getItemAtPosition(0));
		assertEquals("Caller Name", list.getItemAtPosition(3));
		// Position 3 reaches the click listener, which builds the market URL from apps.get(3), the
		// last app of the second chart.
		list.performItemClick(null, 3, 3);
		assertEquals("market://details?id=com.example.callername", next(hub).getDataString());
		hub.onBackPressed();
		// Only the hub finishes here, because fromAppHub makes its Back call finish rather than
		// finishAffinity.
		assertTrue(hub.isFinishing());
		assertFalse(home.isFinishing());
	}

	@Test
	public void homeBackOpensHubWhoseBackClosesTheApp() {
		offline();
		Home home = home();
		home.onBackPressed();
		Intent opened = next(home);
		assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
		assertFalse(Home.fromAppHub);
		MainActivity hub = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
		hub.onBackPressed();
		// Here finishAffinity closes the hub as well, so isFinishing is true in both routes.
		assertTrue(hub.isFinishing());
	}
}
