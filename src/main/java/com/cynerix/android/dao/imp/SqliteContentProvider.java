/*
 * Exposes a fixed set of SQLite tables through a ContentProvider: the integer code that the
 * matcher returns for a URI path picks the table name field that delete, insert, query and update
 * pass to SQLiteDatabase. Each of these operations opens its own writable database through
 * openDatabase. Delete, insert and update close it before returning, but query leaves it open for
 * the cursor it returns. onCreate first asks tableExists about each table, and each of those calls
 * opens and closes a database of its own; it then opens one more database to create whichever
 * tables are absent. A URI with no handled code makes a data method close the database and throw a
 * RuntimeException, while a database that fails to open yields 0 or null instead.
 */
package com.cynerix.android.dao.imp;

import app.database.CynerixDatabaseHelper;
import app.cache.DbCacheManager;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class SqliteContentProvider extends ContentProvider {
	/**
	 * Matched codes pick the table in each method. Only 1, 2, 3, 4, 5, 7, 8, 11 and 12 are
	 * registered, so the cases for 6, 9 and 10 are never reached through this matcher.
	 */
	private static final UriMatcher sUriMatcher = new UriMatcher(
			UriMatcher.NO_MATCH);

	static {
		// Every path is registered under the same authority string, and a URI whose authority
		// differs gets NO_MATCH and so falls to the default branch of each switch.
		sUriMatcher.addURI(
				"com.cynerix.android.dao.imp.sqlitecontentprovider",
				"T_WELCOME_PAGE_ADVERTISES_NEW/", 1);
		sUriMatcher.addURI("com.cynerix.android.dao.imp.sqlitecontentprovider",
				"T_FLY_DEPARTCITY/", 2); // the flight search's cities, kept at start (InitDataService)
		sUriMatcher.addURI("com.cynerix.android.dao.imp.sqlitecontentprovider",
				"T_HOME_DEPARTCITY/", 3);
		sUriMatcher.addURI("com.cynerix.android.dao.imp.sqlitecontentprovider",
				"T_HOME_CAPITALCITY/", 4);
		sUriMatcher.addURI("com.cynerix.android.dao.imp.sqlitecontentprovider",
				"T_DEST_CITY/", 5);
		sUriMatcher.addURI("com.cynerix.android.dao.imp.sqlitecontentprovider",
				"T_VISA_DEPARTCITY/", 7);
		sUriMatcher.addURI("com.cynerix.android.dao.imp.sqlitecontentprovider",
				"T_HOME_DESTCITY/", 8);
		sUriMatcher.addURI("com.cynerix.android.dao.imp.sqlitecontentprovider",
				"T_OBLERIA_CITY/", 11);
		sUriMatcher.addURI("com.cynerix.android.dao.imp.sqlitecontentprovider",
				"T_NEW_HOME_DEPT_CITY/", 12);

	}



	/**
	 * Table names used by the switches below; each case maps one matcher code to one of these
	 * fields, for example code 12 to T_NEW_HOME_DEPT_CITY.
	 */
	private String welcomePageAdvertTable = "T_WELCOME_PAGE_ADVERTISES_NEW";

	private String flyDepartCityTable = "T_FLY_DEPARTCITY";
	private String homeDepartCityTable = "T_HOME_DEPARTCITY";
	private String homeCapitalCityTable = "T_HOME_CAPITALCITY";
	private String destCityTable = "T_DEST_CITY";
	private String homePageTable = "T_HOMEPAGE";
	private String visaDepartCityTable = "T_VISA_DEPARTCITY";
	private String homeDestCityTable = "T_HOME_DESTCITY";
	private String obleRiaCityTable = "T_OBLERIA_CITY";
	private String flyInterAllDepartCityTable = "T_FLY_INTERALL_DEPARTCITY";
	private String flyInterHotDepartCityTable = "T_FLY_INTERHOT_DEPARTCITY";
	private String newHomeDeptCityTable = "T_NEW_HOME_DEPT_CITY";
	private DbCacheManager dbHelper = null;
	/**
	 * Builds a new helper on every call and runs prepareDatabase before opening for writing; any
	 * exception from either step is printed and turned into a null return, which every caller
	 * checks before using the database.
	 */
	private SQLiteDatabase openDatabase() {
		CynerixDatabaseHelper helper = new CynerixDatabaseHelper(getContext());
		try {
			helper.prepareDatabase();
			return helper.getWritableDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Looks the trimmed name up in sqlite_master, so " T_DEST_CITY " is checked as T_DEST_CITY; a
	 * database that cannot be opened or a failing query gives false.
	 */
	public boolean tableExists(String tableName) {
		SQLiteDatabase db = openDatabase();
		boolean result = false;
		if (tableName == null) {
			return false;
		}
		if (db != null) {
			try {
				Cursor c = db
						.rawQuery(
								"select count(*) as c from sqlite_master where type ='table' and name =? ",
								new String[] { tableName.trim() });
				// count(*) always yields exactly one row, and because table names are unique the
				// count is 0 for an absent table and 1 for a present one.
				if (c.moveToNext()) {
					int count = c.getInt(0);
					if (count > 0) {
						result = true;
					}
				}
				c.close();
			} catch (Exception ex) {
			} finally {
				if (db != null) {
					db.close();
				}
			}
		}
		return result;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// Selection and selectionArgs go straight to SQLiteDatabase.delete, so a null selection
		// removes every row of the matched table, and the number of rows deleted is returned.
		int affectedRowCount;
		SQLiteDatabase db = openDatabase();
		if (db == null) {
			return 0;
		}
		try {
			switch (sUriMatcher.match(uri)) {
			case 1:
				affectedRowCount = db.delete(welcomePageAdvertTable, selection,
						selectionArgs);
				break;
			case 2:
				affectedRowCount = db.delete(flyDepartCityTable, selection,
						selectionArgs);
				break;
			case 3:
				affectedRowCount = db.delete(homeDepartCityTable, selection,
						selectionArgs);
				break;
			case 4:
				affectedRowCount = db.delete(homeCapitalCityTable, selection,
						selectionArgs);
				break;
			case 5:
				affectedRowCount = db
						.delete(destCityTable, selection, selectionArgs);
				break;
			case 7:
				affectedRowCount = db.delete(visaDepartCityTable, selection,
						selectionArgs);
				break;
			case 8:
				affectedRowCount = db.delete(homeDestCityTable, selection,
						selectionArgs);
				break;
			case 11:
				affectedRowCount = db.delete(obleRiaCityTable, selection,
						selectionArgs);
				break;
			case 9:
				affectedRowCount = db.delete(flyInterAllDepartCityTable,
						selection, selectionArgs);
				break;
			case 10:
				affectedRowCount = db.delete(flyInterHotDepartCityTable,
						selection, selectionArgs);
				break;
			case 12:
				affectedRowCount = db.delete(newHomeDeptCityTable, selection, selectionArgs);
				break;
			default:
				// The throw happens inside the try block, so the finally block still closes the
				// database before the exception leaves the method.
				throw new RuntimeException("输入的uri参数不合法");
			}
		}finally{
			db.close();
		}

		return affectedRowCount;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// Returns the request URI with the new row id appended; SQLiteDatabase.insert gives -1
		// when the insert fails, so a failed insert yields a URI ending in /-1 rather than null.
		SQLiteDatabase db = openDatabase();
		if (db == null) {
			return null;
		}
		Uri returnUri;
		try {
			switch (sUriMatcher.match(uri)) {
			case 1:
				returnUri = ContentUris.withAppendedId(uri,
						db.insert(welcomePageAdvertTable, null, values));
				break;
			case 2:
				returnUri = ContentUris.withAppendedId(uri,
						db.insert(flyDepartCityTable, null, values));
				break;
			case 3:
				returnUri = ContentUris.withAppendedId(uri,
						db.insert(homeDepartCityTable, null, values));
				break;
			case 4:
				returnUri = ContentUris.withAppendedId(uri,
						db.insert(homeCapitalCityTable, null, values));
				break;
			case 5:
				returnUri = ContentUris.withAppendedId(uri,
						db.insert(destCityTable, null, values));
				break;
			case 6:
				returnUri = ContentUris.withAppendedId(uri,
						db.insert(homePageTable, null, values));
				break;
			case 7:
				returnUri = ContentUris.withAppendedId(uri,
						db.insert(visaDepartCityTable, null, values));
				break;
			case 8:
				returnUri = ContentUris.withAppendedId(uri,
						db.insert(homeDestCityTable, null, values));
				break;
			case 11:
				returnUri = ContentUris.withAppendedId(uri,
						db.insert(obleRiaCityTable, null, values));
				break;
			case 9:
				returnUri = ContentUris.withAppendedId(uri,
						db.insert(flyInterAllDepartCityTable, null, values));
				break;
			case 10:
				returnUri = ContentUris.withAppendedId(uri,
						db.insert(flyInterHotDepartCityTable, null, values));
				break;
			case 12:
				// replace removes any existing row whose DepartCity primary key equals the
				// incoming value before inserting, so inserting the same city twice leaves one row
				// holding the newer values.
				returnUri = ContentUris.withAppendedId(uri,
						db.replace(newHomeDeptCityTable, null, values));
				break;
			default:
				throw new RuntimeException("输入的uri参数不合法");
			}
		}finally{
			db.close();
		}

		return returnUri;
	}

	@Override
	public boolean onCreate() {
		// All existence checks finish before the database below is opened. The flag named
		// destCityTableExists holds the result for T_WELCOME_PAGE_ADVERTISES_NEW and guards that
		// table's creation further down.
		boolean destCityTableExists = tableExists(welcomePageAdvertTable);
		boolean flyDepartCityTableExists = tableExists(flyDepartCityTable);
		boolean visaDepartCityTableExists = tableExists(visaDepartCityTable);
		boolean homeDepartCityTableExists = tableExists(homeDepartCityTable);
		boolean homeDestCityTableExists = tableExists(homeDestCityTable);
		boolean flyInterAllDepartCityTableExists = tableExists(flyInterAllDepartCityTable);
		boolean flyInterHotDepartCityTableExists = tableExists(flyInterHotDepartCityTable);
		boolean obleRiaCityTableAlreadyExists = tableExists(obleRiaCityTable);
		boolean homeCapitalCityTableExists = tableExists(homeCapitalCityTable);
		boolean newHomeDeptCityTableAlreadyExists = tableExists(newHomeDeptCityTable);
		// If this open fails, every creation step below is skipped; onCreate returns true whether
		// or not any table was created.
		SQLiteDatabase db = openDatabase();
		if (!obleRiaCityTableAlreadyExists && db != null) {
			db.execSQL("CREATE "
					+ "TABLE "
					+ "T_OBLERIA_CITY "
					+ "(cityname varchar(20), cityid integer,firstletter varchar(5))");

		}

		if (!flyDepartCityTableExists && db != null) {
			db.execSQL("CREATE "
					+ "TABLE "
					+ "T_FLY_DEPARTCITY "
					+ "(cityname varchar(20), cityid integer, url varchar(500),phone varchar(50),ordernum integer,ecityname varchar(5),groupword varchar(20),isHot integer,citynamepy varchar(20),citycode varchar(20),channelid integer)");
		}

		if (!visaDepartCityTableExists && db != null) {
			db.execSQL("CREATE "
					+ "TABLE "
					+ "T_VISA_DEPARTCITY "
					+ "(cityname varchar(20), cityid integer, url varchar(500),phone varchar(50),ordernum integer,ecityname varchar(5),groupword varchar(20),isHot integer,citynamepy varchar(20),citycode varchar(20),channelid integer)");
		}

		if (!destCityTableExists && db != null) {
			// id is an INTEGER PRIMARY KEY, so SQLite assigns it when an insert leaves it out, and
			// that id is what insert appends to the returned URI.
			db.execSQL("CREATE TABLE T_WELCOME_PAGE_ADVERTISES_NEW (id INTEGER PRIMARY KEY, AdvertId INTEGER,AdvertDesc text,AdvertImage text,AdvertSubTitle text,update_time BIGINT,show_time INT,AdvertTitle text,AndroidUrl text,PicDir text,ValidStartDate BIGINT,ValidEndDate BIGINT)");
		}

		if (!homeDepartCityTableExists && db != null) {
			db.execSQL("CREATE TABLE T_HOME_DEPARTCITY (cityname varchar(20), cityid integer, url varchar(500),phone varchar(50),ordernum integer,ecityname varchar(5),fullcityname varchar(20),isHot integer,version varchar(20),ecityNameEvery varchar(20),substationid integer)");
		}

		if (!homeDestCityTableExists && db != null) {
			db.execSQL("CREATE "
					+ "TABLE "
					+ "T_HOME_DESTCITY "
					+ "(id integer PRIMARY KEY AUTOINCREMENT, cityid integer, guid varchar(500), cityname varchar(20),pinyin varchar(20), jianpin varchar(10), version varchar(10) , longname varchar(20), shortname varchar(20), remark1 varchar(500), remark2 varchar(500), sort integer)");
		}

		if (!flyInterAllDepartCityTableExists && db != null) { // 国际机票所有城市
			db.execSQL("CREATE "
					+ "TABLE "
					+ "T_FLY_INTERALL_DEPARTCITY"
					+ " (cityname varchar(100), cityid varchar(20), url varchar(500),phone varchar(50),ordernum integer,ecityname varchar(100),groupword varchar(100),isHot integer,citynamepy varchar(100),citycode varchar(20),channelid integer,citytype integer,cityenname varchar(100),countrycnname varchar(100),countryenname varchar(100))");
		}

		if (!flyInterHotDepartCityTableExists && db != null) { // 国际机票热门城市
			db.execSQL("CREATE "
					+ "TABLE "
					+ "T_FLY_INTERHOT_DEPARTCITY"
					+ " (cityname varchar(100), cityid varchar(20), url varchar(500),phone varchar(50),ordernum integer,ecityname varchar(100),groupword varchar(100),isHot integer,citynamepy varchar(100),citycode varchar(20),channelid integer,citytype integer,cityenname varchar(100),countrycnname varchar(100),countryenname varchar(100))");
		}

		if (!homeCapitalCityTableExists && db != null) { // 省会城市
			db.execSQL("CREATE "
					+ "TABLE "
					+ "T_HOME_CAPITALCITY"
					+ " (cityid integer, cityname varchar(20), provincename varchar(20),letter varchar(5),version varchar(20),substationid integer)");
		}

		if (!newHomeDeptCityTableAlreadyExists && db != null) {
			// An exception from this statement is caught and ignored, so onCreate goes on to close
			// the database; an exception from any earlier execSQL is not caught and leaves this
			// method before the close.
			try {
				db.execSQL("CREATE " + "TABLE "
						+ "T_NEW_HOME_DEPT_CITY "
						+ "(ProvinceName varchar(20),ProvinceEnName varchar(20),"
						+ "CityName varchar(20),CityEnName varchar(20), "
						+ "DepartCity integer PRIMARY KEY not null" + ","
						+ "Latitude double,Longitude double," +
						"ERPCityId integer,LabelId integer,SubStationID integer," +
						"Phone varchar(20), PicDir text,GeoLevel integer)");
			} catch (Exception e) {
				e.getMessage();
			}
		}
		if (db != null)
			db.close();
		return true;

	}

	/**
	 * Serves only codes 1 and 5; every other code throws, including the ones that delete, insert
	 * and update accept. Code 5 uses the distinct form of query, so identical rows of T_DEST_CITY
	 * under the given projection come back once.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		Cursor cursor = null;
		SQLiteDatabase db = openDatabase();
		if (db == null) {
			return null;
		}
		switch (sUriMatcher.match(uri)) {
		case 1:
			cursor = db.query(welcomePageAdvertTable, projection, selection,
					selectionArgs, null, null, sortOrder);
			break;
		case 5:
			cursor = db.query(true, destCityTable, projection, selection,
					selectionArgs, null, null, sortOrder, null);
			break;
		default:
			db.close();
			throw new RuntimeException("输入的uri参数不合法");
		}
		// the cursor stays bound to the open database, so it is not closed here
		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		// Each case closes the database in its own finally block, so it is closed whether the
		// update succeeds or throws; the result is the number of rows SQLiteDatabase.update
		// changed.
		int affectedRowCount;
		SQLiteDatabase db = openDatabase();
		if (db == null) {
			return 0;
		}
		switch (sUriMatcher.match(uri)) {
		case 1:
			try {
				affectedRowCount = db.update(welcomePageAdvertTable, values,
						selection, selectionArgs);
			} finally {
				db.close();
			}
			break;
		case 2:
			try {
				affectedRowCount = db.update(flyDepartCityTable, values,
						selection, selectionArgs);
			} finally {
				db.close();
			}

			break;
		case 3:
			try {
				affectedRowCount = db.update(homeDepartCityTable, values,
						selection, selectionArgs);
			} finally {
				db.close();
			}

			break;
		case 4:
			try {
				affectedRowCount = db.update(homeCapitalCityTable, values,
						selection, selectionArgs);
			} finally {
				db.close();
			}

			break;
		case 5:
			try {
				affectedRowCount = db.update(destCityTable, values, selection,
						selectionArgs);
			} finally {
				db.close();
			}

			break;
		case 7:
			try {
				affectedRowCount = db.update(visaDepartCityTable, values,
						selection, selectionArgs);
			} finally {
				db.close();
			}

			break;
		case 8:
			try {
				affectedRowCount = db.update(homeDestCityTable, values,
						selection, selectionArgs);
			} finally {
				db.close();
			}

			break;
		case 11:
			try {
				affectedRowCount = db.update(obleRiaCityTable, values,
						selection, selectionArgs);
			} finally {
				db.close();
			}

			break;
		case 9:
			try {
				affectedRowCount = db.update(flyInterAllDepartCityTable,
						values, selection, selectionArgs);
			} finally {
				db.close();
			}

			break;
		case 10:
			try {
				affectedRowCount = db.update(flyInterHotDepartCityTable,
						values, selection, selectionArgs);
			} finally {
				db.close();
			}

			break;
		case 12:
			try {
				affectedRowCount = db.update(newHomeDeptCityTable, values,
						selection, selectionArgs);
			} finally {
				db.close();
			}

			break;
		default:
			db.close();
			throw new RuntimeException("输入的uri参数不合法");
		}

		return affectedRowCount;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

}
