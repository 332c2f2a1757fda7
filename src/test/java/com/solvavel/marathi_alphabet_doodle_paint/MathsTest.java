/*
 * Robolectric tests of the maths menu's three areas: the basic-operation quiz, the place-value
 * introduction and quiz, and the number-order introduction and quiz. Each test starts at
 * MathsActivity, taps a button, and follows the started intent into the next screen, so every
 * screen gets the intent the app builds. Every created player is collected. assertPraised matches
 * the congrats dialog's text to the right_ans array and checks that the raw sound at the same
 * position is playing, and unreleased counts players not yet released. away leaves the app and
 * comes back with pause, stop and save, then start and resume, so tests can land inside a pending
 * delay. The grid helpers find answers from the visible cells rather than from the activities'
 * fields.
 */
package com.solvavel.marathi_alphabet_doodle_paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import dialogs.CongratsDialog;

/** Maths menu → basic operations, place value, number order. */
@RunWith(RobolectricTestRunner.class)
public class MathsTest {

    /**
     * Shadows of every MediaPlayer created, in order; tests clear it to count only what a later
     * step creates.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void sounds() {
        // Each sound lasts 1000 ms with no preparation delay, so a praise sound finishes within
        // the waits used below.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Taps the button and starts the screen it asks for, with the intent the app builds. */
    private <T extends Activity> T open(View button, Class<T> screen) {
        return start(button, screen).get();
    }

