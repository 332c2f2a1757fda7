/*
 * A Robolectric test of the launcher screen: its two pages of category buttons, the page
 * indicator, the arrow buttons, and the screen each button starts. The page helper finds the
 * visible copy of a button among the pager's pages. The opened helper taps that button and reads
 * the started activity's class name. The single test goes through the buttons of the first page,
 * moves right and then left with the arrows, and checks the arrows' visibility and the current
 * item after each move.
 */
package com.solvavel.marathi_alphabet_doodle_paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import pojo.DevgharActivity;

@RunWith(RobolectricTestRunner.class)
public class MainAppLauncherActivityTest {

    /** The page whose button with this id is shown. */
    private View page(ViewPager pager, int buttonId) {
        // Walks the pager's made pages and returns the first button with this id that is VISIBLE.
        // It returns the button view itself, which is what opened taps.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(buttonId);
            if (button.getVisibility() == View.VISIBLE) {
                return button;
            }
        }
        throw new AssertionError("no page shows button " + buttonId);
    }

    private String opened(View button) {
        button.performClick();
        // Advancing 999 ms and finding nothing started, then 1 ms more and finding a start, pins
        // the launch delay to exactly 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        // getNextStartedActivity removes the intent from the queue, so the next call to opened
        // sees only its own start.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent.getComponent().getClassName();
    }

    @Test
    public void twoPagesOfButtonsOpenEachPart() {
        MainAppLauncherActivity activity = Robolectric.buildActivity(MainAppLauncherActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.myviewpager);
        View left = activity.findViewById(R.id.left_btn);
        View right = activity.findViewById(R.id.right_btn);
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.indicator)).getChildCount());
        assertEquals(View.GONE, left.getVisibility());
        // The first log line under the Tracker tag must name the screen "DevgharActivity Scene".
        assertTrue(ShadowLog.getLogsForTag("Tracker").get(0).msg.contains("screen=DevgharActivity Scene"));

        // The Marathi, Maths and Games buttons are expected on the first page, so these taps come
        // before any arrow is pressed.
        assertEquals(MainActivity.class.getName(), opened(page(pager, R.id.btnMarathi)));
        assertEquals(MathsActivity.class.getName(), opened(page(pager, R.id.btnMaths)));
        assertEquals(GamesActivity.class.getName(), opened(page(pager, R.id.btnGames)));

        right.performClick();
        // idle() runs the main looper's pending tasks, so the page change has completed before the
        // current item is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, left.getVisibility());
        assertEquals(View.GONE, right.getVisibility());
        assertEquals(PaintingImageGalleryActivity.class.getName(), opened(page(pager, R.id.btnColoring)));
        assertEquals(DevgharActivity.class.getName(), opened(page(pager, R.id.btnDevghar)));

        left.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.VISIBLE, right.getVisibility());
    }
}
