/*
 * Holds table names and the SQL CREATE TABLE statements for the app's local SQLite database, most
 * as a name constant followed by a statement built from it. Each statement is a single string
 * passed whole to the database, so its column list fixes what inserts and queries elsewhere may
 * use.
 */
package com.cynerix.android.common;

public class DBScript {

    /**
     * 进店提醒
     */
    public static final String CREATE_TABLE_MESSAGE_ANDROID = "CREATE TABLE T_MESSAGE_ANDROID ("
            + "id integer PRIMARY KEY AUTOINCREMENT, "
            + "messageID integer, "
            + "messageTitle nvarchar(1000), "
            + "messageInfo TEXT, "
            + "messageType integer,"
            + "messageDisplayStatus integer, "
            + "messageStarttime varchar(20) , "
            + "messageEndtime varchar(20), "
            + "messageMemberId integer,"
            + "CreateUser nvarchar(10),"
            + "createTime varchar(20),"
            + "modifyUser nvarchar(10),"
            + "modifyTime varchar(20),"
            + "destLabelID integer,"
            + "sendFlag integer,"
            + "messsageRead boolean"
            + ")";

    /**
     * Equals the table name written literally in CREATE_TABLE_MESSAGE_ANDROID, so the two must be
     * changed together.
     */
    public static final String TABLE_MESSAGE_ANDROID = "T_MESSAGE_ANDROID";

    public static final String TABLE_TOTALCACHE = "TABLE_TOTALCACHE";
    /**
     * url, json and date are all NOT NULL, so an insert that leaves any of them out fails; date is
     * stored as an integer.
     */
    public static final String CREATE_TABLE_TOTALCACHE = "CREATE TABLE " + TABLE_TOTALCACHE
            + "(ID INTEGER PRIMARY KEY AUTOINCREMENT," + " url text not null "
            + "" + ",json text not null,date integer not null)";
    /**
     * 目的地城市
     */
    public static final String TABLE_DEST_CITY = "T_DEST_CITY";

    /**
     * Matches the T_DEST_CITY_ANDROID layout below except for the extra jianpin column; isabroad
     * and hits default to 0.
     */
    public static final String CREATE_TABLE_DEST_CITY = "CREATE TABLE " + TABLE_DEST_CITY +
            " (id integer PRIMARY KEY AUTOINCREMENT, groupname varchar(20), cityid integer, imgurl varchar(500), cityname varchar(20),"
            + "pinyin varchar(20), isabroad boolean default 0, version varchar(10), hits integer default 0, jianpin varchar(10))";

    public static final String TABLE_DEST_CITY_ANDROID = "T_DEST_CITY_ANDROID";

    public static final String CREATE_TABLE_DEST_CITY_ANDROID = "CREATE TABLE " + TABLE_DEST_CITY_ANDROID +
            " (id integer PRIMARY KEY AUTOINCREMENT, groupname varchar(20), cityid integer, imgurl varchar(500), cityname varchar(20),"
            + "pinyin varchar(20), isabroad boolean default 0, version varchar(10), hits integer default 0)";
    /**
     * 出发城市
     */
    public static final String TABLE_DEPART_CITY = "T_DEPART_CITY";

    /**
     * Each row pairs a region with a city, and carries two image URLs and a version string.
     */
    public static final String CREATE_TABLE_DEPART_CITY = "CREATE TABLE " + TABLE_DEPART_CITY +
            " (id integer PRIMARY KEY AUTOINCREMENT,regionid integer, regionname varchar(20), cityid integer, cityname varchar(20), " +
            "imageurl varchar(500), hoverimageurl varchar(500), version varchar(10))";

    /**
     * 出发城市对应的目的地
     */
    public static final String TABLE_DESTINATION = "T_DESTINATION";

