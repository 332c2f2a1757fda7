/*
 * Builds the category grid: each ArraysObject in dataset1 becomes a tile with a Picasso-loaded
 * image and a stroked label. Tapping a tile logs an event to Flurry and Firebase and plays the
 * tile's sound from assets. It then animates the image and, 700 ms later, opens Grid_Activity,
 * DevgharActivity or CategoryActivity according to the category name. getView refills the parallel
 * arrays from dataset1 on each call, and the click handler and startSound read them from those
 * fields, so a click relies on getView having run first.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;
import com.solvavel.marathi_alphabet_doodle_paint.CategoryActivity;
import com.solvavel.marathi_alphabet_doodle_paint.Grid_Activity;
import com.solvavel.marathi_alphabet_doodle_paint.R;
import com.solvavel.marathi_alphabet_doodle_paint.StrokedTextView;

import java.io.IOException;
import java.util.ArrayList;

import pojo.ArraysObject;
import pojo.DevgharActivity;

public class ImageAdapter extends BaseAdapter {
    Context context;
    /**
     * Passed on to CategoryActivity as the arraytype extra.
     */
    int arrayType;
    private String CategoryName;
    /**
     * Parallel arrays rebuilt in full from dataset1 by each getView; index i describes
     * dataset1.get(i).
     */
    private String Category_Names[], flurry_string_name[], sounds[];
    ArrayList<ArraysObject> dataset1 = new ArrayList<>();
    private static LayoutInflater inflater = null;
    private int imags[];
    private String text[];
    Animation animation_btn;
    private InterstitialAd interstitial;
    private FirebaseAnalytics mFirebaseAnalytics;

    public ImageAdapter(Context mainActivity,
                        ArrayList<ArraysObject> dataset1, int arrayType) {
        context = mainActivity;
        this.arrayType = arrayType;
        this.dataset1 = dataset1;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        animation_btn = AnimationUtils.loadAnimation(
                context.getApplicationContext(), R.anim.category_btn_anim);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public class Holder {
        ImageView img;
        StrokedTextView tv;
    }

    @Override
    public int getCount() {
        return dataset1.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so no tile view is
        // reused.
        Holder holder = new Holder();
        View rowView;

        rowView = inflater.inflate(R.layout.grid_item, null);
        holder.img = (ImageView) rowView.findViewById(R.id.imageView);
        holder.tv = (StrokedTextView) rowView.findViewById(R.id.textview);
        holder.tv.setStrokeColor(R.color.colorPrimary);

        // The arrays are sized to dataset1 and refilled on each call, so drawing one of n tiles
        // copies all n entries.
        imags = new int[dataset1.size()];
        text = new String[dataset1.size()];
        Category_Names = new String[dataset1.size()];
        flurry_string_name = new String[dataset1.size()];
        sounds = new String[dataset1.size()];

        for (int i = 0; i < dataset1.size(); i++) {
            ArraysObject obj = dataset1.get(i);
            imags[i] = obj.img;
            text[i] = obj.text;
            Category_Names[i] = obj.cat_names;
            flurry_string_name[i] = obj.flurry_strings;
            sounds[i] = obj.sounds;

        }
        // Picasso loads the drawable resource id taken from obj.img for this position.
        Picasso.with(context).load(imags[position]).into(holder.img);
        holder.tv.setText(text[position]);

        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the iteration with i == position logs anything, so one tap sends exactly
                // one Flurry event and one Firebase event.
                for (int i = 0; i < Category_Names.length; i++) {
                    if (position == i) {
                        // flurry_strings holds a string resource name, which getIdentifier turns
                        // into an id. The resolved text becomes the Flurry event name, the
                        // Firebase event name, and both key and value in the bundle. An unknown
                        // name yields id 0, and getString(0) then throws
                        // Resources.NotFoundException.
                        int flurry_res = context.getResources()
                                .getIdentifier(flurry_string_name[i],
                                        "string", context.getPackageName());
                        FlurryAgent.logEvent(context.getResources().getString(
                                flurry_res));
                        Bundle bundle = new Bundle();
                        bundle.putString(context.getResources().getString(
                                flurry_res), context.getResources().getString(
                                flurry_res));
                        mFirebaseAnalytics.logEvent(context.getResources()
                                .getString(flurry_res), bundle);
                        System.out.println("Flurry res = " + flurry_res
                                + "Flurry name = " + flurry_string_name[i]);
                    }
                }

                // CategoryName is a field, and the runnables below read it when they run, 700 ms
                // after the tap.
                CategoryName = Category_Names[position];
                startSound("category_sound/", position);
                // barakhadi and devghar have their own screens. Every other name opens
                // CategoryActivity with the tap position, the name and arrayType.
                if (CategoryName.equals("barakhadi")) {
                    // Each branch starts the same button animation and waits 700 ms before opening
                    // the next screen.
                    holder.img.startAnimation(animation_btn);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent i = new Intent(context, Grid_Activity.class);
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when context is
                            // not an Activity, which Android requires for such contexts.
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(i);
                        }
                    }, 700);

                } else if (CategoryName.equals("devghar")) {
                    holder.img.startAnimation(animation_btn);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent i = new Intent(context, DevgharActivity.class);
                            context.startActivity(i);
                        }
                    }, 700);
                } else {
                    holder.img.startAnimation(animation_btn);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent i = new Intent(context, CategoryActivity.class);
                            // CategoryActivity receives the tapped position as id, the category
                            // name as type, and arrayType as arraytype.
                            i.putExtra("id", position);
                            i.putExtra("type", CategoryName);
                            i.putExtra("arraytype", arrayType);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(i);
                        }
                    }, 700);

                }
            }
        });

        return rowView;

    }

    /**
     * Plays the asset at folder + sounds[position]. sounds is filled by getView, so the tile must
     * have been drawn first. A missing file is only printed, and no sound plays.
     */
    private void startSound(String folder, int position) {
        // A fresh player is created on each call and released by its completion listener when
        // playback ends.
        MediaPlayer player = new MediaPlayer();
        player.setOnCompletionListener(MediaPlayer::release);
        try {
            AssetFileDescriptor descriptor = context.getAssets().openFd(
                    folder + sounds[position]);

            if (player.isPlaying()) {
                player.stop();
                player.reset();
                player.setDataSource(descriptor.getFileDescriptor(),
                        descriptor.getStartOffset(), descriptor.getLength());
                player.prepare();
                player.start();
            } else {
                player.reset();
                // The asset is read through its file descriptor with offset and length, because
                // assets are packed inside the APK rather than stored as separate files.
                player.setDataSource(descriptor.getFileDescriptor(),
                        descriptor.getStartOffset(), descriptor.getLength());
                player.prepare();
                player.start();
            }
            descriptor.close();

        } catch (IOException e) {
            // The caller in onClick carries on after a failure, so the tap still animates and
            // opens the next screen.
            e.printStackTrace();
        }
    }
}
