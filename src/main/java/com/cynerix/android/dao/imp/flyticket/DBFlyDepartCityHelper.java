/*
 * Reads flight departure cities from four SQLite tables and keeps a history of chosen cities,
 * copying each row's columns onto a FlyDepartCitySortVo. Public methods get a database from
 * getDataBase, run their SQL and close the handle in a finally block. Exceptions are printed, not
 * thrown, so callers get an empty list or an unfilled object when the database can't be opened or
 * a query fails. queryDepartCityLetter builds its letter groups from queryCitysByIsHot and
 * getDeparCityByLetter. saveHistory calls tabIsExist and queryHistoryCitys, and each of these
 * nested calls opens and closes a database of its own while the caller's handle is still open.
 */
package com.cynerix.android.dao.imp.flyticket;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.cynerix.android.dao.imp.DataBaseHelper;
import com.cynerix.android.model.flyticket.FlyDepartCityListVo;
import com.cynerix.android.model.flyticket.FlyDepartCitySortVo;

import java.util.ArrayList;
import java.util.List;

public class DBFlyDepartCityHelper {

	/**
	 * Kept only to build a new DataBaseHelper on every getDataBase call.
	 */
	private Context context;
	/**
	 * Table read when isInter is false, and by the code lookup and the name match:
	 * queryCitysByCityCode tries it before the isInter table.
	 */
	private String tab_name = "T_FLY_DEPARTCITY";
	/**
	 * History table, which saveHistory creates on first use with an AUTOINCREMENT id;
	 * queryHistoryCitys sorts on that id to get the newest rows first.
	 */
	private String history_name = "T_FLY_HISTORY_DEPARTCITY";
	/**
	 * Fallback table for queryCitysByCityCode, and the table searched when queryCitysBySearch gets
	 * isInter=true; that search also reads its cityenname and countrycnname columns.
	 */
	private String inter_all_tab_name="T_FLY_INTERALL_DEPARTCITY";
	/**
	 * Used in place of tab_name by queryDepartCityLetter and queryCitysByIsHot when isInter is
	 * true, so the letter counts and the city lists attached to them come from the same table.
	 */
	private String inter_hot_tab_name="T_FLY_INTERHOT_DEPARTCITY";
	public DBFlyDepartCityHelper(Context context) {
		this.context = context;
	}

