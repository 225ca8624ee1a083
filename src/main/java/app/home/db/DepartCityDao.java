/*
 * Serves departure-city lists from the city table and keeps a short history of chosen cities in a
 * second table. Every public method opens its own connection through openDatabase. Each reads
 * cursor rows into HomeDepartCitySortVo objects using the same column-to-setter mapping, then
 * closes the connection before returning. getCitiesGroupedByLetter and saveHistoryCity call other
 * public methods while their own connection is open, so two connections are held for a moment.
 * Failures are printed and become empty lists, an empty value object, or no write at all, instead
 * of being thrown.
 */
package app.home.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import database.DatabaseHelper;

import com.cynerix.android.model.home.HomeDepartCityListVo;
import com.cynerix.android.model.home.HomeDepartCitySortVo;

import java.util.ArrayList;
import java.util.List;

/**     
 * @功能 出发城市处理结果
 */
public class DepartCityDao {

	/**
	 * Used only to build a new DatabaseHelper on each openDatabase call.
	 */
	private Context context;
	
	private String departCityTable = "T_HOME_DEPARTCITY";
	
	private String historyCityTable = "T_HOME_HISTORY_DEPARTCITY";
	
	public DepartCityDao(Context context) {
		this.context = context;
	}
	
	/**
	 * Returns null when preparing or opening fails. Every caller checks for null and falls back to
	 * its empty default.
	 */
	private SQLiteDatabase openDatabase() {
		DatabaseHelper dbHelper = new DatabaseHelper(context);
        SQLiteDatabase database = null;
        try {
            dbHelper.prepareDatabase();
            database = dbHelper.getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
		return database;
	}
	
	/**
	 * True when letter is a substring of the uppercase alphabet. So "B" passes, and so do "BC" and
	 * the empty string (indexOf("") is 0), while "b", "#" or a digit fail. A null argument makes
	 * indexOf throw NullPointerException.
	 */
	private boolean isLetter(String letter) {
		String catHot = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		if (catHot.indexOf(letter) > -1) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * @function 通过城市id获取城市
	 */
	public HomeDepartCitySortVo getCityById(int cityId) {
		// Only rows with isHot=0 are searched. When no row matches or the database is unavailable,
		// a new empty HomeDepartCitySortVo is returned instead of null, so callers must check its
		// fields.
		SQLiteDatabase sqliteDatabase = openDatabase();
		Cursor cursor = null;
		HomeDepartCitySortVo homeDepartCitySortVo = new HomeDepartCitySortVo();
		if (sqliteDatabase != null) {
			try {
				String sql = "select * from " + departCityTable + " where isHot=0 and cityid = ? ";
				cursor = sqliteDatabase.rawQuery(sql, new String[] { String.valueOf(cityId) });
				if (cursor != null && cursor.getCount() > 0) {
					// Only the first matching row is read; any further rows with the same cityid
					// are ignored.
					if (cursor.moveToNext()) {
						String cityName = cursor.getString(cursor.getColumnIndex("cityname"));
						int cityid = cursor.getInt(cursor.getColumnIndex("cityid"));
						String url = cursor.getString(cursor.getColumnIndex("url"));
						String phone = cursor.getString(cursor.getColumnIndex("phone"));
						int ordernum = cursor.getInt(cursor.getColumnIndex("ordernum"));
						String ecityname = cursor.getString(cursor.getColumnIndex("ecityname"));
						String fullcityname = cursor.getString(cursor.getColumnIndex("fullcityname"));
						String ecityNameEvery = cursor.getString(cursor.getColumnIndex("ecityNameEvery"));
						int substationid = cursor.getInt(cursor.getColumnIndex("substationid"));
						homeDepartCitySortVo.setCityName(cityName);
						homeDepartCitySortVo.setCityId(cityid);
						homeDepartCitySortVo.setUrl(url);
						homeDepartCitySortVo.setPhone(phone);
						homeDepartCitySortVo.setOrderNum(ordernum);
						// The ecityname column is stored as the sort letters, and
						// filterBySortLetters later compares against that value.
						homeDepartCitySortVo.setSortLetters(ecityname);
						homeDepartCitySortVo.setFullCityName(fullcityname);
						homeDepartCitySortVo.setEcityNameEvery(ecityNameEvery);
						homeDepartCitySortVo.setSubStationId(substationid);
					}
				}
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (sqliteDatabase != null) {
					sqliteDatabase.close();
				}
			}
		}
		return homeDepartCitySortVo;
	}
	
	/**
	 * 按是否热门获取城市
	 * @param isHot 是否热门
	 */
	public List getHotCities(int isHot) {
		SQLiteDatabase sqliteDatabase = openDatabase();
		Cursor cursor = null;
		List cities = new ArrayList();
		if (sqliteDatabase != null) {
			try {
				// Returns rows whose isHot equals the argument, sorted by ecityname so cities
				// sharing a letter sit next to each other. A value that matches no rows gives an
				// empty list.
				String sql = "select * from " + departCityTable + " where isHot = ? order by ecityname";
				cursor = sqliteDatabase.rawQuery(sql, new String[] {String.valueOf(isHot)});
				if (cursor != null && cursor.getCount() > 0) {
					while (cursor.moveToNext()) {
						HomeDepartCitySortVo homeDepartCitySortVo = new HomeDepartCitySortVo();
						String cityName = cursor.getString(cursor.getColumnIndex("cityname"));
						int cityid = cursor.getInt(cursor.getColumnIndex("cityid"));
						String url = cursor.getString(cursor.getColumnIndex("url"));
						String phone = cursor.getString(cursor.getColumnIndex("phone"));
						int ordernum = cursor.getInt(cursor.getColumnIndex("ordernum"));
						String ecityname = cursor.getString(cursor.getColumnIndex("ecityname"));
						String fullcityname = cursor.getString(cursor.getColumnIndex("fullcityname"));
						String ecityNameEvery = cursor.getString(cursor.getColumnIndex("ecityNameEvery"));
						int substationid = cursor.getInt(cursor.getColumnIndex("substationid"));
						homeDepartCitySortVo.setCityName(cityName);
						homeDepartCitySortVo.setCityId(cityid);
						homeDepartCitySortVo.setUrl(url);
						homeDepartCitySortVo.setPhone(phone);
						homeDepartCitySortVo.setOrderNum(ordernum);
						homeDepartCitySortVo.setSortLetters(ecityname);
						homeDepartCitySortVo.setFullCityName(fullcityname);
						homeDepartCitySortVo.setEcityNameEvery(ecityNameEvery);
						homeDepartCitySortVo.setSubStationId(substationid);
						cities.add(homeDepartCitySortVo);
					}
				}
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (sqliteDatabase != null) {
					sqliteDatabase.close();
				}
			}
		}
		return cities;
	}
	
	public List searchCities(String keyworld){
		SQLiteDatabase sqliteDatabase = openDatabase();
		Cursor cursor = null;
		List cities = new ArrayList();
		if (sqliteDatabase != null) {
			try {
				// Only non-hot rows are searched, and the keyword may match anywhere inside
				// cityname, fullcityname or ecityNameEvery. For example, "be" becomes "%be%" and
				// finds rows where any of the three contains it. A null keyword is concatenated as
				// the text "null", and % or _ in the keyword act as LIKE wildcards.
				String sql = "select * from " + departCityTable + " where isHot=0 and (cityname like ? or fullcityname like ? or ecityNameEvery like ?) order by ecityname";
				cursor = sqliteDatabase.rawQuery(sql, new String[]{"%"+keyworld+"%","%"+keyworld+"%","%"+keyworld+"%"});
				if (cursor != null && cursor.getCount() > 0) {
					while (cursor.moveToNext()) {
						HomeDepartCitySortVo homeDepartCitySortVo = new HomeDepartCitySortVo();
						String cityName = cursor.getString(cursor.getColumnIndex("cityname"));
						int cityid = cursor.getInt(cursor.getColumnIndex("cityid"));
						String url = cursor.getString(cursor.getColumnIndex("url"));
						String phone = cursor.getString(cursor.getColumnIndex("phone"));
						int ordernum = cursor.getInt(cursor.getColumnIndex("ordernum"));
						String ecityname = cursor.getString(cursor.getColumnIndex("ecityname"));
						String fullcityname = cursor.getString(cursor.getColumnIndex("fullcityname"));
						String ecityNameEvery = cursor.getString(cursor.getColumnIndex("ecityNameEvery"));
						int substationid = cursor.getInt(cursor.getColumnIndex("substationid"));
						homeDepartCitySortVo.setCityName(cityName);
						homeDepartCitySortVo.setCityId(cityid);
						homeDepartCitySortVo.setUrl(url);
						homeDepartCitySortVo.setPhone(phone);
						homeDepartCitySortVo.setOrderNum(ordernum);
						homeDepartCitySortVo.setSortLetters(ecityname);
						homeDepartCitySortVo.setFullCityName(fullcityname);
						homeDepartCitySortVo.setEcityNameEvery(ecityNameEvery);
						homeDepartCitySortVo.setSubStationId(substationid);
						cities.add(homeDepartCitySortVo);
					}
				}
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (sqliteDatabase != null) {
					sqliteDatabase.close();
				}
			}
		}
		return cities;
	}
	
	/**
	 * Linear scan that keeps the cities whose sort letters equal the given letter exactly, in
	 * their input order. A city with null sort letters makes equals throw.
	 */
	private List filterBySortLetters(String sortLetters, List rawCities) {
		List cities = new ArrayList();
		for(int i = 0;i < rawCities.size();i++){
			HomeDepartCitySortVo city = (HomeDepartCitySortVo) rawCities.get(i);
			if(city.getSortLetters().equals(sortLetters)){
				cities.add(city);
			}
		}
		return cities;
	}
	
	/**
	 * 把所有城市一起返回，隶属于头字母
	 */
	public List getCitiesGroupedByLetter() {
		SQLiteDatabase sqliteDatabase = openDatabase();
		Cursor cursor = null;
		List homeDepartCityListVos = new ArrayList();
		if (sqliteDatabase != null) {
			try {
				// Loaded once before the loop, so each letter group filters the same in-memory
				// list instead of querying again. This opens and closes a second connection while
				// the outer one stays open.
				List hotCities = getHotCities(0);
				
				// Returns one row per distinct ecityname with its row count. The count covers hot
				// and non-hot rows alike, but the attached city list holds only isHot=0 rows, so
				// rowNum can be larger than the size of departcitys.
				String sql = "Select ecityname,count(1) as num From " + departCityTable + " group by ecityname";
				cursor = sqliteDatabase.rawQuery(sql, null);
				if (cursor != null && cursor.getCount() > 0) {
					while (cursor.moveToNext()) {
						String sortLetters = cursor.getString(cursor.getColumnIndex("ecityname"));
						// Groups whose key is not within A to Z, such as "#", are dropped. A null
						// key makes isLetter throw, which ends the loop through the catch below
						// and returns the groups built so far.
						if(!isLetter(sortLetters)) continue;
						int rowNum = cursor.getColumnIndex("num");
						rowNum = cursor.getInt(rowNum);
						HomeDepartCityListVo homeDepartCityListVo = new HomeDepartCityListVo();
						homeDepartCityListVo.setIndex(sortLetters);
						homeDepartCityListVo.setRowNum(rowNum);
						homeDepartCityListVo.setDepartcitys(filterBySortLetters(sortLetters,hotCities));
						homeDepartCityListVos.add(homeDepartCityListVo);
					}
				}
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (sqliteDatabase != null) {
					sqliteDatabase.close();
				}
			}
		}
		return homeDepartCityListVos;
	}
	
	/**
	 * 获取历史城市
	 * @param limit 最多条数
	 */
	public List getHistoryCities(int limit) {
		SQLiteDatabase sqliteDatabase = openDatabase();
		Cursor cursor = null;
		List cities = new ArrayList();
		if (sqliteDatabase != null) {
			try {
				// limit is concatenated into the SQL rather than bound. Ordering by id desc puts
				// the newest entries first, so getHistoryCities(2) returns the two most recent
				// picks. A negative limit means no limit in SQLite.
				String sql = "select * from " + historyCityTable + "  order by id desc Limit "+limit+" ";
				cursor = sqliteDatabase.rawQuery(sql, null);
				if (cursor != null && cursor.getCount() > 0) {
					while (cursor.moveToNext()) {
						HomeDepartCitySortVo homeDepartCitySortVo = new HomeDepartCitySortVo();
						String cityName = cursor.getString(cursor.getColumnIndex("cityname"));
						int cityid = cursor.getInt(cursor.getColumnIndex("cityid"));
						String url = cursor.getString(cursor.getColumnIndex("url"));
						String phone = cursor.getString(cursor.getColumnIndex("phone"));
						int ordernum = cursor.getInt(cursor.getColumnIndex("ordernum"));
						String ecityname = cursor.getString(cursor.getColumnIndex("ecityname"));
						String fullcityname = cursor.getString(cursor.getColumnIndex("fullcityname"));
						String ecityNameEvery = cursor.getString(cursor.getColumnIndex("ecityNameEvery"));
						int substationid = cursor.getInt(cursor.getColumnIndex("substationid"));
						homeDepartCitySortVo.setCityName(cityName);
						homeDepartCitySortVo.setCityId(cityid);
						homeDepartCitySortVo.setUrl(url);
						homeDepartCitySortVo.setPhone(phone);
						homeDepartCitySortVo.setOrderNum(ordernum);
						// The isHot column is not read here, so it is never set on the returned
						// history objects.
						homeDepartCitySortVo.setSortLetters(ecityname);
						homeDepartCitySortVo.setFullCityName(fullcityname);
						homeDepartCitySortVo.setEcityNameEvery(ecityNameEvery);
						homeDepartCitySortVo.setSubStationId(substationid);
						cities.add(homeDepartCitySortVo);
					}
				}
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (sqliteDatabase != null) {
					sqliteDatabase.close();
				}
			}
		}
		return cities;
	}
	
	/**
	 * 缓存历史城市
	 * @param departCity 出发城市
	 */
	public void saveHistoryCity(HomeDepartCitySortVo departCity) {
		// This connection stays open while hasTable and getHistoryCities each open and close their
		// own connection. It is closed in the finally blocks below, or directly when nothing is saved.
		SQLiteDatabase sqliteDatabase = openDatabase();
		if(hasTable(historyCityTable)){
			// Only the two most recent entries are checked for duplicates. For example, with
			// history Shanghai, Beijing, Guangzhou (newest first), saving Guangzhou again inserts
			// a new row because it is third.
			List cities = getHistoryCities(2);
			boolean canSave = true;
			// An empty or null city name is never stored.
			if(departCity.getCityName() == null || (departCity.getCityName() != null && departCity.getCityName().equals(""))) {
				canSave = false;
			}
			// Comparison is by exact city name only, and history rows with empty names are
			// skipped. The loop keeps going after a match, but canSave stays false.
			for(int i = 0; i < cities.size(); i++){
				HomeDepartCitySortVo tmpCity = (HomeDepartCitySortVo)cities.get(i);
				if(tmpCity.getCityName() != null && !tmpCity.getCityName().equals("")){
					if(tmpCity.getCityName().equals(departCity.getCityName())){
						canSave = false; //如果相等，不插入
						continue;
					}
				}
			}
			
			
			// A rejected save closes the connection here, because the try/finally below runs only
			// when saving.
			if(sqliteDatabase != null && !canSave) {
				sqliteDatabase.close();
			}
			if(sqliteDatabase != null && canSave) {
				try {
					// id is filled by AUTOINCREMENT, so a larger id always marks a newer entry,
					// which is the order getHistoryCities relies on.
					String sql = "insert into " + historyCityTable + " (cityname,cityid,url,phone,ordernum,ecityname,fullcityname,isHot,ecityNameEvery,substationid) values (?,?,?,?,?,?,?,?,?,?)";
					sqliteDatabase.execSQL(sql, new Object[] {departCity.getCityName(), departCity.getCityId(), departCity.getUrl(), departCity.getPhone(), 
							departCity.getOrderNum(), departCity.getSortLetters(), departCity.getFullCityName(),departCity.getIsHot(),
							departCity.getEcityNameEvery(),departCity.getSubStationId()});
				} catch (SQLException e) {
					e.printStackTrace();
				} finally {
					if (sqliteDatabase != null) {
						sqliteDatabase.close();
					}
				}
			}
		} else {
			// When the table is missing, it is created with the columns the insert uses plus id
			// and version; no insert in this code fills version.
			if(sqliteDatabase != null) {
				try {
					String createTable = "CREATE TABLE "+historyCityTable+" (id integer PRIMARY KEY AUTOINCREMENT,cityname varchar(20), cityid integer, url varchar(500),"
					+"phone varchar(50),ordernum integer,ecityname varchar(5),fullcityname varchar(20),isHot integer,version varchar(20),"
					+"ecityNameEvery varchar(20),substationid integer)";
					
					sqliteDatabase.execSQL(createTable);
					
					String sql = "insert into " + historyCityTable + " (cityname,cityid,url,phone,ordernum,ecityname,fullcityname,isHot,ecityNameEvery,substationid) values (?,?,?,?,?,?,?,?,?,?)";
					// A null or empty name still creates the table but inserts nothing. No
					// duplicate check is needed here because the new table is empty.
					if(departCity.getCityName() != null && !departCity.getCityName().equals("")) {
						sqliteDatabase.execSQL(sql, new Object[] {departCity.getCityName(), departCity.getCityId(), departCity.getUrl(), departCity.getPhone(), 
								departCity.getOrderNum(), departCity.getSortLetters(), departCity.getFullCityName(),departCity.getIsHot(),
								departCity.getEcityNameEvery(),departCity.getSubStationId()});
					}
					
				} catch (SQLException e) {
					e.printStackTrace();
				} finally {
					if (sqliteDatabase != null) {
						sqliteDatabase.close();
					}
				}
			}
		}
	}
	
	/**
	 * Opens its own connection and counts sqlite_master entries of type table with the trimmed
	 * name, so " T_X " matches T_X. A query error is swallowed and reported as false.
	 */
	public boolean hasTable(String tableName) {
        SQLiteDatabase sqliteDatabase = openDatabase();
        boolean hasTable = false;
        if (tableName == null) {
            return false;
        } else if (sqliteDatabase != null) {
            try {
                String sql = "select count(*) as c from sqlite_master where type " +
                        "='table' and name = ?";
                Cursor cursor = sqliteDatabase.rawQuery(sql, new String[] { tableName.trim() });
                while (cursor.moveToNext()) {
                    int count = cursor.getInt(0);
                    if (count > 0) {
                        hasTable = true;
                    }
                }
                cursor.close();
            } catch (Exception e) {
                // 查询失败时按表不存在处理
            } finally {
                if (sqliteDatabase != null) {
                    sqliteDatabase.close();
                }
            }
        }
        return hasTable;
    }
}
