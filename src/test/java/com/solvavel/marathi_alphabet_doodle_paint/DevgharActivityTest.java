/*
 * Drives the Devghar scene under Robolectric by turning button centres into touch events on the
 * scene's view, moving the main looper clock forward, and reading private fields of
 * DevgharActivity by reflection to check the picture, the music, the falling flowers, the aarti
 * diya, the bell and the bulb. Each test reopens the scene through open(), which destroys the
 * previous activity first, so a choice kept between openings (the picture, the mute) is seen in a
 * fresh activity. Every media player reports a one-second length and its shadow is recorded, so
 * tests can count players not yet released and see tracks end or loop.
 */
package com.solvavel.marathi_alphabet_doodle_paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import pojo.DevgharActivity;

@RunWith(RobolectricTestRunner.class)
public class DevgharActivityTest {

    // Buttons in camera units (480x800): the centre of each 65x80 button.
    private static final float LEFT = 30, RIGHT = 445, ROW1 = 255, ROW2 = 350, ROW3 = 445;

    /**
     * Kept between calls so open() can destroy the previous activity before building the next; two
     * live scenes would both hold players and music.
     */
    private ActivityController<DevgharActivity> controller;
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void mediaPlays() {
        // Each data source reports a length of 1000 ms and no preparation delay, so a track
        // completes after one second of looper time; the two-second idles rely on this to show
        // looping or a finished bell.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /** Opens the scene with the intent the main menu's Devghar button builds. */
    private DevgharActivity open() {
        // Null on the first call of each test, so nothing is torn down then.
        if (controller != null) {
            // Pause, stop and destroy follow the real lifecycle order, so the old scene stops and
            // releases its music before the new one opens.
            controller.pause().stop().destroy();
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DevgharActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setup() runs create, start and resume; visible() attaches the window so the content view
        // is laid out and has the size tap() scales by.
        controller = Robolectric.buildActivity(DevgharActivity.class, intent).setup().visible();
        return controller.get();
    }

    private void tap(DevgharActivity activity, float x, float y) {
        // Touches go to the first child of the content frame, the scene's own view.
        View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Scales camera units to pixels, e.g. on a 960x1600 view the point (445, 255) becomes
        // (890, 510); on a 480x800 view it is unchanged.
        float px = x * view.getWidth() / 480, py = y * view.getHeight() / 800;
        long now = SystemClock.uptimeMillis();
        // Down and up carry the same time and point, so the scene sees a single tap at one spot.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, px, py, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, px, py, 0));
    }

    private void idle(long ms) {
        // Runs every task due within the given time on the paused main looper, moving its clock
        // forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * T comes from the caller's target type; a field of another type throws ClassCastException
     * only where the result is assigned or unboxed.
     */
    @SuppressWarnings("unchecked")
    private <T> T field(DevgharActivity activity, String name) throws Exception {
        // getDeclaredField finds only fields declared in DevgharActivity itself, not inherited
        // ones.
        Field field = DevgharActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(activity);
    }

    private boolean playing(DevgharActivity activity, String music) throws Exception {
        // The explicit type argument is needed because the result is used at once rather than
        // assigned.
        return this.<Music>field(activity, music).isPlaying();
    }

    @Test
    public void pictureButtonSwitchesPictureAndMusicAndKeepsTheChoice() throws Exception {
        DevgharActivity activity = open();
        assertEquals(0, (int) field(activity, "imageIndex"));
        assertTrue(playing(activity, "backgroundMusic_ganpati"));

        // The right button of the first row switches from picture 0 to picture 1 and stops the
        // first track.
        tap(activity, RIGHT, ROW1);
        assertEquals(1, (int) field(activity, "imageIndex"));
        assertFalse(playing(activity, "backgroundMusic_ganpati"));
        // Only the two tracks and the bell hold a player.
        assertEquals(3, players.stream().filter(p -> p.getState() != ShadowMediaPlayer.State.END).count());
        // The new track loops past its one-second length.
        idle(2000);
        assertTrue(playing(activity, "backgroundMusic_saraswati"));
        // Pausing the activity must stop the track, and resuming must start it again.
        controller.pause();
        assertFalse(playing(activity, "backgroundMusic_saraswati"));
        controller.resume();
        assertTrue(playing(activity, "backgroundMusic_saraswati"));

        // A fresh activity starts on the picture chosen before, with only its track playing.
        activity = open();
        assertEquals(1, (int) field(activity, "imageIndex"));
        assertTrue(playing(activity, "backgroundMusic_saraswati"));
        assertFalse(playing(activity, "backgroundMusic_ganpati"));
        // A second switch returns to index 0 and its track.
        tap(activity, RIGHT, ROW1);
        assertEquals(0, (int) field(activity, "imageIndex"));
        assertTrue(playing(activity, "backgroundMusic_ganpati"));
    }

    @Test
    public void muteIsKeptAcrossRestartsAndUnmutePlaysTheChosenPicturesMusic() throws Exception {
        DevgharActivity activity = open();
        // The left button of the first row mutes.
        tap(activity, LEFT, ROW1);
        assertFalse(playing(activity, "backgroundMusic_ganpati"));

        activity = open();
        // Two seconds of looper time show that no track starts later on its own while muted.
        idle(2000);
        assertFalse(playing(activity, "backgroundMusic_ganpati"));
        tap(activity, RIGHT, ROW1);
        // Switching the picture while muted leaves the new track silent.
        assertFalse(playing(activity, "backgroundMusic_saraswati"));
        // Unmuting plays the track of the picture now chosen, not the first one.
        tap(activity, LEFT, ROW1);
        assertTrue(playing(activity, "backgroundMusic_saraswati"));
        idle(2000);
        assertTrue(playing(activity, "backgroundMusic_saraswati"));

        // The unmuted state is kept into the next opening as well.
        activity = open();
        assertTrue(playing(activity, "backgroundMusic_saraswati"));
    }

    @Test
    public void flowersFallOneEachHalfSecondUpToFifteenThenTheButtonWorksAgain() throws Exception {
        DevgharActivity activity = open();
        // The left button of the third row starts the flowers; at one per half second, 3250 ms
        // yields six, the extra 250 ms keeping the check clear of a boundary.
        tap(activity, LEFT, ROW3);
        idle(3250);
        List<Sprite> flowers = field(activity, "flowerList");
        assertEquals(6, flowers.size());
        tap(activity, LEFT, ROW3);
        // Identity check: a tap while flowers are still falling leaves the same list in place
        // rather than starting a new one.
        assertTrue(flowers == field(activity, "flowerList"));

        // By now 12250 ms have passed, enough for all fifteen flowers.
        idle(9000);
        assertEquals(15, flowers.size());
        for (Sprite flower : flowers) {
            // Every flower rests at y = 800 - 50 - 255 = 495, checked within 0.01.
            assertEquals(800 - 50 - 255, flower.getY(), 0.01f);
        }
        // After fifteen the button works again, and half a second later a new list holds one
        // flower.
        tap(activity, LEFT, ROW3);
        idle(500);
        // The field is read again because the list has been replaced.
        assertEquals(1, this.<List<Sprite>>field(activity, "flowerList").size());
    }

    @Test
    public void diyaCirclesTheAartiPlateTwiceThenCanStartAgain() throws Exception {
        DevgharActivity activity = open();
        // The right button of the second row starts the aarti; after 3250 ms one circle has been
        // counted.
        tap(activity, RIGHT, ROW2);
        idle(3250);
        assertEquals(1, (int) field(activity, "counter"));
        assertTrue((Boolean) field(activity, "isAarti"));
        // Three more seconds complete the second circle; the counter returns to 0 and the aarti
        // ends.
        idle(3000);
        assertEquals(0, (int) field(activity, "counter"));
        assertFalse((Boolean) field(activity, "isAarti"));
        // Once finished, the same button starts it again.
        tap(activity, RIGHT, ROW2);
        assertTrue((Boolean) field(activity, "isAarti"));
    }

    @Test
    public void bellRingsUntilItsSoundEndsAndBulbDarkensAndLightens() throws Exception {
        DevgharActivity activity = open();
        // The left button of the second row rings the bell; after 1100 ms its one-second sound has
        // ended, so another tap rings it again.
        tap(activity, LEFT, ROW2);
        assertTrue(playing(activity, "mbellSound"));
        idle(1100);
        assertFalse(playing(activity, "mbellSound"));
        tap(activity, LEFT, ROW2);
        assertTrue(playing(activity, "mbellSound"));

        // The right button of the third row toggles isDark on and then off.
        tap(activity, RIGHT, ROW3);
        assertTrue((Boolean) field(activity, "isDark"));
        tap(activity, RIGHT, ROW3);
        assertFalse((Boolean) field(activity, "isDark"));
    }
}