	/**
	 * Builds a new DataBaseHelper on each call and runs createDataBase before getWritableDatabase.
	 * Any exception is printed and null is returned, which every caller checks before querying.
	 * The caller is responsible for closing the handle it gets.
	 */
	private SQLiteDatabase getDataBase() {

		DataBaseHelper dataBaseHelper = new DataBaseHelper(context);
		SQLiteDatabase database = null;
		try {
			dataBaseHelper.createDataBase();
			database = dataBaseHelper.getWritableDatabase();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return database;
	}
	
	
	/**
	 * Keeps the cities whose ecityname equals the letter, in list order. With cities ordered A, B,
	 * B, C and letter "B", it returns the two B cities. It returns a new empty list when none
	 * match.
	 */
	private List<FlyDepartCitySortVo> getDeparCityByLetter(String letter,List<FlyDepartCitySortVo> hotCitys){
		List<FlyDepartCitySortVo> rs = new ArrayList<FlyDepartCitySortVo>();
		for(int i=0;i<hotCitys.size();i++){
			FlyDepartCitySortVo vo = hotCitys.get(i);
			if(vo.getEcityName().equals(letter))
				rs.add(vo);
		}
		return rs;
	}
	
	/**
	 * Only a single upper-case letter passes, so "A" passes, while "a", "#", "AB", "" and null
	 * fail.
	 */
	private boolean isLetter(String letter) {   
		String str = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";   
	    // indexOf on a one-character string gives its place in the alphabet, e.g. "C" gives 2.
	    // Without the length check, "AB" would pass as a substring found at 0.
	    int index = (letter != null && letter.length() == 1) ? str.indexOf(letter) : -1;   
	    if(index==-1)   
	        return false;   
	    else  
	        return true; 
	}

	/**
	 * 按城市代码查询城市，国内表中没有时再查国际表
	 * @param cityCode 城市代码
	 */
	public FlyDepartCitySortVo queryCitysByCityCode(String cityCode) {

		SQLiteDatabase database = this.getDataBase();
		// Created up front so the method never returns null. If no table has the code, or the
		// database can't be opened, the caller gets an object whose fields were never set.
		FlyDepartCitySortVo vo = new FlyDepartCitySortVo();
		if (database != null) {
			try{
			   // Only the first matching isHot=0 row is used. String.valueOf turns a null code
			   // into the text "null", which is then matched literally.
			   Cursor cursor = database.rawQuery("select * from "+tab_name+" where isHot=0 and citycode = ? ",new String[]{String.valueOf(cityCode)});
				if (cursor != null && cursor.getCount() > 0 && cursor.moveToNext()) {
					String cityname = cursor.getString(cursor.getColumnIndex("cityname"));
					int cityId = cursor.getInt(cursor.getColumnIndex("cityid"));
					String url = cursor.getString(cursor.getColumnIndex("url"));
					String phone = cursor.getString(cursor.getColumnIndex("phone"));
					int ordernum = cursor.getInt(cursor.getColumnIndex("ordernum"));
					String ecityname = cursor.getString(cursor.getColumnIndex("ecityname"));
					String groupword = cursor.getString(cursor.getColumnIndex("groupword"));
					String citynamepy = cursor.getString(cursor.getColumnIndex("citynamepy"));
					String citycode = cursor.getString(cursor.getColumnIndex("citycode"));
					int channelId = cursor.getInt(cursor.getColumnIndex("channelid"));
					
					vo.setCityName(cityname);
					vo.setCityID(cityId);
					vo.setUrl(url);
					vo.setPhone(phone);
					vo.setOrderNum(ordernum);
					vo.setEcityName(ecityname);
					vo.setGroupWord(groupword);
					vo.setCityNamePY(citynamepy);
					vo.setCityCode(citycode);
					vo.setChannelID(channelId);
				} else {
					// The first cursor is closed before the variable is reused for the second
					// table, since afterwards nothing refers to it.
					if(cursor != null) cursor.close();
					// Same query and column mapping against the fallback table; if it also finds
					// nothing, vo stays empty.
					cursor = database.rawQuery("select * from "+inter_all_tab_name+" where isHot=0 and citycode = ? ",new String[]{String.valueOf(cityCode)});
					if (cursor != null && cursor.getCount() > 0 && cursor.moveToNext()) {
						String cityname = cursor.getString(cursor.getColumnIndex("cityname"));
						int cityId = cursor.getInt(cursor.getColumnIndex("cityid"));
						String url = cursor.getString(cursor.getColumnIndex("url"));
						String phone = cursor.getString(cursor.getColumnIndex("phone"));
						int ordernum = cursor.getInt(cursor.getColumnIndex("ordernum"));
						String ecityname = cursor.getString(cursor.getColumnIndex("ecityname"));
						String groupword = cursor.getString(cursor.getColumnIndex("groupword"));
						String citynamepy = cursor.getString(cursor.getColumnIndex("citynamepy"));
						String citycode = cursor.getString(cursor.getColumnIndex("citycode"));
						int channelId = cursor.getInt(cursor.getColumnIndex("channelid"));
						
						vo.setCityName(cityname);
						vo.setCityID(cityId);
						vo.setUrl(url);
						vo.setPhone(phone);
						vo.setOrderNum(ordernum);
						vo.setEcityName(ecityname);
						vo.setGroupWord(groupword);
						vo.setCityNamePY(citynamepy);
						vo.setCityCode(citycode);
						vo.setChannelID(channelId);
					}
				}
				// Closes whichever cursor was opened last, from either table.
				if(cursor != null){
					cursor.close();
				}
	        }catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (database != null) {
					database.close();
				}
			}
		}
		return vo; 
	}