    private <T extends Activity> ActivityController<T> start(View button, Class<T> screen) {
        button.performClick();
        // One second covers each menu button's launch delay; the intent is then taken off the
        // queue and its target checked.
        idle(1000);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** Home: the screen stops and saves its state, the time passes, and the child comes back. */
    private void away(ActivityController<?> screen, long ms) {
        // The saved Bundle is not reused; the step only takes the activity through the full save
        // path before time passes.
        screen.pause().stop().saveInstanceState(new Bundle());
        idle(ms);
        screen.start().resume();
    }

    private <T extends Activity> T fromMenu(int button, Class<T> screen) {
        // Builds a new MathsActivity on each call, so each test starts from the menu.
        return open(Robolectric.buildActivity(MathsActivity.class).setup().get().findViewById(button), screen);
    }

    /** The congrats dialog shows a praise and the praise's own sound plays. */
    private void assertPraised(Activity activity) {
        // The praise is a CongratsDialog fragment added under the tag "dialog".
        CongratsDialog dialog = (CongratsDialog) activity.getFragmentManager().findFragmentByTag("dialog");
        String text = ((TextView) dialog.getDialog().findViewById(R.id.dialog_text)).getText().toString();
        // n is the praise's position in right_ans, and the raw array below is read at the same
        // position: praise 1 expects are_wa.
        int n = Arrays.asList(activity.getResources().getStringArray(R.array.right_ans)).indexOf(text);
        DataSource sound = DataSource.toDataSource("android.resource://" + activity.getPackageName() + "/"
                + new int[]{R.raw.khup_chaan, R.raw.are_wa, R.raw.apratim}[n]);
        boolean played = false;
        for (ShadowMediaPlayer p : players) {
            // A match needs both the same android.resource data source and the STARTED state; a
            // released or unstarted player does not count.
            played |= sound.equals(p.getDataSource()) && p.getState() == ShadowMediaPlayer.State.STARTED;
        }
        assertTrue(text, played);
    }

    private void assertVibrated() {
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        // The most recent vibration must have lasted 100 ms.
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Texts of the grid's cells that show, in grid order. */
    private String shown(Activity activity, int grid, int textId) {
        GridView view = (GridView) activity.findViewById(grid);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < view.getChildCount(); i++) {
            TextView t = (TextView) view.getChildAt(i).findViewById(textId);
            // isShown also checks the ancestors, so cells hidden by any parent are skipped. Texts
            // are joined with no separator, so the digits 2, 5, 7 and 6 read as one string.
            if (t.isShown()) {
                s.append(t.getText());
            }
        }
        return s.toString();
    }

    /** The cell of the grid whose text view shows this text. */
    private int cell(Activity activity, int grid, int textId, String text) {
        GridView view = (GridView) activity.findViewById(grid);
        for (int i = 0; i < view.getChildCount(); i++) {
            View c = view.getChildAt(i);
            // Only cells that are themselves VISIBLE are matched, and the first match wins.
            if (c.getVisibility() == View.VISIBLE && ((TextView) c.findViewById(textId)).getText().toString().equals(text)) {
                return i;
            }
        }
        throw new AssertionError("no cell shows " + text);
    }

    private void tapAnswer(Activity activity, int position) {
        GridView grid = (GridView) activity.findViewById(R.id.gridView1);
        // The position is passed as both the item position and its id.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    /** The true answer of a question such as "10 / 2 = ?". */
    private static int trueAnswer(String question) {
        // Takes the first "a op b" in the text. For "10 / 2 = ?", a is 10, b is 2 and the operator
        // is "/". Since 10 % 2 is 0, the answer is 5. A division with a remainder fails the
        // assertion.
        Matcher m = Pattern.compile("(\\d+)\\s*([-+*/])\\s*(\\d+)").matcher(question);
        assertTrue(question, m.find());
        int a = Integer.parseInt(m.group(1)), b = Integer.parseInt(m.group(3));
        switch (m.group(2)) {
            case "+": return a + b;
            case "-": return a - b;
            case "*": return a * b;
            default: assertEquals(question, 0, a % b); return a / b;
        }
    }

    private int rightCell(Activity activity) {
        return cell(activity, R.id.gridView1, R.id.textAnswer, String.valueOf(trueAnswer(text(activity, R.id.questionText))));
    }

    /** Taps the true answer of each of the nine questions shown; returns the set's questions. */
    private String solveSet(Activity activity) {
        StringBuilder set = new StringBuilder();
        // Nine questions make a set. After the ninth, the answer grid shows nothing and the
        // question text is empty until the next set.
        for (int q = 0; q < 9; q++) {
            set.append(text(activity, R.id.questionText)).append(';');
            tapAnswer(activity, rightCell(activity));
        }
        assertEquals("", shown(activity, R.id.gridView1, R.id.textAnswer));
        assertEquals("", text(activity, R.id.questionText));
        return set.toString();
    }

    @Test
    public void basicMathsSetEndsInPraiseThenNextSetAndBackShowsTheButtons() {
        BasicMathActivity activity = fromMenu(R.id.btnBasicMath, BasicMathActivity.class);
        // idle(0) runs the tasks the tap posted, so the button row is already hidden when checked.
        activity.findViewById(R.id.btnDivision).performClick();
        idle(0);
        assertEquals(View.GONE, activity.findViewById(R.id.linearButton).getVisibility());
        String first = text(activity, R.id.questionText);
        solveSet(activity);
        // The praise appears 500 ms after the last answer. After 2000 ms more it is gone and a new
        // set is showing.
        idle(500);
        assertPraised(activity);
        idle(2000);
        assertNull(activity.getFragmentManager().findFragmentByTag("dialog"));
        assertFalse(first.equals(text(activity, R.id.questionText)));
        // Called only for its check that the new question has a visible right answer.
        rightCell(activity);
        // Back leaves the quiz: the button row shows again and the fragment container is hidden.
        activity.onBackPressed();
        idle(0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearButton).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fragmentContainer).getVisibility());
    }

    private int unreleased() {
        int n = 0;
        for (ShadowMediaPlayer p : players) {
            n += p.getState() == ShadowMediaPlayer.State.END ? 0 : 1;
        }
        return n;
    }

    /**
     * The four operation buttons, in the order the tests go through them.
     */
    private static final int[] OPERATIONS = {R.id.btnAddition, R.id.btnSubtraction, R.id.btnMultiplication, R.id.btnDivision};

