/*
 * Tests the memory game reached from GamesActivity, colouring in FloodFillActivity reached from
 * PaintingImageGalleryActivity, and ImageGalleryActivity with its share and delete options.
 * Screens are chained by taking the intent the previous activity started and building the next
 * activity from it, so each test follows the same route a user would. Views are found by text or
 * tag with a depth-first search and clicked, and the main looper is moved forward so delayed card
 * flips, dialogs and starts happen. Media players report a one-second length and are recorded so a
 * test can count those still unreleased, and Picasso's static instance is cleared after each test.
 */
package com.solvavel.marathi_alphabet_doodle_paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import dialogs.CongratsDialog;

/** Memory game, colouring and the painting gallery. */
@RunWith(RobolectricTestRunner.class)
public class GamesPaintingGalleryTest {

    /**
     * Every media player shadow created during the test; unreleased() counts those not yet in the
     * END state.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void sounds() {
        // Each sound reports a 1000 ms length and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    private long unreleased() {
        return players.stream().filter(p -> p.getState() != ShadowMediaPlayer.State.END).count();
    }

    @After
    public void clearPicasso() throws Exception {
        // Picasso keeps one static instance built from the first context it is given; clearing the
        // field makes the next test build a new one for its own application.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private Intent started() {
        // Takes the oldest activity start the application recorded and removes it from the queue;
        // it gives null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The first view under root whose text or tag equals what. */
    private View find(View root, Object what) {
        // The tag is compared first, so an Integer such as Color.CYAN matches a tag; && binds
        // tighter than ||, so only a TextView is compared by its text.
        if (what.equals(root.getTag()) || root instanceof TextView && what.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // Depth-first in child order, so the first match wins; a view that is not a ViewGroup
        // skips the loop and yields null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), what);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void click(Activity activity, String text) {
        // A text that matches no view throws NullPointerException here; the short idle lets work
        // posted by the click run.
        find(activity.getWindow().getDecorView(), text).performClick();
        idle(10);
    }

    // ---- memory game

    private ActivityController<MemoryGameActivity> memoryGameController() {
        GamesActivity games = Robolectric.buildActivity(GamesActivity.class).setup().get();
        games.findViewById(R.id.btnMemoryGame).performClick();
        // The idle lets any start posted by the click run before the intent is taken.
        idle(1000);
        return Robolectric.buildActivity(MemoryGameActivity.class, started()).setup().visible();
    }

    private MemoryGameActivity memoryGame() {
        return memoryGameController().get();
    }

    private void tap(MemoryGameActivity game, int position) {
        // The position is passed as both the item position and its id.
        game.gridView.performItemClick(game.gridView.getChildAt(position), position, position);
    }

    private boolean faceUp(MemoryGameActivity game, int position) {
        // Child 1 of the card's flipper is its face; child 0 is its back.
        return ((ViewFlipper) game.gridView.getChildAt(position).findViewById(R.id.flipper1)).getDisplayedChild() == 1;
    }

    /**
     * Scans all sixteen cards for another one whose image is equal (pair true) or different (pair
     * false) to the given card's; finding none fails the test.
     */
    private int other(MemoryGameActivity game, int position, boolean pair) {
        for (int j = 0; j < 16; j++) {
            if (j != position && game.gameImages.get(j).equals(game.gameImages.get(position)) == pair) {
                return j;
            }
        }
        throw new AssertionError();
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Finds all pairs, first with one miss when asked. */
    private void play(MemoryGameActivity game, boolean miss) {
        // Skips cards already matched in containerGridPosition; each pair costs two taps, so eight
        // pairs give a score of 16 and one miss adds two more, 18.
        for (int p = 0; p < 16; p++) {
            if (!game.containerGridPosition.contains(p)) {
                if (miss) {
                    tap(game, p);
                    tap(game, other(game, p, false));
                    // The wait lets the two unmatched cards turn back before the next taps.
                    idle(1500);
                    miss = false;
                }
                tap(game, p);
                tap(game, other(game, p, true));
                idle(1500);
            }
        }
    }

    @Test
    public void memoryGameFromGamesMenuDealsEightPairsAndCongratulatesAWin() {
        MemoryGameActivity game = memoryGame();
        // Sixteen cards hold eight distinct images, each exactly twice.
        assertEquals(16, game.gridView.getChildCount());
        assertEquals(8, new HashSet<>(game.gameImages).size());
        for (Integer image : game.gameImages) {
            assertEquals(2, Collections.frequency(game.gameImages, image));
        }
        assertEquals("Best Score : 0", text(game, R.id.bestTapText));

        play(game, false);
        assertEquals("Score : 16", text(game, R.id.tapText));
        // Half a second after the last pair the congratulations dialog is shown under the tag
        // "dialog".
        idle(500);
        CongratsDialog congrats = (CongratsDialog) game.getFragmentManager().findFragmentByTag("dialog");
        String praise = ((TextView) congrats.getDialog().findViewById(R.id.dialog_text)).getText().toString();
        assertTrue(Arrays.asList(game.getResources().getStringArray(R.array.right_ans)).contains(praise));

        Dialog shown = congrats.getDialog();
        // After the dialog closes the game resets: score 0, best 16, no cards matched or face up,
        // and at most one player left unreleased.
        idle(2500);
        assertFalse(shown.isShowing());
        assertEquals("Score : 0", text(game, R.id.tapText));
        assertEquals("Best Score : 16", text(game, R.id.bestTapText));
        assertTrue(unreleased() <= 1);
        assertTrue(game.containerGridPosition.isEmpty());
        for (int p = 0; p < 16; p++) {
            assertFalse(faceUp(game, p));
        }
    }

    @Test
    public void leavingRightAfterTheLastPairOrDuringTheCongratsIsSafe() {
        ActivityController<MemoryGameActivity> left = memoryGameController();
        play(left.get(), false);
        // Destroying the game just after the last pair and then letting its delayed work run must
        // leave every player released.
        left.pause().stop().destroy();
        idle(3000);
        assertEquals(0, unreleased());

        ActivityController<MemoryGameActivity> home = memoryGameController();
        play(home.get(), false);
        // Saving state and stopping, as the home button does, still lets the delayed reset clear
        // the score.
        home.pause().saveInstanceState(new android.os.Bundle()).stop();
        idle(3000);
        assertEquals("Score : 0", text(home.get(), R.id.tapText));

        // Back finishes the game at once, but a device destroys it only later.
        MemoryGameActivity back = memoryGame();
        play(back, false);
        // Back finishes the game; three seconds later no congratulations dialog has been added to
        // it.
        back.onBackPressed();
        idle(3000);
        assertNull(back.getFragmentManager().findFragmentByTag("dialog"));
    }

    @Test
    public void aMissTurnsBackAfterOneAndAHalfSecondsAndAMatchStays() {
        MemoryGameActivity game = memoryGame();
        int miss = other(game, 0, false);
        tap(game, 0);
        tap(game, miss);
        // A third card tapped while two unmatched cards are face up is ignored: the score stays 2.
        tap(game, other(game, 0, true));
        assertEquals("Score : 2", text(game, R.id.tapText));
        // Each frame the cards' pictures ask for moves the test clock on by 15 ms, and the
        // pictures arrive from Picasso's threads at no fixed time, so the checks keep a margin.
        idle(1000);
        // Both missed cards are still up at one second and down by one and a half.
        assertTrue(faceUp(game, 0) && faceUp(game, miss));
        idle(500);
        assertFalse(faceUp(game, 0) || faceUp(game, miss));

        tap(game, 0);
        tap(game, other(game, 0, true));
        idle(1500);
        // Tapping an already matched card leaves it face up but still counts, so the score is 2 +
        // 2 + 1 = 5.
        tap(game, 0);
        assertTrue(faceUp(game, 0) && faceUp(game, other(game, 0, true)));
        assertEquals("Score : 5", text(game, R.id.tapText));
    }

    @Test
    public void theBestCountOnlyFallsAndIsKeptAcrossRestarts() {
        MemoryGameActivity first = memoryGame();
        // A game with one miss takes 18 taps, which becomes the best.
        play(first, true);
        idle(3000);
        assertEquals("Best Score : 18", text(first, R.id.bestTapText));

        MemoryGameActivity again = memoryGame();
        // The best is kept into a new game; a perfect 16 lowers it and a later 18 does not raise
        // it.
        assertEquals("Best Score : 18", text(again, R.id.bestTapText));
        play(again, false);
        idle(3000);
        assertEquals("Best Score : 16", text(again, R.id.bestTapText));
        play(again, true);
        idle(3000);
        assertEquals("Best Score : 16", text(again, R.id.bestTapText));
    }

    // ---- colouring and gallery

    private File paintings() {
        // Paintings are saved in this folder under external storage.
        return new File(Environment.getExternalStorageDirectory(), "MarathiBarakhadi/PaintingImages");
    }

    private FloodFillActivity colouring(int position) {
        // The picker offers 25 pictures; clicking one records the start of FloodFillActivity,
        // which is then built from that intent.
        PaintingImageGalleryActivity picker = Robolectric.buildActivity(PaintingImageGalleryActivity.class).setup().visible().get();
        GridView grid = (GridView) picker.findViewById(R.id.gridImgList);
        assertEquals(25, grid.getAdapter().getCount());
        grid.performItemClick(grid.getChildAt(position), position, position);
        return Robolectric.buildActivity(FloodFillActivity.class, started()).setup().visible().get();
    }

    @Test
    public void colouringFillsTheTouchedAreaWithTheChosenColourAndSavesIt() {
        FloodFillActivity fill = colouring(6);
        click(fill, "रंग");
        // The button opens a colour dialog; the swatch is found by its tag, and the positive
        // button confirms the choice.
        Dialog picker = ShadowDialog.getLatestDialog();
        find(picker.getWindow().getDecorView(), Color.CYAN).performClick();
        ((android.app.AlertDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);

        ImageView image = (ImageView) fill.findViewById(R.id.fill_image);
        // Maps bitmap pixel (60, 60) through the image matrix into view coordinates, so the touch
        // lands on that pixel whatever the image's scaling.
        float[] centre = {60, 60};
        image.getImageMatrix().mapPoints(centre);
        long now = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, centre[0], centre[1], 0));
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, centre[0], centre[1], 0));
        // The touched area turns cyan while the corner stays white, so the fill did not spread
        // there.
        assertEquals(Color.CYAN, fill.bitmap.getPixel(60, 60));
        assertEquals(Color.WHITE, fill.bitmap.getPixel(0, 0));

