/*
 * Serves as the start screen and promotes other apps. A Firebase location is read for entries with
 * "name", "link" and "img" fields. Entries whose package is not installed are added to three
 * parallel lists. When a single-value read of the same location completes, the lists are reversed
 * and shown in a grid through VizAdapter. Tapping a tile opens its store link with a referrer and
 * logs an analytics event. The start button opens the main launcher after 500 ms. Back shows an
 * interstitial ad together with a close-confirmation dialog.
 */
package com.solvavel.marathi_alphabet_doodle_paint;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.firebase.client.ChildEventListener;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.MobileAds;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class LauncherActivity extends Activity {

    private GridView gridView;
    ArrayList<String> AppName = new ArrayList<>();
    /**
     * Static so that the static openAppInPlayStore can read it.
     */
    static ArrayList<String> AppLink = new ArrayList<>();
    ArrayList<String> ImageLink = new ArrayList<>();
    Firebase ref;
    ChildEventListener childListener;
    TextView textView;
    ImageView btn_start;
    private Animation animation_btn;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher_activity);

        // the static link list must stay aligned with this instance's name and image lists
        AppLink.clear();

        btn_start = findViewById(R.id.btn);
        textView = findViewById(R.id.text);
        gridView = findViewById(R.id.grid_view);
        // Creates the interstitial and its listener here. The ad is loaded below and shown from
        // onBackPressed.
        interstitialAd = new InterstitialAd(this, "YOUR_FB_PLACEMENT_ID");
        MobileAds.initialize(this, "YOUR_ADS_APP_ID");
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Shows load or display errors as a long toast.
                Toast.makeText(LauncherActivity.this, "Error: " + adError.getErrorMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                System.out.println("Ad is loaded");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
        // Starts loading the ad in the background.
        interstitialAd.loadAd();

        ref = new Firebase(getString(R.string.firebase_url));
        animation_btn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_animation);
        textView.startAnimation(animation_btn);
        // Runs once per existing child and then once per child added later, until the activity is
        // destroyed. Installed packages are skipped. The three lists are appended together, so
        // index i refers to the same app in each list.
        childListener = ref.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                HashMap<String, Object> map = dataSnapshot.getValue(HashMap.class);
                // The package name is the text after the last "=" in the link. For example,
                // "...details?id=com.example.app" gives "com.example.app".
                boolean isInstalled = isPackageInstalled(map.get("link").toString().substring(map.get("link").toString().lastIndexOf("=") + 1), getApplicationContext());
                if (!isInstalled) {
                    ImageLink.add(map.get("img").toString());
                    AppLink.add(map.get("link").toString());
                    AppName.add(map.get("name").toString());
                }
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
            }
        });

        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // This builds the grid once the first full read arrives, relying on the child
                // callbacks for that data having filled the lists already. Reversing all three
                // lists together keeps them aligned and puts the last entry added first.
                Collections.reverse(AppName);
                Collections.reverse(AppLink);
                Collections.reverse(ImageLink);
                // The adapter holds these same list objects. Children added later are therefore
                // appended to the end of the grid's data.
                VizAdapter adapter = new VizAdapter(LauncherActivity.this, AppName, AppLink, ImageLink);
                gridView.setAdapter(adapter);
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped position indexes AppLink and AppName alike because the lists are
                // aligned.
                openAppInPlayStore(LauncherActivity.this, i);
                flurry_track(AppName.get(i));
            }
        });
    }

    /**
     * Opens the main launcher after a 500 ms delay. This activity is not finished, so it stays
     * underneath the new screen.
     */
    public void mainActivity(View view) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(LauncherActivity.this, MainAppLauncherActivity.class);
                startActivity(i);
            }
        }, 500);
    }

    public static void openAppInPlayStore(Context context, int pos) {
        // Appends a referrer parameter with "&", so the link is expected to already carry a query.
        // For example, "...?id=x" becomes "...?id=x&referrer=utm_source%3Dmarathi_barakhadi". If
        // no app can open the link, a toast is shown instead.
        Uri uri = Uri.parse(AppLink.get(pos) + "&referrer=utm_source%3Dmarathi_barakhadi");
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, " Sorry, Not able to open!", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Shows one tile per app name, made of an image loaded from img_link and a title from
     * app_name.
     */
    class VizAdapter extends ArrayAdapter<String> {
        Context context;
        ArrayList<String> app_name = new ArrayList<>();
        public ArrayList<String> app_link = new ArrayList<>();
        ArrayList<String> img_link = new ArrayList<>();
        private int lastPosition = -1;

        public VizAdapter(Context c, ArrayList<String> app_name, ArrayList<String> app_link, ArrayList<String> img_link) {
            // Passing app_name to the superclass makes the row count follow the name list.
            super(c, R.layout.launcher_single_row, R.id.textView, app_name);

            this.context = c;
            this.app_name = app_name;
            this.app_link = app_link;
            this.img_link = img_link;

        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Reuses a recycled row when one is given and inflates a new one only when there is
            // none.
            if (row == null) {
                row = inflater.inflate(R.layout.launcher_single_row, parent, false);
            }

            ImageView myImage = row.findViewById(R.id.imageView);
            TextView myTitle = row.findViewById(R.id.textView);
            // Picasso loads the image from its URL in the background and puts it into the tile's
            // view.
            Picasso.with(context).load(img_link.get(position)).into(myImage);
            // Each row's image starts its own instance of the title text's animation.
            myImage.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.btn_animation));
            myTitle.setText(app_name.get(position));
            lastPosition = position;
            return row;
        }

    }

    /**
     * Treats NameNotFoundException as "not installed"; any package the manager resolves counts as
     * installed.
     */
    private boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Logs a "Promotion" event with the tapped app's name under the "App" parameter.
     */
    void flurry_track(String app_name) {
        Map<String, String> articleParams = new HashMap<String, String>();
        articleParams.put("App", app_name);
        FlurryAgent.logEvent("Promotion", articleParams);
    }

    @Override
    public void onBackPressed() {
        // Shows the interstitial and then the dialog. Choosing the positive button finishes this
        // activity, and the negative button only closes the dialog.
        interstitialAd.show();
        new AlertDialog.Builder(this)
                .setTitle("बंद")
                .setMessage("आपण अॅप्लिकेशन बंद करू इच्छिता ?")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton("हो", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        finish();

                    }

                })
                .setNegativeButton("नाही", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.cancel();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert).show();
    }

    @Override
    protected void onDestroy() {
        // Removing the child listener stops further appends to the lists once the screen is gone.
        ref.removeEventListener(childListener);
        super.onDestroy();
    }
}
