/*
 * Shows the Marathi letters in a grid through CanvasAdapter, with a background for each, and opens
 * CanvasMainActivity for the tapped cell, passing the grid position as the id extra.
 */
package com.solvavel.marathi_alphabet_doodle_paint;

import adapters.CanvasAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

public class Grid_Activity extends AppCompatActivity {

    /**
     * 35 entries, the same count as barakhadi_background; both arrays go to CanvasAdapter
     * together.
     */
    public String[] barakhadi = {"अ","क","ख","ग","घ","च","छ","ज","झ","ट","ठ",
            "ड","ढ","ण","त","थ","द","ध","न","प","फ","ब","भ","म","य"
            ,"र","ल","व","श","ष","स","ह","ळ","क्ष","ज्ञ"};

    /**
     * Cycles through bg1 to bg5, so entry i is background (i mod 5) + 1; index 6, which lines up
     * with छ, gets bg2.
     */
    public int[] barakhadi_background = {R.drawable.barakhadi_main_bg1,
            R.drawable.barakhadi_main_bg2,R.drawable.barakhadi_main_bg3,
            R.drawable.barakhadi_main_bg4,R.drawable.barakhadi_main_bg5,
            R.drawable.barakhadi_main_bg1,R.drawable.barakhadi_main_bg2,
            R.drawable.barakhadi_main_bg3,
            R.drawable.barakhadi_main_bg4,R.drawable.barakhadi_main_bg5,
            R.drawable.barakhadi_main_bg1,R.drawable.barakhadi_main_bg2,
            R.drawable.barakhadi_main_bg3,
            R.drawable.barakhadi_main_bg4,R.drawable.barakhadi_main_bg5,
            R.drawable.barakhadi_main_bg1,R.drawable.barakhadi_main_bg2,
            R.drawable.barakhadi_main_bg3,
            R.drawable.barakhadi_main_bg4,R.drawable.barakhadi_main_bg5,
            R.drawable.barakhadi_main_bg1,R.drawable.barakhadi_main_bg2,
            R.drawable.barakhadi_main_bg3,
            R.drawable.barakhadi_main_bg4,R.drawable.barakhadi_main_bg5,
            R.drawable.barakhadi_main_bg1,R.drawable.barakhadi_main_bg2,R.drawable.barakhadi_main_bg3,
            R.drawable.barakhadi_main_bg4,R.drawable.barakhadi_main_bg5,
            R.drawable.barakhadi_main_bg1,R.drawable.barakhadi_main_bg2,
            R.drawable.barakhadi_main_bg3,
            R.drawable.barakhadi_main_bg4,R.drawable.barakhadi_main_bg5};


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.grid_layout);

        GridView gridview = findViewById(R.id.gridview);
        gridview.setAdapter(new CanvasAdapter(Grid_Activity.this, barakhadi, barakhadi_background));

        // position is the cell's index in the adapter, 0 for the first cell.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {


                Intent i = new Intent(getApplicationContext(), CanvasMainActivity.class);
                i.putExtra("id", position);
                startActivity(i);


            }
        });
    }

}
