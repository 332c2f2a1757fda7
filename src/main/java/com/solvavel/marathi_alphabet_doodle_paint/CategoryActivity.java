/*
 * Shows three buttons for one learning category (introduction, quiz and scoreboard) and opens the
 * matching screen a moment after a tap. The launching intent supplies the category position, its
 * type name and which group of event arrays to use. Each tap logs an analytics event named by a
 * string resource, animates and disables the button, then posts a delayed runnable on the shared
 * handler. onResume re-enables the buttons when the user comes back, and leaving the screen
 * removes any runnable still pending.
 */
package com.solvavel.marathi_alphabet_doodle_paint;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.google.firebase.analytics.FirebaseAnalytics;

public class CategoryActivity extends AppCompatActivity {

    private Button btnIntro, btnScore, btnTest;
    /**
     * Index into the six-entry event arrays, read from the id extra with default 0, so it must be
     * 0 to 5 whenever arraytype is 0 or 1.
     */
    int pos;
    /**
     * Category type from the type extra; goodhabit selects the good-habit screens, and the value
     * is passed on to the quiz and scoreboard screens.
     */
    String Category;
    private FirebaseAnalytics mFirebaseAnalytics;
    Handler mhandler = new Handler();
    /**
     * Holds the last scheduled navigation; each tap overwrites it, but the handler keeps every
     * posted runnable, so removing all callbacks clears them all.
     */
    Runnable runnable;
    /**
     * Set in onCreate to the most recently created instance and returned by getInstance; nothing
     * here clears it.
     */
    static CategoryActivity cActivity;
    /**
     * Chooses the event array group: 0 uses the first six categories, 1 the second six; any other
     * value logs no event but still navigates.
     */
    private int arraytype;

    /**
     * Entries are string resource names, not event names; the event name is the value of the
     * resource with that name.
     */
    private String[] flurry_intro_event = {"barakhadi_clicked",
            "number_intro_clicked",
            "color_intro_clicked",
            "shape_intro_clicked",
            "animal_intro_clicked",
            "bird_intro_clicked"
    };

    private String[] flurry_intro_event1 = {"flower_intro_clicked",
            "fruit_intro_clicked",
            "vehicle_intro_clicked",
            "vegetable_intro_clicked",
            "goodhabit_intro_clicked",
            "devghar_clicked"
    };

    private String[] flurry_quiz_event = {"barakhadi_clicked",
            "number_quiz_clicked",
            "color_quiz_clicked",
            "shape_quiz_clicked",
            "animal_quiz_clicked",
            "bird_quiz_clicked"
    };

    private String[] flurry_quiz_event1 = {"flower_quiz_clicked",
            "fruit_quiz_clicked",
            "vehicle_quiz_clicked",
            "vegetable_quiz_clicked",
            "goodhabit_quiz_clicked",
            "devghar_clicked"
    };

    private String[] flurry_score_event = {"barakhadi_clicked",
            "number_score_clicked",
            "color_score_clicked",
            "shape_score_clicked",
            "animal_score_clicked",
            "bird_score_clicked"
    };

    private String[] flurry_score_event1 = {"flower_score_clicked",
            "fruit_score_clicked",
            "vehicle_score_clicked",
            "vegetable_score_clicked",
            "goodhabit_score_clicked",
            "devghar_clicked"
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        pos = getIntent().getIntExtra("id",0);
        Category = getIntent().getStringExtra("type");
        arraytype = getIntent().getIntExtra("arraytype",0);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        btnIntro = findViewById(R.id.btn_intro);
        btnTest = findViewById(R.id.btn_test);
        btnScore = findViewById(R.id.btn_score);
        // One animation object is shared by all three buttons.
        final Animation animation_btn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.category_btn_anim);

        cActivity = this;

        btnIntro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if(arraytype == 0) {
                    // Resolves the resource name to an id at run time, e.g. arraytype 1 with pos 2
                    // looks up vehicle_intro_clicked; the resource value becomes the event name
                    // and also both the key and the value of its single parameter.
                    int flurry_res = getResources().getIdentifier(flurry_intro_event[pos], "string", getPackageName());
                    Bundle bundle = new Bundle();
                    bundle.putString(getResources().getString(flurry_res), getResources().getString(flurry_res));
                    mFirebaseAnalytics.logEvent(getResources().getString(flurry_res), bundle);
                }
                else if(arraytype == 1){
                    int flurry_res = getResources().getIdentifier(flurry_intro_event1[pos], "string", getPackageName());
                    Bundle bundle = new Bundle();
                    bundle.putString(getResources().getString(flurry_res), getResources().getString(flurry_res));
                    mFirebaseAnalytics.logEvent(getResources().getString(flurry_res), bundle);
                }

