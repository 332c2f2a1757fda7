/*
 * Builds the two pages of sub-category tiles and shows them in a swipeable pager with a dot
 * indicator. Six parallel arrays of images, labels, category keys, event names and sound files
 * become the first list of ArraysObject items, and five become the second. Both lists go to
 * SubCatViewPagerAdapter. Two arrow buttons jump to page 0 or page 1. A page-change listener keeps
 * only the arrow that points to the other page visible.
 */
package com.solvavel.marathi_alphabet_doodle_paint;

import adapters.SubCatViewPagerAdapter;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import pojo.ArraysObject;

public class MainActivity extends AppCompatActivity{

    private InterstitialAd interstitial;
    private SubCatViewPagerAdapter myPagerAdapter;
    private ViewPager viewPager;
    ImageView left_arrow,right_arrow;



    /**
     * imags1, text1, Category_Names1, flurry_string_name1 and sounds1 are parallel arrays. The loop
     * below indexes all five by imags1.length, so each must hold six entries in the same order, or
     * ArrayIndexOutOfBoundsException is thrown.
     */
    int[] imags1={R.drawable.barakhadi,R.drawable.number,R.drawable.color,R.drawable.shape,R.drawable.animal,R.drawable.bird};
    /**
     * Second-page arrays, parallel in the same way as the first set: imags2, text2,
     * Category_Names2, flurry_string_name2 and sounds2 must each hold five entries.
     */
    int[] imags2={R.drawable.flower,R.drawable.fruit,R.drawable.vehical,R.drawable.vegitable,R.drawable.goodhabit,};
   /**
    * These are the display labels for the first page, one per tile, in the same index order as
    * imags1.
    */
   String[] text1={"बाराखडी ","अंक ","रंग","आकार","प्राणी ","पक्षी "};
    String[] text2={"फुले ","फळं ","वाहन ","भाज्या ","चांगल्या सवयी"};
     /**
      * These are sound file names paired by index with the tiles. sounds1 covers the six
      * first-page tiles and sounds2 covers the five second-page tiles.
      */
     private String[] sounds1={"a1.mp3","a2.mp3","a3.mp3","a4.mp3","a5.mp3","a6.mp3"};
    private String[] sounds2={"a7.mp3","a8.mp3","a9.mp3","a90.mp3","a91.mp3"};
    private String[] Category_Names1={"barakhadi","number","color","shape","animal","bird"};
    private String[] Category_Names2={"flower","fruit","vehicle","vegetable","goodhabit"};
    /**
     * Each event name string is stored in the ArraysObject for the tile at the same index. For
     * example, index 1 pairs "number_clicked" with category "number".
     */
    private String[] flurry_string_name1 = new String[]{"barakhadi_clicked",
                    "number_clicked",
                    "color_clicked",
                    "shape_clicked",
                    "animal_clicked",
                    "bird_clicked"};
    private String[] flurry_string_name2 = new String[]{"flower_clicked",
                    "fruit_clicked",
                    "vehicle_clicked",
                    "vegetable_clicked",
                    "goodhabit_clicked"};
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        viewPager = findViewById(R.id.myviewpager);
        left_arrow=findViewById(R.id.left_btn);
        right_arrow=findViewById(R.id.right_btn);

        // DataSetOne collects the items for the first page and DataSetTwo those for the second.
        // The adapter receives both lists together.
        final ArrayList<ArraysObject> DataSetOne = new ArrayList<>();
        final ArrayList<ArraysObject> DataSetTwo = new ArrayList<>();
        // The pager opens on page 0 and no selection callback runs for that first page, so the
        // left arrow is hidden here by hand.
        left_arrow.setVisibility(View.GONE);

        left_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumping to page 0 fires onPageSelected, which then swaps which arrow is visible.
                viewPager.setCurrentItem(0);
            }
        });

        right_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Page 1 is hard-coded, which matches the adapter being given exactly two data sets.
            viewPager.setCurrentItem(1);
            }
        });


        // Each index builds one item from all five arrays. For i = 2 the item gets
        // R.drawable.color, category "color", event "color_clicked" and "a3.mp3".
        for(int i=0;i<imags1.length;i++) {
            DataSetOne.add(new ArraysObject(imags1[i],text1[i],Category_Names1[i],flurry_string_name1[i],sounds1[i]));
        }
        for(int i=0;i<imags2.length;i++) {
            DataSetTwo.add(new ArraysObject(imags2[i],text2[i], Category_Names2[i],flurry_string_name2[i],sounds2[i]));
        }

        // The activity itself is passed as the adapter's context, together with both page lists.
        myPagerAdapter = new SubCatViewPagerAdapter(this, DataSetOne, DataSetTwo);
        CircleIndicator indicator = findViewById(R.id.indicator);
        viewPager.setAdapter(myPagerAdapter);
        // The indicator is attached after setAdapter so it can take its dot count from the pager's
        // adapter.
        indicator.setViewPager(viewPager);



        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 shows only the right arrow and any other position shows only the left
                // one, so with two pages exactly one arrow is visible.
                if(position==0){

                    left_arrow.setVisibility(View.GONE);
                    right_arrow.setVisibility(View.VISIBLE);
                }
                else {
                    right_arrow.setVisibility(View.GONE);
                    left_arrow.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    



    /**
     * Back navigation keeps the default behaviour of finishing this activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
