/*
 * Stores destination rows in the SQLite table T_DESTINATION and reads them back by theme and
 * departure city. Each method gets a database from getDataBase, which calls createDataBase and
 * then getWritableDatabase on a new DataBaseHelper, and the method closes that handle when done.
 * deleteAll empties the table, or creates it when it does not exist yet, so it also serves as
 * table setup before save. The three list-returning queries never return null: a missing database
 * or a failed query gives an empty or partly filled list.
 */
package com.cynerix.android.dao.imp;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.cynerix.android.dao.IDao;
import com.cynerix.android.model.ContentVo;
import com.cynerix.android.model.DestinationTheme;

import java.util.ArrayList;
import java.util.List;

public class DestinationDaoImp implements IDao<ContentVo> {
    private Context context;
    /**
     * Every statement here uses this field, except the CREATE statement in deleteAll, which spells
     * the name out. Keep the two in step.
     */
    private String tabName = "T_DESTINATION";

    public DestinationDaoImp(Context context) {
        this.context = context;
    }

    @Override
    public void save(ContentVo object) {
        SQLiteDatabase sqLiteDatabase = getDataBase();
        if (sqLiteDatabase != null) {
            try {
                String sql = "insert into "
                        + tabName
                        + "(cityname, enname, imgurl, jumpurl, themename, themeid, themeimage,deptcityid)"
                        + " values " +
                        "(?, ?, ?, ?, ?, ?, ?, ?)";
                sqLiteDatabase.execSQL(sql, new Object[]{
                        object.getCityName(),
                        object.getEnName(),
                        object.getImageUrl(),
                        object.getJumpUrl(),
                        object.getThemeName(),
                        object.getThemeId(),
                        object.getThemeImage(),
                        object.getDepartcityId()});
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                if (sqLiteDatabase != null) {
                    sqLiteDatabase.close();
                }
            }
        }
    }

    @Override
    public void modify(ContentVo object) {

    }

    @Override
    public void delete(ContentVo object) {

    }

    @Override
    public ContentVo query(int id) {
        return null;
    }

    @Override
    public List<ContentVo> findBySQL(String sql) {
        return null;
    }

    @Override
    public List<ContentVo> getAll() {
        return null;
    }

    @Override
    public void deleteAll() {
        // tabIsExist, called below, opens and closes a database handle of its own through
        // getDataBase, separate from this one.
        SQLiteDatabase sqLiteDatabase = getDataBase();
        if (sqLiteDatabase != null) {
            try {
                if (tabIsExist(tabName)) {
                    String sql = "delete from " + tabName;
                    sqLiteDatabase.execSQL(sql);
                } else {
                    // Creates an autoincrement id plus the eight columns that save inserts. Either
                    // branch leaves the table present and empty.
                    sqLiteDatabase.execSQL("CREATE TABLE T_DESTINATION(" +
                            "id integer PRIMARY KEY AUTOINCREMENT," +
                            "cityname varchar(20), " +
                            "enname varchar(20)," +
                            "imgurl varchar(500)," +
                            "jumpurl varchar(500)," +
                            "themename varchar(20)," +
                            "themeid integer," +
                            "themeimage varchar(500)," +
                            "deptcityid integer" +
                            ")");
                }
            } catch (SQLException e) {
                e.printStackTrace();
            } finally {
                sqLiteDatabase.close();
            }
        }
    }

