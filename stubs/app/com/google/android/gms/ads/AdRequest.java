package com.google.android.gms.ads;

/*
 * Stand-in for the Google Mobile Ads SDK: there is no ad server here, so nothing ever loads and a
 * load reports onAdFailedToLoad to a listener that is set.
 */
public class AdRequest {

	public static final int ERROR_CODE_NO_FILL = 3;

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
