/*
 * Takes two names, checks them, turns them into a fixed percentage score and opens MainActivity
 * with that score. onCreate puts a Facebook banner at the top of the ad container. If that banner
 * throws while being built, or reports an error later, a Google banner loads instead. onCreate
 * also loads an interstitial that this activity, as its own listener, shows as soon as it loads.
 * The result button validates the input and stores the trimmed names in static fields that Act2
 * reads. It scores the first three or four characters of each name and sends the score as the
 * value extra, with stateFlag as state.
 */
package com.misavio.lovecalculator;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Acts as the listener for its own interstitial, so the Ad callbacks at the end of the class all
 * refer to fbInterstitialAd; the banner has a separate anonymous listener.
 */
public class Act1 extends Activity implements InterstitialAdListener {

	Button resultButton;
	com.facebook.ads.AdView facebookAdView;
	AdView googleAdView;
	private com.facebook.ads.InterstitialAd fbInterstitialAd;	
	EditText firstNameInput,secondNameInput;
	/**
	 * Static, so the names outlive this instance; Act2 reads them directly to label the result
	 * screen.
	 */
	static String firstName,secondName ;
	/**
	 * A field rather than a local; the no-match fallback lowercases it in place before the
	 * letter-group checks.
	 */
	char firstNameChar1 ;
	int score;
	/**
	 * stateFlag is sent as the state extra; this class only reads it, so it goes out as false
	 * unless set elsewhere.
	 */
	static boolean stateFlag=false,enabled=false;

	/**
	 * Each call builds a new interstitial; onAdLoaded shows it at once, whenever loading happens
	 * to finish.
	 */
	private void loadInterstitialAd() {
		fbInterstitialAd = new  com.facebook.ads.InterstitialAd(getApplicationContext(),"YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");
		fbInterstitialAd.setAdListener(this);
		fbInterstitialAd.loadAd();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.first); 
		resultButton=(Button)findViewById(R.id.result);
		firstNameInput=(EditText)findViewById(R.id.editText1);
		secondNameInput= (EditText)findViewById(R.id.editText2);
		
