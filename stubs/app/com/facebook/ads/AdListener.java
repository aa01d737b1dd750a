package com.facebook.ads;

/*
 * Stand-in for the Facebook Audience Network SDK: there is no ad server here, so every load
 * reports onError to its listener and nothing is ever shown.
 */
public interface AdListener {

	void onError(Ad ad, AdError adError);

	void onAdLoaded(Ad ad);

	void onAdClicked(Ad ad);

	void onLoggingImpression(Ad ad);
}