                btnIntro.startAnimation(animation_btn);
                // Blocks repeat taps during the delay so only one screen is queued per button;
                // onResume turns clicking back on.
                btnIntro.setClickable(false);

                runnable = new Runnable() {
                    @Override
                    public void run() {

                        // The type extra must be present here, since equals is called on it.
                        if(Category.equals("goodhabit")){
                            Intent intro_intent = new Intent(CategoryActivity.this,IntroductionGoodHabitActivity.class);
                            // The good-habit introduction gets only the position; the other
                            // introduction also gets arraytype to choose its data.
                            intro_intent.putExtra("id",pos);
                            startActivity(intro_intent);
                        }
                        else {
                            Intent intro_intent = new Intent(CategoryActivity.this, IntroductionActivity.class);
                            intro_intent.putExtra("id", pos);
                            intro_intent.putExtra("arraytype",arraytype);
                            startActivity(intro_intent);
                        }
                    }
                };

                // Navigation runs on the main thread one second later, after the button animation
                // has had time to play.
                mhandler.postDelayed(runnable,1000);

            }
        });


        btnTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(arraytype == 0) {
                    // Same lookup as the intro button but with quiz event names, e.g. arraytype 0
                    // with pos 1 resolves number_quiz_clicked.
                    int flurry_res = getResources().getIdentifier(flurry_quiz_event[pos], "string", getPackageName());
                    Bundle bundle = new Bundle();
                    bundle.putString(getResources().getString(flurry_res), getResources().getString(flurry_res));
                    mFirebaseAnalytics.logEvent(getResources().getString(flurry_res), bundle);
                }

                else if(arraytype == 1){
                    int flurry_res = getResources().getIdentifier(flurry_quiz_event1[pos], "string", getPackageName());
                    Bundle bundle = new Bundle();
                    bundle.putString(getResources().getString(flurry_res), getResources().getString(flurry_res));
                    mFirebaseAnalytics.logEvent(getResources().getString(flurry_res), bundle);
                }

                btnTest.startAnimation(animation_btn);
                btnTest.setClickable(false);

                 runnable = new Runnable() {
                    @Override
                    public void run() {

                        if(Category.equals("goodhabit")) {
                            Intent quiz_intent = new Intent(CategoryActivity.this, QuestionGoodHabitActivity.class);
                            // Quiz screens get the category type rather than the position.
                            quiz_intent.putExtra("type",Category);
                            startActivity(quiz_intent);
                        }
                        else {
                            Intent quiz_intent = new Intent(CategoryActivity.this, QuizMainActivity.class);
                            quiz_intent.putExtra("type", Category);
                            startActivity(quiz_intent);
                        }
                    }
                };

                // Quiz and scoreboard wait 800 ms, shorter than the intro's 1000 ms.
                mhandler.postDelayed(runnable,800);

            }
        });

        btnScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if(arraytype == 0) {
                    int flurry_res = getResources().getIdentifier(flurry_score_event[pos], "string", getPackageName());
                    Bundle bundle = new Bundle();
                    bundle.putString(getResources().getString(flurry_res), getResources().getString(flurry_res));
                    mFirebaseAnalytics.logEvent(getResources().getString(flurry_res), bundle);
                }

                else if(arraytype == 1) {
                    int flurry_res = getResources().getIdentifier(flurry_score_event1[pos], "string", getPackageName());
                    Bundle bundle = new Bundle();
                    bundle.putString(getResources().getString(flurry_res), getResources().getString(flurry_res));
                    mFirebaseAnalytics.logEvent(getResources().getString(flurry_res), bundle);
                }


                btnScore.startAnimation(animation_btn);
                btnScore.setClickable(false);

                 runnable = new Runnable() {
                    @Override
                    public void run() {
                        // The scoreboard is the same screen for every category, including
                        // goodhabit; only the type extra differs.
                        Intent score_intent = new Intent(CategoryActivity.this,ScoreboardActivity.class);
                        score_intent.putExtra("type",Category);
                        startActivity(score_intent);
                    }
                };

                mhandler.postDelayed(runnable,800);
            }
        });

    }

    /**
     * Returns null until some instance has run onCreate, and keeps returning the last one even
     * after it is destroyed.
     */
    public static CategoryActivity getInstance(){
        return cActivity;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Undoes the setClickable(false) done on tap, so the buttons work again on returning from
        // the opened screen.
        btnIntro.setClickable(true);
        btnTest.setClickable(true);
        btnScore.setClickable(true);
    }

    @Override
    public void onBackPressed() {
        // Back finishes this screen before it is destroyed, so a screen still waiting to open
        // does not open.
        mhandler.removeCallbacksAndMessages(null);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen still waiting to open when this one is left does not open.
        mhandler.removeCallbacksAndMessages(null);
    }
}
