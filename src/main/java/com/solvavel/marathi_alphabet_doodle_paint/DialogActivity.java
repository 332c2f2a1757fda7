/*
 * Shows a bouncing layout for about five seconds. The bounce starts in onCreate. A runnable on
 * handler reposts itself every 800 ms while cnt is below 5, and after 4800 ms a second handler
 * slides the layout down and hides it. The static dialog field keeps the latest instance for
 * getInstance. animation() shows the image, plays its animation and raises cnt.
 */
package com.solvavel.marathi_alphabet_doodle_paint;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class DialogActivity extends Activity {

    /**
     * Set to this in onCreate and never cleared here, so getInstance returns the most recently
     * created instance, or null before the first one.
     */
    static DialogActivity dialog;
    RelativeLayout layout;
    ImageView image;
    int cnt = 0;
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_activity);
        dialog = this;
        layout = findViewById(R.id.relative);
        image = findViewById(R.id.image);
        Animation animation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        animation1.setRepeatMode(5);
        layout.startAnimation(animation1);
        cnt = 0;

        handler = new Handler();
        Handler handler1 = new Handler();

        handler.postDelayed(new Runnable() {
            public void run() {
                // cnt rises only in animation(), so the reposting goes on until that method has
                // run five times.
                if(cnt<5){
                    handler.postDelayed(this, 800);
                }

            }
        }, 800);

        handler1.postDelayed(new Runnable() {
            public void run() {
                Animation down_animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
                layout.startAnimation(down_animation);
                // The layout is hidden as soon as the slide-down starts, 4800 ms after creation.
                layout.setVisibility(View.INVISIBLE);
            }
        }, 4800);
    }

    void animation(){
        image.setVisibility(View.VISIBLE);
        cnt++;
        Animation chocolate_animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.chocolate_animation);
        chocolate_animation.setRepeatMode(5);
        image.startAnimation(chocolate_animation);

    }

    public static DialogActivity getInstance() {
        return dialog;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
