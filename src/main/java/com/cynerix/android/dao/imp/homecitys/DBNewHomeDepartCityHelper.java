/*
 * Replaces the whole content of T_NEW_HOME_DEPT_CITY with a new list of departure cities in one
 * transaction, first adding a GeoLevel column if the table lacks it. save never creates the table.
 * When tabIsExist reports it missing, save only closes the handle it opened. Each method opens its
 * own handle through getDataBase, which returns null if the helper throws.
 */
package com.cynerix.android.dao.imp.homecitys;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.cynerix.android.dao.imp.DataBaseHelper;
import com.cynerix.android.model.home.HomeFragmentDeptVo;

import java.util.List;

public class DBNewHomeDepartCityHelper {

    private String tab_name = "T_NEW_HOME_DEPT_CITY";
    private Context context;

    public DBNewHomeDepartCityHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns null if createDataBase or getWritableDatabase throws; the caller must close the
     * handle it gets.
     */
    private SQLiteDatabase getDataBase() {
        DataBaseHelper dataBaseHelper = new DataBaseHelper(context);
        SQLiteDatabase mDataBase = null;
        try {
            dataBaseHelper.createDataBase();
            mDataBase = dataBaseHelper.getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDataBase;
    }

    public void save(List<HomeFragmentDeptVo> citys) {
        SQLiteDatabase mDataBase = getDataBase();
        // tabIsExist runs on its own handle and closes it before this method's handle is used. All
        // three conditions must hold, or nothing is written.
        if (tabIsExist(tab_name)&&mDataBase!=null&&citys!=null) {
            // The ALTER, DELETE and inserts are committed together only if
            // setTransactionSuccessful is reached. An SQLException before that rolls all of them
            // back and leaves the old rows in place.
            mDataBase.beginTransaction();
            Cursor cursor = null;
            try {
                //如果GeoLevel列不存在则增加该列
                StringBuilder sql = new StringBuilder();
                // LIMIT 0 returns no rows, but the cursor still carries the column names used to
                // detect GeoLevel.
                sql.append("SELECT * FROM ").append(tab_name).append(" LIMIT 0");
                cursor= mDataBase.rawQuery(sql.toString(), null);
                if (cursor==null||cursor.getColumnIndex("GeoLevel")==-1){
                	// 只支持新增一列
                    sql = new StringBuilder();
                    sql.append("ALTER TABLE ").append(tab_name).append(" ADD COLUMN GeoLevel").append(" integer;");
                    mDataBase.execSQL(sql.toString());
					}	
                //清空数据，重新插入
                sql = new StringBuilder();
                sql.append("DELETE FROM ").append(tab_name);
                mDataBase.execSQL(sql.toString());
                //插入数据
                sql = new StringBuilder();
                // "insert or replace" is used, and ERPCityId is bound twice, once for the
                // ERPCityId column and once for SubStationID.
                sql.append("insert or replace into ").append(tab_name).
                        append(" (DepartCity,ProvinceName,ProvinceEnName,CityName,CityEnName,Latitude,Longitude,ERPCityId,LabelId,SubStationID,Phone,GeoLevel) " +
                                "values (?,?,?,?,?,?,?,?,?,?,?,?)");
                for (int index = 0; index < citys.size(); index++) {
                    HomeFragmentDeptVo city = citys.get(index);
                    mDataBase.execSQL(sql.toString(), new Object[]{city.getDepartCity(),city.getProvinceName(),city.getProvinceEnName(),
                            city.getCityName(),city.getCityEnName(),city.getLatitude(),city.getLongitude(),city.getERPCityId(),
                            city.getLabelId(),city.getERPCityId(),city.getPhone(),city.getGeoLevel()});
                }
                mDataBase.setTransactionSuccessful();
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                if (cursor!=null&&!cursor.isClosed()){
                    cursor.close();
                }
                // endTransaction has to run before close; putting it in finally covers both the
                // committed and the rolled-back paths.
                mDataBase.endTransaction();
                mDataBase.close();
            }
        } else if (mDataBase != null) {
            mDataBase.close();
        }
    }

    /**
     * Returns true only when sqlite_master lists a table with the trimmed name. It returns false
     * for null, when no handle can be opened, or when the query fails.
     */
    public boolean tabIsExist(String tabname) {
        SQLiteDatabase mDataBase = getDataBase();
        boolean result = false;
        if (tabname == null) {
            return false;
        }
        if (mDataBase != null) {
            try {
                StringBuilder sql = new StringBuilder();
                sql.append("select count(*) as c from sqlite_master where type ='table' and name = ?");
                Cursor cursor = mDataBase.rawQuery(sql.toString(), new String[]{tabname.trim()});
                if (cursor.moveToNext()) {
                    int count = cursor.getInt(0);
                    if (count > 0) {
                        result = true;
                    }
                }
                cursor.close();
            } catch (Exception e) {

            } finally {
                if (mDataBase != null) {
                    mDataBase.close();
                }
            }
        }
        return result;
    }
}
