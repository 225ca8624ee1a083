/*
 * A generic contract for a list of cities of type T: saving with or without a version, querying
 * all cities or by a hot flag, and deleting or modifying one entry or deleting all.
 */
package com.cynerix.android.dao.imp.homecitys;

import java.util.List;

public interface IHomeCitysDao<T> {
	void save(List<T> citys);
	void save(List<T> citys, String version);
	String queryVersion();
	List<T> queryCitysAll();
	void delete(T city);
	public void deleteAll();
	void modify(T city);
	List<T> queryCitysByIsHot(int flag);
}