    /**
     * Each destination row carries a theme and the deptcityid of the departure city it belongs to.
     */
    public static final String CREATE_TABLE_DESTINATION_CITY = "CREATE TABLE " + TABLE_DESTINATION +
            "(id integer PRIMARY KEY AUTOINCREMENT," +
            "cityname varchar(20), enname varchar(20)," +
            "imgurl varchar(500)," +
            "jumpurl varchar(500),themename varchar(20),themeid integer,themeimage varchar(500),deptcityid integer)";


    /**
     * 首页数据
     */
    public static final String TABLE_HOME_DATA = "T_HOMEPAGE";
    /**
     * No primary key or unique constraint, so several rows may share a url; SQLite does not
     * enforce declared lengths such as varchar(4000).
     */
    public static final String CREATE_TABLE_HOMEPAGE = "CREATE TABLE " + TABLE_HOME_DATA +
            "(url varchar(100), json varchar(4000),cityid integer)";

    public static final String TABLE_MY_FAVORITES = "T_MY_FAVORITES";
    /**
     * discounttype defaults to 0; prices are stored as text, not numbers.
     */
    public static final String CREATE_TABLE_MY_FAVORITES = "CREATE TABLE " + TABLE_MY_FAVORITES +
            " (id integer PRIMARY KEY AUTOINCREMENT, userid varchar(100), productid integer, activityid integer,"
            + " producttype integer, productno varchar(100), productname varchar(200), productsubname varchar(200),"
            + " imageurl varchar(500), originalprice varchar(50), currentprice varchar(50), discounttype integer default 0,remark varchar(200))";

    public static final String TABLE_MANAGER_MSG = "T_MANAGER_MSG";
    /**
     * inputdate is a bigint, so it can hold values that do not fit in 32 bits.
     */
    public static final String CREATE_TABLE_MANAGER = "CREATE TABLE "+TABLE_MANAGER_MSG +
            " (id integer PRIMARY KEY AUTOINCREMENT, messagehistoryid integer, historyid integer, userid varchar(100), type integer," +
            " content varchar(1000), readflag integer, inputdate bigint, title varchar(100))";

    public static final String TABLE_MANAGER_ESSENTIAL_ITEM = "T_MANAGER_ESSENTIAL_ITEM";
    /**
     * New rows start with iscached 0 and alarmStatus 1 unless the insert sets them.
     */
    public static final String CREATE_TABLE_MANAGER_ESSENTIAL_ITEM = "CREATE TABLE "+TABLE_MANAGER_ESSENTIAL_ITEM+
            " (id integer PRIMARY KEY AUTOINCREMENT, forsingleid integer, userid varchar(100), destinationid integer, departuredate bigint," +
            " inputdate bigint, isread integer, deviceid varchar(100), iscached integer default 0, alarmStatus integer default 1)";

    public static final String TABLE_MANAGER_SETTINGS = "T_MANAGER_SETTINGS";
    /**
     * One row per user id with nickname, sex code and portrait URI.
     */
    public static final String CREATE_TABLE_MANAGER_SETTINGS = "CREATE TABLE "+TABLE_MANAGER_SETTINGS+
            " (id integer PRIMARY KEY AUTOINCREMENT, userid varchar(100), nickname varchar(20), sex integer, " +
            "portrait_uri varchar(500))";

    public static final String TABLE_MANAGER_NOTICE = "T_MANAGER_NOTICE";
    /**
     * isread, isready, isremind and isallday default to 0; calendarid, eventid, remindid,
     * begintime, endtime and alarmclock are all bigint.
     */
    public static final String CREATE_TABLE_MANAGER_NOTICE = "CREATE TABLE "+TABLE_MANAGER_NOTICE+
            " (id integer PRIMARY KEY AUTOINCREMENT, noticeid integer, forsingleid integer, remark text, inputdate bigint," +
            " noticetitle varchar(100), isread integer default 0, isready integer default 0, isremind integer default 0," +
            " calendarid bigint, eventid bigint, remindid bigint, eventtitle varchar(100), isallday integer default 0," +
            " begintime bigint, endtime bigint, userremark text, alarmclock bigint, remindtext varchar(20))";
}
