/*
 * Stores a departure-city list in the SQLite table T_HOME_DEPARTCITY and a history of chosen
 * cities in T_HOME_HISTORY_DEPARTCITY. Each table is created on its first save, when tabIsExist
 * finds no entry for it in sqlite_master. Every method that touches the database opens its own
 * handle through getDataBase instead of sharing one. So tabIsExist and queryHistoryCitys, when
 * called from save and saveHistory, run on separate handles from the caller's. Database errors are
 * printed and swallowed, so reads return an empty or partial list and writes simply do nothing.
 */
package com.cynerix.android.dao.imp.homecitys;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.cynerix.android.dao.imp.DataBaseHelper;
import com.cynerix.android.model.home.HomeDepartCitySortVo;
import com.cynerix.android.model.home.HomeFragmentDeptVo;

import java.util.ArrayList;
import java.util.List;

public class DBHomeNewDepartCityHelper implements IHomeCitysDao<HomeDepartCitySortVo>{
	/**
	 * The city list that save appends to, queryCitysByIsHot reads and deleteAll empties.
	 */
	private String tab_name = "T_HOME_DEPARTCITY";
	/**
	 * History table; its autoincrement id gives insertion order, which queryHistoryCitys sorts by.
	 */
	private String history_name = "T_HOME_HISTORY_DEPARTCITY";
	private Context context;

	public DBHomeNewDepartCityHelper(Context context) {
		this.context = context;
	}

