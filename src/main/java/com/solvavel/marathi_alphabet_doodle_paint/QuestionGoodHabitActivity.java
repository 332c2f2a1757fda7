/*
 * Runs a yes/no quiz over habit statements loaded from the database for the category in the "type"
 * intent extra, showing them one at a time in list order. A Yes adds a point, a No adds none, and
 * either answer shows a feedback dialog with a matching phrase and sound. A worker thread closes
 * that dialog after 2800 ms, and a Handler runnable shows the next statement after 3500 ms. After
 * the last statement, the score is stored and a score dialog appears before the activity finishes.
 * score, questionIndex, dialog and scoreSaved are shared by the click handler, the Handler
 * runnables and those threads.
 */
package com.solvavel.marathi_alphabet_doodle_paint;

import android.app.FragmentManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public class QuestionGoodHabitActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView textHabit;
    private TextView textYes, textNo,textScore,textQuestionNo;
    String Category;
    /**
     * The list order sets the question order, and questionIndex is the position of the question on
     * screen within it.
     */
    ArrayList<GoodHabit> data_list;
    int score = 0;
    int questionIndex = 0;
    Dialog_Activity dialog ;
    FragmentManager manager;
    Handler mHandler = new Handler();
    /**
     * The phrase arrays pair with good_sound and bad_sound by index, and each holds three entries
     * to match the nextInt(3) pick in onClick.
     */
    String[] good = new String[]{"खूप छान ","अरे  वा ","अप्रतिम "};
    String[] bad = new String[]{"वाईट" ,"अरेरे  चुकीचे ","हे  बरोबर नाही "};
    String[] good_sound = new String[]{"khup_chaan" ,"are_wa",
            "apratim"};
    String[] bad_sound = new String[]{"vait" ,"arere_chukich","he_barobar_nahi"};
    /**
     * Set by goNext after the final save or by onPause after a partial save, so the score is
     * stored at most once per quiz through these two paths.
     */
    Boolean scoreSaved = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_good_habit);
        manager = getFragmentManager();
        textHabit = findViewById(R.id.habit);
        textYes = findViewById(R.id.yes);
        textNo = findViewById(R.id.no);
        textScore = findViewById(R.id.text_Score);
        textQuestionNo = findViewById(R.id.text_question_no);
        textYes.setOnClickListener(this);
        textNo.setOnClickListener(this);
        // The same category string filters the query and is stored alongside the score.
        Category = getIntent().getStringExtra("type");
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.open();
        data_list = databaseAccess.getallGoodHabits(Category);
        databaseAccess.close();
        textScore.setText("गुण :" +score);
        // The query must return at least one row, as the first question is read without a size
        // check.
        showdata(data_list.get(0));
    }

    /**
     * Re-enables both answer buttons for the new question. The number shown is the row's id, not
     * its position in the list.
     */
    public void showdata(GoodHabit data){
                textYes.setEnabled(true);
                textNo.setEnabled(true);
                Animation animation_btn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide);
                textHabit.setText(data.getHabit());
                textHabit.startAnimation(animation_btn);
                textQuestionNo.setText(Integer.toString(data.id));
    }

    public void goNext(){
        // The 3500 ms delay is longer than the 2800 ms feedback dialog, so the next question
        // appears after that dialog has closed.
        mHandler.postDelayed(new Runnable() {
            public void run() {
              questionIndex = questionIndex+1;
                if (questionIndex < data_list.size()) {

                        showdata(data_list.get(questionIndex));

                }
                // Only reached once, on the step past the last question. The score is stored with
                // questionIndex as the count answered, and scoreSaved stops onPause from storing it
                // a second time.
                if(questionIndex == data_list.size()){
                    DatabaseAccess databaseAccess = DatabaseAccess.getInstance(QuestionGoodHabitActivity.this);
                    databaseAccess.open();
                    databaseAccess.addScore(score,Category,questionIndex);
                    scoreSaved = true;
                    databaseAccess.close();

                }
            }
        }, 3500);
    }
    public void showDialog(){
        // Waits 2500 ms before calling goNext, so the next question shows about 6000 ms after this
        // call.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                goNext();
            }
        }, 2500);
    }
    public void showScore(){


        dialog =  new Dialog_Activity();
        // Allows state loss: this runs on a background thread, maybe after the user has left.
        manager.beginTransaction().add(dialog, "dialog").commitAllowingStateLoss();
        // The score dialog reuses the "good" drawable, and its text shows the score, for example
        // "Score is :7".
        int res = getResources().getIdentifier("good", "drawable", getPackageName());
        dialog.res = res;
        dialog.setCancelable(false);
        dialog.strtext ="Score is :"+ Integer.toString(score);
        Thread t = new Thread() {
            @Override
            public void run() {
                try {
                    // Timing after the last answer: showScore runs at 2800 ms, goNext saves the
                    // score at 3500 ms, and this sleep ends with finish() at about 7800 ms, after
                    // the save.
                    sleep(5000);
                    // On the UI thread, allowing state loss, and only while the dialog is still
                    // attached: the user may have left the quiz in the meantime.
                    runOnUiThread(() -> { if (dialog.isAdded()) dialog.dismissAllowingStateLoss(); });
                    finish();

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };

        t.start();

    }
    @Override
    public void onClick(View v) {

        if(v.getId() == R.id.yes){
            // Disabling both buttons keeps one answer per question. showdata enables both
            // again for the next question.
            textYes.setEnabled(false);
            textNo.setEnabled(false);
            // Only a Yes adds a point, and the label is refreshed at once.
            score  = score+1;
            textScore.setText("गुण :" +score);
             Animation animation_btn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_scale_anim);
            textYes.startAnimation(animation_btn);
            dialog =  new Dialog_Activity();
            // getIdentifier looks up the drawable by its name in this package.
            int res = getResources().getIdentifier("good", "drawable", getPackageName());
            dialog.res = res;
            dialog.show(manager,"dialog");

            Random r = new Random();
            // nextInt(3) yields 0 to 2, and the same index picks both the phrase and its sound, so
            // 1 pairs the second phrase with the "are_wa" audio.
            int randomIndex  = r.nextInt(3 - 0) +0;
            dialog.strtext = good[randomIndex];
            MediaPlayer mMediaPlayer;
            int audio = getResources().getIdentifier(good_sound[randomIndex], "raw", getPackageName());
            mMediaPlayer = MediaPlayer.create(this, audio);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Each answer creates a new player, which frees itself when playback ends.
            mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mMediaPlayer.start();
            dialog.setCancelable(false);
            Thread t = new Thread() {
                @Override
                public void run() {
                    try {
                        sleep(2800);
                        // Kept in a local, as showScore() below replaces dialog.
                        final Dialog_Activity shown = dialog;
                        runOnUiThread(() -> { if (shown.isAdded()) shown.dismissAllowingStateLoss(); });
                        // The 2800 ms sleep ends before goNext's 3500 ms delay advances
                        // questionIndex, so it still holds the answered question's index here.
                        // With 10 questions, answering the last one leaves questionIndex at 9,
                        // which equals size-1 and opens the final score.
                        if(questionIndex == data_list.size()-1){
                            showScore();
                        }

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            };

            t.start();
            // goNext is scheduled at the same moment the thread starts, so both delays are counted
            // from the click.
            goNext();


        }
        else if(v.getId() == R.id.no){
            // Mirrors the Yes branch but adds no point and uses the "bad" drawable, phrases and
            // sounds.
            textYes.setEnabled(false);
            textNo.setEnabled(false);
             Animation animation_btn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_scale_anim);
            textNo.startAnimation(animation_btn);
            dialog =  new Dialog_Activity();
            int res = getResources().getIdentifier("bad", "drawable", getPackageName());
            dialog.res = res;
            dialog.show(manager,"dialog");

            Random r = new Random();

            int randomIndex  = r.nextInt(3 - 0) +0;
            dialog.strtext = bad[randomIndex];
            MediaPlayer mMediaPlayer;
            int audio = getResources().getIdentifier(bad_sound[randomIndex], "raw", getPackageName());
            mMediaPlayer = MediaPlayer.create(this, audio);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mMediaPlayer.start();

            dialog.setCancelable(false);
            Thread t = new Thread() {
                @Override
                public void run() {
                    try {
                        sleep(2800);
                        // Kept in a local, as showScore() below replaces dialog.
                        final Dialog_Activity shown = dialog;
                        runOnUiThread(() -> { if (shown.isAdded()) shown.dismissAllowingStateLoss(); });
                        if(questionIndex == data_list.size()-1){
                            showScore();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            };

            t.start();
            goNext();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Stores a partial result only when no score (final or partial) was saved yet and at least
        // one Yes was given. questionIndex+1 counts the question on screen as reached, so leaving
        // during question 3 (questionIndex = 2) records 3.
        if(scoreSaved || score == 0){
        }
        else {
            DatabaseAccess databaseAccess = DatabaseAccess.getInstance(QuestionGoodHabitActivity.this);
            databaseAccess.open();
            databaseAccess.addScore(score, Category, questionIndex+1);
            databaseAccess.close();
            scoreSaved = true;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending goNext or showDialog runnables, so no question advance or score save
        // runs on the Handler after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }
}
