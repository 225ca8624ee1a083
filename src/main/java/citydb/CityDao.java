/*
 * Loads cities from a bundled SQLite table and groups them under alphabetical index letters.
 * getCityIndexList first reads every city through getAllCities, then runs a grouped count query.
 * For each letter that passes isIndexLetter, it attaches the matching cities found by
 * filterCitiesByLetter. openDatabase prepares and opens the database, returning null on failure.
 * Query errors are printed, not thrown, so callers get an empty or partly filled list.
 */
package citydb;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import database.DatabaseHelper;

import com.cynerix.android.model.home.HomeDepartCityListVo;
import com.cynerix.android.model.home.HomeDepartCitySortVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads cities from the T_OBLERIA_CITY table; every public call opens and then closes its own
 * database.
 */
public class CityDao {
    /**
     * Joined straight into the SQL text rather than bound as an argument.
     */
    private String tableName = "T_OBLERIA_CITY";
    private Context context;

    public CityDao(Context context) {
        this.context = context;
    }

    /**
     * Returns null when preparing or opening throws, so every caller checks for null before
     * querying; the caller owns the returned database and must close it.
     */
    private SQLiteDatabase openDatabase() {
        DatabaseHelper dbHelper = new DatabaseHelper(this.context);
        try {
            dbHelper.prepareDatabase();
            return dbHelper.getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Linear scan that keeps input order and compares with equals, so matching is case-sensitive.
     * Example: letter "B" over cities sorted A, B, B returns the two B cities. A city whose sort
     * letter is null throws NullPointerException, which getCityIndexList catches.
     */
    private List filterCitiesByLetter(String firstLetter, List cities) {
        List filteredCities = new ArrayList();

        for (int i = 0; i < cities.size(); i++) {
            HomeDepartCitySortVo c = (HomeDepartCitySortVo) cities.get(i);
            if (c.getSortLetters().equals(firstLetter)) {
                filteredCities.add(c);
            }
        }
        return filteredCities;
    }

    /**
     * Only single uppercase Latin letters count as index letters; empty, null or longer values
     * are skipped.
     */
    private boolean isIndexLetter(String l) {
        String idx = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        // The length check is needed because indexOf searches for a substring and would otherwise
        // accept a run such as "AB".
        return l != null && l.length() == 1 && idx.indexOf(l) > -1;
    }

    /**
     * Example: rows with firstletter A, A, B and "#" give two entries, A with rowNum 2 and B with
     * rowNum 1, while "#" is dropped. rowNum comes from the count query and departcitys from the
     * earlier full read of the same table.
     */
    public List getCityIndexList() {
        SQLiteDatabase cityDB = this.openDatabase();
        List list = new ArrayList();
        if (cityDB != null) {
            Cursor cursor = null;
            try {
                // Read before the grouped query; getAllCities opens and closes a database of its
                // own, separate from cityDB.
                List cities = this.getAllCities();
                String sql = "Select firstletter,count(1) as num From " + this.tableName + " group by firstletter";
                cursor = cityDB.rawQuery(sql, null);

                // A null cursor or an empty result ends the loop before moveToNext is tried.
                while (cursor != null && cursor.getCount() > 0 && cursor.moveToNext()) {
                    String letter = cursor.getString(cursor.getColumnIndex("firstletter"));
                    if (this.isIndexLetter(letter)) {
                        int colIndex = cursor.getColumnIndex("num");
                        int rows = cursor.getInt(colIndex);
                        HomeDepartCityListVo cityListVo = new HomeDepartCityListVo();
                        cityListVo.setIndex(letter);
                        cityListVo.setRowNum(rows);
                        cityListVo.setDepartcitys(this.filterCitiesByLetter(letter, cities));
                        list.add(cityListVo);
                    }
                }

                // The cursor is closed in finally, so it is released after an exception as well as
                // the database.
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (cityDB != null) {
                    cityDB.close();
                }

            }
        }

        return list;
    }

    public List getAllCities() {
        SQLiteDatabase cityDB = this.openDatabase();
        List cityList = new ArrayList();
        if (cityDB != null) {
            Cursor cursor = null;
            try {
                // Relies on the columns cityname, cityid and firstletter. getColumnIndex gives -1
                // for a missing one, and the read then fails inside the try, leaving only the rows
                // mapped so far.
                String sql = "select * from "+this.tableName;
                cursor = cityDB.rawQuery(sql, new String[0]);

                while (cursor != null && cursor.getCount() > 0 && cursor.moveToNext()) {
                    HomeDepartCitySortVo c = new HomeDepartCitySortVo();
                    String cityName = cursor.getString(cursor.getColumnIndex("cityname"));
                    int cityId = cursor.getInt(cursor.getColumnIndex("cityid"));
                    String firstLetter = cursor.getString(cursor.getColumnIndex("firstletter"));
                    c.setCityName(cityName);
                    c.setCityId(cityId);
                    c.setSortLetters(firstLetter);
                    cityList.add(c);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (cityDB != null) {
                    cityDB.close();
                }

            }
        }

        return cityList;
    }
}
