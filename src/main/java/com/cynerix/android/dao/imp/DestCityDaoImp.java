/*
 * Reads and writes destination city rows in the SQLite tables T_DEST_CITY and T_DEST_CITY_ANDROID,
 * mapping each row to a CityVo whose RegionVo carries only the group name and version. Every
 * public method opens its own writable database through getDataBase, runs its statements inside
 * one transaction, and closes the database in finally, so no connection or cursor outlives a call.
 * Only SQLException is caught and logged; on that path writes roll back and reads return whatever
 * they had built so far. Batch methods insert every city of a list of regions, version queries
 * report the highest stored version, and keyword search escapes the typed text before building
 * LIKE patterns.
 */
package com.cynerix.android.dao.imp;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.cynerix.android.dao.IDao;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.RegionVo;
import com.cynerix.android.model.SearchInputHelpVo;
import com.cynerix.android.util.ListUtil;
import com.cynerix.android.util.LogTools;

import java.util.ArrayList;
import java.util.List;

public class DestCityDaoImp implements IDao<CityVo> {
    private Context context;

    public DestCityDaoImp(Context context){
        this.context = context;
    }

    /**
     * Builds a new helper on every call and runs createDataBase before opening, so the database
     * file is prepared before any statement runs. Any exception is printed and null returned; each
     * caller then skips its work and returns its empty result: null, an empty list, false or
     * nothing.
     */
    private SQLiteDatabase getDataBase(){
        DataBaseHelper db = new DataBaseHelper(context);
        try {
            db.createDataBase();
            return db.getWritableDatabase();
        } catch(Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void save(CityVo data) {

        // The region must be set on data. A null region throws a NullPointerException inside try,
        // which is not caught, so finally ends the transaction without success and the exception
        // reaches the caller. hits always starts at 0, and jianpin and labeltype are not written
        // here.
        SQLiteDatabase db = getDataBase();
        if(null != db) {
            db.beginTransaction();
            try {
                // The Boolean from isForeignFlag is bound as 1 or 0, which the readers turn back
                // into a flag with getInt(...) > 0.
                db.execSQL("insert into T_DEST_CITY (groupname, cityid, imgurl, cityname, pinyin, isabroad, version, hits) values (?,?,?,?,?,?,?,?)"
                        , new Object[]{data.getRegion().getRegionName(), data.getCityID(), data.getImageUrl(), data.getCityName(), data.getPinyin(), data.isForeignFlag(), data.getRegion().getVersion(), 0});
                // Reached only if the insert succeeded; without it endTransaction rolls the insert
                // back.
                db.setTransactionSuccessful();
            } catch (SQLException e) {
                LogTools.e(this, e.toString());
            } finally {
                db.endTransaction();
                db.close();
            }
        }

    }

    @Override
    public void modify(CityVo data) {



        SQLiteDatabase db = getDataBase();
        if(null != db) {
            db.beginTransaction();
            try {
                // Matches on id, the table's own row key as read by getAll or query, not on
                // cityid. Every listed column, hits included, is overwritten from data, so fields
                // never set on a hand-built CityVo replace the stored values with their defaults.
                db.execSQL("update T_DEST_CITY set groupname = ?, cityid = ?, imgurl = ?, cityname = ?, pinyin = ?, isabroad = ?, version = ?, hits = ? where id = ?"
                        , new Object[]{data.getRegion().getRegionName(), data.getCityID(), data.getImageUrl(), data.getCityName(), data.getPinyin(), data.isForeignFlag(), data.getRegion().getVersion(), data.getHits(), data.getId()});
                db.setTransactionSuccessful();
            } catch (SQLException e) {
                LogTools.e(this, e.toString());
            } finally {
                db.endTransaction();
                db.close();
            }
        }

    }

    @Override
    public void delete(CityVo data) {



        SQLiteDatabase db = getDataBase();
        if(null != db) {
            db.beginTransaction();
            try {
                // Only data's id is used; nothing is deleted when no row has that id.
                db.execSQL("delete from T_DEST_CITY where id = ?", new Object[] { data.getId() });
                db.setTransactionSuccessful();
            } catch (SQLException e) {
                LogTools.e(this, e.toString());
            } finally {
                db.endTransaction();
                db.close();
            }
        }

    }

    @Override
    public List<CityVo> getAll() {

        SQLiteDatabase db = getDataBase();
        List<CityVo> list = null;
        if(null != db) {
            db.beginTransaction();
            Cursor cursor = null;
            try {
                // Rows come in id order. If rawQuery throws, list is still null and null is
                // returned; an empty table gives an empty list.
                cursor = db.rawQuery("select * from T_DEST_CITY order by id", null);
                list = new ArrayList<CityVo>();
                // moveToNext starts from before the first row, so the loop visits each row once;
                // the column indexes are looked up again for every row.
                while (null != cursor && cursor.getCount() > 0 && cursor.moveToNext()) {
                    int idIndex = cursor.getColumnIndex("id");
                    int groupnameIndex = cursor.getColumnIndex("groupname");
                    int cityidIndex = cursor.getColumnIndex("cityid");
                    int citynameIndex = cursor.getColumnIndex("cityname");
                    int imgurlIndex = cursor.getColumnIndex("imgurl");
                    int pinyinIndex = cursor.getColumnIndex("pinyin");
                    int hitsIndex = cursor.getColumnIndex("hits");
                    int isabroadIndex = cursor.getColumnIndex("isabroad");
                    int versionIndex = cursor.getColumnIndex("version");

                    RegionVo region = new RegionVo(null);
                    region.setRegionName(cursor.getString(groupnameIndex));
                    region.setVersion(cursor.getString(versionIndex));

                    CityVo city = new CityVo(null);
                    city.setId(cursor.getInt(idIndex));
                    city.setCityID(cursor.getInt(cityidIndex));
                    city.setCityName(cursor.getString(citynameIndex));
                    city.setImageUrl(cursor.getString(imgurlIndex));
                    city.setPinyin(cursor.getString(pinyinIndex));
                    // Any isabroad value above 0 reads as foreign, so the stored 1 gives true and
                    // 0 gives false.
                    city.setForeignFlag(cursor.getInt(isabroadIndex) > 0);
                    city.setHits(cursor.getInt(hitsIndex));
                    city.setRegion(region);

                    list.add(city);
                }
                // No data changes here; marking success just lets endTransaction finish without a
                // rollback.
                db.setTransactionSuccessful();
            } catch (SQLException e) {
                LogTools.e(this, e.toString());
            } finally {
                if(null != cursor) {
                    cursor.close();
                }
                db.endTransaction();
                db.close();
            }
        }

        // Null when the database could not be opened or the query failed before the list was made.
        return list;
    }

    @Override
    public CityVo query(int id) {



        CityVo city = null;
        SQLiteDatabase db = getDataBase();
        if(null != db) {
            db.beginTransaction();
            Cursor cursor = null;
            try {
                // The id is bound as text; only the first matching row is read, and city stays
                // null when there is none.
                cursor = db.rawQuery("select * from T_DEST_CITY where id = ?", new String[] { String.valueOf(id) });
                if(null != cursor && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    int idIndex = cursor.getColumnIndex("id");
                    int groupnameIndex = cursor.getColumnIndex("groupname");
                    int cityidIndex = cursor.getColumnIndex("cityid");
                    int citynameIndex = cursor.getColumnIndex("cityname");
                    int imgurlIndex = cursor.getColumnIndex("imgurl");
                    int pinyinIndex = cursor.getColumnIndex("pinyin");
                    int isabroadIndex = cursor.getColumnIndex("isabroad");
                    int hitsIndex = cursor.getColumnIndex("hits");
                    int versionIndex = cursor.getColumnIndex("version");

                    RegionVo region = new RegionVo(null);
                    region.setRegionName(cursor.getString(groupnameIndex));
                    region.setVersion(cursor.getString(versionIndex));

                    city = new CityVo(null);
                    city.setId(cursor.getInt(idIndex));
                    city.setCityID(cursor.getInt(cityidIndex));
                    city.setCityName(cursor.getString(citynameIndex));
                    city.setImageUrl(cursor.getString(imgurlIndex));
                    city.setPinyin(cursor.getString(pinyinIndex));
                    city.setForeignFlag(cursor.getInt(isabroadIndex) > 0);
                    city.setHits(cursor.getInt(hitsIndex));
                    city.setRegion(region);
                }
                db.setTransactionSuccessful();
            } catch (SQLException e) {
                LogTools.e(this, e.toString());
            } finally {
                if(null != cursor) {
                    cursor.close();
                }
                db.endTransaction();
                db.close();
            }
        }

        return city;
    }

    /**
     * Puts a backslash before backslash, _, %, ', ( and ), so keyword text used in the LIKE ...
     * escape '\' patterns below matches literally; for example 50%_off becomes 50\%\_off.
     */
    private String formatQuery(String str){

        // Each replace works on the output of the one before it, so the order matters. The
        // backslash step runs first, so "a_b" becomes "a\_b" and the added backslash is not doubled.
        str = str.replace("\\", "\\\\");
        str = str.replace("_", "\\_");
        str = str.replace("%", "\\%");
        str = str.replace("'", "\\'");
        str = str.replace(")", "\\)");
        str = str.replace("(", "\\(");

        return str;
    }

    @Override
    public List<CityVo> findBySQL(String sqlWhere) {

        // sqlWhere is a complete statement, not just a WHERE clause. It is executed as given, and
        // its rows must carry every column read below.

        SQLiteDatabase db = getDataBase();
        // Each row is mapped as in getAll; no rows give an empty list, and null comes back only if
        // the database could not be opened or rawQuery threw.
        List<CityVo> list = null;
        if(null != db) {
            db.beginTransaction();
            Cursor cursor = null;
            try {
                cursor = db.rawQuery(sqlWhere, null);
                list = new ArrayList<CityVo>();
                while (null != cursor && cursor.getCount() > 0 && cursor.moveToNext()) {
                    int idIndex = cursor.getColumnIndex("id");
                    int groupnameIndex = cursor.getColumnIndex("groupname");
                    int cityidIndex = cursor.getColumnIndex("cityid");
                    int citynameIndex = cursor.getColumnIndex("cityname");
                    int imgurlIndex = cursor.getColumnIndex("imgurl");
                    int pinyinIndex = cursor.getColumnIndex("pinyin");
                    int hitsIndex = cursor.getColumnIndex("hits");
                    int isabroadIndex = cursor.getColumnIndex("isabroad");
                    int versionIndex = cursor.getColumnIndex("version");

                    RegionVo region = new RegionVo(null);
                    region.setRegionName(cursor.getString(groupnameIndex));
                    region.setVersion(cursor.getString(versionIndex));

                    CityVo city = new CityVo(null);
                    city.setId(cursor.getInt(idIndex));
                    city.setCityID(cursor.getInt(cityidIndex));
                    city.setCityName(cursor.getString(citynameIndex));
                    city.setImageUrl(cursor.getString(imgurlIndex));
                    city.setPinyin(cursor.getString(pinyinIndex));
                    city.setForeignFlag(cursor.getInt(isabroadIndex) > 0);
                    city.setHits(cursor.getInt(hitsIndex));
                    city.setRegion(region);

                    list.add(city);
                }
                db.setTransactionSuccessful();
            } catch (SQLException e) {
                LogTools.e(this, e.toString());
            } finally {
                if(null != cursor) {
                    cursor.close();
                }
                db.endTransaction();
                db.close();
            }
        }

        return list;

    }

    /**
     * Returns a new list holding each keyword escaped by formatQuery(String), in the same order;
     * the input list is left unchanged, and a null element would throw in replace.
     */
    private List<String> formatQuery(List<String> list){

        List<String> formatToList = new ArrayList<String>();

        for(int i = 0;i < list.size();i ++){
            formatToList.add(formatQuery(list.get(i)));
        }

        return formatToList;
    }


    @Override
    public void deleteAll() {

        SQLiteDatabase db = getDataBase();

        if(null != db) {
            db.beginTransaction();
            try {
                // Removes every row of T_DEST_CITY in one transaction; T_DEST_CITY_ANDROID is left
                // as it is and is cleared by deleteAllAndroid.
                db.execSQL("delete from T_DEST_CITY", new Object[0]);
                db.setTransactionSuccessful();
            } catch (SQLException e) {
                LogTools.e(this, e.toString());
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    public void deleteAllAndroid(){

        SQLiteDatabase db = getDataBase();

        if(null != db) {
            db.beginTransaction();
            try {
                db.execSQL("delete from T_DEST_CITY_ANDROID", new Object[0]);
                db.setTransactionSuccessful();
            } catch (SQLException e) {
                LogTools.e(this, e.toString());
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * All inserts for all regions share one transaction, so an SQLException on any city rolls back
     * the whole batch. A null or empty region list, or regions with no cities, commit nothing.
     * Unlike save, each row also gets jianpin and labeltype, which the keyword search and theme
     * check filter on.
     */
    public void batchSave(List<RegionVo> regionList) {

        SQLiteDatabase db = getDataBase();

        if(null != db) {
            db.beginTransaction();
            try {
                if(ListUtil.isNotEmpty(regionList)) {
                    for(RegionVo region : regionList) {
                        if(ListUtil.isNotEmpty(region.getCityList())) {
                            for(CityVo city : region.getCityList()) {
                                db.execSQL("insert into T_DEST_CITY (groupname, cityid, imgurl, cityname, pinyin, isabroad, version, hits, jianpin, labeltype) values (?,?,?,?,?,?,?,?,?,?)"
                                        , new Object[]{region.getRegionName(), city.getCityID(), city.getImageUrl(), city.getCityName(), city.getPinyin(), city.isForeignFlag(), region.getVersion(), 0 ,city.getJianPin(),city.getLabelType()});
                            }
                        }
                    }
                }
                db.setTransactionSuccessful();
            } catch (SQLException e) {
                LogTools.e(this, e.toString());
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * Same walk as batchSave but into T_DEST_CITY_ANDROID, and without jianpin and labeltype.
     */
    public void batchSaveAndroid(List<RegionVo> regionList) {

        SQLiteDatabase db = getDataBase();

        if(null != db) {
            db.beginTransaction();
            try {
                if(ListUtil.isNotEmpty(regionList)) {
                    for(RegionVo region : regionList) {
                        if(ListUtil.isNotEmpty(region.getCityList())) {
                            for(CityVo city : region.getCityList()) {
                                db.execSQL("insert into T_DEST_CITY_ANDROID (groupname, cityid, imgurl, cityname, pinyin, isabroad, version, hits) values (?,?,?,?,?,?,?,?)"
                                        , new Object[]{region.getRegionName(), city.getCityID(), city.getImageUrl(), city.getCityName(), city.getPinyin(), city.isForeignFlag(), region.getVersion(), 0});
                            }
                        }
                    }
                }
                db.setTransactionSuccessful();
            } catch (SQLException e) {
                LogTools.e(this, e.toString());
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * With an empty table the aggregate still returns one row whose value is NULL, so getString
     * gives null; null is also returned when the database cannot be opened.
     */
    public String getMaxVersion() {

        SQLiteDatabase db = getDataBase();
        String version = null;
        if(null != db) {
            db.beginTransaction();
            Cursor cursor = null;
            try {
                cursor = db.rawQuery("select max(version) as version from T_DEST_CITY", null);
                if(null != cursor && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    int versionIndex = cursor.getColumnIndex("version");
                    if(versionIndex != -1) {
                        version = cursor.getString(versionIndex);
                    }
                }
                db.setTransactionSuccessful();
            } catch (SQLException e) {
                LogTools.e(this, e.toString());
            } finally {
                if(null != cursor) {
                    cursor.close();
                }
                db.endTransaction();
                db.close();
            }
        }

        return version;
    }

    /**
     * Same as getMaxVersion but over T_DEST_CITY_ANDROID, so the two tables report their versions
     * separately.
     */
    public String getMaxVersionAndroid() {

        SQLiteDatabase db = getDataBase();
        String version = null;
        if(null != db) {
            db.beginTransaction();
            Cursor cursor = null;
            try {
                cursor = db.rawQuery("select max(version) as version from T_DEST_CITY_ANDROID", null);
                if(null != cursor && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    int versionIndex = cursor.getColumnIndex("version");
                    if(versionIndex != -1) {
                        version = cursor.getString(versionIndex);
                    }
                }
                db.setTransactionSuccessful();
            } catch (SQLException e) {
                LogTools.e(this, e.toString());
            } finally {
                if(null != cursor) {
                    cursor.close();
                }
                db.endTransaction();
                db.close();
            }
        }

        return version;
    }

    public List<SearchInputHelpVo> queryCityNameByKeyWord(List<String> lstKeyword) {
        // 不区分境内外：先境内，再境外
        List<SearchInputHelpVo> list = queryCityNameByKeyWord(lstKeyword, false);
        list.addAll(queryCityNameByKeyWord(lstKeyword, true));
        return list;
    }

    /**
     * 按关键字查询境内（foreignFlag=false）或境外城市
     */
    public List<SearchInputHelpVo> queryCityNameByKeyWord(List<String> lstKeyword ,boolean foreignFlag) {

        // Escaping runs before the patterns are built, so a typed keyword a_b becomes %a\_b% and
        // its _ matches only itself.
        lstKeyword = formatQuery(lstKeyword);

        SQLiteDatabase db = getDataBase();
        List<SearchInputHelpVo> list = new ArrayList<SearchInputHelpVo>();
        if(null != db) {
            db.beginTransaction();
            Cursor cursor = null;
            try {
                // Pinyin and jianpin are matched against the first keyword only, cityname against
                // every keyword, all joined by or. lstKeyword must hold at least one element, or
                // get(0) throws an IndexOutOfBoundsException that is not caught. distinct covers
                // cityid, cityname and labeltype together, so rows equal in all three give one
                // result.
                String sql = "select distinct(cityid),cityname, labeltype from T_DEST_CITY where (pinyin like ? escape '\\' or jianpin like ? escape '\\' ";
                String tempKeyword = "%"+lstKeyword.get(0)+"%";
                // Two slots for the pinyin and jianpin patterns plus one per keyword. For [bei,
                // jing], args is %bei%, %bei%, %bei%, %jing% and the statement has two cityname
                // clauses.
                String[] args = new String[lstKeyword.size()+2];
                args[0] = tempKeyword;
                args[1] = tempKeyword;
                for(int i = 0;i < lstKeyword.size();i ++) {
                    sql = sql + " or cityname like ? escape '\\' ";
                    tempKeyword = "%"+lstKeyword.get(i)+"%";
                    args[2+i] = tempKeyword;
                }
                // The flag becomes the literal 1 or 0, the same values the inserts bind for
                // isForeignFlag.
                sql = sql + ") and isabroad = " + (foreignFlag ? "1" : "0");
                sql = sql + " order by id";

                cursor = db.rawQuery(sql, args);
                // Each hit becomes one SearchInputHelpVo whose keyword is the city name and whose
                // id list holds just that row's cityid.
                while (null != cursor && cursor.getCount() > 0 && cursor.moveToNext()) {
                    int indexCityName = cursor.getColumnIndex("cityname");
                    int indexCityId = cursor.getColumnIndex("cityid");
                    int indexlabelType = cursor.getColumnIndex("labeltype");
                    String strCityName = cursor.getString(indexCityName);
                    int tempCityId = cursor.getInt(indexCityId);
                    int tempLabelType = cursor.getInt(indexlabelType);
                    SearchInputHelpVo searchInput = new SearchInputHelpVo();
                    searchInput.setKeyWord(strCityName);
                    searchInput.setLabelType(tempLabelType);
                    List<Integer> lableIDlist = new ArrayList<Integer>();
                    lableIDlist.add(tempCityId);
                    searchInput.setLableID(lableIDlist);
                    list.add(searchInput);
                    LogTools.e(this,strCityName+",");
                }
                db.setTransactionSuccessful();
            } catch (SQLException e) {
                LogTools.e(this, e.toString());
            } finally {
                if(cursor != null) {
                    cursor.close();
                }
                db.endTransaction();
                db.close();
            }
        }

        return list;
    }

    public CityVo findCityByName(String cName) {


        // The name is bound as it is to an "=" comparison, so the match is exact against the stored name.

        CityVo city = null;
        SQLiteDatabase db = getDataBase();
        if(null != db) {
            db.beginTransaction();
            Cursor cursor = null;
            try {
                cursor = db.rawQuery("select * from T_DEST_CITY where cityname = ?", new String[] {cName});
                // When several rows share the name, only the first row the query returns is read.
                if(null != cursor && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    int idIndex = cursor.getColumnIndex("id");
                    int groupnameIndex = cursor.getColumnIndex("groupname");
                    int cityidIndex = cursor.getColumnIndex("cityid");
                    int citynameIndex = cursor.getColumnIndex("cityname");
                    int imgurlIndex = cursor.getColumnIndex("imgurl");
                    int pinyinIndex = cursor.getColumnIndex("pinyin");
                    int isabroadIndex = cursor.getColumnIndex("isabroad");
                    int hitsIndex = cursor.getColumnIndex("hits");
                    int versionIndex = cursor.getColumnIndex("version");

                    RegionVo region = new RegionVo(null);
                    region.setRegionName(cursor.getString(groupnameIndex));
                    region.setVersion(cursor.getString(versionIndex));

                    city = new CityVo(null);
                    city.setId(cursor.getInt(idIndex));
                    city.setCityID(cursor.getInt(cityidIndex));
                    city.setCityName(cursor.getString(citynameIndex));
                    city.setImageUrl(cursor.getString(imgurlIndex));
                    city.setPinyin(cursor.getString(pinyinIndex));
                    city.setForeignFlag(cursor.getInt(isabroadIndex) > 0);
                    city.setHits(cursor.getInt(hitsIndex));
                    city.setRegion(region);
                }
                db.setTransactionSuccessful();
            } catch (SQLException e) {
                LogTools.e(this, e.toString());
            } finally {
                if(null != cursor) {
                    cursor.close();
                }
                db.endTransaction();
                db.close();
            }
        }

        return city;
    }
    //遍历表中是否有主题
    public boolean isThemeType(List<String> lstKeyword){
        SQLiteDatabase db = getDataBase();
        if(null != db) {
            db.beginTransaction();
            Cursor cursor = null;
            try {
                // Only the first keyword is used and it is not passed through formatQuery, so %
                // and _ in it act as wildcards; labeltype=1 limits the match to theme rows.
                String sql ="select * from T_DEST_CITY where (pinyin like ? or jianpin like ? or cityname like ? ) and labeltype=1";
                String tempKeyword = "%"+lstKeyword.get(0)+"%";
                String[] args = new String[3];
                args[0] = tempKeyword;
                args[1] = tempKeyword;
                args[2] = tempKeyword;
                cursor = db.rawQuery(sql,args);
                // Returns true as soon as one row exists; finally still closes the cursor, ends
                // the transaction and closes the database before the value reaches the caller.
                while (null != cursor && cursor.getCount() > 0&& cursor.moveToNext()){
                    return true;
                }
                db.setTransactionSuccessful();
            } catch (SQLException e) {
                LogTools.e(this, e.toString());
            } finally {
                if(null != cursor) {
                    cursor.close();
                }
                db.endTransaction();
                db.close();
            }

        }
        return false;
    }
    /**
     * labelflag true adds labeltype=0, so theme rows are skipped. The name is compared exactly,
     * and String.valueOf turns a null name into the text null rather than binding null.
     */
    public CityVo findCityByCityName(String cName, boolean labelflag) {


        CityVo city = null;
        SQLiteDatabase db = getDataBase();
        if(null != db) {
            db.beginTransaction();
            Cursor cursor = null;
            try {
                String sql = "select * from T_DEST_CITY where cityname = ? ";
                if(labelflag){
                    sql = sql + " and labeltype=0";
                }
                cursor = db.rawQuery(sql, new String[] {String.valueOf(cName)});
                if(null != cursor && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    int idIndex = cursor.getColumnIndex("id");
                    int groupnameIndex = cursor.getColumnIndex("groupname");
                    int cityidIndex = cursor.getColumnIndex("cityid");
                    int citynameIndex = cursor.getColumnIndex("cityname");
                    int imgurlIndex = cursor.getColumnIndex("imgurl");
                    int pinyinIndex = cursor.getColumnIndex("pinyin");
                    int isabroadIndex = cursor.getColumnIndex("isabroad");
                    int hitsIndex = cursor.getColumnIndex("hits");
                    int versionIndex = cursor.getColumnIndex("version");

                    RegionVo region = new RegionVo(null);
                    region.setRegionName(cursor.getString(groupnameIndex));
                    region.setVersion(cursor.getString(versionIndex));

                    city = new CityVo(null);
                    city.setId(cursor.getInt(idIndex));
                    city.setCityID(cursor.getInt(cityidIndex));
                    city.setCityName(cursor.getString(citynameIndex));
                    city.setImageUrl(cursor.getString(imgurlIndex));
                    city.setPinyin(cursor.getString(pinyinIndex));
                    city.setForeignFlag(cursor.getInt(isabroadIndex) > 0);
                    city.setHits(cursor.getInt(hitsIndex));
                    city.setRegion(region);
                }
                db.setTransactionSuccessful();
            } catch (SQLException e) {
                LogTools.e(this, e.toString());
            } finally {
                if(null != cursor) {
                    cursor.close();
                }
                db.endTransaction();
                db.close();
            }
        }

        return city;
    }

    /**
     * 查询全部大区（T_DEST_CITY），每个大区带上它的城市。isForeign 为 true 时只取国外城市，否则只取国内城市。
     */
    public List<RegionVo> getAllRegion(boolean isForeign) {
        return getAllRegion("T_DEST_CITY", isForeign);
    }

    /**
     * 同 getAllRegion，但读 T_DEST_CITY_ANDROID（手机目的地列表）。
     */
    public List<RegionVo> getAllRegionAndroid(boolean isForeign) {
        return getAllRegion("T_DEST_CITY_ANDROID", isForeign);
    }

    /**
     * Regions come in the order of their first row (smallest id); cities of a region in id order.
     * The table name is one of the two fixed names above, never caller text; the flag is bound.
     * Returns null when the database could not be opened.
     */
    private List<RegionVo> getAllRegion(String table, boolean isForeign) {

        SQLiteDatabase db = getDataBase();
        List<RegionVo> regionList = null;
        if(null != db) {
            db.beginTransaction();
            Cursor cursor = null;
            try {
                // The flag is bound as the text 1 or 0 and used by both the group query and every
                // per-region query, so each region only gets cities from the same side.
                String foreign = isForeign ? "1" : "0";
                // max(version) gives each region the highest version among its rows.
                cursor = db.rawQuery("select groupname, max(version) as version from " + table
                        + " where isabroad = ? group by groupname order by min(id)", new String[] {foreign});
                regionList = new ArrayList<RegionVo>();
                while (null != cursor && cursor.getCount() > 0 && cursor.moveToNext()) {
                    RegionVo region = new RegionVo(null);
                    region.setRegionName(cursor.getString(cursor.getColumnIndex("groupname")));
                    region.setVersion(cursor.getString(cursor.getColumnIndex("version")));
                    regionList.add(region);
                }
                // The group cursor is closed and nulled before the per-region queries reuse the
                // variable, so finally only ever closes a cursor that is still open.
                if(null != cursor) {
                    cursor.close();
                    cursor = null;
                }
                // Runs one query per region, and every city is given the same region object that
                // holds the list, so city.getRegion() is that list's owner.
                for(RegionVo region : regionList) {
                    cursor = db.rawQuery("select * from " + table + " where groupname = ? and isabroad = ? order by id"
                            , new String[] {region.getRegionName(), foreign});
                    List<CityVo> cityList = new ArrayList<CityVo>();
                    while (null != cursor && cursor.getCount() > 0 && cursor.moveToNext()) {
                        CityVo city = readCity(cursor);
                        city.setRegion(region);
                        cityList.add(city);
                    }
                    region.setCityList(cityList);
                    if(null != cursor) {
                        cursor.close();
                        cursor = null;
                    }
                }
                db.setTransactionSuccessful();
            } catch (SQLException e) {
                LogTools.e(this, e.toString());
            } finally {
                if(null != cursor) {
                    cursor.close();
                }
                db.endTransaction();
                db.close();
            }
        }

        return regionList;
    }

    /**
     * 根据cityID查询目的地。labelflag 为 true 时和 findCityByCityName 一样排除主题（labeltype=1），
     * 只匹配 labeltype 为 0 的行。找不到时返回 null。
     */
    public CityVo findCityByCityID(int cityID, boolean labelflag) {

        CityVo city = null;
        SQLiteDatabase db = getDataBase();
        if(null != db) {
            db.beginTransaction();
            Cursor cursor = null;
            try {
                String sql = "select * from T_DEST_CITY where cityid = ? ";
                if(labelflag){
                    sql = sql + " and labeltype=0";
                }
                // The id is bound as text; only the first row the query returns is read.
                cursor = db.rawQuery(sql, new String[] {String.valueOf(cityID)});
                if(null != cursor && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    city = readCity(cursor);
                }
                db.setTransactionSuccessful();
            } catch (SQLException e) {
                LogTools.e(this, e.toString());
            } finally {
                if(null != cursor) {
                    cursor.close();
                }
                db.endTransaction();
                db.close();
            }
        }

        return city;
    }

    /**
     * 把当前行读成 CityVo（区域只带名称和版本）
     */
    private CityVo readCity(Cursor cursor) {
        // Reads the row the cursor is on and does not move it. Column indexes are looked up on
        // every call, so a caller only needs a row carrying these columns, whatever the column
        // order.
        RegionVo region = new RegionVo(null);
        region.setRegionName(cursor.getString(cursor.getColumnIndex("groupname")));
        region.setVersion(cursor.getString(cursor.getColumnIndex("version")));

        CityVo city = new CityVo(null);
        city.setId(cursor.getInt(cursor.getColumnIndex("id")));
        city.setCityID(cursor.getInt(cursor.getColumnIndex("cityid")));
        city.setCityName(cursor.getString(cursor.getColumnIndex("cityname")));
        city.setImageUrl(cursor.getString(cursor.getColumnIndex("imgurl")));
        city.setPinyin(cursor.getString(cursor.getColumnIndex("pinyin")));
        city.setForeignFlag(cursor.getInt(cursor.getColumnIndex("isabroad")) > 0);
        city.setHits(cursor.getInt(cursor.getColumnIndex("hits")));
        city.setRegion(region);
        return city;
    }

}
