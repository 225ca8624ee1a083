/*
 * Stores and reads favorite products in the SQLite table T_MY_FAVORITES, turning rows into
 * MyFavoritesVo objects or into ResultItem category entries. Every public method gets its own
 * connection from getDataBase, runs one statement and closes the cursor and the connection in a
 * finally block, so no connection is kept or shared between calls. getAll, getMyFavoritesByType,
 * getMyFavoritesByDiscountType, getDiscountType, getProductType and delete filter by the "user_id"
 * value in shared preferences, which falls back to "0" when it is absent. save, modify, query,
 * deleteAll, findBySQL and getMyFavoritesUserID do not read that preference. Caught exceptions are
 * logged, printed or dropped rather than rethrown, so callers see null, an empty list or a partial
 * list instead of an error.
 */
package com.cynerix.android.dao.imp;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.cynerix.android.dao.IDao;
import com.cynerix.android.model.MyFavoritesVo;
import com.cynerix.android.model.ResultItem;
import com.cynerix.android.util.LogTools;
import com.cynerix.android.view.common.CommonTool;
import com.cynerix.aoyouframework.core.SharePreferenceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for the user's favorite products stored in T_MY_FAVORITES.
 */
public class MyFavoritesDaoImp implements IDao<MyFavoritesVo>{
	/**
	 * Kept only so that getDataBase can build a new DataBaseHelper from it on every call; the DAO
	 * itself holds no open database between calls.
	 */
	private Context context;
    /**
     * Source of the current user's id, read under the key "user_id" with "0" as the default each
     * time a filtered statement runs. The filter therefore follows whichever user is stored at
     * call time, not at construction.
     */
    private SharePreferenceHelper sharePreferenceHelper;
	
	/**
	 * Only stores the context and builds the preference helper; no database work happens until the
	 * first DAO call.
	 */
	public MyFavoritesDaoImp (Context context){
		this.context = context;
		sharePreferenceHelper = new SharePreferenceHelper(context);
	}

	/**
	 * Inserts one favorite with 19 bound values taken from t. The userid is t.getUserID() as
	 * given, so the row belongs to whatever user the caller set, not necessarily the stored
	 * preference. The id column is not listed, so the new row's id is left to the table.
	 */
	@Override
	public void save(MyFavoritesVo t) {
		SQLiteDatabase db = getDataBase();
		// A null database means opening failed; the favorite is then not stored and the caller
		// gets no signal.
		if(db != null){
			try{
				// The values array must stay in the same order as the column list; adding a column
				// to one without the other shifts every later value into the wrong column or makes
				// the counts disagree.
				db.execSQL("insert into T_MY_FAVORITES (userid, productid, activityid, producttype, productno, productname, productsubname, imageurl, originalprice, currentprice, discounttype, remark, productsubtype, isbannerproduct, isabroad,channeltype, elementtype, deptcity, searchtype) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
						new Object[]{t.getUserID(), t.getProductID(), t.getActivityID(), t.getProductType(), t.getProductNo(), t.getProductName(), t.getProductSubName(), t.getImageUrl(), t.getOriginalPrice(), t.getCurrentPrice(), t.getDiscountType(), t.getRemark(), t.getProductSubType(), t.isBannerProduct(), t.getIs_abroad(), t.getChannelType(), t.getElementType(), t.getDepartCity(), t.getSearchType()});
			}catch (SQLException e) {
				// A failed insert is only logged, so the caller cannot tell whether the favorite
				// was stored.
				LogTools.e(this, e.toString());
			}finally{
				// The connection is closed whether the insert succeeds or throws, because
				// getDataBase opened it for this call alone.
				if(db != null){
					db.close();
				}
			}
		}
	}

	/**
	 * Deletes by id, but only when the row's userid equals the stored "user_id" preference;
	 * t.getUserID() is not consulted. Example: with the preference "42" and t.getId() 7, a row
	 * with id 7 and userid "42" is removed, while a row with id 7 and userid "0" stays.
	 */
	@Override
	public void delete(MyFavoritesVo t) {
		SQLiteDatabase db = getDataBase();
		if(db != null){
			try{
				// No count or error is reported when nothing matches, so deleting a favorite that
				// is already gone does nothing.
				db.execSQL("delete from T_MY_FAVORITES where userid=? and id = ?", new Object[]{sharePreferenceHelper.getSharedPreference("user_id", "0"), t.getId()});

			}catch (SQLException e) {
				LogTools.e(this, e.toString());
			}finally{
				if(db != null){
					db.close();
				}
			}
		}
	}

