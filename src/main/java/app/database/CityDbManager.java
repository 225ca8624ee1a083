/*
 * Reads and writes destination-city rows in a local SQLite database: T_DEST_CITY, and a parallel
 * T_DEST_CITY_ANDROID table with fewer columns. Every public method opens its own connection
 * through openDatabase, runs inside a transaction, and ends the transaction and closes the
 * connection in a finally block, so no connection or cursor outlives a call. The only state kept
 * between calls is the Context used to build the helper. Callers pass lists of RegionVo, each
 * holding CityVo entries, to the insert methods. They get back a single CityVo, a version string,
 * a boolean or a list of SearchInputHelpVo from the query methods. Failures are logged or
 * swallowed rather than thrown, so callers see null, false, an empty list or no change.
 */
package app.database;

import database.DatabaseHelper;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.RegionVo;
import com.cynerix.android.model.SearchInputHelpVo;
import com.cynerix.android.util.CollectionUtils;
import com.cynerix.lib_base.utils.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CityDbManager {
	
	/** 上下文对象  */
	private Context context;
	
	/**
	 * 构造函数
	 * @param context 上下文对象
	 */
	public CityDbManager(Context context) {
		super();
		// Kept only so each call can build a fresh DatabaseHelper; no database handle is cached on
		// the instance.
		this.context = context;
	}
	
	/**
	 * 转义关键字中的特殊字符
	 */
	private String escapeSql(String keyword) {
		String likeStr = "";
		// Backslashes are doubled first so the backslashes added by the later replacements are not
		// doubled again; for example "a_b%" becomes "a\_b\%".
		likeStr = keyword.replace("\\", "\\\\");
		likeStr = likeStr.replace("_", "\\_");
		likeStr = likeStr.replace("%", "\\%");
		likeStr = likeStr.replace("'", "\\'");			
		likeStr = likeStr.replace(")", "\\)");
		likeStr = likeStr.replace("(", "\\(");
		
		return likeStr;
	}
	
	/**
	 * Builds a new list and leaves the input list unchanged; each element is cast to String, so a
	 * non-String element throws ClassCastException.
	 */
	private List escapeAll(List list) {
		List listEscape = new ArrayList();
		for (int intLp = 0; intLp < list.size(); intLp++) {
			String keyword = (String)list.get(intLp);
			listEscape.add(escapeSql(keyword));
		}
		
		return listEscape;
	}
	
	/**
	 * 打开数据库，失败时返回 null
	 */
	private SQLiteDatabase openDatabase() {
		// prepareDatabase runs before the writable handle is requested; any exception from either
		// step is printed and turned into null, which every caller treats as "do nothing".
		DatabaseHelper dbHelper = new DatabaseHelper(context);
		try {
			dbHelper.prepareDatabase();
			return dbHelper.getWritableDatabase();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 目的地城市信息保存
	 * @param list 目的地城市信息
	 */
	public void insertCities(List list) {
		SQLiteDatabase db = openDatabase();
		
		if (db == null) {
			return;
		}

		// All rows go in one transaction, so a failure on any city leaves the table as it was
		// before the call.
		db.beginTransaction();
		try {
			if (CollectionUtils.isNotEmpty(list)) {
				Object objRegion = null;
				Object objCity = null;
				
				for (Iterator i = list.iterator(); i.hasNext(); ) {
					objRegion = i.next();
					
					if (CollectionUtils.isNotEmpty(((RegionVo)objRegion).getCityList())) {
						for (Iterator j = ((RegionVo)objRegion).getCityList().iterator(); j.hasNext(); ) {
							objCity = j.next();
							
							String sql = "insert into T_DEST_CITY (groupname, cityid, imgurl, cityname, pinyin, isabroad, version, hits, jianpin, labeltype) values (?,?,?,?,?,?,?,?,?,?)";
							// Values follow the column order of the statement: region name and
							// version come from the enclosing RegionVo, and hits always starts at
							// 0.
							Object[] bindArgs = {((RegionVo)objRegion).getRegionName(), ((CityVo)objCity).getCityID(), 
												 ((CityVo)objCity).getImageUrl(), ((CityVo)objCity).getCityName(),
												 ((CityVo)objCity).getPinyin(), ((CityVo)objCity).isForeignFlag(),
												 ((RegionVo)objRegion).getVersion(), 0, ((CityVo)objCity).getJianPin(),
												 ((CityVo)objCity).getLabelType()};
							db.execSQL(sql, bindArgs);
						}
					}
				}
			}

			// Reached only when no SQLException was thrown; otherwise endTransaction in the
			// finally block rolls back every insert from this call.
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			LogUtil.log(this, e.toString());
		} finally {
			db.endTransaction();
			db.close();
		}
	}
	
	/**
	 * 目的地城市信息保存（T_DEST_CITY_ANDROID）
	 * @param list 目的地城市信息
	 */
	public void insertAndroidCities(List list) {
		SQLiteDatabase db = openDatabase();
		
		if (db == null) {
			return;
		}

		db.beginTransaction();
		try {
			if (CollectionUtils.isNotEmpty(list)) {
				Object objRegion = null;
				Object objCity = null;
				
				for (Iterator i = list.iterator(); i.hasNext(); ) {
					objRegion = i.next();
					
					if (CollectionUtils.isNotEmpty(((RegionVo)objRegion).getCityList())) {
						for (Iterator j = ((RegionVo)objRegion).getCityList().iterator(); j.hasNext(); ) {
							objCity = j.next();
							
							// Same nested region/city walk as insertCities, but this table has no
							// jianpin or labeltype columns, so eight values are bound.
							String sql = "insert into T_DEST_CITY_ANDROID (groupname, cityid, imgurl, cityname, pinyin, isabroad, version, hits) values (?,?,?,?,?,?,?,?)";
							Object[] bindArgs = {((RegionVo)objRegion).getRegionName(), ((CityVo)objCity).getCityID(), 
												 ((CityVo)objCity).getImageUrl(), ((CityVo)objCity).getCityName(),
												 ((CityVo)objCity).getPinyin(), ((CityVo)objCity).isForeignFlag(), 
												 ((RegionVo)objRegion).getVersion(), 0};
							db.execSQL(sql, bindArgs);
						}
					}
				}
			}

			db.setTransactionSuccessful();
		} catch (SQLException e) {
			LogUtil.log(this, e.toString());
		} finally {
			db.endTransaction();
			db.close();
		}
	}
	
	/**
	 * 目的地城市信息清空
	 */
	public void clearCities() {
		SQLiteDatabase db = openDatabase();
		
		if (db == null) {
			return;
		}
		
		db.beginTransaction();
		try {
			// Deletes every row regardless of version or region.
			String sql = "delete from T_DEST_CITY";
			db.execSQL(sql, new Object[0]);
			
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			LogUtil.log(this, e.toString());
		} finally {
			db.endTransaction();
			db.close();
		}
	}
	
	/**
	 * 目的地城市信息清空（T_DEST_CITY_ANDROID）
	 */
	public void clearAndroidCities() {
		SQLiteDatabase db = openDatabase();
		
		if (db == null) {
			return;
		}
		
		db.beginTransaction();
		try {
			String sql = "delete from T_DEST_CITY_ANDROID";
			db.execSQL(sql, new Object[0]);
			
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			LogUtil.log(this, e.toString());
		} finally {
			db.endTransaction();
			db.close();
		}
	}
	
	/**
	 * 根据城市名查询城市，labelTypeFlag 为 true 时只查询 labeltype=0 的记录
	 */
	public CityVo findCity(String cityName, boolean labelTypeFlag){
		CityVo cityVo = null;
		SQLiteDatabase db = openDatabase();
		
		if (db != null) {
			db.beginTransaction();
			Cursor cs = null;
			try {
				String sql = "select * from T_DEST_CITY where cityname = ? ";
				// With the flag set, a name that exists only with a nonzero labeltype yields null.
				if(labelTypeFlag)
					sql += " and labeltype=0";
				
				// String.valueOf turns a null cityName into the text "null", which is then matched
				// literally instead of failing.
				String[] selectArgs = {String.valueOf(cityName)};
				cs = db.rawQuery(sql, selectArgs);
				
				if (cs != null) {
					if (cs.getCount() > 0) {
						// Only the first matching row is read; any further rows with the same name
						// are ignored.
						if (cs.moveToFirst()) {
							int column_id = cs.getColumnIndex("id");
							int column_group_name = cs.getColumnIndex("groupname");
							int column_city_id = cs.getColumnIndex("cityid");
							int column_city_name = cs.getColumnIndex("cityname");
							int column_image_url = cs.getColumnIndex("imgurl");
							int column_pinyin = cs.getColumnIndex("pinyin");
							int column_is_abroad = cs.getColumnIndex("isabroad");
							int column_hits = cs.getColumnIndex("hits");
							int column_version = cs.getColumnIndex("version");
						
							// The region is rebuilt from the row's groupname and version columns,
							// since the table stores no separate region record.
							RegionVo areaNode = new RegionVo(null);
							areaNode.setRegionName(cs.getString(column_group_name));
							areaNode.setVersion(cs.getString(column_version));
						
							cityVo = new CityVo(null);
							cityVo.setId(cs.getInt(column_id));
							cityVo.setCityID(cs.getInt(column_city_id));
							cityVo.setCityName(cs.getString(column_city_name));
							cityVo.setImageUrl(cs.getString(column_image_url));
							cityVo.setPinyin(cs.getString(column_pinyin));
							// isabroad is stored from a boolean and read back as true for any
							// value greater than 0.
							cityVo.setForeignFlag(cs.getInt(column_is_abroad) > 0);
							cityVo.setHits(cs.getInt(column_hits));
							cityVo.setRegion(areaNode);
						}
					}
				}
				
				db.setTransactionSuccessful();
			} catch (SQLException e) {
				LogUtil.log(this, e.toString());
			} finally {
				if (cs != null) {
					cs.close();
				}
				db.endTransaction();
				db.close();
			}
		}
		
		return cityVo;
		
	}

	/**
	 * 根据城市名查询城市
	 */
	public CityVo findCityByName(final String keyword) {
		String likeStr = "";
		// The raw keyword is compared with "=", so the match is exact against the stored name.
		likeStr = keyword;
		
		CityVo cityVo = null;
		SQLiteDatabase db = openDatabase();
		
		if (db != null) {
			db.beginTransaction();
			Cursor cs = null;
			try {
				// Same lookup and row mapping as findCity with the flag off, minus the
				// String.valueOf conversion, so a null keyword is bound as-is.
				final String sql = "select * from T_DEST_CITY where cityname = ?";
				String[] selectArgs = {likeStr};
				cs = db.rawQuery(sql, selectArgs);
				
				if (cs != null) {
					if (cs.getCount() > 0) {
						if (cs.moveToFirst()) {
							int column_id = cs.getColumnIndex("id");
							int column_group_name = cs.getColumnIndex("groupname");
							int column_city_id = cs.getColumnIndex("cityid");
							int column_city_name = cs.getColumnIndex("cityname");
							int column_image_url = cs.getColumnIndex("imgurl");
							int column_pinyin = cs.getColumnIndex("pinyin");
							int column_is_abroad = cs.getColumnIndex("isabroad");
							int column_hits = cs.getColumnIndex("hits");
							int column_version = cs.getColumnIndex("version");
						
							RegionVo areaNode = new RegionVo(null);
							areaNode.setRegionName(cs.getString(column_group_name));
							areaNode.setVersion(cs.getString(column_version));
						
							cityVo = new CityVo(null);
							cityVo.setId(cs.getInt(column_id));
							cityVo.setCityID(cs.getInt(column_city_id));
							cityVo.setCityName(cs.getString(column_city_name));
							cityVo.setImageUrl(cs.getString(column_image_url));
							cityVo.setPinyin(cs.getString(column_pinyin));
							cityVo.setForeignFlag(cs.getInt(column_is_abroad) > 0);
							cityVo.setHits(cs.getInt(column_hits));
							cityVo.setRegion(areaNode);
						}
					}
				}
				
				db.setTransactionSuccessful();
			} catch (SQLException e) {
				LogUtil.log(this, e.toString());
			} finally {
				if (cs != null) {
					cs.close();
				}
				db.endTransaction();
				db.close();
			}
		}
		
		return cityVo;
	}

	/**
	 * 目的地城市版本获取
	 * @return 版本
	 */
	public String getCityVersion() {
		String version = null;
		SQLiteDatabase db = openDatabase();
		
		if (db != null) {
			db.beginTransaction();
			Cursor cs = null;
			try {
				// The aggregate always returns one row; on an empty table its value is SQL NULL,
				// so getString yields null and the method returns null.
				final String sql = "select max(version) as version from T_DEST_CITY";
				
				cs = db.rawQuery(sql, null);
				if (cs != null && cs.getCount() > 0) {
					if (cs.moveToFirst()) {
						int column_version = cs.getColumnIndex("version");
						// Guards against the alias not being found, in which case version stays
						// null.
						if (column_version != -1) {
							version = cs.getString(column_version);
						}
					}
				}
				db.setTransactionSuccessful();
			} catch (SQLException e) {
				LogUtil.log(this, e.toString());
			} finally {
				if (cs != null) {
					cs.close();
				}
				db.endTransaction();
				db.close();
			}
		}
		
		return version;
	}
	
	/**
	 * 目的地城市版本获取（T_DEST_CITY_ANDROID）
	 * @return 版本
	 */
	public String getAndroidCityVersion() {
		String version = null;
		SQLiteDatabase db = openDatabase();
		
		if (db != null) {
			db.beginTransaction();
			Cursor cs = null;
			try {
				final String sql = "select max(version) as version from T_DEST_CITY_ANDROID";
				
				cs = db.rawQuery(sql, null);
				if (cs != null && cs.getCount() > 0) {
					if (cs.moveToFirst()) {
						int column_version = cs.getColumnIndex("version");
						if (column_version != -1) {
							version = cs.getString(column_version);
						}
					}
				}
				db.setTransactionSuccessful();
			} catch (SQLException e) {
				LogUtil.log(this, e.toString());
			} finally {
				if (cs != null) {
					cs.close();
				}
				db.endTransaction();
				db.close();
			}
		}
		
		return version;
	}
	
	/**
	 * 判断是否有 labeltype=1 的城市匹配
	 * @param key 关键字列表，只使用第一个
	 * @return 有匹配时返回 true
	 */
	public boolean hasMatchingCity(List key){
		SQLiteDatabase db = openDatabase();
		if (db != null) {
			db.beginTransaction();
			Cursor cs = null;
			try {
				final String sql = "select * from T_DEST_CITY where (pinyin like ? or jianpin like ? or cityname like ? ) and labeltype=1";
				
				// Only the first list element is used and it is not escaped, so % or _ inside it
				// act as LIKE wildcards; an empty list throws IndexOutOfBoundsException, which the
				// SQLException handler does not catch.
				String likeStr = "%" + (String)key.get(0) + "%";
				String[] selectArgs = {likeStr, likeStr, likeStr};
				cs = db.rawQuery(sql, selectArgs);
				if (cs != null && cs.getCount() > 0) {
					// Returning here skips setTransactionSuccessful, but nothing was written and
					// the finally block still closes the cursor, ends the transaction and closes
					// the database.
					if (cs.moveToNext()) 
						return true;
				}
				db.setTransactionSuccessful();
			} catch (SQLException e) {
				LogUtil.log(this, e.toString());
			}finally {
				if (cs != null) {
					cs.close();
				}
				db.endTransaction();
				db.close();
			}
		}
		return false;
	}
	
	/**
	 * 根据关键字搜索城市
	 * @param keyword 关键字
	 * @return 城市
	 */
	public List searchCities(List keyword, boolean inFlag) {
		// Escaping happens before building LIKE patterns, so the escape '\\' clauses make %, _ and
		// \ in the user's keywords match literally.
		keyword = escapeAll(keyword);
		
		final List list = new ArrayList();
		SQLiteDatabase db = openDatabase();
		
		if (db != null) {
			db.beginTransaction();
			Cursor cs = null;
			try {
				// pinyin and jianpin are matched only against the first keyword, while cityname
				// gets one "or" clause per keyword added in the loop below.
				String sql = "select distinct(cityid),cityname, labeltype from T_DEST_CITY where (pinyin like ? escape '\\' or jianpin like ? escape '\\' ";
				String likeStr = "%" + (String)keyword.get(0) + "%";
				// Two slots for the pinyin and jianpin patterns, plus one per keyword; with ["bj",
				// "北京"] the arguments are ["%bj%", "%bj%", "%bj%", "%北京%"], matching the four
				// placeholders.
				String[] selectArgs = new String[keyword.size() + 2];
				selectArgs[0] = likeStr;
				selectArgs[1] = likeStr;
				for (int intLp = 0; intLp < keyword.size(); intLp++) {
					sql += " or cityname like ? escape '\\' ";
					selectArgs[intLp + 2] = "%" + (String)keyword.get(intLp) + "%";
				}
				// The boolean becomes a fixed "1" or "0", so no user text enters the SQL string
				// here; true selects foreign cities.
				sql += ") and isabroad = " + (inFlag ? "1" : "0");
				
				sql += " order by id";

				cs = db.rawQuery(sql, selectArgs);
				SearchInputHelpVo searchInputHelpVo = null;
				// Acts as a cursor walk: each pass advances one row and the loop stops through the
				// break once moveToNext fails. DISTINCT applies to the whole (cityid, cityname,
				// labeltype) row, so one cityid can appear twice if those columns differ.
				while (cs != null && cs.getCount() > 0) {
					if (cs.moveToNext()) {
						int column_cityname = cs.getColumnIndex("cityname");
						int column_cityid = cs.getColumnIndex("cityid");
						int column_labeltype = cs.getColumnIndex("labeltype");
						
						String city_name = cs.getString(column_cityname);
						int cityId = cs.getInt(column_cityid);
						int labelType = cs.getInt(column_labeltype);
				
						searchInputHelpVo = new SearchInputHelpVo();
						searchInputHelpVo.setKeyWord(city_name);
						searchInputHelpVo.setLabelType(labelType);

						List idList = new ArrayList();
						idList.add(cityId);
						searchInputHelpVo.setLableID(idList);
				
						list.add(searchInputHelpVo);
						// Logs each matched name as it is added; the list keeps the row order
						// given by "order by id".
						LogUtil.log(this, city_name + ",");
					} else {
						break;
					}
				}
				
				db.setTransactionSuccessful();
			} catch (SQLException e) {
				LogUtil.log(this, e.toString());
			} finally {
				if (cs != null) {
					cs.close();
				}
				db.endTransaction();
				db.close();
			}
		}
		
		// Empty when the database could not be opened or nothing matched; a failed query also
		// leaves whatever rows were collected before the error.
		return list;
	}
}
