/*
 * Reads flight city records from a local SQLite database into FlyDepartCitySortVo objects and
 * keeps a small table of recently chosen cities. Most public methods open their own handle through
 * openDatabase, run one query or statement, and copy each cursor row into a new VO column by
 * column. They close the handle in a finally block, so nested calls such as groupByEcityName
 * calling queryCitiesByHot each use a separate handle. Failures are printed and swallowed, so
 * callers get an empty VO or list instead of an exception. saveHistory creates the history table
 * the first time it finds it missing, and later calls append to it.
 */
package departcity;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import database.DatabaseHelper;

import com.cynerix.android.model.flyticket.FlyDepartCityListVo;
import com.cynerix.android.model.flyticket.FlyDepartCitySortVo;

import java.util.ArrayList;
import java.util.List;

public class DepartCityDao {
	/**
	 * Used only to build a new DatabaseHelper each time openDatabase runs.
	 */
	private Context context;
	private String mainTable = "T_FLY_DEPARTCITY";// 城市主表
	private String interHotTable = "T_FLY_INTERHOT_DEPARTCITY";// 国际热门城市表
	private String interAllTable = "T_FLY_INTERALL_DEPARTCITY";// 国际城市主表
	/**
	 * Unlike the other tables, this one is created by saveHistory when tableExists reports it
	 * missing.
	 */
	private String historyTable = "T_FLY_HISTORY_DEPARTCITY";// 历史记录表

	public DepartCityDao(Context context) {
		this.context = context;
	}

