/*
 * Opens the app with a pager of main categories that uses the same two-arrow navigation as the
 * sub-category screen. It also creates an interstitial ad that is displayed as soon as any load
 * completes. A load starts at startup and again each time a page other than 0 is selected. At the
 * end of onCreate it sends a screen-view hit through the tracker held by the application object.
 */
package com.solvavel.marathi_alphabet_doodle_paint;

import adapters.MainCatViewPagerAdapter;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import me.relex.circleindicator.CircleIndicator;

public class MainAppLauncherActivity extends AppCompatActivity {

    private MainCatViewPagerAdapter myPagerAdapter;
    private InterstitialAd interstitialAd;
    private ViewPager viewPager;
    ImageView left_arrow, right_arrow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_app_launcher);
        viewPager = findViewById(R.id.myviewpager);

        // The ad object is created before its listener and the first loadAd, both of which need it
        // to exist.
        interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");

        left_arrow = findViewById(R.id.left_btn);
        right_arrow = findViewById(R.id.right_btn);
        left_arrow.setVisibility(View.GONE);

        // This adapter gets the application context, unlike the sub-category screen, which passes
        // the activity.
        myPagerAdapter = new MainCatViewPagerAdapter(getApplicationContext());
        CircleIndicator indicator = findViewById(R.id.indicator);
        viewPager.setAdapter(myPagerAdapter);
        indicator.setViewPager(viewPager);

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

                // A failed load is reported to the user as a long toast containing the ad error
                // message.
                Toast.makeText(MainAppLauncherActivity.this, "Error: " + adError.getErrorMessage(), Toast.LENGTH_LONG).show();

            }

            @Override
            public void onAdLoaded(Ad ad) {

                System.out.println("Ad is loaded");
                // Calling show() from the load callback means every completed load pops up an
                // interstitial right away.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // The test device is registered before the first loadAd so that request already uses it.
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        interstitialAd.loadAd();


        left_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });
        right_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    left_arrow.setVisibility(View.GONE);
                    right_arrow.setVisibility(View.VISIBLE);
                } else {
                    // Leaving page 0 requests a new ad, and onAdLoaded then displays it. Swiping
                    // back and forth can therefore show an interstitial each time.
                    interstitialAd.loadAd();
                    right_arrow.setVisibility(View.GONE);
                    left_arrow.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        trackerAnalytics();
    }

    /**
     * Casts the Application to AnalyticsClass, so the app's application class must be
     * AnalyticsClass or a ClassCastException is thrown. It then sends one app-view hit under the
     * given screen name. Advertising-ID collection is turned on only after that hit has been built
     * and sent.
     */
    public void trackerAnalytics() {

        AnalyticsClass application = (AnalyticsClass) getApplication();
        Tracker mTracker = application.getTracker(AnalyticsClass.TrackerName.APP_TRACKER);
        mTracker.setScreenName("DevgharActivity Scene");
        mTracker.send(new HitBuilders.AppViewBuilder().build());
        mTracker.enableAdvertisingIdCollection(true);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
