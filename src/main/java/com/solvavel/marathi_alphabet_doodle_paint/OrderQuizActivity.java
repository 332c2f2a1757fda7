/*
 * Runs a number-ordering quiz: four distinct random numbers from 1 to 9 appear in a question grid
 * in draw order, and the player fills an answer grid by tapping them in ascending or descending
 * order. setGridAdapter builds each puzzle and resets three lists of per-tile flags; getQueClick
 * checks each tap against the next answer slot, tracked by count. A wrong tap flags the tapped
 * tile and vibrates, while a full answer schedules a praise dialog and sound, then a new puzzle,
 * on the shared Handler. orderTypeClick switches the order and restarts.
 */
package com.solvavel.marathi_alphabet_doodle_paint;

import adapters.OrderAnsAdapter;
import adapters.OrderQuesAdapter;

import android.app.FragmentManager;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import dialogs.CongratsDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class OrderQuizActivity extends AppCompatActivity {


    GridView gridView_ans;
    GridView gridView_que;
    /**
     * Marathi strings of answer_numbers in answer order; a tap is correct when it equals the entry
     * at count.
     */
    private ArrayList<String> answer_numbers_marathi;
    private ArrayList<Boolean> visibility_ans;
    private ArrayList<Boolean> visibility_que;
    private ArrayList<Boolean> visibility_img;
    /**
     * count is the answer slot to fill next, 0 to 3; quiz_count counts finished puzzles, starting
     * at 1.
     */
    int count = 0, quiz_count = 1;
    private ArrayList<Integer> answer_numbers;
    TextView title;
    Boolean order_type = true;
    private String[] good_sound;
    private CongratsDialog congrats_dialog;
    FragmentManager manager;
    private ArrayList<Integer> question_numbers;
    Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.maths_order_quiz_activity);
        good_sound = new String[]{"khup_chaan", "are_wa", "apratim"};
        gridView_ans = findViewById(R.id.grid_ans);
        gridView_que = findViewById(R.id.grid_que);
        title = findViewById(R.id.title);
        setGridAdapter();
    }

    /**
     * question_numbers keeps draw order for the question grid. answer_numbers is a sorted copy for
     * the answer grid, e.g. [7, 2, 9, 4] becomes [2, 4, 7, 9]. Values must be distinct so each
     * tile fits exactly one slot.
     */
    public void acendingOrder() {
        int n;
        question_numbers = new ArrayList<>();
        answer_numbers = new ArrayList<>();
        // Draws from 1 to 9 and rejects repeats; with nine possible values the loop always reaches
        // four.
        while (question_numbers.size() < 4) {
            int random = generateRandomNumber();
            if (!question_numbers.contains(random)) {
                question_numbers.add(random);
            }

        }
        answer_numbers.addAll(question_numbers);
        n = answer_numbers.size();
        for (int i = 0; i < n; i++) {
            for (int j = i + 1; j < n; j++) {
                // Swaps whenever an earlier entry is larger, so after each outer pass index i
                // holds the smallest remaining value.
                if (answer_numbers.get(i) > answer_numbers.get(j)) {
                    int temp = answer_numbers.get(i);
                    answer_numbers.set(i, answer_numbers.get(j));
                    answer_numbers.set(j, temp);
                }
            }
        }
    }

    /**
     * Same draw as acendingOrder, sorted the other way: the swap fires when an earlier entry is
     * smaller, so [7, 2, 9, 4] becomes [9, 7, 4, 2].
     */
    public void descendingOrder() {
        int n;
        question_numbers = new ArrayList<>();
        answer_numbers = new ArrayList<>();
        while (question_numbers.size() < 4) {
            int random = generateRandomNumber();
            if (!question_numbers.contains(random)) {
                question_numbers.add(random);
            }

        }
        answer_numbers.addAll(question_numbers);
        n = answer_numbers.size();
        for (int i = 0; i < n; i++) {
            for (int j = i + 1; j < n; j++) {
                if (answer_numbers.get(i) < answer_numbers.get(j)) {
                    int temp = answer_numbers.get(i);
                    answer_numbers.set(i, answer_numbers.get(j));
                    answer_numbers.set(j, temp);
                }
            }
        }
    }

    /**
     * Returns 1 to 9: nextInt(9) gives 0 to 8 and minimum adds 1. The loop draws three times and
     * keeps only the last value.
     */
    public int generateRandomNumber() {
        int randomNum = 0;
        int minimum = 1;
        Random rand = new Random();
        for (int i = minimum; i < 4; i++) {
            randomNum = minimum + rand.nextInt(9);
        }
        return randomNum;
    }

    /**
     * Turns each number into text with Integer.toString, finds it in english_numbers and takes the
     * Marathi string at the same index. A value missing from english_numbers gives index -1 and
     * throws.
     */
    private ArrayList<String> setNumbersInMarathi(ArrayList<Integer> number) {
        String english_digit;
        String english_unicodes[] = getResources().getStringArray(R.array.english_numbers);
        String marathi_unicodes[] = getResources().getStringArray(R.array.marathi_numbers);
        ArrayList<String> marathi_numbers = new ArrayList<>();
        for (int p = 0; p < number.size(); p++) {

            english_digit = Integer.toString(number.get(p));
            int mIndex = Arrays.asList(english_unicodes).indexOf(english_digit);
            marathi_numbers.add(marathi_unicodes[mIndex]);
        }
        return marathi_numbers;
    }

    /**
     * Handles a tap on the question tile at position showing que_char; taps are checked only while
     * quiz_count is at most 10.
     */
    public void getQueClick(String que_char, int position) {
        if (quiz_count <= 10) {
            if (answer_numbers_marathi.get(count).equals(que_char)) {
                System.out.println("EqUAL");
                // Fills answer slot count and sets the tapped question tile's flag to false; both
                // adapters are rebuilt so the grids reflect the change.
                visibility_ans.set(count, true);
                visibility_que.set(position, false);
                setAnswerAdapter();
                setQuestionAdapter();
                // count 3 means the fourth slot was just filled, so the puzzle is complete; count
                // resets now so the next puzzle starts at slot 0.
                if (count == 3) {
                    count = 0;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Random r = new Random();
                            int index = r.nextInt(3 - 0) + 0;
                            String[] right_ans = getResources().getStringArray(R.array.right_ans);
                            int audio = getResources().getIdentifier(good_sound[index], "raw", getPackageName());
                            MediaPlayer mMediaPlayer;
                            mMediaPlayer = MediaPlayer.create(OrderQuizActivity.this, audio);
                            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                            mMediaPlayer.start();

                            manager = getFragmentManager();
                            congrats_dialog = new CongratsDialog();
                            manager.beginTransaction().add(congrats_dialog, "dialog").commitAllowingStateLoss();
                            congrats_dialog.setCancelable(false);
                            congrats_dialog.strText = right_ans[index];
                        }
                    }, 500);

                    // 3000 ms after completion the dialog closes and setGridAdapter deals a new
                    // puzzle in the current order.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            congrats_dialog.dismissAllowingStateLoss();
                            setGridAdapter();
                        }
                    }, 3000);
                    // quiz_count rises at once, before the delayed new puzzle; after the tenth
                    // puzzle it reaches 11 and is set to 0 below.
                    quiz_count++;
                } else {
                    count++;
                }

            } else {
                // A wrong tap only sets that tile's image flag and vibrates for 100 ms; count
                // stays, so the same slot is still expected.
                visibility_img.set(position, true);
                setQuestionAdapter();
                Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(100);
            }
        }
        if (quiz_count == 11) {
            quiz_count = 0;
        }
    }

    /**
     * Draws and sorts the numbers for order_type, sets the title, gives each flag list one entry
     * per number (answers false, questions true, images false), rebuilds both grids and refills
     * answer_numbers_marathi. It must run before any tap, since getQueClick reads those lists.
     */
    void setGridAdapter() {

        if (order_type) {
            acendingOrder();
            title.setText(getResources().getString(R.string.asc_order));
        } else {
            descendingOrder();
            title.setText(getResources().getString(R.string.desc_order));
        }
        setNumbersInMarathi(answer_numbers);
        visibility_ans = new ArrayList<>();
        visibility_que = new ArrayList<>();
        visibility_img = new ArrayList<>();
        answer_numbers_marathi = new ArrayList<>();
        for (int i = 0; i < answer_numbers.size(); i++) {
            visibility_ans.add(false);
            visibility_que.add(true);
            visibility_img.add(false);
        }
        setQuestionAdapter();
        setAnswerAdapter();
        answer_numbers_marathi.addAll(setNumbersInMarathi(answer_numbers));
    }

    // set question adapter
    void setQuestionAdapter() {
        gridView_que.setAdapter(new OrderQuesAdapter(OrderQuizActivity.this, setNumbersInMarathi(question_numbers), visibility_que, visibility_img));
    }

    //set answer adapter
    void setAnswerAdapter() {
        gridView_ans.setAdapter(new OrderAnsAdapter(OrderQuizActivity.this, setNumbersInMarathi(answer_numbers), visibility_ans));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending dialog and new-puzzle runnables so they can't run after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Either button sets quiz_count and count to 0 and deals a fresh puzzle in the chosen order.
     */
    public void orderTypeClick(View view) {
        switch (view.getId()) {
            case R.id.btn_asc:
                order_type = true;
                quiz_count = 0;
                count = 0;
                setGridAdapter();
                break;
            case R.id.btn_desc:
                order_type = false;
                quiz_count = 0;
                count = 0;
                setGridAdapter();
                break;

        }
    }

}
