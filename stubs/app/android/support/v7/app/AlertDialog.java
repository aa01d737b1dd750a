package android.support.v7.app;

import android.content.Context;

/**
 * Stand-in for appcompat's AlertDialog (served only as an AAR that needs Theme.AppCompat): its
 * Builder is the platform's android.app.AlertDialog.Builder.
 */
public class AlertDialog {

	public static class Builder extends android.app.AlertDialog.Builder {

		public Builder(Context context) {
			super(context);
		}
	}
}
