// Stand-in for the colour picker library (com.flask.colorpicker), not the real library.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Rows of colour swatches: {@code density} hues round the colour wheel, then white, grey and
 * black. A tap selects a swatch (it gets a dark frame) and tells the listener.
 */
public class ColorPickerView extends LinearLayout {

    /**
     * Only FLOWER is defined in this stub, while the library's WHEEL_TYPE also has CIRCLE. Nothing
     * here reads the type, and swatches are drawn instead of a wheel.
     */
    public enum WHEEL_TYPE { FLOWER }

    private static final int COLUMNS = 6;
    private ArrayList<View> swatches = new ArrayList<View>();
    private int selectedColor;
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context, int density, int initialColor) {
        super(context);
        setOrientation(VERTICAL);
        selectedColor = initialColor;
        int[] colors = new int[density + 3];
        for (int i = 0; i < density; i++) {
            colors[i] = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
        }
        colors[density] = Color.WHITE;
        colors[density + 1] = Color.GRAY;
        colors[density + 2] = Color.BLACK;

        int size = (int) (48 * getResources().getDisplayMetrics().density);
        int margin = size / 12;
        LinearLayout row = null;
        for (int i = 0; i < colors.length; i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                row.setWeightSum(COLUMNS);
                addView(row);
            }
            final View swatch = new View(context);
            swatch.setTag(colors[i]);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, size, 1);
            params.setMargins(margin, margin, margin, margin);
            row.addView(swatch, params);
            swatch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedColor = (Integer) v.getTag();
                    markSelected();
                    if (listener != null) {
                        listener.onColorSelected(selectedColor);
                    }
                }
            });
            swatches.add(swatch);
        }
        markSelected();
    }

    private void markSelected() {
        int frame = (int) (4 * getResources().getDisplayMetrics().density);
        for (View swatch : swatches) {
            int color = (Integer) swatch.getTag();
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(color);
            shape.setStroke(color == selectedColor ? frame : 1, Color.DKGRAY);
            swatch.setBackground(shape);
        }
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }
}
