/*
 * Shows a games menu with a memory-game button. A tap logs to Flurry and Firebase, plays a button
 * animation, disables the button and opens MemoryGameActivity one second later. onResume makes the
 * button clickable again when the user returns, and onBackPressed drops a launch that is still
 * pending.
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

import com.flurry.android.FlurryAgent;
import com.google.firebase.analytics.FirebaseAnalytics;

public class GamesActivity extends AppCompatActivity implements View.OnClickListener{

    private Button btnMemoryGame, btnJigsawGame;
    private Animation animation_btn;
    private Handler handler;
    private Runnable runnable;

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_games);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        animation_btn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.category_btn_anim);
        handler = new Handler();

        btnMemoryGame = findViewById(R.id.btnMemoryGame);
        btnMemoryGame.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the button disabled by the last tap, so it works again when the user comes
        // back from the game.
        btnMemoryGame.setClickable(true);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.btnMemoryGame:
                FlurryAgent.logEvent(getResources().getString(R.string.memory_game_click));
                Bundle bundle = new Bundle();
                bundle.putString(getResources().getString(R.string.memory_game),getResources().getString(R.string.memory_game));
                mFirebaseAnalytics.logEvent(getResources().getString(R.string.memory_game), bundle);
                v.startAnimation(animation_btn);
                // Blocks repeat taps during the delay so only one launch is queued.
                v.setClickable(false);
                // Kept in a field so onBackPressed can remove it from the handler.
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(GamesActivity.this, MemoryGameActivity.class));
                    }
                };
                handler.postDelayed(runnable, 1000);
                break;
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Pressing back within the one-second delay cancels the queued MemoryGameActivity launch.
        if(handler != null)
            handler.removeCallbacks(runnable);
    }
}
