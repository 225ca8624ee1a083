/*
 * Stores and queries departure-city records in a local SQLite database with two tables: the full
 * city list and a history of chosen cities. Each public method opens its own connection through
 * getDataBase and closes it in a finally block. Several methods call tabIsExist, queryCitysByIsHot
 * or queryHistoryCitys while their own connection is still open, and those calls open and close a
 * second one. Tables are created lazily by save and saveHistory. Until then, queries on a fresh
 * database hit an SQL error that is printed and swallowed, so they return an empty list or an
 * empty object. Each row maps to a HomeDepartCitySortVo, and the object's sort letters are kept in
 * the ecityname column.
 */
package com.cynerix.android.dao.imp.homecitys;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.cynerix.android.dao.imp.DataBaseHelper;
import com.cynerix.android.model.home.HomeDepartCityListVo;
import com.cynerix.android.model.home.HomeDepartCitySortVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for departure cities, implementing the shared city-DAO interface. Only save(List),
 * deleteAll and queryCitysByIsHot contain working bodies among the overridden members; the other
 * public methods are specific to this class.
 */
public class DBHomeDepartCityHelper implements IHomeCitysDao<HomeDepartCitySortVo> {
	private Context context;
	/**
	 * Fixed name of the city-list table, set once in the constructor and concatenated into every
	 * SQL string that touches the list.
	 */
	private String tab_name;
	/**
	 * Fixed name of the history table, which differs from the list table by an autoincrement id
	 * column used to order entries newest first.
	 */
	private String history_name;

	public DBHomeDepartCityHelper(Context context) {
		this.context = context;
		this.tab_name = "T_HOME_DEPARTCITY";
		this.history_name = "T_HOME_HISTORY_DEPARTCITY";

	}

	/**
	 * A fresh DataBaseHelper is built on every call, and createDataBase runs before
	 * getWritableDatabase. Any exception is printed and turned into null, which is why every
	 * caller checks db for null before use.
	 */
	private SQLiteDatabase getDataBase() {
		DataBaseHelper dbHelper = new DataBaseHelper(context);
		try {
			dbHelper.createDataBase();

			return dbHelper.getWritableDatabase();
		} catch (Exception e) {
			e.printStackTrace();

		}
		return null;

	}

	@Override
	public void save(List<HomeDepartCitySortVo> hdcs) {
		// The connection is opened before the existence check, and tabIsExist opens and closes its
		// own connection while this one stays open.
		SQLiteDatabase db = getDataBase();
		if (tabIsExist(tab_name)) {
			if (db != null) {
				if (hdcs != null) {
					try {
						// Rows go in one execSQL each with no transaction. If row 3 of 5 fails,
						// rows 1 and 2 stay stored, the loop ends and the catch prints the error.
						String sql = "insert into "
								+ tab_name
								+ " (cityname,cityid,url,phone,ordernum,ecityname,fullcityname,isHot,ecityNameEvery,substationid) values (?,?,?,?,?,?,?,?,?,?)";
						for (int i = 0; i < hdcs.size(); i++) {
							HomeDepartCitySortVo hdc = hdcs.get(i);

							// The sort letters are written into the ecityname column; every reader
							// maps that column back through setSortLetters.
							db.execSQL(
									sql,
									new Object[] { hdc.getCityName(),
											hdc.getCityId(), hdc.getUrl(),
											hdc.getPhone(), hdc.getOrderNum(),
											hdc.getSortLetters(),
											hdc.getFullCityName(),
											hdc.getIsHot(),hdc.getEcityNameEvery(),hdc.getSubStationId() });
						}
					} catch (SQLException e) {
						e.printStackTrace();
					} finally {
						if (db != null) {
							db.close();
						}
					}
				} else {
					db.close();
				}

			}

		} else {
			// First-use branch: the table is created and then filled. The version column is
			// declared but never written by this insert.
			if (db != null) {
				try {
					// Column names here must match the insert lists and the getColumnIndex lookups
					// in every query method, because rows are read by name.
					String createsql = "CREATE TABLE " + tab_name + " ("
							+ "cityname varchar(20), "
							+ "cityid integer, "
							+ "url varchar(500)," 
							+ "phone varchar(50)," 
							+ "ordernum integer,"
							+ "ecityname varchar(5)," 
							+ "fullcityname varchar(20)," 
							+ "isHot integer," 
							+ "version varchar(20),"
							+ "ecityNameEvery varchar(20),"
							+ "substationid integer)";

					db.execSQL(createsql);
					String sql = "insert into "
							+ tab_name
							+ " (cityname,cityid,url,phone,ordernum,ecityname,fullcityname,isHot,ecityNameEvery,substationid) values (?,?,?,?,?,?,?,?,?,?)";
					for (int i = 0; i < hdcs.size(); i++) {
						HomeDepartCitySortVo hdc = hdcs.get(i);
						db.execSQL(
								sql,
								new Object[] { hdc.getCityName(),
										hdc.getCityId(), hdc.getUrl(),
										hdc.getPhone(), hdc.getOrderNum(),
										hdc.getSortLetters(),
										hdc.getFullCityName(), hdc.getIsHot(),hdc.getEcityNameEvery(),hdc.getSubStationId() });
					}
				} catch (SQLException e) {
					e.printStackTrace();
				} finally {
					if (db != null) {
						db.close();
					}
				}
			}

		}

	}