    /**
     * Counts sqlite_master entries of type table with the trimmed name and returns true only when
     * the count is above zero. A null name returns false at once. Any other failure is swallowed
     * and reported as false, including the NullPointerException from rawQuery when getDataBase
     * returns null.
     */
    public boolean tabIsExist(String tabName) {
        boolean result = false;
        if (tabName == null) {
            return false;
        }
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = getDataBase();
            String sql = "select count(*) as c from sqlite_master where type ='table' and name =? ";
            cursor = db.rawQuery(sql, new String[]{tabName.trim()});
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    result = true;
                }
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return result;
    }

    /**
     * Returns null when createDataBase or opening the database throws. Callers check for null,
     * except tabIsExist, which relies on its catch instead.
     */
    private SQLiteDatabase getDataBase() {
        SQLiteDatabase dicData = null;
        DataBaseHelper myDbHelper = new DataBaseHelper(context);
        try {
            myDbHelper.createDataBase();
            dicData = myDbHelper.getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dicData;
    }

    /**
     * 获得某一出发城市下的主题列表
     *
     * @param departcityId 出发城市id
     */
    public List<DestinationTheme> getThemeList(int departcityId) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        List<DestinationTheme> list = new ArrayList<DestinationTheme>();
        try {
            db = getDataBase();
            if (db != null) {
                cursor = db.query(true, tabName,
                        new String[]{"themename", "themeimage"}, "deptcityid=?",
                        new String[]{String.valueOf(departcityId)}, null, null,
                        "themeid", null);
                while (cursor.moveToNext()) {
                    DestinationTheme destinationTheme = new DestinationTheme();
                    destinationTheme.setThemeName(cursor.getString(0));
                    destinationTheme.setThemeImage(cursor.getString(1));
                    list.add(destinationTheme);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return list;
    }

    /**
     * 获得某一主题下的所有目的地
     */
    public List<ContentVo> getContentVo(String themeName) {
        SQLiteDatabase db = null;
        Cursor cursor = null;
        List<ContentVo> list = new ArrayList<ContentVo>();
        try {
            db = getDataBase();
            if (db != null) {
                cursor = db.query(tabName,
                        new String[]{"cityname", "enname", "imgurl", "jumpurl"},
                        "themename=?", new String[]{themeName}, null, null, null);
                while (cursor.moveToNext()) {
                    ContentVo contentVo = new ContentVo();
                    contentVo.setCityName(cursor.getString(0));
                    contentVo.setEnName(cursor.getString(1));
                    contentVo.setImageUrl(cursor.getString(2));
                    contentVo.setJumpUrl(cursor.getInt(3));
                    list.add(contentVo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return list;
    }

    /**
     * Builds the theme tree for one departure city. It first runs the same distinct theme query as
     * getThemeList, then queries each theme's destinations. Column positions are looked up by
     * name, not by fixed index.
     */
    public List<DestinationTheme> getAllDestinationByDepartCity(int departcityId) {
        SQLiteDatabase db = getDataBase();
        Cursor cursor = null;
        Cursor cursor2 = null;
        List<DestinationTheme> themeList = new ArrayList<DestinationTheme>();
        if (db != null) {
            try {
                cursor = db.query(true, tabName,
                        new String[]{
                                "themename",
                                "themeimage"
                        },
                        "deptcityid=?",
                        new String[]{String.valueOf(departcityId)},
                        null,
                        null,
                        "themeid",
                        null);
                while (cursor.moveToNext()) {
                    int themeName = cursor.getColumnIndex("themename");
                    int themeImage = cursor.getColumnIndex("themeimage");
                    DestinationTheme destinationTheme = new DestinationTheme();
                    destinationTheme.setThemeName(cursor.getString(themeName));
                    destinationTheme.setThemeImage(cursor.getString(themeImage));
                    for (int i = 0; i < cursor.getCount(); i++) {
                        // cursor2 is reused for each query, so the previous cursor is closed
                        // before a new one replaces it, and the finally block closes the last one.
                        if (cursor2 != null) {
                            cursor2.close();
                        }
                        // Filtering on both theme name and departure city keeps out destinations
                        // of a same-named theme under another city, unlike getContentVo.
                        cursor2 = db.query(tabName,
                                new String[]{"cityname", "enname", "imgurl", "jumpurl"},
                                "themename=? and deptcityid=?",
                                new String[]{cursor.getString(themeName), String.valueOf(departcityId)},
                                null,
                                null,
                                null);
                        List<ContentVo> contentVos = new ArrayList<ContentVo>();
                        while (cursor2.moveToNext()) {
                            int cityName = cursor2.getColumnIndex("cityname");
                            int enName = cursor2.getColumnIndex("enname");
                            int imageUrl = cursor2.getColumnIndex("imgurl");
                            int jumpUrl = cursor2.getColumnIndex("jumpurl");
                            ContentVo contentVo = new ContentVo();
                            contentVo.setCityName(cursor2.getString(cityName));
                            contentVo.setEnName(cursor2.getString(enName));
                            contentVo.setImageUrl(cursor2.getString(imageUrl));
                            contentVo.setJumpUrl(cursor2.getInt(jumpUrl));
                            contentVos.add(contentVo);
                        }
                        destinationTheme.setList(contentVos);
                    }
                    themeList.add(destinationTheme);
                }
            } catch (Exception e) {
                // A failure stops the walk, and themes already added are still returned.
                e.printStackTrace();
            } finally {
                if (cursor2 != null) {
                    cursor2.close();
                }
                if (cursor != null) {
                    cursor.close();
                }
                // The database was opened once for the whole walk and is closed only after both
                // cursors.
                db.close();
            }
        }
        return themeList;
    }

}
