/*
 * Shows the GifView animation for five seconds and then opens Act2, passing on the "value" and
 * "state" extras it received.
 */
package com.misavio.lovecalculator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class MainActivity extends Activity {
	GifView gifView;
	int value;
	boolean state;
	Bundle extras;
	Handler handler = new Handler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_app);
		
		gifView= (GifView) findViewById(R.id.gifview);
		// The launching intent must carry extras. getExtras returns null otherwise, and the next
		// line would throw.
		extras = getIntent().getExtras();
		value = extras.getInt("value");
		state = extras.getBoolean("state");
		
		// Runs on the main thread after 5000 ms. This activity is not finished, so it stays in the
		// back stack.
		handler.postDelayed(new Runnable() {
			public void run() {
				Intent i = new Intent(MainActivity.this, Act2.class);
				i.putExtra("state", state);
				i.putExtra("value", value);
				startActivity(i);
			}
		}, 5000);
	}

	@Override
	protected void onDestroy() {
		// Leaving before the five seconds are up opens no result.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
