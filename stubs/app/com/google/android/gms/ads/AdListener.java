package com.google.android.gms.ads;

/*
 * Stand-in for the Google Mobile Ads SDK: there is no ad server here, so nothing ever loads and a
 * load reports onAdFailedToLoad to a listener that is set.
 */
public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
