/*
 * Migrates an existing SQLite schema by version. onUpgrade starts at the case that matches the
 * stored old version, and because the cases have no break until the end of case 11, it applies
 * every later step in order; onCreate adds nothing. The steps add columns to T_MY_FAVORITES,
 * T_DEST_CITY and TABLE_TOTALCACHE. They also create the message, destination, homepage, coupon,
 * cache, departure-city, welcome-page advertisement and international flight tables, several of
 * which CynerixSqliteContentProvider reads and writes.
 */
package com.cynerix.android.contentprovider;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * SQLiteOpenHelper calls this instead of onUpgrade when the database has no version yet; it
     * creates nothing, so a fresh database gets none of the tables below from this class.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // newVersion is never read. For example, oldVersion 8 runs case 8 (welcome-page
        // advertisements), then 9, 10 and 11, and stops at the break, while oldVersion 2, 3 or 4
        // each begin at the T_MESSAGE_ANDROID step. An oldVersion above 11 or below 1 reaches
        // default and changes nothing.
        switch (oldVersion) {
            case 1:
                // Only a start from version 1 runs these two T_MY_FAVORITES columns; SQLite
                // rejects ADD COLUMN for a name that already exists, so each step must run at most
                // once per database.
                db.execSQL("Alter table T_MY_FAVORITES add column productsubtype integer;");
                db.execSQL("Alter table T_MY_FAVORITES add column isbannerproduct integer;");
            case 2:
            case 3:
            case 4:
                // Old versions 1 through 4 all arrive at this statement, which adds the message
                // table with its own AUTOINCREMENT id.
                db.execSQL("CREATE TABLE T_MESSAGE_ANDROID (id integer PRIMARY KEY AUTOINCREMENT, messageID integer, " +
                        "messageTitle nvarchar(1000), messageInfo TEXT, messageType integer," +
                        "messageDisplayStatus integer, " +
                        "messageStarttime varchar(20) , messageEndtime varchar(20), messageMemberId integer," +
                        "CreateUser nvarchar(10),createTime varchar(20),modifyUser nvarchar(10),modifyTime varchar(20)," +
                        "destLabelID integer,sendFlag integer," +
                        "messsageRead boolean" +
                        ")");
            case 5:
                db.execSQL("Alter table T_MY_FAVORITES add column channeltype integer;");
                db.execSQL("Alter table T_MY_FAVORITES add column isabroad integer;");
                db.execSQL("Alter table T_DEST_CITY add column jianpin varchar(10);");
                db.execSQL("Alter table T_DEST_CITY add column labeltype integer;");
                db.execSQL("Alter table T_MY_FAVORITES add column elementtype integer;");

            case 6:
                //目的地
                db.execSQL("CREATE TABLE T_DESTINATION(id integer PRIMARY KEY AUTOINCREMENT,cityname varchar(20)," +
                        " enname varchar(20),imgurl varchar(500),jumpurl varchar(500),themename varchar(20),themeid integer,themeimage " +
                        "varchar(500),deptcityid integer)");

                // T_HOMEPAGE holds url, json and cityid, and code 6 of
                // CynerixSqliteContentProvider inserts into it.
                db.execSQL("CREATE TABLE T_HOMEPAGE(url varchar(100), json varchar(4000),cityid integer)");
                db.execSQL("Alter table TABLE_TOTALCACHE add column updataflag integer;");
            // This block creates T_FLY_DEPARTCITY without IF NOT EXISTS, and the home and flight
            // departure tables each get a matching history table that adds an AUTOINCREMENT id.
            case 7:
                //礼券
                db.execSQL("CREATE TABLE T_COUPON_STORE (userid text PRIMARY KEY,json text)");
                db.execSQL("Alter table T_MY_FAVORITES add column searchtype integer;");

                // SQLite does not enforce VARCHAR lengths, so the varchar(20) on jsonresult and on
                // other columns here does not cut stored text.
                db.execSQL("CREATE TABLE T_DB_CACHE (cachetype integer, cachesubtype integer, jsonresult varchar(20), stationid integer)");
                //出发城市
                db.execSQL("CREATE TABLE T_HOME_DEPARTCITY (cityname varchar(20), cityid integer, " +
                        "url varchar(500),phone varchar(50),ordernum integer,ecityname varchar(5),fullcityname varchar(20)" +
                        ",isHot integer,version varchar(20),ecityNameEvery varchar(20),substationid integer)");

                //首都城市表
                db.execSQL("CREATE TABLE T_HOME_CAPITALCITY (cityid integer, cityname varchar(20), " +
                        "provincename varchar(20),letter varchar(5),version varchar(20),substationid integer)" );

                //出发城市历史表
                db.execSQL("CREATE TABLE T_HOME_HISTORY_DEPARTCITY (id integer PRIMARY KEY AUTOINCREMENT,cityname varchar(20), cityid integer, " +
                        "url varchar(500),phone varchar(50),ordernum integer,ecityname varchar(5),fullcityname varchar(20)" +
                        ",isHot integer,version varchar(20),ecityNameEvery varchar(20),substationid integer)" );

                //机票：出发城市
                db.execSQL("CREATE TABLE T_FLY_DEPARTCITY (cityname varchar(20), cityid integer, " +
                        "url varchar(500),phone varchar(50),ordernum integer,ecityname varchar(5),groupword varchar(20)" +
                        ",isHot integer,citynamepy varchar(20),citycode varchar(20),channelid integer)");

                //机票：出发城市历史表
                db.execSQL("CREATE TABLE T_FLY_HISTORY_DEPARTCITY (id integer PRIMARY KEY AUTOINCREMENT,cityname varchar(20), cityid integer, " +
                        "url varchar(500),phone varchar(50),ordernum integer,ecityname varchar(5),groupword varchar(20)" +
                        ",isHot integer,citynamepy varchar(20),citycode varchar(20),channelid integer)" );
            case 8:
                // Old version 8 begins here. Because id is an INTEGER PRIMARY KEY, SQLite uses it
                // as the rowid, so the provider's insert appends this id to the URI it returns.
                db.execSQL("CREATE TABLE T_WELCOME_PAGE_ADVERTISES_NEW (id INTEGER PRIMARY KEY, AdvertId INTEGER," +
                        "AdvertDesc text," +
                        "AdvertImage text," +
                        "AdvertSubTitle text," +
                        "update_time BIGINT," +
                        "show_time INT," +
                        "AdvertTitle text," +
                        "AndroidUrl text," +
                        "PicDir text," +
                        "ValidStartDate BIGINT," +
                        "ValidEndDate BIGINT)");
            case 9: {
                db.execSQL("CREATE TABLE T_VISA_DEPARTCITY (cityname varchar(20), cityid integer, " +
                        "url varchar(500),phone varchar(50),ordernum integer,ecityname varchar(5),groupword varchar(20)" +
                        ",isHot integer,citynamepy varchar(20),citycode varchar(20),channelid integer)");
            }
            // Upgrading from 9 or lower runs case 9 and then case 10, so case 10 skips
            // T_VISA_DEPARTCITY and T_FLY_DEPARTCITY when an earlier step in the same run has
            // already created them.
            case 10:{
                //机票出发城市库
                db.execSQL("CREATE TABLE IF NOT EXISTS T_FLY_DEPARTCITY (cityname varchar(20), cityid integer, " +
                        "url varchar(500),phone varchar(50),ordernum integer,ecityname varchar(5),groupword varchar(20)" +
                        ",isHot integer,citynamepy varchar(20),citycode varchar(20),channelid integer)");

                //签证出发城市库
                db.execSQL("CREATE TABLE IF NOT EXISTS T_VISA_DEPARTCITY (cityname varchar(20), cityid integer, " +
                        "url varchar(500),phone varchar(50),ordernum integer,ecityname varchar(5),groupword varchar(20)" +
                        ",isHot integer,citynamepy varchar(20),citycode varchar(20),channelid integer)");

                //通用出发目的地
                db.execSQL("CREATE TABLE T_HOME_DESTCITY (id integer PRIMARY KEY AUTOINCREMENT, cityid integer, guid varchar(500), cityname varchar(20)," +
                        "pinyin varchar(20), jianpin varchar(10), version varchar(10) , longname varchar(20)," +
                        " shortname varchar(20), remark1 varchar(500), remark2 varchar(500), sort integer)");

            }
            // Both international tables widen cityname and groupword to 100 characters and store
            // cityid as varchar. They also add citytype and English and country names to the
            // flight departure layout.
            case 11:
                //国际机票：目的地石库
                db.execSQL("CREATE TABLE T_FLY_INTERALL_DEPARTCITY (cityname varchar(100), cityid varchar(20), " +
                        "url varchar(500),phone varchar(50),ordernum integer,ecityname varchar(100),groupword varchar(100)" +
                        ",isHot integer,citynamepy varchar(100),citycode varchar(20),channelid integer" +
                        ",citytype integer" +
                        ",cityenname varchar(100)" +
                        ",countrycnname varchar(100)" +
                        ",countryenname varchar(100)"+
                        ")");

                //国际机票：热门目的地石库
                db.execSQL("CREATE TABLE T_FLY_INTERHOT_DEPARTCITY (cityname varchar(100), cityid varchar(20), " +
                        "url varchar(500),phone varchar(50),ordernum integer,ecityname varchar(100),groupword varchar(100)" +
                        ",isHot integer,citynamepy varchar(100),citycode varchar(20),channelid integer" +
                        ",citytype integer" +
                        ",cityenname varchar(100)" +
                        ",countrycnname varchar(100)" +
                        ",countryenname varchar(100)"+
                        ")");
                // The first break in the switch: every upgrade that enters at case 1 to 11 ends
                // here after case 11.
                break;
            default:
                break;

        }
    }

    /**
     * Protected with a null context and a null name, so this helper is only usable through a
     * subclass. Version 9 is the one DataBaseHelper gives cynerix.db, the database of these
     * tables.
     */
    protected DBHelper() {
        super(null, null, null, 9);
    }

}
