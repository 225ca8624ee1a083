/*
 * Stores a list of capital-city records in the SQLite table T_HOME_CAPITALCITY and reads them back
 * as HomeCapitalCityItemVo objects. Each public method opens its own connection through
 * getDataBase, runs one task and closes that connection in a finally block, so no connection is
 * kept between calls. save first asks tabIsExist whether the table is there, then either clears it
 * with deleteAll and inserts, or creates it and inserts. Every stored row carries the version
 * string given to save, and queryVersion later reads it back from any single row.
 */
package com.cynerix.android.dao.imp.homecitys;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.cynerix.android.dao.imp.DataBaseHelper;
import com.cynerix.android.model.home.HomeCapitalCityItemVo;

import java.util.ArrayList;
import java.util.List;

public class DBHomeCapitalCityHelper implements IHomeCitysDao<HomeCapitalCityItemVo> {
	private Context context;
	/**
	 * Concatenated into every SQL statement below, so it must match the table created in save.
	 */
	private String tab_name = "T_HOME_CAPITALCITY";
	public DBHomeCapitalCityHelper(Context context)
	{
		this.context=context;
	}
	/** 获取数据库连接 */
	private SQLiteDatabase getDataBase() {
		// Calls createDataBase and then getWritableDatabase on a new DataBaseHelper. If either
		// throws, the trace is printed and null is returned, and each caller then skips its work.
		SQLiteDatabase sqlDataBase = null;
		DataBaseHelper dbHelper = new DataBaseHelper(context);
		try {
			dbHelper.createDataBase();
			sqlDataBase = dbHelper.getWritableDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sqlDataBase;
	}
	@Override
	public void save(List<HomeCapitalCityItemVo> clist,String version) {
		SQLiteDatabase sqlDataBase = getDataBase();
		// tabIsExist opens and closes a separate connection before this method uses the one opened
		// above.
		if(this.tabIsExist(this.tab_name))
		{
			if(sqlDataBase != null && clist != null)
			{
				// Clears all existing rows first, so the table holds only this list afterwards.
				// For example, saving 3 cities over 5 old rows leaves 3 rows.
				deleteAll();
				try {
					// 表存在，只要写数据
					String sql = "insert into "+this.tab_name+" (cityid,cityname,provincename,letter,version,substationid) values (?,?,?,?,?,?)";
					HomeCapitalCityItemVo temp = null;
					// Each item becomes one parameterised insert. The same version value is
					// written on every row.
					for (int i = 0; i < clist.size(); i++) {
						temp = clist.get(i);
						sqlDataBase.execSQL(sql,
								new Object[] { temp.getCityId(),
										temp.getCityName(),
										temp.getProvinceName(),
										temp.getLetter(),
										version,
										temp.getSubStationId()});
					}
					
				}  catch (SQLException e) {
					e.printStackTrace();
				} finally
				{
					// The connection is closed even when an insert fails, but rows inserted before
					// the failure stay.
					if(sqlDataBase != null)
					{
						sqlDataBase.close();
					}
				}
			}
		}
		else
		{
			if(sqlDataBase != null)
			{
				try {
					//创建表
					String sql = "CREATE TABLE "+this.tab_name+" (cityid integer, cityname varchar(20), provincename varchar(20)," +
							"letter varchar(5),version varchar(20),substationid integer)";
					sqlDataBase.execSQL(sql);
					//插入数据
					sql = "insert into "+this.tab_name+" (cityid,cityname,provincename,letter,version,substationid) values (?,?,?,?,?,?)";
					HomeCapitalCityItemVo temp = null;
					for (int i = 0; i < clist.size(); i++) {
						temp = clist.get(i);
						sqlDataBase.execSQL(sql,
								new Object[] { temp.getCityId(),
										temp.getCityName(),
										temp.getProvinceName(),
										temp.getLetter(),
										version,
										temp.getSubStationId()});
					}
					
				}  catch (SQLException e) {
					e.printStackTrace();
				} finally
				{
					if(sqlDataBase != null)
					{
						sqlDataBase.close();
					}
				}
			}
		}
	}

	/**
	 * Returns an empty list, not null, when no connection can be opened or the query throws.
	 * Fields are read by column name, so the column order of select * does not matter.
	 */
	@Override
	public List<HomeCapitalCityItemVo> queryCitysAll() {
		SQLiteDatabase sqlDataBase = getDataBase();
		List<HomeCapitalCityItemVo> clist = new ArrayList<HomeCapitalCityItemVo>();
		if(sqlDataBase != null)
		{
			try {
				String sql = "select * from "+this.tab_name;
				Cursor cur = sqlDataBase.rawQuery(sql, null);
				// getCount() > 0 stops the loop at once on an empty result. moveToNext moves
				// through the rows one at a time.
				while(cur != null && cur.getCount()>0 && cur.moveToNext())
				{
					HomeCapitalCityItemVo temp = new HomeCapitalCityItemVo();
					String cityname = cur.getString(cur.getColumnIndex("cityname"));
					int cityid = cur.getInt(cur.getColumnIndex("cityid"));
					String provincename = cur.getString(cur.getColumnIndex("provincename"));
					String letter = cur.getString(cur.getColumnIndex("letter"));
					String version = cur.getString(cur.getColumnIndex("version"));
					int substationid = cur.getInt(cur.getColumnIndex("substationid"));
					temp.setCityName(cityname);
					temp.setCityId(cityid);
					temp.setProvinceName(provincename);
					temp.setLetter(letter);
					temp.setVersion(version);
					temp.setSubStationId(substationid);
					clist.add(temp);
				}
				if(cur != null)
					cur.close();
			} catch (Exception e) {
				e.printStackTrace();
			} finally
			{
				if(sqlDataBase != null)
				{
					sqlDataBase.close();
				}
			}
		}
		return clist;
	}

	@Override
	public void delete(HomeCapitalCityItemVo vocab) {

	}

	@Override
	public void modify(HomeCapitalCityItemVo vocab) {

	}

	@Override
	public void deleteAll() {
		SQLiteDatabase sqlDataBase = getDataBase();
		if(sqlDataBase != null)
		{
			try {
				// Removes every row but keeps the table, so tabIsExist still returns true
				// afterwards.
				String sql = "delete  from "+this.tab_name;
				sqlDataBase.execSQL(sql);
			} catch (SQLException e) {
				e.printStackTrace();
			} finally
			{
				if(sqlDataBase != null)
				{
					sqlDataBase.close();
				}
			}
		}

	}
	
	/**
	 * The argument is wrapped in % signs for LIKE. For example, "Hebei" becomes "%Hebei%" and
	 * matches any provincename containing it. The version column is not read into the items here.
	 */
	public List<HomeCapitalCityItemVo> queryCitysByProvince(String provincename) {
		SQLiteDatabase sqlDataBase = getDataBase();
		List<HomeCapitalCityItemVo> clist = new ArrayList<HomeCapitalCityItemVo>();
		if(sqlDataBase != null)
		{
			try {
				String sql = "select * from "+this.tab_name+" where provincename like ? ";
				Cursor cur = sqlDataBase.rawQuery(sql, new String[]{"%"+provincename+"%"});
				while(cur != null && cur.getCount()>0 && cur.moveToNext())
				{
					HomeCapitalCityItemVo temp = new HomeCapitalCityItemVo();
					String cityname = cur.getString(cur.getColumnIndex("cityname"));
					int cityid = cur.getInt(cur.getColumnIndex("cityid"));
					String provincenamee = cur.getString(cur.getColumnIndex("provincename"));
					String letter = cur.getString(cur.getColumnIndex("letter"));
					int substationid = cur.getInt(cur.getColumnIndex("substationid"));
					temp.setCityName(cityname);
					temp.setCityId(cityid);
					temp.setProvinceName(provincenamee);
					temp.setLetter(letter);
					temp.setSubStationId(substationid);
					clist.add(temp);
				}
				if(cur != null)
					cur.close();
			} catch (Exception e) {
				e.printStackTrace();
			} finally
			{
				if(sqlDataBase != null)
				{
					sqlDataBase.close();
				}
			}
		}
		return clist;
	}
	
	/**
	 * Looks the name up in sqlite_master after trimming it, so " T_HOME_CAPITALCITY " also
	 * matches. A null name returns false before any query runs.
	 */
	public boolean tabIsExist(String tabName) {
		SQLiteDatabase sqlDataBase = getDataBase();
		boolean result = false;
		if (tabName == null) {
			return false;
		}

		Cursor cursor = null;
		if (sqlDataBase != null) {
			try {
				String sql = "select count(*) as c from sqlite_master where type ='table' and name = ? ";
				cursor = sqlDataBase.rawQuery(sql,
						new String[]{tabName.trim()});
				// count(*) yields a single row. A count of 1 gives true and 0 gives false.
				if (cursor.moveToNext()) {
					int count = cursor.getInt(0);
					if (count > 0) {
						result = true;
					}
				}
				if(cursor != null)
					cursor.close();
			} catch (Exception e) {

			} finally {
				if (sqlDataBase != null) {
					sqlDataBase.close();
				}
			}
		}
		return result;
	}

	@Override
	public String queryVersion() {
		SQLiteDatabase sqlDataBase = getDataBase();
		String tempVersion=null;
		if(sqlDataBase != null)
		{
			try {
				// Because save writes one version on all rows, the first row is enough. An empty
				// table or a failed query returns null.
				String sql = "select * from "+this.tab_name+" Limit 1";
				Cursor cur = sqlDataBase.rawQuery(sql, null);
				if(cur != null && cur.getCount()>0 && cur.moveToFirst())
				{
					tempVersion=cur.getString(cur.getColumnIndex("version"));
				}
				if(cur != null)
					cur.close();
			} catch (Exception e) {
				e.printStackTrace();
			} finally
			{
				if(sqlDataBase != null)
				{
					sqlDataBase.close();
				}
			}
		}
		return tempVersion;
	}

	@Override
	public List<HomeCapitalCityItemVo> queryCitysByIsHot(int isHot) {
		return null;
	}

	@Override
	public void save(List<HomeCapitalCityItemVo> clist) {
		
		
	}

}
