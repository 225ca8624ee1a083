#!/usr/bin/env python3
"""Builds the prebuilt SQLite files the app copies out of its assets on first use:
src/main/assets/travel.db (app.database.AppDatabaseHelper, version 9) and
src/main/assets/cynerix.db (com.cynerix.android.dao.imp.DataBaseHelper, version 9).
Tables are empty but the flight cities (FLY_CITIES below) and the departure regions (DEPART_REGIONS); the schema is the one the helpers' onUpgrade steps and
com.cynerix.android.common.DBScript describe, at version 9 (all upgrade steps applied,
including the later ones the helpers still name). Both helpers' DAOs reach nearly every
table, so both files get the same schema. Run: python3 tools/make-dbs.py"""
import os
import sqlite3

SCHEMA = """
CREATE TABLE android_metadata (locale TEXT);
CREATE TABLE TABLE_TOTALCACHE (ID INTEGER PRIMARY KEY AUTOINCREMENT, url text not null, json text not null, date integer not null, updataflag integer);
CREATE TABLE T_DEST_CITY (id integer PRIMARY KEY AUTOINCREMENT, groupname varchar(20), cityid integer, imgurl varchar(500), cityname varchar(20), pinyin varchar(20), isabroad boolean default 0, version varchar(10), hits integer default 0, jianpin varchar(10), labeltype integer);
CREATE TABLE T_DEST_CITY_ANDROID (id integer PRIMARY KEY AUTOINCREMENT, groupname varchar(20), cityid integer, imgurl varchar(500), cityname varchar(20), pinyin varchar(20), isabroad boolean default 0, version varchar(10), hits integer default 0);
CREATE TABLE T_DEPART_CITY (id integer PRIMARY KEY AUTOINCREMENT, regionid integer, regionname varchar(20), cityid integer, cityname varchar(20), imageurl varchar(500), hoverimageurl varchar(500), version varchar(10));
CREATE TABLE T_DESTINATION (id integer PRIMARY KEY AUTOINCREMENT, cityname varchar(20), enname varchar(20), imgurl varchar(500), jumpurl varchar(500), themename varchar(20), themeid integer, themeimage varchar(500), deptcityid integer);
CREATE TABLE T_HOMEPAGE (url varchar(100), json varchar(4000), cityid integer);
CREATE TABLE T_MY_FAVORITES (id integer PRIMARY KEY AUTOINCREMENT, userid varchar(100), productid integer, activityid integer, producttype integer, productno varchar(100), productname varchar(200), productsubname varchar(200), imageurl varchar(500), originalprice varchar(50), currentprice varchar(50), discounttype integer default 0, remark varchar(200), productsubtype integer, isbannerproduct integer, channeltype integer, isabroad integer, elementtype integer, searchtype integer, deptcity integer);
CREATE TABLE T_MESSAGE_ANDROID (id integer PRIMARY KEY AUTOINCREMENT, messageID integer, messageTitle nvarchar(1000), messageInfo TEXT, messageType integer, messageDisplayStatus integer, messageStarttime varchar(20), messageEndtime varchar(20), messageMemberId integer, CreateUser nvarchar(10), createTime varchar(20), modifyUser nvarchar(10), modifyTime varchar(20), destLabelID integer, sendFlag integer, messsageRead boolean);
CREATE TABLE T_MANAGER_MSG (id integer PRIMARY KEY AUTOINCREMENT, messagehistoryid integer, historyid integer, userid varchar(100), type integer, content varchar(1000), readflag integer, inputdate bigint, title varchar(100));
CREATE TABLE T_MANAGER_ESSENTIAL_ITEM (id integer PRIMARY KEY AUTOINCREMENT, forsingleid integer, userid varchar(100), destinationid integer, departuredate bigint, inputdate bigint, isread integer, deviceid varchar(100), iscached integer default 0, alarmStatus integer default 1);
CREATE TABLE T_MANAGER_SETTINGS (id integer PRIMARY KEY AUTOINCREMENT, userid varchar(100), nickname varchar(20), sex integer, portrait_uri varchar(500));
CREATE TABLE T_MANAGER_NOTICE (id integer PRIMARY KEY AUTOINCREMENT, noticeid integer, forsingleid integer, remark text, inputdate bigint, noticetitle varchar(100), isread integer default 0, isready integer default 0, isremind integer default 0, calendarid bigint, eventid bigint, remindid bigint, eventtitle varchar(100), isallday integer default 0, begintime bigint, endtime bigint, userremark text, alarmclock bigint, remindtext varchar(20));
CREATE TABLE T_COUPON_STORE (userid text PRIMARY KEY, json text);
CREATE TABLE T_DB_CACHE (cachetype integer, cachesubtype integer, jsonresult varchar(20), stationid integer);
CREATE TABLE T_HOME_DEPARTCITY (cityname varchar(20), cityid integer, url varchar(500), phone varchar(50), ordernum integer, ecityname varchar(5), fullcityname varchar(20), isHot integer, version varchar(20), ecityNameEvery varchar(20), substationid integer);
CREATE TABLE T_HOME_CAPITALCITY (cityid integer, cityname varchar(20), provincename varchar(20), letter varchar(5), version varchar(20), substationid integer);
CREATE TABLE T_HOME_HISTORY_DEPARTCITY (id integer PRIMARY KEY AUTOINCREMENT, cityname varchar(20), cityid integer, url varchar(500), phone varchar(50), ordernum integer, ecityname varchar(5), fullcityname varchar(20), isHot integer, version varchar(20), ecityNameEvery varchar(20), substationid integer);
CREATE TABLE T_FLY_DEPARTCITY (cityname varchar(20), cityid integer, url varchar(500), phone varchar(50), ordernum integer, ecityname varchar(5), groupword varchar(20), isHot integer, citynamepy varchar(20), citycode varchar(20), channelid integer);
CREATE TABLE T_FLY_HISTORY_DEPARTCITY (id integer PRIMARY KEY AUTOINCREMENT, cityname varchar(20), cityid integer, url varchar(500), phone varchar(50), ordernum integer, ecityname varchar(5), groupword varchar(20), isHot integer, citynamepy varchar(20), citycode varchar(20), channelid integer);
CREATE TABLE T_WELCOME_PAGE_ADVERTISES_NEW (id INTEGER PRIMARY KEY, AdvertId INTEGER, AdvertDesc text, AdvertImage text, AdvertSubTitle text, update_time BIGINT, show_time INT, AdvertTitle text, AndroidUrl text, PicDir text, ValidStartDate BIGINT, ValidEndDate BIGINT);
CREATE TABLE T_VISA_DEPARTCITY (cityname varchar(20), cityid integer, url varchar(500), phone varchar(50), ordernum integer, ecityname varchar(5), groupword varchar(20), isHot integer, citynamepy varchar(20), citycode varchar(20), channelid integer);
CREATE TABLE T_HOME_DESTCITY (id integer PRIMARY KEY AUTOINCREMENT, cityid integer, guid varchar(500), cityname varchar(20), pinyin varchar(20), jianpin varchar(10), version varchar(10), longname varchar(20), shortname varchar(20), remark1 varchar(500), remark2 varchar(500), sort integer);
CREATE TABLE T_FLY_INTERALL_DEPARTCITY (cityname varchar(100), cityid varchar(20), url varchar(500), phone varchar(50), ordernum integer, ecityname varchar(100), groupword varchar(100), isHot integer, citynamepy varchar(100), citycode varchar(20), channelid integer, citytype integer, cityenname varchar(100), countrycnname varchar(100), countryenname varchar(100));
CREATE TABLE T_FLY_INTERHOT_DEPARTCITY (cityname varchar(100), cityid varchar(20), url varchar(500), phone varchar(50), ordernum integer, ecityname varchar(100), groupword varchar(100), isHot integer, citynamepy varchar(100), citycode varchar(20), channelid integer, citytype integer, cityenname varchar(100), countrycnname varchar(100), countryenname varchar(100));
CREATE TABLE T_OBLERIA_CITY (cityname varchar(20), cityid integer, firstletter varchar(5));
CREATE TABLE T_NEW_HOME_DEPT_CITY (ProvinceName varchar(20), ProvinceEnName varchar(20), CityName varchar(20), CityEnName varchar(20), DepartCity integer PRIMARY KEY not null, Latitude double, Longitude double, ERPCityId integer, LabelId integer, SubStationID integer, Phone varchar(20), PicDir text, GeoLevel integer);
"""

