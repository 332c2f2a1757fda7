/*
 * Wraps the bundled SQLite database behind one shared instance: callers get it with getInstance,
 * call open before any query, and close when done. Each read runs a raw query, walks the cursor
 * from the first row until past the last, builds plain objects from columns by position and closes
 * the cursor, so an empty result gives an empty list. Quiz tables are chosen by appending
 * _quiz_data to a category name. Scores are written to and read from the ScoreData table, filtered
 * by type and date.
 */
package com.solvavel.marathi_alphabet_doodle_paint;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import pojo.Data;

public class DatabaseAccess {

    private SQLiteOpenHelper openHelper;
    /**
     * Null until open is called; every query method uses it directly.
     */
    private SQLiteDatabase database;
    /**
     * Created on the first getInstance call with that call's context; contexts passed later are
     * ignored.
     */
    private static DatabaseAccess instance;
    private static String SCORETBL = "ScoreData";
    private static String DATE = "date";
    private static String SCORE = "score";
    private static String TYPE = "type";
    private static String QUESTIONS = "questions";

    /**
     * Scratch holders for the current row while lists are built; they keep the last row's values
     * afterwards.
     */
    String answer;
    String audio;
    String img1;
    String img2;
    String img3;
    String img4;
    String text;

    String habit;

    int id;
    String score_date;
    int score;
    String type;
    int question;


    private DatabaseAccess(Context context) {
        this.openHelper = new DatabaseOpenHelper(context);
    }

    public static DatabaseAccess getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseAccess(context);
        }
        return instance;
    }

    public void open() {
        // Gets a writable handle from the helper, which copies the bundled database on first use;
        // calling open again after close reopens it.
        this.database = openHelper.getWritableDatabase();
    }

    public void close() {
        // Skips closing when open was never called; the singleton stays, so open can be called
        // again later.
        if (database != null) {
            this.database.close();
        }
    }

    // select all from table
    public ArrayList<Data> getall(String category) {
        ArrayList<Data> data = new ArrayList<>();
        // Table name is built from the category, e.g. animal reads animal_quiz_data; columns are
        // read by position 0 to 7, so the table needs at least eight.
        Cursor cursor = database.rawQuery("SELECT * FROM " + category + "_quiz_data", null);
        // On an empty table moveToFirst leaves the cursor past the last row, so the loop body
        // never runs.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {

            id = cursor.getInt(0);
            text = cursor.getString(1);
            img1 = cursor.getString(2);
            img2 = cursor.getString(3);
            img3 = cursor.getString(4);
            img4 = cursor.getString(5);
            answer = cursor.getString(6);
            audio = cursor.getString(7);

            data.add(new Data(id, text, img1, img2, img3, img4, answer, audio));

            cursor.moveToNext();
        }
        cursor.close();
        return data;
    }

    // all from the category's quiz data table
    public ArrayList<GoodHabit> getallGoodHabits(String category) {
        ArrayList<GoodHabit> data = new ArrayList<>();
        // Reads the same per-category table as getall but only its first two columns.
        Cursor cursor = database.rawQuery("SELECT * FROM " + category + "_quiz_data", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {

            id = cursor.getInt(0);
            habit = cursor.getString(1);

            data.add(new GoodHabit(id, habit));

            cursor.moveToNext();
        }
        cursor.close();
        return data;
    }

    // select score from score table
    public int getScore() {
        int score = 0;
        // Returns the score of the last row the query yields, or 0 when the table is empty.
        Cursor cursor = database.rawQuery("SELECT score FROM ScoreData", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            score = cursor.getInt(0);
            cursor.moveToNext();
        }
        cursor.close();
        return score;
    }

    // number of questions in a category
    public int getCount(String category) {
        Cursor cursor = database.rawQuery("SELECT * FROM " + category + "_quiz_data", null);
        // Counts rows through the cursor, so an empty table gives 0.
        int c = cursor.getCount();
        cursor.close();
        return c;
    }

// add score with today's date to the score table
    public long addScore(int score, String type, int question) {
        ContentValues values = new ContentValues();
        values.put(SCORE, score);
        // Date is stored as two-digit month, two-digit day and four-digit year joined by slashes,
        // in US locale so the digits stay ASCII; getScoreDatewise and getDate match on this exact
        // text.
        SimpleDateFormat sdfDateTime = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        String date = sdfDateTime.format(new Date(System.currentTimeMillis()));
        values.put(DATE, date);
        values.put(TYPE, type);
        values.put(QUESTIONS, question);
        // Returns the new row id, or -1 if the insert fails.
        long returnId = database.insert(SCORETBL, null, values);
        return returnId;
    }

    // retrieve scores saved on the given date
    public ArrayList<Score> getScoreDatewise(String date,String category) {
        ArrayList<Score> scorList = new ArrayList<>();
        // Both values are bound as parameters, so only rows whose stored date text equals the
        // given string exactly are returned.
        Cursor cursor = database.rawQuery("SELECT * FROM ScoreData WHERE date=? AND type=?",
                new String[]{String.valueOf(date), String.valueOf(category)});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {

            // Column 0 is not read; columns 1 to 4 are date, score, type and question count,
            // passed to Score in a different order.
            score_date = cursor.getString(1);
            score = cursor.getInt(2);
            type = cursor.getString(3);
            question = cursor.getInt(4);

            scorList.add(new Score(score, type, score_date,question));

            cursor.moveToNext();
        }
        cursor.close();
        return scorList;
    }

    // retrieve score, date and questions
    public ArrayList<Score> getScoreAll(String category) {
        ArrayList<Score> scorList = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT * FROM ScoreData WHERE type=?",
                new String[]{String.valueOf(category)});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {

            score_date = cursor.getString(1);
            score = cursor.getInt(2);
            type = cursor.getString(3);
            question = cursor.getInt(4);

            scorList.add(new Score(score, type, score_date, question));

            cursor.moveToNext();
        }
        cursor.close();
        return scorList;
    }


