/*
 * Picks the welcome-page advertisement to show from the SQLite table T_WELCOME_PAGE_ADVERTISES_NEW
 * and keeps that table tidy. getAdv reads the row with the smallest show_time: an expired ad has
 * its images and row deleted, while an ad never shown, or last shown on another day, has its
 * show_time stamped through upData and is returned. Timestamps may be stored in seconds or in
 * milliseconds, and a value's digit count decides which. Every method opens its own connection,
 * and tabIsExist opens a further one of its own, so each connection is closed on every path.
 */
package com.cynerix.android.dao.imp.showadv;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.cynerix.android.dao.imp.DataBaseHelper;
import com.cynerix.android.model.home.AdvVo;
import com.cynerix.android.util.ALog;
import com.cynerix.android.view.common.CommonTool;
import com.cynerix.aoyouframework.core.SharePreferenceHelper;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DBShowADVHelper {
	/**
	 * The single table every query, update and existence check in this class works on.
	 */
	private String tab_name = "T_WELCOME_PAGE_ADVERTISES_NEW";

	private Context context;
	private SharePreferenceHelper sharePreferenceHelper;

	public DBShowADVHelper(Context context) {
		this.context = context;
		sharePreferenceHelper = new SharePreferenceHelper(context);
	}

	/**
	 * A new DataBaseHelper is built on each call; any exception is printed and null returned, so
	 * callers must check for null before use.
	 */
	private SQLiteDatabase getDataBase() {
		DataBaseHelper dataBaseHelper = new DataBaseHelper(context);
		SQLiteDatabase db = null;
		try {
			dataBaseHelper.createDataBase();
			db = dataBaseHelper.getWritableDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return db;
	}

	// 类加载时的当前时间（秒）
	private static long currentTime = (int) (System.currentTimeMillis() / 1000);

	// 当天零点的时间戳，result为10时返回秒，否则返回毫秒
	private long getCurrentTime(final int result) {
		long start_time = 0;

		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		// Formatting the present moment to a day string and parsing it back drops the hours,
		// minutes and seconds, which leaves local midnight; if parsing fails the result stays 0.
		String d1 = sf.format(new Date(System.currentTimeMillis()));
		try {
			start_time = sf.parse(d1).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (result == 10) {
			return start_time / 1000;
		}
		return start_time;
	}

	// 判断当前时间段与存储时间是否是同一天
	private boolean isShow(long time) {
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		// A 10-digit value is taken as seconds and multiplied by 1000; any other length, including
		// show_time 0 for an ad never shown, is used as milliseconds, so 0 formats to the epoch
		// day, never matches the load day and gives false.
		int result = String.valueOf(time).length();
		if (result == 10) {
			time *= 1000;
		}
		String beforTime = sf.format(time);
		// Compared with the day of the class-load time, not with the day of the call.
		String currentDay = sf.format(currentTime * 1000);
		return beforTime.equals(currentDay);
	}

	// 按照dir删除图片
	public void deleteDirByPicDir(String picDir) {
		// A null or empty dir is ignored; otherwise it is handed to CommonTool.deleteImageByKey as
		// the image key.
		if (!TextUtils.isEmpty(picDir)) {
			CommonTool commonTool = new CommonTool();
			commonTool.deleteImageByKey(this.context, picDir);
		}
	}

	// 更新数据 id 与 时间戳time
	// 将当前时间给显示的对象
	private void upData(long nowTime, int showId) {
		SQLiteDatabase db = getDataBase();
		ALog.d("db === null ? " + (db == null));
		if (db != null) {
			// Stamps show_time on rows whose id column equals showId; getAdv passes the ad's
			// AdvertId here.
			String DELETE_TABLE_SQL = "update " + tab_name + " set show_time=? where id=?";
			try {

				db.execSQL(DELETE_TABLE_SQL, new Object[] { nowTime, showId });

			} catch (SQLException e) {
				ALog.d("更新时间--->" + e.getMessage());
				e.printStackTrace();
			} finally {
				if (db != null) {
					db.close();
				}
			}

		}
	}

	// 根据id删除广告
	public void deleteByAdvId(int AdvId) {
		SQLiteDatabase db = getDataBase();

		// tabIsExist opens and closes its own connection, so the db opened above is still open and
		// is closed in both branches.
		if (tabIsExist(tab_name) ) {
			try {
				String sql = "delete from " + tab_name + " where id = ?";
				db.execSQL(sql, new Object[] { AdvId });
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
	}

	// 查询表中显示时间最早的一条广告
	public AdvVo getAdv() {
		SQLiteDatabase db = getDataBase();
		Cursor cCursor = null;
		AdvVo vo = null;
		if (tabIsExist(tab_name) && db != null) {
			try {
				// Only the row with the smallest show_time is fetched, so the loop runs at most
				// once, and rows with show_time 0 sort ahead of any positive value.
				cCursor = db.rawQuery("select * from " + tab_name + " order by show_time asc limit 1",
						new String[] {});
				if (cCursor != null && cCursor.getCount() > 0) {
					while (cCursor.moveToNext()) {
						int columnIndex_AdvertDesc = cCursor
								.getColumnIndex("AdvertDesc");
						int columnIndex_AdvertId = cCursor
								.getColumnIndex("AdvertId");
						int columnIndex_AdvertImage = cCursor
								.getColumnIndex("AdvertImage");
						int columnIndex_AdvertSubTitle = cCursor
								.getColumnIndex("AdvertSubTitle");
						int columnIndex_AdvertTitle = cCursor
								.getColumnIndex("AdvertTitle");
						int columnIndex_AndroidUrl = cCursor
								.getColumnIndex("AndroidUrl");
						int columnIndex_ValidStartDate = cCursor
								.getColumnIndex("ValidStartDate");
						int columnIndex_ValidEndDate = cCursor
								.getColumnIndex("ValidEndDate");
						int columnIndex_PicDir = cCursor
								.getColumnIndex("PicDir");
						int columnIndex_ShowTime = cCursor
								.getColumnIndex("show_time");

						vo = new AdvVo();
						vo.setAdvertDesc(cCursor
								.getString(columnIndex_AdvertDesc));
						vo.setAdvertId(cCursor
								.getInt(columnIndex_AdvertId));
						vo.setAdvertImage(cCursor
								.getString(columnIndex_AdvertImage));
						vo.setAdvertSubTitle(cCursor
								.getString(columnIndex_AdvertSubTitle));
						vo.setAdvertTitle(cCursor
								.getString(columnIndex_AdvertTitle));
						vo.setAndroidUrl(cCursor
								.getString(columnIndex_AndroidUrl));
						vo.setPicDir(cCursor.getString(columnIndex_PicDir));
						vo.setValidStartDate(cCursor
								.getLong(columnIndex_ValidStartDate));
						vo.setValidEndDate(cCursor
								.getLong(columnIndex_ValidEndDate));
						vo.setShowTime(cCursor
								.getInt(columnIndex_ShowTime));
						// 首先判断是否已经过期
						int endTimeInSecond = String.valueOf(
								vo.getValidEndDate()).length();
						long currTimeX = getCurrentTime(endTimeInSecond);
						// An ad ending before today's midnight loses its images and its row and
						// null is returned; an end exactly equal to midnight matches no branch and
						// falls to the last case, returning null without deleting anything.
						if (vo.getValidEndDate() < currTimeX) {
							deleteDirByPicDir(vo.getPicDir());
							// 删除图片
							deleteByAdvId(vo.getAdvertId());
							vo = null;
						} else if (vo.getValidEndDate() > currTimeX
								&& vo.getShowTime() == 0) {
							// 未过期
							// 只显示未曾显示过得广告---show_time==0
							// 修改显示时间
							upData(currentTime, vo.getAdvertId());
							return vo;
						} else if (vo.getValidEndDate() > currTimeX
								&& !isShow(vo.getShowTime())
								&& vo.getShowTime() < currTimeX) {
							// 未过期、但展示时间不是当天的广告
							upData(currentTime, vo.getAdvertId());
							return vo;
						} else {

							// 其他情况
							vo = null;
						}
					}
				}
			} catch (SQLException e) {
				e.getMessage();
				e.printStackTrace();
			} finally {
				if (cCursor != null) {
					cCursor.close();
				}
				if (db != null) {
					db.close();
				}
			}
			ALog.d("获取到广告 --> " + (vo == null ? "没有" : new Gson().toJson(vo)));
			return vo;// 数据库打开
		}

		// 表不存在或数据库不可用
		if (db != null) {
			db.close();
		}
		return null;
	}

	// 根据id查找数据库广告
	public AdvVo getAdvById(int AdvId) {

		SQLiteDatabase db = getDataBase();
		Cursor cCursor = null;
		AdvVo vo = null;
		// If the table exists but the database could not be opened, vo is still null and null is
		// returned.
		if (tabIsExist(tab_name)) {
			if (db != null) {
				try {
					cCursor = db.rawQuery("select * from " + tab_name
							+ " where AdvertId = ? ",
							new String[] { String.valueOf(AdvId) });
					// Matches on the AdvertId column; if several rows match, each pass overwrites
					// vo, so the last row read is returned, and no expiry check or show_time
					// update is made here.
					while (cCursor != null && cCursor.getCount() > 0
							&& cCursor.moveToNext()) {
						int columnIndex_AdvertDesc = cCursor
								.getColumnIndex("AdvertDesc");
						int columnIndex_AdvertId = cCursor
								.getColumnIndex("AdvertId");
						int columnIndex_AdvertImage = cCursor
								.getColumnIndex("AdvertImage");
						int columnIndex_AdvertSubTitle = cCursor
								.getColumnIndex("AdvertSubTitle");
						int columnIndex_AdvertTitle = cCursor
								.getColumnIndex("AdvertTitle");
						int columnIndex_AndroidUrl = cCursor
								.getColumnIndex("AndroidUrl");
						int columnIndex_ValidStartDate = cCursor
								.getColumnIndex("ValidStartDate");
						int columnIndex_ValidEndDate = cCursor
								.getColumnIndex("ValidEndDate");
						int columnIndex_PicDir = cCursor
								.getColumnIndex("PicDir");
						int columnIndex_ShowTime = cCursor
								.getColumnIndex("show_time");

						vo = new AdvVo();
						vo.setAdvertDesc(cCursor
								.getString(columnIndex_AdvertDesc));
						vo.setAdvertId(cCursor.getInt(columnIndex_AdvertId));
						vo.setAdvertImage(cCursor
								.getString(columnIndex_AdvertImage));
						vo.setAdvertSubTitle(cCursor
								.getString(columnIndex_AdvertSubTitle));
						vo.setAdvertTitle(cCursor
								.getString(columnIndex_AdvertTitle));
						vo.setAndroidUrl(cCursor
								.getString(columnIndex_AndroidUrl));
						vo.setPicDir(cCursor.getString(columnIndex_PicDir));
						vo.setValidStartDate(cCursor
								.getLong(columnIndex_ValidStartDate));
						vo.setValidEndDate(cCursor
								.getLong(columnIndex_ValidEndDate));
						vo.setShowTime(cCursor.getInt(columnIndex_ShowTime));
					}
				} catch (SQLException e) {
					e.printStackTrace();
				} finally {
					if (cCursor != null) {
						cCursor.close();
					}
					if (db != null) {
						db.close();
					}
				}
			}
			return vo;// 数据库打开
		}
		// 表不存在
		if (db != null) {
			db.close();
		}
		return vo;
	}

	/**
	 * Uses its own connection and counts the sqlite_master entries of type table whose name equals
	 * the trimmed name; a null name, a failed open or any exception during the query all give
	 * false.
	 */
	public boolean tabIsExist(String tableName) {
		boolean result = false;
		SQLiteDatabase db = getDataBase();
		if (tableName == null) {
			return false;
		}
		if (db != null) {
			try {
				Cursor cursor = null;
				String sql = "select count(*) as c from sqlite_master where type ='table' and name =? ";
				cursor = db.rawQuery(sql, new String[] { tableName.trim() });
				// count(*) always yields one row, and any value above 0 means the table is
				// present.
				if (cursor.moveToNext()) {
					int count = cursor.getInt(0);
					if (count > 0) {
						result = true;
					}
				}

				cursor.close();
			} catch (Exception e) {
				// 查询失败时视为表不存在
			} finally {
				if (db != null) {
					db.close();
				}
			}
		}
		return result;
	}
	
	
	
}
