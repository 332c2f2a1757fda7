/*
 * Shows a maths menu with three buttons. A click logs the choice to Flurry and Firebase, animates
 * the button, disables it and schedules the matching screen to open one second later. The
 * basic-maths button opens BasicMathActivity. The other two open MathsCategoryActivity with a
 * "type" extra of "place" or "order". Buttons are re-enabled in onResume, and back navigation
 * removes the pending launch through the shared handler and runnable.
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

public class MathsActivity extends AppCompatActivity implements View.OnClickListener{

    private Button btnDigitPlaces;
    private Button btnBasicMaths;
    private Button btnNumberOrder;
    private Handler handler;
    /**
     * This holds only the most recently posted launch, which is the one onBackPressed can cancel.
     */
    private Runnable runnable;
    private Animation animation_btn;
    private FirebaseAnalytics mFirebaseAnalytics;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maths);
        mFirebaseAnalytics=FirebaseAnalytics.getInstance(this);
        // The animation is loaded once and reused by all three buttons.
        animation_btn= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.category_btn_anim);
        handler=  new Handler();
        btnBasicMaths= findViewById(R.id.btnBasicMath);
        btnDigitPlaces=findViewById(R.id.btnDecimalPlace);
        btnNumberOrder= findViewById(R.id.btnOrder);
        btnNumberOrder.setOnClickListener(this);
        btnBasicMaths.setOnClickListener(this);
        btnDigitPlaces.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clicks disable their button, so buttons become clickable again here when the user
        // returns from the opened screen.
        btnBasicMaths.setClickable(true);
        btnDigitPlaces.setClickable(true);
        btnNumberOrder.setClickable(true);
    }

    @Override
    public void onClick(final View v) {
        if (v.getId()==R.id.btnBasicMath){
            FlurryAgent.logEvent("Basic Maths Operation");
            Bundle bundle = new Bundle();
            // The Firebase event name, bundle key and bundle value all come from the same string
            // resource.
            bundle.putString(getResources().getString(R.string.basic_math_operations),getResources().getString(R.string.basic_math_operations));
            mFirebaseAnalytics.logEvent(getResources().getString(R.string.basic_math_operations),bundle);
            v.startAnimation(animation_btn);

            // Disabling the button stops a second tap during the delay from posting another
            // launch.
            v.setClickable(false);
            runnable= new Runnable() {
                @Override
                public void run() {
                   Intent i = new Intent(MathsActivity.this,BasicMathActivity.class);
                    startActivity(i);
                }
            };
            // The 1000 ms delay lets the button animation play before the next screen starts.
            handler.postDelayed(runnable,1000);
        }

        else if (v.getId()==R.id.btnDecimalPlace){

            FlurryAgent.logEvent("Decimal Places");
            Bundle bundle = new Bundle();
            bundle.putString(getResources().getString(R.string.decimal_places),getResources().getString(R.string.decimal_places));
            mFirebaseAnalytics.logEvent(getResources().getString(R.string.decimal_places),bundle);

            v.startAnimation(animation_btn);
            v.setClickable(false);
            runnable= new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(MathsActivity.this,MathsCategoryActivity.class);
                    // MathsCategoryActivity treats "order" specially and any other value, such as
                    // "place", as the decimal case.
                    intent.putExtra("type","place");
                    startActivity(intent);
                }
            };
            handler.postDelayed(runnable,1000);
        }

        else if (v.getId()==R.id.btnOrder){
            FlurryAgent.logEvent("Number Order");
            Bundle bundle = new Bundle();
            bundle.putString(getResources().getString(R.string.number_order),getResources().getString(R.string.number_order));
            mFirebaseAnalytics.logEvent(getResources().getString(R.string.number_order),bundle);
            v.startAnimation(animation_btn);

            v.setClickable(false);
            runnable= new Runnable() {
                @Override
                public void run() {
                    Intent i= new Intent(MathsActivity.this,MathsCategoryActivity.class);
                    i.putExtra("type","order");
                    startActivity(i);

                }
            };
            handler.postDelayed(runnable,1000);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Removing the runnable keeps a launch still pending from its 1000 ms delay from opening a
        // screen after the user has backed out.
        if (handler!=null)
            handler.removeCallbacks(runnable);
    }
}
