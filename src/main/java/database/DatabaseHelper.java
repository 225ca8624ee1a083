package database;

import android.content.Context;

import app.database.CynerixDatabaseHelper;

/**
 * 城市、消息等本地表所在的库：与内容提供者 com.cynerix.android.dao.imp.sqlitecontentprovider 写入的
 * cynerix.db 是同一个库（首次使用时从 assets 复制，prepareDatabase 完成版本升级）。
 */
public class DatabaseHelper extends CynerixDatabaseHelper {

    public DatabaseHelper(Context context) {
        super(context);
    }
}
