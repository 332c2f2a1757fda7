/*
 * Shows a grid of 25 small picture thumbnails and opens FloodFillActivity for the one tapped. The
 * activity is its own click listener, and only the tapped grid position is sent, as the integer
 * extra imgPosition.
 */
package com.solvavel.marathi_alphabet_doodle_paint;

import adapters.GridImageListAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

public class PaintingImageGalleryActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    private GridView gridImageList;
    private GridImageListAdapter gridImageListAdapter;
    private Toolbar toolbar;
    /**
     * The order of this array fixes the position sent on tap: image1_small is position 0,
     * image25_small position 24.
     */
    private int[] imgArray = {R.drawable.image1_small, R.drawable.image2_small, R.drawable.image3_small, R.drawable.image4_small,
            R.drawable.image5_small, R.drawable.image6_small, R.drawable.image7_small, R.drawable.image8_small,
            R.drawable.image9_small, R.drawable.image10_small, R.drawable.image11_small, R.drawable.image12_small,
            R.drawable.image13_small, R.drawable.image14_small, R.drawable.image15_small, R.drawable.image16_small,
            R.drawable.image17_small, R.drawable.image18_small, R.drawable.image19_small, R.drawable.image20_small,
            R.drawable.image21_small, R.drawable.image22_small, R.drawable.image23_small, R.drawable.image24_small,
            R.drawable.image25_small};
    private String flurryImageEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_painting_image_gallery);
        toolbar = findViewById(R.id.my_toolbar);
        setSupportActionBar(toolbar);
        // Hides the default action bar title so only the toolbar's own title view shows the fixed
        // text set below.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText("चित्र निवडा");

        gridImageList = findViewById(R.id.gridImgList);
        gridImageListAdapter = new GridImageListAdapter(PaintingImageGalleryActivity.this, imgArray);
        gridImageList.setAdapter(gridImageListAdapter);
        gridImageList.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(PaintingImageGalleryActivity.this, FloodFillActivity.class);
        // Position is 0-based, e.g. the third thumbnail sends 2; only the index is passed, not the
        // drawable id.
        intent.putExtra("imgPosition", position);
        startActivity(intent);
    }
}
