/*
 * Keeps the departure-city history in the table named T_HOME_HISTORY_DEPARTCITY, reading and
 * writing it through HomeFragmentDeptVo. getHistoryCities reads the newest rows by descending id.
 * saveHistoryCity creates the table on first use, or otherwise inserts unless the name repeats one
 * of the two latest entries; hasTable decides between those two paths. Each method opens and
 * closes its own connection.
 */
package app.home.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import database.DatabaseHelper;

import com.cynerix.android.model.home.HomeFragmentDeptVo;

import java.util.ArrayList;
import java.util.List;

/**
 * @功能  出发城市历史记录
 */
public class HistoryDepartCityDao {
	/**
	 * Used only to build a DatabaseHelper on each openDatabase call.
	 */
	private Context context;

	private String departCityTable = "T_HOME_DEPARTCITY";

	private String historyCityTable = "T_HOME_HISTORY_DEPARTCITY";

	public HistoryDepartCityDao(Context context) {
		this.context = context;
	}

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
	 * 获取历史城市
	 * @param limit 最多条数
	 */
	public List getHistoryCities(int limit) {
		SQLiteDatabase sqliteDatabase = openDatabase();
		Cursor cursor = null;
		List cities = new ArrayList();
		if (sqliteDatabase != null) {
			try {
				// Newest rows come first, and only cityname, cityid and substationid are read. For
				// example, a row with cityid 5 and substationid 12 gives departCity 5 and
				// ERPCityId 12.
				String sql = "select * from " + historyCityTable + "  order by id desc Limit "+limit+" ";
				cursor = sqliteDatabase.rawQuery(sql, null);
				if (cursor != null && cursor.getCount() > 0) {
					while (cursor.moveToNext()) {
						HomeFragmentDeptVo homeDepartCitySortVo = new HomeFragmentDeptVo();
						String cityName = cursor.getString(cursor.getColumnIndex("cityname"));
						int cityid = cursor.getInt(cursor.getColumnIndex("cityid"));
						int substationid = cursor.getInt(cursor.getColumnIndex("substationid"));
						homeDepartCitySortVo.setCityName(cityName);
						homeDepartCitySortVo.setDepartCity(cityid);
						homeDepartCitySortVo.setERPCityId(substationid);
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
	public void saveHistoryCity(HomeFragmentDeptVo departCity) {
		SQLiteDatabase sqliteDatabase = openDatabase();
		if(hasTable(historyCityTable)){
			// The duplicate check covers only the two latest names, matched exactly. A null or
			// empty name is never stored.
			List cities = getHistoryCities(2);
			boolean canSave = true;
			if(departCity.getCityName() == null || (departCity.getCityName() != null && departCity.getCityName().equals(""))) {
				canSave = false;
			}
			for(int i = 0; i < cities.size(); i++){
				HomeFragmentDeptVo tmpCity = (HomeFragmentDeptVo)cities.get(i);
				if(tmpCity.getCityName() != null && !tmpCity.getCityName().equals("")){
					if(tmpCity.getCityName().equals(departCity.getCityName())){
						canSave = false; //如果相等，不插入
						continue;
					}
				}
			}


			// A rejected save closes the connection here, since the try/finally below wraps only
			// the insert.
			if(sqliteDatabase != null && !canSave) {
				sqliteDatabase.close();
			}
			if(sqliteDatabase != null && canSave) {
				try {
					String sql = "insert into " + historyCityTable + " (cityname,cityid,url,phone,ordernum,ecityname,fullcityname,isHot,ecityNameEvery,substationid) values (?,?,?,?,?,?,?,?,?,?)";
					// Fields that HomeFragmentDeptVo does not provide are written as empty strings
					// or 0: url, ordernum and ecityNameEvery get "", and isHot gets 0.
					// fullcityname repeats the city name, and ecityname holds the English city
					// name.
					sqliteDatabase.execSQL(sql, new Object[] {departCity.getCityName(), departCity.getDepartCity(),"", departCity.getPhone(), 
							"", departCity.getCityEnName(), departCity.getCityName(),0,
							"",departCity.getERPCityId()});
				} catch (SQLException e) {
					e.printStackTrace();
				} finally {
					if (sqliteDatabase != null) {
						sqliteDatabase.close();
					}
				}
			}
		} else {
			if(sqliteDatabase != null) {
				try {
					// The first save creates the table with the same column layout that
					// DepartCityDao creates for this table name.
					String createTable = "CREATE TABLE "+historyCityTable+" (id integer PRIMARY KEY AUTOINCREMENT,cityname varchar(20), cityid integer, url varchar(500),"
							+"phone varchar(50),ordernum integer,ecityname varchar(5),fullcityname varchar(20),isHot integer,version varchar(20),"
							+"ecityNameEvery varchar(20),substationid integer)";

					sqliteDatabase.execSQL(createTable);

					String sql = "insert into " + historyCityTable + " (cityname,cityid,url,phone,ordernum,ecityname,fullcityname,isHot,ecityNameEvery,substationid) values (?,?,?,?,?,?,?,?,?,?)";
					// The table is created even when the name is empty; only the insert is
					// skipped.
					if(departCity.getCityName() != null && !departCity.getCityName().equals("")) {
						sqliteDatabase.execSQL(sql, new Object[] {departCity.getCityName(), departCity.getDepartCity(),"", departCity.getPhone(), 
								"", departCity.getCityEnName(), departCity.getCityName(),0,
								"",departCity.getERPCityId()});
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
	 * Counts sqlite_master tables whose name equals the trimmed argument. Any query error is
	 * swallowed and the table is treated as absent.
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
