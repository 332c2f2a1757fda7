/*
 * Opens appdatabase.db as shipped in the app's assets through SQLiteAssetHelper, at schema version
 * 2.
 */
package com.solvavel.marathi_alphabet_doodle_paint;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DatabaseOpenHelper extends SQLiteAssetHelper {

    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "appdatabase.db";

    //Constructor
    public DatabaseOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // An older installed copy is replaced by the asset on upgrade, not migrated.
        setForcedUpgrade(DATABASE_VERSION);
    }
}