    @Test
    public void everySetOfEachOperationFinishesWithTrueAnswersAndAWrongTapChangesNothing() {
        BasicMathActivity activity = fromMenu(R.id.btnBasicMath, BasicMathActivity.class);
        StringBuilder unreleased = new StringBuilder();
        for (int op : OPERATIONS) {
            // Cleared for each operation, so unreleased() counts only that operation's players.
            players.clear();
            activity.findViewById(op).performClick();
            idle(0);
            String question = text(activity, R.id.questionText);
            // The cell after the right one, wrapping from 8 to 0, so it always holds another
            // answer.
            int wrong = (rightCell(activity) + 1) % 9;
            tapAnswer(activity, wrong);
            // Three seconds after a wrong tap the question is unchanged, the tapped cell still
            // shows, and no praise appears.
            idle(3000);
            assertEquals(question, text(activity, R.id.questionText));
            assertEquals(View.VISIBLE, ((GridView) activity.findViewById(R.id.gridView1)).getChildAt(wrong).getVisibility());
            assertNull(activity.getFragmentManager().findFragmentByTag("dialog"));

            List<String> sets = new ArrayList<>();
            String set;
            // Solves sets until one repeats, waiting 2500 ms between sets for the praise to close.
            // If the sets run A, B, C, D, A, the loop stops at the fifth with 4 stored, which is
            // the least allowed, and never more than 9 may be stored.
            while (!sets.contains(set = solveSet(activity))) {
                sets.add(set);
                idle(2500);
                assertTrue(sets.size() < 10);
            }
            assertTrue(sets.size() >= 4);
            // Lets the last praise close before Back.
            idle(2500);
            activity.onBackPressed();
            idle(0);
            // Appends the operation's count of unreleased players, so "0000" means none for each
            // of the four.
            unreleased.append(unreleased());
        }
        assertEquals("sound players left unreleased per operation", "0000", unreleased.toString());
    }

    /** Home while the praise shows and within its half-second wait; Back within the wait. */
    @Test
    public void leavingAnOperationWithinItsPraiseDelayDoesNotCrash() {
        ActivityController<BasicMathActivity> screen = start(Robolectric.buildActivity(MathsActivity.class).setup().get()
                .findViewById(R.id.btnBasicMath), BasicMathActivity.class);
        BasicMathActivity activity = screen.get();
        for (int op : OPERATIONS) {
            activity.findViewById(op).performClick();
            idle(0);
            solveSet(activity);
            // At 500 ms the praise is showing; the screen is then left for 2000 ms and the dialog
            // must be gone on return.
            idle(500);
            away(screen, 2000);
            assertNull(activity.getFragmentManager().findFragmentByTag("dialog"));
            solveSet(activity);
            // Left straight after the ninth answer, so the away time spans the 500 ms wait before
            // the praise.
            away(screen, 3000);
            solveSet(activity);
            activity.onBackPressed();
            idle(3000);
            assertNull(activity.getFragmentManager().findFragmentByTag("dialog"));
        }
    }

    private String markedPlace(DecimalQuizActivity quiz) {
        GridView number = (GridView) quiz.findViewById(R.id.gridView1);
        for (int i = 0; i < number.getChildCount(); i++) {
            if (number.getChildAt(i).findViewById(R.id.decimal_quiz_mark).getVisibility() == View.VISIBLE) {
                // The marked digit's index is read as an index into type_quiz, so the digit grid
                // and that array share their order.
                return quiz.getResources().getStringArray(R.array.type_quiz)[i];
            }
        }
        throw new AssertionError("no digit marked");
    }

    /** An option button that names (or does not name) this place. */
    private View option(DecimalQuizActivity quiz, String place, boolean naming) {
        GridView options = (GridView) quiz.findViewById(R.id.gridView2);
        // The loop has no bound: it runs until an option's text is, or is not, this place. naming
        // false returns the first option with other text.
        for (int i = 0; ; i++) {
            TextView button = (TextView) options.getChildAt(i).findViewById(R.id.btn_type);
            if (button.getText().toString().equals(place) == naming) {
                return button;
            }
        }
    }

