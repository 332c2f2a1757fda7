/*
 * Drives the picture quiz, the good-habit quiz and the scoreboard under Robolectric, each started
 * with a "type" extra that names the category. The tests check the answer masks, sounds, score
 * texts, dialogs and the rows saved to the database. Before each test, setUp clears the
 * DatabaseAccess singleton, records every ShadowMediaPlayer created, and makes asset sounds known
 * by their file offset. Waits use two clocks: idle advances the paused main looper, and
 * Thread.sleep gives the app's own threads real time, so tests that wait on those threads do both.
 * Exceptions left uncaught on any thread are collected and fail the test in noThreadCrashed.
 */
package com.solvavel.marathi_alphabet_doodle_paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Picture quiz, good-habit quiz and scoreboard, started as CategoryActivity starts them. */
@RunWith(RobolectricTestRunner.class)
public class QuizAndScoreboardTest {
    /**
     * IMAGES and MASKS run in parallel: index i is an answer picture and the mask drawn over it.
     * right() yields such an index.
     */
    private static final int[] IMAGES = {R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4};
    private static final int[] MASKS = {R.id.imageView1_mask, R.id.imageView2_mask, R.id.imageView3_mask, R.id.imageView4_mask};
    /**
     * Filled in creation order by the listener set in setUp. lastSound reads the newest entry, so
     * it needs at least one player to have been created.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private final List<Throwable> crashes = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The singleton is also cleared before each test, in case an earlier test class left it
        // set.
        resetDatabaseAccess();
        // Robolectric's MediaPlayer shadow rejects a data source that has no media info. This
        // gives every source a length of 1000 ms and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // A sound is known by its offset in the package, whatever descriptor opened it.
        DataSource.setFileDescriptorTransform((fd, offset) -> "at " + offset);
        // Catches exceptions from threads that have no handler of their own, such as the app's
        // timer threads.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
    }

    /** An exception on one of the app's own threads would end the app. */
    @After
    public void noThreadCrashed() {
        // The handler is removed before the assertion, so it is gone even when the assertion
        // fails.
        Thread.setDefaultUncaughtExceptionHandler(null);
        // Comparing with an empty list puts any collected exceptions into the failure message.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    /** DatabaseAccess keeps its first context in a static: the next test would use a stale database. */
    @After
    public void resetDatabaseAccess() throws Exception {
        Field instance = DatabaseAccess.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private <T extends Activity> ActivityController<T> start(Class<T> screen, String type) {
        // The same "type" string is the category key that saved() queries.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("type", type);
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** A finger tap: a disabled or unclickable view ignores it, as on a device. */
    private void tap(View v) {
        // performClick alone calls the listener even on a disabled view, which would hide whether
        // the app blocks taps after an answer.
        if (v.isEnabled() && v.isClickable()) {
            v.performClick();
        }
    }

    private void idle(long ms) {
        // Moves only the main looper's clock and runs the tasks that fall due. It does not wait
        // for background threads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private int shownRes(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    private int lastSound() {
        // getSourceResId names the raw resource a player was created from. Asset sounds are
        // checked through the data source instead, as in the first test.
        return players.get(players.size() - 1).getSourceResId();
    }

    private List<String> saved(String type) {
        DatabaseAccess db = DatabaseAccess.getInstance(RuntimeEnvironment.getApplication());
        // Opens and closes around the query, so the rows show what the app has written.
        db.open();
        List<String> rows = new ArrayList<>();
        for (Score s : db.getScoreAll(type)) {
            rows.add(s.getDate() + " " + s.getScore() + "/" + s.question);
        }
        db.close();
        return rows;
    }

    private String today() {
        return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
    }

    private int right(QuizMainActivity a) {
        // Answer holds the 1-based position of the right picture as text. For example, "3" gives
        // index 2 into IMAGES and MASKS.
        return Integer.parseInt(a.Answer) - 1;
    }

    @Test
    public void pictureQuizMarksScoresSkipsAndSavesOnceAtTheEnd() throws Exception {
        ActivityController<QuizMainActivity> controller = start(QuizMainActivity.class, "animal");
        QuizMainActivity a = controller.get();
        for (int id : IMAGES) {
            assertNotNull(((ImageView) a.findViewById(id)).getDrawable());
        }
        assertTrue(a.player.isPlaying());
        // The expected source is built from the same asset's start offset, through the transform
        // set in setUp. It therefore matches whichever descriptor the app opened.
        assertEquals(DataSource.toDataSource("at " + a.getAssets().openFd("animal_sound/" + a.data.get(0).getAudio()).getStartOffset()),
                shadowOf(a.player).getDataSource());

        int r = right(a);
        tap(a.findViewById(IMAGES[r]));
        assertEquals(R.drawable.right_ans, shownRes((ImageView) a.findViewById(MASKS[r])));
        // The app picks one of three praise sounds, so any of them passes.
        assertTrue(Arrays.asList(R.raw.khup_chaan, R.raw.are_wa, R.raw.apratim).contains(lastSound()));
        // At 2299 ms the point is already counted but question 1 is still shown. At 2300 ms the
        // next question appears and the mask is cleared.
        idle(2299);
        assertEquals("गुण :1", text(a, R.id.text_Score));
        assertEquals("1", text(a, R.id.text_question_no));
        idle(1);
        assertEquals("2", text(a, R.id.text_question_no));
        assertEquals(R.drawable.transparent, shownRes((ImageView) a.findViewById(MASKS[r])));

        // Next skips question 2 without an answer: the number jumps to 3 and no point is added.
        tap(a.findViewById(R.id.textview_next));
        assertEquals("3", text(a, R.id.text_question_no));
        // Questions 3 to 5 are answered right, so the score is 1 + 3 = 4 out of 5 questions, saved
        // as "4/5".
        for (int q = 3; q <= 5; q++) {
            tap(a.findViewById(IMAGES[right(a)]));
            idle(2300);
        }
        assertEquals(Arrays.asList(today() + " 4/5"), saved("animal"));
        Dialog score = ShadowDialog.getLatestDialog();
        assertTrue(score.isShowing());
        assertEquals("गुण : 4", ((TextView) score.findViewById(R.id.dialog_text)).getText().toString());

        // A tap after the last question must not add a second row. The check at the end covers
        // this.
        tap(a.findViewById(IMAGES[right(a)]));
        // The dialog closes after 4 s and the quiz after 5.5 s, on the app's own threads, even
        // when the app went to the background in between.
        controller.pause().stop().saveInstanceState(new Bundle());
        // 6 s of real time covers the 5.5 s close on the app's threads. idle(20) then runs what
        // those threads posted to the main looper.
        Thread.sleep(6000);
        idle(20);
        assertFalse(score.isShowing());
        assertTrue(a.isFinishing());
        controller.destroy();
        assertEquals(1, saved("animal").size());
    }

    @Test
    public void wrongAnswerShowsTheRightOneAndNextWaitsForTheDelay() {
        QuizMainActivity a = start(QuizMainActivity.class, "animal").get();
        int r = right(a);
        // (r + 1) % 4 always differs from r. For example, r = 3 gives 0.
        int wrong = (r + 1) % 4;
        tap(a.findViewById(IMAGES[wrong]));
        assertEquals(R.drawable.wrong_ans, shownRes((ImageView) a.findViewById(MASKS[wrong])));
        assertEquals(R.drawable.right_ans, shownRes((ImageView) a.findViewById(MASKS[r])));
        assertEquals(R.raw.arere_chukich, lastSound());

        // A right tap after a wrong one is ignored, so the score stays 0.
        tap(a.findViewById(IMAGES[r]));
        // Next pressed during the delay does not advance, so question 1 still shows at 2299 ms.
        tap(a.findViewById(R.id.textview_next));
        idle(2299);
        assertEquals("गुण :0", text(a, R.id.text_Score));
        assertEquals("1", text(a, R.id.text_question_no));
        idle(1);
        assertEquals("2", text(a, R.id.text_question_no));
        // After the delay Next works again and skips from question 2 to 3.
        tap(a.findViewById(R.id.textview_next));
        assertEquals("3", text(a, R.id.text_question_no));
    }

    @Test
    public void leavingTheQuizEarlySavesOnlyPoints() {
        // Leaving before any answer saves nothing.
        start(QuizMainActivity.class, "animal").pause();
        assertEquals(0, saved("animal").size());

        ActivityController<QuizMainActivity> controller = start(QuizMainActivity.class, "animal");
        tap(controller.get().findViewById(IMAGES[right(controller.get())]));
        controller.pause();
        // One right answer, then leaving, saves the points and the number of answered questions:
        // "1/1".
        assertEquals(Arrays.asList(today() + " 1/1"), saved("animal"));
        // The screen off and on, then leaving: still one row.
        controller.resume().pause();
        assertEquals(Arrays.asList(today() + " 1/1"), saved("animal"));
    }

    @Test
    public void backRightAfterAnAnswerSavesOnceAndEndsCleanly() throws Exception {
        ActivityController<QuizMainActivity> quiz = start(QuizMainActivity.class, "animal");
        // Five right answers, each followed by its 2300 ms delay, end at the score dialog.
        for (int q = 1; q <= 5; q++) {
            tap(quiz.get().findViewById(IMAGES[right(quiz.get())]));
            idle(2300);
        }
        // Back within 4 s of the score dialog.
        quiz.pause().stop().destroy();
        ActivityController<QuestionGoodHabitActivity> habits = start(QuestionGoodHabitActivity.class, "goodhabit");
        // A Yes, the screen off and on, then Back within 2.8 s.
        tap(habits.get().findViewById(R.id.yes));
        habits.pause().resume().pause().stop().destroy();
        // One Yes out of one answered habit, saved once despite the two pauses.
        assertEquals(Arrays.asList(today() + " 1/1"), saved("goodhabit"));
        // A No on the last habit, then Home before the score dialog opens.
        ActivityController<QuestionGoodHabitActivity> last = start(QuestionGoodHabitActivity.class, "goodhabit");
        // Setting the public questionIndex to the last habit makes a single No end the quiz.
        last.get().questionIndex = last.get().data_list.size() - 1;
        tap(last.get().findViewById(R.id.no));
        last.pause().stop().saveInstanceState(new Bundle());
        // Past the answer dialogs' 2.8 s and the score dialog's 4 s on the app's own threads.
        Thread.sleep(4200);
        // Runs the main-looper work that the app's threads posted and any delays up to 4 s. The
        // score dialog must still appear while the activity is stopped.
        idle(4000);
        // The only answer was No, so the score is 0.
        assertEquals("Score is :0", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_text)).getText().toString());
        last.destroy();
    }

    @Test
    public void goodHabitQuizCountsYesPraisesOrScoldsAndSavesAfterTheLast() throws Exception {
        ActivityController<QuestionGoodHabitActivity> controller = start(QuestionGoodHabitActivity.class, "goodhabit");
        QuestionGoodHabitActivity a = controller.get();
        assertEquals("तू रोज दात घासतोस का?", text(a, R.id.habit));
        // Three Yes answers out of five give "3/5" at the end.
        boolean[] yes = {true, false, true, true, false};
        int[] goodSounds = {R.raw.khup_chaan, R.raw.are_wa, R.raw.apratim};
        int[] badSounds = {R.raw.vait, R.raw.arere_chukich, R.raw.he_barobar_nahi};
        int points = 0;
        for (int q = 0; q < yes.length; q++) {
            assertEquals(Integer.toString(q + 1), text(a, R.id.text_question_no));
            View answer = a.findViewById(yes[q] ? R.id.yes : R.id.no);
            // A second tap on the same answer changes nothing.
            tap(answer);
            tap(answer);
            // Lets the answer dialog appear.
            idle(20);
            points += yes[q] ? 1 : 0;
            assertEquals("गुण :" + points, text(a, R.id.text_Score));
            Dialog d = ShadowDialog.getLatestDialog();
            // The app picks one message from a.good or a.bad. The sound must sit at the same index
            // in goodSounds or badSounds; for example, bad message 1 goes with arere_chukich.
            int said = Arrays.asList(yes[q] ? a.good : a.bad).indexOf(((TextView) d.findViewById(R.id.dialog_text)).getText().toString());
            assertEquals((yes[q] ? goodSounds : badSounds)[said], lastSound());
            assertEquals(yes[q] ? R.drawable.good : R.drawable.bad,
                    shadowOf(d.findViewById(R.id.relative).getBackground()).getCreatedFromResId());
            // The answer's dialog closes after 2.8 s on the app's own thread, the next habit comes at 3.5 s.
            Thread.sleep(3300);
            // Together with the earlier idle(20), this brings looper time to 3500 ms, when the
            // next habit is due.
            idle(3480);
            assertFalse(d.isShowing());
        }
        assertEquals(Arrays.asList(today() + " 3/5"), saved("goodhabit"));
        Dialog score = ShadowDialog.getLatestDialog();
        assertEquals("Score is :3", ((TextView) score.findViewById(R.id.dialog_text)).getText().toString());
        // The app goes to the background before the score dialog closes.
        controller.pause().stop().saveInstanceState(new Bundle());
        // 5 s of real time lets the app's threads close the score dialog and finish the activity
        // while it is stopped.
        Thread.sleep(5000);
        idle(20);
        assertFalse(score.isShowing());
        assertTrue(a.isFinishing());
        controller.destroy();
        assertEquals(1, saved("goodhabit").size());
    }

    @Test
    public void scoreboardListsTheCategorysScoresNewestFirst() {
        DatabaseAccess db = DatabaseAccess.getInstance(RuntimeEnvironment.getApplication());
        db.open();
        // The scoreboard shows these as "2/5" and "4/3", so the first argument is the score and
        // the last is the question count.
        db.addScore(2, "animal", 5);
        db.addScore(4, "animal", 3);
        // A row of another category, which must not be listed.
        db.addScore(1, "bird", 5);
        db.close();
        ListView list = (ListView) start(ScoreboardActivity.class, "animal").get().findViewById(R.id.score_list);
        assertEquals(2, list.getAdapter().getCount());
        // Newest first: the later "animal" row, 4/3, is numbered "1.".
        String[][] rows = {{"1.", today(), "4/3"}, {"2.", today(), "2/5"}};
        for (int p = 0; p < rows.length; p++) {
            // getView is called directly, so no layout pass is needed.
            View row = list.getAdapter().getView(p, null, list);
            assertEquals(rows[p][0], ((TextView) row.findViewById(R.id.text_No)).getText().toString());
            assertEquals(rows[p][1], ((TextView) row.findViewById(R.id.text_date)).getText().toString());
            assertEquals(rows[p][2], ((TextView) row.findViewById(R.id.textView2)).getText().toString());
        }
    }
}
