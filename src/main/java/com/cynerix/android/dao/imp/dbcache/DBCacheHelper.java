/*
 * Keeps a cache of JSON strings in the local T_DB_CACHE table, keyed by a cache type, a sub type
 * and the current sub-station id from CommonTool, so each station reads only its own rows. Each
 * public method opens its own writable database and closes it before returning. save is the write
 * entry point: it creates the table on first use, then inserts, or hands off to modify when a row
 * with the same keys already exists. delete decides how much to erase from which type fields are
 * zero. Errors are printed and swallowed, so reads fall back to null, an empty or partial list, or
 * false.
 */
package com.cynerix.android.dao.imp.dbcache;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.cynerix.android.dao.imp.DataBaseHelper;
import com.cynerix.android.view.common.CommonTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据库缓存公共类
 */
public class DBCacheHelper implements ICacheDao<DBCacheVo>{

	private Context context;
	/**
	 * The table name is concatenated into each SQL string below, and so is the station id in most
	 * of them, while the type values are usually bound as parameters.
	 */
	private String tab_name = "T_DB_CACHE";
	
	public DBCacheHelper(Context context) {
		super();
		this.context = context;
	}
  
	/**
	 * 获取数据库实例
	 */
	private SQLiteDatabase getDataBase() {

		// Runs createDataBase before opening a writable handle; on any failure prints the error
		// and returns null.
		DataBaseHelper dataBaseHelper = new DataBaseHelper(context);
		try {
			dataBaseHelper.createDataBase();
			return dataBaseHelper.getWritableDatabase();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}
	
	/**
	 * 判断表是否存在
	 * @param tabName
	 */
	public boolean tabIsExist(String tabName) {
		// Looks the trimmed name up in sqlite_master, the SQLite catalog; a null name, a null
		// database or any query error all give false.
		boolean result = false;
		if (tabName == null) {
			return false;
		}
		SQLiteDatabase db = null;
		try {
			db = this.getDataBase();
			String sql = "select count(*) as c from sqlite_master where type ='table' and name = ?";
			Cursor cursor = db.rawQuery(sql, new String[] { tabName.trim() });
			if (cursor.moveToNext()) {
				int count = cursor.getInt(0);
				if (count > 0) {
					result = true;
				}
			}

			cursor.close();
			db.close();
		} catch (Exception e) {
		} finally {
			
			if (db != null) {
				db.close();
			}
		}
		return result;
	}
	
	
	
	/**
	 * 根据缓存主类型和子类型查询缓存结果
	 * @param cacheType
	 * @param cacheSubTpe
	 */
	public String queryByCacheSubType(int cacheType,int cacheSubTpe){
		
		Cursor cursor = null;
		String json = null;
		SQLiteDatabase db = null;
		db = getDataBase();

		if (db != null) {
			cursor = null;
			try {
				// Returns jsonresult from the first matching row, or null when nothing matches or
				// the query fails. For station 12 the SQL text ends in "stationid=12", while
				// cacheType 3 and sub type 7 are bound as the two ? values.
				cursor = db.rawQuery("select * from " + tab_name
						+ " where cachetype = ? and cachesubtype = ? and stationid="+CommonTool.getSubStationID(context),
						new String[] { String.valueOf(cacheType) ,String.valueOf(cacheSubTpe)});
				if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
					int i = cursor.getColumnIndex("jsonresult");					
					json = cursor.getString(i);					
				}
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (db != null) {
					db.close();
				}
			}finally {
				
				if (db != null) {
					db.close();
				}
			}

		}
		return json;
	}
	
	
	/**
	 * 查询缓存
	 * @param cacheType
	 */
	public List<DBCacheVo> queryByCacheType(int cacheType){
		List<DBCacheVo> vo = new ArrayList<DBCacheVo>();
		Cursor cursor = null;
		SQLiteDatabase db = null;
		db = getDataBase();

		if (db != null) {
			cursor = null;
			try {
				// Builds one DBCacheVo per row of this type for the current station, taking
				// cacheType from the argument rather than from the row.
				cursor = db.rawQuery("select * from " + tab_name
						+ " where cachetype = ? and stationid="+CommonTool.getSubStationID(context),
						new String[] { String.valueOf(cacheType) });
				if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
					// moveToFirst already sits on row one, so do/while reads it before advancing.
					do {
						DBCacheVo cacheVo = new DBCacheVo();
						int subTypei = cursor.getColumnIndex("cachesubtype");
						int cStype = cursor.getInt(subTypei);
						int jResult = cursor.getColumnIndex("jsonresult");
						String json = cursor.getString(jResult);
						cacheVo.setCacheType(cacheType);
						cacheVo.setCacheSubType(cStype);
						cacheVo.setJsonResult(json);
						vo.add(cacheVo);
					} while(cursor.moveToNext());
					
				}
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (db != null) {
					db.close();
				}
			}finally {
				
				if (db != null) {
					db.close();
				}
			}

		}
		return vo;
	}		
	

    /**
     * 判断页面缓存是不是存在
     * @param dbCacheVo
     */	
	public boolean urlIsExist(DBCacheVo dbCacheVo){
		SQLiteDatabase db = null;
		Cursor cursor = null;
		boolean result = false;
		// A null value object counts as absent and no database is opened.
		if(dbCacheVo == null){
			return false;
		}
		db = getDataBase();
		if(db != null){
			try {
				// Here all three keys are concatenated into the SQL text; true means at least one
				// row exists for this type pair on the current station.
				cursor = db.rawQuery("select * from " + tab_name + " where cachetype = '"+ dbCacheVo.getCacheType()+"' and cachesubtype = '" + dbCacheVo.getCacheSubType() + "' and stationid="+ CommonTool.getSubStationID(context), null);
				if (cursor != null && cursor.getCount() > 0) {
					result = true;
				}

				if (cursor != null) {
					cursor.close();
				}
			} catch(Exception e){
				e.printStackTrace();
			}finally {
				
				if (db != null) {
					db.close();
				}
			}
			
		}
		return result;
	}  
	
	/**
	 * 删除本地缓存
	 * 如果cacheType = 0 则删除所有本地缓存
	 * 如果cacheType != 0 则只删除特定缓存主类型的缓存
	 * 如果cacheType = 0 并且 cacheSubType =0 则删除所有本地缓存
	 * 如果cacheType != 0 并且 cacheSubType !=0 则只删除特定缓存的子类型缓存
	 * cacheType 和 cacheSubType 只能追加而不能在没设定cacheType时就设定了cacheSubType
	 */
	public void delete(DBCacheVo cacheVo){
		
		// Routing: a null value or type 0 clears the whole table across all stations, a type with
		// sub type 0 clears that type for this station, and two non-zero values clear one pair.
		// Example: type 0 with sub type 5 still reaches deleteAll, because the sub type is not
		// checked when the type is 0.
		if(cacheVo == null || cacheVo.getCacheType() == 0){
			deleteAll();
			return;
		}
		if(cacheVo.getCacheType() != 0 && cacheVo.getCacheSubType() == 0){
			deleteByCacheType(cacheVo.getCacheType());
			return;
		}
		if(cacheVo.getCacheType() != 0 &&  cacheVo.getCacheSubType() != 0){
			deleteByCacheSubType(cacheVo.getCacheType(),cacheVo.getCacheSubType());
		}
		
	}
	private void deleteAll(){
		SQLiteDatabase db = null;
		db = getDataBase();
		if (db != null) {
			try {
				// Unlike the other two deletes, this statement has no station filter.
				db.execSQL("delete from " + tab_name);
			} catch (SQLException e) {
				e.printStackTrace();
			}finally {				
				if (db != null) {
					db.close();
				}
			}

		}
	}
	private void deleteByCacheType(int cacheType){
		SQLiteDatabase db = null;
		db = getDataBase();
		if (db != null) {
			try {
					db.execSQL("delete from " + tab_name
							+ " where cachetype = ? and stationid="+CommonTool.getSubStationID(context),
							new Object[] { cacheType });
			} catch (SQLException e) {
				e.printStackTrace();
			}finally {				
				if (db != null) {
					db.close();
				}
			}

		}
	}	
	private void deleteByCacheSubType(int cacheType,int cacheSubTpe){
		SQLiteDatabase db = null;
		db = getDataBase();
		if (db != null) {
			try {
					db.execSQL("delete from " + tab_name
							+ " where cachetype = ? and cachesubtype = ? and stationid="+CommonTool.getSubStationID(context),
							new Object[] { cacheType ,cacheSubTpe});
			} catch (SQLException e) {
				e.printStackTrace();
			}finally {				
				if (db != null) {
					db.close();
				}
			}

		}
	}
	
	public void modify(DBCacheVo cacheVo) {

		SQLiteDatabase db = null;
		db = getDataBase();
		if (db != null) {
			try {
				// Rewrites jsonresult on every row matching both types and the station, which is
				// bound as a parameter here. When nothing matches, no row is added, so save checks
				// urlIsExist before choosing this path.
				db
				.execSQL(
						"update "
								+ tab_name
								+ " set jsonresult = ? where cachetype = ? and cachesubtype = ? and stationid = ?",
						new Object[] {  cacheVo.getJsonResult(),
								cacheVo.getCacheType(),
								cacheVo.getCacheSubType(), CommonTool.getSubStationID(context) });
			} catch (SQLException e) {
				e.printStackTrace();
			}finally {				
				if (db != null) {
					db.close();
				}
			}

		}

	}
	
	public void save(DBCacheVo cacheVo) {

		SQLiteDatabase db = null;		
		// This handle is opened before tabIsExist and urlIsExist run, and each of them opens and
		// closes a handle of its own.
		db = getDataBase();		
		if (tabIsExist(tab_name)) {
			if (db != null) {
				if(urlIsExist(cacheVo)){
					//本地数据库中存在以更新数据库
					db.close();
					modify(cacheVo);
					return;
				}
				try {
					
					db.execSQL("insert into " + tab_name
							+ " (cachetype,cachesubtype,jsonresult,stationid) values (?,?,?,?)",
							new Object[] { cacheVo.getCacheType(), cacheVo.getCacheSubType(), cacheVo.getJsonResult(),CommonTool.getSubStationID(context)});
				} catch (SQLException e) {
					e.printStackTrace();
				}finally {				
					if (db != null) {
						db.close();
					}
				}
			}
		} else {

			if (db != null) {

				try {

					// A save into a missing table creates it with the four columns, then inserts
					// the same row the branch above would.
					db.execSQL("CREATE TABLE "
								+ tab_name
								+ " (cachetype integer, cachesubtype integer, jsonresult varchar(20), stationid integer)");
					db.execSQL("insert into " + tab_name+ "(cachetype,cachesubtype,jsonresult,stationid) values (?,?,?,?)", new Object[] {
							cacheVo.getCacheType(), cacheVo.getCacheSubType(), cacheVo.getJsonResult(), CommonTool.getSubStationID(context)});
				} catch (SQLException e) {
					e.printStackTrace();
				}finally {				
					if (db != null) {
						db.close();
					}
				}
			}
		}

	}
}