	/**
	 * Overwrites the columns userid through isbannerproduct of the row whose id equals t.getId();
	 * isabroad, channeltype, elementtype, deptcity and searchtype keep their stored values. The
	 * where clause has no userid condition.
	 */
	@Override
	public void modify(MyFavoritesVo t) {
		SQLiteDatabase db = getDataBase();
		if(db != null){
			try{
				// The 15 bound values map in order to the 14 set columns and then to the id in the
				// where clause; keep the array aligned with the statement when editing either.
				db.execSQL("update T_MY_FAVORITES set userid = ?, productid = ?, activityid = ?, producttype = ?, productno = ?, productname = ?, productsubname = ?, imageurl = ?, originalprice = ?, currentprice = ?, discounttype = ?, remark = ?, productsubtype = ?, isbannerproduct = ? where id = ?",
						new Object[]{t.getUserID(), t.getProductID(), t.getActivityID(), t.getProductType(), t.getProductNo(), t.getProductName(), t.getProductSubName(), t.getImageUrl(), t.getOriginalPrice(), t.getCurrentPrice(), t.getDiscountType(), t.getRemark(), t.getProductSubType(), t.isBannerProduct(), t.getId()});
			}catch (SQLException e) {
				LogTools.e(this, e.toString());
			}finally{
				if(db != null){
					db.close();
				}
			}
		}
	}

	/**
	 * Reads the row with the given id whichever user owns it. Returns it as a MyFavoritesVo, or
	 * null when no row matches, the database cannot be opened or an SQLException is caught.
	 */
	@Override
	public MyFavoritesVo query(int id) {
		SQLiteDatabase db = getDataBase();
		if(db != null){
			Cursor cursor = null;
		    MyFavoritesVo myFavoritesVo = null;
			try{
				// The id is bound as a string because rawQuery takes only string arguments.
				cursor = db.rawQuery("select * from T_MY_FAVORITES where id = ?", new String[]{String.valueOf(id)});
				int indexId;
				int indexUserID;
				int indexProductID;
				int indexActivityID;
				int indexProductType;
				int indexProductNo;
				int indexProductName;
				int indexProductSubName;
				int indexImageUrl;
				int indexOriginalPrice;
				int indexCurrentPrice;
				int indexDiscountType;
				int indexRemark;
				int indexProductSubType;
				int indexIsBannerProduct;
				int indexIsAbroad;
				int indexChannelType;
				int indexDepartCity;
				int indexSearchType;
				// Only the first row is mapped; any further rows with the same id are ignored.
				if(cursor!=null&&cursor.getCount()>0&&cursor.moveToFirst()){
					// Columns are located by name, so the mapping does not depend on the table's
					// column order.
					indexId = cursor.getColumnIndex("id");
					indexUserID = cursor.getColumnIndex("userid");
					indexProductID = cursor.getColumnIndex("productid");
					indexActivityID = cursor.getColumnIndex("activityid");
					indexProductType = cursor.getColumnIndex("producttype");
					indexProductNo = cursor.getColumnIndex("productno");
					indexProductName = cursor.getColumnIndex("productname");
					indexProductSubName = cursor.getColumnIndex("productsubname");
					indexImageUrl = cursor.getColumnIndex("imageurl");
					indexOriginalPrice = cursor.getColumnIndex("originalprice");
					indexCurrentPrice = cursor.getColumnIndex("currentprice");
					indexDiscountType = cursor.getColumnIndex("discounttype");
					indexRemark = cursor.getColumnIndex("remark");
					indexProductSubType = cursor.getColumnIndex("productsubtype");
					indexIsBannerProduct = cursor.getColumnIndex("isbannerproduct");
					indexIsAbroad = cursor.getColumnIndex("isabroad");
					indexChannelType = cursor.getColumnIndex("channeltype");
					indexDepartCity= cursor.getColumnIndex("deptcity");
					indexSearchType = cursor.getColumnIndex("searchtype");
					myFavoritesVo = new MyFavoritesVo();
					myFavoritesVo.setId(cursor.getInt(indexId));
					myFavoritesVo.setUserID(cursor.getString(indexUserID));
					myFavoritesVo.setProductID(cursor.getInt(indexProductID));
					myFavoritesVo.setActivityID(cursor.getInt(indexActivityID));
					myFavoritesVo.setProductType(cursor.getInt(indexProductType));
					myFavoritesVo.setProductNo(cursor.getString(indexProductNo));
					myFavoritesVo.setProductName(cursor.getString(indexProductName));
					myFavoritesVo.setProductSubName(cursor.getString(indexProductSubName));
					myFavoritesVo.setImageUrl(cursor.getString(indexImageUrl));
					myFavoritesVo.setOriginalPrice(cursor.getString(indexOriginalPrice));
					myFavoritesVo.setCurrentPrice(cursor.getString(indexCurrentPrice));
					myFavoritesVo.setDiscountType(cursor.getInt(indexDiscountType));
					myFavoritesVo.setRemark(cursor.getString(indexRemark));
					myFavoritesVo.setProductSubType(cursor.getInt(indexProductSubType));
					myFavoritesVo.setBannerProduct(cursor.getInt(indexIsBannerProduct));
					myFavoritesVo.setIs_abroad(cursor.getInt(indexIsAbroad));
					myFavoritesVo.setChannelType(cursor.getInt(indexChannelType));
					myFavoritesVo.setDepartCity(cursor.getString(indexDepartCity));
					myFavoritesVo.setSearchType(cursor.getInt(indexSearchType));
				}
			}catch (SQLException e) {
				LogTools.e(this, e.toString());
			}finally{
				// The cursor is closed before the database that produced it.
				if(cursor != null){
					cursor.close();
				}
				if(db != null){
					db.close();
				}
			}
			// Also reached after a caught SQLException, in which case myFavoritesVo is still null.
			return myFavoritesVo;
		}
		return null;
	}
	
	
	/**
	 * 删除全部记录.
	 */
	@Override
	public void deleteAll() {
		// Removes every favorite of every user, not only the current one's, since the statement
		// has no where clause.
		SQLiteDatabase db = getDataBase();
		if(db != null){
			try{
				db.execSQL("delete from T_MY_FAVORITES", new Object[0]);
		
			}catch (SQLException e) {
				LogTools.e(this, e.toString());
			}finally{
				if(db != null){
					db.close();
				}
			}
		}
	}

