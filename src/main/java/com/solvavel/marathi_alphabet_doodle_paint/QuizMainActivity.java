/*
 * Runs a four-choice picture quiz for the category named by the "type" intent extra. Questions are
 * loaded from DatabaseAccess, shuffled, and shown one at a time, each with four asset images and a
 * spoken prompt. Tapping an image marks it right or wrong, plays a feedback clip and updates the
 * score. Unless the question is the last one, the tap also schedules the next question through
 * goNext() on mHandler. On the last question the score is written with addScore and a score dialog
 * is shown before the activity finishes. onPause writes a partial score if the quiz is left early,
 * and scoreSaved stops it from writing again once a result exists.
 */
package com.solvavel.marathi_alphabet_doodle_paint;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import pojo.Data;

public class QuizMainActivity extends Activity implements View.OnClickListener {
     /**
      * Holds the runnable most recently posted by goNext(), so lastFive() can cancel that pending
      * advance. A second goNext() before the first fires replaces this reference, and only the
      * newer runnable can then be removed.
      */
     Runnable runnable;
     private ImageView chocolateimg;
     private ImageView img1,img2,img3,img4;
     /**
      * Each frame wraps one answer image and is the view that receives the scale or shake
      * animation, not the image itself.
      */
     private FrameLayout frm1,frm2,frm3,frm4;
     /**
      * Overlays drawn on top of the four answer images: right_ans or wrong_ans after a tap, and
      * transparent again when showdata() loads the next question.
      */
     private ImageView img1_mask,img2_mask,img3_mask,img4_mask;
     private TextView textTitle,textNext,textOne,textScore,textQuestionNo;
     private ImageView imgSound;
     /**
      * questionIndex is the index of the current question in the shuffled data. correct is the
      * running score. delay is the wait in milliseconds before the next question appears. cnt
      * counts animation() calls and is polled by lastFive().
      */
     int questionIndex=0,j=0,correct=0,delay=0,cnt=0;
     /**
      * Used three ways: as the asset folder for question images, as the prefix of the
      * "<Category>_sound/" audio folder, and as the category key for database reads and score
      * writes.
      */
     String Category;
     /**
      * Questions in shuffled order; questionIndex always addresses this list, so valid positions
      * run from 0 to size-1.
      */
     ArrayList<Data> data;
     /**
      * Main-thread handler that owns every pending goNext() advance; onDestroy clears all of its
      * callbacks.
      */
     Handler mHandler = new Handler();
     /**
      * Token appended to ansArray once per correct answer.
      */
     String T ="T";
      /**
       * Correct choice for the current question as the string "1" to "4", matching imageView1 to
       * imageView4; showdata() sets it only after the images load.
       */
      String Answer;
     /**
      * Run of consecutive correct answers, one T per hit; a wrong answer or lastFive() empties it.
      */
     List<String> ansArray;
     FragmentManager manager;
     /**
      * Single shared player for question prompts, reused by every startSound() call and released
      * in onDestroy.
      */
     MediaPlayer player;
     Dialog_Activity dialog;
     /**
      * Raw resource names; rightAns() picks one of the three entries at random.
      */
     String[] good_sound={"khup_chaan","are_wa","apratim"};
     String[] bad_sound={"arere_chukich"};
     DialogActivity dialogActivity;
     /**
      * Set once a score row has been written, by the final answer or by onPause.
      */
     Boolean scoreSaved = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_main);
        questionIndex=0;
        player=new MediaPlayer();
        dialogActivity = new DialogActivity();
        manager =getFragmentManager();

        textTitle = findViewById(R.id.text_Title);
        textNext = findViewById(R.id.textview_next);
        textOne = findViewById(R.id.text_one);
        textScore = findViewById(R.id.text_Score);
        // Starts the label at the current score, which is 0 on a fresh launch.
        textScore.setText("गुण :"+correct);
        textQuestionNo = findViewById(R.id.text_question_no);

        ansArray = new ArrayList<String>();

        img1=findViewById(R.id.imageView1);
        img2=findViewById(R.id.imageView2);
        img3=findViewById(R.id.imageView3);
        img4=findViewById(R.id.imageView4);

        chocolateimg = findViewById(R.id.chocolate);

        imgSound = findViewById(R.id.imageView_sound);

        img1_mask=findViewById(R.id.imageView1_mask);
        img2_mask=findViewById(R.id.imageView2_mask);
        img3_mask=findViewById(R.id.imageView3_mask);
        img4_mask=findViewById(R.id.imageView4_mask);

        frm1 =findViewById(R.id.imagemaskframe1);
        frm2 =findViewById(R.id.imagemaskframe2);
        frm3 =findViewById(R.id.imagemaskframe3);
        frm4 =findViewById(R.id.imagemaskframe4);

        img1.setOnClickListener(this);
        img2.setOnClickListener(this);
        img3.setOnClickListener(this);
        img4.setOnClickListener(this);

        // The same extra selects both the questions loaded here and the category the score is
        // saved under.
        Category = getIntent().getStringExtra("type");
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.open();
        // The list is copied into data; the connection is closed right away because later saves
        // open their own.
        data = databaseAccess.getall(Category);
        databaseAccess.close();
        long seed = System.nanoTime();
        // Seeded from nanoTime, so each launch gives a different question order.
        Collections.shuffle(data, new Random(seed));
        // Needs at least one question for the category, since position 0 is read unconditionally.
        showdata(data.get(0));
        // Manual advance. It is disabled once the last question is reached, so this path never
        // passes size-1; for example, with 10 questions the ninth tap reaches index 9 and disables
        // the button.
        textNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                questionIndex++;
                showdata(data.get(questionIndex));
                if (questionIndex==(data.size()-1)) {
                   textNext.setEnabled(false);
                    Toast.makeText(QuizMainActivity.this, "शेवटचा प्रश्न", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Replays the prompt for whichever question is current, using the same folder rule as
        // showdata().
        imgSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                startSound(Category+"_sound"+"/",data.get(questionIndex).getAudio());
            }
        });
    }
    public void showdata(Data data) {
        // Resets the wait used by goNext() to 2300 ms for every new question.
        delay=2300;
        // Undoes the previous answer's state: images clickable and enabled again, masks cleared,
        // and Next usable again.
        img1.setClickable(true);
        img2.setClickable(true);
        img3.setClickable(true);
        img4.setClickable(true);
        img1_mask.setImageResource(R.drawable.transparent);
        img2_mask.setImageResource(R.drawable.transparent);
        img3_mask.setImageResource(R.drawable.transparent);
        img4_mask.setImageResource(R.drawable.transparent);
        textNext.setClickable(true);
        img1.setEnabled(true);
        img2.setEnabled(true);
        img3.setEnabled(true);
        img4.setEnabled(true);
        textTitle.setText(data.getText());
        // Shown 1-based, so questionIndex = 0 displays "1".
        textQuestionNo.setText(Integer.toString(questionIndex+1));
        try {
            InputStream ims1= getAssets().open(Category+"/"+data.getImg1());
            InputStream ims2= getAssets().open(Category+"/"+data.getImg2());
            InputStream ims3= getAssets().open(Category+"/"+data.getImg3());
            InputStream ims4= getAssets().open(Category+"/"+data.getImg4());
            Drawable d1 = Drawable.createFromStream(ims1, null);
            Drawable d2 = Drawable.createFromStream(ims2, null);
            Drawable d3 = Drawable.createFromStream(ims3, null);
            Drawable d4 = Drawable.createFromStream(ims4, null);
            ims1.close();
            ims2.close();
            ims3.close();
            ims4.close();
            img1.setImageDrawable(d1);
            img2.setImageDrawable(d2);
            img3.setImageDrawable(d3);
            img4.setImageDrawable(d4);
        }
        catch (IOException ex) {
            // On a read failure the method returns early. The images keep their previous
            // drawables, no prompt plays, and Answer keeps the previous question's value.
            return;
        }
        // The prompt path becomes "<Category>_sound/<audio>", built by startSound() from the two
        // parts.
        startSound(Category+"_sound"+"/",data.getAudio());
        Answer=data.getAnswer();
    }

    /**
     * Plays one asset clip on the shared player, replacing any clip that is still sounding.
     * filename is a folder prefix ending in "/" and value is the file name.
     */
    private void startSound(String filename,String value) {
        try {
            // If the asset cannot be opened, the exception is thrown before the player is touched,
            // so a clip already playing keeps playing.
            AssetFileDescriptor afd = getAssets().openFd(filename+value);
            // A playing clip is stopped before reset. Both branches then load the same descriptor
            // slice and start playback.
            if(player.isPlaying()) {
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
            // The descriptor is closed only after prepare() has read from it.
            afd.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

    }
    /**
     * Schedules the move to the next question after delay ms. The runnable is kept in a field so
     * lastFive() can cancel it with removeCallbacks. Callers only invoke this when questionIndex is
     * not the last index, so the questionIndex++ inside stays within range.
     */
    public void goNext(){

       textNext.setClickable(false);
       runnable = new Runnable() {
            @Override
            public void run() {
                questionIndex++;
                showdata(data.get(questionIndex));
                if (questionIndex == (data.size() - 1)) {
                    textNext.setEnabled(false);
                }
            }
        };
        // Posted on mHandler rather than a local handler, so onDestroy's
        // removeCallbacksAndMessages also drops a pending advance.
        mHandler.postDelayed(runnable, delay);


    }

    void animation() {

        // lastFive() resets this counter and polls it until it reaches 5.
        cnt++;

        // Made visible first, because the animation needs the view shown for it to be seen.
        chocolateimg.setVisibility(View.VISIBLE);
        Animation animation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.chocolate_animation);
        chocolateimg.startAnimation(animation1);

    }
    public void rightAns(){
        Random r = new Random();
        int start = 0;
        int end = 3 ;
        // nextInt(3) yields 0, 1 or 2, one index for each of the three entries in good_sound.
        int index = r.nextInt(end - start) + start;
        // Resolves the chosen name to a raw resource id at run time.
        int audio = getResources().getIdentifier(good_sound[index],"raw",getPackageName());
        MediaPlayer mMediaPlayer;
        // A separate player for each clip, so feedback can sound over the question prompt on the
        // shared player. The completion listener releases it when the clip ends.
        mMediaPlayer = MediaPlayer.create(QuizMainActivity.this, audio);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
        mMediaPlayer.start();

    }
    public void wrongAns(){
        MediaPlayer mMediaPlayer;
        // Uses the single entry of bad_sound directly as R.raw.arere_chukich.
        mMediaPlayer = MediaPlayer.create(QuizMainActivity.this, R.raw.arere_chukich);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
        mMediaPlayer.start();
    }
    public void lastFive(){
        // Cancels the pending advance to the next question before applying the bonus.
        mHandler.removeCallbacks(runnable);
        // Adds a bonus of 5 to the score and shows the new total at once.
        correct=correct+5;
        textScore.setText("गुण :"+correct);
        final Handler handler = new Handler();
        // Restarts the count that animation() increments. The runnable below re-posts itself every
        // 800 ms while fewer than five animation() calls have been counted.
        cnt=0;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if(cnt<5)
                {
                    handler.postDelayed(this, 800);
                }
            }
        }, 800);
       // Starts a new run of correct answers after the bonus.
       ansArray.clear();

    }

    /**
     * Shows the final score dialog. It is dismissed after 4000 ms, and the activity finishes after
     * 5500 ms, leaving a 1.5 s gap between the two. res and strtext are set on the dialog after
     * show() is called.
     */
    public void showScore(){
        dialog=new Dialog_Activity();
        dialog.show(manager,"dialog");
        // Resource id of the "good" drawable, looked up by name and passed to the dialog for
        // display.
        int  res=getResources().getIdentifier("good", "drawable", getPackageName());
        dialog.res=res;
        dialog.setCancelable(false);
        dialog.strtext="गुण : "+Integer.toString(correct);
        // Dismissal and finish run on two background threads that sleep 4000 ms and 5500 ms.
        Thread t = new Thread(){
            @Override
            public void run(){
                try
                {
                    sleep(4000);
                    // On the UI thread, allowing state loss, and only while the dialog is still
                    // attached: the user may have left the quiz in the meantime.
                    runOnUiThread(() -> { if (dialog.isAdded()) dialog.dismissAllowingStateLoss(); });
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }

            }
        };
        t.start();

        Thread t1 = new Thread(){
            @Override
            public void run(){
                try
                {
                    sleep(5500);
                    // Called from the background thread once 5500 ms have passed since the dialog
                    // was shown.
                    finish();
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }

            }
        };
        t1.start();



    }
    /**
     * Shows a floating +1 over the score and refreshes the score label 500 ms later.
     */
    public void addOne(){


        textOne.setVisibility(View.VISIBLE);
        Animation anim=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.score_anim);
        textOne.startAnimation(anim);
        final Handler h1 = new Handler();
        // onClick increments correct right after calling addOne(), so this delayed refresh shows
        // the new total.
        h1.postDelayed(new Runnable() {
            @Override
            public void run() {
                textOne.setVisibility(View.INVISIBLE);
                textScore.setText("गुण :"+correct);
            }
        }, 500);

    }
    /**
     * Handles a tap on any of the four answer images. The four branches differ only in which
     * image, frame and mask they touch.
     */
    @Override
    public void onClick(View v) {
        int score;
        if (v.getId() == R.id.imageView1) {
            // All four images are disabled, so only one answer counts per question; showdata()
            // enables them again.
            img1.setEnabled(false);
            img2.setEnabled(false);
            img3.setEnabled(false);
            img4.setEnabled(false);


            // Correct: score +1, streak +1, scale animation and right_ans mask on the tapped
            // image, and a praise clip.
            if (Answer.equals("1")) {
                addOne();
                img1.setClickable(false);
                // Blocks Next, so Next cannot advance a second time on top of the pending
                // goNext() (which blocks it too, after a wrong answer). showdata() restores the
                // click for the next question.
                textNext.setClickable(false);
                correct++;
                ansArray.add(T);
                Animation animation_btn= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.button_scale_anim);
                frm1.startAnimation(animation_btn);
                img1_mask.setImageResource(R.drawable.right_ans);
                rightAns();
               // The advance is scheduled only before the last question; on the last one the block
               // below ends the quiz instead.
               if(questionIndex!=(data.size()-1)){
                    goNext();
                }



            } else {

                // Wrong: shake the tapped frame, mark it wrong, play the error clip and reset the
                // streak.
                Animation animation_btn_wrong=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.shake);
                frm1.startAnimation(animation_btn_wrong);
                wrongAns();


                img1_mask.setImageResource(R.drawable.wrong_ans);

                ansArray.clear();

                // A wrong answer also moves on after the same delay, and goNext() blocks Next
                // until then.
                if (questionIndex != (data.size() - 1)) {
                    goNext();
                }
                // Highlights the correct image among the other three; Answer "1" cannot match here
                // because this branch runs only when it is not "1".
                if (Answer.equals("2")) {
                    Animation animation_btn= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.button_scale_anim);
                    frm2.startAnimation(animation_btn);
                   img2_mask.setImageResource(R.drawable.right_ans);
                } else if (Answer.equals("3")) {
                    Animation animation_btn= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.button_scale_anim);
                    frm3.startAnimation(animation_btn);
                   img3_mask.setImageResource(R.drawable.right_ans);
                } else if (Answer.equals("4")) {
                    Animation animation_btn= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.button_scale_anim);
                    frm4.startAnimation(animation_btn);
                    img4_mask.setImageResource(R.drawable.right_ans);
                }
            }
            // The last question has no scheduled advance, so the quiz ends here. The number of
            // questions saved is questionIndex+1.
            if (questionIndex == (data.size() - 1)) {
                // The saved total is correct as it stands after this tap, and the count is
                // questionIndex+1, for example 10 for a ten-question list.
                score = correct;
                DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
                databaseAccess.open();
                databaseAccess.addScore(score,Category,questionIndex+1);
                databaseAccess.close();
                scoreSaved = true;
                showScore();


            }


        } else if (v.getId() == R.id.imageView2) {
            img1.setEnabled(false);
            img2.setEnabled(false);
            img3.setEnabled(false);
            img4.setEnabled(false);

            if (Answer.equals("2")) {
                addOne();
                img2.setClickable(false);
                textNext.setClickable(false);
                correct++;
                ansArray.add(T);

                Animation animation_btn= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.button_scale_anim);
                frm2.startAnimation(animation_btn);

                img2_mask.setImageResource(R.drawable.right_ans);
                rightAns();

                if(questionIndex!=(data.size()-1)){
                    goNext();
                }

            } else {
                Animation animation_btn_wrong=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.shake);
                frm2.startAnimation(animation_btn_wrong);
                img2_mask.setImageResource(R.drawable.wrong_ans);
                wrongAns();

                ansArray.clear();

                if(questionIndex!=(data.size()-1)){
                    goNext();
                }
                if (Answer.equals("1")) {
                    Animation animation_btn= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.button_scale_anim);
                    frm1.startAnimation(animation_btn);

                    img1_mask.setImageResource(R.drawable.right_ans);
                } else if (Answer.equals("3")) {
                    Animation animation_btn= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.button_scale_anim);
                    frm3.startAnimation(animation_btn);

                    img3_mask.setImageResource(R.drawable.right_ans);
                } else if (Answer.equals("4")) {
                    Animation animation_btn= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.button_scale_anim);
                    frm4.startAnimation(animation_btn);
                    img4_mask.setImageResource(R.drawable.right_ans);
                }
            }
            if (questionIndex == (data.size() - 1)) {

                score = correct;
                DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
                databaseAccess.open();
                databaseAccess.addScore(score,Category,questionIndex+1);
                databaseAccess.close();
                scoreSaved = true;
                showScore();

            }
        }
        else if(v.getId() == R.id.imageView3){
            img1.setEnabled(false);
            img2.setEnabled(false);
            img3.setEnabled(false);
            img4.setEnabled(false);

            if (Answer.equals("3")) {
                addOne();
                img3.setClickable(false);
                textNext.setClickable(false);
                correct++;
                ansArray.add(T);
                Animation animation_btn= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.button_scale_anim);
                frm3.startAnimation(animation_btn);

                img3_mask.setImageResource(R.drawable.right_ans);
                rightAns();

                if(questionIndex!=(data.size()-1)){
                    goNext();
                }



            } else {
                Animation animation_btn_wrong=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.shake);
                frm3.startAnimation(animation_btn_wrong);
                img3_mask.setImageResource(R.drawable.wrong_ans);
                wrongAns();

                ansArray.clear();

                if (questionIndex != (data.size() - 1)) {
                    goNext();
                }
                if (Answer.equals("1")) {
                    Animation animation_btn= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.button_scale_anim);
                    frm1.startAnimation(animation_btn);
                    img1_mask.setImageResource(R.drawable.right_ans);
                } else if (Answer.equals("2")) {
                    Animation animation_btn= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.button_scale_anim);
                    frm2.startAnimation(animation_btn);
                    img2_mask.setImageResource(R.drawable.right_ans);
                } else if (Answer.equals("4")) {
                    Animation animation_btn= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.button_scale_anim);
                    frm4.startAnimation(animation_btn);
                    img4_mask.setImageResource(R.drawable.right_ans);
                }
            }
            if (questionIndex == (data.size() - 1)) {

                score = correct;
                DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
                databaseAccess.open();
                databaseAccess.addScore(score,Category,questionIndex+1);
                databaseAccess.close();
                scoreSaved = true;
                showScore();

            }
        }
        else if(v.getId() == R.id.imageView4){
            img1.setEnabled(false);
            img2.setEnabled(false);
            img3.setEnabled(false);
            img4.setEnabled(false);

            if (Answer.equals("4")) {
                addOne();
                img4.setClickable(false);
                textNext.setClickable(false);
                correct++;
                ansArray.add(T);

                Animation animation_btn= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.button_scale_anim);
                frm4.startAnimation(animation_btn);
                img4_mask.setImageResource(R.drawable.right_ans);
                rightAns();

                if(questionIndex!=(data.size()-1)){
                    goNext();
                }



            } else {

                Animation animation_btn_wrong=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.shake);
                frm4.startAnimation(animation_btn_wrong);
                img4_mask.setImageResource(R.drawable.wrong_ans);
                wrongAns();

                ansArray.clear();

                if (questionIndex != (data.size() - 1)) {
                    goNext();
                }
                if (Answer.equals("1")) {
                    Animation animation_btn= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.button_scale_anim);
                    frm1.startAnimation(animation_btn);
                    img1_mask.setImageResource(R.drawable.right_ans);
                } else if (Answer.equals("2")) {
                    Animation animation_btn= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.button_scale_anim);
                    frm2.startAnimation(animation_btn);
                    img2_mask.setImageResource(R.drawable.right_ans);
                } else if (Answer.equals("3")) {
                    Animation animation_btn= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.button_scale_anim);
                    frm3.startAnimation(animation_btn);
                    img3_mask.setImageResource(R.drawable.right_ans);
                }
            }
            if (questionIndex == (data.size() - 1)) {

                score = correct;
                DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
                databaseAccess.open();
                databaseAccess.addScore(score,Category,questionIndex+1);
                databaseAccess.close();
                scoreSaved = true;
                showScore();

            }

        }

    }

    @Override
    public void onBackPressed() {
        // Default back handling leaves the activity; onPause then saves the partial score if none
        // was saved.
        super.onBackPressed();

    }

    /**
     * Saves a partial result when the quiz is left before finishing, using questionIndex+1 as the
     * number of questions reached. Nothing is saved if the quiz already ended, if a partial result
     * was already saved, or if no answer was correct.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if(!(scoreSaved)){
            // A quiz left with a score of 0 writes no row at all.
            if(correct!=0){
                DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
                databaseAccess.open();
                databaseAccess.addScore(correct,Category,questionIndex+1);
                databaseAccess.close();
                scoreSaved = true;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued goNext() advance, so showdata() cannot run after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        // Releases only the shared prompt player; the feedback players release themselves when
        // their clips finish.
        player.release();
    }
}
