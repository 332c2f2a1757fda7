package com.solvavel.marathi_alphabet_doodle_paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.Socket;
import java.time.Duration;

/** The promoted apps of the local Firebase server (stubs/firebase-server, seed.json). */
@RunWith(RobolectricTestRunner.class)
public class PromotedAppsTest {

    /**
     * Set by startServer and destroyed by stopServer, so both tests share one server process.
     */
    private static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Output and errors are discarded rather than piped, so no unread pipe can fill up and
        // stall the node process.
        server = new ProcessBuilder("node", "node_modules/firebase-server/bin/firebase-server.js",
                "-p", "5000", "-a", "127.0.0.1", "-n", "127.0.0.1:5000", "-f", "seed.json")
                .directory(new File("stubs/firebase-server"))
                .redirectOutput(ProcessBuilder.Redirect.DISCARD)
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        // Tries up to 201 times, 50 ms apart, which is about 10 s. A connect that succeeds means
        // the server listens and the method returns at once. It fails early if the process has
        // already exited.
        for (int i = 0; ; i++) {
            try (Socket socket = new Socket("127.0.0.1", 5000)) {
                return;
            } catch (Exception e) {
                if (i == 200 || !server.isAlive()) {
                    throw new AssertionError("the local Firebase server did not start", e);
                }
                Thread.sleep(50);
            }
        }
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    @After
    public void clearPicasso() throws Exception {
        // Picasso keeps its instance in a private static field named singleton. Setting it to null
        // makes the next test create a new instance for its own application instead of reusing the
        // ended test's one.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    /**
     * Starts the launcher and waits until the server's list reached its grid. The client keeps its
     * connection across tests and backs off up to about 30 s after earlier launchers found no server.
     */
    private GridView launcherGrid() throws InterruptedException {
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.grid_view);
        // Each round runs 20 ms of main-looper time and also sleeps 20 ms of real time, so the
        // client's network threads can deliver data. 3000 rounds give about 60 s of each clock,
        // which is above the 30 s back-off. The loop stops once an adapter is set and at least one
        // cell is laid out.
        for (int i = 0; i < 3000 && (grid.getAdapter() == null || grid.getChildCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertNotNull("no list from the local Firebase server", grid.getAdapter());
        return grid;
    }

    private void tap(GridView grid, int position) {
        // getChildAt counts from the first visible cell, which here is position 0 because the grid
        // is never scrolled.
        grid.performItemClick(grid.getChildAt(position), position, grid.getItemIdAtPosition(position));
    }

    @Test
    public void listsTheAppsNotInstalledNewestFirstAndOpensTheStoreLink() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.solvavel.hindi_varnamala";
        // The package manager now reports this app as installed. The test expects it left out of
        // the grid, which then holds two entries.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);

        GridView grid = launcherGrid();
        assertEquals(2, grid.getCount());
        assertEquals("Kids Maths", grid.getItemAtPosition(0));
        assertEquals("English Alphabet", grid.getItemAtPosition(1));
        ImageView image = (ImageView) grid.getChildAt(0).findViewById(R.id.imageView);
        // Up to 100 rounds of 100 ms looper time plus a 20 ms real sleep, so Picasso's background
        // load can post its result.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertNotNull("the seed's picture did not load", image.getDrawable());

        tap(grid, 0);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // %3D is the URL-encoded '=', so the referrer carries utm_source=marathi_barakhadi.
        assertEquals("https://play.google.com/store/apps/details?id=com.solvavel.kids_maths"
                + "&referrer=utm_source%3Dmarathi_barakhadi", intent.getDataString());
        assertTrue(ShadowLog.getLogsForTag("FlurryAgent").get(0).msg.contains("App=Kids Maths"));
    }

    @Test
    public void toastsWhenNothingCanOpenTheLink() throws Exception {
        // With checkActivities on, startActivity throws ActivityNotFoundException when nothing
        // resolves the intent. The app must catch it and show the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        GridView grid = launcherGrid();
        tap(grid, 0);
        assertEquals(" Sorry, Not able to open!", ShadowToast.getTextOfLatestToast());
    }
}
