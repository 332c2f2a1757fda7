package com.solvavel.marathi_alphabet_doodle_paint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Finger drawing board laid over the traced letter. Each stroke keeps its own paint, so a change
 * of colour, size or eraser applies to the strokes drawn after it. Eraser strokes clear what lies
 * under them, and the letter behind the board shows through again.
 */
public class DrawView extends View {

    ArrayList<Path> paths = new ArrayList<>();
    ArrayList<Paint> paints = new ArrayList<>();
    private int color = Color.WHITE;
    private int brush_size = 35;
    private boolean erasing = false;

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clearing needs a layer of its own, or the eraser would punch through the window.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setBrush_size(int brush_size) {
        this.brush_size = brush_size;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Back to drawing with the current colour and size.
     */
    public void brush() {
        erasing = false;
    }

    public void eraser_method() {
        erasing = true;
    }

    public void clear() {
        paths.clear();
        paints.clear();
    }

    private Paint newPaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(brush_size);
        paint.setColor(color);
        if (erasing) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        return paint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i), paints.get(i));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Path path = new Path();
                path.moveTo(x, y);
                paths.add(path);
                paints.add(newPaint());
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (paths.isEmpty()) {
                    return false;
                }
                paths.get(paths.size() - 1).lineTo(x, y);
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }
}
