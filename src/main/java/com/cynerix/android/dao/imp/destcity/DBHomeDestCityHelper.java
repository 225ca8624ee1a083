/*
 * Looks up destination cities in the T_HOME_DESTCITY table of the database supplied by
 * DataBaseHelper, by numeric id, by exact name or by a list of search keywords, and checks whether
 * a table exists. Each public method opens its own database through getDataBase, runs its query
 * and closes the database before returning, so no connection is shared between calls. Text that
 * goes into LIKE patterns first passes through formatQuery, which backslash-escapes characters to
 * match the escape '\\' clauses in the SQL.
 */
package com.cynerix.android.dao.imp.destcity;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.cynerix.android.dao.imp.DataBaseHelper;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.SearchInputHelpVo;
import com.cynerix.android.util.LogTools;

import java.util.ArrayList;
import java.util.List;

public class DBHomeDestCityHelper {
	private String tab_name = "T_HOME_DESTCITY";
	private Context context;

	public DBHomeDestCityHelper(Context context) {
		this.context = context;
	}

	/**
	 * Backslash is escaped first; doing it later would double the backslashes added for the other
	 * characters, so "a_b" becomes "a\_b" and not "a\\_b".
	 */
	private String formatQuery(String keyword) {
		keyword = keyword.replace("\\", "\\\\");
		keyword = keyword.replace("_", "\\_");
		keyword = keyword.replace("%", "\\%");
		keyword = keyword.replace("'", "\\'");
		keyword = keyword.replace(")", "\\)");
		keyword = keyword.replace("(", "\\(");
		return keyword;
	}

	/**
	 * Returns a new list in the same order as the input, which is left unchanged.
	 */
	private List<String> formatQuery(List<String> keyword) {
		List<String> formatQuery = new ArrayList<String>();
		for (int i = 0; i < keyword.size(); i++) {
			formatQuery.add(formatQuery(keyword.get(i)));
		}
		return formatQuery;
	}

	/**
	 * Any exception from creating or opening the database yields null, and each public method then
	 * skips its query and returns its default: null, an empty list or false.
	 */
	private SQLiteDatabase getDataBase() {
		SQLiteDatabase db = null;
		DataBaseHelper dataBaseHelper = DataBaseHelper.getInstance(context);
		try {
			dataBaseHelper.createDataBase();
			db = dataBaseHelper.getWritableDatabase();
		} catch (Exception e) {
			e.printStackTrace();
			db = null;
		}
		return db;
	}

