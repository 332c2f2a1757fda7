/*
 * Shows one category of pictures as a swipeable pager and plays a matching sound for each page.
 * The intent extra "arraytype" picks one of two category-name lists and "id" picks the name within
 * it. That name selects four things: a string-array resource, an image asset folder, a
 * "<name>_sound" asset folder and the preference key that stores the last page viewed. onCreate
 * builds the adapter and restores the saved page, then a page-change listener plays the page's
 * sound, updates the arrows and saves the position. A single MediaPlayer is reused for every
 * sound; it is stopped on pause, replayed 900 ms after resume and released on destroy.
 */
package com.solvavel.marathi_alphabet_doodle_paint;

import adapters.ViewPagerAdapter;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class IntroductionActivity extends AppCompatActivity {

    ViewPagerAdapter myPagerAdapter;
    ViewPager viewPager;
    ArrayList<String> listImages = null;
    String[] images = null;
    String[] img_name = null;
    String[] img_name1 = null;
    int val;
    ImageView btn_home, btn_left, btn_volume, btn_right;
    String file;
    private MediaPlayer player;
    int pos;
    private String[] sounds;
    ArrayList<String> habit_list;
    DatabaseAccess databaseAccess;
    int arrayType;
    private String cat;
    /**
     * Used when arraytype is 0; "id" is an index into this array, so id 2 selects "color".
     */
    private String[] Category_Names1 = new String[]{"barakhadi", "number", "color", "shape", "animal", "bird"};
    /**
     * Used when arraytype is 1, so id 2 here selects "vehicle".
     */
    private String[] Category_Names2 = new String[]{"flower", "fruit", "vehicle", "vegetable", "goodhabit"};
    private int ad_counter = 0;
    private Handler mhandler = new Handler();
    SharedPreferenceManager sharedPreferenceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction);
        pos = getIntent().getIntExtra("id", 0);
        arrayType = getIntent().getIntExtra("arraytype", 0);
        habit_list = new ArrayList<String>();
        player = new MediaPlayer();
        sharedPreferenceManager = new SharedPreferenceManager(this);
        // ******* initialize arrays
        try {
            // Each loop acts only on the entry whose index equals pos. The fields img_name,
            // images, sounds, file and cat are all set from that one name.
            if (arrayType == 0) {
                for (int i = 0; i < Category_Names1.length; i++) {
                    if (pos == i) {
                        // Finds the R.array resource id from the category name at run time.
                        int arrar_res = this.getResources().getIdentifier(Category_Names1[i], "array", this.getPackageName());
                        img_name = getResources().getStringArray(arrar_res);
                        // Asset listing gives the file names inside the folder. These names are
                        // what the adapter receives as the image list.
                        images = this.getAssets().list(Category_Names1[i]);
                        // startSound indexes sounds by page position, so the sound folder must
                        // hold one file per image, listed in the same order.
                        sounds = getAssets().list(Category_Names1[i] + "_sound");
                        file = Category_Names1[i] + "_sound";

                        cat = Category_Names1[i];
                        System.out.println("**image name " + img_name + " " + file);
                        System.out.println("**Cat " + cat);
                    }
                }
            } else if (arrayType == 1) {
                for (int i = 0; i < Category_Names2.length; i++) {
                    if (pos == i) {
                        int arrar_res = this.getResources().getIdentifier(Category_Names2[i], "array", this.getPackageName());
                        img_name = getResources().getStringArray(arrar_res);
                        images = this.getAssets().list(Category_Names2[i]);
                        sounds = getAssets().list(Category_Names2[i] + "_sound");
                        file = Category_Names2[i] + "_sound";
                        cat = Category_Names2[i];
                        System.out.println("**Cat " + cat);
                    }
                }
            }
            // Copies the asset names into a list for the adapter.
            listImages = new ArrayList<>(Arrays.asList(images));
        } catch (IOException ex) {
        }

        viewPager = findViewById(R.id.myviewpager);
        // No adapter is set yet, so getCurrentItem() passes 0 here.
        myPagerAdapter = new ViewPagerAdapter(getApplicationContext(), listImages, img_name, pos, file, viewPager.getCurrentItem(), arrayType);
        viewPager.setAdapter(myPagerAdapter);
        // Opens the preference store before the read on the next line.
        sharedPreferenceManager.connectDB();
        // Restores the page last saved under this category's key. The page-change listener is
        // attached only afterwards, so this restore does not trigger it; the arrows are set for
        // the restored page once they are looked up.
        viewPager.setCurrentItem(sharedPreferenceManager.getInt(cat));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                ad_counter++;
                if (ad_counter % 5 == 0) {
                }
                // Plays the sound first, then updates the arrows, then saves the page. The store
                // is opened and closed around each single write.
                startSound(file, position);
                showArrows(position);
                sharedPreferenceManager.connectDB();
                sharedPreferenceManager.setInt(cat, position);
                sharedPreferenceManager.closeDB();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        btn_left = findViewById(R.id.left_btn);
        btn_right = findViewById(R.id.right_btn);
        showArrows(viewPager.getCurrentItem());
        btn_volume = findViewById(R.id.volume_btn);
        btn_home = findViewById(R.id.home_btn);
        // Leaves a 12-pixel gap between neighbouring pages.
        viewPager.setPageMargin(12);
        // The true flag makes pages draw in reverse order while the flip transform runs.
        viewPager.setPageTransformer(true, new FlipHorizontalTransformer());

        btn_volume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replays the sound of the page that is currently showing.
                startSound(file, viewPager.getCurrentItem());
            }
        });

        btn_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Closes this screen and also the category screen, which is reached through its
                // static getInstance.
                CategoryActivity.getInstance().finish();
            }
        });
    }


    /**
     * Hides the left arrow on page 0 and the right arrow on the last page. With 10 pages, position
     * 9 shows only the left arrow; with one page, both arrows are hidden.
     */
    private void showArrows(int position) {
        if (position > 0)
            btn_left.setVisibility(View.VISIBLE);
        else
            btn_left.setVisibility(View.INVISIBLE);

        if (position < myPagerAdapter.getCount() - 1)
            btn_right.setVisibility(View.VISIBLE);
        else
            btn_right.setVisibility(View.INVISIBLE);
    }


    /**
     * Moves back one page. setCurrentItem then fires onPageSelected, which plays the sound, resets
     * the arrows and saves the page.
     */
    public void left(View view) {
        val = viewPager.getCurrentItem();
        val--;
        if (val == 0)
            btn_left.setVisibility(View.INVISIBLE);

        btn_right.setVisibility(View.VISIBLE);

        viewPager.setCurrentItem(val);
    }

    /**
     * Moves forward one page. With 10 pages, going from 8 to 9 hides the right arrow before the
     * pager moves.
     */
    public void right(View view) {
        val = viewPager.getCurrentItem();
        val++;
        if (val == myPagerAdapter.getCount() - 1)
            btn_right.setVisibility(View.INVISIBLE);

        btn_left.setVisibility(View.VISIBLE);

        viewPager.setCurrentItem(val);
    }

    /**
     * Plays sounds[Value] from the given asset folder. The player is reset before setDataSource
     * because it only accepts a source when idle. It is stopped first only if it is still playing.
     * If an IOException occurs, the stack trace is printed and no sound plays.
     */
    private void startSound(String filename, int Value) {
        try {
            AssetFileDescriptor afd = getAssets().openFd(filename + "/" + sounds[Value]);
            if (player.isPlaying()) {
                player.stop();
                player.reset();
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                player.prepare();
                player.start();
            } else {
                player.reset();
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                player.prepare();
                player.start();
            }
            // Closed only after prepare() has read the descriptor.
            afd.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A stopped player is reset by the next startSound call before it is reused.
        if (player.isPlaying()) {
            player.stop();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();

        Runnable runnable = new Runnable() {
            public void run() {
                startSound(file, viewPager.getCurrentItem());
            }
        };
        // Runs after each resume, including the first one after onCreate. It plays the current
        // page's sound 900 ms later.
        mhandler.postDelayed(runnable, 900);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The sound still waiting to play is dropped before the player is released.
        mhandler.removeCallbacksAndMessages(null);
        // After release the player cannot be used again, which is why the pending sound was
        // dropped first.
        player.release();
    }
}
