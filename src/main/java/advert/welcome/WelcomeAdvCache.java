/*
 * Keeps welcome-page adverts in one SQLite table and picks which one to show at launch, rotating
 * them by last-shown time. getNextAdvert reads the row with the smallest show_time and deletes the
 * row and its image if its end date lies before today's midnight. Otherwise it returns the advert
 * and stamps show_time with sessionStartSec, but only when the advert was never shown or was last
 * shown before today. Each database method opens its own connection through openDatabase and
 * closes it before returning, and tableExists opens and closes a further connection of its own.
 * Timestamps may hold seconds or milliseconds, and the code tells them apart by digit count, with
 * 10 digits meaning seconds.
 */
package advert.welcome;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.common.PreferenceStore;

import app.database.CynerixDatabaseHelper;

import app.links.AppUtils;

import com.cynerix.android.model.home.AdvVo;
import com.cynerix.lib_base.utils.LogUtil;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @desc 启动页面超链缓存
 **/

public class WelcomeAdvCache {


    private Context        context;
    private PreferenceStore preferenceStore;
    /**
     * Single table that every query targets; it is concatenated into the SQL text, so only values
     * go in as bind arguments.
     */
    private              String    tableName = "T_WELCOME_PAGE_ADVERTISES_NEW";
    /**
     * Launch time in seconds, fixed once when the class loads and shared by all instances; every
     * show_time stamp and the same-day check use it, so all adverts shown in one process run carry
     * the same stamp.
     */
    private static long sessionStartSec = (int)(System.currentTimeMillis()/1000);

    public WelcomeAdvCache(Context context) {
        this.context = context;
        this.preferenceStore = new PreferenceStore(context);
    }

    /**
     * Returns local midnight of today by formatting the current time to yyyy-MM-dd and parsing it
     * back, in seconds when len is 10 and in milliseconds otherwise, so it matches the unit of the
     * value whose digit count is passed; a parse failure yields 0.
     */
    private long getTodayStart( int len) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String format = sdf.format(new Date(System.currentTimeMillis()));
        long sdl = 0;
        try {
            sdl = sdf.parse(format).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (len ==10){
            return sdl/1000;
        }else {
            return sdl;
        }
    }

    /*
    * 删除图片
    * */
    public void deleteAdvertImage(String picDir) {
        // Null or empty paths are skipped; the actual file removal is left to AppUtils.
        if (!TextUtils.isEmpty(picDir)) {
            AppUtils appUtils = new AppUtils();
            appUtils.deleteAdvImage(this.context, picDir);
        }
    }

