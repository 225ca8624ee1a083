/*
 * Reads visa departure cities from one local SQLite table and groups them by the letter stored in
 * their ecityname column. queryCitysByIsHot maps the rows with a given isHot value into sort
 * objects. queryDepartCityLetter first loads all isHot 0 cities through that method, then runs a
 * grouped count query and attaches the matching cities to each letter group. Each public method
 * gets its own database handle from getDataBase and closes it in finally. On any failure it prints
 * the error and returns whatever list it has built, which may be empty.
 */
package com.cynerix.android.dao.imp.lorveto;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cynerix.android.dao.imp.DataBaseHelper;
import com.cynerix.android.model.lorveto.VisaDepartCityListVo;
import com.cynerix.android.model.lorveto.VisaDepartCitySortVo;

import java.util.ArrayList;
import java.util.List;

public class DBVisaDepartCityHelper {


    /**
     * Both queries read from this table name, which is concatenated into the SQL.
     */
    private String tab_name = "T_VISA_DEPARTCITY";

    private Context context;

    public DBVisaDepartCityHelper(Context context) {
        this.context = context;
    }

    /**
     * Builds a new DataBaseHelper on every call and runs createDataBase before
     * getWritableDatabase. Any exception is printed and null is returned, so each caller checks
     * for null and then returns an empty list.
     */
    private SQLiteDatabase getDataBase() {
        DataBaseHelper helper = new DataBaseHelper(this.context);
        try {
            helper.createDataBase();
            return helper.getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Linear scan that keeps, in their input order, the cities whose ecityName equals letter
     * exactly; the check is case-sensitive. The loop has no condition and ends only through the
     * return once i reaches the size, so an empty input gives an empty result.
     */
    private List<VisaDepartCitySortVo> getDeparCityByLetter(String letter, List<VisaDepartCitySortVo> cities) {
        List<VisaDepartCitySortVo> result = new ArrayList<VisaDepartCitySortVo>();
        for (int i = 0; ; i++) {
            if (i >= cities.size())
                return result;
            VisaDepartCitySortVo city = cities.get(i);
            if (city.getEcityName().equals(letter))
                result.add(city);
        }
    }


    /**
     * Only a single letter A to Z passes; empty, null or longer values are skipped.
     */
    private boolean isLetter(String value) {
        // A one-character string is passed to indexOf, so this is a membership test: "C" is found
        // at 2, while lowercase "c" gives -1.
        return value != null && value.length() == 1 && "ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(value) > -1;
    }

    /**
     * Binds isHot as a string parameter and sorts by ecityname, so cities with the same letter sit
     * next to each other. Each row copies ten columns into a new VitaDepartCitySortVo;
     * getColumnIndex is looked up by name, so the column order in the table does not matter. If an
     * exception occurs, the rows read so far are still returned.
     */
    public List<VisaDepartCitySortVo> queryCitysByIsHot(int isHot) {
        SQLiteDatabase dataBase = getDataBase();
        List<VisaDepartCitySortVo> result = new ArrayList<VisaDepartCitySortVo>();
        if (dataBase != null)
            try {
                Cursor cursor = dataBase.rawQuery("select * from " + this.tab_name + " where isHot = ? order by ecityname", new String[]{String.valueOf(isHot)});
                // The getCount check ends the loop at once on an empty cursor; moveToNext steps
                // forward from the position before the first row.
                while ((cursor != null) && (cursor.getCount() > 0) && (cursor.moveToNext())) {
                    VisaDepartCitySortVo city = new VisaDepartCitySortVo();
                    String cityName = cursor.getString(cursor.getColumnIndex("cityname"));
                    int cityId = cursor.getInt(cursor.getColumnIndex("cityid"));
                    String url = cursor.getString(cursor.getColumnIndex("url"));
                    String phone = cursor.getString(cursor.getColumnIndex("phone"));
                    int orderNum = cursor.getInt(cursor.getColumnIndex("ordernum"));
                    String ecityName = cursor.getString(cursor.getColumnIndex("ecityname"));
                    String groupWord = cursor.getString(cursor.getColumnIndex("groupword"));
                    String cityNamePY = cursor.getString(cursor.getColumnIndex("citynamepy"));
                    String cityCode = cursor.getString(cursor.getColumnIndex("citycode"));
                    int channelId = cursor.getInt(cursor.getColumnIndex("channelid"));
                    city.setCityName(cityName);
                    city.setCityID(cityId);
                    city.setUrl(url);
                    city.setPhone(phone);
                    city.setOrderNum(orderNum);
                    city.setEcityName(ecityName);
                    city.setGroupWord(groupWord);
                    city.setCityNamePY(cityNamePY);
                    city.setCityCode(cityCode);
                    city.setChannelID(channelId);
                    result.add(city);
                }
                if (cursor != null)
                    cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The handle is closed after every call, so each query opens a fresh one.
                if (dataBase != null)
                    dataBase.close();
            }
        return result;
    }

    /**
     * Returns one list entry per group whose ecityname is a single letter from A to Z. Example:
     * isHot 0 rows with ecityname B, B, C and # give B with num 2 and two cities, and C with num 1
     * and one city; # is dropped.
     */
    public List<VisaDepartCityListVo> queryDepartCityLetter() {
        SQLiteDatabase dataBase = getDataBase();
        List<VisaDepartCityListVo> result = new ArrayList<VisaDepartCityListVo>();
        if (dataBase != null) {
            Cursor cursor = null;
            try {
                // The non-hot cities are loaded once, before the grouped query, so each letter is
                // filtered in memory rather than queried again. This call opens and closes its own
                // handle through getDataBase while dataBase is still open here.
                List<VisaDepartCitySortVo> citysByIsHot = queryCitysByIsHot(0);
                // num counts the isHot 0 rows of the group, as the attached city list holds.
                cursor = dataBase.rawQuery("Select " + "ecityname" + ",count(1) as num From " + this.tab_name + " where isHot=0 group by ecityname", null);
                while ((cursor != null) && (cursor.getCount() > 0) && (cursor.moveToNext())) {
                    String letter = cursor.getString(cursor.getColumnIndex("ecityname"));
                    // Groups named by a digit, a symbol, lowercase text, more than one character
                    // or null are skipped.
                    if (isLetter(letter)) {
                        int numIndex = cursor.getColumnIndex("num");
                        int rowNum = cursor.getInt(numIndex);
                        VisaDepartCityListVo listVo = new VisaDepartCityListVo();
                        listVo.setIndex(letter);
                        listVo.setRowNum(rowNum);
                        listVo.setDepartcitys(getDeparCityByLetter(letter, citysByIsHot));
                        result.add(listVo);
                    }
                }
                if (cursor != null)
                    cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Catches the case where an exception skipped the close above; the isClosed check
                // avoids closing twice.
                if (cursor != null && !cursor.isClosed())
                    cursor.close();
                if (dataBase != null)
                    dataBase.close();
            }
        }
        return result;
    }
}
