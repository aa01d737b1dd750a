package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/*
 * Stand-in for the Facebook Audience Network SDK: there is no ad server here, so every load
 * reports onError to its listener and nothing is ever shown.
 */
public class AdView extends FrameLayout implements Ad {

	private AdListener listener;

	public AdView(Context context, String placementId, AdSize adSize) {
		super(context);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		if (listener != null) {
			listener.onError(this, new AdError());
		}
	}
}
