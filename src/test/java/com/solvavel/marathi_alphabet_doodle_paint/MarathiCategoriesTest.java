/*
 * Robolectric tests of the Marathi main menu tiles, the category screen each tile opens, and the
 * two introductions reached from it: the plain name list and the good-habit cards. Before each
 * test, ShadowMediaPlayer hooks record every data source given to a player in played and every
 * created player in players. Asset descriptors are reduced to their start offset, so sound(asset)
 * builds a value that can be compared directly with lastPlayed(). opens checks the exact delay
 * before a screen starts, and start builds the target activity from the app's own intent, so a
 * test walks menu, category and introduction with real intents. Pictures are checked pixel by
 * pixel against the asset, and Picasso's static singleton is reset after each test.
 */
package com.solvavel.marathi_alphabet_doodle_paint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import adapters.ViewPagerAdapterGoodHabit;

import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The Marathi category tiles, the category screen and the two introductions. */
@RunWith(RobolectricTestRunner.class)
public class MarathiCategoriesTest {

    /**
     * The application the tests open assets from and read started activities through.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /** Start offsets (inside the packed assets) of the sounds the players were given, in order. */
    private final List<DataSource> played = new ArrayList<>();
    /**
     * The shadow of each MediaPlayer created, in creation order; a player in the END state has
     * been released.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void recordSounds() {
        // An asset's descriptor is the packed file at the asset's offset: the offset names the asset.
        DataSource.setFileDescriptorTransform((fd, offset) -> String.valueOf(offset));
        // Every data source set on a player passes through this provider, so this is where played
        // is filled. Each sound is given a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        // Runs for each new MediaPlayer, so the tests can later check the state every player ended
        // in.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @After
    public void clearPicasso() throws Exception {
        // Reflection clears Picasso's private static singleton, so a later test does not reuse the
        // instance built in this one.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    private DataSource sound(String asset) throws Exception {
        // openFd gives the descriptor of the packed asset. Its start offset, turned into a string,
        // matches what the transform set up in recordSounds produces, so equal DataSources mean
        // the same asset. The try-with-resources closes the descriptor.
        try (AssetFileDescriptor fd = app.getAssets().openFd(asset)) {
            return DataSource.toDataSource(String.valueOf(fd.getStartOffset()));
        }
    }

    private DataSource lastPlayed() {
        // The most recent source handed to any player; there must be at least one.
        return played.get(played.size() - 1);
    }

    private void idle(long ms) {
        // Advances the main looper's clock by ms and runs the tasks that fall due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Taps, waits one ms short of the delay (nothing opens), then the last ms: the screen it opened. */
    private Intent opens(View view, long delay) {
        view.performClick();
        idle(delay - 1);
        assertNull(shadowOf(app).peekNextStartedActivity());
        idle(1);
        // Taking the intent off the queue leaves the next peek in opens clear for the next tap.
        return shadowOf(app).getNextStartedActivity();
    }

    private ViewGroup tile(MainActivity main, int page, int index) {
        // page is used as the pager's child index, not an adapter position; the menu's tiles sit
        // in a grid on each page.
        ViewPager pager = (ViewPager) main.findViewById(R.id.myviewpager);
        return (ViewGroup) ((ViewGroup) pager.getChildAt(page).findViewById(R.id.gridview)).getChildAt(index);
    }

    /** The intent that tile opens, from the main menu's Marathi screen. */
    private Intent fromTile(int page, int index) {
        // A fresh, visible MainActivity for each call; its tiles open their screen 700 ms after a
        // tap.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        return opens(tile(main, page, index), 700);
    }