	public CityVo findCityByID(int cityID) {
		CityVo cityVo = null;
		SQLiteDatabase db = getDataBase();
		if (db != null) {
			// The read runs in a transaction that is marked successful only when no SQLException
			// occurs; the finally block ends it and closes the cursor and the database in every
			// case.
			db.beginTransaction();
			Cursor cursor = null;
			try {
				cursor = db
						.rawQuery("select * from " + tab_name + " where cityid = ?", new String[]{String.valueOf(cityID)});
				// Only the first matching row is read; an id with no row leaves the result null.
				if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
					int idIndex = cursor.getColumnIndex("id");
					int cityIDIndex = cursor.getColumnIndex("cityid");
					int cityNameIndex = cursor.getColumnIndex("cityname");
					int pinyinIndex = cursor.getColumnIndex("pinyin");
					cursor.getColumnIndex("version");
					cityVo = new CityVo(null);
					cityVo.setId(cursor.getInt(idIndex));
					cityVo.setCityID(cursor.getInt(cityIDIndex));
					cityVo.setCityName(cursor.getString(cityNameIndex));
					cityVo.setPinyin(cursor.getString(pinyinIndex));
				}
				db.setTransactionSuccessful();
			} catch (SQLException e) {
				LogTools.e(this, e.toString());
			} finally {
				if (cursor != null)
					cursor.close();
				db.endTransaction();
				db.close();
			}
		}
		return cityVo;
	}

	/**
	 * The name is run through the escaping above before the escaped pattern comparison.
	 */
	public CityVo findCityByName(String cityName) {
		cityName = formatQuery(cityName);
		CityVo cityVo = null;
		SQLiteDatabase db = getDataBase();
		if (db != null) {
			db.beginTransaction();
			Cursor cursor = null;
			try {
				// No % wildcards are added, so the pattern must match the whole name, and because
				// of the escaping any _ or % in the name is compared literally; with several
				// matching rows the first is returned.
				cursor = db.rawQuery("select * from " + tab_name + " where cityname like ? escape '\\'", new String[]{cityName});
				if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
					int idIndex = cursor.getColumnIndex("id");
					int cityIDIndex = cursor.getColumnIndex("cityid");
					int cityNameIndex = cursor.getColumnIndex("cityname");
					int pinyinIndex = cursor.getColumnIndex("pinyin");
					cursor.getColumnIndex("version");
					cityVo = new CityVo(null);
					cityVo.setId(cursor.getInt(idIndex));
					cityVo.setCityID(cursor.getInt(cityIDIndex));
					cityVo.setCityName(cursor.getString(cityNameIndex));
					cityVo.setPinyin(cursor.getString(pinyinIndex));
				}
				db.setTransactionSuccessful();
			} catch (SQLException e) {
				LogTools.e(this, e.toString());
			} finally {
				if (cursor != null)
					cursor.close();
				db.endTransaction();
				db.close();
			}
		}
		return cityVo;
	}

	/**
	 * 
	 * @Description 根据关键字查询搜索框 的对应城市
	 * @return 匹配的城市列表
	 */
	public List<SearchInputHelpVo> queryCityNameByKeyWord(List<String> keyWord) {
		keyWord = formatQuery(keyWord);
		SQLiteDatabase db = getDataBase();
		List<SearchInputHelpVo> cityNames = new ArrayList<SearchInputHelpVo>();
		if (db != null) {
			db.beginTransaction();
			String sql = "";
			Cursor cursor = null;
			try {
				// distinct covers the cityid and cityname pair, so a city id appears once for each
				// different name it has.
				sql = "select distinct(cityid),cityname from " + tab_name + " where pinyin like ? escape '\\' or" + " jianpin like ? escape '\\' ";
				// The pinyin and jianpin columns are matched only against the first keyword, while
				// cityname gets one OR clause per keyword. For ["bei", "jing"] the parameters are
				// "%bei%", "%bei%", "%bei%", "%jing%", filling the two base placeholders plus the
				// two added ones. An empty list throws here before any query runs.
				String key = "%" + keyWord.get(0) + "%";
				String[] param = new String[2 + keyWord.size()];
				param[0] = key;
				param[1] = key;
				for (int i = 0; i < keyWord.size(); i++) {
					sql += " or cityname like ? escape '\\' ";
					param[2 + i] = "%" + keyWord.get(i) + "%";
				}
				sql += " order by id";
				cursor = db.rawQuery(sql, param);
				int cityNameIndex = 0;
				int cityIdIndex = 0;
				String cityName = null;
				int cityId = -1;
				while (cursor != null && cursor.getCount() > 0 && cursor.moveToNext()) {
					cityNameIndex = cursor.getColumnIndex("cityname");
					cityIdIndex = cursor.getColumnIndex("cityid");
					cityName = cursor.getString(cityNameIndex);
					cityId = cursor.getInt(cityIdIndex);
					SearchInputHelpVo vo = new SearchInputHelpVo();
					vo.setKeyWord(cityName);
					// Each result is labelled type 0 and carries its city id as its single label
					// id.
					vo.setLabelType(0);
					List<Integer> lableIDs = new ArrayList<Integer>();
					lableIDs.add(cityId);
					vo.setLableID(lableIDs);
					cityNames.add(vo);
					LogTools.e(this, cityName + ",");
				}
				db.setTransactionSuccessful();
			} catch (SQLException e) {
				LogTools.e(this, e.toString());
			} finally {
				if (cursor != null)
					cursor.close();
				db.endTransaction();
				db.close();
			}
		}
		return cityNames;
	}

	/**
	 * 判断表格是否存在
	 */
	public boolean tabIsExist(String tableName) {
		boolean result = false;
		SQLiteDatabase db = getDataBase();
		if (tableName == null) {

			return false;
		}
		if (db == null) {
			return result;
		}
		try {
			// Counts sqlite_master rows of type table with the trimmed name; any count above zero
			// means the table exists.
			String sql = "select count(*) as c from sqlite_master where type ='table' and name = ? ";
			Cursor cursor = db.rawQuery(sql, new String[]{tableName.trim()});
			if (cursor.moveToNext()) {
				int count = cursor.getInt(0);
				if (count > 0) {
					result = true;
				}
			}
			cursor.close();
		} catch (Exception e) {
			// on query failure the current result is returned
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return result;
	}
}
