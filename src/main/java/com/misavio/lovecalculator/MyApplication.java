/*
 * Holds one Google interstitial ad for the whole app. initAds must run before loadInterstitial,
 * isInterstitialReady or showInterstitial, because those use the field it creates.
 */
package com.misavio.lovecalculator;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MyApplication extends Application {

	public InterstitialAd interstitial;
	public void onCreate() {
		try {
			// Loads AsyncTask on the main thread at startup, so its static initialisation runs
			// there. Any failure is ignored.
			Class.forName("android.os.AsyncTask");
		} catch (Throwable e) {
		}
		super.onCreate();
	}

	public void initAds() {
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	}

	public void loadInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
	}

	public boolean isInterstitialReady() {
		return interstitial.isLoaded();
	}

	public void showInterstitial() {
		interstitial.show();
	}

}