	/**
	 * Builds a new DataBaseHelper on each call and runs createDataBase before getWritableDatabase.
	 * If either throws, it returns null, and every caller checks for that before use. The caller
	 * owns the returned handle and is responsible for closing it.
	 */
	private SQLiteDatabase getDataBase() {
		DataBaseHelper dataBaseHelper = new DataBaseHelper(context);
		SQLiteDatabase mDataBase = null;
		try {
			dataBaseHelper.createDataBase();
			mDataBase = dataBaseHelper.getWritableDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mDataBase;
	}

	@Override
	public void delete(HomeDepartCitySortVo vo) {
		
	}

	@Override
	public void deleteAll() {
		SQLiteDatabase mDataBase = getDataBase();
		if (mDataBase != null) {
			try {
				StringBuffer sql = new StringBuffer();
				String scity = "delete from " + tab_name;
				sql.append(scity);
				mDataBase.execSQL(sql.toString());
			} catch (SQLException e) {
				e.printStackTrace();
			} finally {
				if (mDataBase != null) {
					mDataBase.close();
				}
			}
		}
	}

	@Override
	public void modify(HomeDepartCitySortVo vo) {
	
	}


	@Override
	public List<HomeDepartCitySortVo> queryCitysByIsHot(int isHot) {
		SQLiteDatabase mDataBase = getDataBase();
		List<HomeDepartCitySortVo> citysList = new ArrayList<HomeDepartCitySortVo>();
		if (mDataBase != null) {
			try {
				Cursor cursor = mDataBase.rawQuery("select * from " + tab_name + " where isHot = ? order by ecityname", new String[] { String.valueOf(isHot) });
				// The getCount check ends the loop at once on an empty result; otherwise
				// moveToNext advances one row per pass and returns false after the last row.
				while (cursor != null && cursor.getCount() > 0 && cursor.moveToNext()) {
					HomeDepartCitySortVo city = new HomeDepartCitySortVo();
					String cityName = cursor.getString(cursor.getColumnIndex("cityname"));
					int cityId = cursor.getInt(cursor.getColumnIndex("cityid"));
					String url = cursor.getString(cursor.getColumnIndex("url"));
					String phone = cursor.getString(cursor.getColumnIndex("phone"));
					int orderNum = cursor.getInt(cursor.getColumnIndex("ordernum"));
					String ecityname = cursor.getString(cursor.getColumnIndex("ecityname"));
					String fullcityname = cursor.getString(cursor.getColumnIndex("fullcityname"));
					String ecityNameEvery = cursor.getString(cursor.getColumnIndex("ecityNameEvery"));
					int subStationId = cursor.getInt(cursor.getColumnIndex("substationid"));

					city.setCityName(cityName);
					city.setCityId(cityId);
					city.setUrl(url);
					city.setPhone(phone);
					city.setOrderNum(orderNum);
					// The ecityname column, which is also the sort key, becomes the entry's sort
					// letters.
					city.setSortLetters(ecityname);
					city.setFullCityName(fullcityname);
					city.setEcityNameEvery(ecityNameEvery);
					city.setSubStationId(subStationId);

					citysList.add(city);
				}
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (mDataBase != null) {
					mDataBase.close();
				}
			}
		}
		return citysList;
	}
	/**
	 * Returns at most limit rows, newest first, because id grows with each insert. For example,
	 * with ids 1 to 5 and limit 2, rows 5 and 4 are returned. cityid is mapped to departCity and
	 * substationid to ERPCityId.
	 */
	public List<HomeFragmentDeptVo> queryHistoryCitys(int limit) {
		SQLiteDatabase mDataBase = getDataBase();
		List<HomeFragmentDeptVo> citysList = new ArrayList<HomeFragmentDeptVo>();
		if (mDataBase != null) {
			try {
				// The limit is written into the SQL text rather than bound. If the history table
				// does not exist yet, the query throws, the exception is caught, and an empty list
				// is returned.
				Cursor cursor = mDataBase.rawQuery("select * from " + history_name + "  order by id desc Limit "+limit+" ", null);
				while (cursor != null && cursor.getCount() > 0 && cursor.moveToNext()) {
					HomeFragmentDeptVo city = new HomeFragmentDeptVo();
					String cityName = cursor.getString(cursor.getColumnIndex("cityname"));
					int cityId = cursor.getInt(cursor.getColumnIndex("cityid"));
					int subStationId = cursor.getInt(cursor.getColumnIndex("substationid"));
					city.setCityName(cityName);
					city.setDepartCity(cityId);
					city.setERPCityId(subStationId);
					citysList.add(city);
				}
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (mDataBase != null) {
					mDataBase.close();
				}
			}
		}
		return citysList;
	}

	@Override
	public void save(List<HomeDepartCitySortVo> citys, String version) {
		
	}

	/**
	 * Adds a city to the history unless its name is null or empty, or equals the name in one of
	 * the two newest history rows. For example, with history C, B, A (newest first), saving A
	 * inserts it again but saving B does not.
	 */
	public void saveHistory(HomeFragmentDeptVo city) {
		// Opened before tabIsExist and queryHistoryCitys, which each open and close their own
		// database. This handle is closed after the insert is tried, or at once if isSave is
		// false.
		SQLiteDatabase mDataBase = getDataBase();
		if (tabIsExist(history_name)) {
			// Only the two most recent entries are checked, so older duplicates do not block an
			// insert.
			List<HomeFragmentDeptVo> historyList = queryHistoryCitys(2);
			boolean isSave  = false;
			if(city.getCityName() != null&&!city.getCityName() .equals("")){
				isSave  = true;
				for (int i = 0; i < historyList.size(); i++) {
					HomeFragmentDeptVo vo = historyList.get(i);
					if(vo.getCityName() != null && !vo.getCityName() .equals("") &&vo.getCityName() .equals(city.getCityName())){
						isSave  = false;
					}
				}
			}
			if (mDataBase != null &&isSave) {
				try {
					// url, ordernum and ecityNameEvery are written as empty strings and isHot as
					// 0. fullcityname receives the city name a second time.
					mDataBase.execSQL("insert into "
									+ history_name
									+ " (cityname,cityid,url,phone,ordernum,ecityname,fullcityname,isHot,ecityNameEvery,substationid) values (?,?,?,?,?,?,?,?,?,?)",
							new Object[] { city.getCityName(), city.getDepartCity(), "", city.getPhone(), "", city.getCityEnName(), city.getCityName(),
									Integer.valueOf(0), "", city.getERPCityId() });
				} catch (SQLException e) {
					e.printStackTrace();
				} finally {
					if (mDataBase != null) {
						mDataBase.close();
					}
				}
			} else if (mDataBase != null) {
				// No insert is made, but the handle opened at the top still has to be closed.
				mDataBase.close();
			}
		} else {
			if (mDataBase != null) {
				try {
					// Uses the same columns as the city table plus the autoincrement id that
					// queryHistoryCitys orders by.
					mDataBase.execSQL("CREATE TABLE T_HOME_HISTORY_DEPARTCITY (id integer PRIMARY KEY AUTOINCREMENT,cityname varchar(20), cityid integer, url varchar(500),"
							+ "phone varchar(50),ordernum integer,ecityname varchar(5),fullcityname varchar(20),isHot integer,version varchar(20),ecityNameEvery varchar(20),substationid integer)");
					mDataBase.execSQL("insert into "
									+ history_name
									+ " (cityname,cityid,url,phone,ordernum,ecityname,fullcityname,isHot,ecityNameEvery,substationid) values (?,?,?,?,?,?,?,?,?,?)",
							new Object[] { city.getCityName(), city.getDepartCity(), "", city.getPhone(), "", city.getCityEnName(), city.getCityName(),
									Integer.valueOf(0), "", city.getERPCityId() });
				} catch (SQLException e) {
					e.printStackTrace();
				} finally {
					if (mDataBase != null) {
						mDataBase.close();
					}
				}
			}

		}
	}

	/**
	 * Counts sqlite_master entries of type table whose name equals the trimmed argument and
	 * returns true only if the count is above 0. It returns false for a null name, when no handle
	 * opens, or when the query fails.
	 */
	public boolean tabIsExist(String tabname) {
		SQLiteDatabase mDataBase = getDataBase();
		boolean result = false;
		if (tabname == null) {
			return false;
		}
		if (mDataBase != null) {
			try {
				StringBuilder sql = new StringBuilder();
				sql.append("select count(*) as c from sqlite_master where type ='table' and name = ?");
				Cursor cursor = mDataBase.rawQuery(sql.toString(), new String[] { tabname.trim() });
				if (cursor.moveToNext()) {
					int count = cursor.getInt(0);
					if (count > 0) {
						result = true;
					}
				}
				cursor.close();
			} catch (Exception e) {

			} finally {
				if (mDataBase != null) {
					mDataBase.close();
				}
			}
		}
		return result;
	}

	@Override
	public void save(List<HomeDepartCitySortVo> citys) {
		SQLiteDatabase mDataBase = getDataBase();
		if (tabIsExist(tab_name)) {
			if (mDataBase != null && citys != null) {
				try {
					StringBuffer sql = new StringBuffer();
					String scity = "insert into " + tab_name + " (cityname,cityid,url,phone,ordernum,ecityname,fullcityname,isHot,ecityNameEvery,substationid) ";
					scity += "values (?,?,?,?,?,?,?,?,?,?)";
					sql.append(scity);
					// Each city is a separate execSQL with no transaction. An SQLException partway
					// through therefore keeps the rows already inserted and skips the rest.
					for (int index = 0; index < citys.size(); index++) {
						HomeDepartCitySortVo city = citys.get(index);
						mDataBase.execSQL(sql.toString(), new Object[] { city.getCityName(), city.getCityId(), city.getUrl(), city.getPhone(), city.getOrderNum(), city.getSortLetters(),
								city.getFullCityName(), city.getIsHot(), city.getEcityNameEvery(),city.getSubStationId() });
					}
				} catch (SQLException e) {
					e.printStackTrace();
				} finally {
					if (mDataBase != null) {
						mDataBase.close();
					}
				}
			}
		} else {
			if (mDataBase != null) {
				try {
					// Creates the table without an id column, then inserts the list the same way
					// as the branch above. The version column is never filled by these inserts.
					mDataBase.execSQL("CREATE TABLE T_HOME_DEPARTCITY (cityname varchar(20), cityid integer, url varchar(500),"
							+ "phone varchar(50),ordernum integer,ecityname varchar(5),fullcityname varchar(20),isHot integer,version varchar(20),ecityNameEvery varchar(20),substationid integer)");
					StringBuffer sql = new StringBuffer();
					String scity = "insert into " + tab_name + " (cityname,cityid,url,phone,ordernum,ecityname,fullcityname,isHot,ecityNameEvery,substationid) ";
					scity += "values (?,?,?,?,?,?,?,?,?,?)";
					sql.append(scity);
					for (int index = 0; index < citys.size(); index++) {
						HomeDepartCitySortVo city = citys.get(index);
						mDataBase.execSQL(sql.toString(), new Object[] { city.getCityName(), city.getCityId(), city.getUrl(), city.getPhone(), city.getOrderNum(), city.getSortLetters(),
								city.getFullCityName(), city.getIsHot(), city.getEcityNameEvery(),city.getSubStationId() });
					}
				} catch (SQLException e) {
					e.printStackTrace();
				} finally {
					if (mDataBase != null) {
						mDataBase.close();
					}
				}
			}

		}

	}

	@Override
	public List<HomeDepartCitySortVo> queryCitysAll() {
		return null;
	}

	@Override
	public String queryVersion() {
		return null;
	}

}
