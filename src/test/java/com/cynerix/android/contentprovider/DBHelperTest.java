package com.cynerix.android.contentprovider;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A helper built on DBHelper opens its database at the version of cynerix.db. */
@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {
    @Test
    public void aSubclassOpensItsDatabase() {
        SQLiteDatabase db = new DBHelper() {
        }.getWritableDatabase();
        assertEquals(9, db.getVersion());
        db.close();
    }
}
