/*
 * Holds one cache row: the type pair that, together with the station id, keys T_DB_CACHE, and the
 * cached JSON text. Zero types decide how much DBCacheHelper.delete erases.
 */
package com.cynerix.android.dao.imp.dbcache;

/**
 * 
 * 本地数据库缓存Vo对象
 */
public class DBCacheVo {   
	private int cacheType;

	private int cacheSubType;
	
	private String jsonResult;
	
	public int getCacheSubType() {
		return cacheSubType;
	}

	
	public int getCacheType() {
		return cacheType;
	}

	
	public String getJsonResult() {
		return jsonResult;
	}

	
	public void setCacheSubType(int cacheSubType) {
		this.cacheSubType = cacheSubType;
	}

	
	public void setCacheType(int cacheType) {
		this.cacheType = cacheType;
	}

	
	public void setJsonResult(String jsonResult) {
		this.jsonResult = jsonResult;
	}

}
