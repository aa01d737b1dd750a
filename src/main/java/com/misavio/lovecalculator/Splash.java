package com.misavio.lovecalculator;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * First screen. It counts launches, handles the first-run button and the storage permission, then
 * after a delay opens Home, showing an interstitial when one is ready.
 */
public class Splash extends Activity implements InterstitialAdListener{
	//To check if it is first run or app is opened again.
	static boolean isFirst = true;
	//Button that confirms the first run and continues to home
	Button letsGoButton;
	//Privacy tap and terms and conditions text view
	TextView termsView, privacyView;
	//Progress dialog
	ProgressDialog loadingDialog;
	//For saving isFirst boolean value.
	SharedPreferences moreAppsPrefs;
	SharedPreferences.Editor prefsEditor;
	SharedPreferences defaultPrefs;
	List<String> missingPermissions;
	Handler handler = new Handler();

	//Our Admob app reference is created.
	private MyApplication app;

	//delay time in this splash activity, after which ads shown or home activity will open
	private final int splashDelayMs = 4000;

	boolean adLoaded = false;
	boolean adShown = false;
	boolean adClosed = false;

	// FB Interstitial Ad
	private InterstitialAd interstitialAd;

	/*
	 * Create Facebook Intersitial Ad
	 */
	private void loadInterstitialAd() {
		// Instantiate an InterstitialAd object.
		interstitialAd = new InterstitialAd(getApplicationContext(), "YOUR_INTERSTITIAL_PLACEMENT_ID");
		interstitialAd.setAdListener(this);
		// Load a new interstitial.
		interstitialAd.loadAd();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); // Always call the superclass method first
		setContentView(R.layout.splash);
		//Initialize our Admob app and load interstitial ad.
		app = (MyApplication) getApplication();
		// The AdMob interstitial starts loading here so it may be ready when the delay ends.
		app.initAds();
		app.loadInterstitial();
		//The Facebook interstitial is shown instead when the Admob one is not ready.
		try {
			loadInterstitialAd();
		}catch (final Exception ex) {	
		}
		//UI members are created.
		letsGoButton = (Button) findViewById(R.id.letsgo);
		termsView = (TextView) findViewById(R.id.terms_and_conditions);
		privacyView = (TextView) findViewById(R.id.privacy);
		//The first run flag is kept in the moreapps preferences.
		moreAppsPrefs = getSharedPreferences("moreapps", MODE_PRIVATE);
		//If there is nothing there, it will return true, which is first run.
		isFirst = moreAppsPrefs.getBoolean("isFirst", true);
		try {
			//Counts how often the app was opened.
			defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
			// "posi" grows by one on every onCreate, including recreations such as rotation.
			int pos = defaultPrefs.getInt("posi",0);
			SharedPreferences.Editor editor = defaultPrefs.edit();
			editor.putInt("posi", pos+1);
			editor.commit();
		} catch (Exception e) {
		}
		//Opens a dialog with the terms and conditions of your app.
		termsView.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				try {
					// String.format with no arguments and no format specifiers returns the text
					// unchanged.
					showWebPage(String.format("http://www.app-maker.example/terms-and-conditions.html"), "Terms and Conditions");
				}catch (Exception e) {
				}
			}
		});
		//Opens a dialog with the privacy policy of your app.
		privacyView.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				try {
					showWebPage(String.format("http://www.app-maker.example/privacy-policy.html"), "Privacy Policy");
				}catch (Exception e) {
				}
			}
		});
		//When the app is not used for the first time and SDK is less than 23, goes to home after 4000 milliseconds.
		if (Build.VERSION.SDK_INT<Build.VERSION_CODES.M && !isFirst) {
			//When app opens again there should be no button.
			letsGoButton.setVisibility(View.GONE);
			termsView.setVisibility(View.GONE);
			privacyView.setVisibility(View.GONE);
			// Below API 23 permissions are granted at install, so a returning user skips the
			// permission step.
			goToHomeAfterDelay();
		}else {
			//Shows button only when apps is opened first time, on second opening button isn't shown.
			if(!isFirst) {
				letsGoButton.setVisibility(View.GONE);
				termsView.setVisibility(View.GONE);
				privacyView.setVisibility(View.GONE);
			}
			// On a first run nothing leaves this screen until the button is pressed. On later runs
			// the timer starts once the permission is held or answered.
			requestPermissions();
		}
		//As soon as user presses the button, the isFirst value in moreAppsPrefs is changed to false.
		//After this home activity is opened after delay of 4000 milliseconds.
		letsGoButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				prefsEditor = moreAppsPrefs.edit();
				// commit writes synchronously, so the next launch reads false even if the process
				// stops right after.
				prefsEditor.putBoolean("isFirst", false);
				prefsEditor.commit();
				// One tap starts the delay; a second one would open Home twice.
				letsGoButton.setEnabled(false);
				goToHomeAfterDelay();
			}
		});
	}
	@Override
	protected void onDestroy() {
		// Leaving during the delay opens no Home from this screen.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	/**
	 * Only WRITE_EXTERNAL_STORAGE is checked. Request code 1 must match the case handled in
	 * onRequestPermissionsResult.
	 */
	private void requestPermissions() {
        missingPermissions = new ArrayList<String>();
        int code=1;
        List<String> permissionsNeeded = new ArrayList<String>();
        if (!checkPermission(permissionsNeeded, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            missingPermissions.add("WRITE_EXTERNAL_STORAGE");
        if (permissionsNeeded.size() > 0) {
            if (missingPermissions.size() > 0) {
                String message = "You need to grant access to " + missingPermissions.get(0);
                for (int i = 1; i < missingPermissions.size(); i++)
                    message = message + ", " + missingPermissions.get(i);
                ActivityCompat.requestPermissions(this,
                        permissionsNeeded.toArray(new String[permissionsNeeded.size()]),
                        code);
            } else {
                ActivityCompat.requestPermissions(this,
                        permissionsNeeded.toArray(new String[permissionsNeeded.size()]),
                        code);
            }
        } else {
            if (!isFirst) {
                goToHomeAfterDelay();
            }
        }
    }
    //Adds the permission to the list when it is not granted; false when no rationale should be shown.
    private boolean checkPermission(List<String> permissionsNeeded, String permission) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsNeeded.add(permission);
            // This is also false before the permission was ever requested. So both a first request
            // and a "don't ask again" state return false.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission))
                return false;
        }
        return true;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                {
                    int count = 0;
                    // When grantResults and the requested permissions differ in length, count stays
                    // 0, so the result counts as denied.
                    if (grantResults.length == permissions.length) {
                    for (int i = 0; i < permissions.length; i++) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            count++;
                        }
                    }
                }
                // Counted against what was requested: missingPermissions leaves out a permission
                // that needs a rationale, so a second denial would count as granted.
                if (count == permissions.length) {
                    if(!isFirst) {
                        try {
                            goToHomeAfterDelay();
                        }catch (Exception e) {}
                    }
                } else {
                    showPermissionDeniedDialog();
                }
            }
        }
    }
    public void showPermissionDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Sorry, Permissions Denied.");
        builder.setMessage("Sorry, This app may not work properly with out permissions. Please re-open the app & accept those permissions.");
        // Not cancelable, so OK is the only way out. On a returning run it still goes on to Home.
        builder.setCancelable(false);
        builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            if(!isFirst) {
                goToHomeAfterDelay();
            }
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
	public void showWebPage(String link, String title) {
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
		builder.setTitle(title);
		WebView wv = new WebView(this);
		wv.loadUrl(link);
		wv.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Links keep loading inside the dialog's WebView instead of leaving the app.
				view.loadUrl(url);
				return true;
			}
		});
		builder.setView(wv);
		builder.setNeutralButton("Close", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();
	}
	public void showLoading() {
		// Each call replaces loadingDialog, so hideLoading only dismisses the most recent dialog.
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setMessage("Loading....");
		loadingDialog.show();
	}
	public void hideLoading() {
		loadingDialog.dismiss();
	}
	public void goToHomeAfterDelay() {
		// Show loading
		showLoading();

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				hideLoading();
				// finish only schedules the close; the startActivity calls below still run from
				// this activity.
				finish();
				try {
					if (isNetworkAvailable(getApplicationContext())) {
						if(app.isInterstitialReady()) {
							app.showInterstitial();
							// Home opens only when the AdMob interstitial closes. This listener
							// replaces any listener app.interstitial had before.
							app.interstitial.setAdListener(new AdListener() {
								@Override
								public void onAdClosed() {
									Intent i = new Intent(Splash.this, Home.class);
									startActivity(i);
								}
							});
                        } else {
							Intent i = new Intent(Splash.this, Home.class);
							startActivity(i);
                            // Home is started first. If the Facebook ad was never created, the
                            // exception lands in the catch after Home is already open.
                            interstitialAd.show();
                        }
					} else {
						Intent i = new Intent(Splash.this, Home.class);
						startActivity(i);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, splashDelayMs);
	}

	/**
	 * Facebook Ads Callback Methods
	 */
	@Override
	public void onInterstitialDisplayed(Ad ad) {
	}

	@Override
	public void onInterstitialDismissed(Ad ad) {
	}

	@Override
	public void onError(Ad ad, AdError adError) {
		adLoaded = false;
	}

	@Override
	public void onAdLoaded(Ad ad) {
		// Records whether the Facebook interstitial has loaded; onError clears it.
		adLoaded = true;
	}

	@Override
	public void onAdClicked(Ad ad) {

	}

	@Override
	public void onLoggingImpression(Ad ad) {

	}

	/**
	 * True when any network reports CONNECTED. False when the service or the network list is null.
	 */
	public static boolean isNetworkAvailable(Context con) {
		ConnectivityManager connectivity = (ConnectivityManager) con
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}
}