	/**
	 * 根据SQL查询.
	 * @param sql the sql
	 * @return the list
	 */
	@Override
	public List<MyFavoritesVo> findBySQL(String sql) {
		// Runs the caller's SQL exactly as given with no bind arguments, so any values must
		// already be written into the string. The result should expose T_MY_FAVORITES columns
		// under their table names, because each one is located by name below and a missing name
		// makes getColumnIndex return -1.
		SQLiteDatabase db = getDataBase();
		if(db!=null){
			// The list stays null until rawQuery returns: an SQLException raised before the list
			// is created makes the method return null, while one raised inside the loop returns
			// the rows mapped so far.
			List<MyFavoritesVo> listMyFavorites = null;					
			Cursor cursor = null;
			try{	
				cursor = db.rawQuery(sql, null);
				MyFavoritesVo myFavoritesVo = null;
				int indexId;
				int indexUserID;
				int indexProductID;
				int indexActivityID;
				int indexProductType;
				int indexProductNo;
				int indexProductName;
				int indexProductSubName;
				int indexImageUrl;
				int indexOriginalPrice;
				int indexCurrentPrice;
				int indexDiscountType;
				int indexRemark;
				int indexProductSubType;
				int indexIsBannerProduct;
				int indexIsAbroad;
				int indexChannelType;
				int indexDepartCity;
				int indexSearchType;
				listMyFavorites = new ArrayList<MyFavoritesVo>();
				// moveToNext starts from before the first row, so the first call lands on row 0;
				// for an empty result getCount()>0 fails at once and the list stays empty.
				while(cursor!=null&&cursor.getCount()>0&&cursor.moveToNext()){
					indexId = cursor.getColumnIndex("id");
					indexUserID = cursor.getColumnIndex("userid");
					indexProductID = cursor.getColumnIndex("productid");
					indexActivityID = cursor.getColumnIndex("activityid");
					indexProductType = cursor.getColumnIndex("producttype");
					indexProductNo = cursor.getColumnIndex("productno");
					indexProductName = cursor.getColumnIndex("productname");
					indexProductSubName = cursor.getColumnIndex("productsubname");
					indexImageUrl = cursor.getColumnIndex("imageurl");
					indexOriginalPrice = cursor.getColumnIndex("originalprice");
					indexCurrentPrice = cursor.getColumnIndex("currentprice");
					indexDiscountType = cursor.getColumnIndex("discounttype");
					indexRemark = cursor.getColumnIndex("remark");
					indexProductSubType = cursor.getColumnIndex("productsubtype");
					indexIsBannerProduct = cursor.getColumnIndex("isbannerproduct");
					indexIsAbroad = cursor.getColumnIndex("isabroad");
					indexChannelType = cursor.getColumnIndex("channeltype");
					indexDepartCity= cursor.getColumnIndex("deptcity");
					indexSearchType = cursor.getColumnIndex("searchtype");
					myFavoritesVo = new MyFavoritesVo();
					myFavoritesVo.setId(cursor.getInt(indexId));
					myFavoritesVo.setUserID(cursor.getString(indexUserID));
					myFavoritesVo.setProductID(cursor.getInt(indexProductID));
					myFavoritesVo.setActivityID(cursor.getInt(indexActivityID));
					myFavoritesVo.setProductType(cursor.getInt(indexProductType));
					myFavoritesVo.setProductNo(cursor.getString(indexProductNo));
					myFavoritesVo.setProductName(cursor.getString(indexProductName));
					myFavoritesVo.setProductSubName(cursor.getString(indexProductSubName));
					myFavoritesVo.setImageUrl(cursor.getString(indexImageUrl));
					myFavoritesVo.setOriginalPrice(cursor.getString(indexOriginalPrice));
					myFavoritesVo.setCurrentPrice(cursor.getString(indexCurrentPrice));
					myFavoritesVo.setDiscountType(cursor.getInt(indexDiscountType));
					myFavoritesVo.setRemark(cursor.getString(indexRemark));
					myFavoritesVo.setProductSubType(cursor.getInt(indexProductSubType));
					myFavoritesVo.setBannerProduct(cursor.getInt(indexIsBannerProduct));
					myFavoritesVo.setIs_abroad(cursor.getInt(indexIsAbroad));
					myFavoritesVo.setChannelType(cursor.getInt(indexChannelType));
                    myFavoritesVo.setDepartCity(cursor.getString(indexDepartCity));
                    myFavoritesVo.setSearchType(cursor.getInt(indexSearchType));
					listMyFavorites.add(myFavoritesVo);
				}
			}catch (SQLException e) {
				LogTools.e(this, e.toString());
			}finally{
				if(cursor != null){
					cursor.close();
				}
				if(db != null){
					db.close();
				}
			}
			// Empty when nothing matched; null only when the database could not be opened or the
			// query failed before the list was created.
			return listMyFavorites;
		}
		return null;
	}

	
	/**
	 * 
	 * 查询数据库获取收藏商品列表
	 *
	 */
	@Override
	public List<MyFavoritesVo> getAll() {
		// Returns the current user's favorites with the highest id first, mapping every column
		// including elementtype.
		SQLiteDatabase db = getDataBase();
		if(db!=null){
			List<MyFavoritesVo> listMyFavorites = null;					
			Cursor cursor = null;
			try{	
				// Example: with no "user_id" stored the filter becomes userid = "0", so only rows
				// saved with user id "0" are returned.
				cursor = db.rawQuery("select * from T_MY_FAVORITES where userid = ? order by id desc", new String[]{sharePreferenceHelper.getSharedPreference("user_id", "0")});
				MyFavoritesVo myFavoritesVo = null;
				int indexId;
				int indexUserID;
				int indexProductID;
				int indexActivityID;
				int indexProductType;
				int indexProductNo;
				int indexProductName;
				int indexProductSubName;
				int indexImageUrl;
				int indexOriginalPrice;
				int indexCurrentPrice;
				int indexDiscountType;
				int indexRemark;
				int indexProductSubType;
				int indexIsBannerProduct;
				int indexIsAbroad;
				int indexChannelType;
				int indexElementType;
				int indexDepartCity;
				int indexSearchType;
				listMyFavorites = new ArrayList<MyFavoritesVo>();
				while(cursor!=null&&cursor.getCount()>0&&cursor.moveToNext()){
					indexId = cursor.getColumnIndex("id");
					indexUserID = cursor.getColumnIndex("userid");
					indexProductID = cursor.getColumnIndex("productid");
					indexActivityID = cursor.getColumnIndex("activityid");
					indexProductType = cursor.getColumnIndex("producttype");
					indexProductNo = cursor.getColumnIndex("productno");
					indexProductName = cursor.getColumnIndex("productname");
					indexProductSubName = cursor.getColumnIndex("productsubname");
					indexImageUrl = cursor.getColumnIndex("imageurl");
					indexOriginalPrice = cursor.getColumnIndex("originalprice");
					indexCurrentPrice = cursor.getColumnIndex("currentprice");
					indexDiscountType = cursor.getColumnIndex("discounttype");
					indexRemark = cursor.getColumnIndex("remark");
					indexProductSubType = cursor.getColumnIndex("productsubtype");
					indexIsBannerProduct = cursor.getColumnIndex("isbannerproduct");
					indexIsAbroad = cursor.getColumnIndex("isabroad");
					indexChannelType = cursor.getColumnIndex("channeltype");
					indexElementType = cursor.getColumnIndex("elementtype");
					indexDepartCity= cursor.getColumnIndex("deptcity");
					indexSearchType = cursor.getColumnIndex("searchtype");
					myFavoritesVo = new MyFavoritesVo();
					myFavoritesVo.setId(cursor.getInt(indexId));
					myFavoritesVo.setUserID(cursor.getString(indexUserID));
					myFavoritesVo.setProductID(cursor.getInt(indexProductID));
					myFavoritesVo.setActivityID(cursor.getInt(indexActivityID));
					myFavoritesVo.setProductType(cursor.getInt(indexProductType));
					myFavoritesVo.setProductNo(cursor.getString(indexProductNo));
					myFavoritesVo.setProductName(cursor.getString(indexProductName));
					myFavoritesVo.setProductSubName(cursor.getString(indexProductSubName));
					myFavoritesVo.setImageUrl(cursor.getString(indexImageUrl));
					myFavoritesVo.setOriginalPrice(cursor.getString(indexOriginalPrice));
					myFavoritesVo.setCurrentPrice(cursor.getString(indexCurrentPrice));
					myFavoritesVo.setDiscountType(cursor.getInt(indexDiscountType));
					myFavoritesVo.setRemark(cursor.getString(indexRemark));
					myFavoritesVo.setProductSubType(cursor.getInt(indexProductSubType));
					myFavoritesVo.setBannerProduct(cursor.getInt(indexIsBannerProduct));
					myFavoritesVo.setIs_abroad(cursor.getInt(indexIsAbroad));
					myFavoritesVo.setChannelType(cursor.getInt(indexChannelType));
					myFavoritesVo.setElementType(cursor.getInt(indexElementType));
                    myFavoritesVo.setDepartCity(cursor.getString(indexDepartCity));
                    myFavoritesVo.setSearchType(cursor.getInt(indexSearchType));
					listMyFavorites.add(myFavoritesVo);
				}
			}catch (SQLException e) {
				LogTools.e(this, e.toString());
			}finally{
				if(cursor != null){
					cursor.close();
				}
				if(db != null){
					db.close();
				}
			}
			return listMyFavorites;
		}
            return null;
	}
	
	
	/**
	 * 
	 * 查询数据库获取收藏商品列表
	 *
	 */
	public List<MyFavoritesVo> getMyFavoritesByType(int searchType) {
		// Same selection and mapping as getAll with an added searchtype filter. Example:
		// searchType 3 is bound as "3" and returns the current user's rows whose searchtype is 3,
		// highest id first.
		SQLiteDatabase db = getDataBase();
		if(db!=null){
			List<MyFavoritesVo> listMyFavorites = null;					
			Cursor cursor = null;
			try{	
				// The arguments fill the placeholders in order: first the preference user id, then
				// the search type.
				cursor = db.rawQuery("select * from T_MY_FAVORITES where userid = ? and searchtype = ? order by id desc ", new String[]{sharePreferenceHelper.getSharedPreference("user_id", "0"),String.valueOf(searchType)});
				MyFavoritesVo myFavoritesVo = null;
				int indexId;
				int indexUserID;
				int indexProductID;
				int indexActivityID;
				int indexProductType;
				int indexProductNo;
				int indexProductName;
				int indexProductSubName;
				int indexImageUrl;
				int indexOriginalPrice;
				int indexCurrentPrice;
				int indexDiscountType;
				int indexRemark;
				int indexProductSubType;
				int indexIsBannerProduct;
				int indexIsAbroad;
				int indexChannelType;
				int indexElementType;
				int indexDepartCity;
				int indexSearchType;
				listMyFavorites = new ArrayList<MyFavoritesVo>();
				while(cursor!=null&&cursor.getCount()>0&&cursor.moveToNext()){
					indexId = cursor.getColumnIndex("id");
					indexUserID = cursor.getColumnIndex("userid");
					indexProductID = cursor.getColumnIndex("productid");
					indexActivityID = cursor.getColumnIndex("activityid");
					indexProductType = cursor.getColumnIndex("producttype");
					indexProductNo = cursor.getColumnIndex("productno");
					indexProductName = cursor.getColumnIndex("productname");
					indexProductSubName = cursor.getColumnIndex("productsubname");
					indexImageUrl = cursor.getColumnIndex("imageurl");
					indexOriginalPrice = cursor.getColumnIndex("originalprice");
					indexCurrentPrice = cursor.getColumnIndex("currentprice");
					indexDiscountType = cursor.getColumnIndex("discounttype");
					indexRemark = cursor.getColumnIndex("remark");
					indexProductSubType = cursor.getColumnIndex("productsubtype");
					indexIsBannerProduct = cursor.getColumnIndex("isbannerproduct");
					indexIsAbroad = cursor.getColumnIndex("isabroad");
					indexChannelType = cursor.getColumnIndex("channeltype");
					indexElementType = cursor.getColumnIndex("elementtype");
					indexDepartCity= cursor.getColumnIndex("deptcity");
					indexSearchType = cursor.getColumnIndex("searchtype");
					myFavoritesVo = new MyFavoritesVo();
					myFavoritesVo.setId(cursor.getInt(indexId));
					myFavoritesVo.setUserID(cursor.getString(indexUserID));
					myFavoritesVo.setProductID(cursor.getInt(indexProductID));
					myFavoritesVo.setActivityID(cursor.getInt(indexActivityID));
					myFavoritesVo.setProductType(cursor.getInt(indexProductType));
					myFavoritesVo.setProductNo(cursor.getString(indexProductNo));
					myFavoritesVo.setProductName(cursor.getString(indexProductName));
					myFavoritesVo.setProductSubName(cursor.getString(indexProductSubName));
					myFavoritesVo.setImageUrl(cursor.getString(indexImageUrl));
					myFavoritesVo.setOriginalPrice(cursor.getString(indexOriginalPrice));
					myFavoritesVo.setCurrentPrice(cursor.getString(indexCurrentPrice));
					myFavoritesVo.setDiscountType(cursor.getInt(indexDiscountType));
					myFavoritesVo.setRemark(cursor.getString(indexRemark));
					myFavoritesVo.setProductSubType(cursor.getInt(indexProductSubType));
					myFavoritesVo.setBannerProduct(cursor.getInt(indexIsBannerProduct));
					myFavoritesVo.setIs_abroad(cursor.getInt(indexIsAbroad));
					myFavoritesVo.setChannelType(cursor.getInt(indexChannelType));
					myFavoritesVo.setElementType(cursor.getInt(indexElementType));
                    myFavoritesVo.setDepartCity(cursor.getString(indexDepartCity));
                    myFavoritesVo.setSearchType(cursor.getInt(indexSearchType));
					listMyFavorites.add(myFavoritesVo);
				}
			}catch (Exception e) {
				 e.printStackTrace();
			}finally{
				if(cursor != null){
					cursor.close();
				}
				if(db != null){
					db.close();
				}
			}
			return listMyFavorites;
		}
            return null;
	}
	
	
	/**
	 * 
	 * 查询数据库获取有抢游惠的收藏商品列表
	 *
	 */
	public List<MyFavoritesVo> getMyFavoritesByDiscountType() {
		// Returns the current user's favorites whose discounttype is not 0, highest id first.
		SQLiteDatabase db = getDataBase();
		if(db!=null){
			List<MyFavoritesVo> listMyFavorites = null;					
			Cursor cursor = null;
			try{	
				// Rows with discounttype 0 are the ones getProductType selects instead, so the two
				// queries split the current user's favorites into two disjoint groups.
				cursor = db.rawQuery("select * from T_MY_FAVORITES where userid = ? and discounttype != ? order by id desc ", new String[]{sharePreferenceHelper.getSharedPreference("user_id", "0"),String.valueOf(0)});
				MyFavoritesVo myFavoritesVo = null;
				int indexId;
				int indexUserID;
				int indexProductID;
				int indexActivityID;
				int indexProductType;
				int indexProductNo;
				int indexProductName;
				int indexProductSubName;
				int indexImageUrl;
				int indexOriginalPrice;
				int indexCurrentPrice;
				int indexDiscountType;
				int indexRemark;
				int indexProductSubType;
				int indexIsBannerProduct;
				int indexIsAbroad;
				int indexChannelType;
				int indexElementType;
				int indexDepartCity;
				listMyFavorites = new ArrayList<MyFavoritesVo>();
				while(cursor!=null&&cursor.getCount()>0&&cursor.moveToNext()){
					indexId = cursor.getColumnIndex("id");
					indexUserID = cursor.getColumnIndex("userid");
					indexProductID = cursor.getColumnIndex("productid");
					indexActivityID = cursor.getColumnIndex("activityid");
					indexProductType = cursor.getColumnIndex("producttype");
					indexProductNo = cursor.getColumnIndex("productno");
					indexProductName = cursor.getColumnIndex("productname");
					indexProductSubName = cursor.getColumnIndex("productsubname");
					indexImageUrl = cursor.getColumnIndex("imageurl");
					indexOriginalPrice = cursor.getColumnIndex("originalprice");
					indexCurrentPrice = cursor.getColumnIndex("currentprice");
					indexDiscountType = cursor.getColumnIndex("discounttype");
					indexRemark = cursor.getColumnIndex("remark");
					indexProductSubType = cursor.getColumnIndex("productsubtype");
					indexIsBannerProduct = cursor.getColumnIndex("isbannerproduct");
					indexIsAbroad = cursor.getColumnIndex("isabroad");
					indexChannelType = cursor.getColumnIndex("channeltype");
					indexElementType = cursor.getColumnIndex("elementtype");
					indexDepartCity= cursor.getColumnIndex("deptcity");
					myFavoritesVo = new MyFavoritesVo();
					myFavoritesVo.setId(cursor.getInt(indexId));
					myFavoritesVo.setUserID(cursor.getString(indexUserID));
					myFavoritesVo.setProductID(cursor.getInt(indexProductID));
					myFavoritesVo.setActivityID(cursor.getInt(indexActivityID));
					myFavoritesVo.setProductType(cursor.getInt(indexProductType));
					myFavoritesVo.setProductNo(cursor.getString(indexProductNo));
					myFavoritesVo.setProductName(cursor.getString(indexProductName));
					myFavoritesVo.setProductSubName(cursor.getString(indexProductSubName));
					myFavoritesVo.setImageUrl(cursor.getString(indexImageUrl));
					myFavoritesVo.setOriginalPrice(cursor.getString(indexOriginalPrice));
					myFavoritesVo.setCurrentPrice(cursor.getString(indexCurrentPrice));
					myFavoritesVo.setDiscountType(cursor.getInt(indexDiscountType));
					myFavoritesVo.setRemark(cursor.getString(indexRemark));
					myFavoritesVo.setProductSubType(cursor.getInt(indexProductSubType));
					myFavoritesVo.setBannerProduct(cursor.getInt(indexIsBannerProduct));
					myFavoritesVo.setIs_abroad(cursor.getInt(indexIsAbroad));
					myFavoritesVo.setChannelType(cursor.getInt(indexChannelType));
					myFavoritesVo.setElementType(cursor.getInt(indexElementType));
                    myFavoritesVo.setDepartCity(cursor.getString(indexDepartCity));
					listMyFavorites.add(myFavoritesVo);
				}
			}catch (Exception e) {
				 e.printStackTrace();
			}finally{
				if(cursor != null){
					cursor.close();
				}
				if(db != null){
					db.close();
				}
			}
			return listMyFavorites;
		}
            return null;
	}
	
