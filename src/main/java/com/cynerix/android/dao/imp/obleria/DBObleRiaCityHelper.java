/*
 * Builds an alphabetical city index from T_OBLERIA_CITY. queryCitysByIsHot loads every row as a
 * sort vo. queryCityLetter calls it first, then groups the table by firstletter, and for each tag
 * that passes isLetter attaches the group's row count and the loaded cities whose sort letter
 * equals the tag. Example: if three rows have firstletter "B", the B entry gets rowNum 3 and those
 * three cities, in the order they were loaded.
 */
package com.cynerix.android.dao.imp.obleria;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cynerix.android.dao.imp.DataBaseHelper;
import com.cynerix.android.model.home.HomeDepartCityListVo;
import com.cynerix.android.model.home.HomeDepartCitySortVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the T_OBLERIA_CITY table; every public method opens its own database and closes it
 * before returning.
 */
public class DBObleRiaCityHelper {

	private Context context;
	private String tab_name = "T_OBLERIA_CITY";
	
	public DBObleRiaCityHelper(Context context) {
		this.context = context;
	}

	private SQLiteDatabase getDataBase() {
		DataBaseHelper dataBaseHelper = new DataBaseHelper(context);
		
		try {
			dataBaseHelper.createDataBase();
			return dataBaseHelper.getWritableDatabase();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}
	/**
	 * 根据字母查询城市列表
	 * @param tag
	 * @param desCity
	 */
	private List<HomeDepartCitySortVo> getDeparCityByLetter(String tag,List<HomeDepartCitySortVo> desCity){
		
		// A linear scan per letter, so building the full index costs letters times cities
		// comparisons.
		List<HomeDepartCitySortVo> dcList = new ArrayList<HomeDepartCitySortVo>();
		for(int i=0;i<desCity.size();i++){
			HomeDepartCitySortVo city = desCity.get(i);
			if(city.getSortLetters().equals(tag)){
				dcList.add(city);
			}
		}		
		return dcList;
	}
	/**
	 * 判断定位标签是否是字母
	 * @param tag
	 */
	private boolean isLetter(String tag){
		// Keeps tags that occur in the uppercase alphabet string, so a lowercase tag or a symbol
		// such as "#" gets no index entry.
		return "ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(tag)>-1;
	}
	
	/**
	 * 查询所有城市左侧索引
	 */
	public List<HomeDepartCityListVo> queryCityLetter() {

		List<HomeDepartCityListVo> hdc = new ArrayList<HomeDepartCityListVo>();
		SQLiteDatabase db = null;
		Cursor cs = null;
		db = getDataBase();
		if (db != null) {
			try {
				// Loaded before the grouping query; it opens and closes its own database, separate
				// from db here.
				List<HomeDepartCitySortVo>  desCity = queryCitysByIsHot();
				cs = db.rawQuery("Select firstletter,count(1) as num "
							+ " From "+tab_name+" group by firstletter",
					null);
				while (cs!=null && cs.getCount() > 0 && cs.moveToNext()) {
					String tag = cs.getString(cs.getColumnIndex("firstletter"));
					if(isLetter(tag)){
						int num = cs.getInt(cs.getColumnIndex("num"));
						HomeDepartCityListVo city = new HomeDepartCityListVo();
						city.setIndex(tag);
						city.setRowNum(num);
						city.setDepartcitys(getDeparCityByLetter(tag,desCity));
						hdc.add(city);
					}
				}
				if (cs != null) {
					cs.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cs != null) {
					cs.close();
				}
				if (db != null) {
					db.close();
				}
			}
		}
		return hdc;

	}

	/**
	 * 查询所有城市
	 */
	public List<HomeDepartCitySortVo> queryCitysByIsHot() {
		Cursor cs = null;
		SQLiteDatabase db = null;
		db = getDataBase();
		List<HomeDepartCitySortVo> desCitys = new ArrayList<HomeDepartCitySortVo>();

		if (db != null) {
			try {
				// Reads all rows with no filter; an exception part way through leaves the cities
				// read so far in the returned list.
				cs = db.rawQuery("select * from " + tab_name,  new String[]{});
				while (cs!=null && cs.getCount() > 0 && cs.moveToNext()) {
					HomeDepartCitySortVo desc = new HomeDepartCitySortVo();					
					String cityName = cs.getString(cs.getColumnIndex("cityname"));
					int cityid = cs.getInt(cs.getColumnIndex("cityid"));
					String firstLetter = cs.getString(cs.getColumnIndex("firstletter"));					
					desc.setCityName(cityName);
					desc.setCityId(cityid);
					desc.setSortLetters(firstLetter);
					desCitys.add(desc);
				}
				if (cs != null) {
					cs.close();
				}         
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (db != null) {
					db.close();
				}
			}

		}

		return desCitys;

	}

	
	
}
