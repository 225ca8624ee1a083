/*
 * Lazily creates one CacheManager per process that wraps a DbCacheManager. Calls to getInstance
 * after the first ignore their Context argument.
 */
package storage;

import android.content.Context;

import app.cache.DbCacheManager;

/**
 * One cache manager per process, over the app's database cache (DbCacheManager).
 */
public class CacheManager {
    private static CacheManager instance;
    private final DbCacheManager dbCache;

    private CacheManager(Context context) {
        // The application context is stored so the singleton does not hold the first caller's
        // Activity.
        this.dbCache = new DbCacheManager(context.getApplicationContext());
    }

    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new CacheManager(context);
        }
        return instance;
    }

    public DbCacheManager getDbCache() {
        return dbCache;
    }
}
