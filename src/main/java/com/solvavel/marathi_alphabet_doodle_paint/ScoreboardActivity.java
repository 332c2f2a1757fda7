/*
 * Lists saved quiz scores for the category passed as the "type" extra. It reads the score rows and
 * a count from DatabaseAccess, reverses the row order, and gives both the rows and the count to
 * ScroeListAdapter for display in the ListView.
 */
package com.solvavel.marathi_alphabet_doodle_paint;

import adapters.ScroeListAdapter;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ScoreboardActivity extends AppCompatActivity  {

    private ListView scorelist;
    String Category;
    String today;
    List<String> date;
    MaterialSpinner spinner;
    DatabaseAccess databaseAccess;
    ScroeListAdapter adapter;
    ArrayList<Score> datewise_list;
    int count;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scoreboard);
        scorelist = findViewById(R.id.score_list);
        Category = getIntent().getStringExtra("type");
        // Formats the current day as day/month/year with US locale digits, for example 05/03/2024
        // style, and stores it in today.
        SimpleDateFormat sdfDateTime = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        today = sdfDateTime.format(new Date(System.currentTimeMillis()));

        databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.open();
        date = new ArrayList<>();
        // The freshly created list is replaced by the one getDate returns for this category.
        date = databaseAccess.getDate(Category);
        // The count is passed to the adapter together with the rows.
        count = databaseAccess.getCount(Category);
        databaseAccess.close();


           // Opened again for the second query, since the connection was closed after the first
           // two reads.
           databaseAccess.open();
           datewise_list = databaseAccess.getScoreAll(Category);
           databaseAccess.close();

          Collections.reverse(datewise_list);//To show recent date score first
        adapter = new ScroeListAdapter(ScoreboardActivity.this,datewise_list,count);
        scorelist.setAdapter(adapter);

    }

}