	/**
	 * 
	 * 查询数据库获取有抢游惠的收藏商品ProductTypeId列表
	 *
	 */
	public List<ResultItem> getDiscountType() {
		// Produces one ResultItem for each of the current user's favorites with a nonzero
		// discounttype, all with product type id 5 and the same fixed title. The selected
		// discounttype value itself is never read. Example: three such favorites give three
		// identical items; none gives an empty list.
		SQLiteDatabase db = getDataBase();
		if(db!=null){
			Cursor cursor = null;
			List<ResultItem> resultItemList = null;
			try{	
				cursor = db.rawQuery("select discounttype from T_MY_FAVORITES where userid = ? and discounttype != ? order by id desc", new String[]{sharePreferenceHelper.getSharedPreference("user_id", "0"),String.valueOf(0)});
				resultItemList = new ArrayList<ResultItem>();
				while(cursor!=null&&cursor.getCount()>0&&cursor.moveToNext()){
					ResultItem resultItem = new ResultItem();
					// Fixed id 5 for this group, while getProductType uses 99 for element type 1
					// and otherwise the stored producttype.
					resultItem.setProductTypeId(5);
					resultItem.setProductTypeTitle("抢游惠");
					resultItemList.add(resultItem);
				}
			}catch (SQLException e) {
				LogTools.e(this, e.toString());
			}finally{
				if(cursor != null){
					cursor.close();
				}
				if(db != null){
					db.close();
				}
			}
			return resultItemList;
		}
		return null;
	}

