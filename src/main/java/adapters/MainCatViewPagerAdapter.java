/*
 * Builds a two-page pager of category buttons from one shared layout: page 0 keeps the Marathi,
 * Maths and Games buttons and page 1 keeps the Coloring and Devghar buttons. Each click logs the
 * category to Flurry and Firebase, plays a button animation and schedules, 1000 ms later, the
 * launch of that category's activity followed by the loading of a Facebook interstitial, which the
 * ad listener shows as soon as it has loaded. The handler, pending runnable, animation and
 * interstitial are fields shared by every button on both pages and are replaced each time a page
 * is built, so a click or a pending launch uses the ones from the most recently built page. Only
 * the Marathi button records a choice, writing 0 under the category_id key in the APP_CATEGORY
 * preferences.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.flurry.android.FlurryAgent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.solvavel.marathi_alphabet_doodle_paint.GamesActivity;
import com.solvavel.marathi_alphabet_doodle_paint.MainActivity;
import com.solvavel.marathi_alphabet_doodle_paint.MathsActivity;
import com.solvavel.marathi_alphabet_doodle_paint.PaintingImageGalleryActivity;
import com.solvavel.marathi_alphabet_doodle_paint.R;

import java.util.HashMap;
import java.util.Map;

import pojo.DevgharActivity;

public class MainCatViewPagerAdapter extends PagerAdapter {
    Context context;
    LayoutInflater inflater;
    private Intent categoryLauncherIntent;
    private Handler handler;
    private Runnable runnable;
    private Animation animation_btn;
    private FirebaseAnalytics mFirebaseAnalytics;
    public static final String WHICH_APP = "category_id";
    public static final String CATEGORY_LAUNCHER_PREF = "APP_CATEGORY";
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;
    private InterstitialAd interstitialAd;


    /**
     * Resolves the Firebase instance and the private APP_CATEGORY preferences once; the single
     * editor made here is reused by every later Marathi click.
     */
    public MainCatViewPagerAdapter(Context context) {
        this.context = context;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        sharedPreferences = context.getSharedPreferences(CATEGORY_LAUNCHER_PREF, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    @Override
    public int getCount() {
        // Fixed at two pages, matching the split in instantiateItem where position 0 gets the
        // first button set and any other position the second.
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object is the view returned by instantiateItem, so this cast expects the item
        // layout's root to be a LinearLayout and would throw ClassCastException otherwise.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Replaces any interstitial made for an earlier page; the listener is attached here before
        // any loadAd call, which only happens inside the delayed launch runnables.
        interstitialAd = new InterstitialAd(context, "YOUR_PLACEMENT_ID");

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed load is shown to the user as a long toast carrying the SDK's error
                // message, and nothing here retries it.
                Toast.makeText(context, "Error: " + adError.getErrorMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                System.out.println("Ad is loaded");
                // Shows the ad the moment loading finishes, which is after the category activity
                // has already been started.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false because the view is added to the pager explicitly just
        // before it is returned.
        View itemView = inflater.inflate(R.layout.main_category_viewpager_item,
                container, false);
        animation_btn = AnimationUtils.loadAnimation(context, R.anim.category_btn_anim);
        handler = new Handler();

        // All five buttons exist on both pages; visibility alone decides which set a page shows.
        Button btnMarathi = (Button) itemView.findViewById(R.id.btnMarathi);
        Button btnMaths = (Button) itemView.findViewById(R.id.btnMaths);
        Button btnGames = (Button) itemView.findViewById(R.id.btnGames);
        Button btnColoring = (Button) itemView.findViewById(R.id.btnColoring);
        Button btnDevghar = (Button) itemView.findViewById(R.id.btnDevghar);

        // Page 0 hides Coloring and Devghar; every other position hides Games, Marathi and Maths,
        // so position 1 keeps only Coloring and Devghar.
        if (position == 0) {
            btnColoring.setVisibility(View.GONE);
            btnDevghar.setVisibility(View.GONE);
        } else {
            btnGames.setVisibility(View.GONE);
            btnMarathi.setVisibility(View.GONE);
            btnMaths.setVisibility(View.GONE);
        }
        btnMarathi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                flurry_track("Marathi App");
                Bundle bundle = new Bundle();
                // The same string resource serves as the Firebase event name, the bundle key and
                // the bundle value.
                bundle.putString(context.getResources().getString(R.string.marathi_app), context.getResources().getString(R.string.marathi_app));
                mFirebaseAnalytics.logEvent(context.getResources().getString(R.string.marathi_app), bundle);
                // commit writes synchronously, so the choice is stored before the delayed launch
                // of MainActivity.
                editor.putInt(WHICH_APP, 0);
                editor.commit();
                // The animation plays during the 1000 ms wait before the launch.
                v.startAnimation(animation_btn);
                handler.removeCallbacks(runnable);
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        categoryLauncherIntent = new Intent(context, MainActivity.class);
                        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from
                        // a context that is not an Activity, and this adapter only holds a plain
                        // Context.
                        categoryLauncherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(categoryLauncherIntent);
                        // Loading starts only after the activity launch; onAdLoaded then shows the
                        // ad.
                        interstitialAd.loadAd();
                    }
                };
                // Each click first cancels the launch still pending from an earlier click, so two
                // clicks within 1000 ms open one activity.
                handler.postDelayed(runnable, 1000);
            }
        });
        btnMaths.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                flurry_track("Mathematics");
                Bundle bundle = new Bundle();
                bundle.putString(context.getResources().getString(R.string.mathematics), context.getResources().getString(R.string.mathematics));
                mFirebaseAnalytics.logEvent(context.getResources().getString(R.string.mathematics), bundle);
                v.startAnimation(animation_btn);
                // runnable is shared by all buttons, so this also cancels a launch that any other
                // button posted on the same handler within the last 1000 ms.
                handler.removeCallbacks(runnable);
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Unlike the Marathi button, this path writes nothing to the preferences
                        // before launching MathsActivity.
                        categoryLauncherIntent = new Intent(context, MathsActivity.class);
                        categoryLauncherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(categoryLauncherIntent);
                        interstitialAd.loadAd();
                    }
                };
                handler.postDelayed(runnable, 1000);

            }
        });
        btnGames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                flurry_track("Games");
                Bundle bundle = new Bundle();
                bundle.putString(context.getResources().getString(R.string.games), context.getResources().getString(R.string.games));
                mFirebaseAnalytics.logEvent(context.getResources().getString(R.string.games), bundle);
                v.startAnimation(animation_btn);
                handler.removeCallbacks(runnable);
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        categoryLauncherIntent = new Intent(context, GamesActivity.class);
                        categoryLauncherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(categoryLauncherIntent);
                        interstitialAd.loadAd();
                    }
                };
                handler.postDelayed(runnable, 1000);

            }
        });
        // Coloring follows the same log, animate, cancel and post sequence, opening
        // PaintingImageGalleryActivity.
        btnColoring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                flurry_track("Coloring");
                Bundle bundle = new Bundle();
                bundle.putString(context.getResources().getString(R.string.coloring), context.getResources().getString(R.string.coloring));
                mFirebaseAnalytics.logEvent(context.getResources().getString(R.string.coloring), bundle);
                v.startAnimation(animation_btn);
                handler.removeCallbacks(runnable);
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        categoryLauncherIntent = new Intent(context, PaintingImageGalleryActivity.class);
                        categoryLauncherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(categoryLauncherIntent);
                        interstitialAd.loadAd();
                    }
                };
                handler.postDelayed(runnable, 1000);
            }
        });

        btnDevghar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Flurry gets the literal label devghar_clicked while Firebase takes its event
                // name from the string resource with the same id.
                flurry_track("devghar_clicked");
                Bundle bundle = new Bundle();
                bundle.putString(context.getResources().getString(R.string.devghar_clicked), context.getResources().getString(R.string.devghar_clicked));
                mFirebaseAnalytics.logEvent(context.getResources().getString(R.string.devghar_clicked), bundle);
                v.startAnimation(animation_btn);
                handler.removeCallbacks(runnable);
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        categoryLauncherIntent = new Intent(context, DevgharActivity.class);
                        categoryLauncherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(categoryLauncherIntent);
                        interstitialAd.loadAd();
                    }
                };
                handler.postDelayed(runnable, 1000);

            }
        });

        ((ViewPager) container).addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((LinearLayout) object);
    }

    /**
     * Sends one Flurry event named Main Categories with a single categories parameter holding the
     * given label, for example Games.
     */
    void flurry_track(String categories) {
        Map<String, String> articleParams = new HashMap<String, String>();
        articleParams.put("categories", categories);
        FlurryAgent.logEvent("Main Categories", articleParams);
    }
}
