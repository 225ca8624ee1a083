/*
 * Exposes the app's SQLite tables as a content provider. A static UriMatcher turns a path under
 * one authority into a table code, and each operation opens the database through getDataBase,
 * switches on that code and runs the matching SQLiteDatabase call. Insert, delete and update close
 * the database in a finally block after the call, while query leaves it open for the returned
 * cursor. Each operation supports a different set of codes, and an unknown URI reaches a
 * RuntimeException that query catches but the others let propagate.
 */
package com.cynerix.android.contentprovider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CynerixSqliteContentProvider extends ContentProvider {

    /**
     * With NO_MATCH, match returns -1 for an unregistered URI, and every switch sends that to its
     * default branch.
     */
    private static final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);


    static {
        // Codes 1 to 9 each name one table, and the path is the table name itself, so the path
        // T_DEST_CITY under this authority matches code 5.
        matcher.addURI("com.cynerix.android.contentprovider.aoyousqlitecontentprovider","T_WELCOME_PAGE_ADVERTISES_NEW", 1);
        matcher.addURI("com.cynerix.android.contentprovider.aoyousqlitecontentprovider","T_FLY_DEPARTCITY", 2);
        matcher.addURI("com.cynerix.android.contentprovider.aoyousqlitecontentprovider","T_HOME_DEPARTCITY", 3);
        matcher.addURI("com.cynerix.android.contentprovider.aoyousqlitecontentprovider","T_HOME_CAPITALCITY", 4);
        matcher.addURI("com.cynerix.android.contentprovider.aoyousqlitecontentprovider","T_DEST_CITY", 5);
        matcher.addURI("com.cynerix.android.contentprovider.aoyousqlitecontentprovider","T_HOMEPAGE", 6);

        matcher.addURI("com.cynerix.android.contentprovider.aoyousqlitecontentprovider","T_VISA_DEPARTCITY", 7);

        matcher.addURI("com.cynerix.android.contentprovider.aoyousqlitecontentprovider","T_FLY_INTERALL_DEPARTCITY", 8);
        matcher.addURI("com.cynerix.android.contentprovider.aoyousqlitecontentprovider","T_FLY_INTERHOT_DEPARTCITY", 9);

    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    @Nullable
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        // A null database means opening failed in getDataBase, and query then answers null without
        // looking at the URI.
        SQLiteDatabase db = getDataBase();
        if (db == null) {
            return null;
        }

        try {
            int code = matcher.match(uri);

            Cursor cursor = null;
            // Only codes 1 and 5 are readable here; code 5 passes distinct as true, so duplicate
            // T_DEST_CITY rows collapse into one.
            switch (code){
                case 1:
                    cursor = db.query("T_WELCOME_PAGE_ADVERTISES_NEW",projection,selection,selectionArgs,null,null,sortOrder);
                    break;
                case 5:
                    cursor = db.query(true, "T_DEST_CITY",projection,selection,selectionArgs,null,null,sortOrder,null);
                    break;
                // Thrown inside the try, so it is caught below and the caller gets null, the same
                // as for a failed query.
                default:throw new RuntimeException("输入的uri参数不合法");
            }
            // The database is not closed on this path, so the cursor can still read rows after
            // query returns.
            return cursor;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    @Nullable
    public String getType(@NonNull Uri uri) {
        // Returns null for every URI, so no MIME type is reported.
        return null;
    }

    @Override
    @Nullable
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        SQLiteDatabase db = getDataBase();
        if (db == null) {
            return null;
        }
        Uri insertUri = null;
        try {
            int code = matcher.match(uri);

            long rowId = 0;
            switch (code){
                case 1: rowId = db.insert("T_WELCOME_PAGE_ADVERTISES_NEW", null, values);
                    // withAppendedId adds the row id as the last path segment, so row 12 in
                    // T_HOMEPAGE gives the T_HOMEPAGE URI ending in /12; SQLiteDatabase.insert
                    // returns -1 on failure, which is appended the same way.
                    insertUri = ContentUris.withAppendedId(uri,rowId);
                    break;
                case 2:
                    rowId = db.insert("T_FLY_DEPARTCITY", null, values);
                    insertUri = ContentUris.withAppendedId(uri,rowId);
                    break;
                case 3:
                    rowId = db.insert("T_HOME_DEPARTCITY", null, values);
                    insertUri = ContentUris.withAppendedId(uri,rowId);
                    break;
                case 4:
                    rowId = db.insert("T_HOME_CAPITALCITY", null, values);
                    insertUri = ContentUris.withAppendedId(uri,rowId);
                    break;
                case 5:
                    rowId = db.insert("T_DEST_CITY", null, values);
                    insertUri = ContentUris.withAppendedId(uri,rowId);
                    break;
                case 6:
                    rowId = db.insert("T_HOMEPAGE", null, values);
                    insertUri = ContentUris.withAppendedId(uri,rowId);
                    break;
                case 7:
                    rowId = db.insert("T_VISA_DEPARTCITY", null, values);
                    insertUri = ContentUris.withAppendedId(uri,rowId);
                    break;
                case 8:
                    rowId = db.insert("T_FLY_INTERALL_DEPARTCITY", null, values);
                    insertUri = ContentUris.withAppendedId(uri,rowId);
                    break;
                case 9:
                    rowId = db.insert("T_FLY_INTERHOT_DEPARTCITY", null, values);
                    insertUri = ContentUris.withAppendedId(uri,rowId);
                    break;
                // The code is checked only after the database is open, so an unknown URI still
                // closes it in finally before the exception reaches the caller.
                default:throw new RuntimeException("输入的uri参数不合法");
            }
        }finally {
            db.close();
        }

        return insertUri;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        SQLiteDatabase db = getDataBase();
        if (db == null) {
            return 0;
        }
        int delCount = 0;
        int code = matcher.match(uri);
        try {
            // Codes 4 (T_HOME_CAPITALCITY) and 6 (T_HOMEPAGE) can be inserted but not deleted or
            // updated, since both fall to default here. A null selection deletes every row of the
            // table.
            switch (code){
                case 1: delCount = db.delete("T_WELCOME_PAGE_ADVERTISES_NEW", selection, selectionArgs);
                    break;
                case 2: delCount = db.delete("T_FLY_DEPARTCITY", selection, selectionArgs);
                    break;
                case 3: delCount = db.delete("T_HOME_DEPARTCITY", selection, selectionArgs);
                    break;
                case 5: delCount = db.delete("T_DEST_CITY", selection, selectionArgs);
                    break;
                case 7: delCount = db.delete("T_VISA_DEPARTCITY", selection, selectionArgs);
                    break;
                case 8: delCount = db.delete("T_FLY_INTERALL_DEPARTCITY", selection, selectionArgs);
                    break;
                case 9:delCount = db.delete("T_FLY_INTERHOT_DEPARTCITY", selection, selectionArgs);
                    break;
                default:throw new RuntimeException("输入的uri参数不合法");
            }
        }finally {
            db.close();
        }

        // The number of rows removed; 0 also covers a database that could not be opened.
        return delCount;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        SQLiteDatabase db = getDataBase();
        if (db == null) {
            return 0;
        }

        int code = matcher.match(uri);
        int count = 0;
        try {
            // Accepts the same seven codes as delete.
            switch (code){
                case 1: count = db.update("T_WELCOME_PAGE_ADVERTISES_NEW", values, selection, selectionArgs);
                    break;
                case 2: count = db.update("T_FLY_DEPARTCITY", values, selection, selectionArgs);
                    break;
                case 3: count = db.update("T_HOME_DEPARTCITY", values, selection, selectionArgs);
                    break;
                case 5: count = db.update("T_DEST_CITY", values, selection, selectionArgs);
                    break;
                case 7: count = db.update("T_VISA_DEPARTCITY", values, selection, selectionArgs);
                    break;
                case 8: count = db.update("T_FLY_INTERALL_DEPARTCITY", values, selection, selectionArgs);
                    break;
                case 9: count = db.update("T_FLY_INTERHOT_DEPARTCITY", values, selection, selectionArgs);
                    break;
                default:throw new RuntimeException("输入的uri参数不合法");
            }
        }finally {
            db.close();
        }
        return count;
    }


    /**
     * Wraps CynerixDBManager.getInstance().openDatabase() and prints any exception, returning null
     * instead; each caller turns that null into a null or 0 result.
     */
    private SQLiteDatabase getDataBase() {

        SQLiteDatabase db = null;
        try {
            db = CynerixDBManager.getInstance().openDatabase();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return db;
    }
}
