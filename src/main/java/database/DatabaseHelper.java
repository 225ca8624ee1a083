package database;

import android.content.Context;

import app.database.AppDatabaseHelper;

/**
 * 城市、消息等本地表所在的 travel.db：与 {@link AppDatabaseHelper} 是同一个库
 * （首次使用时从 assets 复制，prepareDatabase 完成版本升级）。
 */
public class DatabaseHelper extends AppDatabaseHelper {

    public DatabaseHelper(Context context) {
        super(context);
    }
}
