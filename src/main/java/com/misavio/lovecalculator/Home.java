/*
 * Home screen with three promoted-app banners, menu and button actions, and a banner ad in which
 * the Facebook view is tried first and the Google view serves as the fallback. A launch counter in
 * shared preferences decides whether a rate prompt appears. With a network, ChartLoadTask fetches
 * a JSON chart feed off the UI thread and fills public static lists that each onCreate has just
 * reset. Its onPostExecute then loads the top three images into the banners and picks the first
 * full-screen app that is not installed. Without a network, SplashTask only waits one second.
 */
package com.misavio.lovecalculator;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.misavio.lovecalculator.json.AppChart;
import com.misavio.lovecalculator.json.AppItem;
import com.misavio.lovecalculator.json.AppUtils;
import com.misavio.lovecalculator.json.HttpUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Home extends Activity implements InterstitialAdListener{

	Button homeButton1,homeButton2,homeButton3;
	Button appHubButton;
	ImageView banner1, banner2, banner3;
	/**
	 * These public static collections are replaced with empty ones in every onCreate and filled
	 * from ChartLoadTask's background thread.
	 */
	public static ArrayList<AppChart> chartList;
	public static HashMap<String, AppItem> appsByName;
	public static ArrayList<AppItem> topApps;
	public static ArrayList<AppItem> tempApps;
	public static ArrayList<AppItem> fullScreenAds;
	public static ArrayList<AppItem> fullApps;
	JSONArray chartsArray, itemsArray;
	String jsonText;
	JSONObject chartObject;
	public static boolean fromAppHub = false;
	private InterstitialAd interstitialAd;
	/**
	 * Set by showBanners from the first full-screen app that is not installed. Being static, they
	 * keep earlier values when no entry qualifies.
	 */
	static String fullAdName, fullAdPackage;
	/**
	 * Assigned several times in onCreate. The last value comes from isOnline and is read later by
	 * the banner click handlers.
	 */
	public static Boolean online;
	private int postcount;
	/**
	 * Static, so the rate prompt appears at most once per process, even when Home is recreated.
	 */
	public static boolean rateShown = false;
	AdView googleBanner;
	com.facebook.ads.AdView facebookBanner;
	public static boolean interstitialShown = false;
	static boolean adLoadFailed = false;
	static String appNameKey = "appname";
	static String appImageKey = "appimage";
	static String appPackageKey = "apppackage";
	static String appImageAltKey = "appimage";
	SharedPreferences prefs;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this call precedes
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		
		homeButton1 = (Button) findViewById(R.id.button1);
		homeButton2 = (Button) findViewById(R.id.button2);
		homeButton3 = (Button) findViewById(R.id.button3);
		appHubButton = (Button) findViewById(R.id.apphub);
	
		banner1 = (ImageView) findViewById(R.id.bapp1);
		banner2 = (ImageView) findViewById(R.id.bapp2);
		banner3 = (ImageView) findViewById(R.id.bapp3);
		appHubButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(getApplicationContext(), com.misavio.lovecalculator.json.MainActivity.class);
				startActivity(in);
				// Stays true until onBackPressed resets it.
				fromAppHub = true;
			}
		});
		//ads
		
		try
		{
			// The Google view in R.id.adView is loaded only if this setup throws or the Facebook
			// banner reports an error.
			facebookBanner = new com.facebook.ads.AdView(this, "YOUR_PLACEMENT_ID",com.facebook.ads.AdSize.BANNER_HEIGHT_50);
	        RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.ad);
	        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	        adContainer.addView(facebookBanner, params);
	        
	        // Set the AdListener so you can check which ads
	        // are loading and handle loading events.
	        facebookBanner.setAdListener(new AdListener() {
	            @Override
	            public void onError(Ad ad, AdError error) {
	            	// Same fallback as the outer catch, this time reached when the Facebook ad
	            	// fails to load.
	            	try
	            	{
	            	googleBanner = (com.google.android.gms.ads.AdView)findViewById(R.id.adView);
				    AdRequest adRequest = new AdRequest.Builder().build();
					googleBanner.loadAd(adRequest);
	            	}catch(Exception e)
	            	{
	            		e.printStackTrace();
	            	}
	            }
	            @Override
	            public void onAdLoaded(Ad ad) {	            	
	            }

	            @Override
	            public void onAdClicked(Ad ad) {
	            }

				@Override
				public void onLoggingImpression(Ad ad) {
				}
	        });

	        // Request an ad
	        facebookBanner.loadAd();
		}
		catch(Exception e)
		{
			try
			{
			googleBanner = (com.google.android.gms.ads.AdView)findViewById(R.id.adView);

			    AdRequest adRequest = new AdRequest.Builder().build();
				googleBanner.loadAd(adRequest);
			}catch(Exception ee)
			{
				ee.printStackTrace();
			}
		}

		online = isOnline();

		try {
			
			prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			// The count is read before it is incremented. The first launch reads 0, so no prompt
			// appears and 1 is stored. The second launch reads 1, so the prompt shows and 2 is
			// stored. From a stored 36 onward, no prompt appears. Any preferences failure is
			// swallowed.
			postcount = prefs.getInt("post",0);
			if(postcount>0 && postcount<=35)
			{
				if(!rateShown)
				{
					showRateDialog();
					rateShown = true;
				}
			}
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("post",postcount+1);
			editor.commit();
		} catch (Exception e) {
		}
		
		// Fresh collections are created before the task starts, so the feed never appends to a
		// previous run's lists. tempApps is instead recreated for each chart inside the task.
		appsByName = new HashMap<String, AppItem>();
		chartList = new ArrayList<AppChart>();
		topApps = new ArrayList<AppItem>();
		fullScreenAds = new ArrayList<AppItem>();

		fullApps = new ArrayList<AppItem>();
		//checkfornetwork
		online = AppUtils.hasNetwork(getApplicationContext());
			
		online = isOnline();
		// Animates the banners with their layout images now. showBanners repeats this after the
		// remote images load.
		startAnimations();
		// SplashTask only sleeps, so offline the banners keep their layout images.
		if (AppUtils.hasNetwork(getApplicationContext())) {
			try
			{
			new ChartLoadTask().execute();
			}catch(Exception e)
			{
			}
		} else {
			
			try
			{
			new SplashTask().execute();
			}catch(Exception e)
			{
				
			}
		}

		banner1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A top app opens only once the feed has served it. Offline, or before then, the
				// banner keeps its layout image and opens a fixed package name.
				if (online && topApps.size() > 0) {
					
						openMarket(topApps.get(0).getPackageName());
						
				} else {
					
						openMarket("com.misavio.callernameannouncer");
						
				}
				
			}
		});

		banner2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (online && topApps.size() > 1) {
					
						openMarket(topApps.get(1).getPackageName());
					
				} else {
					
						openMarket("com.misavio.gpsroutefinder");
				}
				
			}
		});

		banner3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (online && topApps.size() > 2) {
				
						openMarket(topApps.get(2).getPackageName());
					
				} else {
					
						openMarket("com.misavio.flowerphotoframes");
					
				}
				
			}
		});
	
	}
	

	private void showRateDialog() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle("Rate App");
		alertDialogBuilder.setMessage("Love this App..?\nPlease rate it 5 stars.");
		alertDialogBuilder.setPositiveButton("YES",
				new DialogInterface.OnClickListener() {

					@Override 
					public void onClick(DialogInterface dialog, int id) {
						SharedPreferences.Editor editor = prefs.edit();
						// YES records 30 under "posi" and opens this app's store page. If starting
						// that activity throws, a toast appears instead.
						editor.putInt("posi", 30);
						editor.commit();
						
						try {
							Intent myIntent = new Intent(Intent.ACTION_VIEW,
									Uri.parse(String.format(
											"market://details?id=%1$s",
											"com.misavio.lovecalculator")));
							startActivity(myIntent);
						} catch (Exception e) {
							Toast.makeText(Home.this, "Exception occured",
									Toast.LENGTH_SHORT).show();
						}

					}
				});
		alertDialogBuilder.setNegativeButton("NO",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// NO only dismisses the dialog. The prompt can return after a process
						// restart while the stored count is still within 1..35.
						dialog.cancel();
					}
				});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}


	
	private class ChartLoadTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... unused) {
			
			//GET CHARTS
			jsonText = HttpUtil.fetch("http://charts.example/applinks/charts/all/all");

			try {
				// The body must be a JSON array of objects, each with "name" and "items". A
				// JSONException ends the whole loop, and the lists keep whatever was added before
				// it.
				chartsArray = new JSONArray(jsonText);

				// LOOP THROUGH ALL THE CHARTS
				for (int a = 0; a < chartsArray.length(); a++) {
					// CHART, TEMP APPS
					AppChart chart = new AppChart();
					tempApps = new ArrayList<AppItem>();

					chartObject = chartsArray.getJSONObject(a);

					// ITEM ARRAY
					itemsArray = chartObject.getJSONArray("items");
					chart.setName(chartObject.getString("name"));

					// Charts are routed by name: "TOP3", "FULL SCREEN ADS" and "FULL" go to their
					// own lists, and every other chart becomes an entry in chartList.
					if (chartObject.getString("name").equals("TOP3")) {
						for (int i = 0; i < itemsArray.length(); i++) {
							AppItem app = parseApp(i, itemsArray);
							topApps.add(app);
							
						}

						// RANDOMIZE WITHIN TOP 3
						topApps = new AppUtils().randomize(topApps);

					} else {
						if (chartObject.getString("name").equals("FULL SCREEN ADS")) {
							for (int i = 0; i < itemsArray.length(); i++) {
								AppItem app = parseApp(i, itemsArray);
								fullScreenAds.add(app);
							}
						} else {
							if (chartObject.getString("name").equals("FULL")) {
								for (int i = 0; i < itemsArray.length(); i++) {
									AppItem app = parseApp(i, itemsArray);
									fullApps.add(app);
								}
							} else {		
								for (int i = 0; i < itemsArray.length(); i++) {
									AppItem app = parseApp(i, itemsArray);
									tempApps.add(app);
									// The key is the chart name, so each put replaces the last. A
									// chart with items A, B and C leaves only C mapped.
									appsByName.put(chartObject.getString("name"),app); 
								}
								chart.setItems(tempApps);
								chartList.add(chart);
							}
						}
					}
				}
			} catch (JSONException e) {
				Log.e("Error", e.getMessage());
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {
			// onPostExecute runs on the UI thread, which is where the banner views may be touched.
			showBanners(unused);
		}

		protected void showBanners(Void unused) {
			// With fewer than three top apps, get throws at the first missing index and the empty
			// catch swallows it. With two apps, banners 1 and 2 get remote images, banner 3 keeps
			// its layout image, and startAnimations is skipped.
			try {

				Picasso.with(getApplicationContext()).load(topApps.get(0).getImage())
						.into(banner1);
				Picasso.with(getApplicationContext()).load(topApps.get(1).getImage())
						.into(banner2);
				Picasso.with(getApplicationContext()).load(topApps.get(2).getImage())
						.into(banner3);
				
				startAnimations();
			} catch (Exception e) {
			
			}

			new AppUtils().randomize(fullScreenAds);
			// Stops at the first entry whose package is not installed. If the list is empty or
			// every app is installed, the static name and package keep their previous values.
			for (int k = 0; k < fullScreenAds.size(); k++) {
				if (!AppUtils.isAppInstalled(fullScreenAds.get(k)
						.getPackageName(), getApplicationContext())) {
					fullAdName = fullScreenAds.get(k).getName();
					fullAdPackage = fullScreenAds.get(k).getPackageName();
					break;
				}

			}
			if (fullApps.size() > 0) {
			}
		}

		/**
		 * Every key read here is required. One missing or mistyped field throws JSONException and
		 * aborts parsing of the whole feed in doInBackground.
		 */
		public AppItem parseApp(int i, JSONArray items) throws JSONException {
			JSONObject appObject = items.getJSONObject(i);
			AppItem obj = new AppItem();
			obj.setName(appObject.getString("name"));
			obj.setBanner(appObject.getString("banner"));
			obj.setCategory(appObject.getString("category"));
			obj.setApp(appObject.getString("app"));

			obj.setDesc(appObject.getString("desc"));
			obj.setDownloads(appObject.getString("downloads"));
			obj.setId(appObject.getString("id"));
			obj.setImage(appObject.getString("image"));
			

			obj.setWeb(appObject.getBoolean("is_web"));
			obj.setOrder(appObject.getInt("order"));
			obj.setPackageName(appObject.getString("package_name"));
			obj.setRating(appObject.getString("rating"));
			obj.setTrackingUrl(appObject.getString("tracking_url"));
			obj.setUrl(appObject.getString("url"));

			return obj;
		}

	}

	private class SplashTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
		}

		@Override
		protected Void doInBackground(Void... unused) {
			try {
				// Only waits one second off the UI thread. onSplashDone just calls the superclass,
				// so nothing else follows offline.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {
			onSplashDone(unused);
		}

		protected void onSplashDone(Void unused) {

			super.onPostExecute(unused);
		}

	}
	@Override 
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menushare, menu);
		return true;
	}




	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Handle item selection
		switch (item.getItemId()) {

		case R.id.aboutus:
			
			// A failure to start the browser is swallowed, and the item is still reported as
			// handled.
			try {
				Intent myIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(String.format("http://www.publisher.example")));
				startActivity(myIntent);
			} catch (Exception e) {
			}
			return true;
		case R.id.likeus:
			
			try {
				Intent myIntent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse(String
								.format("https://www.facebook.com/ExamplePublisher")));
				startActivity(myIntent);
			} catch (Exception e) {
			}
			return true;
			
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	
		public void onClickButton1(View v) {
			Intent intent1 = new Intent(this, Act1.class);
			startActivity(intent1);

		}

		public void onClickButton2(View v) {
			Intent intent2 = new Intent(this, Settings.class);
			startActivity(intent2);
			
		}
		
        public void onClickButton3(View v) {
			
			Intent myIntent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse(String
							.format("market://search?q=pub:Example+Publisher")));
			startActivity(myIntent);
		}
		
		/**
		 * Returns true as soon as any network reports CONNECTED. If the manager or the list is
		 * null, or nothing is connected, it returns false.
		 */
		public boolean isOnline() {
			boolean haveConnectedWifi = false;
			boolean haveConnectedMobile = false;

			ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm != null) {
				NetworkInfo[] ni = cm.getAllNetworkInfo();
				if (ni != null) {
					for (int i = 0; i < ni.length; i++) {
						if (ni[i].getState() == NetworkInfo.State.CONNECTED) {
								return true;
						}
					}
				}
			}
			return haveConnectedWifi || haveConnectedMobile;
		}
		
        public void startAnimations()
        {
        	Animation animation;
        	// A single Animation instance is shared by all three banners, so they zoom in
        	// together.
        	animation = AnimationUtils.loadAnimation(this, R.anim.zoomin);
        	banner1.setAnimation(animation);
        	banner2.setAnimation(animation);
        	banner3.setAnimation(animation);
        }

		@Override
		public void onInterstitialDisplayed(Ad ad) {
		}

		@Override
		public void onInterstitialDismissed(Ad ad) {
		}



		@Override
		public void onError(Ad ad, AdError error) {
			
			if(!adLoadFailed)
			{
				
				if(AppUtils.hasNetwork(getApplicationContext()))
					 {
					 }
			}
		}

		@Override
		public void onAdLoaded(Ad ad) {
			// Shows the interstitial as soon as the load completes.
			interstitialAd.show();
		}

		public void openMarket(String package_name) {
			

			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String
					.format("market://details?id=%1$s", package_name)));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);


		}

		@Override
		public void onAdClicked(Ad ad) {
		}

		@Override
		public void onLoggingImpression(Ad ad) {
		}
		@Override
		public void onBackPressed() {
			// Back opens the app hub activity instead of finishing Home, and clears fromAppHub.
			startActivity(new Intent(getApplicationContext(), com.misavio.lovecalculator.json.MainActivity.class));
		fromAppHub = false;
		}
}