//    retrieve distinct score dates
    public List<String> getDate(String category) {
        List<String> dates = new ArrayList<>();
        // DISTINCT gives each stored date string once, e.g. three scores saved on one day give a
        // single entry.
        Cursor cursor = database.rawQuery("SELECT DISTINCT date FROM ScoreData WHERE type=?",
                new String[]{String.valueOf(category)});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String str = cursor.getString(0);

            dates.add(str);
            cursor.moveToNext();
        }
        cursor.close();
        return dates;
    }

//    select images url from database
    public List<String> getimgGood(String category) {
        List<String> img = new ArrayList<>();
        // Returns img_good for every GoodHabits row in query order; getimgBad reads img_bad the
        // same way.
        Cursor cursor = database.rawQuery("SELECT img_good FROM GoodHabits" ,null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String str = cursor.getString(0);

            img.add(str);
            cursor.moveToNext();
        }
        cursor.close();
        return img;
    }

    public List<String> getimgBad(String category) {
        List<String> img = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT img_bad FROM GoodHabits" , null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String str = cursor.getString(0);

            img.add(str);
            cursor.moveToNext();
        }
        cursor.close();
        return img;
    }

// select all from GoodHabits table for intro screen
    public ArrayList<GoodHabit> getallGoodHabitIntro() {
        ArrayList<GoodHabit> goodhabit = new ArrayList<>();
        // Reads id, habit and both image columns by position 0 to 3.
        Cursor cursor = database.rawQuery("SELECT * FROM GoodHabits" , null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            int id = cursor.getInt(0);
            String habit = cursor.getString(1);
            String img_good = cursor.getString(2);
            String img_bad = cursor.getString(3);

            goodhabit.add(new GoodHabit(id,habit,img_good,img_bad));
            cursor.moveToNext();
        }
        cursor.close();
        return goodhabit;
    }

    public ArrayList<String> getHabit() {
        ArrayList<String> data = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT habit FROM GoodHabits" ,null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String str = cursor.getString(0);

            data.add(str);
            cursor.moveToNext();
        }
        cursor.close();
        return data;
    }


    public ArrayList<String> getBarakhadi(int type) {
        ArrayList<String> str = new ArrayList<>();
        // The int type is appended into the SQL text, and the data column of each matching
        // barakhadi row is returned.
        Cursor cursor = database.rawQuery("SELECT data FROM barakhadi WHERE type="+type, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String s = cursor.getString(0);
            str.add(s);
            cursor.moveToNext();
        }
        cursor.close();
        return str;
    }

}