    @Test
    public void placeValueIntroductionNamesATappedDigitAndTheQuizPraisesTheRightPlace() {
        MathsCategoryActivity category = fromMenu(R.id.btnDecimalPlace, MathsCategoryActivity.class);
        // The place-value category hides the order quiz's button.
        assertEquals(View.GONE, category.findViewById(R.id.btn_quiz_asc).getVisibility());
        DecimalIntroductionActivity intro = open(category.findViewById(R.id.btn_introduction_deci), DecimalIntroductionActivity.class);
        assertEquals("२५७६", shown(intro, R.id.gridView1, R.id.decimal_intro_digit));
        ((GridView) intro.findViewById(R.id.gridView1)).getChildAt(1).performClick();
        assertEquals(intro.getResources().getStringArray(R.array.type_quiz)[1], text(intro, R.id.textView));

        DecimalQuizActivity quiz = open(category.findViewById(R.id.btn_quiz_deci), DecimalQuizActivity.class);
        assertEquals(4, shown(quiz, R.id.gridView1, R.id.decimal_quiz_digit).length());
        players.clear();
        View right = option(quiz, markedPlace(quiz), true);
        // The second tap on the right option must not count again: count moves from 2, its value
        // on the first question, to 3.
        right.performClick();
        right.performClick();
        idle(500);
        assertPraised(quiz);
        idle(2500);
        assertNull(quiz.getFragmentManager().findFragmentByTag("dialog"));
        assertEquals(3, quiz.count);
        assertEquals(0, unreleased());
    }

