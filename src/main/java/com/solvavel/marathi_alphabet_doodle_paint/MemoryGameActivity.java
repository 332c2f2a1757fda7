/*
 * Runs a pairs-matching card game on a grid of sixteen flip cards, built from image paths found
 * under eight asset folders. onCreate collects the paths and calls random(), which deals eight
 * random pairs and installs a fresh adapter; random() is also the restart step after a win.
 * onItemClick turns up at most two cards per turn, then a delayed Runnable on the shared Handler
 * calls doCardsMatch, which records matched positions, and a mismatched pair is flipped back. When
 * all sixteen positions are matched, the lowest tap count is saved to SharedPreferences, a praise
 * dialog with a sound is shown, and a new deal follows.
 */
package com.solvavel.marathi_alphabet_doodle_paint;

import adapters.CustomGridAdapter;

import android.app.FragmentManager;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import dialogs.CongratsDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class MemoryGameActivity extends AppCompatActivity implements AdapterView.OnItemClickListener{
    public static final String PREFERENCE_BEST_TAP_COUNT = "BEST_TAP_COUNT_PREFERENCE";
    private CustomGridAdapter customGridAdapter;
    /**
     * Every asset image path found in onCreate; gameImages stores indexes into this list, not the
     * paths themselves.
     */
    private ArrayList<String> imgContainer;
    boolean cardsMatch;
    GridView gridView;
    /**
     * Counts every tap on the grid in the current deal, including taps on matched or already
     * face-up cards; a lower count is a better score.
     */
    private int totalTapCounter;
    public static final String BEST_TAP_COUNT = "bestTapCount";
    private SharedPreferences sharedPreferences;
    private TextView totalTapCountText;
    private TextView bestTapCountText;
    private String[] imgArray;
    private String[] good_sound;
    int height;
    /**
     * Grid positions of cards already matched in this deal; its size reaching 16 marks the end of
     * the game.
     */
    ArrayList<Integer> containerGridPosition;
    /**
     * Sixteen entries, one per grid position, each an index into imgContainer; two positions
     * holding the same index form a pair.
     */
    ArrayList<Integer> gameImages = new ArrayList<Integer>();
    private SharedPreferences.Editor editor;
    private MediaPlayer mp2;
    private CongratsDialog congrats_dialog;
    FragmentManager manager;
    Runnable runnable;
    /**
     * Grid positions of the cards turned up in the current turn, kept parallel to flippers.
     */
    ArrayList<Integer> selectedPositions;
    ArrayList<ViewFlipper> flippers;

    MediaPlayer mediaPlayer;
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memory_game);

        sharedPreferences = getSharedPreferences(PREFERENCE_BEST_TAP_COUNT, MODE_PRIVATE);
        editor = sharedPreferences.edit();

        imgContainer = new ArrayList<String>();
        good_sound = new String[]{"khup_chaan", "are_wa", "apratim"};

        imgArray = new String[]{"animal", "bird", "flower", "fruit", "vehicle", "vegetable", "electronics", "sport"};

        for (int k = 0; k < imgArray.length; k++) {
            String[] img;
            try {
                // Lists the file names in one asset folder; a folder that can't be listed throws
                // IOException, which is swallowed so the remaining folders still load.
                img = getAssets().list(imgArray[k]);
                for (int i = 0; i < img.length; i++) {
                    String imgPath = "file:///android_asset/" + imgArray[k] + "/" + img[i];
                    if (imgPath != null)
                        imgContainer.add(imgPath);
                }
            } catch (IOException e) {
            }

        }
        gridView = findViewById(R.id.gridView1);
        totalTapCountText = findViewById(R.id.tapText);
        bestTapCountText = findViewById(R.id.bestTapText);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        height = displaymetrics.heightPixels;
        Log.e("screen height", String.valueOf(height));
        // Card height is one seventh of the screen height plus 15 pixels, e.g. a 1920-pixel screen
        // gives 274 + 15 = 289.
        height = (height / 7) + 15;

        handler = new Handler();
        containerGridPosition = new ArrayList<Integer>();
        flippers = new ArrayList<ViewFlipper>();
        selectedPositions = new ArrayList<Integer>();
        // The first deal runs only after the views, the Handler and the three tracking lists
        // exist, because random() clears those lists and writes to the text views.
        random();
    }

    /**
     * Resets the tap counter and both score labels, re-attaches the click listener, draws eight
     * distinct image indexes and hands a new adapter to the grid. imgContainer must hold at least
     * eight images, or the redraw loop for a repeated index can never finish.
     */
    public void random() {
        totalTapCounter = 0;
        totalTapCountText.setText("Score : " + String.valueOf(totalTapCounter));
        bestTapCountText.setText("Best Score : " + String.valueOf(sharedPreferences.getInt(BEST_TAP_COUNT, 0)));
        gridView.setOnItemClickListener(this);
        // Emptied first because the loop below stops on size; entries from the last deal would end
        // it early. The test size <= 14 runs for sizes 0, 2, ..., 14, so it adds exactly eight
        // pairs, 16 cards.
        gameImages.clear();
        // Pick distinct images, each added twice to form a pair
        while (gameImages.size() <= 14) {
            // generateRandomNumber includes both ends, so the upper bound is size - 1 to stay a
            // valid index.
            int num = generateRandomNumber(0, imgContainer.size() - 1);

            while (gameImages.contains(num)) {
                num = generateRandomNumber(0, imgContainer.size() - 1);
            }

            gameImages.add(num);
            gameImages.add(num);

        }

        // Shuffles the paired entries so the two halves of a pair land at random grid positions.
        Collections.shuffle(gameImages);
        Collections.shuffle(gameImages);

        // containerGridPosition, flippers and selectedPositions must start empty, or positions
        // matched in the last round would stay locked.
        containerGridPosition.clear();
        flippers.clear();
        selectedPositions.clear();

        customGridAdapter = new CustomGridAdapter(MemoryGameActivity.this, gameImages, height, imgContainer);
        customGridAdapter.notifyDataSetChanged();
        gridView.setAdapter(customGridAdapter);
    }

    int currentItem = 0;
    int faceUpCount = 0;

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
        // Releases the player from the previous tap before creating a new one, so rapid taps don't
        // leave open players behind.
        if (mp2 != null) {
            mp2.release();
        }
        mp2 = MediaPlayer.create(getApplicationContext(), R.raw.button);
        mp2.start();

        totalTapCounter = totalTapCounter + 1;
        totalTapCountText.setText("Score : " + String.valueOf(totalTapCounter));
        final ViewFlipper viewFlipper = view.findViewById(R.id.flipper1);

        if (containerGridPosition.contains(position)) {
                    gridView.getChildAt(position).setClickable(false);
        } else {

            gridView.setOnItemClickListener(this);
            int displayedChild = viewFlipper.getDisplayedChild();
            Log.e("Current flipper:", String.valueOf(displayedChild));
            // faceUpCount counts the cards turned face up in the current turn. Only a card showing
            // its back (child 0) can be turned.
            if (displayedChild == 0 && faceUpCount < 3) {
                viewFlipper.setDisplayedChild(1);
                flippers.add(viewFlipper);
                selectedPositions.add(position);
                ++faceUpCount;
                Log.e("i :", String.valueOf(faceUpCount));
            }

            // Setting the listener to null ends the turn: no tap reaches this method until the
            // delayed runnable puts it back.
            if (faceUpCount == 2) {
                gridView.setOnItemClickListener(null);
                gridView.setClickable(false);
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        gridView.setClickable(true);
                        gridView.setOnItemClickListener(null);
                        // doCardsMatch needs both recorded positions, so it runs before the list
                        // is cleared; it empties the list itself as well.
                        cardsMatch = doCardsMatch(selectedPositions);

                        if (!cardsMatch) {

                            // Only this turn's two flippers are turned back; cards matched in
                            // earlier turns are no longer in flippers and stay face up.
                            for (ViewFlipper flipper : flippers) {
                                flipper.setDisplayedChild(0);
                            }
                        }

                        selectedPositions.clear();
                        gridView.setOnItemClickListener(MemoryGameActivity.this);
                        faceUpCount = 0;
                        flippers.clear();

                    }
                };

                // Both cards stay face up for 1500 ms before the check runs.
                handler.postDelayed(runnable, 1500);

            }

        }
    }

    /**
     * Compares the image indexes at the first two recorded positions; equal indexes mean a pair. A
     * match adds both positions to containerGridPosition, and the sixteenth matched position ends
     * the game. The list passed in is cleared in both branches and must hold at least two
     * positions.
     */
    public boolean doCardsMatch(ArrayList<Integer> selectedPositions) {
        if (gameImages.get(selectedPositions.get(0)).equals(gameImages.get(selectedPositions.get(1)))) {
            containerGridPosition.add(selectedPositions.get(0));
            containerGridPosition.add(selectedPositions.get(1));
            Log.e("Contains list size: ", String.valueOf(containerGridPosition.size()));

            if (containerGridPosition.size() == 16) {
                int bestTapCounter = sharedPreferences.getInt(BEST_TAP_COUNT, 0);
                // A stored 0 means no game has been finished yet. E.g. stored 30 and this game 24
                // saves 24, while 35 keeps 30.
                if (totalTapCounter < bestTapCounter || bestTapCounter == 0) {
                    editor.putInt(BEST_TAP_COUNT, totalTapCounter);
                    editor.commit();
                }

                // After 500 ms the dialog appears and one of three praise sounds plays, picked by
                // the same index as the dialog text.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Random r = new Random();
                        // index is 0..2 and indexes both right_ans and good_sound, so both need at
                        // least three entries in matching order.
                        int index = r.nextInt(3 - 0) + 0;
                        String[] right_ans = getResources().getStringArray(R.array.right_ans);

                        manager = getFragmentManager();
                        congrats_dialog = new CongratsDialog();
                        // commitAllowingStateLoss lets the dialog be added even if the activity
                        // state has already been saved.
                        manager.beginTransaction().add(congrats_dialog, "dialog").commitAllowingStateLoss();
                        congrats_dialog.setCancelable(false);
                        congrats_dialog.strText = right_ans[index];
                        int audio = getResources().getIdentifier(good_sound[index], "raw", getPackageName());

                        MediaPlayer mMediaPlayer;

                        mMediaPlayer = MediaPlayer.create(MemoryGameActivity.this, audio);
                        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        // Each praise player releases itself when playback finishes.
                        mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                        mMediaPlayer.start();
                    }
                }, 500);
                // runnable now holds the restart.
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        congrats_dialog.dismissAllowingStateLoss();
                        random();
                    }
                };

                // 3000 ms after the final match, 2500 ms after the dialog appeared, the dialog
                // closes and a new deal starts.
                handler.postDelayed(runnable, 3000);
            }

            selectedPositions.clear();


            return true;
        } else {
            selectedPositions.clear();
        }

        return false;
    }

    /**
     * Returns a value from min to max inclusive: nextInt(max - min + 1) gives 0 to max - min, then
     * min shifts it, e.g. (0, 39) gives 0 to 39.
     */
    public static int generateRandomNumber(int min, int max) {
        Random r = new Random();
        return r.nextInt((max - min) + 1) + min;
    }

    @Override
    public void onBackPressed() {
        if (handler != null) {
            // Drops every pending runnable, so no turn check, dialog or restart runs after the
            // screen is left.
            handler.removeCallbacksAndMessages(null);
        }

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending turn check, dialog or restart before the views are torn down.
        handler.removeCallbacksAndMessages(null);
        if (mp2 != null) {
            mp2.release();
        }
        super.onDestroy();
    }

}
