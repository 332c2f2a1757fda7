/*
 * Shows good-habit flashcards one at a time. Each card has a caption, a "good" picture and a "bad"
 * picture. All cards are read from DatabaseAccess once in onCreate. setData loads both pictures of
 * a card from the "goodhabit" and "goodhabit_b" asset folders and shows the good side. The flip
 * button runs a two-half animation, and the picture is swapped between the halves. The flag
 * isBackOfCardShowing records which side is up. onAnimationEnd reads and toggles it, and left,
 * right and onResume reset it to the good side.
 */
package com.solvavel.marathi_alphabet_doodle_paint;

import adapters.ViewPagerAdapter;
import adapters.ViewPagerAdapterGoodHabit;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class IntroductionGoodHabitActivity extends AppCompatActivity implements Animation.AnimationListener {

    ViewPagerAdapter myPagerAdapter;
    ViewPagerAdapterGoodHabit pageAdapterGoodHabit;
    ViewPager viewPager;
    ArrayList<String> listImages = null;
    ArrayList<String> listImages_b = null;
    TextView imgText;
    String[] images = null;
    String[] images_b = null;
    String[] img_name = null;
    String[] img_name1 = null;
    int cardIndex;
    ImageView btn_home, btn_left, btn_flip, btn_right, back_Img;
    FrameLayout back_Img_Frame;
    Drawable goodDrawable, badDrawable;
    int pos;
    RelativeLayout layout;
    ArrayList<String> habit_list;
    DatabaseAccess databaseAccess;
    ArrayList<GoodHabit> good_habit_list;
    InputStream goodStream = null;
    InputStream badStream = null;
    private Animation animation1;
    private Animation animation2;
    private boolean isBackOfCardShowing = false;
    private int ad_counter = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction_good_habit);
        pos = getIntent().getIntExtra("id", 0);
        habit_list = new ArrayList<String>();
        good_habit_list = new ArrayList<>();
        animation1 = AnimationUtils.loadAnimation(this, R.anim.to_middle);
        animation1.setAnimationListener(this);
        animation2 = AnimationUtils.loadAnimation(this, R.anim.from_middle);
        animation2.setAnimationListener(this);

        // The connection is opened, the full list is read and the connection is closed. No
        // database access happens after this.
        databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.open();
        good_habit_list = databaseAccess.getallGoodHabitIntro();
        databaseAccess.close();

        layout = findViewById(R.id.habit_layout);
        back_Img_Frame = findViewById(R.id.back_img_frame);
        btn_left = findViewById(R.id.left_btn);
        btn_right = findViewById(R.id.right_btn);
        btn_flip = findViewById(R.id.flip_btn);
        back_Img = findViewById(R.id.back_img);
        imgText = findViewById(R.id.img_text);
        btn_home = findViewById(R.id.home_btn);

        // cardIndex starts at 0, so there is no earlier card to go back to.
        btn_left.setVisibility(View.INVISIBLE);

        // Shows the first card of the list.
        setData(good_habit_list.get(0));

        btn_flip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Disable the button while the flip animation runs
                v.setEnabled(false);

                //Start the first half animation
                back_Img_Frame.clearAnimation();
                // Plays the first half of the flip. Its end is handled in onAnimationEnd, which
                // starts the second half.
                back_Img_Frame.startAnimation(animation1);

            }
        });
        btn_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                CategoryActivity.getInstance().finish();
            }
        });

    }

    /**
     * Sets the caption first, so if an IOException occurs, the new caption appears beside the
     * previous card's pictures. Both drawables are assigned only after both streams have opened.
     */
    public void setData(GoodHabit data) {
        imgText.setText(data.getHabit().toString());
        try {
            goodStream = getAssets().open("goodhabit/" + data.getImgGood());
            badStream = getAssets().open("goodhabit_b/" + data.getImgBad());

            goodDrawable = Drawable.createFromStream(goodStream, null);
            badDrawable = Drawable.createFromStream(badStream, null);
            goodStream.close();
            badStream.close();

            // A new card always starts with its good side up.
            back_Img.setImageDrawable(goodDrawable);
        } catch (IOException e) {

        }
    }

    /**
     * cardIndex is this screen's own card index, starting at 0. It stays in range only because the
     * arrow at each end is hidden.
     */
    public void left(View view) {
        // After the index changes, the flag is reset to false because setData shows the good side.
        cardIndex--;
        if (cardIndex == 0)
            btn_left.setVisibility(View.INVISIBLE);

        isBackOfCardShowing = false;
        setData(good_habit_list.get(cardIndex));
        btn_right.setVisibility(View.VISIBLE);
    }

    public void right(View view) {
        cardIndex++;
        ad_counter++;
        if (ad_counter % 5 == 0) {
        }
        // Hides the right arrow on the last card. With 8 cards, this happens when cardIndex
        // reaches 7.
        if (cardIndex == good_habit_list.size() - 1)
            btn_right.setVisibility(View.INVISIBLE);

        isBackOfCardShowing = false;
        setData(good_habit_list.get(cardIndex));
        btn_left.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        //First half finished
        if (animation == animation1) {
            //Flip the images
            if (isBackOfCardShowing) {
                back_Img.setImageDrawable(goodDrawable);
            } else {
                back_Img.setImageDrawable(badDrawable);
            }

            back_Img_Frame.clearAnimation();
            back_Img_Frame.startAnimation(animation2);
        } //Second half finished
        else {
            isBackOfCardShowing = !isBackOfCardShowing;
            btn_flip.setEnabled(true);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {


    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen always shows the good side of the current card again.
        isBackOfCardShowing = false;
        back_Img.setImageDrawable(goodDrawable);
    }

}
