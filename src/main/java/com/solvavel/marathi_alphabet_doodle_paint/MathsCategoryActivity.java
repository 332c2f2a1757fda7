/*
 * Shows one pair of maths buttons, either introduction and quiz for ordering or introduction and
 * quiz for decimal places, chosen by the "type" extra. buttonClick then opens the activity that
 * matches the tapped button's id.
 */
package com.solvavel.marathi_alphabet_doodle_paint;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class MathsCategoryActivity extends AppCompatActivity {

    Button button_intro_asc,button_intro_decimal,button_quiz_decimal, button_quiz_asc ;
    String type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maths_category_activity);
        button_intro_asc=findViewById(R.id.btn_introduction_asc);
        button_intro_decimal=findViewById(R.id.btn_introduction_deci);
        button_quiz_decimal=findViewById(R.id.btn_quiz_deci);
        button_quiz_asc=findViewById(R.id.btn_quiz_asc);
        // The launching intent must carry a "type" extra. Without it, getStringExtra returns null
        // and the equals call below throws.
        type=getIntent().getStringExtra("type");
        // Only the exact value "order" keeps the ascending-order buttons. Any other value hides
        // them and leaves the decimal pair showing.
        if (type.equals("order")){
            button_quiz_decimal.setVisibility(View.GONE);
            button_intro_decimal.setVisibility(View.GONE);
        }
        else{
            button_quiz_asc.setVisibility(View.GONE);
            button_intro_asc.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the clicked View so it can be a layout click handler. The view id picks which activity
     * to start, and an id not listed in the switch does nothing.
     */
    public void buttonClick(View view){
        switch (view.getId()){
            case R.id.btn_introduction_deci:
                Intent i=new Intent(this,DecimalIntroductionActivity.class);
                startActivity(i);
                break;
            case R.id.btn_quiz_deci:
                Intent intent = new Intent(this,DecimalQuizActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_introduction_asc:
                Intent intent1= new Intent(this,OrderIntroductionActivity.class);
                startActivity(intent1);
                break;
            case R.id.btn_quiz_asc:
                Intent intent2= new Intent(this,OrderQuizActivity.class);
                startActivity(intent2);
                break;
        }

    }

}