    /**
     * 根据广告id删除广告数据
     */
    public void deleteAdvert(int advertId) {
        SQLiteDatabase db = openDatabase();
        // The connection is closed on both branches so a missing table does not leave it open.
        if (tableExists(tableName)) {
            try {
                String sql = "delete from " + tableName + " where AdvertId = ?";
                db.execSQL(sql, new Object[]{advertId});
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

    /**
     * 获取下一条广告
     */
    public AdvVo getNextAdvert() {
        SQLiteDatabase  db= openDatabase();
        // Ascending show_time puts never-shown rows (0) first and then the least recently shown,
        // so successive days rotate through the adverts; limit 1 means the loop below sees at most
        // one row.
        String sql = "select * from " + tableName + " order by show_time asc limit 1";
        AdvVo advert = null;
        Cursor cursor = null;
        if (tableExists(tableName) && db !=null) {
            try {
                cursor = db.rawQuery(sql, new String[]{});

                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        advert = new AdvVo();
                        String AdvertDesc = cursor.getString(cursor.getColumnIndex("AdvertDesc"));
                        int AdvertId = cursor.getInt(cursor.getColumnIndex("AdvertId"));
                        String AdvertImage = cursor.getString(cursor.getColumnIndex("AdvertImage"));
                        String AdvertSubTitle = cursor.getString(cursor.getColumnIndex("AdvertSubTitle"));
                        String AdvertTitle = cursor.getString(cursor.getColumnIndex("AdvertTitle"));
                        String AndroidUrl = cursor.getString(cursor.getColumnIndex("AndroidUrl"));
                        long ValidStartDate = cursor.getLong(cursor.getColumnIndex("ValidStartDate"));
                        long ValidEndDate = cursor.getLong(cursor.getColumnIndex("ValidEndDate"));
                        String PicDir = cursor.getString(cursor.getColumnIndex("PicDir"));
                        int show_time = cursor.getInt(cursor.getColumnIndex("show_time"));

                        advert.setAdvertDesc(AdvertDesc);
                        advert.setAdvertId(AdvertId);
                        advert.setAdvertImage(AdvertImage);
                        advert.setAdvertSubTitle(AdvertSubTitle);
                        advert.setAdvertTitle(AdvertTitle);
                        advert.setAndroidUrl(AndroidUrl);
                        advert.setPicDir(PicDir);
                        advert.setValidStartDate(ValidStartDate);
                        advert.setValidEndDate(ValidEndDate);
                        advert.setShowTime(show_time);

                        //今天零点的时间戳,位数与结束时间一致
                        long todayStart = getTodayStart(String.valueOf(ValidEndDate).length());
                        // Example: an end value of 1700000000 (10 digits) is compared with today's
                        // midnight in seconds, while a 13-digit end value is compared with
                        // midnight in milliseconds.
                        if (ValidEndDate < todayStart) {
                            //过期
                            deleteAdvertImage(PicDir);
                            deleteAdvert(AdvertId);
                        } else {
                            //从未展示过的广告
                            if (ValidEndDate > todayStart && show_time == 0) {
                                // Stamping before returning marks the advert as shown, so a later
                                // call on the same day reads a show_time not below today's
                                // midnight and falls to the null branch.
                                updateShowTime(sessionStartSec, advert.getAdvertId());
                                // Returning inside try still runs finally, so the cursor and
                                // connection are closed first.
                                return advert;
                            } else if (ValidEndDate > todayStart &&
                                    ((!isSameDay(show_time)) &&
                                            show_time < todayStart)) {
                                // Reached for an advert last shown on an earlier day: isSameDay
                                // compares calendar days against the session start, and the check
                                // that show_time is below today's midnight excludes stamps from
                                // today.
                                updateShowTime(sessionStartSec, advert.getAdvertId());
                                return advert;
                            } else {
                                // Already shown today, or ending exactly at today's midnight:
                                // nothing is returned.
                                advert = null;
                            }
                        }
                    }
                }
            } catch (SQLException e) {
                e.getMessage();
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
            }
            LogUtil.f("获取到广告 --> " + (advert == null ? "没有" : new Gson().toJson(advert)));
            return advert;
        } else {
            if (db != null) {
                db.close();
            }
            return null;
        }
    }

    /**
     * Loads the row with the given AdvertId into an AdvVo; if several rows match, the loop keeps
     * the last one, and a missing table, a failed open or no match gives null. Unlike
     * getNextAdvert it neither checks expiry nor stamps show_time.
     */
    public AdvVo getAdvertById(int advertId) {
        SQLiteDatabase db = openDatabase();
        String selectAdvertByIdSql = "select * from " + tableName + " where AdvertId = ? ";
        AdvVo advertVo = null;
        Cursor cursor = null;
        if (tableExists(tableName) && db != null) {
            try {
                // The id is bound as a string because rawQuery takes only String bind values.
                cursor = db.rawQuery(selectAdvertByIdSql, new String[]{String.valueOf(advertId)});
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        advertVo = new AdvVo();
                        String AdvertDesc = cursor.getString(cursor.getColumnIndex("AdvertDesc"));
                        int AdvertId = cursor.getInt(cursor.getColumnIndex("AdvertId"));
                        String AdvertImage = cursor.getString(cursor.getColumnIndex("AdvertImage"));
                        String AdvertSubTitle = cursor.getString(cursor.getColumnIndex("AdvertSubTitle"));
                        String AdvertTitle = cursor.getString(cursor.getColumnIndex("AdvertTitle"));
                        String AndroidUrl = cursor.getString(cursor.getColumnIndex("AndroidUrl"));
                        long ValidStartDate = cursor.getLong(cursor.getColumnIndex("ValidStartDate"));
                        long ValidEndDate = cursor.getLong(cursor.getColumnIndex("ValidEndDate"));
                        String PicDir = cursor.getString(cursor.getColumnIndex("PicDir"));
                        int show_time = cursor.getInt(cursor.getColumnIndex("show_time"));

                        advertVo.setAdvertDesc(AdvertDesc);
                        advertVo.setAdvertId(AdvertId);
                        advertVo.setAdvertImage(AdvertImage);
                        advertVo.setAdvertSubTitle(AdvertSubTitle);
                        advertVo.setAdvertTitle(AdvertTitle);
                        advertVo.setAndroidUrl(AndroidUrl);
                        advertVo.setPicDir(PicDir);
                        advertVo.setValidStartDate(ValidStartDate);
                        advertVo.setValidEndDate(ValidEndDate);
                        advertVo.setShowTime(show_time);
                    }
                }

            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
            }
            return advertVo;
        } else {
            if (db != null) {
                db.close();
            }
            return null;
        }
    }

    /**
     * 判断是否同一天
     */
    private boolean isSameDay(long time) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // A 10-digit value is taken as seconds and scaled to milliseconds, and any other length is
        // formatted as milliseconds, so a show_time of 0 reads as the epoch day and does not match
        // the session day.
        String day = sdf.format((String.valueOf(time).length() ==10? (time*1000):time));

        //当前时间
        long currentTime = 1000 * sessionStartSec;
        String nowTime = sdf.format(currentTime);

        if (day.equals(nowTime)) {
            return true;
        } else {
            return false;
        }

    }


    /**
     * 更新广告显示时间
     */
    private void updateShowTime(long nowSecond, int AdvertId) {
        SQLiteDatabase db = openDatabase();
        LogUtil.f("db === null ? " + (db == null));
        // With no connection the update is skipped and show_time stays unchanged.
        if (db == null) {
        } else {
            String sql = "update " + tableName + " set show_time=? where AdvertId=?";
            try {
                db.execSQL(sql, new Object[]{nowSecond, AdvertId});
            } catch (SQLException e) {
                LogUtil.f("更新时间--->" + e.getMessage());
                e.printStackTrace();
            } finally {
                if (db != null) {
                    db.close();
                }
            }
        }
    }

    /**
     * Creates a fresh helper on each call and runs prepareDatabase before getWritableDatabase; any
     * exception yields null, which callers treat as no database.
     */
    private SQLiteDatabase openDatabase() {
        CynerixDatabaseHelper helper = new CynerixDatabaseHelper(this.context);
        try {
            helper.prepareDatabase();
            return helper.getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean tableExists(String tableName) {
        SQLiteDatabase mDatabase = openDatabase();
        // A null name returns false without querying.
        if (tableName == null) {
            return false;
        } else {
            if (mDatabase != null) {
                boolean is_count = false;
                try {
                    // Counts sqlite_master tables named like the trimmed argument; an exception
                    // returns the flag as it stands, and finally closes this method's own
                    // connection.
                    Cursor cursor = mDatabase.rawQuery("select count(*) as c from sqlite_master where type ='table' and name = ? ", new String[]{tableName.trim()});
                    if (cursor.moveToNext()) {
                        int count = cursor.getInt(0);
                        if (count > 0) {
                            is_count = true;
                        }
                    }
                    cursor.close();
                    return is_count;
                } catch (Exception e) {
                    return is_count;
                } finally {
                    if (mDatabase != null) {
                        mDatabase.close();
                    }

                }
            } else {
                return false;
            }
        }
    }
}