    /**
     * Answers right up to the tenth question, the last delay spent away when a screen is given;
     * the reset dialog opens instead of an eleventh.
     */
    private AlertDialog playToReset(DecimalQuizActivity quiz, ActivityController<?> leave) {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // From count 2 the loop answers questions 1 to 10, ten right answers. It checks before
        // each one that no new alert dialog has appeared.
        for (int question = quiz.count - 1; question <= 10; question++) {
            assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());
            option(quiz, markedPlace(quiz), true).performClick();
            // Only the tenth answer's delay is spent away, when a screen is given.
            if (question == 10 && leave != null) {
                away(leave, 3000);
            } else {
                idle(3000);
            }
        }
        AlertDialog reset = ShadowAlertDialog.getLatestAlertDialog();
        // A new dialog, different from the one seen before, must be showing.
        assertTrue(reset != before && reset.isShowing());
        return reset;
    }

    @Test
    public void decimalWrongPlaceOnlyVibratesAndTheEleventhQuestionOpensTheResetDialog() {
        MathsCategoryActivity category = fromMenu(R.id.btnDecimalPlace, MathsCategoryActivity.class);
        ActivityController<DecimalQuizActivity> screen = start(category.findViewById(R.id.btn_quiz_deci), DecimalQuizActivity.class);
        DecimalQuizActivity quiz = screen.get();
        String place = markedPlace(quiz);
        // A wrong option only vibrates: after 3 s, count, the marked place and the absence of
        // praise are all unchanged.
        option(quiz, place, false).performClick();
        assertVibrated();
        idle(3000);
        assertEquals(2, quiz.count);
        assertEquals(place, markedPlace(quiz));
        assertNull(quiz.getFragmentManager().findFragmentByTag("dialog"));

        // Positive resets the quiz to count 2 and keeps the screen; negative, after a second full
        // run, finishes it.
        playToReset(quiz, null).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(2, quiz.count);
        assertFalse(quiz.isFinishing());
        playToReset(quiz, screen).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(quiz.isFinishing());
    }

    private void press(Activity activity, String label) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the label, and the first one
        // found is pressed. The 20 ms idle runs what the press posts.
        activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        idle(20);
    }

    @Test
    public void orderIntroductionRevealsOneDigitAPressRefreshStartsOverAndTheOrdersSwitch() {
        MathsCategoryActivity category = fromMenu(R.id.btnOrder, MathsCategoryActivity.class);
        // The order category hides the place-value quiz's button.
        assertEquals(View.GONE, category.findViewById(R.id.btn_quiz_deci).getVisibility());
        OrderIntroductionActivity intro = open(category.findViewById(R.id.btn_introduction_asc), OrderIntroductionActivity.class);
        assertEquals("१", shown(intro, R.id.grid_asc, R.id.order_intro_digit));
        // Each next press shows one more digit, up to four; the fourth press keeps four.
        for (String digits : new String[]{"१२", "१२३", "१२३४", "१२३४"}) {
            press(intro, "पुढे");
            assertEquals(digits, shown(intro, R.id.grid_asc, R.id.order_intro_digit));
        }
        press(intro, "पुन्हा");
        assertEquals("१", shown(intro, R.id.grid_asc, R.id.order_intro_digit));
        // Switching to descending and pressing next shows the two highest digits from the top.
        intro.findViewById(R.id.btn_desc).performClick();
        press(intro, "पुढे");
        assertEquals("४३", shown(intro, R.id.grid_asc, R.id.order_intro_digit));
        assertEquals(intro.getString(R.string.desc_order), text(intro, R.id.type));
        // Going back to ascending restarts at the single first digit.
        intro.findViewById(R.id.btn_asc).performClick();
        idle(20);
        assertEquals("१", shown(intro, R.id.grid_asc, R.id.order_intro_digit));
    }

    /** Taps the question tile showing this digit. */
    private void tapTile(OrderQuizActivity quiz, char digit) {
        GridView tiles = (GridView) quiz.findViewById(R.id.grid_que);
        // Finds the visible cell showing the digit, then taps its text view rather than the cell.
        tiles.getChildAt(cell(quiz, R.id.grid_que, R.id.grid_text, String.valueOf(digit))).findViewById(R.id.grid_text).performClick();
        idle(20);
    }

    /** Taps the four digits in order (ascending, or descending) and checks that the slots fill. */
    private void tapRound(OrderQuizActivity quiz, boolean ascending) {
        char[] order = shown(quiz, R.id.grid_que, R.id.grid_text).toCharArray();
        assertEquals(4, order.length);
        // Devanagari digits zero to nine have consecutive Unicode code points, so sorting the
        // chars sorts the numbers.
        Arrays.sort(order);
        String expected = ascending ? new String(order) : new StringBuilder(new String(order)).reverse().toString();
        for (int k = 0; k < 4; k++) {
            tapTile(quiz, expected.charAt(k));
            // Slots fill in tap order, and each tapped tile stops showing, so the visible tile
            // text shrinks by one per tap.
            assertEquals(expected.substring(0, k + 1), shown(quiz, R.id.grid_ans, R.id.order_ans_text));
            assertEquals(expected.substring(k + 1).length(), shown(quiz, R.id.grid_que, R.id.grid_text).length());
        }
    }

    private void playRound(OrderQuizActivity quiz, boolean ascending) {
        tapRound(quiz, ascending);
        idle(500);
        assertPraised(quiz);
        idle(2500);
        assertNull(quiz.getFragmentManager().findFragmentByTag("dialog"));
        // After the praise the slots are emptied for the next round.
        assertEquals("", shown(quiz, R.id.grid_ans, R.id.order_ans_text));
    }

    @Test
    public void orderQuizRightTapsFillTheSlotsAndPraise() {
        MathsCategoryActivity category = fromMenu(R.id.btnOrder, MathsCategoryActivity.class);
        OrderQuizActivity quiz = open(category.findViewById(R.id.btn_quiz_asc), OrderQuizActivity.class);
        // The quiz opens in ascending order, as its title shows.
        assertEquals(quiz.getString(R.string.asc_order), text(quiz, R.id.title));
        players.clear();
        playRound(quiz, true);
        playRound(quiz, true);
        assertEquals(0, unreleased());
    }

    /** A cell that the grid recycles for a tapped (hidden) tile shows no digit. */
    @Test
    public void orderQuizHiddenTileShowsNoDigitInARecycledCell() {
        OrderQuizActivity quiz = open(fromMenu(R.id.btnOrder, MathsCategoryActivity.class)
                .findViewById(R.id.btn_quiz_asc), OrderQuizActivity.class);
        char[] digits = shown(quiz, R.id.grid_que, R.id.grid_text).toCharArray();
        Arrays.sort(digits);
        tapTile(quiz, digits[0]);
        GridView tiles = (GridView) quiz.findViewById(R.id.grid_que);
        // The tapped tile's cell still shows, but its text is empty, which is how cell finds it.
        int hidden = cell(quiz, R.id.grid_que, R.id.grid_text, "");
        // Asks the adapter for the hidden position while handing it another cell's view to reuse;
        // the result must show no digit.
        View recycled = tiles.getAdapter().getView(hidden, tiles.getChildAt((hidden + 1) % 4), tiles);
        assertEquals("", ((TextView) recycled.findViewById(R.id.grid_text)).getText().toString());
    }

    /** Home while the praise shows and within its half-second wait; closed within the wait, no praise. */
    @Test
    public void quizzesLeftWithinThePraiseDelayDoNotCrash() {
        ActivityController<OrderQuizActivity> order = start(fromMenu(R.id.btnOrder, MathsCategoryActivity.class)
                .findViewById(R.id.btn_quiz_asc), OrderQuizActivity.class);
        tapRound(order.get(), true);
        idle(500);
        away(order, 2500);
        assertNull(order.get().getFragmentManager().findFragmentByTag("dialog"));
        tapRound(order.get(), true);
        away(order, 3000);
        tapRound(order.get(), true);
        players.clear();
        // Destroyed within the praise wait, after players is cleared: no player may be created in
        // the next 3 s.
        order.pause().stop().destroy();
        idle(3000);
        assertTrue(players.isEmpty());

        ActivityController<DecimalQuizActivity> place = start(fromMenu(R.id.btnDecimalPlace, MathsCategoryActivity.class)
                .findViewById(R.id.btn_quiz_deci), DecimalQuizActivity.class);
        DecimalQuizActivity quiz = place.get();
        option(quiz, markedPlace(quiz), true).performClick();
        idle(500);
        away(place, 2500);
        assertNull(quiz.getFragmentManager().findFragmentByTag("dialog"));
        option(quiz, markedPlace(quiz), true).performClick();
        away(place, 3000);
        option(quiz, markedPlace(quiz), true).performClick();
        players.clear();
        place.pause().stop().destroy();
        idle(3000);
        assertTrue(players.isEmpty());
    }

    @Test
    public void orderQuizWrongTapMarksAndVibratesAndDescendingGoesHighToLow() {
        MathsCategoryActivity category = fromMenu(R.id.btnOrder, MathsCategoryActivity.class);
        OrderQuizActivity quiz = open(category.findViewById(R.id.btn_quiz_asc), OrderQuizActivity.class);
        // In descending order the smallest digit is wrong first: it vibrates, fills no slot, shows
        // its wrong mark, and leaves all four tiles.
        quiz.findViewById(R.id.btn_desc).performClick();
        idle(20);
        assertEquals(quiz.getString(R.string.desc_order), text(quiz, R.id.title));
        char[] digits = shown(quiz, R.id.grid_que, R.id.grid_text).toCharArray();
        Arrays.sort(digits);
        tapTile(quiz, digits[0]);
        assertVibrated();
        assertEquals("", shown(quiz, R.id.grid_ans, R.id.order_ans_text));
        GridView tiles = (GridView) quiz.findViewById(R.id.grid_que);
        int wrong = cell(quiz, R.id.grid_que, R.id.grid_text, String.valueOf(digits[0]));
        assertEquals(View.VISIBLE, tiles.getChildAt(wrong).findViewById(R.id.right_wrong_img).getVisibility());
        assertEquals(4, shown(quiz, R.id.grid_que, R.id.grid_text).length());
        playRound(quiz, false);
    }
}
