/*
 * Defines a typed cache keyed by a main type and a sub type; DBCacheHelper implements it for
 * DBCacheVo.
 */
package com.cynerix.android.dao.imp.dbcache;

import java.util.List;

/**
 * 本地数据库缓存接口方法
 */
public interface ICacheDao<T> {
	
	public String queryByCacheSubType(int cacheType,int cacheSubTpe);
	
	public List<T> queryByCacheType(int cacheType);	

	public void save(T t);

	public void modify(T t);

	public void delete(T t);
	
}
