/*
 * Loads one picture as a mutable bitmap, shows it and recolours it in place. When the finger
 * lifts, the touch is mapped from view coordinates to bitmap pixels; if it lands inside the
 * picture, floodFill rewrites the pixels and the view is redrawn. The colour picker only changes
 * currentcolor, which the next fill uses. save compresses that same bitmap into a new PNG file,
 * and gallery opens the list of saved paintings.
 */
package com.solvavel.marathi_alphabet_doodle_paint;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;

/**
 * Colouring screen for the picture chosen in PaintingImageGalleryActivity ("imgPosition" 0..24).
 * A tap fills the touched area, up to its outline, with the chosen colour; save writes the
 * painting where ImageGalleryActivity lists it.
 */
public class FloodFillActivity extends AppCompatActivity {

    /**
     * Indexed by the imgPosition extra, so a value outside 0..24 throws when the bitmap is
     * decoded.
     */
    private int[] imgArray = {R.drawable.image1, R.drawable.image2, R.drawable.image3, R.drawable.image4,
            R.drawable.image5, R.drawable.image6, R.drawable.image7, R.drawable.image8,
            R.drawable.image9, R.drawable.image10, R.drawable.image11, R.drawable.image12,
            R.drawable.image13, R.drawable.image14, R.drawable.image15, R.drawable.image16,
            R.drawable.image17, R.drawable.image18, R.drawable.image19, R.drawable.image20,
            R.drawable.image21, R.drawable.image22, R.drawable.image23, R.drawable.image24,
            R.drawable.image25};
    ImageView imageView;
    Bitmap bitmap;
    int currentcolor = Color.RED;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flood_fill);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Keeps the picture at its stored pixel size with no density scaling, so the point a touch
        // maps to is a real pixel of the picture.
        options.inScaled = false;
        // Decoded resources are immutable, so a mutable ARGB_8888 copy is made for setPixels to
        // write into.
        bitmap = BitmapFactory.decodeResource(getResources(), imgArray[getIntent().getIntExtra("imgPosition", 0)], options)
                .copy(Bitmap.Config.ARGB_8888, true);
        imageView = findViewById(R.id.fill_image);
        imageView.setImageBitmap(bitmap);
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    // Earlier events are consumed so the view keeps receiving the gesture up to
                    // ACTION_UP. The fill runs once, on the lift.
                    return true;
                }
                // From view coordinates back to the picture's own pixels.
                Matrix inverse = new Matrix();
                imageView.getImageMatrix().invert(inverse);
                float[] point = {event.getX(), event.getY()};
                // For example, a picture drawn at twice its size from the view's top-left corner
                // maps a touch at (100, 60) to pixel (50, 30).
                inverse.mapPoints(point);
                int x = (int) point[0];
                int y = (int) point[1];
                // Touches on the margins around the picture map outside the bitmap and are
                // ignored.
                if (x >= 0 && y >= 0 && x < bitmap.getWidth() && y < bitmap.getHeight()) {
                    floodFill(x, y, currentcolor);
                    imageView.invalidate();
                }
                return true;
            }
        });
    }

    /**
     * Paints every pixel joined to (x, y) that has the touched pixel's colour; a pixel of any
     * other colour, such as the outline, stops the fill.
     */
    void floodFill(int x, int y, int color) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int target = pixels[y * width + x];
        // Filling with the target colour would leave every painted pixel still equal to target, so
        // the queue would never drain.
        if (target == color) {
            return;
        }
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        queue.add(y * width + x);
        while (!queue.isEmpty()) {
            int p = queue.poll();
            // A pixel can be queued more than once; this check skips those already painted and any
            // that differ from target.
            if (pixels[p] != target) {
                continue;
            }
            pixels[p] = color;
            // The neighbour checks keep to the grid. With width 4 and height 3, p = 5 (px = 1)
            // queues 4, 6, 1 and 9. p = 3 sits on the right edge, so it gets no p + 1, which would
            // wrap to the next row.
            int px = p % width;
            if (px > 0) queue.add(p - 1);
            if (px < width - 1) queue.add(p + 1);
            if (p >= width) queue.add(p - width);
            if (p < width * (height - 1)) queue.add(p + width);
        }
        // All pixels are written back at once; the caller's invalidate then shows the change.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    public void color_picker(View view) {
        ColorPickerDialogBuilder
                .with(this)
                .setTitle("Choose color")
                .initialColor(currentcolor)
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        // Only OK changes the colour. It applies to the next fill, and areas
                        // already filled keep theirs.
                        currentcolor = selectedColor;
                    }
                })
                .build()
                .show();
    }

    public void save(View view) {
        File dir = new File(Environment.getExternalStorageDirectory(), "MarathiBarakhadi/PaintingImages");
        dir.mkdirs();
        // The millisecond time stamp gives each save a new file name.
        File file = new File(dir, "painting_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value has no effect and filled areas keep their
            // exact colours.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            Toast.makeText(this, "चित्र जतन केले", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, "चित्र जतन झाले नाही", Toast.LENGTH_SHORT).show();
        }
    }

    public void gallery(View view) {
        startActivity(new Intent(this, ImageGalleryActivity.class));
    }
}
