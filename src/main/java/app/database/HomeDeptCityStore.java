/*
 * Reads departure-city rows from the T_NEW_HOME_DEPT_CITY table into HomeFragmentDeptVo objects,
 * either every row or the first row matching a label ID. Each public method opens its own database
 * through openDatabase, reads through a cursor, and closes both before returning, so no connection
 * is shared between calls. Opening failures and SQLExceptions are logged and become an empty list
 * or a null result.
 */
package app.database;

import database.DatabaseHelper;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.cynerix.android.model.home.HomeFragmentDeptVo;
import com.cynerix.lib_base.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页出发城市缓存
 */
public class HomeDeptCityStore {

    /**
     * Used only to build a fresh DatabaseHelper on each openDatabase call.
     */
    private Context context;

    public HomeDeptCityStore(Context context){
        this.context=context;
    }

    /**
     * Runs prepareDatabase before getWritableDatabase, so preparation always happens before a
     * connection is handed out; any exception from either step is printed and null is returned,
     * which both query methods treat as no data.
     */
    private SQLiteDatabase openDatabase() {
        DatabaseHelper databaseHelper=new DatabaseHelper(context);
        SQLiteDatabase database;
        try {
            databaseHelper.prepareDatabase();
            database = databaseHelper.getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return database;
    }

    /**
     * Returns every row as a raw List of HomeFragmentDeptVo, in the order the query yields them;
     * the list is empty, never null, when the database cannot be opened or the table has no rows.
     */
    public List queryAllCities(){
        SQLiteDatabase db = openDatabase();
        List resultList=new ArrayList();
        if(db != null){
            // The read runs inside a transaction that is ended in the finally block; it is marked
            // successful only after every row has been copied.
            db.beginTransaction();
            Cursor cursor=null;

            try{
                cursor=db.rawQuery("select * from T_NEW_HOME_DEPT_CITY", new String[0]);
                while(cursor.moveToNext()){
                    int DepartCity=cursor.getColumnIndex("DepartCity");//出发城市ID
                    int ProvinceName=cursor.getColumnIndex("ProvinceName");//省名称-中文
                    int ProvinceEnName=cursor.getColumnIndex("ProvinceEnName");//省名称-英文
                    int CityName=cursor.getColumnIndex("CityName");//城市名称-中文
                    int CityEnName=cursor.getColumnIndex("CityEnName");//城市名称-英文
                    int Latitude=cursor.getColumnIndex("Latitude");//纬度
                    int Longitude=cursor.getColumnIndex("Longitude");//经度
                    int ERPCityId=cursor.getColumnIndex("ERPCityId");//ERP城市ID
                    int LabelId=cursor.getColumnIndex("LabelId");//标签ID
                    int SubStationID=cursor.getColumnIndex("SubStationID");//分站ID
                    int Phone=cursor.getColumnIndex("Phone");//电话
                    int GeoLevel=cursor.getColumnIndex("GeoLevel");//地理层级，可能不存在
                    HomeFragmentDeptVo departCitysVo=new HomeFragmentDeptVo();
                    departCitysVo.setDepartCity(cursor.getInt(DepartCity));
                    departCitysVo.setProvinceName(cursor.getString(ProvinceName));
                    departCitysVo.setProvinceEnName(cursor.getString(ProvinceEnName));
                    departCitysVo.setCityName(cursor.getString(CityName));
                    departCitysVo.setCityEnName(cursor.getString(CityEnName));
                    departCitysVo.setERPCityId(cursor.getInt(ERPCityId));//ERP城市ID
                    departCitysVo.setLabelId(cursor.getInt(LabelId));//标签ID
                    departCitysVo.setSubStationID(cursor.getInt(SubStationID));
                    departCitysVo.setPhone(cursor.getString(Phone));
                    departCitysVo.setLatitude(cursor.getDouble(Latitude));
                    departCitysVo.setLongitude(cursor.getDouble(Longitude));
                    // getColumnIndex gives -1 for an absent column, so setGeoLevel is only called
                    // when the table has a GeoLevel column.
                    if (GeoLevel != -1) departCitysVo.setGeoLevel(cursor.getInt(GeoLevel));
                    resultList.add(departCitysVo);
                }
                db.setTransactionSuccessful();
            }catch(SQLException e){
                // An SQLException ends the loop early; rows already added stay in the returned
                // list, but the transaction is not marked successful.
                LogUtil.j(this, e.toString());
            }finally{
                // The cursor is closed first, then the transaction is ended, and only then is the
                // database closed.
                if(cursor != null){
                    cursor.close();
                }
                db.endTransaction();
                db.close();
            }
            return resultList;
        }else{
            return resultList;
        }
    }

    /**
     * Returns the first row whose LabelId equals labelId, or null when the database cannot be
     * opened, no row matches, or an SQLException occurs; further matching rows are ignored.
     */
    public HomeFragmentDeptVo findCityByLabelId(int labelId){
        Cursor cursor=null;
        HomeFragmentDeptVo hfdv=null;
        LogUtil.k("开始查询----》"+labelId);
        SQLiteDatabase db = openDatabase();

        if(db!=null) {
            try {
                String sql = "select * from T_NEW_HOME_DEPT_CITY where LabelId = ?";
                // The label is bound as a string argument rather than built into the SQL, so
                // labelId 7 is passed as "7".
                cursor = db.rawQuery(sql, new String[]{""+String.valueOf(labelId)});
                // An empty result skips the mapping and leaves hfdv null, which is what callers
                // receive for an unknown label.
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        LogUtil.k("进入查询----》sql===" + sql);
                        int DepartCity = cursor.getColumnIndex("DepartCity");//出发城市ID
                        int ProvinceName = cursor.getColumnIndex("ProvinceName");//省名称-中文
                        int ProvinceEnName = cursor.getColumnIndex("ProvinceEnName");//省名称-英文
                        int CityName = cursor.getColumnIndex("CityName");//城市名称-中文
                        int CityEnName = cursor.getColumnIndex("CityEnName");//城市名称-英文
                        int Latitude = cursor.getColumnIndex("Latitude");//纬度
                        int Longitude = cursor.getColumnIndex("Longitude");//经度
                        int ERPCityId = cursor.getColumnIndex("ERPCityId");//ERP城市ID
                        int LabelId = cursor.getColumnIndex("LabelId");//标签ID
                        int SubStationID = cursor.getColumnIndex("SubStationID");//分站ID
                        int Phone = cursor.getColumnIndex("Phone");//电话
                        int GeoLevel=cursor.getColumnIndex("GeoLevel");//地理层级，可能不存在
                        hfdv=new HomeFragmentDeptVo();

                        hfdv.setDepartCity(cursor.getInt(DepartCity));
                        hfdv.setProvinceName(cursor.getString(ProvinceName));
                        hfdv.setProvinceEnName(cursor.getString(ProvinceEnName));
                        hfdv.setCityName(cursor.getString(CityName));
                        hfdv.setCityEnName(cursor.getString(CityEnName));
                        hfdv.setERPCityId(cursor.getInt(ERPCityId));
                        hfdv.setLabelId(cursor.getInt(LabelId));
                        hfdv.setSubStationID(cursor.getInt(SubStationID));
                        hfdv.setPhone(cursor.getString(Phone));
                        hfdv.setLatitude(cursor.getDouble(Latitude));
                        hfdv.setLongitude(cursor.getDouble(Longitude));
                        if (GeoLevel != -1) hfdv.setGeoLevel(cursor.getInt(GeoLevel));

                        LogUtil.k("查到城市----》" + cursor.getString(CityName));
                    }
                }

            } catch (SQLException e) {
                LogUtil.k("查询出错----》" + e.toString());
            } finally {
                // No transaction is opened in this method, so cleanup is only closing the cursor
                // and the database.
                if (cursor != null)
                    cursor.close();
                if (db != null)
                    db.close();
            }
        }

        return hfdv;
    }
}
