/*
 * Extends the cache record with alias setters that forward to the parent's fields, so code using
 * either naming fills the same T_DB_CACHE row.
 */
package app.cache;

import com.cynerix.android.dao.imp.dbcache.DBCacheVo;

/**
 * T_DB_CACHE 表的一条缓存：缓存主类型、子类型和 JSON 内容。
 * 与 {@link DBCacheVo} 是同一条记录，这里补充调用方使用的别名（type/subType、jsonData/content/value）。
 */
public class DBCacheEntry extends DBCacheVo {

    /** 行号（只在内存中使用） */
    private int cacheId;

    /** 写入缓存时的用户（只在内存中使用，表中按分站区分） */
    private String userId;

    public void setCacheId(int cacheId) {
        this.cacheId = cacheId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setType(int type) {
        setCacheType(type);
    }

    public void setSubType(int subType) {
        setCacheSubType(subType);
    }

    /**
     * setJsonData, setContent, setCacheValue and setValue all write the same JSON field, so
     * whichever is called last wins.
     */
    public void setJsonData(String json) {
        setJsonResult(json);
    }

    public void setContent(String content) {
        setJsonResult(content);
    }

    public void setCacheValue(String value) {
        setJsonResult(value);
    }

    public void setValue(String value) {
        setJsonResult(value);
    }
}
