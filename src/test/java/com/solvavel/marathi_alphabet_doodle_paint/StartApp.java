/*
 * Resolves the activity that the manifest marks as MAIN/LAUNCHER through the package manager, then
 * builds it with Robolectric and makes it visible. It runs the main looper for about 3 s while
 * real network threads deliver, then prints the visible view tree. print walks the decor view
 * recursively. A text view prints its text; any other view prints only when it has an app id or a
 * content description. Children of views without an app id keep the parent's indent.
 */
package com.solvavel.marathi_alphabet_doodle_paint;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command (not part of the test run): starts the activity that the manifest
 * names as MAIN/LAUNCHER, found through the package manager, and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // setPackage limits resolution to this app's own activities.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        // Makes the intent explicit, so the activity receives the intent a launch would give it.
        main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        Activity activity = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(launcher.activityInfo.name), main).setup().visible().get();
        // Gives the promoted-apps list time to arrive from the local server.
        for (int i = 0; i < 150; i++) {
            // idle() runs only tasks already due, without moving the clock. The 150 sleeps of 20
            // ms give about 3 s of real time.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        System.out.println("Started " + launcher.activityInfo.name + ":");
        print(activity.getWindow().getDecorView(), "  ");
    }

    private void print(View view, String indent) {
        // A view that is not visible hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // App resource ids have 0x7f as their top byte; for example, 0x7f0a0012 >>> 24 is 0x7f.
        // Framework and generated ids are left unnamed.
        String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f
                ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        if (view instanceof TextView) {
            System.out.println(indent + view.getClass().getSimpleName() + id + ": " + ((TextView) view).getText());
        } else if (!id.isEmpty() || view.getContentDescription() != null) {
            System.out.println(indent + view.getClass().getSimpleName() + id
                    + (view.getContentDescription() != null ? ": " + view.getContentDescription() : ""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Indent grows only under views that printed an id, so the output stays flat
                // through anonymous layouts.
                print(((ViewGroup) view).getChildAt(i), indent + (id.isEmpty() ? "" : "  "));
            }
        }
    }
}