	@Override
	public void delete(HomeDepartCitySortVo t) {

	}

	@Override
	public void deleteAll() {
		// Removes every row but keeps the table, so a later save takes the insert branch rather
		// than recreating the table.
		SQLiteDatabase db = getDataBase();
		if (db != null) {
			try {
				String sql = "delete from " + tab_name;
				db.execSQL(sql);

			} catch (SQLException e) {
				e.printStackTrace();

			} finally {
				if (db != null) {
					db.close();
				}
			}

		}
	}

	@Override
	public void modify(HomeDepartCitySortVo t) {

	}

	@Override
	public String queryVersion() {
		return null;
	}

	public List<HomeDepartCitySortVo> queryCitysByCityName(String cityname) {
		SQLiteDatabase db = getDataBase();
		List<HomeDepartCitySortVo> homeDepartCitys = new ArrayList<HomeDepartCitySortVo>();
		if (db != null) {
			try {
				// Only non-hot rows match, and the name is matched as a substring. For example,
				// "an" surrounded by % finds any non-hot city whose name contains "an". A null
				// argument is concatenated by Java as the text "null".
				String sql = "select * from " + tab_name
						+ " where isHot=0 and cityname like ? ";
				Cursor cursor = db.rawQuery(sql,
						new String[] { "%" + cityname + "%" });
				// The getCount guard makes an empty result skip the loop. moveToNext then advances
				// one row per pass until it returns false.
				while (cursor != null && cursor.getCount() > 0
						&& cursor.moveToNext()) {

					HomeDepartCitySortVo hdc = new HomeDepartCitySortVo();
					String cityName = cursor.getString(cursor
							.getColumnIndex("cityname"));
					int cityId = cursor.getInt(cursor.getColumnIndex("cityid"));
					String url = cursor.getString(cursor.getColumnIndex("url"));
					String phone = cursor.getString(cursor
							.getColumnIndex("phone"));
					int orderNum = cursor.getInt(cursor
							.getColumnIndex("ordernum"));
					String ecityname = cursor.getString(cursor
							.getColumnIndex("ecityname"));
					String fullcityname = cursor.getString(cursor
							.getColumnIndex("fullcityname"));
					String ecityNameEvery = cursor.getString(cursor.getColumnIndex("ecityNameEvery"));
					int subStationId = cursor.getInt(cursor.getColumnIndex("substationid"));

					// isHot is not read from the row, so returned objects never carry a value set
					// by this query; the same holds for the other query methods.
					hdc.setCityName(cityName);
					hdc.setCityId(cityId);
					hdc.setUrl(url);
					hdc.setPhone(phone);
					hdc.setOrderNum(orderNum);
					hdc.setSortLetters(ecityname);
					hdc.setFullCityName(fullcityname);
					hdc.setEcityNameEvery(ecityNameEvery);
					hdc.setSubStationId(subStationId);
					homeDepartCitys.add(hdc);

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

		return homeDepartCitys;
	}

	@Override
	public List<HomeDepartCitySortVo> queryCitysAll() {
		return null;
	}

	@Override
	public List<HomeDepartCitySortVo> queryCitysByIsHot(int isHot) {
		SQLiteDatabase db = getDataBase();
		List<HomeDepartCitySortVo> homeDepartCitys = new ArrayList<HomeDepartCitySortVo>();
		if (db != null) {
			try {
				// Rows come back sorted by the sort-letter column, so callers that group by letter
				// get each group already in that order. The int is bound as a string parameter.
				String sql = "select * from " + tab_name
						+ " where isHot = ? order by ecityname";
				Cursor cursor = db.rawQuery(sql,
						new String[] { String.valueOf(isHot) });
				while (cursor != null && cursor.getCount() > 0
						&& cursor.moveToNext()) {
					HomeDepartCitySortVo hdc = new HomeDepartCitySortVo();
					String cityName = cursor.getString(cursor
							.getColumnIndex("cityname"));
					int cityId = cursor.getInt(cursor.getColumnIndex("cityid"));
					String url = cursor.getString(cursor.getColumnIndex("url"));
					String phone = cursor.getString(cursor
							.getColumnIndex("phone"));
					int orderNum = cursor.getInt(cursor
							.getColumnIndex("ordernum"));
					String ecityname = cursor.getString(cursor
							.getColumnIndex("ecityname"));
					String fullcityname = cursor.getString(cursor
							.getColumnIndex("fullcityname"));
					String ecityNameEvery = cursor.getString(cursor.getColumnIndex("ecityNameEvery"));
					int subStationId = cursor.getInt(cursor.getColumnIndex("substationid"));

					hdc.setCityName(cityName);
					hdc.setCityId(cityId);
					hdc.setUrl(url);
					hdc.setPhone(phone);
					hdc.setOrderNum(orderNum);
					hdc.setSortLetters(ecityname);
					hdc.setFullCityName(fullcityname);
					hdc.setEcityNameEvery(ecityNameEvery);
					hdc.setSubStationId(subStationId);
					homeDepartCitys.add(hdc);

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

		return homeDepartCitys;
	}

	public List<HomeDepartCitySortVo> queryCitysBySearch(String search) {
		SQLiteDatabase db = getDataBase();
		List<HomeDepartCitySortVo> homeDepartCitys = new ArrayList<HomeDepartCitySortVo>();
		if (db != null) {
			try {
				String sql = "select * from "
						+ tab_name
						+ " where isHot=0 and (cityname like ? or fullcityname like ? or ecityNameEvery like ?) order by ecityname";
				// The same search term fills three placeholders because it is matched against the
				// short name, the full name and ecityNameEvery. A row is returned if any of the
				// three contains it.
				Cursor cursor = db.rawQuery(sql, new String[] {
						"%" + search + "%", "%" + search + "%",
						"%" + search + "%" });
				while (cursor != null && cursor.getCount() > 0
						&& cursor.moveToNext()) {
					HomeDepartCitySortVo hdc = new HomeDepartCitySortVo();
					String cityName = cursor.getString(cursor
							.getColumnIndex("cityname"));
					int cityId = cursor.getInt(cursor.getColumnIndex("cityid"));
					String url = cursor.getString(cursor.getColumnIndex("url"));
					String phone = cursor.getString(cursor
							.getColumnIndex("phone"));
					int orderNum = cursor.getInt(cursor
							.getColumnIndex("ordernum"));
					String ecityname = cursor.getString(cursor
							.getColumnIndex("ecityname"));
					String fullcityname = cursor.getString(cursor
							.getColumnIndex("fullcityname"));
					String ecityNameEvery = cursor.getString(cursor.getColumnIndex("ecityNameEvery"));
					int subStationId = cursor.getInt(cursor.getColumnIndex("substationid"));

					hdc.setCityName(cityName);
					hdc.setCityId(cityId);
					hdc.setUrl(url);
					hdc.setPhone(phone);
					hdc.setOrderNum(orderNum);
					hdc.setSortLetters(ecityname);
					hdc.setFullCityName(fullcityname);
					hdc.setEcityNameEvery(ecityNameEvery);
					hdc.setSubStationId(subStationId);

					homeDepartCitys.add(hdc);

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

		return homeDepartCitys;
	}

	@Override
	public void save(List<HomeDepartCitySortVo> hdcs, String version) {

	}

	public List<HomeDepartCityListVo> queryDepartCityLetter() {
		SQLiteDatabase db = getDataBase();
		List<HomeDepartCityListVo> departCityLetter = new ArrayList<HomeDepartCityListVo>();
		if (db != null) {
			Cursor cursor = null;
			try {
				// The non-hot list is loaded first, through its own connection, so that each
				// letter group below can be filled from memory rather than by one query per
				// letter.
				List<HomeDepartCitySortVo> homeDepartCityAlls = queryCitysByIsHot(0);
				// The count per letter covers every row, hot or not, while the attached list holds
				// only non-hot rows. For example, a letter with 3 rows, 1 of them hot, gets rowNum
				// 3 and a list of 2.
				String sql = "Select ecityname,count(1) as num From "
						+ tab_name + " group by ecityname";
				cursor = db.rawQuery(sql, null);
				while (cursor != null && cursor.getCount() > 0
						&& cursor.moveToNext()) {
					String ecityname = cursor.getString(cursor
							.getColumnIndex("ecityname"));
					// Groups whose letter is null or fails isLetter, such as lowercase or symbol
					// values, are dropped entirely, together with their cities.
					if (ecityname != null && isLetter(ecityname)) {
						int rowNum = cursor.getColumnIndex("num");
						rowNum = cursor.getInt(rowNum);

						HomeDepartCityListVo departCity = new HomeDepartCityListVo();
						departCity.setIndex(ecityname);
						departCity.setRowNum(rowNum);
						departCity.setDepartcitys(getDeparCityByLetter(ecityname,
								homeDepartCityAlls));

						departCityLetter.add(departCity);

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

		return departCityLetter;
	}

	public HomeDepartCitySortVo queryCitysByCityId(int cityid) {
		SQLiteDatabase db = getDataBase();
		// The result object is created up front, so a missing id returns an empty object rather
		// than null, and callers must test its fields.
		HomeDepartCitySortVo hdc = new HomeDepartCitySortVo();
		if (db != null) {
			try {
				String sql = "select * from " + tab_name
						+ " where isHot=0 and cityid = ? ";
				Cursor cursor = db.rawQuery(sql,
						new String[] { String.valueOf(cityid) });
				// Only the first matching non-hot row is used; further rows with the same id are
				// ignored.
				if (cursor != null && cursor.getCount() > 0
						&& cursor.moveToNext()) {
					String cityName = cursor.getString(cursor
							.getColumnIndex("cityname"));
					int cityId = cursor.getInt(cursor.getColumnIndex("cityid"));
					String url = cursor.getString(cursor.getColumnIndex("url"));
					String phone = cursor.getString(cursor
							.getColumnIndex("phone"));
					int orderNum = cursor.getInt(cursor
							.getColumnIndex("ordernum"));
					String ecityName = cursor.getString(cursor
							.getColumnIndex("ecityname"));
					String fullcityname = cursor.getString(cursor
							.getColumnIndex("fullcityname"));
					String ecityNameEvery = cursor.getString(cursor.getColumnIndex("ecityNameEvery"));
					int subStationId = cursor.getInt(cursor.getColumnIndex("substationid"));

					hdc.setCityName(cityName);
					hdc.setCityId(cityId);
					hdc.setUrl(url);
					hdc.setPhone(phone);
					hdc.setOrderNum(orderNum);
					hdc.setSortLetters(ecityName);
					hdc.setFullCityName(fullcityname);
					hdc.setEcityNameEvery(ecityNameEvery);
					hdc.setSubStationId(subStationId);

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

		return hdc;
	}

	/**
	 * Uses a substring test, not a single-character test. Any contiguous run such as "AB" or "XYZ"
	 * also passes, while lowercase letters and other characters fail. A null argument throws, so
	 * queryDepartCityLetter checks for null before calling it.
	 */
	private boolean isLetter(String letter) {
		// The uppercase alphabet is searched for the argument, not the other way round.
		String str = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		return str.indexOf(letter) > -1 ? true : false;

	}

	/**
	 * Linear filter over the preloaded list, so one query serves every letter group. The list
	 * keeps the order it was given, which is ecityname order from queryCitysByIsHot. An element
	 * with a null sort letter simply does not match.
	 */
	private List<HomeDepartCitySortVo> getDeparCityByLetter(String index,
			List<HomeDepartCitySortVo> homeDepartCityAlls) {
		List<HomeDepartCitySortVo> homeDepartCitys = new ArrayList<HomeDepartCitySortVo>();

		for (int i = 0; i < homeDepartCityAlls.size(); i++) {
			HomeDepartCitySortVo depar = homeDepartCityAlls.get(i);
			if (index.equals(depar.getSortLetters())) {
				homeDepartCitys.add(depar);
			}

		}
		return homeDepartCitys;

	}

	public void saveHistory(HomeDepartCitySortVo hdc) {
		SQLiteDatabase db = getDataBase();
		if (tabIsExist(history_name)) {
			// Only the two newest entries are checked. With history [Beijing, Shanghai], saving
			// Shanghai is skipped and saving Guangzhou is inserted, while a city found only in the
			// third-newest entry is added again.
			List<HomeDepartCitySortVo> hhs = queryHistoryCitys(2);
			// only insert a named city that is not among the latest history entries
			boolean isExist = true;
			if (hdc.getCityName() != null
					&& !hdc.getCityName().equals("")) {

				for (int i = 0; i < hhs.size(); i++) {

					HomeDepartCitySortVo hh = hhs.get(i);
					if (hh.getCityName() != null && !hh.getCityName().equals("")) {
						if (hh.getCityName().equals(hdc.getCityName())) {
							isExist = false;
						}
					}
				}
			}else {
				isExist = false;
			}
			// When the insert is skipped, the connection is still closed in the else-if below.
			if (db != null && isExist) {

				try {
					String sql = "insert into "
							+ history_name
							+ " (cityname,cityid,url,phone,ordernum,ecityname,fullcityname,isHot,ecityNameEvery,substationid)"
							+ " values (?,?,?,?,?,?,?,?,?,?)";

					db.execSQL(
							sql,
							new Object[] { hdc.getCityName(), hdc.getCityId(),
									hdc.getUrl(), hdc.getPhone(),
									hdc.getOrderNum(), hdc.getSortLetters(),
									hdc.getFullCityName(), hdc.getIsHot(),hdc.getEcityNameEvery(),hdc.getSubStationId() });

				} catch (SQLException e) {
					e.printStackTrace();
				} finally {
					if (db != null) {
						db.close();
					}
				}

			} else if (db != null) {
				db.close();
			}

		} else {
			// First-use branch: the history table is created and the city inserted with no name
			// check, since no earlier entries can exist.
			if (db != null) {

				try {
					String createsql = "CREATE TABLE "
							+ history_name
							+ " (id integer PRIMARY KEY AUTOINCREMENT,"
							+ "cityname varchar(20), "
							+ "cityid integer, "
							+ "url varchar(500),"
							+ "phone varchar(50)," 
							+ "ordernum integer,"
							+ "ecityname varchar(5),"
							+ "fullcityname varchar(20)," 
							+ "isHot integer," 
							+ "version varchar(20),"
							+ "ecityNameEvery varchar(20),"
							+ "substationid integer)";

					db.execSQL(createsql);
					String sql = "insert into "
							+ history_name
							+ " (cityname,cityid,url,phone,ordernum,ecityname,fullcityname,isHot,ecityNameEvery,substationid) "
							+ "values (?,?,?,?,?,?,?,?,?,?)";

					db.execSQL(
							sql,
							new Object[] { hdc.getCityName(), hdc.getCityId(),
									hdc.getUrl(), hdc.getPhone(),
									hdc.getOrderNum(), hdc.getSortLetters(),
									hdc.getFullCityName(), hdc.getIsHot(),hdc.getEcityNameEvery(),hdc.getSubStationId() });
				} catch (SQLException e) {
					e.printStackTrace();
				} finally {
					if (db != null) {
						db.close();

					}

				}
			}

		}

	}

	public List<HomeDepartCitySortVo> queryHistoryCitys(int rowNum) {
		SQLiteDatabase db = getDataBase();
		List<HomeDepartCitySortVo> hhds = new ArrayList<HomeDepartCitySortVo>();
		if (db != null) {
			try {
				// The limit is concatenated as an int, not bound. Newest rows come first, and
				// rowNum 2 yields at most two entries. A limit of 0 returns nothing.
				String sql = "select * from " + history_name
						+ "  order by id desc Limit " + rowNum + " ";
				Cursor cursor = db.rawQuery(sql, null);
				while (cursor != null && cursor.getCount() > 0
						&& cursor.moveToNext()) {
					HomeDepartCitySortVo hdc = new HomeDepartCitySortVo();
					String cityName = cursor.getString(cursor
							.getColumnIndex("cityname"));
					int cityId = cursor.getInt(cursor.getColumnIndex("cityid"));
					String url = cursor.getString(cursor.getColumnIndex("url"));
					String phone = cursor.getString(cursor
							.getColumnIndex("phone"));
					int orderNum = cursor.getInt(cursor
							.getColumnIndex("ordernum"));
					String ecityname = cursor.getString(cursor
							.getColumnIndex("ecityname"));
					String fullcityname = cursor.getString(cursor
							.getColumnIndex("fullcityname"));
					String ecityNameEvery = cursor.getString(cursor.getColumnIndex("ecityNameEvery"));
					int subStationId = cursor.getInt(cursor.getColumnIndex("substationid"));

					hdc.setCityName(cityName);
					hdc.setCityId(cityId);
					hdc.setUrl(url);
					hdc.setPhone(phone);
					hdc.setOrderNum(orderNum);
					hdc.setSortLetters(ecityname);
					hdc.setFullCityName(fullcityname);
					hdc.setEcityNameEvery(ecityNameEvery);
					hdc.setSubStationId(subStationId);

					hhds.add(hdc);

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

		return hhds;
	}

	/**
	 * Counts matching entries in sqlite_master for the trimmed name. A null name, a null
	 * connection or any query error all give false.
	 */
	public boolean tabIsExist(String tableName) {
		SQLiteDatabase db = getDataBase();
		boolean result = false;
		if (tableName == null) {
			return false;
		}

		if (db != null) {
			try {
				// Restricting to type 'table' keeps an index or view with the same name from
				// counting as the table.
				String sql = "select count(*) as c from sqlite_master where type ='table' and name = ? ";
				Cursor cursor = db.rawQuery(sql, new String[] { tableName.trim() });
				if (cursor.moveToNext()) {
					int count = cursor.getInt(0);
					if (count > 0) {
						result = true;
					}
				}
				cursor.close();
			} catch (Exception e) {

			} finally {

				if (db != null) {

					db.close();
				}

			}
		}
		return result;
	}

}
