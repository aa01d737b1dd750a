/*
 * Collects two dates through date-picker dialogs and turns the start date's month and day, plus
 * the end date's month, into a fixed score from hard-coded tables. It then sends that score to a
 * follow-up activity chosen by API level. The picker callbacks write fields that onClickButton1
 * later reads, so both dates must be picked before the button is pressed. The screen also puts a
 * Facebook banner at the top, falls back to an AdMob banner if that fails, and shows a Facebook
 * interstitial as soon as it loads.
 */
package com.misavio.lovecalculator;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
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

import java.util.Calendar;

/**
 * Implements InterstitialAdListener so that the interstitial created in loadInterstitialAd reports
 * back to the callbacks at the end of this class.
 */
public class Settings extends Activity implements InterstitialAdListener {
    /**
     * Sent as the "state" extra with every result; nothing in this class changes it.
     */
    static boolean stateFlag = true;
    /**
     * End date's month in 1..12, unlike selectedMonth; it stays 0 until an end date is picked.
     */
    int secondMonth;
    /**
     * selectedMonth is the start date's month in 0..11 as the picker reports it, and selectedDay
     * is its day; score keeps the last computed result between clicks.
     */
    int selectedMonth, selectedDay, score;
    EditText startDateField, endDateField;
    /**
     * Filled with today's date on every field tap so that each picker opens on today; both
     * listeners share these fields.
     */
    private Calendar calendar;
    private int calendarYear;
    private int calendarMonth;
    private int calendarDay;
    /**
     * AdMob banner from the layout, looked up and loaded only on the fallback paths.
     */
    AdView bannerAdView;
    com.facebook.ads.AdView facebookBannerAd;
    static boolean interstitialShown = false;

    // FB Interstitial Ad
    private InterstitialAd interstitialAd;

    /*
     * Create Facebook Intersitial Ad
     */
    private void loadInterstitialAd() {
        // Instantiate an InterstitialAd object.
        interstitialAd = new InterstitialAd(getApplicationContext(), "YOUR_INTERSTITIAL_PLACEMENT_ID");
        // Routes load results to this activity, whose onAdLoaded shows the ad immediately.
        interstitialAd.setAdListener(this);
        // Load a new interstitial.
        interstitialAd.loadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thrid);

        // Keeps the keyboard from opening when a date field gains focus, since both fields are
        // filled by the pickers.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        startDateField = (EditText) findViewById(R.id.editText1);
        endDateField = (EditText) findViewById(R.id.editText2);