		try
		{
			// Any exception from building the banner or finding its container drops into the catch
			// below, which loads the Google banner instead.
			facebookAdView = new com.facebook.ads.AdView(this,"YOUR_FACEBOOK_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
			RelativeLayout adLayout = (RelativeLayout)findViewById(R.id.ad);	
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);	
			adLayout.addView(facebookAdView, params);
			facebookAdView.setAdListener(new AdListener() {
				
				@Override
				public void onLoggingImpression(Ad ad) {
				}
				
				// Covers failures reported after loadAd, while the catch below covers exceptions
				// thrown during setup.
				@Override
				public void onError(Ad ad, AdError error) {
					// Fall back to the Google banner
					try
					{
						googleAdView= (AdView)findViewById(R.id.adView);		
						AdRequest adRequest = new AdRequest.Builder().build();
						googleAdView.loadAd(adRequest);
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
			facebookAdView.loadAd();		
		}
		catch(Exception e)
		{
			e.printStackTrace();
			try
			{
				googleAdView= (AdView)findViewById(R.id.adView);		
				AdRequest adRequest = new AdRequest.Builder().build();
				googleAdView.loadAd(adRequest);
			}
			catch(Exception ae)
			{
				ae.printStackTrace();
			}
		}	
		// Interstitial setup failures are ignored; the screen works without it.
		try
		{
			loadInterstitialAd();
		}
		catch(Exception e){}
		resultButton.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				try
				{
					// Checks run in order and stop at the first failure, marking only that field.
					// For example "Al" fails the length check. The three-character minimum keeps
					// charAt(0..2) below in range.
					if(firstNameInput.getText().toString().trim().length()<3)
					{
						firstNameInput.setError("Please enter atlest 3 characters");
						firstNameInput.requestFocus();
					}
					else if(secondNameInput.getText().toString().trim().length()<3)
					{
						secondNameInput.setError("Please enter atlest 3 characters");
						secondNameInput.requestFocus();
					}
					
					else if(secondNameInput.getText().toString().trim().equals(firstNameInput.getText().toString().trim()))
					{
						// The check above uses equals, so names that differ only in letter case,
						// such as Anna and anna, pass.
						secondNameInput.setError("Please enter different characters");
						secondNameInput.requestFocus();
					}
					
					else
					{
						
					firstName=firstNameInput.getText().toString().trim();
					secondName=secondNameInput.getText().toString().trim();					
					// Score is derived from matching letters at the start of both names
					try
					{
					firstNameChar1 = firstName.charAt(0);
					char secondNameChar1 = secondName.charAt(0);
					char firstNameChar2 = firstName.charAt(1);
					char secondNameChar2 = secondName.charAt(1);
					char firstNameChar3 = firstName.charAt(2);
					char secondNameChar3 = secondName.charAt(2);
					
					// Taken when either name has exactly three characters. The score starts at 97,
					// and within the first-letter group later matches overwrite earlier ones. For
					// example Sam and Sal give 86, then 97 on the second letter, and keep 97. Ann
					// and Bob match nowhere and keep 97.
					if(firstName.length()==3 || secondName.length()==3)
					{
						score=97;
						if(firstNameChar1 ==secondNameChar1)
						{
							score=86;
							if(firstNameChar2 ==secondNameChar2)
							{
								score=97;
							}
							if(firstNameChar3 ==secondNameChar3)
							{
								score=82;
							}
							
						}
						
						else if(firstNameChar2 ==secondNameChar2)
						{
							score=94;
							if(firstNameChar3 ==secondNameChar3)
							{
								score=89;
							}										
						}
						
						else if(firstNameChar3 ==secondNameChar3)
						{
							score=89;
						}
					}
					
					
					else
					{						
						// Neither name is exactly three long and both have at least three, so both
						// have an index 3.
						char firstNameChar4 = firstName.charAt(3);
						char secondNameChar4 = secondName.charAt(3);
						
						// For example Mark and Mary give 86, 97, 82, and the fourth letters
						// differ, so the result is 82. Cross-position pairs are tried only when no
						// first-to-fourth same-position pair matches, and there the first match
						// wins.
						if(firstNameChar1 ==secondNameChar1)
						{
							score=86;
							if(firstNameChar2 ==secondNameChar2)
							{
								score=97;
							}
							if(firstNameChar3 ==secondNameChar3)
							{
								score=82;
							}
							if(firstNameChar4 ==secondNameChar4)
							{
								score=68;
							}
						}
						
						else if(firstNameChar2 ==secondNameChar2)
						{
							score=94;
							if(firstNameChar3 ==secondNameChar3)
							{
								score=89;
							}
							if(firstNameChar4 ==secondNameChar4)
							{
								score=67;
							}										
						}
						
						else if(firstNameChar3 ==secondNameChar3)
						{
							score=89;
							if(firstNameChar4 ==secondNameChar4)
							{
								score=70;
							}
						}
						
						else if(firstNameChar4 ==secondNameChar4)
						{
							score=78;
						}
						
						else if(firstNameChar1 ==secondNameChar2)
						{
							score=75;										
						}
						
						else if(firstNameChar1 ==secondNameChar3)
						{
							score=73;										
						}
						
						else if(firstNameChar1 ==secondNameChar4)
						{
							score=97;										
						}
						
						else if(firstNameChar2 ==secondNameChar1)
						{
							score=63;										
						}
						
						else if(firstNameChar2 ==secondNameChar3)
						{
							score=49;										
						}
						
						else if(firstNameChar2 ==secondNameChar4)
						{
							// Reached by Mark and Anna: no same-position match, and 'M' fails
							// against n, n and a. 'a' fails against 'A' because the comparison is
							// case-sensitive, and 'a' fails against n. 'a' then equals Anna's
							// fourth letter, giving 61.
							score=61;										
						}
						
						else if(firstNameChar3 ==secondNameChar1)
						{
							score=86;										
						}
						
						else if(firstNameChar3 ==secondNameChar2)
						{
							score=59;										
						}
						
						else if(firstNameChar3 ==secondNameChar4)
						{
							score=56;										
						}
						
						else if(firstNameChar4 ==secondNameChar1)
						{
							score=94;										
						}
						
						else if(firstNameChar4 ==secondNameChar2)
						{
							score=38;										
						}
						
						else if(firstNameChar4 ==secondNameChar3)
						{
							score=41;										
						}
						
						else
						{
							// Reached only when no pair among the first four letters matches. The
							// score then depends only on the first name's initial, lowercased. A
							// vowel such as E gives 97, and z or a digit gives 56.
							firstNameChar1 = Character.toLowerCase(firstNameChar1);
							if(firstNameChar1=='a'|| firstNameChar1=='e' || firstNameChar1=='i' || firstNameChar1=='o' || firstNameChar1=='u')
				            {
								score=97;
				            }
				            else if(firstNameChar1=='b' || firstNameChar1=='c' || firstNameChar1=='d' || firstNameChar1=='f' || firstNameChar1=='g')
				            {
				            	score=82;
				            }
				            else if(firstNameChar1=='h' || firstNameChar1=='j' || firstNameChar1=='k' || firstNameChar1=='l' || firstNameChar1=='m')
				            {
				            	score=78;
				            }
				            else if(firstNameChar1=='n' || firstNameChar1=='p' || firstNameChar1=='q' || firstNameChar1=='r' || firstNameChar1=='s')
				            {
				            	score=63;
				            }
				            else if(firstNameChar1=='t' || firstNameChar1=='v' || firstNameChar1=='w' || firstNameChar1=='x' || firstNameChar1=='y')
				            {
				            	score=59;
				            }
				            else
				            {
				            	score=56;
				            }
						}											
						
					}
					}
					catch(Exception ae)
					{
						// Any exception in scoring leaves a fixed 73 instead of aborting the
						// click.
						score=73;
					}		
					
					// Build.VERSION.SDK is the API level as a string, parsed with Integer.decode;
					// each branch sends score as value and stateFlag as state.
					if (Integer.decode(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB_MR1) 
					{
						Intent act = new Intent(getApplicationContext(),MainActivity.class);
						act.putExtra("state", stateFlag);
						act.putExtra("value", score);
						startActivity(act);
					} 
					
					else
					{
						Intent act = new Intent(getApplicationContext(),MainActivity.class);
						act.putExtra("state", stateFlag);
						act.putExtra("value", score);
						startActivity(act);
					}
					
					}
				}
				catch(Exception ae)
				{
					// Errors are only logged, so the user stays on this screen.
					ae.printStackTrace();
				}
			}
		});
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menushare, menu);
		return true;
	}

