package com.solvavel.marathi_alphabet_doodle_paint;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps small int values (last page per category, shrine choices) across restarts. connectDB()
 * must run before getInt or setInt; closeDB() writes what setInt put.
 */
public class SharedPreferenceManager {

    private static final String PREF_NAME = "marathi_barakhadi_pref";
    private Context context;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public SharedPreferenceManager(Context context) {
        this.context = context;
    }

    public void connectDB() {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public void closeDB() {
        editor.commit();
    }

    /**
     * Returns 0 for a key that was never set.
     */
    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void setInt(String key, int value) {
        editor.putInt(key, value);
    }
}
