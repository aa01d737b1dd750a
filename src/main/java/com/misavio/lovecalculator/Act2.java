/*
 * Shows the result screen for a score from the start Intent and lets the user save or share a
 * screenshot of it. onCreate reads the value and state extras and takes the names from Act1's
 * static fields. It then picks a picture by exact score and a message by score range. Banner ads
 * follow Act1's pattern, and a Facebook interstitial shows on load. If the Facebook interstitial
 * reports an error, a Google interstitial loads instead, guarded by the static adShown flag. The
 * share button captures the result layout into capturedBitmap, which the preview dialog saves to
 * external storage or sends by file URI.
 */
package com.misavio.lovecalculator;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Acts as the listener for its own Facebook interstitial; its onError starts the Google fallback.
 */
public class Act2 extends Activity implements InterstitialAdListener {

	TextView percentText,firstNameText,secondNameText;
	TextView messageText;
	ImageView loveImage;

	/**
	 * Texts for each score band picked in onCreate, from exactly 100 down to below 40.
	 */
	String perfectMessage="Very god score. Love and romance is never complete. So Make your loved ones feel special with those hugs styled Love Poems. The lucky choosen couple by the grace of God";
	String greatMatchMessage = "You both are great match together. You'll have a happy life together. You have seven kids and one nanny";
	String specialMessage= "Wow - this is something special, in the words of Madness, it must be love";
	String goodChanceMessage= "A relationship has a very good chance of being successful, but this doesn't mean that you don't have to work on the relationship. Remember that every relationship needs spending time together, talking with each other etc.";
	String candlesMessage= "Stay away from candles - your relationship is hot enough already";
	String goodResultMessage= "Good result, the sky is blue, birds sing, all is good... Love is between you, almost super";
	String perfectPairMessage= "Looking very good, we are perfect each other,have you picked out baby names yet?";
	String sausageMessage= "You two are the sausage and mash of relationships: tasty, dependable and thoroughly comforting. Bon Appetit";
	String notTooBadMessage= "Not too bad, but not too great either, you'd better get out of your comfort zone fast";
	String lukewarmMessage= "Hmm, distinctly lukewarm. Time to turn the heating up.";
	String lowChanceMessage= "The chance of a relationship is not very big, but a relationship is very well possible, if the two of you really want it to, and are prepared to make some sacrifices for it. You'll have to spend a lot of quality time together.";
	String noFlameMessage= "There's no external flame burning here ? but perhaps there?s a spark";

	/**
	 * roundedScore holds a copy of score that both lookups in onCreate read.
	 */
	int score,roundedScore;
	private com.facebook.ads.InterstitialAd facebookInterstitialAd;	
	private  com.google.android.gms.ads.InterstitialAd googleInterstitialAd;
	/**
	 * Static, so once a Google interstitial has shown, later instances skip the fallback for as
	 * long as the class stays loaded.
	 */
	static boolean adShown=false;

	RelativeLayout captureLayout;
	AdView facebookBannerAd;
	com.google.android.gms.ads.AdView googleBannerAd;
	/**
	 * Set by the share button and read by the preview and both save paths; null if capture failed.
	 */
	Bitmap capturedBitmap;
	Dialog previewDialog;
	ImageView previewImage;
	/**
	 * Copy of the state extra: true sends back navigation to Settings, false to Act1.
	 */
	boolean stateFlag;


	private void loadInterstitialAd() {
		facebookInterstitialAd = new InterstitialAd(getApplicationContext(),"YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");
		facebookInterstitialAd.setAdListener(this);
		facebookInterstitialAd.loadAd();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.second); 

		captureLayout = (RelativeLayout)findViewById(R.id.lay);
		firstNameText=(TextView)findViewById(R.id.firstName);
		secondNameText=(TextView)findViewById(R.id.secondName);
		percentText=(TextView)findViewById(R.id.textView1);
		messageText=(TextView)findViewById(R.id.textView2);
		loveImage=(ImageView)findViewById(R.id.loveView);
		Button shareButton=(Button)findViewById(R.id.share);

