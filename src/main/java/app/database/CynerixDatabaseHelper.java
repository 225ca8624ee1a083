/*
 * Subclass of DataBaseHelper whose prepareDatabase runs the inherited createDataBase step and
 * reports its failure as an unchecked error.
 */
package app.database;

import android.content.Context;

import com.cynerix.android.dao.imp.DataBaseHelper;

/**
 * cynerix.db（com.cynerix.android.dao.imp.sqlitecontentprovider 背后的库）的打开入口：
 * 与 {@link DataBaseHelper} 是同一个库，这里提供与 AppDatabaseHelper 相同的 prepareDatabase。
 */
public class CynerixDatabaseHelper extends DataBaseHelper {

    public CynerixDatabaseHelper(Context context) {
        super(context);
    }

    /**
     * 以可写方式打开一次再关闭，使版本升级在调用方重新打开之前完成
     */
    public void prepareDatabase() {
        try {
            createDataBase();
        } catch (java.io.IOException e) {
            // IllegalStateException keeps the IOException as its cause, so callers need no checked
            // catch but still see the original failure.
            throw new IllegalStateException("Unable to prepare database", e);
        }
    }
}
