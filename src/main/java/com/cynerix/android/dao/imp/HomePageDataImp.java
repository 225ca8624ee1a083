/*
 * Caches home-page JSON in the T_HOMEPAGE table, one row per url together with a city id. Each
 * working method gets its own connection through getDataBase, runs its statement and closes that
 * connection in a finally block. save ties the pieces together: it checks that the table exists,
 * then whether the url already has a row, and then updates that row or inserts a new one, creating
 * the table first if it is absent.
 */
package com.cynerix.android.dao.imp;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.cynerix.android.dao.IDao;
import com.cynerix.android.model.HomeData;

import java.util.List;

public class HomePageDataImp implements IDao<HomeData> {

	private String tab_name = "T_HOMEPAGE";
	private Context context;
	
	public HomePageDataImp(Context context){
		this.context=context;
	}
	/**
	 * Builds a new helper on every call rather than using getInstance. createDataBase opens and
	 * closes once so any upgrade runs, and a fresh writable handle is then returned. Any exception
	 * yields null, and callers must close the handle.
	 */
	private SQLiteDatabase getDataBase(){
		DataBaseHelper helper=new DataBaseHelper(context);
		try {
			helper.createDataBase();
			return helper.getWritableDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}



	@Override
	public void delete(HomeData t) {
		
	}

	@Override
	public void deleteAll() {
		
	}

	@Override
	public List<HomeData> findBySQL(String sql) {
		return null;
	}

	@Override
	public List<HomeData> getAll() {
		return null;
	}

	@Override
	public HomeData query(int id) {
		return null;
	}
	
	/**
	 * 判断表是否存在
	 * @param tableName
	 */
	public boolean tabIsExist(String tableName){
		SQLiteDatabase db = this.getDataBase();
		boolean result = false;
		if(tableName == null){
			return false;
		}
		if(db == null){
			return result;
		}
		Cursor cursor = null;
		try {
			// sqlite_master holds one row per schema object, so a count above zero means a table
			// with exactly this name exists. Exceptions are swallowed and leave the result false.
			String sql = "select count(*) as c from sqlite_master where type ='table' and name = ? ";
			cursor = db.rawQuery(sql, new String[]{tableName.trim()});
			if(cursor.moveToNext()){
				int count = cursor.getInt(0);
				if(count>0){
					result = true;
				}
			}
		} catch (Exception e) {
			
		}finally{
			if(cursor!=null){
				cursor.close();
			}
			db.close();
		}
		return result;
	}
	
	/**
	 * 判断url是否存在
	 * @param url
	 */
	public boolean urlIsExist(String url){
		SQLiteDatabase dataBase = this.getDataBase();
		boolean result = false;
		if(url == null){
			return false;
		}
		Cursor cursor = null;
		try {
			// Any row matching the url makes the result true; for example, two rows with the same
			// url give a count of 2 and still return true.
			String sql="select * from "+tab_name+" where url = ?";
			if (dataBase != null) {
				cursor = dataBase.rawQuery(sql, new String[]{url});
				if(cursor!=null&&cursor.getCount()>0){
					result = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(cursor!=null){
				cursor.close();
			}
			if (dataBase != null) {
				dataBase.close();
			}
		}
		return result;
	}

	/**
	 * Updates every row with the given url; if none matches, nothing is written and no row is
	 * inserted.
	 */
	@Override
	public void modify(HomeData t) {
		SQLiteDatabase dataBase = this.getDataBase();
		try {
			if (dataBase != null) {
				dataBase.execSQL("update "+tab_name+" set json = ? , cityid = ? where url = ?", new Object[]{t.getJsonData(),t.getCityId(),t.getUrl()});
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (dataBase != null) {
				dataBase.close();
			}
		}
	}

	@Override
	public void save(HomeData t) {
		SQLiteDatabase dataBase = this.getDataBase();
		// tabIsExist, urlIsExist and modify each open and close their own connections, separate
		// from the dataBase handle opened here.
		if(this.tabIsExist(tab_name)){
			try {
				if (dataBase != null) {
					if(this.urlIsExist(t.getUrl())){//url已存在
						this.modify(t);
					}else{
						dataBase.execSQL("insert into "+tab_name+" (url,json,cityid) values (?,?,?)" , new Object[]{t.getUrl(),t.getJsonData(),t.getCityId()});
					}
				}
			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				if (dataBase != null) {
					dataBase.close();
				}
			}
		}else{
			try {
				if (dataBase != null) {
					// Uses the same schema as the version 6 migration, so the table matches the
					// one the upgrade would have created.
					dataBase.execSQL("CREATE TABLE T_HOMEPAGE(url varchar(100), json varchar(4000),cityid integer)");
					dataBase.execSQL("insert into "+tab_name+"(url,json,cityid) values (?,?,?)", new Object[]{t.getUrl(),t.getJsonData(),t.getCityId()});
					t.getJsonData();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				if (dataBase != null) {
					dataBase.close();
				}
			}
		}
		
	}

}
