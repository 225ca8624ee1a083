/*
 * Records, per table name in a private SharedPreferences file, when each table was last rewritten,
 * and reports whether a rewrite is due again.
 */
package headerText;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 城市表的刷新间隔：同一张表一天内只整表重写一次
 */
public class CityLookup {

    private static final String PREF_NAME = "city_table_versions";
    private static final long REFRESH_INTERVAL = 24L * 60 * 60 * 1000;

    private final SharedPreferences prefs;

    public CityLookup(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 表从未写过或上次写入已超过一天时返回 true，并记下这次的时间
     */
    public boolean needsUpdate(String tableName) {
        long now = System.currentTimeMillis();
        long last = prefs.getLong(tableName, 0L);
        // A stored 0 means the table was never written, and now < last covers a clock set back.
        // Example: if the table was written at T, a call at T+23h returns false, while a call at
        // T+24h returns true and stores T+24h.
        if (last == 0L || now - last >= REFRESH_INTERVAL || now < last) {
            prefs.edit().putLong(tableName, now).apply();
            return true;
        }
        return false;
    }
}
