/*
 * Stores and reads departure cities in the SQLite table T_DEPART_CITY, where each row holds one
 * city together with its region's id, name and version. Each method gets its own handle through
 * getDataBase and runs its SQL in a transaction. Once a transaction has begun, the method ends it
 * and closes the handle in a finally block, so no connection is kept between calls. Writes copy
 * fields from CityVo or RegionVo objects into columns, and reads build new RegionVo and CityVo
 * objects from each row. SQLExceptions are caught and logged, which leaves a null result or a
 * rolled-back write.
 */
package com.cynerix.android.dao.imp;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.cynerix.android.dao.IDao;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.RegionVo;
import com.cynerix.android.util.ListUtil;
import com.cynerix.android.util.LogTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部出发城市
 *
 */
public class DepartCityDaoImp  implements IDao<CityVo>  {

    /**
     * Context passed to each new DataBaseHelper. For the shared instance it is the context from
     * the first getInstance call, and contexts passed in later calls are ignored.
     */
    private Context context = null;
    /**
     * Shared instance created lazily by getInstance. The constructor is public, so callers can
     * still build separate instances, and because the methods synchronize on their own instance,
     * separate instances do not block each other.
     */
    private static DepartCityDaoImp departCityDaoImp = null;

    public DepartCityDaoImp(Context context) {
        this.context = context;
    }

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static DepartCityDaoImp getInstance(Context context) {
        if (departCityDaoImp == null) {
            departCityDaoImp = new DepartCityDaoImp(context);
        }
        return departCityDaoImp;
    }