        startDateField.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Re-read on each tap, so the dialog starts at the current date rather than the
                // last one picked.
                calendar = Calendar.getInstance();
                calendarYear = calendar.get(Calendar.YEAR);
                calendarMonth = calendar.get(Calendar.MONTH);
                calendarDay = calendar.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datepickerdialog = new DatePickerDialog(
                        Settings.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Only the month (0-based) and day of the start date feed the
                                // score; the year is shown but not kept.
                                selectedMonth = monthOfYear;
                                selectedDay = dayOfMonth;
                                // Adds one to the month for display, so 0 (January) shows as 1,
                                // e.g. "5/1/2020".
                                startDateField.setText(dayOfMonth + "/"
                                        + (selectedMonth + 1) + "/" + year);

                            }

                        }, calendarYear, calendarMonth, calendarDay);
                datepickerdialog.setTitle("Select date");
                datepickerdialog.show();
            }
        });
        // Any exception while building or attaching the Facebook banner drops to the catch, which
        // loads the AdMob banner instead.
        try {
            facebookBannerAd = new com.facebook.ads.AdView(this,
                    "YOUR_BANNER_PLACEMENT_ID",
                    AdSize.BANNER_HEIGHT_50);
            // Find the Ad Container
            RelativeLayout adContainer = (RelativeLayout) findViewById(R.id.ad);

            // Add the ad view to your activity layout
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Pins the banner to the top of the ad container.
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            adContainer.addView(facebookBannerAd, params);

            // Set an ad listener to catch callbacks for some lifecycle events,
            // including failure to load an ad.
            facebookBannerAd.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad failed to load, fall back to the AdMob banner
                    try {
                        // Runs when the Facebook banner reports a load error, so at most one
                        // banner type is requested per failure path.
                        bannerAdView = (AdView) findViewById(R.id.adView);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        bannerAdView.loadAd(adRequest);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ad loaded successfully
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged
                }
            });

            // Request an ad
            facebookBannerAd.loadAd();

        } catch (Exception e) {
            e.printStackTrace();
            // Same AdMob fallback as the banner's onError, for when the Facebook view cannot even
            // be created.
            try {
                bannerAdView = (AdView) findViewById(R.id.adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                bannerAdView.loadAd(adRequest);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        // A failure to create or load the interstitial is swallowed, and the screen works without
        // it.
        try
        {
            loadInterstitialAd();
        }
        catch (Exception e)
        {

        }
        endDateField.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                calendar = Calendar.getInstance();
                calendarYear = calendar.get(Calendar.YEAR);
                calendarMonth = calendar.get(Calendar.MONTH);
                calendarDay = calendar.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datepickerdialog = new DatePickerDialog(
                        Settings.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                // Stored already shifted to 1..12, so December becomes 12, a value
                                // the first score chain has no branch for.
                                secondMonth = monthOfYear + 1;
                                endDateField.setText(dayOfMonth + "/"
                                        + secondMonth + "/" + year);

                            }

                        }, calendarYear, calendarMonth, calendarDay);
                datepickerdialog.setTitle("Select date");
                datepickerdialog.show();
            }
        });

    }

    /**
     * Checks that both fields hold text, then derives score from selectedMonth, selectedDay and
     * secondMonth, and opens the result screen with it.
     */
    public void onClickButton1(View v) {
        // A picked date such as "1/1/2020" is at least eight characters long, so this only rejects
        // an empty or near-empty field.
        if (startDateField.getText().toString().trim().length() < 3) {
            startDateField.setError("Please Select Date of birth");
            startDateField.requestFocus();
        } else if (endDateField.getText().toString().trim().length() < 3) {
            endDateField.setError("Please Select Date of birth");
            endDateField.requestFocus();
        } else {
            // Runs (selectedMonth+1)*(secondMonth+1) passes, e.g. 12*13 = 156 for a December start
            // and a December end. Each pass overwrites score, so only the last pass, with i ==
            // selectedMonth and j == secondMonth, decides what is sent.
            for (int i = 0; i <= selectedMonth; i++) {
                for (int j = 0; j <= secondMonth; j++) {
                    // This chain matches only in passes where i equals selectedMonth, and it is
                    // keyed by secondMonth, where 1 is January and 11 is November. Within each
                    // branch the day falls into the bands 1–10, 11–20 and 21–31.
                    if (selectedMonth == i && secondMonth == 0) {
                        if (selectedDay >= 1 && selectedDay <= 10) {

                            score = 86;
                        } else if (selectedDay >= 11 && selectedDay <= 20) {

                            score = 63;
                        } else if (selectedDay >= 21 && selectedDay <= 31) {

                            score = 75;
                        }
                    } else if (selectedMonth == i && secondMonth == 1) {
                        if (selectedDay >= 1 && selectedDay <= 10) {

                            score = 82;
                        } else if (selectedDay >= 11 && selectedDay <= 20) {

                            score = 94;
                        } else if (selectedDay >= 21 && selectedDay <= 31) {

                            score = 41;
                        }
                    } else if (selectedMonth == i && secondMonth == 2) {
                        if (selectedDay >= 1 && selectedDay <= 10) {

                            score = 70;
                        } else if (selectedDay >= 11 && selectedDay <= 20) {

                            score = 56;
                        } else if (selectedDay >= 21 && selectedDay <= 31) {

                            score = 73;
                        }
                    } else if (selectedMonth == i && secondMonth == 3) {
                        // For secondMonth 3, 4 and 5 the third band is a plain else, so any day
                        // above 20 takes it without an upper bound.
                        if (selectedDay >= 1 && selectedDay <= 10) {

                            score = 70;
                        } else if (selectedDay >= 11 && selectedDay <= 20) {

                            score = 49;
                        } else {

                            score = 59;
                        }
                    } else if (selectedMonth == i && secondMonth == 4) {
                        if (selectedDay >= 1 && selectedDay <= 10) {

                            score = 89;
                        } else if (selectedDay >= 11 && selectedDay <= 20) {

                            score = 41;
                        } else {

                            score = 78;
                        }
                    } else if (selectedMonth == i && secondMonth == 5) {
                        if (selectedDay >= 1 && selectedDay <= 10) {

                            score = 38;
                        } else if (selectedDay >= 11 && selectedDay <= 20) {

                            score = 67;
                        } else {

                            score = 94;
                        }
                    } else if (selectedMonth == i && secondMonth == 6) {
                        if (selectedDay >= 1 && selectedDay <= 10) {

                            score = 94;
                        } else if (selectedDay >= 11 && selectedDay <= 20) {

                            score = 59;
                        } else if (selectedDay >= 21 && selectedDay <= 31) {

                            score = 86;
                        }
                    } else if (selectedMonth == i && secondMonth == 7) {
                        // End month July (secondMonth 7) with a start day of 1–10 is one of the
                        // pairs that give 100.
                        if (selectedDay >= 1 && selectedDay <= 10) {

                            score = 100;
                        } else if (selectedDay >= 11 && selectedDay <= 20) {

                            score = 86;
                        } else if (selectedDay >= 21 && selectedDay <= 31) {

                            score = 49;
                        }
                    } else if (selectedMonth == i && secondMonth == 8) {
                        if (selectedDay >= 1 && selectedDay <= 10) {

                            score = 49;
                        } else if (selectedDay >= 11 && selectedDay <= 20) {

                            score = 78;
                        } else if (selectedDay >= 21 && selectedDay <= 31) {

                            score = 86;
                        }
                    } else if (selectedMonth == i && secondMonth == 9) {
                        if (selectedDay >= 1 && selectedDay <= 10) {

                            score = 97;
                        } else if (selectedDay >= 11 && selectedDay <= 20) {

                            score = 100;
                        } else if (selectedDay >= 21 && selectedDay <= 31) {

                            score = 41;
                        }
                    } else if (selectedMonth == i && secondMonth == 10) {
                        if (selectedDay >= 1 && selectedDay <= 10) {

                            score = 63;
                        } else if (selectedDay >= 11 && selectedDay <= 20) {

                            score = 85;
                        } else if (selectedDay >= 21 && selectedDay <= 31) {

                            score = 78;
                        }
                    } else if (selectedMonth == i && secondMonth == 11) {
                        if (selectedDay >= 1 && selectedDay <= 10) {

                            score = 49;
                        } else if (selectedDay >= 11 && selectedDay <= 20) {

                            score = 63;
                        } else if (selectedDay >= 21 && selectedDay <= 31) {

                            score = 67;
                        }
                    }

                    // Reached only when the chain above matches nothing. In the final pass that is
                    // an end date in December (secondMonth 12), which the chain above does not list.
                    // Example: start 15 May (selectedMonth 4) and secondMonth 3. The chain above
                    // writes 49, and 49 is sent.
                    else if (secondMonth == j && selectedMonth == 0) {
                        // Keyed by the start month, where 0 is January. Example: start 3 January
                        // with an end date in December ends here and gives 70.
                        if (selectedDay >= 1 && selectedDay <= 10) {

                            score = 70;
                        } else if (selectedDay >= 11 && selectedDay <= 20) {

                            score = 49;
                        } else if (selectedDay >= 21 && selectedDay <= 31) {

                            score = 82;
                        }
                    } else if (secondMonth == j && selectedMonth == 1) {

                        // Every February start date that gets here gets 75, whatever the day.
                        score = 75;
                    } else if (secondMonth == j && selectedMonth == 2) {
                        if (selectedDay >= 1 && selectedDay <= 10) {

                            score = 86;
                        } else if (selectedDay >= 11 && selectedDay <= 20) {

                            score = 63;
                        } else if (selectedDay >= 21 && selectedDay <= 31) {

                            score = 75;
                        }
                    } else if (secondMonth == j && selectedMonth == 3) {
                        if (selectedDay >= 1 && selectedDay <= 10) {

                            score = 97;
                        } else if (selectedDay >= 11 && selectedDay <= 20) {

                            score = 73;
                        } else if (selectedDay >= 21 && selectedDay <= 31) {

                            score = 75;
                        }
                    } else if (secondMonth == j && selectedMonth == 4) {
                        if (selectedDay >= 1 && selectedDay <= 10) {

                            score = 38;
                        } else if (selectedDay >= 11 && selectedDay <= 20) {

                            score = 41;
                        } else if (selectedDay >= 21 && selectedDay <= 31) {

                            score = 63;
                        }
                    } else if (secondMonth == j && selectedMonth == 5) {
                        if (selectedDay >= 1 && selectedDay <= 10) {

                            score = 56;
                        } else if (selectedDay >= 11 && selectedDay <= 20) {

                            score = 89;
                        } else if (selectedDay >= 21 && selectedDay <= 31) {

                            score = 70;
                        }
                    } else if (secondMonth == j && selectedMonth == 6) {
                        if (selectedDay >= 1 && selectedDay <= 10) {

                            score = 38;
                        } else if (selectedDay >= 11 && selectedDay <= 20) {

                            score = 63;
                        } else if (selectedDay >= 21 && selectedDay <= 31) {

                            score = 63;
                        }
                    } else if (secondMonth == j && selectedMonth == 7) {
                        // Start month August (selectedMonth 7) with a day of 1–10 gives 100 when
                        // the end date is in December.
                        if (selectedDay >= 1 && selectedDay <= 10) {

                            score = 100;
                        } else if (selectedDay >= 11 && selectedDay <= 20) {

                            score = 97;
                        } else if (selectedDay >= 21 && selectedDay <= 31) {

                            score = 41;
                        }
                    } else if (secondMonth == j && selectedMonth == 8) {
                        if (selectedDay >= 1 && selectedDay <= 10) {

                            score = 86;
                        } else if (selectedDay >= 11 && selectedDay <= 20) {

                            score = 63;
                        } else if (selectedDay >= 21 && selectedDay <= 31) {

                            score = 75;
                        }
                    } else if (secondMonth == j && selectedMonth == 9) {
                        if (selectedDay >= 1 && selectedDay <= 10) {

                            score = 97;
                        } else if (selectedDay >= 11 && selectedDay <= 20) {

                            score = 41;
                        } else if (selectedDay >= 21 && selectedDay <= 31) {

                            score = 56;
                        }
                    } else if (secondMonth == j && selectedMonth == 10) {
                        if (selectedDay >= 1 && selectedDay <= 10) {

                            score = 59;
                        } else if (selectedDay >= 11 && selectedDay <= 20) {

                            score = 86;
                        } else if (selectedDay >= 21 && selectedDay <= 31) {

                            score = 78;
                        }
                    } else if (secondMonth == j && selectedMonth == 11) {
                        if (selectedDay >= 1 && selectedDay <= 10) {

                            score = 38;
                        } else if (selectedDay >= 11 && selectedDay <= 20) {

                            score = 84;
                        } else if (selectedDay >= 21 && selectedDay <= 31) {

                            score = 49;
                        }
                    } else {

                        // Written in passes where neither chain matches, such as i below
                        // selectedMonth with j below secondMonth; later passes replace it.
                        score = 82;
                    }
                }
            }

            // Build.VERSION.SDK is the API level as a string; decoding it gives an int to compare
            // with HONEYCOMB_MR1 (12), which picks between the two result activities.
            if (Integer.decode(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB_MR1) {

                Intent i = new Intent(Settings.this, MainActivity.class);
                // The receiving activity reads the score under "value" and the flag under "state";
                // the other branch sends the same two keys.
                i.putExtra("value", score);
                i.putExtra("state", stateFlag);
                startActivity(i);

            } else {

                Intent i = new Intent(Settings.this, Act2.class);
                i.putExtra("state", stateFlag);
                i.putExtra("value", score);
                startActivity(i);

            }

        }

    }

    /**
     * Opens Home without calling super, so Back does not finish this activity, and it stays under
     * Home in the task.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(Settings.this, Home.class);
        startActivity(i);
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    /**
     * A failed interstitial load is ignored, so nothing is shown and no retry happens.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
    }

    /**
     * The ad appears whenever loading finishes, over whatever this screen is showing at that
     * moment, including an open picker.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        // Show the ad
        interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
