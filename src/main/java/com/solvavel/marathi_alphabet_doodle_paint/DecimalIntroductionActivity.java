/*
 * Shows the digits of a fixed number as Marathi numerals in a grid, converting each digit through
 * two parallel string arrays.
 */
package com.solvavel.marathi_alphabet_doodle_paint;

import adapters.IntroductionAdapter;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

public class DecimalIntroductionActivity extends AppCompatActivity {

    TextView textView;
    GridView gridview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maths_decimal_intro_activity);

        gridview = findViewById(R.id.gridView1);
        textView = findViewById(R.id.textView);

        // The fixed 2576 becomes four entries, one per digit, in the same order.
        gridview.setAdapter(new IntroductionAdapter(DecimalIntroductionActivity.this, setNumbersInMarathi("2576")));


    }


    public void setText(String number){

        textView.setText(number);
    }



    private ArrayList<String> setNumbersInMarathi(String number) {
        // Splits the number into one-character strings so each can be matched against
        // english_numbers.
        char[] digit_chars = number.toCharArray();
        String[] digits = new String[digit_chars.length];
        for (int i = 0; i < digit_chars.length; i++) {
            digits[i] = String.valueOf(digit_chars[i]);

        }

        String[] english_unicodes = getResources().getStringArray(R.array.english_numbers);
        String[] marathi_unicodes = getResources().getStringArray(R.array.marathi_numbers);
        ArrayList<String> marathi_numbers = new ArrayList<>();
        for (int p = 0; p < digits.length; p++) {
            String english_digit = digits[p];
            // Finds the digit's position in english_numbers and takes the entry at the same
            // position in marathi_numbers, so both arrays must list digits in matching order; a
            // character missing from english_numbers gives -1 and an index exception.
            int mIndex = Arrays.asList(english_unicodes).indexOf(english_digit);
            marathi_numbers.add(marathi_unicodes[mIndex]);

        }
        return marathi_numbers;

    }
}