	/**
	 * Returns a writable handle after prepareDatabase has run, or null if either step throws. The
	 * caller owns the handle and closes it, and each caller shown here checks for null before
	 * querying.
	 */
	private SQLiteDatabase openDatabase() {
		SQLiteDatabase db = null;
		DatabaseHelper dbHelper = new DatabaseHelper(context);
		try {

			dbHelper.prepareDatabase();
			db = dbHelper.getWritableDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return db;
	}

	/**
	 * Finds one city by exact code among rows with isHot=0. It tries the main table first and
	 * queries the international table only when the first query returns no row. Only the first
	 * matching row is read, so a code present in both tables is taken from the main table.
	 */
	public FlyDepartCitySortVo findCityByCode(String cityCode) {
		SQLiteDatabase db = openDatabase();
		// Created before the null check, so the method never returns null: with no match, no
		// database or an error, callers get an unfilled VO and must check its fields.
		FlyDepartCitySortVo departVo = new FlyDepartCitySortVo();
		if (db != null) {
			try {
				String sql = "select * from " + mainTable
						+ " where isHot=0 and citycode = ? ";
				Cursor cursor = db.rawQuery(sql,
						new String[] { String.valueOf(cityCode) });
				// getCount guards moveToNext, so an empty result falls through to the
				// international lookup instead of reading a missing row.
				if (cursor != null && cursor.getCount() > 0
						&& cursor.moveToNext()) {
					String cityname = cursor.getString(cursor
							.getColumnIndex("cityname"));
					int cityid = cursor.getInt(cursor
							.getColumnIndex("cityid"));
					String url = cursor.getString(cursor
							.getColumnIndex("url"));
					String phone = cursor.getString(cursor
							.getColumnIndex("phone"));
					int ordernum = cursor.getInt(cursor
							.getColumnIndex("ordernum"));
					String ecityname = cursor.getString(cursor
							.getColumnIndex("ecityname"));
					String groupword = cursor.getString(cursor
							.getColumnIndex("groupword"));
					String citynamepy = cursor.getString(cursor
							.getColumnIndex("citynamepy"));
					String citycode = cursor.getString(cursor
							.getColumnIndex("citycode"));
					int channelid = cursor.getInt(cursor
							.getColumnIndex("channelid"));
					departVo.setCityName(cityname);
					departVo.setCityID(cityid);
					departVo.setUrl(url);
					departVo.setPhone(phone);
					departVo.setOrderNum(ordernum);
					departVo.setEcityName(ecityname);
					departVo.setGroupWord(groupword);
					departVo.setCityNamePY(citynamepy);
					departVo.setCityCode(citycode);
					departVo.setChannelID(channelid);
				} else {
					// Fallback query with the same isHot and code filter, reading the same columns
					// from the international table.
					sql = "select * from " + interAllTable
							+ " where isHot=0 and citycode = ? ";
					if (cursor != null) {
						cursor.close();
					}
					cursor = db.rawQuery(sql,
							new String[] { String.valueOf(cityCode) });
					if (cursor != null && cursor.getCount() > 0
							&& cursor.moveToNext()) {
						String cityname = cursor.getString(cursor
								.getColumnIndex("cityname"));
						int cityid = cursor.getInt(cursor
								.getColumnIndex("cityid"));
						String url = cursor.getString(cursor
								.getColumnIndex("url"));
						String phone = cursor.getString(cursor
								.getColumnIndex("phone"));
						int ordernum = cursor.getInt(cursor
								.getColumnIndex("ordernum"));
						String ecityname = cursor.getString(cursor
								.getColumnIndex("ecityname"));
						String groupword = cursor.getString(cursor
								.getColumnIndex("groupword"));
						String citynamepy = cursor.getString(cursor
								.getColumnIndex("citynamepy"));
						String citycode = cursor.getString(cursor
								.getColumnIndex("citycode"));
						int channelid = cursor.getInt(cursor
								.getColumnIndex("channelid"));
						departVo.setCityName(cityname);
						departVo.setCityID(cityid);
						departVo.setUrl(url);
						departVo.setPhone(phone);
						departVo.setOrderNum(ordernum);
						departVo.setEcityName(ecityname);
						departVo.setGroupWord(groupword);
						departVo.setCityNamePY(citynamepy);
						departVo.setCityCode(citycode);
						departVo.setChannelID(channelid);
					}
				}

				// The first cursor was closed before the fallback query replaced it.
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (db != null) {
					db.close();
				}
			}
			
		}
		return departVo;
	}
	
	
	/**
	 * 查询出发/目的城市通过城市名称
	 * 
	 * @param cityName
	 *            城市名称
	 * @return
	 */
	public List searchCitiesByName(String cityName) {
		// Matches cityName as a substring of cityname only, in isHot=0 rows of the main table,
		// with no sort order. Java string concatenation turns a null name into the pattern %null%,
		// and an empty name becomes %%, which matches every such row.
		SQLiteDatabase db = openDatabase();
		List citys = new ArrayList();

		if (db != null) {
			try {
				Cursor cursor = null;
				String sql = "select * from " + mainTable
						+ " where isHot=0 and cityname like ? ";

				cursor = db.rawQuery(
						sql,
						new String[] { "%" + cityName
								+ "%" });
				// Only moveToNext ends the loop. Each row becomes a new VO appended in cursor
				// order.
				while (cursor != null && cursor.getCount() > 0
						&& cursor.moveToNext()) {
					FlyDepartCitySortVo isVo = new FlyDepartCitySortVo();
					String cityname = cursor.getString(cursor
							.getColumnIndex("cityname"));
					int cityid = cursor.getInt(cursor.getColumnIndex("cityid"));
					String url = cursor.getString(cursor.getColumnIndex("url"));
					String phone = cursor.getString(cursor
							.getColumnIndex("phone"));
					int ordernum = cursor.getInt(cursor
							.getColumnIndex("ordernum"));
					String ecityname = cursor.getString(cursor
							.getColumnIndex("ecityname"));
					String groupword = cursor.getString(cursor
							.getColumnIndex("groupword"));
					String citynamepy = cursor.getString(cursor
							.getColumnIndex("citynamepy"));
					String citycode = cursor.getString(cursor
							.getColumnIndex("citycode"));
					int channelid = cursor.getInt(cursor
							.getColumnIndex("channelid"));
					isVo.setCityName(cityname);
					isVo.setCityID(cityid);
					isVo.setUrl(url);
					isVo.setPhone(phone);
					isVo.setOrderNum(ordernum);
					isVo.setEcityName(ecityname);
					isVo.setGroupWord(groupword);
					isVo.setCityNamePY(citynamepy);
					isVo.setCityCode(citycode);
					isVo.setChannelID(channelid);
					citys.add(isVo);
				}

				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (db != null) {
					db.close();
				}
			}
		}

		return citys;
	}

	/**
	 * 查询热门城市
	 * 
	 * @param isHot
	 *            是否为热门城市
	 * @return 热门城市
	 */
	public List queryCitiesByHot(int isHot, boolean isInternational) {
		// Returns rows whose isHot equals the argument, sorted by ecityname. The international
		// flag switches the table from the main table to the international hot table.
		SQLiteDatabase db = openDatabase();
		List citys = new ArrayList();
		String curTable = mainTable;
		if (isInternational) {
			curTable = interHotTable;
		}
		if (db != null) {
			Cursor cursor = null;
			try {
				String sql = "select * from " + curTable
						+ " where isHot = ? order by ecityname";

				// The number is bound as text through String.valueOf, e.g. 1 is bound as "1".
				cursor = db.rawQuery(sql, new String[] { String.valueOf(isHot) });
				while (cursor != null && cursor.getCount() > 0
						&& cursor.moveToNext()) {
					FlyDepartCitySortVo isVo = new FlyDepartCitySortVo();
					String cityname = cursor.getString(cursor
							.getColumnIndex("cityname"));
					int cityid = cursor.getInt(cursor.getColumnIndex("cityid"));
					String url = cursor.getString(cursor.getColumnIndex("url"));
					String phone = cursor.getString(cursor
							.getColumnIndex("phone"));
					int ordernum = cursor.getInt(cursor
							.getColumnIndex("ordernum"));
					String ecityname = cursor.getString(cursor
							.getColumnIndex("ecityname"));
					String groupword = cursor.getString(cursor
							.getColumnIndex("groupword"));
					String citynamepy = cursor.getString(cursor
							.getColumnIndex("citynamepy"));
					String citycode = cursor.getString(cursor
							.getColumnIndex("citycode"));
					int channelid = cursor.getInt(cursor
							.getColumnIndex("channelid"));
					isVo.setCityName(cityname);
					isVo.setCityID(cityid);
					isVo.setUrl(url);
					isVo.setPhone(phone);
					isVo.setOrderNum(ordernum);
					isVo.setEcityName(ecityname);
					isVo.setGroupWord(groupword);
					isVo.setCityNamePY(citynamepy);
					isVo.setCityCode(citycode);
					isVo.setChannelID(channelid);
					citys.add(isVo);
				}

				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (db != null) {
					db.close();
				}
			}
		}

		return citys;
	}

	/**
	 * 查询出发/目的城市通过城市名称或者英文名或者分组字母或者城市拼音
	 * 
	 * @param cityName
	 *            城市名称
	 * @return
	 */
	public List searchCities(String cityName,
			boolean isInternationalCities) {
		// The same %cityName% pattern is bound to all five placeholders, so a row qualifies if any
		// one of the five columns contains the term. Example: "sh" is bound as "%sh%" five times,
		// and because SQLite LIKE ignores case for ASCII letters, a code "SHA" also matches.
		SQLiteDatabase db = openDatabase();
		List citys = new ArrayList();

		if (db != null) {
			Cursor cursor = null;
			try {
				String sql = "select * from " + mainTable
						+ " where isHot=0 and (cityname like ? or ecityname like ? or groupword like ? or citynamepy like ? or citycode like ?) order by ecityname,groupword";
				// The international query tests cityenname in place of groupword and sorts only by
				// ecityname. The domestic query also sorts by groupword when ecityname values are
				// equal.
				if (isInternationalCities) {
					sql = "select * from " + interAllTable
							+ " where isHot=0 and (cityname like ? or ecityname like ? or cityenname like ? or citynamepy like ? or citycode like ?) order by ecityname";
				}

				cursor = db.rawQuery(sql, new String[] { "%" + cityName + "%",
						"%" + cityName + "%", "%" + cityName + "%",
						"%" + cityName + "%", "%" + cityName + "%" });
				while (cursor != null && cursor.getCount() > 0
						&& cursor.moveToNext()) {
					FlyDepartCitySortVo isVo = new FlyDepartCitySortVo();
					String cityname = cursor.getString(cursor
							.getColumnIndex("cityname"));
					int cityid = cursor.getInt(cursor.getColumnIndex("cityid"));
					String url = cursor.getString(cursor.getColumnIndex("url"));
					String phone = cursor.getString(cursor
							.getColumnIndex("phone"));
					int ordernum = cursor.getInt(cursor
							.getColumnIndex("ordernum"));
					String ecityname = cursor.getString(cursor
							.getColumnIndex("ecityname"));
					String groupword = cursor.getString(cursor
							.getColumnIndex("groupword"));
					String citynamepy = cursor.getString(cursor
							.getColumnIndex("citynamepy"));
					String citycode = cursor.getString(cursor
							.getColumnIndex("citycode"));
					int channelid = cursor.getInt(cursor
							.getColumnIndex("channelid"));

					// countrycnname is read only on the international path, so domestic VOs leave
					// that field unset.
					if (isInternationalCities) {
						String countryCnName = cursor.getString(cursor
								.getColumnIndex("countrycnname"));
						isVo.setCountryCnName(countryCnName);
					}
					isVo.setCityName(cityname);
					isVo.setCityID(cityid);
					isVo.setUrl(url);
					isVo.setPhone(phone);
					isVo.setOrderNum(ordernum);
					isVo.setEcityName(ecityname);
					isVo.setGroupWord(groupword);
					isVo.setCityNamePY(citynamepy);
					isVo.setCityCode(citycode);
					isVo.setChannelID(channelid);
					citys.add(isVo);
				}

				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (db != null) {
					db.close();
				}
			}
		}

		return citys;
	}

	/**
	 * 以英文名分组
	 * 
	 * @return
	 */
	public List groupByEcityName(boolean isInternationalCities) {
		// Builds one FlyDepartCityListVo per single-letter ecityname value. Each holds the letter,
		// the SQL row count for it and the matching city VOs.
		SQLiteDatabase db = openDatabase();
		List data = new ArrayList();
		Cursor cursor = null;
		if (db != null) {
			try {
				// Loads the isHot=0 rows of the same table the grouping query reads. This call
				// opens and closes its own handle while db stays open.
				List hotCities = queryCitiesByHot(0,
						isInternationalCities);
				String groupByMainTabSql = "Select ecityname,count(1) as num From "
						+ mainTable + " where isHot=0 group by ecityname";
				// The domestic path uses the main table for both queries and the international
				// path uses the international hot table for both, so each count and city list come
				// from the same rows.
				if (isInternationalCities) {
					groupByMainTabSql = "Select ecityname,count(1) as num From "
							+ interHotTable
							+ " where isHot=0  group by ecityname";
				}
				cursor = db.rawQuery(groupByMainTabSql, null);
				// Groups are taken in the order SQLite returns them. Any key that is not a single
				// letter A-Z, such as a lowercase letter, is dropped along with its cities.
				while (cursor != null && cursor.getCount() > 0
						&& cursor.moveToNext()) {
					String ecityname = cursor.getString(cursor
							.getColumnIndex("ecityname"));
					// Only a single upper-case letter passes; empty, null or longer values are
					// skipped.
					if (isUpperLetter(ecityname)) {// 判断搜索到的结果是字母还是其他，如果是其他字符，则不是我们要分组的数据
						int rowNum = cursor.getColumnIndex("num");
						// num comes from count(1) in the SQL, not from the size of the filtered
						// list below.
						int num = cursor.getInt(rowNum);
						// 获取每个分组的VO
						FlyDepartCityListVo dcl = new FlyDepartCityListVo();
						dcl.setIndex(ecityname);
						dcl.setRowNum(num);
						// 获取每个分组内的城市列表
						List cities = filterByEcityName(ecityname,
								hotCities);
						dcl.setDepartcitys(cities);
						data.add(dcl);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
				if (db != null) {
					db.close();
				}
			}
		}

		return data;
	}

	/**
	 * 按照结果输入过滤数据
	 * 
	 * @param codition
	 *            输入值
	 * @param citys
	 *            城市集合
	 * @return 城市分组集合
	 */
	private List filterByEcityName(String codition, List citys) {
		// Linear scan that keeps the entries of citys whose ecityname equals codition exactly and
		// case-sensitively, in input order. The input list is left unchanged. Each entry needs a
		// non-null ecityname because equals is called on it.
		List cities = new ArrayList();
		for (int i = 0; i < citys.size(); i++) {
			FlyDepartCitySortVo dc = (FlyDepartCitySortVo) citys.get(i);
			if (dc.getEcityName().equals(codition)) {
				cities.add(dc);
			}
		}
		return cities;
	}

	/**
	 * 判断是否是大写字母，是则返回true，否则返回false
	 * 
	 * @param key
	 *            需要判断的字母
	 * @return
	 */
	private boolean isUpperLetter(String key) {
		// A key passes only if it is exactly one character long and that character appears in the
		// A-Z string. For example, "B" gives index 1 and true, and "b" gives -1 and false. "AB" is
		// rejected by the length check before indexOf runs.
		boolean isUpperLetter = false;

		String allUpperLetters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		int index = (key != null && key.length() == 1) ? allUpperLetters
				.indexOf(key) : -1;
		if (index > -1) {
			isUpperLetter = true;
		}
		return isUpperLetter;
	}

	/**
	 * 获取最近几次出发/目的城市选择的历史记录
	 * 
	 * @param lastestNum
	 *            要获取最近几次的历史记录
	 * @param sourcePageType
	 *            来源页面类型，为3时只查询ordernum为0的记录
	 */
	public List getRecentHistory(int lastestNum, int sourcePageType) {
		// Returns up to lastestNum history rows, newest first by descending autoincrement id. A
		// limit of 0 returns no rows. If the history table does not exist yet, the query throws,
		// the exception is printed and an empty list is returned.
		SQLiteDatabase db = openDatabase();
		List vos = new ArrayList();
		Cursor cursor = null;
		if (db != null) {
			try {
				String sql = "select * from " + historyTable
						+ "  order by id desc Limit " + lastestNum + " ";

				// Page type 3 adds the ordernum=0 filter. Every other value reads rows of any
				// ordernum.
				if (sourcePageType == 3) {
					sql = "select * from " + historyTable
							+ " where ordernum=0 order by id desc Limit "
							+ lastestNum + " ";
				}

				cursor = db.rawQuery(sql, null);
				while (cursor != null && cursor.getCount() > 0
						&& cursor.moveToNext()) {
					FlyDepartCitySortVo isVo = new FlyDepartCitySortVo();
					String cityname = cursor.getString(cursor
							.getColumnIndex("cityname"));
					int cityid = cursor.getInt(cursor.getColumnIndex("cityid"));
					String url = cursor.getString(cursor.getColumnIndex("url"));
					String phone = cursor.getString(cursor
							.getColumnIndex("phone"));
					int ordernum = cursor.getInt(cursor
							.getColumnIndex("ordernum"));
					String ecityname = cursor.getString(cursor
							.getColumnIndex("ecityname"));
					String groupword = cursor.getString(cursor
							.getColumnIndex("groupword"));
					String citynamepy = cursor.getString(cursor
							.getColumnIndex("citynamepy"));
					String citycode = cursor.getString(cursor
							.getColumnIndex("citycode"));
					int channelid = cursor.getInt(cursor
							.getColumnIndex("channelid"));
					isVo.setCityName(cityname);
					isVo.setCityID(cityid);
					isVo.setUrl(url);
					isVo.setPhone(phone);
					isVo.setOrderNum(ordernum);
					isVo.setEcityName(ecityname);
					isVo.setGroupWord(groupword);
					isVo.setCityNamePY(citynamepy);
					isVo.setCityCode(citycode);
					isVo.setChannelID(channelid);
					vos.add(isVo);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null) {
					cursor.close();
				}
				if (db != null) {
					db.close();
				}
			}
		}

		return vos;
	}

	/**
	 * Appends vo to history unless its city name is null or empty, or equals the name in either of
	 * the two newest history rows. Example: if the last two saved were A then B, saving B or A
	 * again does nothing, while a name last saved three entries back is inserted again.
	 */
	public void saveHistory(FlyDepartCitySortVo vo) {
		// Opened before tableExists and getRecentHistory run, each of which opens and closes its
		// own handle; this handle is used only for the write below.
		SQLiteDatabase db = openDatabase();
		if (tableExists(historyTable)) {
			// Page type 1 applies no ordernum filter, so the duplicate check looks at the two
			// newest rows of any ordernum.
			List lastHistoryVos = getRecentHistory(2, 1);
			boolean okToInertHistory = false;

			if (vo.getCityName() != null && !vo.getCityName().equals("")) {
				okToInertHistory = true;
			}

			for (int i = 0; i < lastHistoryVos.size(); i++) {
				FlyDepartCitySortVo tempVo = (FlyDepartCitySortVo) lastHistoryVos
						.get(i);
				if (tempVo.getCityName() != null
						&& !tempVo.getCityName().equals("")) {
					if (tempVo.getCityName().equals(vo.getCityName())) {
						okToInertHistory = false;
					}
				}
			}

			if (db != null && okToInertHistory) {
				try {
					String sql = "insert into "
							+ historyTable
							+ " (cityname,cityid,url,phone,ordernum,ecityname,groupword,isHot,citynamepy,citycode,channelid) values (?,?,?,?,?,?,?,?,?,?,?)";
					// Values are bound in the same order as the column list, and isHot is copied
					// from the VO as it is.
					db.execSQL(sql, new Object[] { vo.getCityName(),
							vo.getCityID(), vo.getUrl(), vo.getPhone(),
							vo.getOrderNum(), vo.getEcityName(),
							vo.getGroupWord(), vo.getIsHot(),
							vo.getCityNamePY(), vo.getCityCode(),
							vo.getChannelID() });
				} catch (SQLException s) {
					s.printStackTrace();
				} finally {
					if (db != null) {
						db.close();
					}
				}
			} else if (db != null) {
				db.close();
			}

		} else {
			// First save: creates the table with the autoincrement id that getRecentHistory sorts
			// by. It then inserts vo with only the empty-name check, since a new table has no rows
			// to compare against.
			if (db != null) {
				try {
					String sql = "CREATE TABLE "
							+ historyTable
							+ " (id integer PRIMARY KEY AUTOINCREMENT," +
							"cityname varchar(20), " +
							"cityid integer, url varchar(500)," +
							"phone varchar(50)," +
							"ordernum integer," +
							"ecityname varchar(5)," +
							"groupword varchar(20)," +
							"isHot integer," +
							"citynamepy varchar(20)," +
							"citycode varchar(20)," +
							"channelid integer)";
					db.execSQL(sql);

					if (vo.getCityName() != null && !vo.getCityName().equals("")) {
						String newSql = "insert into "
								+ historyTable
								+ " (cityname,cityid,url,phone,ordernum,ecityname,groupword,isHot,citynamepy,citycode,channelid) values (?,?,?,?,?,?,?,?,?,?,?)";
						db.execSQL(newSql, new Object[] { vo.getCityName(),
								vo.getCityID(), vo.getUrl(), vo.getPhone(),
								vo.getOrderNum(), vo.getEcityName(),
								vo.getGroupWord(), vo.getIsHot(),
								vo.getCityNamePY(), vo.getCityCode(),
								vo.getChannelID() });
					}
				} catch (SQLException s) {
					s.printStackTrace();
				} finally {
					if (db != null) {
						db.close();
					}
				}
			}
		}
	}

	/**
	 * Looks in sqlite_master for a table whose name equals the trimmed argument, so " T " finds a
	 * table named T. A null name returns false before any query runs.
	 */
	public boolean tableExists(String tableName) {
		SQLiteDatabase db = openDatabase();
		boolean result = false;
		if (tableName == null) {
			return false;
		}
		Cursor cursor = null;
		if (db != null) {
			try {
				String sql = "select count(*) as c from sqlite_master where type ='table' and name =? ";
				cursor = db.rawQuery(sql, new String[] { tableName.trim() });
				if (cursor.moveToNext()) {
					// count(*) yields one row, and column 0 is its count. Any value above zero
					// means the table exists.
					int count = cursor.getInt(0);
					if (count > 0) {
						result = true;
					}
				}
				cursor.close();
			} catch (Exception e) {
				// 出错时返回当前结果
			} finally {
				if (db != null) {
					db.close();
				}
			}
		}

		return result;
	}

	/**
	 * 机票频道城市弹窗的热门城市：按 isHot 值查主表（tripType 只决定弹窗样式，不影响查询）
	 */
	public List getHotCities(int isHot, int tripType) {
		return queryCitiesByHot(isHot, false);
	}

	/**
	 * 机票频道城市弹窗的最近选择（最多 6 条）；sourcePageType 同 getRecentHistory，
	 * 往返程共用同一份历史记录
	 */
	public List getRecentCities(int sourcePageType, boolean returnTrip) {
		return getRecentHistory(6, sourcePageType);
	}

	/** 记入最近选择的城市，同 saveHistory */
	public void saveRecentCity(FlyDepartCitySortVo vo) {
		saveHistory(vo);
	}
}