# Flight cities the flight search's city picker lists (departcity.DepartCityDao): the domestic table holds
# every city (isHot 0, grouped by the letter in ecityname) and the hot ones again (isHot 3); the
# international tables hold the arrival side's cities. Columns: name, id, letter, pinyin, code.
FLY_CITIES = [("北京", 1, "B", "beijing", "BJS"), ("上海", 2, "S", "shanghai", "SHA"),
              ("广州", 3, "G", "guangzhou", "CAN"), ("成都", 4, "C", "chengdu", "CTU"),
              ("三亚", 5, "S", "sanya", "SYX"), ("昆明", 6, "K", "kunming", "KMG")]
FLY_HOT = ("BJS", "SHA", "CAN", "SYX")
FLY_INTER_CITIES = [("东京", 101, "D", "dongjing", "TYO", "Tokyo", "日本", "Japan"),
                    ("曼谷", 102, "M", "mangu", "BKK", "Bangkok", "泰国", "Thailand"),
                    ("巴黎", 103, "B", "bali", "PAR", "Paris", "法国", "France"),
                    ("新加坡", 104, "X", "xinjiapo", "SIN", "Singapore", "新加坡", "Singapore")]

# Departure cities by region (T_DEPART_CITY, app.database.DepartCityDao): the overseas shops' city picker
# opens once regions are there. Columns: region id, region name, cities (id, name).
DEPART_REGIONS = [(1, "华北", [(1, "北京")]), (2, "华东", [(2, "上海"), (6, "杭州")]),
                  (3, "华南", [(3, "广州"), (4, "深圳")]), (4, "西南", [(5, "成都")])]

