/*
 * Stores departure cities grouped by region in the table T_DEPART_CITY, one row per city, and
 * reads them back. Each public method is synchronized on the instance and opens its own database
 * through a new AppDatabaseHelper. It works inside one transaction and closes the database in
 * finally. saveCities flattens RegionVo lists into rows, and getRegionsWithCities rebuilds the
 * grouping from those rows. saveCities only inserts, so replacing the saved cities needs
 * clearCities first.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.RegionVo;
import com.cynerix.android.util.CollectionUtils;
import com.cynerix.lib_base.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class DepartCityDao {
	/**
	 * Kept so that every database open can build a new helper from it.
	 */
	private Context context;

	/**
	 * Created on the first getInstance call. The context passed then is the one every later call
	 * uses.
	 */
	private static DepartCityDao instance = null;

	public DepartCityDao(Context context) {
		this.context = context;
	}

	// 打开可写入的数据库
	private synchronized SQLiteDatabase openWritableDatabase() {
		SQLiteDatabase writableDatabase;

		// A new helper on every call runs the constructor again. It re-checks the file and copies
		// the asset if the file has vanished.
		AppDatabaseHelper obj = new AppDatabaseHelper(context);

		try {
			// 如果数据库文件不存在，则创建数据库和表
			obj.prepareDatabase();

			// prepareDatabase has already run any create or upgrade and closed that connection.
			// This second open returns a handle that the caller owns and must close.
			writableDatabase = obj.getWritableDatabase();

		} catch (Exception e) {
			e.printStackTrace();
			// Any failure during preparation or opening yields null. Every public method checks
			// for null and returns early.
			writableDatabase = null;
		}
		return writableDatabase;
	}

	public static DepartCityDao getInstance(Context context) {
		if (instance == null) {
			instance = new DepartCityDao(context);
		}
		return instance;
	}

	/** 保存出发城市 */
	public synchronized void saveCities(List regionList) {

		SQLiteDatabase sqlLiteDatabase = openWritableDatabase();
		if (sqlLiteDatabase == null) {
			return;
		}

		sqlLiteDatabase.beginTransaction();

		try {

			// A null or empty list inserts nothing, but the empty transaction is still marked
			// successful.
			if (CollectionUtils.isNotEmpty(regionList)) {
				for (Object regionObj : regionList) {
					// Each element must be a RegionVo. A ClassCastException is not an
					// SQLException, so it escapes the catch; finally still ends the transaction
					// unmarked, which rolls back the rows inserted so far.
					RegionVo regionVo = (RegionVo) regionObj;
					if (CollectionUtils.isNotEmpty(regionVo.getCityList())) {
						for (CityVo city : regionVo.getCityList()) {
							// The region's id, name and version are copied onto every row. A
							// region with 3 cities becomes 3 rows that share the same regionid,
							// regionname and version.
							sqlLiteDatabase
									.execSQL(
											"insert into T_DEPART_CITY (regionid, regionname, cityid, cityname, imageurl, hoverimageurl, version) values (?,?,?,?,?,?,?)",
											new Object[] {
													regionVo.getRegionId(),
													regionVo.getRegionName(),
													city.getCityID(),
													city.getCityName(),
													city.getImageUrl(),
													city.getHoverImageUrl(),
													regionVo.getVersion() });
						}
					}
				}
			}

			// Reached only when every insert succeeded. An SQLException skips it, so
			// endTransaction rolls back all inserts from this call.
			sqlLiteDatabase.setTransactionSuccessful();
		} catch (SQLException e) {
			LogUtil.logError(this, e.toString());
		} finally {
			sqlLiteDatabase.endTransaction();
			sqlLiteDatabase.close();
		}

	}

	/** 清除出发城市 */
	public synchronized void clearCities() {

		SQLiteDatabase sqlLiteDatabase = openWritableDatabase();
		if (sqlLiteDatabase == null) {
			return;
		}

		sqlLiteDatabase.beginTransaction();

		try {
			// Deletes every row, whatever its region.
			sqlLiteDatabase.execSQL("delete from T_DEPART_CITY", new Object[0]);

			sqlLiteDatabase.setTransactionSuccessful();
		} catch (SQLException e) {
			String name = Thread.currentThread().getName();

			LogUtil.logError(this, e.toString());
		} finally {
			sqlLiteDatabase.endTransaction();
			sqlLiteDatabase.close();
		}

	}

	/** 根据城市id 查询城市信息 */
	public synchronized CityVo getCityById(int cityId) {

		SQLiteDatabase sqlLiteDatabase = openWritableDatabase();
		if (sqlLiteDatabase == null) {
			return null;
		} else {
			if (sqlLiteDatabase.isOpen()) {
				// When this thread already holds the database lock, the method returns null
				// without querying or closing the handle.
				if (sqlLiteDatabase.isDbLockedByCurrentThread()) {
					return null;
				}
			}
		}

		sqlLiteDatabase.beginTransaction();

		Cursor cursor = null;
		CityVo cityVo = null;

		try {

			cursor = sqlLiteDatabase.rawQuery(
					"select * from T_DEPART_CITY where cityid = ?",
					new String[] { String.valueOf(cityId) });

			// If several rows share the cityid, only the first row the cursor returns is used.
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					int indexId = cursor.getColumnIndex("id");
					int indexRegionId = cursor.getColumnIndex("regionid");
					int indexRegionName = cursor.getColumnIndex("regionname");
					int indexCityId = cursor.getColumnIndex("cityid");
					int indexCityName = cursor.getColumnIndex("cityname");
					int indexImageUrl = cursor.getColumnIndex("imageurl");
					int indexHoverImageUrl = cursor
							.getColumnIndex("hoverimageurl");
					int indexVersion = cursor.getColumnIndex("version");
					// A CityVo is built only when the "id" column is present; otherwise the method
					// returns null.
					if (indexId != -1) {
						// The region is rebuilt from the fields copied onto the row. Its city list
						// is not filled.
						RegionVo region = new RegionVo(null);
						region.setRegionId(cursor.getInt(indexRegionId));
						region.setRegionName(cursor.getString(indexRegionName));
						region.setVersion(cursor.getString(indexVersion));

						cityVo = new CityVo(null);
						cityVo.setId(cursor.getInt(indexId));
						cityVo.setCityID(cursor.getInt(indexCityId));
						cityVo.setCityName(cursor.getString(indexCityName));
						cityVo.setImageUrl(cursor.getString(indexImageUrl));
						cityVo.setHoverImageUrl(cursor
								.getString(indexHoverImageUrl));
						cityVo.setRegion(region);
					}
				}
			}

			sqlLiteDatabase.setTransactionSuccessful();
		} catch (SQLException e) {

			LogUtil.logError(this, e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}

			// Failures while ending or closing are swallowed, so a city already read is still
			// returned.
			try {
				sqlLiteDatabase.endTransaction();
				sqlLiteDatabase.close();
			} catch (Exception e2) {
				e2.getMessage();
			}
		}

		return cityVo;
	}

	/** 获取保存的城市 */
	public synchronized List getRegionsWithCities() {

		SQLiteDatabase sqlLiteDatabase = openWritableDatabase();
		if (sqlLiteDatabase == null) {
			return null;
		} else {
			if (sqlLiteDatabase.isOpen()) {
				if (sqlLiteDatabase.isDbLockedByCurrentThread()) {
					return null;
				}
			}
		}

		sqlLiteDatabase.beginTransaction();

		Cursor cursor = null;
		List regionList = null;

		try {

			// Gives one row per distinct pair of region name and region id.
			cursor = sqlLiteDatabase
					.rawQuery(
							"select regionid, regionname from T_DEPART_CITY group by regionname,regionid order by id",
							null);
			regionList = new ArrayList();

			// Walks the cursor with moveToNext and stops at the first false. An empty result skips
			// the loop and leaves an empty list.
			while (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToNext()) {
					int indexRegionId = cursor.getColumnIndex("regionid");
					int indexRegionName = cursor.getColumnIndex("regionname");
					RegionVo regionVo = new RegionVo(null);
					regionVo.setRegionId(cursor.getInt(indexRegionId));
					regionVo.setRegionName(cursor.getString(indexRegionName));
					regionList.add(regionVo);
				} else {
					break;
				}
			}
			if (cursor != null) {
				cursor.close();
			}

			if (CollectionUtils.isNotEmpty(regionList)) {
				for (int i = 0, count = regionList.size(); i < count; i++) {
					RegionVo regionVo = (RegionVo) regionList.get(i);
					// Cities are matched by region name alone. Two regions with the same name and
					// different ids therefore each receive the cities of both.
					cursor = sqlLiteDatabase
							.rawQuery(
									"select * from T_DEPART_CITY where regionname = ? order by id",
									new String[] { regionVo.getRegionName() });

					List<CityVo> cityList = new ArrayList<>();
					while (cursor != null && cursor.getCount() > 0) {
						if (cursor.moveToNext()) {
							int indexId = cursor.getColumnIndex("id");
							int indexCityId = cursor.getColumnIndex("cityid");
							int indexCityName = cursor
									.getColumnIndex("cityname");
							int indexImageUrl = cursor
									.getColumnIndex("imageurl");
							int indexHoverImageUrl = cursor
									.getColumnIndex("hoverimageurl");

							// Written again for each city row, so the region ends up with the
							// version of its last city in id order.
							regionVo.setVersion(cursor.getString(cursor
									.getColumnIndex("version")));

							CityVo cityVo = new CityVo(null);
							cityVo.setId(cursor.getInt(indexId));
							cityVo.setCityID(cursor.getInt(indexCityId));
							cityVo.setCityName(cursor.getString(indexCityName));
							cityVo.setImageUrl(cursor.getString(indexImageUrl));
							cityVo.setHoverImageUrl(cursor
									.getString(indexHoverImageUrl));
							cityVo.setRegion(regionVo);
							cityList.add(cityVo);
						} else {
							break;
						}
					}
					regionVo.setCityList(cityList);

					// Each region's cursor is closed before the next query replaces it. The
					// finally block closes the last one again.
					if (cursor != null) {
						cursor.close();
					}
				}
			}

			sqlLiteDatabase.setTransactionSuccessful();
		} catch (SQLException e) {

			LogUtil.logError(this, e.toString());
			// A failure throws away any partly built list, so the caller gets null rather than
			// incomplete regions.
			regionList = null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			sqlLiteDatabase.endTransaction();
			sqlLiteDatabase.close();
		}

		// An empty list means no saved cities; null means the database could not be opened, was
		// locked, or a query failed.
		return regionList;
	}

	/** 获取最后出发城市版本号 */
	public synchronized String getLatestVersion() {

		String version = null;

		SQLiteDatabase sqlLiteDatabase = openWritableDatabase();
		if (sqlLiteDatabase == null) {
			return version;
		}

		sqlLiteDatabase.beginTransaction();

		Cursor cursor = null;

		try {

			// An aggregate with no GROUP BY always returns one row. An empty table gives a null
			// value, so version stays null.
			cursor = sqlLiteDatabase.rawQuery(
					"select max(version) as version from T_DEPART_CITY", null);
			if (cursor != null && cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					int indexVersion = cursor.getColumnIndex("version");
					if (indexVersion != -1) {
						version = cursor.getString(indexVersion);
					}
				}
			}

			sqlLiteDatabase.setTransactionSuccessful();
		} catch (SQLException e) {

			LogUtil.logError(this, e.toString());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			sqlLiteDatabase.endTransaction();
			sqlLiteDatabase.close();
		}

		return version;

	}

}
