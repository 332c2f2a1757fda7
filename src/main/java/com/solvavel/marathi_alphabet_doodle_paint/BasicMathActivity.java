/*
 * Shows a row of buttons for four arithmetic exercises. Tapping one hides the row, shows the
 * fragment container and pushes the matching fragment onto the back stack. Each choice is logged
 * to both Flurry and Firebase. A back press reverses the visibility swap and pops the stack while
 * entries remain. The container view is looked up in onResume rather than onCreate, so
 * mathOperation relies on onResume having run first.
 */
package com.solvavel.marathi_alphabet_doodle_paint;

import Fragments.AdditionFragment;
import Fragments.DivisionFragment;
import Fragments.MultiplicationFragment;
import Fragments.SubstractionFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.flurry.android.FlurryAgent;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

public class BasicMathActivity extends AppCompatActivity {
    private Fragment fragment;
    private FragmentTransaction fragmentTransaction;
    private LinearLayout linearLayout;
    private FrameLayout frameLayout;
    /**
     * Each tag serves both as the fragment's tag in the fragment manager and as the name of its
     * back-stack entry.
     */
    private static final String ADDITION_FRAGMENT_TAG = "com.marathi_apps.marathi_balwadi.Fragments.AdditionFragment",
            SUBTRACTION_FRAGMENT_TAG = "com.marathi_apps.marathi_balwadi.Fragments.SubstractionFragment",
            MULTIPLICATION_FRAGMENT_TAG = "com.marathi_apps.marathi_balwadi.Fragments.MultiplicationFragment",
            DIVISION_FRAGMENT_TAG = "com.marathi_apps.marathi_balwadi.Fragments.DivisionFragment";
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_math);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        linearLayout = findViewById(R.id.linearButton);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Must run before mathOperation or a back press with stack entries, since both read
        // frameLayout.
        frameLayout = findViewById(R.id.fragmentContainer);
    }

    /**
     * Dispatches on the id of the tapped view, and an id matching none of the four buttons does
     * nothing. Each branch follows the same order: swap visibility, add a new fragment to the
     * container, record the transaction on the back stack so a back press can undo it, commit,
     * then log.
     */
    public void mathOperation(View view) {
        if (view.getId() == R.id.btnAddition) {
            linearLayout.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
            fragment = new AdditionFragment();
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fragmentContainer, fragment, ADDITION_FRAGMENT_TAG);
            fragmentTransaction.addToBackStack(ADDITION_FRAGMENT_TAG);
            fragmentTransaction.commit();
            flurry_track("Addition");
            Bundle bundle = new Bundle();
            // The same string resource is used as the Firebase event name and as both the key and
            // the value of its single bundle parameter.
            bundle.putString(getResources().getString(R.string.basic_math_addition), getResources().getString(R.string.basic_math_addition));
            mFirebaseAnalytics.logEvent(getResources().getString(R.string.basic_math_addition), bundle);
        } else if (view.getId() == R.id.btnSubtraction) {
            linearLayout.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
            fragment = new SubstractionFragment();
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fragmentContainer, fragment, SUBTRACTION_FRAGMENT_TAG);
            fragmentTransaction.addToBackStack(SUBTRACTION_FRAGMENT_TAG);
            fragmentTransaction.commit();
            flurry_track("Subtraction");
            Bundle bundle = new Bundle();
            bundle.putString(getResources().getString(R.string.basic_math_subtraction), getResources().getString(R.string.basic_math_subtraction));
            mFirebaseAnalytics.logEvent(getResources().getString(R.string.basic_math_subtraction), bundle);
        } else if (view.getId() == R.id.btnMultiplication) {
            linearLayout.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
            fragment = new MultiplicationFragment();
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fragmentContainer, fragment, MULTIPLICATION_FRAGMENT_TAG);
            fragmentTransaction.addToBackStack(MULTIPLICATION_FRAGMENT_TAG);
            fragmentTransaction.commit();
            flurry_track("Multiplication");
            Bundle bundle = new Bundle();
            bundle.putString(getResources().getString(R.string.basic_math_multiplication), getResources().getString(R.string.basic_math_multiplication));
            mFirebaseAnalytics.logEvent(getResources().getString(R.string.basic_math_multiplication), bundle);
        } else if (view.getId() == R.id.btnDivision) {
            linearLayout.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
            fragment = new DivisionFragment();
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fragmentContainer, fragment, DIVISION_FRAGMENT_TAG);
            fragmentTransaction.addToBackStack(DIVISION_FRAGMENT_TAG);
            fragmentTransaction.commit();
            flurry_track("Division");
            Bundle bundle = new Bundle();
            bundle.putString(getResources().getString(R.string.basic_math_division), getResources().getString(R.string.basic_math_division));
            mFirebaseAnalytics.logEvent(getResources().getString(R.string.basic_math_division), bundle);
        }
    }

    @Override
    public void onBackPressed() {
        // A count above zero means mathOperation pushed an exercise. Popping it and restoring the
        // button row returns to the menu, while an empty stack falls through to the default back
        // handling.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count > 0) {
            frameLayout.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
            // popBackStack is queued rather than run at once, but the visibility change above
            // takes effect immediately.
            getSupportFragmentManager().popBackStack();
        } else
            super.onBackPressed();
    }

    /**
     * Sends one Flurry event under a fixed name, with the operation label as the single
     * "operations" parameter.
     */
    void flurry_track(String operations) {
        Map<String, String> articleParams = new HashMap<>();
        articleParams.put("operations", operations);
        FlurryAgent.logEvent("Basic Math Operations", articleParams);
    }
}
