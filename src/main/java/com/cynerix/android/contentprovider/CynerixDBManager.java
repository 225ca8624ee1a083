/*
 * Keeps one shared SQLiteDatabase for the process. getInstance lazily creates the single manager,
 * and openDatabase opens the helper's database on first use, reopens it after a close, and
 * otherwise hands back the same handle.
 */
package com.cynerix.android.contentprovider;

import android.database.sqlite.SQLiteDatabase;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.dao.imp.DataBaseHelper;

import java.io.IOException;

/**
 * 内容提供者使用的数据库入口：单例，打开的是 DataBaseHelper 管理的 cynerix.db（首次使用时先建库/升级）。
 * 返回的数据库由内容提供者长期持有（查询返回的 Cursor 仍要读它），这里不负责关闭。
 */
public class CynerixDBManager {

    private static CynerixDBManager instance;

    private SQLiteDatabase database;

    private CynerixDBManager() {
    }

    public static synchronized CynerixDBManager getInstance() {
        if (instance == null) {
            instance = new CynerixDBManager();
        }
        return instance;
    }

    public synchronized SQLiteDatabase openDatabase() throws IOException {
        // The check also catches a handle that was closed elsewhere. Both methods are
        // synchronized, so concurrent callers never build two managers or open the database twice.
        if (database == null || !database.isOpen()) {
            DataBaseHelper helper = DataBaseHelper.getInstance(CynerixApplication.getMContext());
            helper.createDataBase();
            database = helper.getWritableDatabase();
        }
        return database;
    }
}
