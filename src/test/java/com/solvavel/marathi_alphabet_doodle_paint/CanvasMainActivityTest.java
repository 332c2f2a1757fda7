/*
 * Robolectric tests of the letter tracing screen, driven as a user would drive it. Each test opens
 * Grid_Activity, taps a letter cell and starts CanvasMainActivity from the intent that tap sends.
 * It then reads the forms strip, the shown letter, the drawing board's pixels and the media
 * players. Every MediaPlayer created is recorded, so a test can ask which sound is playing and
 * whether all players were released after destroy. Native graphics mode lets drawing into a bitmap
 * produce real pixels for the stroke and colour checks.
 */
package com.solvavel.marathi_alphabet_doodle_paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CanvasMainActivityTest {

    /**
     * Filled by the create listener, in creation order, for the whole test.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void recordPlayers() {
        // An asset sound is told by its place in the package, whatever descriptor opened it.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset at " + offset);
        // Every source reports a one-second duration, so preparing any file the screen opens
        // succeeds.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    private long unreleased() {
        // A player counts as released once its shadow state is END.
        return players.stream().filter(p -> shadowOf(p).getState() != ShadowMediaPlayer.State.END).count();
    }

    /** Taps the letter's cell in Grid_Activity and starts the screen it asks for. */
    private ActivityController<CanvasMainActivity> openLetter(int cell, String letter) {
        Grid_Activity grid = Robolectric.buildActivity(Grid_Activity.class).setup().get();
        GridView gridView = (GridView) grid.findViewById(R.id.gridview);
        // The grid must hold 35 letters. Cells are then taken from the laid-out children by index,
        // so only cells on screen can be tapped.
        assertEquals(35, gridView.getAdapter().getCount());
        View cellView = gridView.getChildAt(cell);
        assertEquals(letter, ((TextView) cellView.findViewById(R.id.canvas_letter_text)).getText().toString());
        gridView.performItemClick(cellView, cell, cell);
        // The letter choice reaches the next screen only through this intent, which that screen is
        // built from.
        Intent intent = shadowOf(grid).getNextStartedActivity();
        return Robolectric.buildActivity(CanvasMainActivity.class, intent).setup();
    }

    private TextView form(CanvasMainActivity activity, int i) {
        RecyclerView strip = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // Scrolls first and idles the main looper so the row is laid out; otherwise
        // findViewHolderForAdapterPosition returns null for a row off screen.
        strip.scrollToPosition(i);
        shadowOf(Looper.getMainLooper()).idle();
        return (TextView) strip.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.barakhadi_text);
    }

    private List<String> forms(CanvasMainActivity activity) {
        List<String> forms = new ArrayList<>();
        int count = ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            forms.add(form(activity, i).getText().toString());
        }
        return forms;
    }

    private String shown(CanvasMainActivity activity) {
        return ((TextView) activity.findViewById(R.id.dotted_img)).getText().toString();
    }

    private DataSource asset(String path) throws Exception {
        // Its descriptor differs from the one the screen opens. It still equals the screen's
        // source because the transform set in recordPlayers keeps only the offset.
        AssetFileDescriptor afd = RuntimeEnvironment.getApplication().getAssets().openFd(path);
        return DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
    }

    private DataSource raw(int id) {
        return DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(
                "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + id));
    }

    private boolean playing(DataSource source) {
        for (MediaPlayer player : players) {
            // The same source alone is not enough: a player that has stopped must not count.
            if (source.equals(shadowOf(player).getDataSource()) && player.isPlaying()) {
                return true;
            }
        }
        return false;
    }

    private void tap(CanvasMainActivity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Clicks the first view whose text matches, so a label must be unique on screen to hit the
        // intended button.
        found.get(0).performClick();
    }

    private DrawView board(CanvasMainActivity activity) {
        return (DrawView) activity.findViewById(R.id.signature_canvas);
    }

    /** A finger stroke across the board at height y. */
    private void stroke(DrawView board, float y) {
        float[] xs = {10, board.getWidth() / 2f, board.getWidth() - 10};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // Three events run at one height from x = 10 across to width - 10, 10 ms apart. Down
            // starts a path, and move and up extend it.
            board.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, actions[i], xs[i], y, 0));
        }
    }

    private Bitmap drawn(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Height of the stroke crossing column x (pixels at least half opaque). */
    private int thickness(DrawView board, int x) {
        Bitmap bitmap = drawn(board);
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            // Counts only pixels more than half opaque, which leaves out the faint anti-aliased
            // edges of the stroke.
            count += Color.alpha(bitmap.getPixel(x, y)) > 127 ? 1 : 0;
        }
        return count;
    }

    @Test
    public void letterFromTheGridShowsItsFormsPlaysTheFirstAndTakesAStroke() throws Exception {
        ActivityController<CanvasMainActivity> controller = openLetter(0, "अ");
        CanvasMainActivity activity = controller.get();
        assertEquals("अ", shown(activity));
        assertEquals(Arrays.asList("अ", "आ", "इ", "ई", "उ", "ऊ", "ए", "ऐ", "ओ", "औ", "अं", "अः"), forms(activity));
        assertTrue(playing(asset("aaa/01.mp3")));

        DrawView board = board(activity);
        stroke(board, 100);
        // The stroke shows on the board as the window draws it.
        int[] at = new int[2];
        board.getLocationInWindow(at);
        // Draws the whole window, so the check sees the board as composed over the letter behind
        // it, not the board alone.
        Bitmap window = drawn(activity.getWindow().getDecorView());
        // x + 20 lies on the stroke, 10 pixels from its start. y + 150 is 50 pixels below its
        // middle, beyond half the default 35 pixel width.
        assertEquals(Color.WHITE, window.getPixel(at[0] + 20, at[1] + 100));
        assertNotEquals(Color.WHITE, window.getPixel(at[0] + 20, at[1] + 150));

        controller.pause();
        // Pausing the screen finishes it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anotherLetterHasItsOwnFormsAndAFormTapShowsPlaysAndClears() throws Exception {
        CanvasMainActivity activity = openLetter(7, "ज").get();
        assertEquals(Arrays.asList("ज", "जा", "जि", "जी", "जु", "जू", "जे", "जै", "जो", "जौ", "जं", "जः"), forms(activity));
        DrawView board = board(activity);
        stroke(board, 100);

        form(activity, 10).performClick();
        assertEquals("जं", shown(activity));
        // Form 10 is the eleventh in the strip, so its sound is file 11, and the first form's
        // sound must have stopped.
        assertTrue(playing(asset("g/11.mp3")));
        assertFalse(playing(asset("g/01.mp3")));
        // Choosing a form also empties the board.
        assertEquals(0, Color.alpha(drawn(board).getPixel(board.getWidth() / 2, 100)));
    }

    @Test
    public void eraserRubsOutThenBrushDrawsAgainAndClearEmpties() {
        ActivityController<CanvasMainActivity> controller = openLetter(1, "क");
        CanvasMainActivity activity = controller.get();
        DrawView board = board(activity);
        int x = board.getWidth() / 2;
        stroke(board, 100);
        stroke(board, 200);
        tap(activity, "खोडरबर");
        stroke(board, 100);
        // The eraser stroke clears the white stroke under it to full transparency, while the
        // stroke at 200 stays.
        assertEquals(0, Color.alpha(drawn(board).getPixel(x, 100)));
        assertEquals(Color.WHITE, drawn(board).getPixel(x, 200));

        tap(activity, "ब्रश");
        stroke(board, 100);
        // The brush goes back to normal drawing in the same white colour.
        assertEquals(Color.WHITE, drawn(board).getPixel(x, 100));

        tap(activity, "पुसा");
        assertEquals(0, thickness(board, x));
        controller.pause().stop().destroy();
        // Destroying the screen must release every player it created.
        assertEquals(0, unreleased());
    }

    @Test
    public void chosenColourAndSizeDrawTheNextStrokes() {
        CanvasMainActivity activity = openLetter(2, "ख").get();
        DrawView board = board(activity);
        int x = board.getWidth() / 2;
        // OK with no swatch tapped keeps the colour the picker shows marked: white.
        tap(activity, "रंग");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the looper so the picker's result reaches the screen before the next stroke.
        shadowOf(Looper.getMainLooper()).idle();
        stroke(board, 60);

        tap(activity, "रंग");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The swatches sit in the dialog's custom view; the first swatch of its first row draws
        // red, as the assertion below shows.
        ViewGroup swatches = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        ((ViewGroup) swatches.getChildAt(0)).getChildAt(0).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        stroke(board, 200);
        assertEquals(Color.RED, drawn(board).getPixel(x, 200));
        // The earlier white stroke keeps its colour, since each stroke keeps its own paint.
        assertEquals(Color.WHITE, drawn(board).getPixel(x, 60));

        tap(activity, "जाडी");
        SeekBar seekBar = (SeekBar) activity.findViewById(R.id.seekBar1);
        assertEquals(View.VISIBLE, seekBar.getVisibility());
        seekBar.setProgress(60);
        // Emptying the board first leaves the new stroke alone in column x, so thickness measures
        // only that stroke; red stays the chosen colour.
        tap(activity, "पुसा");
        stroke(board, 150);
        // A seek bar value of 60 gives a 60 pixel stroke, within one pixel for the anti-aliased
        // edges.
        assertEquals(60, thickness(board, x), 1);
        assertEquals(Color.RED, drawn(board).getPixel(x, 150));
    }

    @Test
    public void animalButtonsPlayTheirSoundAfterTheAnimation() {
        ActivityController<CanvasMainActivity> controller = openLetter(0, "अ");
        CanvasMainActivity activity = controller.get();
        String[] buttons = {"कुत्रा", "मांजर", "गाय"};
        int[] sounds = {R.raw.dog, R.raw.cat, R.raw.cow_new};
        for (int i = 0; i < 3; i++) {
            tap(activity, buttons[i]);
            // The sound is not yet playing right after the tap; it starts once 300 ms of the
            // animation have passed.
            assertFalse(playing(raw(sounds[i])));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            assertTrue(playing(raw(sounds[i])));
        }
        controller.pause().stop().destroy();
        assertEquals(0, unreleased());
    }
}