        // Saving writes exactly one file, and decoding it shows the cyan area was kept.
        click(fill, "जतन करा");
        File[] saved = paintings().listFiles();
        assertEquals(1, saved.length);
        Bitmap painting = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(Color.CYAN, painting.getPixel(60, 60));
    }

    @Test
    public void theFillStopsAtTheOutline() {
        FloodFillActivity fill = colouring(0);
        Bitmap picture = fill.bitmap;
        // Filling picture 0 from its centre in red stops at the black line at y = 33, leaving
        // white beyond it at y = 29 and at the corner.
        fill.floodFill(60, 60, Color.RED);
        assertEquals(Color.RED, picture.getPixel(60, 34));
        assertEquals(Color.BLACK, picture.getPixel(60, 33));
        assertEquals(Color.WHITE, picture.getPixel(60, 29));
        assertEquals(Color.WHITE, picture.getPixel(0, 0));

        // Filling from the corner in blue stops at the line at y = 90 and leaves the red inside
        // untouched.
        fill.floodFill(0, 0, Color.BLUE);
        assertEquals(Color.BLUE, picture.getPixel(60, 91));
        assertEquals(Color.BLACK, picture.getPixel(60, 90));
        assertEquals(Color.RED, picture.getPixel(60, 86));
    }

    /** The gallery with the large view of its first painting open. */
    private ImageGalleryActivity gallery(Intent intent) {
        ImageGalleryActivity gallery = Robolectric.buildActivity(ImageGalleryActivity.class, intent).setup().visible().get();
        // The gallery must list exactly one painting; clicking it opens the large view with its
        // options dialog.
        assertEquals(1, gallery.gridView.getAdapter().getCount());
        gallery.gridView.performItemClick(gallery.gridView.getChildAt(0), 0, 0);
        return gallery;
    }

    private void delete(ImageGalleryActivity gallery, int button) {
        // Delete asks for confirmation; the given button of that dialog is then pressed.
        gallery.optionsDialog.findViewById(R.id.delete_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle(10);
    }

    @Test
    public void galleryFromColouringSharesAndDeletesAPaintingAfterConfirmation() {
        FloodFillActivity fill = colouring(3);
        click(fill, "जतन करा");
        click(fill, "माझी चित्रे");
        ImageGalleryActivity gallery = gallery(started());
        File saved = paintings().listFiles()[0];
        gallery.optionsDialog.findViewById(R.id.share_btn).performClick();
        // Sharing starts a chooser whose EXTRA_INTENT is a send intent carrying the saved file's
        // Uri.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.fromFile(saved), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // Confirming deletes the file, empties the grid and closes the options dialog.
        delete(gallery, DialogInterface.BUTTON_POSITIVE);
        assertFalse(saved.exists());
        assertEquals(0, gallery.gridView.getAdapter().getCount());
        assertFalse(gallery.optionsDialog.isShowing());
    }

    @Test
    public void deleteAfterCancelKeepsThePainting() throws Exception {
        // Creates an empty painting file directly, so the gallery opened with no intent has one
        // entry.
        paintings().mkdirs();
        File kept = new File(paintings(), "kept.png");
        new FileOutputStream(kept).close();
        ImageGalleryActivity gallery = gallery(null);
        // Cancelling leaves the file, the grid entry and the options dialog as they were.
        delete(gallery, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(kept.exists());
        assertEquals(1, gallery.gridView.getAdapter().getCount());
        assertTrue(gallery.optionsDialog.isShowing());
    }
}
