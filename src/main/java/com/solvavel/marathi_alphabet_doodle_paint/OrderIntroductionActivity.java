/*
 * Shows a four-digit sequence in Marathi numerals, ascending 1234 or descending 4321, and advances
 * it one step at a time. Each order keeps its own step counter and list of string flags, which are
 * passed with the converted digits to a new OrderIntroductionAdapter on every change. flag picks
 * which order the step and refresh buttons act on. orderTypeClick switches order and resets that
 * order's flags, refreshClick resets the current one, and nxtButton sets the next flag to "true".
 */
package com.solvavel.marathi_alphabet_doodle_paint;

import adapters.OrderIntroductionAdapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

public class OrderIntroductionActivity extends AppCompatActivity {

    GridView grid_view_asc;
    /**
     * Steps taken in each order; 0 means only the first flag is "true".
     */
    int count_asc = 0, count_desc = 0;
    /**
     * Five flags, the first "true"; only indexes 0 to 3 are ever changed, matching the four
     * digits.
     */
    ArrayList<String> visibility_asc = new ArrayList<>();
    ArrayList<String> visibility_desc = new ArrayList<>();
    String asc_numbers = "1234", desc_numbers = "4321";
    /**
     * true selects ascending, false descending.
     */
    Boolean flag = true;
    TextView txt_type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.maths_order_intro_activity);
        grid_view_asc = findViewById(R.id.grid_asc);
        txt_type = findViewById(R.id.type);
        // Disabled so the grid takes no taps; progress comes only from the button handlers.
        grid_view_asc.setEnabled(false);
        visibility_asc.add("true");
        for (int i = 0; i < 4; i++) {
            visibility_asc.add("false");
        }
        visibility_desc.add("true");
        for (int i = 0; i < 4; i++) {
            visibility_desc.add("false");
        }
        setAscendingAdapter();
    }

    /**
     * Maps each character to the entry in marathi_numbers at the same index as its match in
     * english_numbers, e.g. "1234" gives four one-character strings. The two resource arrays must
     * be in matching order; a character missing from english_numbers gives index -1, which throws.
     */
    private ArrayList<String> setNumbersInMarathi(String number) {
        char digit_chars[] = number.toCharArray();
        String digits[] = new String[digit_chars.length];
        for (int i = 0; i < digit_chars.length; i++)
            digits[i] = String.valueOf(digit_chars[i]);
        String english_digit;
        String english_unicodes[] = getResources().getStringArray(R.array.english_numbers);
        String marathi_unicodes[] = getResources().getStringArray(R.array.marathi_numbers);
        ArrayList<String> marathi_numbers = new ArrayList<>();
        for (int p = 0; p < digits.length; p++) {
            english_digit = digits[p];
            int mIndex = Arrays.asList(english_unicodes).indexOf(english_digit);
            marathi_numbers.add(marathi_unicodes[mIndex]);
        }
        return marathi_numbers;
    }

    void setAscendingAdapter() {
        grid_view_asc.setAdapter(new OrderIntroductionAdapter(OrderIntroductionActivity.this, setNumbersInMarathi(asc_numbers), visibility_asc));
    }

    void setDescendingAdapter() {
        grid_view_asc.setAdapter(new OrderIntroductionAdapter(OrderIntroductionActivity.this, setNumbersInMarathi(desc_numbers), visibility_desc));
    }

    public void nxtButton(View view) {
        if (flag) {
            count_asc++;
            // Stops at 4 so only indexes 1 to 3 are set; further taps still raise the counter but
            // change nothing until a reset.
            if (count_asc < 4) {
                visibility_asc.set(count_asc, "true");
                setAscendingAdapter();
            }
        } else {
            count_desc++;
            if (count_desc < 4) {
                visibility_desc.set(count_desc, "true");
                setDescendingAdapter();
            }
        }
    }

    public void refreshClick(View view) {
        // Both counters reset, but only the current order's flags are cleared; the other order's
        // flags are reset when its button is chosen.
        count_asc = 0;
        count_desc = 0;
        if (flag) {
            visibility_asc.set(0, "true");
            for (int i = 1; i < 4; i++) {
                visibility_asc.set(i, "false");
            }
            grid_view_asc.setAdapter(new OrderIntroductionAdapter(OrderIntroductionActivity.this, setNumbersInMarathi(asc_numbers), visibility_asc));
        } else {
            visibility_desc.set(0, "true");
            for (int i = 1; i < 4; i++) {
                visibility_desc.set(i, "false");
            }
            grid_view_asc.setAdapter(new OrderIntroductionAdapter(OrderIntroductionActivity.this, setNumbersInMarathi(desc_numbers), visibility_desc));
        }
    }

    /**
     * Sets flag for the chosen order, resets that order's counter and flags, updates the heading
     * and rebuilds the grid with only the first flag "true".
     */
    public void orderTypeClick(View view) {
        switch (view.getId()) {
            case R.id.btn_asc:
                flag = true;
                count_asc = 0;
                txt_type.setText(getResources().getString(R.string.asc_order));
                visibility_asc.set(0, "true");
                for (int i = 1; i < 4; i++) {
                    visibility_asc.set(i, "false");
                }
                grid_view_asc.setAdapter(new OrderIntroductionAdapter(OrderIntroductionActivity.this, setNumbersInMarathi(asc_numbers), visibility_asc));
                break;
            case R.id.btn_desc:
                count_desc = 0;
                flag = false;
                txt_type.setText(getResources().getString(R.string.desc_order));
                visibility_desc.set(0, "true");
                for (int i = 1; i < 4; i++) {
                    visibility_desc.set(i, "false");
                }
                grid_view_asc.setAdapter(new OrderIntroductionAdapter(OrderIntroductionActivity.this, setNumbersInMarathi(desc_numbers), visibility_desc));
                break;
        }
    }
}