	/**
	 * Builds one ResultItem for each of the current user's favorites with discounttype 0, highest
	 * id first, carrying a product type id, the element type, the search type and a title from
	 * CommonTool.getSearchTypeName. Duplicates are kept, so two favorites of the same type give
	 * two items.
	 */
	public List<ResultItem>getProductType(){
		SQLiteDatabase db = getDataBase();
		if(db!=null){
			List<ResultItem> resultItemList = null;
			Cursor cursor = null;
			try{	
				// Only the three columns read below are selected, so getColumnIndex finds each of
				// them in this cursor.
				cursor = db.rawQuery("select producttype,elementtype, searchtype from T_MY_FAVORITES where userid=? and discounttype = ? order by id desc", new String[]{sharePreferenceHelper.getSharedPreference("user_id", "0"),String.valueOf(0)});
				resultItemList = new ArrayList<ResultItem>();
				while(cursor!=null&&cursor.getCount()>0&&cursor.moveToNext()){
				    ResultItem resultItem = new ResultItem();
					int indexElementType = cursor.getColumnIndex("elementtype");
					int indexProductType = cursor.getColumnIndex("producttype");
					int indexSearchType = cursor.getColumnIndex("searchtype");
					// element type 1 marks a banner entry
					if(cursor.getInt(indexElementType)==1){
						resultItem.setProductTypeId(99);
					}else {
						resultItem.setProductTypeId(cursor.getInt(indexProductType));
					}
					resultItem.setElementType(cursor.getInt(indexElementType));
					int searchType = cursor.getInt(indexSearchType);
					resultItem.setSearchType(searchType);
					// The title depends only on the search type, not on the id chosen above.
					resultItem.setProductTypeTitle(CommonTool.getSearchTypeName(searchType));
					resultItemList.add(resultItem);
				}
			}catch (Exception e) {
				
			}finally{
				if(cursor != null){
					cursor.close();
				}
				if(db != null){
					db.close();
				}
			}
			// Null if the database could not be opened or the query failed before the list was
			// created. Any exception is dropped without logging, so a failure partway through
			// shows up only as a shorter list.
			return resultItemList;
		}
		return null;
	}