	/**
	 * 按城市名模糊查询城市
	 * @param cityName 城市名
	 */
	public List<FlyDepartCitySortVo> queryCitysByCityName(String cityName) {

		SQLiteDatabase database = this.getDataBase();
		FlyDepartCitySortVo vo = null;
		List<FlyDepartCitySortVo> rs = new ArrayList<FlyDepartCitySortVo>();
		if (database != null) {
			try{
			   // Matches the name anywhere in cityname, so "京" binds "%京%" and finds both 北京 and
			   // 南京. Only tab_name is searched, and there is no ORDER BY.
			   Cursor cursor = database.rawQuery("select * from "+tab_name+" where isHot=0 and cityname like ? ",new String[]{"%" +cityName+"%"});
				if (cursor != null && cursor.getCount() > 0) {	
					while (cursor.moveToNext()) {
						vo = new FlyDepartCitySortVo();
						String cityname = cursor.getString(cursor.getColumnIndex("cityname"));
						int cityId = cursor.getInt(cursor.getColumnIndex("cityid"));
						String url = cursor.getString(cursor.getColumnIndex("url"));
						String phone = cursor.getString(cursor.getColumnIndex("phone"));
						int ordernum = cursor.getInt(cursor.getColumnIndex("ordernum"));
						String ecityname = cursor.getString(cursor.getColumnIndex("ecityname"));
						String groupword = cursor.getString(cursor.getColumnIndex("groupword"));
						String citynamepy = cursor.getString(cursor.getColumnIndex("citynamepy"));
						String citycode = cursor.getString(cursor.getColumnIndex("citycode"));
						int channelId = cursor.getInt(cursor.getColumnIndex("channelid"));
						
						vo.setCityName(cityname);
						vo.setCityID(cityId);
						vo.setUrl(url);
						vo.setPhone(phone);
						vo.setOrderNum(ordernum);
						vo.setEcityName(ecityname);
						vo.setGroupWord(groupword);
						vo.setCityNamePY(citynamepy);
						vo.setCityCode(citycode);
						vo.setChannelID(channelId);
						rs.add(vo);
					}
				}
				if(cursor != null){
					cursor.close();
				}
	        }catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (database != null) {
					database.close();
				}
			}
		}
		return rs; 
	}

	/**
	 * 按首字母分组查询城市
	 * @param isInter 是否查询国际城市
	 */
	public List<FlyDepartCityListVo> queryDepartCityLetter(boolean isInter) {

		FlyDepartCityListVo vo = null;
		SQLiteDatabase database = this.getDataBase();
		List<FlyDepartCityListVo> rs = new ArrayList<FlyDepartCityListVo>();
		if (database != null) {
			try{
				// Loaded before the count query from the same table and isHot=0 filter that
				// isInter selects below, so each counted letter finds its rows in this list.
				List<FlyDepartCitySortVo> hotCitys = this.queryCitysByIsHot(0,isInter);
				// Only isHot=0 rows are counted, as the attached city list holds.
				String sql ="Select ecityname,count(1) as num From "+tab_name+" where isHot=0 group by ecityname";
				if(isInter){
					sql="Select ecityname,count(1) as num From "+inter_hot_tab_name+" where isHot=0  group by ecityname";
				}
			   Cursor cursor = database.rawQuery(sql,null);
				if (cursor != null && cursor.getCount() > 0) {
					while (cursor.moveToNext()) {
		                String ecityName = cursor.getString(cursor.getColumnIndex("ecityname"));
		                // Groups whose ecityname is not a single upper-case letter, such as "#" or
		                // a lower-case letter, get no index entry.
		                if(this.isLetter(ecityName)){
			                int num = cursor.getInt(cursor.getColumnIndex("num"));
			                vo = new FlyDepartCityListVo();
			                vo.setIndex(ecityName);
			                vo.setRowNum(num);
			                // If the count query returns ("B", 3), the entry gets index "B",
			                // rowNum 3 and the cities from hotCitys whose ecityname is "B".
			                vo.setDepartcitys(this.getDeparCityByLetter(ecityName, hotCitys));
			                rs.add(vo);
		                }
					}
				}
				if(cursor != null){
					cursor.close();
				}
	        }catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (database != null) {
					database.close();
				}
			}
		}
		return rs; 
	}
	
	/**
	 * 按isHot查询城市，按字母排列
	 * @param isHot 热门标记
	 * @param isInter 是否查询国际热门表
	 */
	public List<FlyDepartCitySortVo> queryCitysByIsHot(int isHot,boolean isInter) {

		SQLiteDatabase database = this.getDataBase();
		FlyDepartCitySortVo vo = null;
		List<FlyDepartCitySortVo> rs = new ArrayList<FlyDepartCitySortVo>();
		String tabNameTemp = tab_name;
		if(isInter){
			tabNameTemp = inter_hot_tab_name;
		}
		if (database != null) {
			try{
			   // isHot is bound as a string parameter. Ordering by ecityname returns the cities
			   // grouped by letter, and getDeparCityByLetter keeps that order in each slice.
			   Cursor cursor = database.rawQuery("select * from "+tabNameTemp+" where isHot = ? order by ecityname",new String[]{String.valueOf(isHot)});
				if (cursor != null && cursor.getCount() > 0) {	
					while (cursor.moveToNext()) {
						vo = new FlyDepartCitySortVo();
						String cityname = cursor.getString(cursor.getColumnIndex("cityname"));
						int cityId = cursor.getInt(cursor.getColumnIndex("cityid"));
						String url = cursor.getString(cursor.getColumnIndex("url"));
						String phone = cursor.getString(cursor.getColumnIndex("phone"));
						int ordernum = cursor.getInt(cursor.getColumnIndex("ordernum"));
						String ecityname = cursor.getString(cursor.getColumnIndex("ecityname"));
						String groupword = cursor.getString(cursor.getColumnIndex("groupword"));
						String citynamepy = cursor.getString(cursor.getColumnIndex("citynamepy"));
						String citycode = cursor.getString(cursor.getColumnIndex("citycode"));
						int channelId = cursor.getInt(cursor.getColumnIndex("channelid"));
						
						vo.setCityName(cityname);
						vo.setCityID(cityId);
						vo.setUrl(url);
						vo.setPhone(phone);
						vo.setOrderNum(ordernum);
						vo.setEcityName(ecityname);
						vo.setGroupWord(groupword);
						vo.setCityNamePY(citynamepy);
						vo.setCityCode(citycode);
						vo.setChannelID(channelId);
						
						rs.add(vo);
					}
				}
				if(cursor != null){
					cursor.close();
				}
	        }catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (database != null) {
					database.close();
				}
			}
		}
		return rs; 
	}
	
	/**
	 * 按关键字搜索城市
	 * @param cityName 关键字
	 * @param isInter 是否查询国际城市
	 */
	public List<FlyDepartCitySortVo> queryCitysBySearch(String cityName,boolean isInter) {

		SQLiteDatabase database = this.getDataBase();
		FlyDepartCitySortVo vo = null;
		List<FlyDepartCitySortVo> rs = new ArrayList<FlyDepartCitySortVo>();
		if (database != null) {
			try{
				// The same %keyword% pattern is bound to all five placeholders, so a row matches
				// when any of the five columns contains the keyword. For example, "bj" binds
				// "%bj%" five times.
				String sql = "select * from "+tab_name+" where isHot=0 and (cityname like ? or ecityname like ? or groupword like ? or citynamepy like ? or citycode like ?) order by ecityname,groupword";
				if(isInter){
					// For the isInter table, cityenname takes the place of groupword in the match,
					// and results are sorted by ecityname only.
					sql = "select * from "+inter_all_tab_name+" where isHot=0 and (cityname like ? or ecityname like ? or cityenname like ? or citynamepy like ? or citycode like ?) order by ecityname";
				}
			   Cursor cursor = database.rawQuery(sql,new String[]{"%" +cityName+"%","%" +cityName+"%","%" +cityName+"%","%" +cityName+"%","%" +cityName+"%"});
				if (cursor != null && cursor.getCount() > 0) {	
					while (cursor.moveToNext()) {
						vo = new FlyDepartCitySortVo();
						String cityname = cursor.getString(cursor.getColumnIndex("cityname"));
						int cityId = cursor.getInt(cursor.getColumnIndex("cityid"));
						String url = cursor.getString(cursor.getColumnIndex("url"));
						String phone = cursor.getString(cursor.getColumnIndex("phone"));
						int ordernum = cursor.getInt(cursor.getColumnIndex("ordernum"));
						String ecityname = cursor.getString(cursor.getColumnIndex("ecityname"));
						String groupword = cursor.getString(cursor.getColumnIndex("groupword"));
						String citynamepy = cursor.getString(cursor.getColumnIndex("citynamepy"));
						String citycode = cursor.getString(cursor.getColumnIndex("citycode"));
						int channelId = cursor.getInt(cursor.getColumnIndex("channelid"));
						
						// countrycnname is read only on the isInter path, so on the other path the
						// object's country name is left unset.
						if(isInter){
							String ccn = cursor.getString(cursor.getColumnIndex("countrycnname"));
							vo.setCountryCnName(ccn);
						}
						vo.setCityName(cityname);
						vo.setCityID(cityId);
						vo.setUrl(url);
						vo.setPhone(phone);
						vo.setOrderNum(ordernum);
						vo.setEcityName(ecityname);
						vo.setGroupWord(groupword);
						vo.setCityNamePY(citynamepy);
						vo.setCityCode(citycode);
						vo.setChannelID(channelId);
						rs.add(vo);
					}
				}
				if(cursor != null){
					cursor.close();
				}
	        }catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (database != null) {
					database.close();
				}
			}
		}
		return rs; 
	}
	
	/**
	 * 查询最近的几个城市
	 * @param num 查询条数
	 * @param type 为3时只查询ordernum=0的记录
	 */
	public List<FlyDepartCitySortVo> queryHistoryCitys(int num,int type) {

		SQLiteDatabase database = this.getDataBase();
		FlyDepartCitySortVo vo = null;
		List<FlyDepartCitySortVo> rs = new ArrayList<FlyDepartCitySortVo>();
		if (database != null) {
			try{
				// Newest rows come first by the AUTOINCREMENT id, and num is written into the SQL
				// text, so queryHistoryCitys(2,1) returns at most the last two saved cities. If
				// the history table doesn't exist yet, the query throws, the exception is printed
				// and an empty list is returned.
				String sql = "select * from "+history_name+"  order by id desc Limit "+num+" ";
				// Any type other than 3 applies no ordernum filter.
				if(type==3)
					sql = "select * from "+history_name+" where ordernum=0 order by id desc Limit "+num+" ";
			   Cursor cursor = database.rawQuery(sql,null);
				if (cursor != null && cursor.getCount() > 0) {	
					while (cursor.moveToNext()) {
						vo = new FlyDepartCitySortVo();
						String cityname = cursor.getString(cursor.getColumnIndex("cityname"));
						int cityId = cursor.getInt(cursor.getColumnIndex("cityid"));
						String url = cursor.getString(cursor.getColumnIndex("url"));
						String phone = cursor.getString(cursor.getColumnIndex("phone"));
						int ordernum = cursor.getInt(cursor.getColumnIndex("ordernum"));
						String ecityname = cursor.getString(cursor.getColumnIndex("ecityname"));
						String groupword = cursor.getString(cursor.getColumnIndex("groupword"));
						String citynamepy = cursor.getString(cursor.getColumnIndex("citynamepy"));
						String citycode = cursor.getString(cursor.getColumnIndex("citycode"));
						int channelId = cursor.getInt(cursor.getColumnIndex("channelid"));						
						
						vo.setCityName(cityname);
						vo.setCityID(cityId);
						vo.setUrl(url);
						vo.setPhone(phone);
						vo.setOrderNum(ordernum);
						vo.setEcityName(ecityname);
						vo.setGroupWord(groupword);
						vo.setCityNamePY(citynamepy);
						vo.setCityCode(citycode);
						vo.setChannelID(channelId);
						rs.add(vo);
					}
				}
				if(cursor != null){
					cursor.close();
				}
	        }catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (database != null) {
					database.close();
				}
			}
		}
		return rs; 
	}
	
	/**
	 * 历史表不存在则建表并插入；存在则查询最近两条数据，城市名与其不同时插入
	 * @param vo 要保存的城市
	 */
	public void saveHistory(FlyDepartCitySortVo vo) {
		
		// Opened before tabIsExist and queryHistoryCitys run their own open and close. This handle
		// is closed in whichever branch runs below.
		SQLiteDatabase database = this.getDataBase();
		if(this.tabIsExist(history_name)){
			// Type 1 applies no ordernum filter, so this gets the two newest rows of any ordernum.
			List<FlyDepartCitySortVo> historyVo = this.queryHistoryCitys(2,1);
			boolean flag = false;//不存在则插入
			// A city with a null or empty name leaves flag false and is not stored while the table
			// exists. If the two newest rows are 上海 and then 北京, saving 北京 is skipped and saving
			// 广州 is inserted. A name found only further back in the history is saved again.
			if(vo.getCityName()!=null && !vo.getCityName().equals("")){
				flag=true;
				for(int i=0;i<historyVo.size();i++){
					FlyDepartCitySortVo vo2 = historyVo.get(i);
					if(vo2.getCityName()!=null && !vo2.getCityName().equals("")){
						if(vo2.getCityName().equals(vo.getCityName())){
							flag=false;
						}
					}
				}
			}
			if (database != null && flag) {
		        try {   

			         // id is left out of the column list so AUTOINCREMENT assigns it, and
			         // queryHistoryCitys relies on that id to order the rows.
			         String sql = "insert into "+history_name+" (cityname,cityid,url,phone,ordernum,ecityname,groupword,isHot,citynamepy,citycode,channelid) values (?,?,?,?,?,?,?,?,?,?,?)";
			         // Values must stay in the same order as the column list above, since they
			         // bind positionally.
			         Object[] bindArgs = {vo.getCityName(),vo.getCityID(),vo.getUrl(),vo.getPhone(),vo.getOrderNum(),vo.getEcityName(),vo.getGroupWord(),vo.getIsHot(),vo.getCityNamePY(),vo.getCityCode(),vo.getChannelID()};
			         database.execSQL(sql,bindArgs);
	        } catch (SQLException e) {   
	            e.printStackTrace();   
	        } finally {
	        	if (database != null) {
					database.close();
	    		}			
	        }  
			} else if (database != null) {
				database.close();
			}
		}else{
			if (database != null) {
				 try {   
					 // On first use the table is created and the city inserted with no name or
					 // duplicate check, so even an empty name is stored here.
					 database.execSQL("CREATE TABLE "+history_name+" (id integer PRIMARY KEY AUTOINCREMENT,cityname varchar(20), cityid integer, url varchar(500),phone varchar(50),ordernum integer,ecityname varchar(5),groupword varchar(20),isHot integer,citynamepy varchar(20),citycode varchar(20),channelid integer)");
			         String sql = "insert into "+history_name+" (cityname,cityid,url,phone,ordernum,ecityname,groupword,isHot,citynamepy,citycode,channelid) values (?,?,?,?,?,?,?,?,?,?,?)";
			         Object[] bindArgs = {vo.getCityName(),vo.getCityID(),vo.getUrl(),vo.getPhone(),vo.getOrderNum(),vo.getEcityName(),vo.getGroupWord(),vo.getIsHot(),vo.getCityNamePY(),vo.getCityCode(),vo.getChannelID()};
			         database.execSQL(sql,bindArgs);
	        	} catch (SQLException e) {   
		            e.printStackTrace();   
		        } finally {
		        	if (database != null) {
						database.close();
		    		}			
		        } 
			}
		}
	}
	
	/**
	 * Looks the trimmed name up among the type 'table' rows of sqlite_master and returns true when
	 * the count is above zero. A null name, a database that can't be opened, or any exception
	 * gives false.
	 */
	public boolean tabIsExist(String tabName){   
		SQLiteDatabase database = this.getDataBase();
        boolean result = false;   
        if(tabName == null){   
            return false;   
        }      
        try {   
            if (database != null) {   
                String sql = "select count(*) as c from sqlite_master where type ='table' and name = ? ";   
                Cursor cursor = database.rawQuery(sql, new String[]{tabName.trim()});   
                // A count query yields exactly one row, so the loop reads it once and breaks.
                while(cursor.moveToNext()){   
                    int count = cursor.getInt(0);   
                    if(count > 0){   
                        result = true;   
                    }   
                    break;   
                }   
                cursor.close();
            }else{
            	return false;
            }
        } catch (Exception e) {   
            
        }finally {
        	if (database != null) {
				database.close();
    		}
		}
        return result;   
    }

}
