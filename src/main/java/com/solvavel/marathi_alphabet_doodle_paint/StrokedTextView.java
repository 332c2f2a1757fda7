/*
 * Draws a text outline in two passes over the same paint. onDraw first renders the layout in
 * stroke style with the stroke colour and width. It then sets fill style and the saved text colour
 * back, so super.onDraw paints the filled glyphs over the outline.
 */
package com.solvavel.marathi_alphabet_doodle_paint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

/**
 * A TextView that draws an outline of its text behind the text itself.
 */
public class StrokedTextView extends AppCompatTextView {

    private int strokeColor;
    private float strokeWidth;

    public StrokedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Three density-independent pixels: at density 2.0 this is 6 pixels.
        strokeWidth = 3 * getResources().getDisplayMetrics().density;
        strokeColor = getCurrentTextColor();
    }

    /**
     * Takes a colour resource id, as its caller passes R.color values.
     */
    public void setStrokeColor(int colorResId) {
        strokeColor = ContextCompat.getColor(getContext(), colorResId);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        // getLayout is null before the first layout pass, and then only the plain text is drawn.
        if (layout != null) {
            TextPaint paint = getPaint();
            int textColor = paint.getColor();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.save();
            // Uses the same offset TextView uses for its layout, so the outline lines up with the
            // text drawn after it.
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
            layout.draw(canvas);
            canvas.restore();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(textColor);
        }
        super.onDraw(canvas);
    }
}
