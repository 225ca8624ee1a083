/*
 * Opens the two databases shipped in the assets, through DataBaseHelper and AppDatabaseHelper, and
 * checks that each has its expected tables. The first must also report schema version 9. The
 * tables() helper does the counting, so each assertion compares one number.
 */
package com.cynerix.android.dao.imp;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import app.database.AppDatabaseHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The databases shipped in the assets are copied to where the helpers open them, tables and all. */
@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {
    /**
     * Counts how many of the given names are tables, with one sqlite_master lookup per name that
     * adds 1 when a row comes back. The result runs from 0 to names.length, and a name given twice
     * counts twice.
     */
    private static int tables(SQLiteDatabase db, String... names) {
        int found = 0;
        for (String name : names) {
            // The name is bound as a parameter, and try-with-resources closes each cursor before
            // the next lookup.
            try (Cursor c = db.rawQuery("select name from sqlite_master where type = 'table' and name = ?",
                    new String[] {name})) {
                found += c.moveToFirst() ? 1 : 0;
            }
        }
        return found;
    }

    @Test
    public void bothShippedDatabasesOpenWithTheirTables() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase cynerix = new DataBaseHelper(context).getReadableDatabase();
        // getVersion reads the database's user_version, so this fails if the copied file or an
        // upgrade leaves a different number.
        assertEquals(9, cynerix.getVersion());
        assertEquals(3, tables(cynerix, "T_DB_CACHE", "T_MY_FAVORITES", "T_WELCOME_PAGE_ADVERTISES_NEW"));
        SQLiteDatabase travel = new AppDatabaseHelper(context).getReadableDatabase();
        assertEquals(2, tables(travel, "T_NEW_HOME_DEPT_CITY", "T_HOME_HISTORY_DEPARTCITY"));
    }
}
