/*
 * Reads and writes rows of the SQLite table T_NEW_HOME_DEPT_CITY, mapping each row to a
 * HomeFragmentDeptVo by column name. Every public method gets its own writable database through
 * getDataBase, runs one statement or query, and closes the cursor and database in its finally
 * block, so no connection is shared between calls. When the database cannot be opened, the writing
 * methods do nothing and the reading methods return an empty list or null. SQL errors are logged
 * and swallowed rather than thrown to the caller.
 */
package com.cynerix.android.dao.imp;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.cynerix.android.dao.IDao;
import com.cynerix.android.model.home.HomeFragmentDeptVo;
import com.cynerix.android.util.ALog;
import com.cynerix.android.util.LogTools;

import java.util.ArrayList;
import java.util.List;

public class HomePageFragmentDataImp implements IDao<HomeFragmentDeptVo>{
	/**
	 * Kept only so that getDataBase can build a new DataBaseHelper on each call.
	 */
	private Context context;
	
	public HomePageFragmentDataImp(Context context){
		this.context = context;
	}
	/**
	 * 获取数据库连接
	 * @return
	 */
	private SQLiteDatabase getDataBase(){
		// createDataBase runs before getWritableDatabase on every call. Any exception from either
		// is printed and turned into a null return, which every caller checks before it touches
		// the database.
		DataBaseHelper dbHelper = new DataBaseHelper(context);
		try {
			dbHelper.createDataBase();
			return dbHelper.getWritableDatabase();
		}catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	@Override
	public void deleteAll() {
		SQLiteDatabase db = getDataBase();
		if(db != null){
			try {
				// Removes every row of the table; the empty argument array binds nothing.
				db.execSQL("delete from T_NEW_HOME_DEPT_CITY", new Object[]{});
			}catch (SQLException e) {
				LogTools.e(this, e.toString());
			}finally{
				if(db != null)
					db.close();
			}
		}
	
	}

	/**
	 * Runs the caller's SQL as given, with no bind arguments, and maps each result row. The query
	 * must return the table's column names. If a SQLException arises partway through, the returned
	 * list still holds the rows mapped before it.
	 */
	@Override
	public List<HomeFragmentDeptVo> findBySQL(String sql) {
		SQLiteDatabase db = getDataBase();
		List<HomeFragmentDeptVo> list = new ArrayList<HomeFragmentDeptVo>();
		Cursor cur = null;
		if(db != null){
			try {
				cur = db.rawQuery(sql, new String[]{});
				while (cur.moveToNext()) {
					// Indexes are looked up by name, so the select list may put the columns in any
					// order.
					int departCityIndex = cur.getColumnIndex("DepartCity");
					int provinceNameIndex = cur.getColumnIndex("ProvinceName");
					int provinceEnNameIndex = cur.getColumnIndex("ProvinceEnName");
					int cityNameIndex = cur.getColumnIndex("CityName");
					int cityEnNameIndex = cur.getColumnIndex("CityEnName");
					int latitudeauedIndex = cur.getColumnIndex("Latitude");
					int longitudeauedIndex = cur.getColumnIndex("Longitude");
					int erpCityIdIndex = cur.getColumnIndex("ERPCityId");
					int labelIdIndex = cur.getColumnIndex("LabelId");
					int subStationIDIndex = cur.getColumnIndex("SubStationID");
					int phoneIndex = cur.getColumnIndex("Phone");
					int geoLevelIndex = cur.getColumnIndex("GeoLevel");
					HomeFragmentDeptVo w = new HomeFragmentDeptVo();
					w.setDepartCity(cur.getInt(departCityIndex));
					w.setProvinceName(cur.getString(provinceNameIndex));
					w.setProvinceEnName(cur.getString(provinceEnNameIndex));
					w.setCityName(cur.getString(cityNameIndex));
					w.setCityEnName(cur.getString(cityEnNameIndex));
					w.setERPCityId(cur.getInt(erpCityIdIndex));
					w.setLabelId(cur.getInt(labelIdIndex));
					w.setSubStationID(cur.getInt(subStationIDIndex));
					w.setPhone(cur.getString(phoneIndex));
					w.setLatitude(cur.getDouble(latitudeauedIndex));
					w.setLongitude(cur.getDouble(longitudeauedIndex));
					// GeoLevel is the only column tested for absence. When the result has no such
					// column, getColumnIndex returns -1, the setter is skipped, and the object
					// keeps the GeoLevel it was constructed with.
					if(geoLevelIndex!=-1){
						w.setGeoLevel(cur.getInt(geoLevelIndex));
					}
					list.add(w);
				}
			}catch (SQLException e) {
				LogTools.e(this, e.toString());
			}finally{
				if(cur != null)
					cur.close();
				if(db != null)
					db.close();
			}
		}
		// Empty when the database could not be opened or the query matched no rows.
		return list;
	}
	
	/**
	 * Reads the whole table inside a transaction, using the same row mapping as findBySQL.
	 */
	@Override
	public List<HomeFragmentDeptVo> getAll() {
		SQLiteDatabase db = getDataBase();
		List<HomeFragmentDeptVo> list = new ArrayList<HomeFragmentDeptVo>();
		Cursor cur = null;
		if(db != null){
			db.beginTransaction();
			try {
				cur = db.rawQuery("select * from T_NEW_HOME_DEPT_CITY", new String[]{});
				while (cur.moveToNext()) {
					int departCityIndex = cur.getColumnIndex("DepartCity");
					int provinceNameIndex = cur.getColumnIndex("ProvinceName");
					int provinceEnNameIndex = cur.getColumnIndex("ProvinceEnName");
					int cityNameIndex = cur.getColumnIndex("CityName");
					int cityEnNameIndex = cur.getColumnIndex("CityEnName");
					int latitudeauedIndex = cur.getColumnIndex("Latitude");
					int longitudeauedIndex = cur.getColumnIndex("Longitude");
					int erpCityIdIndex = cur.getColumnIndex("ERPCityId");
					int labelIdIndex = cur.getColumnIndex("LabelId");
					int subStationIDIndex = cur.getColumnIndex("SubStationID");
					int phoneIndex = cur.getColumnIndex("Phone");
					int geoLevelIndex = cur.getColumnIndex("GeoLevel");
					HomeFragmentDeptVo w = new HomeFragmentDeptVo();
					w.setDepartCity(cur.getInt(departCityIndex));
					w.setProvinceName(cur.getString(provinceNameIndex));
					w.setProvinceEnName(cur.getString(provinceEnNameIndex));
					w.setCityName(cur.getString(cityNameIndex));
					w.setCityEnName(cur.getString(cityEnNameIndex));
					w.setERPCityId(cur.getInt(erpCityIdIndex));
					w.setLabelId(cur.getInt(labelIdIndex));
					w.setSubStationID(cur.getInt(subStationIDIndex));
					w.setPhone(cur.getString(phoneIndex));
					w.setLatitude(cur.getDouble(latitudeauedIndex));
					w.setLongitude(cur.getDouble(longitudeauedIndex));
					if(geoLevelIndex!=-1){
						w.setGeoLevel(cur.getInt(geoLevelIndex));
					}
					list.add(w);
				}
				// Reached only when the loop finishes. If a SQLException skips it, endTransaction
				// rolls the transaction back, and since this transaction only reads, no data
				// changes.
				db.setTransactionSuccessful();
			}catch (SQLException e) {
				LogTools.e(this, e.toString());
			}finally{
				if(cur != null)
					cur.close();
				if(db != null){
					// endTransaction has to run before close, so the transaction begun above is
					// finished while the database is still open.
					db.endTransaction();
					db.close();
				}
			}
		}
		return list;
	}

	/**
	 * Deletes by DepartCity only and ignores the other fields of t. A t whose DepartCity matches
	 * no row deletes nothing.
	 */
	@Override
	public void delete(HomeFragmentDeptVo t) {

		SQLiteDatabase db = getDataBase();
		if(db != null){
			try {
				// The row's DepartCity value is bound to the DepartCity column in the WHERE clause.
				db.execSQL("delete from T_NEW_HOME_DEPT_CITY where DepartCity = ?",new Object[]{t.getDepartCity()});
			}catch (SQLException e) {
				LogTools.e(this, e.toString());
			}finally{
				if(db != null){
					db.close();
				}
			}
		}
	}

	/**
	 * Overwrites all twelve columns of the row whose DepartCity equals t's. UPDATE never inserts,
	 * so a t with no matching row leaves the table unchanged; save is the method that adds rows.
	 */
	@Override
	public void modify(HomeFragmentDeptVo t) {

		SQLiteDatabase db = getDataBase();
		if(db != null){
			try {
				// The row is matched on its DepartCity value, so only that row in the table is
				// written.
				db.execSQL("update T_NEW_HOME_DEPT_CITY set DepartCity = ?,ProvinceName = ?,ProvinceEnName = ?,CityName = ?,CityEnName = ?,Latitude = ?,Longitude = ?,ERPCityId = ?,LabelId = ?,SubStationID = ?,Phone = ?,GeoLevel = ? where DepartCity = ?",new Object[]{t.getDepartCity(),t.getProvinceName(),t.getProvinceEnName(),t.getCityName(),t.getCityEnName(),t.getLatitude(),t.getLongitude(),t.getERPCityId(),t.getLabelId(),t.getSubStationID(),t.getPhone(),t.getGeoLevel(),t.getDepartCity()});
			}catch (SQLException e) {
				LogTools.e(this, e.toString());
			}finally{
				if(db != null)
					db.close();
			}
		}
	
	}
	
	/**
	 * Looks up one row by LabelId. Returns null when the database cannot be opened, when no row
	 * matches, or when a SQLException occurs before the object is built.
	 */
	@Override
	public HomeFragmentDeptVo query(int labelId) {
		ALog.e("开始查询----》"+labelId);
		SQLiteDatabase db = getDataBase();
		HomeFragmentDeptVo homeFragmentDeptVo = null;
		if(db==null){
			return homeFragmentDeptVo;
		}
		Cursor cursor = null;
		String sql="select * from T_NEW_HOME_DEPT_CITY where LabelId = ?";
		try {
			// rawQuery binds only strings, so labelId is passed as its decimal text; for example,
			// 7 becomes "7".
			cursor = db.rawQuery(sql, new String[] {String.valueOf(labelId)});
			if (cursor != null && cursor.getCount() > 0) {
				// When several rows share the LabelId, only the first row the cursor returns is
				// mapped; the rest are ignored.
				cursor.moveToFirst();
				ALog.e("进入查询----》"+"sql===select * from T_NEW_HOME_DEPT_CITY where LabelId = ?");
				int departCityIndex = cursor.getColumnIndex("DepartCity");
				int provinceNameIndex = cursor.getColumnIndex("ProvinceName");
				int provinceEnNameIndex = cursor.getColumnIndex("ProvinceEnName");
				int cityNameIndex = cursor.getColumnIndex("CityName");
				int cityEnNameIndex = cursor.getColumnIndex("CityEnName");
				int latitudeIndex = cursor.getColumnIndex("Latitude");
				int longitudeIndex = cursor.getColumnIndex("Longitude");
				int erpCityIdIndex = cursor.getColumnIndex("ERPCityId");
				int labelIdIndex = cursor.getColumnIndex("LabelId");
				int subStationIdIndex = cursor.getColumnIndex("SubStationID");
				int phoneIndex=cursor.getColumnIndex("Phone");
				int geoLevelIndex = cursor.getColumnIndex("GeoLevel");
				homeFragmentDeptVo= new HomeFragmentDeptVo();
				homeFragmentDeptVo.setDepartCity(cursor.getInt(departCityIndex));
				homeFragmentDeptVo.setProvinceName(cursor.getString(provinceNameIndex));
				homeFragmentDeptVo.setProvinceEnName(cursor.getString(provinceEnNameIndex));
				homeFragmentDeptVo.setCityName(cursor.getString(cityNameIndex));
				homeFragmentDeptVo.setCityEnName(cursor.getString(cityEnNameIndex));
				homeFragmentDeptVo.setERPCityId(cursor.getInt(erpCityIdIndex));
				homeFragmentDeptVo.setLabelId(cursor.getInt(labelIdIndex));
				homeFragmentDeptVo.setSubStationID(cursor.getInt(subStationIdIndex));
				homeFragmentDeptVo.setPhone(cursor.getString(phoneIndex));
				homeFragmentDeptVo.setLatitude(cursor.getDouble(latitudeIndex));
				homeFragmentDeptVo.setLongitude(cursor.getDouble(longitudeIndex));
				if(geoLevelIndex!=-1){
					homeFragmentDeptVo.setGeoLevel(cursor.getInt(geoLevelIndex));
				}
				ALog.e("查到城市----》"+cursor.getString(cityNameIndex));
			}
		}catch (SQLException e) {
			ALog.e("查询出错----》"+e.toString());
		}finally{

			if(cursor != null)
				cursor.close();

			if(db != null)
				db.close();
		}
		return homeFragmentDeptVo;
	}

	/**
	 * Uses "insert or replace", so if the new row would break a uniqueness constraint of the
	 * table, SQLite deletes the conflicting row and inserts t in its place. t's getters supply the
	 * twelve values in the order the columns are listed.
	 */
	@Override
	public void save(HomeFragmentDeptVo t) {
		SQLiteDatabase db = getDataBase();
		if(db != null){
			try {
				db.execSQL("insert or replace into T_NEW_HOME_DEPT_CITY (DepartCity,ProvinceName,ProvinceEnName,CityName,CityEnName,Latitude,Longitude,ERPCityId,LabelId,SubStationID,Phone,GeoLevel) values (?,?,?,?,?,?,?,?,?,?,?,?)",new Object[]{t.getDepartCity(),t.getProvinceName(),t.getProvinceEnName(),t.getCityName(),t.getCityEnName(),t.getLatitude(),t.getLongitude(),t.getERPCityId(),t.getLabelId(),t.getSubStationID(),t.getPhone(),t.getGeoLevel()});
			}catch (SQLException e) {
				LogTools.e(this, e.toString());
			}finally{
				if(db != null)
					db.close();
			}
		}
	}

}
