package com.facebook.ads;

import android.content.Context;

/*
 * Stand-in for the Facebook Audience Network SDK: there is no ad server here, so every load
 * reports onError to its listener and nothing is ever shown.
 */
public class InterstitialAd implements Ad {

	private InterstitialAdListener listener;

	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		if (listener != null) {
			listener.onError(this, new AdError());
		}
	}

	public void show() {
	}
}