	/**
	 * Each link item opens a page through ACTION_VIEW; a failure such as no app to handle it is
	 * swallowed and the item still counts as handled.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		
		case R.id.aboutus:					
			try
			{
				String url1 = "http://www.exampleapps.example";
				Intent j = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(url1)));
				startActivity(j);
			}
			catch(Exception exx)
			{					
			}				
			return true;
		
		case R.id.likeus:					
			try
			{
				String url2 = "https://www.facebook.com/ExampleApps";
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(url2)));
				startActivity(i);
			}
			catch(Exception exx)
			{					
			}				
			return true;		

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	
	public void onClickButton1(View view) {
		}
	/**
	 * Starts Home without calling super, so this activity is not finished and stays in the back
	 * stack.
	 */
	@Override
	public void onBackPressed() {
		Intent act1 = new Intent(Act1.this,Home.class);	
		startActivity(act1);
	}

	
	@Override
	public void onInterstitialDisplayed(Ad ad) {
		
	}

	@Override
	public void onInterstitialDismissed(Ad ad) {
		
	}

	@Override
	public void onError(Ad ad, AdError error) {
		
	}

	/**
	 * Shows the interstitial the moment it loads, whatever the user is doing.
	 */
	@Override
	public void onAdLoaded(Ad ad) {
		fbInterstitialAd.show();
	}

	@Override
	public void onAdClicked(Ad ad) {
		
	}

	@Override
	public void onLoggingImpression(Ad ad) {
		
	}
	
}
