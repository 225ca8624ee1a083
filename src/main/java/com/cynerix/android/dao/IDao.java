/*
 * Generic save, modify, delete and lookup operations over local database records of type T.
 */
package com.cynerix.android.dao;

import java.util.List;

/**
 * 本地数据库表的通用访问接口
 */
public interface IDao<T> {

	public void save(T t);

	public void modify(T t);

	public void delete(T t);

	/**
	 * 按主键查询，没有时返回 null
	 */
	public T query(int id);

	public List<T> findBySQL(String sql);

	public List<T> getAll();

	public void deleteAll();
}