    /**
     * Builds a new DataBaseHelper on every call and calls createDataBase before requesting a
     * writable handle. If either step throws, it returns null, and callers then skip all work, so
     * a failed open shows only as the printed stack trace.
     */
    private synchronized SQLiteDatabase getDataBase() {
        DataBaseHelper dBHelper = new DataBaseHelper(this.context);
        SQLiteDatabase db = null;
        try {
            dBHelper.createDataBase();
            db = dBHelper.getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return db;
    }

    /**
     *  批量保存
     */
    public synchronized void batchSave(List<RegionVo> regionList) {
        // Writes one row for each city of each region in one transaction, copying the region's id,
        // name and version into every city's row. A region whose city list fails
        // ListUtil.isNotEmpty adds no rows.
        SQLiteDatabase db = getDataBase();
        if (db != null) {
            db.beginTransaction();
            try {
                // This is a plain insert, unlike the insert or REPLACE in save. If the table
                // rejects any row, the SQLException skips setTransactionSuccessful, and
                // endTransaction rolls back every row already inserted in this batch. Example: two
                // regions with three cities each give six execSQL calls that are committed
                // together or not at all.
                String sql = "insert into T_DEPART_CITY (regionid, regionname, cityid, cityname, imageurl, hoverimageurl, version) values (?,?,?,?,?,?,?)";
                if(ListUtil.isNotEmpty(regionList)){
                    for(RegionVo region: regionList){
                        List<CityVo> cityList = region.getCityList();
                        if(ListUtil.isNotEmpty(cityList)){
                            for(CityVo city :cityList){
                                db.execSQL(sql,
                                        new Object[]{region.getRegionId(), region.getRegionName(),
                                                city.getCityID(), city.getCityName(), city.getImageUrl(), city.getHoverImageUrl(),
                                                region.getVersion()});
                            }
                        }
                    }
                }
                // Reached only when every insert succeeded. Without this call, endTransaction
                // would roll back the whole batch.
                db.setTransactionSuccessful();
            }catch (SQLException sqle){
                LogTools.e(this, sqle.toString());
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    @Override
    public synchronized void save(CityVo date) {
        // Inserts one city and replaces any existing row that conflicts on a unique or primary key
        // constraint, so saving the same key twice leaves one row. The region id, name and version
        // come from date.getRegion(), which must be non-null. A NullPointerException there is not
        // caught here, but the finally block still ends the transaction and closes the handle.
        SQLiteDatabase db = getDataBase();
        if (db != null) {
            db.beginTransaction();
            try {
                String sql = "insert or REPLACE into T_DEPART_CITY (regionid, regionname, cityid, cityname, imageurl, hoverimageurl, version) values (?,?,?,?,?,?,?)";
                db.execSQL(sql,
                        new Object[]{date.getRegion().getRegionId(), date.getRegion().getRegionName(),
                                date.getCityID(), date.getCityName(), date.getImageUrl(), date.getHoverImageUrl(),
                                date.getRegion().getVersion()});
                db.setTransactionSuccessful();
            }catch (SQLException sqle){
                LogTools.e(this, sqle.toString());
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    @Override
    public synchronized void delete(CityVo date) {
        SQLiteDatabase db = getDataBase();
        if (db != null) {
            db.beginTransaction();
            try {
                String sql = "delete from T_DEPART_CITY where id = ?";
                // Deletes by the row's id column, not cityid, so the CityVo must carry the id read
                // back from this table. An id with no matching row deletes nothing and raises no
                // error.
                db.execSQL(sql, new Object[]{date.getId()});
                db.setTransactionSuccessful();
            }catch (SQLException sqle){
                LogTools.e(this, sqle.toString());
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    @Override
    public synchronized void modify(CityVo date) {
        SQLiteDatabase db = getDataBase();
        if (db != null) {
            db.beginTransaction();
            try {
                // Overwrites every column of the row whose id equals date.getId(). As in save, the
                // region id, name and version are taken from date.getRegion(), which must be set.
                // If no row matches, nothing changes and no error is raised.
                String sql = "update T_DEPART_CITY set regionid = ? , regionname = ?," +
                        " cityid = ?, cityname = ?, imageurl = ?, hoverimageurl = ?, version = ? where id = ?";
                db.execSQL(sql, new Object[]{date.getRegion().getRegionId(), date.getRegion().getRegionName(),
                        date.getCityID(), date.getCityName(), date.getImageUrl(), date.getHoverImageUrl(), date.getRegion().getVersion(),
                        date.getId()});
                db.setTransactionSuccessful();
            }catch (SQLException sqle){
                LogTools.e(this, sqle.toString());
            } finally {
                db.endTransaction();
                db.close();
            }
        }

    }

    @Override
    public synchronized CityVo query(int id) {
        SQLiteDatabase db = getDataBase();
        CityVo cityVo = null;
        Cursor cursor = null;
        if(db != null){
            db.beginTransaction();
            try{
                // Matches the cityid column rather than id, so the argument is a city identifier,
                // the same lookup findCityByCityID performs. When several rows match, only the one
                // the cursor returns first is read.
                String sql = "select * from T_DEPART_CITY where cityid = ?";
                cursor = db.rawQuery(sql, new String[]{String.valueOf(id)});
                if (cursor!=null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    int idIndex = cursor.getColumnIndex("id");
                    int regionIdIndex = cursor.getColumnIndex("regionid");
                    int regionNameIndex = cursor.getColumnIndex("regionname");
                    int cityIdIndex = cursor.getColumnIndex("cityid");
                    int cityNameIndex = cursor.getColumnIndex("cityname");
                    int imageUrlIndex = cursor.getColumnIndex("imageurl");
                    int hoverimageUrlIndex = cursor.getColumnIndex("hoverimageurl");
                    int versionIndex = cursor.getColumnIndex("version");
                    // Only the region's id, name and version are filled here; its city list is not
                    // set.
                    RegionVo region = new RegionVo(null);
                    region.setRegionId(cursor.getInt(regionIdIndex));
                    region.setRegionName(cursor.getString(regionNameIndex));
                    region.setVersion(cursor.getString(versionIndex));

                    cityVo = new CityVo(null);
                    cityVo.setId(cursor.getInt(idIndex));
                    cityVo.setCityID(cursor.getInt(cityIdIndex));
                    cityVo.setCityName(cursor.getString(cityNameIndex));
                    cityVo.setImageUrl(cursor.getString(imageUrlIndex));
                    cityVo.setHoverImageUrl(cursor.getString(hoverimageUrlIndex));
                    cityVo.setRegion(region);
                }
                db.setTransactionSuccessful();
            }catch (SQLException sqle) {
                LogTools.e(this, sqle.toString());
            }finally{
                if (cursor!=null) cursor.close();
                db.endTransaction();
                db.close();
            }
        }
        // Null when no row matched, the handle could not be opened, or the query threw an
        // SQLException.
        return cityVo;
    }

    @Override
    public synchronized List<CityVo> findBySQL(String sql) {
        SQLiteDatabase db = getDataBase();
        List<CityVo> list = null;
        Cursor cursor = null;
        if(db != null){
            db.beginTransaction();
            try{
                // Runs the caller's statement with no bind arguments, so any values must be
                // written into the string. Each result row is read by the column names id,
                // regionid, regionname, cityid, cityname, imageurl, hoverimageurl and version.
                cursor = db.rawQuery(sql, null);
                // The list is created only after rawQuery returns. A statement that throws
                // therefore yields null, while a statement that matches nothing yields an empty
                // list.
                list = new ArrayList<CityVo>();
                // With zero rows the loop exits at once. Otherwise moveToNext steps through every
                // row until it returns false.
                while (cursor!=null && cursor.getCount() > 0 && cursor.moveToNext()) {
                    int idIndex = cursor.getColumnIndex("id");
                    int regionIdIndex = cursor.getColumnIndex("regionid");
                    int regionNameIndex = cursor.getColumnIndex("regionname");
                    int cityIdIndex = cursor.getColumnIndex("cityid");
                    int cityNameIndex = cursor.getColumnIndex("cityname");
                    int imageUrlIndex = cursor.getColumnIndex("imageurl");
                    int hoverimageUrlIndex = cursor.getColumnIndex("hoverimageurl");
                    int versionIndex = cursor.getColumnIndex("version");

                    RegionVo region = new RegionVo(null);
                    region.setRegionId(cursor.getInt(regionIdIndex));
                    region.setRegionName(cursor.getString(regionNameIndex));
                    region.setVersion(cursor.getString(versionIndex));

                    CityVo cityVo = new CityVo(null);
                    cityVo.setId(cursor.getInt(idIndex));
                    cityVo.setCityID(cursor.getInt(cityIdIndex));
                    cityVo.setCityName(cursor.getString(cityNameIndex));
                    cityVo.setImageUrl(cursor.getString(imageUrlIndex));
                    cityVo.setHoverImageUrl(cursor.getString(hoverimageUrlIndex));
                    cityVo.setRegion(region);

                    list.add(cityVo);
                }
                db.setTransactionSuccessful();
            }catch (SQLException sqle) {
                LogTools.e(this, sqle.toString());
            }finally{
                if (cursor!=null) cursor.close();
                db.endTransaction();
                db.close();
            }
        }
        return list;
    }

    @Override
    public synchronized List<CityVo> getAll() {
        SQLiteDatabase db = getDataBase();
        List<CityVo> list = null;
        Cursor cursor = null;
        if(db != null){
            db.beginTransaction();
            try{
                // Uses the same row mapping as findBySQL over the whole table, ordered by id. The
                // result is null only if no handle was available or the query threw.
                String sql = "select * from T_DEPART_CITY order by id";
                cursor = db.rawQuery(sql, null);
                list = new ArrayList<CityVo>();
                while (cursor!=null && cursor.getCount() > 0 && cursor.moveToNext()) {
                    int idIndex = cursor.getColumnIndex("id");
                    int regionIdIndex = cursor.getColumnIndex("regionid");
                    int regionNameIndex = cursor.getColumnIndex("regionname");
                    int cityIdIndex = cursor.getColumnIndex("cityid");
                    int cityNameIndex = cursor.getColumnIndex("cityname");
                    int imageUrlIndex = cursor.getColumnIndex("imageurl");
                    int hoverimageUrlIndex = cursor.getColumnIndex("hoverimageurl");
                    int versionIndex = cursor.getColumnIndex("version");

                    RegionVo region = new RegionVo(null);
                    region.setRegionId(cursor.getInt(regionIdIndex));
                    region.setRegionName(cursor.getString(regionNameIndex));
                    region.setVersion(cursor.getString(versionIndex));

                    CityVo cityVo = new CityVo(null);
                    cityVo.setId(cursor.getInt(idIndex));
                    cityVo.setCityID(cursor.getInt(cityIdIndex));
                    cityVo.setCityName(cursor.getString(cityNameIndex));
                    cityVo.setImageUrl(cursor.getString(imageUrlIndex));
                    cityVo.setHoverImageUrl(cursor.getString(hoverimageUrlIndex));
                    cityVo.setRegion(region);

                    list.add(cityVo);
                }
                db.setTransactionSuccessful();
            }catch (SQLException sqle) {
                LogTools.e(this, sqle.toString());
            }finally{
                if (cursor!=null) cursor.close();
                db.endTransaction();
                db.close();
            }
        }
        return list;
    }

    /**
     * 查询全部大区
     */
    public synchronized List<RegionVo> getAllRegion() {
        SQLiteDatabase db = getDataBase();
        List<RegionVo> regionList = null;
        Cursor cursor = null;
        if(db != null){
            // If the current thread already holds this handle's lock, the method returns null
            // before starting a transaction. Callers therefore see the same null as when the
            // handle could not be opened at all.
            if(db.isOpen() && db.isDbLockedByCurrentThread()){
                return null;
            }
            db.beginTransaction();
            try{
                // First pass: one row for each distinct regionname and regionid pair. The id in
                // ORDER BY is not part of the GROUP BY, so SQLite takes it from one row of each
                // group, and the regions are ordered by those ids rather than by regionid.
                String sql = "select regionid, regionname from T_DEPART_CITY group by regionname,regionid order by id";
                cursor = db.rawQuery(sql, null);
                regionList = new ArrayList<RegionVo>();
                while (cursor!=null && cursor.getCount() > 0 && cursor.moveToNext()) {
                    int regionIdIndex = cursor.getColumnIndex("regionid");
                    int regionNameIndex = cursor.getColumnIndex("regionname");
                    RegionVo region = new RegionVo(null);
                    region.setRegionId(cursor.getInt(regionIdIndex));
                    region.setRegionName(cursor.getString(regionNameIndex));
                    regionList.add(region);
                }
                // Closes the first cursor before the loop reuses the variable, because the finally
                // block closes only the cursor assigned last.
                if(cursor != null){ cursor.close();  }
                if(ListUtil.isNotEmpty(regionList)){
                    for(RegionVo region: regionList){
                        // Second pass: cities are fetched by regionname only, so two region ids
                        // that share a name would each receive the combined city list. Example:
                        // the pairs (1, 'A') and (2, 'B') lead to two queries, one per name, and
                        // each query fills the city list of its own RegionVo.
                        String sql2 = "select * from T_DEPART_CITY where regionname = ? order by id";
                        cursor = db.rawQuery(sql2, new String[]{region.getRegionName()});
                        List<CityVo> cityList = new ArrayList<CityVo>();
                        while (cursor!=null && cursor.getCount() > 0 && cursor.moveToNext()) {
                            int idIndex = cursor.getColumnIndex("id");
                            int cityIdIndex = cursor.getColumnIndex("cityid");
                            int cityNameIndex = cursor.getColumnIndex("cityname");
                            int imageUrlIndex = cursor.getColumnIndex("imageurl");
                            int hoverimageUrlIndex = cursor.getColumnIndex("hoverimageurl");
                            int versionIndex = cursor.getColumnIndex("version");
                            // The region's version is overwritten on every row. After the loop it
                            // holds the version of the last row read, which is the row with the
                            // highest id in that region because of the ORDER BY.
                            region.setVersion(cursor.getString(versionIndex));

                            CityVo cityVo = new CityVo(null);
                            cityVo.setId(cursor.getInt(idIndex));
                            cityVo.setCityID(cursor.getInt(cityIdIndex));
                            cityVo.setCityName(cursor.getString(cityNameIndex));
                            cityVo.setImageUrl(cursor.getString(imageUrlIndex));
                            cityVo.setHoverImageUrl(cursor.getString(hoverimageUrlIndex));
                            // Each CityVo points back to the same RegionVo whose list contains it,
                            // unlike getAll, which builds a separate RegionVo for every row.
                            cityVo.setRegion(region);
                            cityList.add(cityVo);
                        }
                        // Set even when the list is empty, so every returned region has a non-null
                        // city list.
                        region.setCityList(cityList);
                        if(cursor != null){ cursor.close();  }
                    }
                }
                db.setTransactionSuccessful();
            }catch (SQLException sqle) {
                LogTools.e(this, sqle.toString());
            }finally{
                if (cursor!=null) cursor.close();
                db.endTransaction();
                db.close();
            }
        }
        return regionList;
    }

    /**
     * 根据cityID查询
     */
    public synchronized CityVo findCityByCityID(int cityID) {
        SQLiteDatabase db = getDataBase();
        CityVo cityVo = null;
        Cursor cursor = null;
        if(db != null){
            // Returns null early, as getAllRegion does, when the current thread already holds the
            // handle's lock.
            if(db.isOpen() && db.isDbLockedByCurrentThread()){
                return cityVo;
            }
            db.beginTransaction();
            try{
                String sql = "select * from T_DEPART_CITY where cityid = ?";
                cursor = db.rawQuery(sql, new String[]{String.valueOf(cityID)});
                if (cursor != null && cursor.getCount() > 0) {
                    // The break below makes this loop run at most once, so only the first matching
                    // row is read.
                    while (cursor.moveToFirst()) {
                        int idIndex = cursor.getColumnIndex("id");
                        int regionIdIndex = cursor.getColumnIndex("regionid");
                        int regionNameIndex = cursor.getColumnIndex("regionname");
                        int cityIdIndex = cursor.getColumnIndex("cityid");
                        int cityNameIndex = cursor.getColumnIndex("cityname");
                        int imageUrlIndex = cursor.getColumnIndex("imageurl");
                        int hoverimageUrlIndex = cursor.getColumnIndex("hoverimageurl");
                        int versionIndex = cursor.getColumnIndex("version");
                        // Fields are read only when the result has an id column; otherwise cityVo
                        // stays null.
                        if(idIndex != -1) {
                            RegionVo region = new RegionVo(null);
                            region.setRegionId(cursor.getInt(regionIdIndex));
                            region.setRegionName(cursor.getString(regionNameIndex));
                            region.setVersion(cursor.getString(versionIndex));

                            cityVo = new CityVo(null);
                            cityVo.setId(cursor.getInt(idIndex));
                            cityVo.setCityID(cursor.getInt(cityIdIndex));
                            cityVo.setCityName(cursor.getString(cityNameIndex));
                            cityVo.setImageUrl(cursor.getString(imageUrlIndex));
                            cityVo.setHoverImageUrl(cursor.getString(hoverimageUrlIndex));
                            cityVo.setRegion(region);
                        }
                        break;
                    }
                }
                db.setTransactionSuccessful();
            }catch (SQLException sqle) {
                LogTools.e(this, sqle.toString());
            }finally{
                if (cursor!=null) cursor.close();
                // Ending the transaction and closing the handle are wrapped here, so an exception
                // from either is swallowed and the method still returns cityVo.
                try {
                    db.endTransaction();
                    db.close();
                }catch (Exception e){
                    e.getMessage();
                }
            }
        }
        return cityVo;
    }

    /**
     * 根据cityID或城市名查询
     */
    public synchronized CityVo findCityByCityIDOrName(String cityIDOrName) {
        SQLiteDatabase db = getDataBase();
        CityVo cityVo = null;
        Cursor cursor = null;
        if(db != null){
            db.beginTransaction();
            try{
                // The same argument is bound to both placeholders, so a row matches when either
                // its cityid or its cityname compares equal to the string. There is no ORDER BY,
                // so when several rows match, the row SQLite returns first is the one used.
                String sql = "select * from T_DEPART_CITY where cityid = ? or cityname = ?";
                cursor = db.rawQuery(sql, new String[]{cityIDOrName, cityIDOrName});
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToFirst()) {
                        int idIndex = cursor.getColumnIndex("id");
                        int regionIdIndex = cursor.getColumnIndex("regionid");
                        int regionNameIndex = cursor.getColumnIndex("regionname");
                        int cityIdIndex = cursor.getColumnIndex("cityid");
                        int cityNameIndex = cursor.getColumnIndex("cityname");
                        int imageUrlIndex = cursor.getColumnIndex("imageurl");
                        int hoverimageUrlIndex = cursor.getColumnIndex("hoverimageurl");
                        int versionIndex = cursor.getColumnIndex("version");
                        if(idIndex != -1) {
                            RegionVo region = new RegionVo(null);
                            region.setRegionId(cursor.getInt(regionIdIndex));
                            region.setRegionName(cursor.getString(regionNameIndex));
                            region.setVersion(cursor.getString(versionIndex));

                            cityVo = new CityVo(null);
                            cityVo.setId(cursor.getInt(idIndex));
                            cityVo.setCityID(cursor.getInt(cityIdIndex));
                            cityVo.setCityName(cursor.getString(cityNameIndex));
                            cityVo.setImageUrl(cursor.getString(imageUrlIndex));
                            cityVo.setHoverImageUrl(cursor.getString(hoverimageUrlIndex));
                            cityVo.setRegion(region);
                        }
                        break;
                    }
                }
                db.setTransactionSuccessful();
            }catch (SQLException sqle) {
                LogTools.e(this, sqle.toString());
            }finally{
                if (cursor!=null) cursor.close();
                try {
                    db.endTransaction();
                    db.close();
                }catch (Exception e){
                    e.getMessage();
                }
            }
        }
        return cityVo;
    }

    /**
     * 查询最大版本
     */
    public synchronized String getMaxVersion() {
        SQLiteDatabase db = getDataBase();
        Cursor cursor = null;
        String maxVersion = null;
        if(db != null){
            db.beginTransaction();
            try{
                // MAX over the whole table yields exactly one row, so the cursor checks pass even
                // on an empty table, where the aggregated version is SQL NULL. The alias lets
                // getColumnIndex find the result under the name version.
                String sql = "select max(version) as version from T_DEPART_CITY";
                cursor = db.rawQuery(sql, null);
                if (cursor!=null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    int versionIndex = cursor.getColumnIndex("version");
                    if(versionIndex != -1){
                        maxVersion = cursor.getString(versionIndex);
                    }
                }
                db.setTransactionSuccessful();
            }catch (SQLException sqle) {
                LogTools.e(this, sqle.toString());
            }finally{
                if (cursor!=null) cursor.close();
                db.endTransaction();
                db.close();
            }
        }
        return maxVersion;
    }

    @Override
    public synchronized void deleteAll() {
        SQLiteDatabase db = getDataBase();
        if (db != null) {
            db.beginTransaction();
            try {
                // Removes every row in one statement. If it fails, the transaction is rolled back
                // and the table keeps its rows.
                String sql = "delete from T_DEPART_CITY";
                db.execSQL(sql, new Object[]{});
                db.setTransactionSuccessful();
            }catch (SQLException sqle){
                Thread.currentThread().getName();
                LogTools.e(this, sqle.toString());
            } finally {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * 根据城市名查询（同 findCityByCityIDOrName）
     */
    public synchronized CityVo findCityByCityName(String cityName) {
        // Delegates to findCityByCityIDOrName, so the given name is also compared against the
        // cityid column.
        return findCityByCityIDOrName(cityName);
    }
}