    /**
     * Gets the data base.
     * @return the data base
     */
	/**
	 * 查询某个用户某一类（searchtype）收藏，新收藏在前。数据库打不开时返回 null。
	 */
	public List<MyFavoritesVo> getMyFavoritesUserID(String userId, int searchType) {
		// Takes the user id as an argument instead of reading the preference, and creates the list
		// before querying, so a failed query yields an empty or partial list rather than null.
		SQLiteDatabase db = getDataBase();
		if (db == null) {
			return null;
		}
		List<MyFavoritesVo> listMyFavorites = new ArrayList<MyFavoritesVo>();
		Cursor cursor = null;
		try {
			cursor = db.rawQuery("select * from T_MY_FAVORITES where userid = ? and searchtype = ? order by id desc ",
					new String[]{userId == null ? "0" : userId, String.valueOf(searchType)});
			// No getCount check is made here; moveToNext alone returns false on an empty cursor
			// and ends the loop.
			while (cursor != null && cursor.moveToNext()) {
				MyFavoritesVo vo = new MyFavoritesVo();
				// Columns are looked up inline field by field, giving the same mapping as getAll,
				// including elementtype and searchtype.
				vo.setId(cursor.getInt(cursor.getColumnIndex("id")));
				vo.setUserID(cursor.getString(cursor.getColumnIndex("userid")));
				vo.setProductID(cursor.getInt(cursor.getColumnIndex("productid")));
				vo.setActivityID(cursor.getInt(cursor.getColumnIndex("activityid")));
				vo.setProductType(cursor.getInt(cursor.getColumnIndex("producttype")));
				vo.setProductNo(cursor.getString(cursor.getColumnIndex("productno")));
				vo.setProductName(cursor.getString(cursor.getColumnIndex("productname")));
				vo.setProductSubName(cursor.getString(cursor.getColumnIndex("productsubname")));
				vo.setImageUrl(cursor.getString(cursor.getColumnIndex("imageurl")));
				vo.setOriginalPrice(cursor.getString(cursor.getColumnIndex("originalprice")));
				vo.setCurrentPrice(cursor.getString(cursor.getColumnIndex("currentprice")));
				vo.setDiscountType(cursor.getInt(cursor.getColumnIndex("discounttype")));
				vo.setRemark(cursor.getString(cursor.getColumnIndex("remark")));
				vo.setProductSubType(cursor.getInt(cursor.getColumnIndex("productsubtype")));
				vo.setBannerProduct(cursor.getInt(cursor.getColumnIndex("isbannerproduct")));
				vo.setIs_abroad(cursor.getInt(cursor.getColumnIndex("isabroad")));
				vo.setChannelType(cursor.getInt(cursor.getColumnIndex("channeltype")));
				vo.setElementType(cursor.getInt(cursor.getColumnIndex("elementtype")));
				vo.setDepartCity(cursor.getString(cursor.getColumnIndex("deptcity")));
				vo.setSearchType(cursor.getInt(cursor.getColumnIndex("searchtype")));
				listMyFavorites.add(vo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			// db is known to be non-null here because of the early return above, so it is closed
			// without a check.
			db.close();
		}
		return listMyFavorites;
	}

    private SQLiteDatabase getDataBase(){
		// Each DAO call builds a new helper and opens its own connection, and every method
		// closes that connection before returning. If createDataBase
		// or opening the database throws, the exception is printed and null is returned, and each
		// caller then does nothing or returns null.
		DataBaseHelper dataBaseHelper = new DataBaseHelper(context);
	    SQLiteDatabase db = null;
		try {
			// createDataBase runs on every DAO call, and getWritableDatabase is reached only if it
			// returns normally.
			dataBaseHelper.createDataBase();
			db = dataBaseHelper.getWritableDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		} 
	    return db;
		
	}

}
