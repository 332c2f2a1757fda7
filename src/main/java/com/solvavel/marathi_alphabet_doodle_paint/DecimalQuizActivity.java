/*
 * Runs a ten-question numeral quiz: each question fills gridView with a random four-digit number
 * in Marathi digits, and fills optionsGridView with the first four type_quiz labels in shuffled
 * order. setAnswer stores the index that checkAnswer compares a tapped label against. A right
 * answer returns true at once and schedules two steps on the shared handler: the praise sound and
 * CongratsDialog at 500 ms, then the dialog's dismissal and the next setQuiz call at 3000 ms. A
 * wrong answer only vibrates, and count decides whether setQuiz builds a question or shows
 * ResetDialog.
 */
package com.solvavel.marathi_alphabet_doodle_paint;

import adapters.DecimalQuizAdapter;
import adapters.DecimalQuizOptionAdapter;

import android.app.FragmentManager;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;

import dialogs.CongratsDialog;
import dialogs.ResetDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import pojo.Quiz;

public class DecimalQuizActivity extends AppCompatActivity {

    ArrayList<Quiz> quiz_arraylist = new ArrayList<>();
    String[] type_names;
    public int count = 1;
    private CongratsDialog congrats_dialog;
    private ResetDialog reset_dialog;
    FragmentManager manager;
    ArrayList<Integer> numbers;
    /**
     * Index into type_names of the right label, set through setAnswer; it stays 0 until setAnswer
     * first runs.
     */
    int selected_position;
    Handler handler = new Handler();

    GridView gridView, optionsGridView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maths_decimal_quiz_activity);

        gridView = findViewById(R.id.gridView1);
        optionsGridView = findViewById(R.id.gridView2);

        type_names = getResources().getStringArray(R.array.type_quiz);

        setQuiz();
    }

    /**
     * Maps each character to a Marathi digit by finding its index in english_numbers and taking
     * the entry at that index in marathi_numbers, so the two arrays must be in the same order. A
     * character missing from english_numbers gives index -1 and the lookup throws. For "3719" the
     * result holds four strings, one per digit, in order.
     */
    private ArrayList<String> setNumbersInMarathi(String number) {

        char[] digit_chars = number.toCharArray();// String to Char
        String[] digits = new String[digit_chars.length];

        for (int i = 0; i < digit_chars.length; i++) {
            digits[i] = String.valueOf(digit_chars[i]);    // Char to String
        }

        String[] english_unicodes = getResources().getStringArray(R.array.english_numbers);
        String[] marathi_unicodes = getResources().getStringArray(R.array.marathi_numbers);
        ArrayList<String> marathi_numbers = new ArrayList<>();

        for (int p = 0; p < digits.length; p++) {
            String english_digit = digits[p];
            int mIndex = Arrays.asList(english_unicodes).indexOf(english_digit);
            marathi_numbers.add(marathi_unicodes[mIndex]);
        }

        return marathi_numbers;

    }

    /**
     * Appends four draws of 1 + nextInt(9), so each digit is 1 to 9 and never 0; nextInt draws 2,
     * 8, 0, 5 give "3916".
     */
    public String generateFourRandomNumbers() {

        int minimum = 1;
        int randomNum;
        String number = "";
        Random rand = new Random();
        for (int i = minimum; i <= 4; i++) {
            randomNum = minimum + rand.nextInt(9);
            number += Integer.toString(randomNum);
        }
        return number;
    }

    public void setAnswer(int selectedPosition) {
        selected_position = selectedPosition;
    }

    /**
     * Raw sound names; index i is paired with index i of right_ans, so right_ans needs at least
     * three entries in the same order.
     */
    private String good_sound[] = new String[]{"khup_chaan", "are_wa", "apratim"};

    public Boolean checkAnswer(String butonClicked) {
        if (butonClicked.equals(type_names[selected_position])) {
            // A second tap before the praise shows replaces the first one's pending steps, so one
            // dialog opens and one question is set.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Random r = new Random();
                    // Picks 0, 1 or 2, used for both the sound and the praise text so the two
                    // match.
                    int index = r.nextInt(3 - 0) + 0;

                    String[] right_ans = getResources().getStringArray(R.array.right_ans);

                    int audio = getResources().getIdentifier(good_sound[index], "raw", getPackageName());

                    MediaPlayer mMediaPlayer;
                    mMediaPlayer = MediaPlayer.create(DecimalQuizActivity.this, audio);
                    mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // The player releases itself when playback ends, since no reference to it is
                    // kept.
                    mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
                    mMediaPlayer.start();

                    manager = getFragmentManager();
                    congrats_dialog = new CongratsDialog();
                    manager.beginTransaction().add(congrats_dialog, "dialog").commitAllowingStateLoss();
                    congrats_dialog.setCancelable(false);
                    congrats_dialog.strText = right_ans[index];

                }
            }, 500);
            // Runs 2500 ms after the praise step and dismisses the dialog that step created, so it
            // depends on the 500 ms runnable having run first.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    congrats_dialog.dismissAllowingStateLoss();
                    setQuiz();
                }
            }, 3000);
            // Returns before the praise and the next question, which happen later on the handler.
            return true;
        } else {
            Vibrator v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(100);
        }
        return false;
    }

    /**
     * Each pass overwrites randomNum, so the result is a single value from 0 to 3.
     */
    public int generateRandomNumber() {
        int randomNum = 0;
        int minimum = 0;
        Random rand = new Random();
        for (int i = minimum; i < 4; i++) {
            randomNum = minimum + rand.nextInt(4);
        }
        return randomNum;
    }

    /**
     * Pairs each chosen type_names entry with its index and gives optionsGridView a fresh adapter.
     */
    void setButtonText() {
        quiz_arraylist.clear();
        for (int i = 0; i < numbers.size(); i++) {
            int random = numbers.get(i);
            quiz_arraylist.add(new Quiz(type_names[random], random));
        }
        optionsGridView.setAdapter(new DecimalQuizOptionAdapter(DecimalQuizActivity.this, quiz_arraylist));
    }

    public void setQuiz() {

        // count starts at 1 and rises after each question is set. Setting the tenth question
        // leaves it at 11, so the call after the tenth answer opens the reset dialog.
        if (count <= 10) {
            // Draws until four distinct values are held; with draws limited to 0 to 3, numbers
            // ends as a shuffle of 0, 1, 2 and 3, so type_names needs at least four entries.
            numbers = new ArrayList<>();
            while (numbers.size() < 4) {
                int random = generateRandomNumber();
                if (!numbers.contains(random)) {
                    numbers.add(random);
                }
            }

            setButtonText();

            count++;
            gridView.setEnabled(false);
            gridView.setAdapter(new DecimalQuizAdapter(DecimalQuizActivity.this, setNumbersInMarathi(generateFourRandomNumbers())));
        }

        else if (count == 11) {
            manager = getFragmentManager();
            reset_dialog = new ResetDialog();
            manager.beginTransaction().add(reset_dialog, "dialog").commitAllowingStateLoss();
            reset_dialog.setCancelable(false);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending praise or next-question step so none runs after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

}