		Bundle extras = getIntent().getExtras();
		// getInt yields 0 when value is absent, which lands in the lowest image and message
		// groups.
		score = extras.getInt("value");
		stateFlag = extras.getBoolean("state");

		percentText.setText(score+" %");
		// The names come from Act1's static fields rather than the Intent, so they are the last
		// names Act1 accepted in this process.
		firstNameText.setText(Act1.firstName);
		secondNameText.setText(Act1.secondName);

		try
		{
			// An exception here or a later onError loads the Google banner from R.id.adView
			// instead.
			facebookBannerAd = new AdView(this,"YOUR_FACEBOOK_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
			RelativeLayout adLayout = (RelativeLayout)findViewById(R.id.ad);	
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);	
			adLayout.addView(facebookBannerAd, params);
			facebookBannerAd.setAdListener(new AdListener() {

				@Override
				public void onLoggingImpression(Ad ad) {
				}

				@Override
				public void onError(Ad ad, AdError error) {
					// Fall back to the Google banner
					try
					{
						googleBannerAd= (com.google.android.gms.ads.AdView)findViewById(R.id.adView);		
						AdRequest adRequest = new AdRequest.Builder().build();
						googleBannerAd.loadAd(adRequest);
					}
					catch(Exception ae)
					{
						ae.printStackTrace();
					}
				}
				@Override
				public void onAdLoaded(Ad ad) {
				}

				@Override
				public void onAdClicked(Ad ad) {

				}
			});
			facebookBannerAd.loadAd();		
		}
		catch(Exception e)
		{
			e.printStackTrace();
			try
			{
				googleBannerAd= (com.google.android.gms.ads.AdView)findViewById(R.id.adView);		
				AdRequest adRequest = new AdRequest.Builder().build();
				googleBannerAd.loadAd(adRequest);
			}
			catch(Exception ae)
			{
				ae.printStackTrace();
			}
		}	
		try
		{
			loadInterstitialAd();
		}
		catch(Exception e){}
		shareButton.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				try
				{
					// Capture happens before the dialog opens, so the preview shows the layout as
					// it was when tapped. Failures in either step are swallowed.
					capturedBitmap =  captureView(captureLayout);
					showShareDialog();					
				}
				catch(Exception ae)
				{}
			}
		});	

		try
		{
			// The image lookup below needs an exact score, while the message lookup uses ranges.
			// Any score not listed, such as 38, gets drawable s.
			this.roundedScore=score;
			if (this.roundedScore==100)
			{
				loveImage.setBackgroundResource(R.drawable.a);
			}                
			else if (this.roundedScore==97)
			{
				loveImage.setBackgroundResource(R.drawable.b);
			}                
			else if (this.roundedScore==94)
			{
				loveImage.setBackgroundResource(R.drawable.c);
			}                
			else if (this.roundedScore==89)
			{
				loveImage.setBackgroundResource(R.drawable.d);
			}
			else if (this.roundedScore==86)
			{
				loveImage.setBackgroundResource(R.drawable.e);
			}
			else if (this.roundedScore==82)
			{
				loveImage.setBackgroundResource(R.drawable.f);
			}
			else if (this.roundedScore==78)
			{
				loveImage.setBackgroundResource(R.drawable.g);
			}
			else if (this.roundedScore==75)
			{
				loveImage.setBackgroundResource(R.drawable.h);
			}
			else if (this.roundedScore==73)
			{
				loveImage.setBackgroundResource(R.drawable.i);
			}
			else if (this.roundedScore==70)
			{
				loveImage.setBackgroundResource(R.drawable.j);
			}
			else if (this.roundedScore==68)
			{
				loveImage.setBackgroundResource(R.drawable.k);
			}
			else if (this.roundedScore==67)
			{
				loveImage.setBackgroundResource(R.drawable.l);
			}
			else if (this.roundedScore==63)
			{
				loveImage.setBackgroundResource(R.drawable.m);
			}
			else if (this.roundedScore==61)
			{
				loveImage.setBackgroundResource(R.drawable.n);
			}
			else if (this.roundedScore==59)
			{
				loveImage.setBackgroundResource(R.drawable.o);
			}
			else if (this.roundedScore==56)
			{
				loveImage.setBackgroundResource(R.drawable.p);
			}
			else if (this.roundedScore==49)
			{
				loveImage.setBackgroundResource(R.drawable.q);
			}
			else if (this.roundedScore==41)
			{
				loveImage.setBackgroundResource(R.drawable.r);
			}
			else
			{
				loveImage.setBackgroundResource(R.drawable.s);
			}
			
			// Bands give every score some text. For example 73 falls in 70 to 74 and gets
			// perfectPairMessage, 38 is below 40 and gets noFlameMessage, and only exactly 100
			// gets perfectMessage.
			if (this.roundedScore==100)
			{
				messageText.setText(perfectMessage);
			}                
			else if (this.roundedScore>=95 &&  this.roundedScore<=99)
			{
				messageText.setText(greatMatchMessage);
			}                
			else if (this.roundedScore>=90 &&  this.roundedScore<95)
			{
				messageText.setText(specialMessage);
			}                
			else if (this.roundedScore>=85 && this.roundedScore<90)
			{
				messageText.setText(goodChanceMessage);
			}
			else if (this.roundedScore>=80 && this.roundedScore<85)
			{
				messageText.setText(candlesMessage);
			}
			else if (this.roundedScore>=75 && this.roundedScore<80)
			{
				messageText.setText(goodResultMessage);
			}
			else if (this.roundedScore>=70 && this.roundedScore<75)
			{
				messageText.setText(perfectPairMessage);
			}
			else if (this.roundedScore>=65 && this.roundedScore<70)
			{
				messageText.setText(sausageMessage);
			}
			else if (this.roundedScore>=60 && this.roundedScore<65)
			{
				messageText.setText(notTooBadMessage);
			}
			else if (this.roundedScore>=50 && this.roundedScore<60)
			{
				messageText.setText(lukewarmMessage);
			}
			else if (this.roundedScore>=40 && this.roundedScore<50)
			{
				messageText.setText(lowChanceMessage);
			}
			else
			{
				messageText.setText(noFlameMessage);
			}			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public void onClick(View view) {

		// true opens Settings, false returns to Act1; this activity is not finished either way.
		if(stateFlag==true)
		{
			Intent intent = new Intent(Act2.this, Settings.class);
			startActivity(intent);
		}
		else
		{
			Intent intent = new Intent(Act2.this, Act1.class);
			startActivity(intent);
		}
	}

	/**
	 * Renders the view through its drawing cache and copies the result with Bitmap.createBitmap,
	 * because disabling the cache in finally releases the cached bitmap. Any failure shows a toast
	 * and returns null.
	 */
	public Bitmap captureView(View view)
	{
		Bitmap bitmap = null;
		try
		{
			view.setDrawingCacheEnabled(true);
			view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
			try
			{
				view.buildDrawingCache();
				bitmap = Bitmap.createBitmap(view.getDrawingCache());
			}
			finally
			{
				view.setDrawingCacheEnabled(false);
			}
		}
		catch(Exception e)
		{
			Toast.makeText(this, "External Storage not detected.", Toast.LENGTH_LONG).show();
		}
		return bitmap;
	}
	public void saveBitmap(final Bitmap bitmap)
	{		
		try
		{
			final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

			// Quality 40 keeps the file small; the whole image is encoded in memory before any
			// file work.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 40, bytes);
			Calendar cal = Calendar.getInstance();
			// The name holds only the day, so each save on the same day replaces the earlier file,
			// which is deleted first.
			SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
			String date = sdf.format(cal.getTime());
			File imageFile = new File(Environment
					.getExternalStorageDirectory() + "/Love_Calculator_"+date+".jpeg");
			try
			{
				// File errors show a toast. Earlier failures, such as compress on a null bitmap,
				// fall to the outer catch and are dropped silently.
				if (imageFile.exists())
				{
					imageFile.delete();
				}
				imageFile.createNewFile();
				FileOutputStream fo = new FileOutputStream(imageFile);
				try
				{
					fo.write(bytes.toByteArray());
				}
				finally
				{
					fo.close();
				}

				Toast.makeText(getApplicationContext(),"Screen shot has been saved in sdcard.", Toast.LENGTH_LONG).show();
			}
			catch (Exception e)
			{
				Toast.makeText(this, "External Storage not detected.", Toast.LENGTH_LONG).show();
			}
		}
		catch (Exception exception)
		{
		}
	}

	public  void showShareDialog()
	{
		try
		{
			// Back and outside taps cannot cancel the dialog, so only Save and Cancel close it;
			// Share leaves it open behind the chooser.
			previewDialog = new Dialog(this);
			previewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			previewDialog.setContentView(R.layout.capturescreenpopup);		
			previewDialog.setCancelable(false);
			previewDialog.setCanceledOnTouchOutside(false);
			previewDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);			

			previewImage = (ImageView) previewDialog.findViewById(R.id.ImageViewPreview);
			Button save = (Button) previewDialog.findViewById(R.id.save);
			Button share = (Button) previewDialog.findViewById(R.id.share);
			Button cancel = (Button) previewDialog.findViewById(R.id.cancel);
			previewImage.setImageBitmap(capturedBitmap);            
			previewDialog.show();
			
			share.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v)
				{
					try
					{
						// Saving first writes the file the share Intent points to. The path below
						// uses the same date pattern and prefix so both refer to that file.
						saveBitmap(capturedBitmap);
						
						Calendar cal = Calendar.getInstance();
						SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
						String date = sdf.format(cal.getTime());
						
						Intent	shareIntent = new Intent(Intent.ACTION_SEND);	
						shareIntent.setType("image/*");
						shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "LOVE CALCULATOR");
						shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Find your Love Percentage using Love Calculator App.\n Download from Play Store : https://play.google.com/store/apps/details?id=com.example.lovecalculator");

						String img = Environment.getExternalStorageDirectory() + "/Love_Calculator_"+date+".jpeg";
						Uri uriAtt = Uri.fromFile(new File(img));
						// The file URI of the saved JPEG is attached as the stream, with the
						// subject and text beside it.
						shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, uriAtt);
						startActivity(Intent.createChooser(shareIntent, "Share Image via"));
					}

					catch(Exception e)
					{

						Toast.makeText(getApplicationContext(), "Exception occured", Toast.LENGTH_SHORT).show();
					}
				}
			});

			save.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					saveBitmap(capturedBitmap);

					previewDialog.dismiss();
				}
			});

			cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					previewDialog.dismiss();
				}
			});	
		}
		catch(Exception e){}

	}

	@Override
	public void onBackPressed() { 
		// Same destination rule as onClick; super is not called, so this activity stays in the
		// back stack.
		Intent act2 = null;
		if(stateFlag==true)
		{
			act2 = new Intent(Act2.this,Settings.class);	
		}
		else
		{
			act2 = new Intent(Act2.this,Act1.class);	
		}
		startActivity(act2);
	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {
		
	}

	@Override
	public void onInterstitialDismissed(Ad ad) {
		
	}

	@Override
	public void onError(Ad ad, AdError error) {
		// Fall back to a Google interstitial, shown at most once
		if(adShown==false)
		{			
			// A new Google interstitial is built and loaded on each Facebook error until one has
			// shown. Its listener calls showGoogleInterstitial once loading finishes.
			try
			{
				googleInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
				googleInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
				AdRequest adRequest = new AdRequest.Builder().build();
				googleInterstitialAd.loadAd(adRequest);
			}
			catch(Exception exe){}
			
			googleInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
				@Override
				public void onAdLoaded() {
					showGoogleInterstitial();
				}
			});			
		}	
	}

	@Override
	public void onAdLoaded(Ad ad) {
		// Shows the Facebook interstitial as soon as it loads.
		facebookInterstitialAd.show();		
	}

	@Override
	public void onAdClicked(Ad ad) {
		
	}

	@Override
	public void onLoggingImpression(Ad ad) {
		
	}

	public void showGoogleInterstitial()
	{
		// Sets adShown only after an actual show, so a Google load that never completes leaves the
		// fallback open for the next Facebook error.
		if(googleInterstitialAd.isLoaded())
		{
			googleInterstitialAd.show();
			adShown=true;
		}
	}
}
