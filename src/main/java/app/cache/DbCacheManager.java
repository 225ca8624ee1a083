/*
 * Wraps one DBCacheHelper and gives its save, delete and query calls several alias names. Each
 * save alias ends in the same helper save, and each read alias ends in the same helper query.
 */
package app.cache;

import android.content.Context;

import com.cynerix.android.dao.imp.dbcache.DBCacheHelper;
import com.cynerix.android.dao.imp.dbcache.DBCacheVo;

/**
 * 本地 JSON 缓存（T_DB_CACHE，按当前分站区分）的读写入口，实际读写由 {@link DBCacheHelper} 完成
 */
public class DbCacheManager {

    private final DBCacheHelper helper;

    public DbCacheManager(Context context) {
        this.helper = new DBCacheHelper(context);
    }

    /**
     * 保存缓存：同类型、子类型已有记录时更新，否则插入
     */
    public void save(DBCacheVo entry) {
        // A null entry is ignored rather than passed to the helper.
        if (entry == null) {
            return;
        }
        helper.save(entry);
    }

    public void saveCache(DBCacheEntry entry) {
        save(entry);
    }

    /**
     * insert is not a plain insert: it goes through save, so an existing row of the same type and
     * subtype is updated.
     */
    public void insert(DBCacheEntry entry) {
        save(entry);
    }

    /**
     * 删除同类型、子类型的缓存
     */
    public void delete(DBCacheEntry entry) {
        if (entry == null) {
            return;
        }
        helper.delete(entry);
    }

    /**
     * 读取缓存的 JSON，没有时返回 null
     */
    public String queryByCacheSubType(int cacheType, int cacheSubType) {
        return getCache(cacheType, cacheSubType);
    }

    public String getCache(int cacheType, int cacheSubType) {
        return helper.queryByCacheSubType(cacheType, cacheSubType);
    }

    public String getCacheData(int cacheType, int cacheSubType) {
        return getCache(cacheType, cacheSubType);
    }
}
