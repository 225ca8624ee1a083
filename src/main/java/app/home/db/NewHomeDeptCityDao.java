/*
 * Rewrites the new home departure-city table from a list of HomeFragmentDeptVo inside one
 * transaction. replaceAll first asks hasTable, which opens and closes its own connection. It then
 * uses its own connection to add a GeoLevel column if missing, delete every row and insert the
 * list. The table is never created here, so nothing is written when it is absent.
 */
package app.home.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import database.DatabaseHelper;

import com.cynerix.android.model.home.HomeFragmentDeptVo;

import java.util.List;

/**
 * @功能 HomeFragmentDeptVo的数据库操作类
 */
public class NewHomeDeptCityDao {

    private Context context;

    private String deptCityTable = "T_NEW_HOME_DEPT_CITY";

    public NewHomeDeptCityDao(Context context) {
        this.context = context;
    }

    private SQLiteDatabase openDatabase() {
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        SQLiteDatabase database = null;
        try {
            dbHelper.prepareDatabase();
            database = dbHelper.getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return database;
    }

    /**
     * 用给定的城市列表替换出发城市表的全部内容，缺少GeoLevel列时先补上
     * @param cities HomeFragmentDeptVo list
     *
     */
    public void replaceAll(List cities) {

        SQLiteDatabase sqliteDatabase = openDatabase();
        if (hasTable(deptCityTable) && sqliteDatabase != null) {
            if(cities != null) {
                // The delete and the inserts share this transaction. If any statement throws,
                // setTransactionSuccessful is skipped, endTransaction rolls back, and the old rows
                // stay.
                sqliteDatabase.beginTransaction();
                Cursor cursor = null;
                try {
                    // LIMIT 0 returns no rows but still exposes the column names, which is how the
                    // presence of GeoLevel is checked.
                    cursor = sqliteDatabase.rawQuery("SELECT * FROM " + deptCityTable + " LIMIT 0", null);
                    if ((cursor == null || cursor.getColumnIndex("GeoLevel") == -1)) {
                        // The column is added before the insert because the insert names GeoLevel
                        // and would fail on an older table without it.
                        sqliteDatabase.execSQL("ALTER TABLE " + deptCityTable + " ADD COLUMN GeoLevel integer;");
                    }

                    sqliteDatabase.execSQL("DELETE FROM " + deptCityTable);
                    // Because the table was just emptied, replace only matters when two list items
                    // clash on a unique constraint of the table; in that case the later item wins.
                    String sql = "insert or replace into " + deptCityTable + " (DepartCity,ProvinceName,ProvinceEnName,CityName,CityEnName,Latitude,Longitude,ERPCityId,LabelId,SubStationID,Phone,GeoLevel) values (?,?,?,?,?,?,?,?,?,?,?,?)";
                    for(int i = 0;i < cities.size();i++) {
                        HomeFragmentDeptVo vo = (HomeFragmentDeptVo) cities.get(i);
                        // Both the ERPCityId and SubStationID columns receive vo.getERPCityId().
                        // Each element must be a HomeFragmentDeptVo, or the cast throws.
                        sqliteDatabase.execSQL(sql, new Object[]{vo.getDepartCity(), vo.getProvinceName(), vo.getProvinceEnName(), vo.getCityName()
                                , vo.getCityEnName(), vo.getLatitude(), vo.getLongitude(), vo.getERPCityId(), vo.getLabelId(), vo.getERPCityId(), vo.getPhone()
                                ,vo.getGeoLevel()
                        });
                    }
                    sqliteDatabase.setTransactionSuccessful();
                } catch (SQLException e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                    sqliteDatabase.endTransaction();
                    sqliteDatabase.close();
                }
            } else {
                // A null list leaves the table untouched, while an empty list clears it.
                sqliteDatabase.close();
            }
        } else if (sqliteDatabase != null) {
            sqliteDatabase.close();
        }
    }

    /**
     * Looks up the trimmed name among sqlite_master tables on a separate connection. A failed
     * query reports false.
     */
    public boolean hasTable(String tableName) {
        SQLiteDatabase sqliteDatabase = openDatabase();
        boolean hasTable = false;
        if (tableName == null) {
            return false;
        } else if (sqliteDatabase != null) {
            try {
                String sql = "select count(*) as c from sqlite_master where type " +
                        "='table' and name = ?";
                Cursor cursor = sqliteDatabase.rawQuery(sql, new String[] { tableName.trim() });
                while (cursor.moveToNext()) {
                    int count = cursor.getInt(0);
                    if (count > 0) {
                        hasTable = true;
                    }
                }
                cursor.close();
            } catch (Exception e) {
                // 查询失败时按表不存在处理
            } finally {
                if (sqliteDatabase != null) {
                    sqliteDatabase.close();
                }
            }
        }
        return hasTable;
    }
}