VERSION = 9
ASSETS = os.path.join(os.path.dirname(os.path.abspath(__file__)), "..", "src", "main", "assets")


def build(name):
    path = os.path.join(ASSETS, name)
    if os.path.exists(path):
        os.remove(path)
    con = sqlite3.connect(path)
    con.executescript(SCHEMA)
    con.execute("INSERT INTO android_metadata (locale) VALUES (?)", ("en_US",))
    fly = "INSERT INTO T_FLY_DEPARTCITY (cityname, cityid, url, phone, ordernum, ecityname, groupword, isHot, citynamepy, citycode, channelid) VALUES (?,?,'','',?,?,?,?,?,?,0)"
    for n, (name, cid, letter, py, code) in enumerate(FLY_CITIES):
        con.execute(fly, (name, cid, n, letter, letter, 0, py, code))
        if code in FLY_HOT:
            con.execute(fly, (name, cid, n, letter, letter, 3, py, code))
    for table in ("T_FLY_INTERALL_DEPARTCITY", "T_FLY_INTERHOT_DEPARTCITY"):
        for n, (name, cid, letter, py, code, en, country, country_en) in enumerate(FLY_INTER_CITIES):
            con.execute("INSERT INTO " + table + " (cityname, cityid, url, phone, ordernum, ecityname, groupword, isHot, citynamepy, citycode, channelid, citytype, cityenname, countrycnname, countryenname) VALUES (?,?,'','',?,?,?,0,?,?,0,2,?,?,?)",
                        (name, str(cid), n, letter, letter, py, code, en, country, country_en))
    for rid, region, cities in DEPART_REGIONS:
        for cid, name in cities:
            con.execute("INSERT INTO T_DEPART_CITY (regionid, regionname, cityid, cityname, imageurl, hoverimageurl, version) VALUES (?,?,?,?,'','','1')",
                        (rid, region, cid, name))
    con.execute("PRAGMA user_version = %d" % VERSION)
    con.commit()
    con.execute("VACUUM")
    con.close()
    print(path)


if __name__ == "__main__":
    os.makedirs(ASSETS, exist_ok=True)
    for db in ("travel.db", "cynerix.db"):
        build(db)
