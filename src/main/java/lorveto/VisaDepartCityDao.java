/*
 * Reads departure cities from a SQLite table into value objects. getHotCities loads rows by their
 * isHot flag. getCityIndexList groups isHot 0 rows under single-letter entries and attaches
 * matching cities from getHotCities(0). Each public method opens its own connection, closes it in
 * finally, and on an exception prints the trace and returns the list it built so far.
 */
package lorveto;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import database.DatabaseHelper;

import com.cynerix.android.model.lorveto.VisaDepartCityListVo;
import com.cynerix.android.model.lorveto.VisaDepartCitySortVo;

import java.util.ArrayList;
import java.util.List;

public class VisaDepartCityDao
{
  /**
   * Passed to each new DatabaseHelper; no connection is kept between calls.
   */
  private Context context;
  private String tableName = "T_VISA_DEPARTCITY";
  
  public VisaDepartCityDao(Context context)
  {
    this.context = context;
  }
  
  /**
   * Opens a fresh writable connection on each call. Any exception yields null, which both public
   * methods turn into an empty list.
   */
  private SQLiteDatabase openDatabase()
  {
    DatabaseHelper helper = new DatabaseHelper(context);
    try
    {
      helper.prepareDatabase();
      return helper.getWritableDatabase();
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return null;
    }
  }
  
  /**
   * A linear scan that keeps input order. It calls equals on each city's ecityName, so every city
   * needs a non-null one.
   */
  private List filterByEcityName(String ecityName, List cities)
  {
    ArrayList result = new ArrayList();
    for (int i = 0; i < cities.size(); i++)
    {
      VisaDepartCitySortVo city = (VisaDepartCitySortVo)cities.get(i);
      if (city.getEcityName().equals(ecityName)) {
        result.add(city);
      }
    }
    return result;
  }
  
  /**
   * True only for a single letter A to Z; empty, null or longer values are skipped.
   */
  private boolean isIndexLetter(String letter)
  {
    return letter != null && letter.length() == 1 && "ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(letter) > -1;
  }
  
  public List getHotCities(int isHot)
  {
    ArrayList resultList = new ArrayList();
    SQLiteDatabase database = openDatabase();
    if (database != null) {
      try
      {
        // isHot is bound as an argument, and sorting by ecityname puts cities that share a letter
        // next to each other.
        Cursor cursor = database.rawQuery("select * from " + tableName + " where isHot = ? order by " + "ecityname", new String[] { String.valueOf(isHot) });
        // Stops on a null cursor, on zero rows, or once moveToNext passes the last row.
        while (cursor != null && cursor.getCount() > 0 && cursor.moveToNext())
        {
          VisaDepartCitySortVo visaDepartCityListVo = new VisaDepartCitySortVo();
          
          String cityName = cursor.getString(cursor.getColumnIndex("cityname"));
          int cityID = cursor.getInt(cursor.getColumnIndex("cityid"));
          String url = cursor.getString(cursor.getColumnIndex("url"));
          String phone = cursor.getString(cursor.getColumnIndex("phone"));
          int orderNum = cursor.getInt(cursor.getColumnIndex("ordernum"));
          String eCityName = cursor.getString(cursor.getColumnIndex("ecityname"));
          String groupWord = cursor.getString(cursor.getColumnIndex("groupword"));
          String cityNamePY = cursor.getString(cursor.getColumnIndex("citynamepy"));
          String cityCode = cursor.getString(cursor.getColumnIndex("citycode"));
          int channelID = cursor.getInt(cursor.getColumnIndex("channelid"));
          
          visaDepartCityListVo.setCityName(cityName);
          visaDepartCityListVo.setCityID(cityID);
          visaDepartCityListVo.setUrl(url);
          visaDepartCityListVo.setPhone(phone);
          visaDepartCityListVo.setOrderNum(orderNum);
          visaDepartCityListVo.setEcityName(eCityName);
          visaDepartCityListVo.setGroupWord(groupWord);
          visaDepartCityListVo.setCityNamePY(cityNamePY);
          visaDepartCityListVo.setCityCode(cityCode);
          visaDepartCityListVo.setChannelID(channelID);
          
          resultList.add(visaDepartCityListVo);
        }
        if (cursor != null) {
          cursor.close();
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      finally
      {
        // Runs whether or not the query threw, so the connection is released on every path past
        // the null check.
        if (database != null) {
          database.close();
        }
      }
    }
    return resultList;
  }
  
  public List getCityIndexList()
  {
    ArrayList resultList = new ArrayList();
    SQLiteDatabase database = openDatabase();
    if (database != null) {
      Cursor cursor = null;
      try
      {
        // Loaded first, on a second connection that getHotCities opens and closes itself, while
        // this method's connection stays open.
        List hotCityList = getHotCities(0);
        // One row per distinct ecityname, with num holding how many isHot 0 rows share it.
        cursor = database.rawQuery("Select ecityname,count(1) as num From " + tableName + " where isHot=0 group by " + "ecityname", null);
        while (cursor != null && cursor.getCount() > 0 && cursor.moveToNext())
        {
          String index = cursor.getString(cursor.getColumnIndex("ecityname"));
          // Grouping gives each ecityname once and only A to Z pass, so there are at most 26
          // entries.
          if (isIndexLetter(index))
          {
            int num = cursor.getColumnIndex("num");
            int rowNum = cursor.getInt(num);
            VisaDepartCityListVo visaDepartVo = new VisaDepartCityListVo();
            visaDepartVo.setIndex(index);
            visaDepartVo.setRowNum(rowNum);
            // Example: three isHot 0 rows with ecityname B give rowNum 3 and those three cities,
            // in name order.
            List list = filterByEcityName(index, hotCityList);
            visaDepartVo.setDepartcitys(list);
            
            resultList.add(visaDepartVo);
          }
        }
        if (cursor != null) {
          cursor.close();
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      finally
      {
        // Handles an exception thrown mid-loop that skipped the close above; the isClosed check
        // avoids closing twice.
        if (cursor != null && !cursor.isClosed()) {
          cursor.close();
        }
        if (database != null) {
          database.close();
        }
      }
    }
    return resultList;
  }
}
