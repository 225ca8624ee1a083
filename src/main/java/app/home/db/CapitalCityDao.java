/*
 * Reads one version string from the first row of the capital-city table. Each call builds its own
 * helper, opens a connection, runs the query and closes the connection again, so no connection is
 * kept between calls.
 */
package app.home.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import database.DatabaseHelper;

/**
 * @功能 首页省会城市数据查询
 */
public class CapitalCityDao {

	private Context context;

	private String capitalCityTable = "T_HOME_CAPITALCITY";

	public CapitalCityDao(Context context) {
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
	 * 获取版本号
	 */
	public String getVersion() {
		SQLiteDatabase sqliteDatabase = openDatabase();
		Cursor cursor = null;
		String version = null;
		if (sqliteDatabase != null) {
			try {
				// Limit 1 takes the version from whichever row SQLite returns first. The result is
				// null when the table is empty, the database cannot be opened, or the query
				// throws.
				String sql = "select * from " + capitalCityTable + " Limit 1";
				cursor = sqliteDatabase.rawQuery(sql, null);
				if (cursor != null && cursor.getCount() > 0) {
					if (cursor.moveToFirst()) {
						version = cursor.getString(cursor
								.getColumnIndex("version"));
					}
				}
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (sqliteDatabase != null)
					sqliteDatabase.close();
			}
		}
		return version;
	}

}