    private <T extends android.app.Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        // Fails at once if the intent targets another screen, before that screen is built from it.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().visible();
    }

    /** The page shown: the pager keeps one page made on each side, so it is the first or the second. */
    private View shown(ViewPager pager) {
        // Gives the pager 100 ms to settle after an arrow tap, so the positions of its children
        // are final.
        idle(100);
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pages.add(pager.getChildAt(i));
        }
        // Children are sorted by their left edge because child order need not follow page order.
        // At item 0 the shown page is the leftmost. At item 3 of 6, pages 2, 3 and 4 are made and
        // index 1 is page 3. At item 5, pages 4 and 5 are made and index 1 is page 5.
        pages.sort((a, b) -> a.getLeft() - b.getLeft());
        return pages.get(Math.min(pager.getCurrentItem(), 1));
    }

    private String shownName(ViewPager pager) {
        return ((TextView) shown(pager).findViewById(R.id.img_text)).getText().toString();
    }

    @Test
    public void tilesOnTwoPagesPlayTheirSoundAndOpenTheirScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        View left = main.findViewById(R.id.left_btn);
        View right = main.findViewById(R.id.right_btn);
        assertEquals(View.GONE, left.getVisibility());
        assertEquals("अंक ", ((TextView) tile(main, 0, 1).findViewById(R.id.textview)).getText().toString());
        // The expected type extra of each tile on each page, with 6 tiles on the first page and 5
        // on the second; sounds holds the matching base names under category_sound.
        String[][] pages = {{"barakhadi", "number", "color", "shape", "animal", "bird"},
                {"flower", "fruit", "vehicle", "vegetable", "goodhabit"}};
        String[][] sounds = {{"a1", "a2", "a3", "a4", "a5", "a6"}, {"a7", "a8", "a9", "a90", "a91"}};
        for (int page = 0; page < 2; page++) {
            (page == 0 ? left : right).performClick();
            idle(1000);
            assertEquals(page, ((ViewPager) main.findViewById(R.id.myviewpager)).getCurrentItem());
            assertEquals(page == 0 ? View.GONE : View.VISIBLE, left.getVisibility());
            assertEquals(page == 0 ? View.VISIBLE : View.GONE, right.getVisibility());
            // The tile count is read from the grid that holds the first tile.
            assertEquals(pages[page].length, ((ViewGroup) tile(main, page, 0).getParent()).getChildCount());
            for (int i = 0; i < pages[page].length; i++) {
                Intent intent = opens(tile(main, page, i), 700);
                assertEquals(sound("category_sound/" + sounds[page][i] + ".mp3"), lastPlayed());
                // The first tile of the first page goes to Grid_Activity, and its extras are not
                // checked.
                if (page == 0 && i == 0) {
                    assertEquals(Grid_Activity.class.getName(), intent.getComponent().getClassName());
                    continue;
                }
                assertEquals(CategoryActivity.class.getName(), intent.getComponent().getClassName());
                // id is the tile's index on its own page, arraytype is the page, and type is the
                // category name, so tiles on the two pages can share an id.
                assertEquals(i, intent.getIntExtra("id", -1));
                assertEquals(pages[page][i], intent.getStringExtra("type"));
                assertEquals(page, intent.getIntExtra("arraytype", -1));
            }
        }
        // Each tile sound's player is released once it has played.
        idle(1000);
        // 11 is 6 plus 5 tiles, so each tile tap creates exactly one player.
        assertEquals(11, players.size());
        players.removeIf(p -> p.getState() == ShadowMediaPlayer.State.END);
        assertEquals(0, players.size());
    }

    @Test
    public void categoryButtonsOpenTheirScreensAfterTheAnimation() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        for (int page = 0; page < 2; page++) {
            // Page 0 runs i from 1 to 5, skipping the first tile, which opens Grid_Activity. Page
            // 1 runs i from 0 to 4, covering all five tiles.
            for (int i = 1 - page; i < 6 - page; i++) {
                Intent tile = opens(tile(main, page, i), 700);
                String type = tile.getStringExtra("type");
                // The goodhabit category routes to its own introduction and quiz screens, so the
                // expected classes are chosen by this flag.
                boolean habit = type.equals("goodhabit");
                ActivityController<CategoryActivity> controller = start(CategoryActivity.class, tile);
                View intro = controller.get().findViewById(R.id.btn_intro);
                View quiz = controller.get().findViewById(R.id.btn_test);
                View score = controller.get().findViewById(R.id.btn_score);

                // The introduction opens 1000 ms after its tap; the quiz and the scoreboard open
                // after 800 ms.
                Intent intent = opens(intro, 1000);
                assertEquals((habit ? IntroductionGoodHabitActivity.class : IntroductionActivity.class).getName(),
                        intent.getComponent().getClassName());
                assertEquals(i, intent.getIntExtra("id", -1));
                // The good-habit introduction is given no arraytype extra, so reading it returns
                // the default -1.
                assertEquals(habit ? -1 : page, intent.getIntExtra("arraytype", -1));
                intent = opens(quiz, 800);
                assertEquals((habit ? QuestionGoodHabitActivity.class : QuizMainActivity.class).getName(),
                        intent.getComponent().getClassName());
                assertEquals(type, intent.getStringExtra("type"));
                intent = opens(score, 800);
                assertEquals(ScoreboardActivity.class.getName(), intent.getComponent().getClassName());
                assertEquals(type, intent.getStringExtra("type"));
                // After a tap the three buttons stay unclickable. Only pausing and resuming the
                // screen makes them clickable again.
                assertFalse(intro.isClickable() || quiz.isClickable() || score.isClickable());
                controller.pause().resume();
                assertTrue(intro.isClickable() && quiz.isClickable() && score.isClickable());
                // Back within the delay: the screen is left and nothing opens.
                intro.performClick();
                controller.get().onBackPressed();
                idle(1000);
                assertNull(shadowOf(app).peekNextStartedActivity());
            }
        }
    }

    @Test
    public void introductionTurnsPagesWithNameAndSound() throws Exception {
        // Tile index 2 on the first page is the colour category.
        ActivityController<CategoryActivity> category = start(CategoryActivity.class, fromTile(0, 2));
        IntroductionActivity intro = start(IntroductionActivity.class,
                opens(category.get().findViewById(R.id.btn_intro), 1000)).get();
        ViewPager pager = (ViewPager) intro.findViewById(R.id.myviewpager);
        View left = intro.findViewById(R.id.left_btn);
        View right = intro.findViewById(R.id.right_btn);
        String[] names = {"आकाशी", "गुलाबी", "हिरवा", "काळा", "लाल", "पिवळा"};
        String[] sounds = {"akashi", "gulabi", "hirwa", "kala", "lal", "pivla"};
        assertEquals(6, pager.getAdapter().getCount());
        // After 900 ms the first page's name is shown and its sound has been given to a player.
        idle(900);
        assertEquals(names[0], shownName(pager));
        assertEquals(sound("color_sound/akashi.mp3"), lastPlayed());
        ImageView picture = (ImageView) shown(pager).findViewById(R.id.back_img);
        // The picture is set later than the name, so each try sleeps 20 ms of real time and then
        // idles 100 ms of looper time. It stops once a drawable is set or after 50 tries, and
        // assertShows then checks what is shown.
        for (int i = 0; i < 50 && picture.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle(100);
        }
        assertShows(picture, "color/akashi.png");
        assertEquals(View.INVISIBLE, left.getVisibility());
        for (int i = 1; i < names.length; i++) {
            // Each right tap moves one page. shown idles 100 ms itself, so no separate wait is
            // needed before reading the name.
            right.performClick();
            assertEquals(names[i], shownName(pager));
            assertEquals(sound("color_sound/" + sounds[i] + ".mp3"), lastPlayed());
            assertEquals(View.VISIBLE, left.getVisibility());
        }
        assertEquals(View.INVISIBLE, right.getVisibility());
        // Two left taps from the last page, index 5, land on index 3, so names[3] and kala.mp3 are
        // expected.
        left.performClick();
        left.performClick();
        assertEquals(names[3], shownName(pager));
        // Clearing played makes the volume button's replay the only recorded sound.
        played.clear();
        intro.findViewById(R.id.volume_btn).performClick();
        assertEquals(sound("color_sound/kala.mp3"), lastPlayed());

        // Home finishes the introduction and also the category screen below it.
        intro.findViewById(R.id.home_btn).performClick();
        assertTrue(intro.isFinishing());
        assertTrue(category.get().isFinishing());
    }

    @Test
    public void goodHabitCardsFlipAndStep() throws Exception {
        // Tile index 4 on the second page is goodhabit.
        CategoryActivity category = start(CategoryActivity.class, fromTile(1, 4)).get();
        IntroductionGoodHabitActivity habits = start(IntroductionGoodHabitActivity.class,
                opens(category.findViewById(R.id.btn_intro), 1000)).get();
        TextView text = (TextView) habits.findViewById(R.id.img_text);
        ImageView picture = (ImageView) habits.findViewById(R.id.back_img);
        View left = habits.findViewById(R.id.left_btn);
        View right = habits.findViewById(R.id.right_btn);
        assertEquals("रोज दात घासावे", text.getText().toString());
        assertShows(picture, "goodhabit/dat_ghasa.png");
        assertEquals(View.INVISIBLE, left.getVisibility());

        // The flip shows the back image from goodhabit_b within 600 ms, and a second flip brings
        // the front back.
        habits.findViewById(R.id.flip_btn).performClick();
        idle(600);
        assertShows(picture, "goodhabit_b/dat_ghasa_b.png");
        habits.findViewById(R.id.flip_btn).performClick();
        idle(600);
        assertShows(picture, "goodhabit/dat_ghasa.png");

        right.performClick();
        assertEquals("जेवणापूर्वी हात धुवावे", text.getText().toString());
        assertShows(picture, "goodhabit/hat_dhuva.png");
        assertEquals(View.VISIBLE, left.getVisibility());
        // Three more taps from index 1 reach index 4, the last of the five cards, where the right
        // arrow is hidden.
        right.performClick();
        right.performClick();
        right.performClick();
        assertEquals("मोठ्यांचा आदर करावा", text.getText().toString());
        assertEquals(View.INVISIBLE, right.getVisibility());
        left.performClick();
        assertEquals("कचरा कचराकुंडीत टाकावा", text.getText().toString());
        assertEquals(View.VISIBLE, right.getVisibility());

        habits.findViewById(R.id.home_btn).performClick();
        assertTrue(habits.isFinishing());
        assertTrue(category.isFinishing());
    }

    @Test
    public void goodHabitPagerFlipsTheTappedPage() throws Exception {
        IntroductionGoodHabitActivity habits = Robolectric.buildActivity(IntroductionGoodHabitActivity.class)
                .setup().visible().get();
        // A pager built here over the activity's good_habit_list replaces its content, so the
        // adapter's own flip handling is tested page by page.
        ViewPager pager = new ViewPager(habits);
        pager.setAdapter(new ViewPagerAdapterGoodHabit(habits, habits.good_habit_list, 0));
        habits.setContentView(pager);
        assertEquals(5, pager.getAdapter().getCount());
        // Pass 0 flips page 0 from front to back, and pass 1 does the same for page 1. Pass 2
        // returns to page 0, which was left flipped, so it starts on dat_ghasa_b and flips back to
        // the front.
        String[] cards = {"dat_ghasa", "hat_dhuva", "dat_ghasa"};
        for (int i = 0; i < cards.length; i++) {
            pager.setCurrentItem(i % 2, false);
            View page = shown(pager);
            ImageView picture = (ImageView) page.findViewById(R.id.back_img);
            String side = i < 2 ? "goodhabit/" + cards[i] : "goodhabit_b/" + cards[i] + "_b";
            assertShows(picture, side + ".png");
            page.findViewById(R.id.flip_btn).performClick();
            idle(600);
            assertShows(picture, (i < 2 ? "goodhabit_b/" + cards[i] + "_b" : "goodhabit/" + cards[i]) + ".png");
            // The flip button is enabled again once the 600 ms flip is over.
            assertTrue(page.findViewById(R.id.flip_btn).isEnabled());
        }
    }

    @Test
    public void nameListsHoldPlainNamesOfTheirOwnCategory() {
        for (String colour : pojo.Arrays.array_color) {
            // A colour entry with a dot would look like a file name rather than a plain name; the
            // colour's own text is the failure message.
            assertFalse(colour, colour.contains("."));
        }
        for (String shape : pojo.Arrays.array_shapes) {
            // No shape name may also appear in the fruit list.
            assertFalse(shape, java.util.Arrays.asList(pojo.Arrays.array_fruits).contains(shape));
        }
    }

    @Test
    public void theRememberedPageBelongsToItsCategory() throws Exception {
        // colour and vehicle share the id 2, on the first and the second page of tiles
        Intent color = opens(start(CategoryActivity.class, fromTile(0, 2)).get().findViewById(R.id.btn_intro), 1000);
        Intent vehicle = opens(start(CategoryActivity.class, fromTile(1, 2)).get().findViewById(R.id.btn_intro), 1000);
        // The colour introduction is moved two pages right, to index 2, before the vehicle one is
        // opened.
        IntroductionActivity intro = start(IntroductionActivity.class, color).get();
        intro.findViewById(R.id.right_btn).performClick();
        intro.findViewById(R.id.right_btn).performClick();

        intro = start(IntroductionActivity.class, vehicle).get();
        idle(900);
        // The vehicle introduction is not moved by the colour one's page: it opens on its first
        // page.
        assertEquals("बस", shownName((ViewPager) intro.findViewById(R.id.myviewpager)));
        assertEquals(sound("vehicle_sound/bus.mp3"), lastPlayed());
        intro.findViewById(R.id.right_btn).performClick();
        assertEquals(sound("vehicle_sound/cycle.mp3"), lastPlayed());

        // Reopened, an introduction shows the page last seen there and plays its sound.
        intro = start(IntroductionActivity.class, color).get();
        idle(900);
        assertEquals("हिरवा", shownName((ViewPager) intro.findViewById(R.id.myviewpager)));
        assertEquals(sound("color_sound/hirwa.mp3"), lastPlayed());
        assertEquals(View.VISIBLE, intro.findViewById(R.id.left_btn).getVisibility());
        intro = start(IntroductionActivity.class, vehicle).get();
        ViewPager pager = (ViewPager) intro.findViewById(R.id.myviewpager);
        assertEquals("सायकल", shownName(pager));
        // Starting from page 1, the loop taps count-2 times and ends on count-1, the last page.
        for (int page = 1; page < pager.getAdapter().getCount() - 1; page++) {
            intro.findViewById(R.id.right_btn).performClick();
        }

        // Reopened on its last page, the right arrow is hidden and the left one shows.
        intro = start(IntroductionActivity.class, vehicle).get();
        assertEquals(View.INVISIBLE, intro.findViewById(R.id.right_btn).getVisibility());
        assertEquals(View.VISIBLE, intro.findViewById(R.id.left_btn).getVisibility());
    }

    private void assertShows(ImageView view, String asset) throws Exception {
        // Compares pixels with Bitmap.sameAs against the asset decoded afresh; the asset name is
        // the failure message.
        assertTrue(asset, ((BitmapDrawable) view.getDrawable()).getBitmap()
                .sameAs(BitmapFactory.decodeStream(app.getAssets().open(asset))));
    }
}
