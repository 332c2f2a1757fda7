package com.solvavel.marathi_alphabet_doodle_paint;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Turns pages over around their vertical axis: the leaving page rotates away and the coming page
 * rotates in, each shown only while it faces the viewer.
 */
public class FlipHorizontalTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        float rotation = 180f * position;
        // Keeps both pages in place so the flip happens on the spot instead of sliding.
        page.setTranslationX(-page.getWidth() * position);
        page.setRotationY(rotation);
        page.setAlpha(rotation > 90f || rotation < -90f ? 0f : 1f);
    }
}
