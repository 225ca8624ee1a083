/*
 * Stores and reads per-user coupon JSON rows in the local T_COUPON_STORE table. Each operation
 * opens its own writable database through getDataBase and closes it in a finally block, so no open
 * handle is shared between calls. getAll filters by the user id kept in shared preferences, while
 * save and delete use the id carried on the value object. SQL errors are logged and swallowed, so
 * callers see an empty list or no change rather than an exception.
 */
package com.cynerix.android.dao.imp.couponstore;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.cynerix.android.dao.IDao;
import com.cynerix.android.dao.imp.DataBaseHelper;
import com.cynerix.android.model.couponstore.CouponStoreDaoVo;
import com.cynerix.android.util.LogTools;
import com.cynerix.aoyouframework.core.SharePreferenceHelper;

import java.util.ArrayList;
import java.util.List;

public class MyCynerixCouponStoreDaoImp implements IDao<CouponStoreDaoVo>{

	private Context context;
	
	public MyCynerixCouponStoreDaoImp(Context context){
		this.context = context;
	}
	
	/**
	 * Runs the helper's createDataBase step before opening a writable handle; any failure prints
	 * the error and returns null, which getAll, save and delete check before touching the
	 * database.
	 */
	private SQLiteDatabase getDataBase(){
		DataBaseHelper dataBaseHelper = new DataBaseHelper(context);
		
		try {
			dataBaseHelper.createDataBase();
			return dataBaseHelper.getWritableDatabase();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	@Override
	public List<CouponStoreDaoVo> findBySQL(String sql) {
		return null;
	}

	@Override
	public List<CouponStoreDaoVo> getAll() {
		SQLiteDatabase db = null;
		db = getDataBase();
		
		List<CouponStoreDaoVo> csvl = null;
		CouponStoreDaoVo csv = null;
		Cursor cursor = null;
		
		csvl = new ArrayList<CouponStoreDaoVo>();
		
		if(db != null){
			try{
				SharePreferenceHelper sph = new SharePreferenceHelper(context);
				// With no stored "user_id" preference the fallback "0" is bound, so the query then
				// returns the rows saved under user id "0".
				cursor = db.rawQuery("select * from T_COUPON_STORE where userid = ?", new String[]{sph.getSharedPreference("user_id", "0")});
				// The count check only matters on the first pass; moveToNext returning false is
				// what ends the loop after the last row.
				while(cursor != null && cursor.getCount() > 0 && cursor.moveToNext()){
					int userIdIndex = cursor.getColumnIndex("userid");
					int jsonIndex = cursor.getColumnIndex("json");
					
					String userId = cursor.getString(userIdIndex);
					String json = cursor.getString(jsonIndex);
					
					csv = new CouponStoreDaoVo();
					csv.setUserId(userId);
					csv.setJson(json);
					
					csvl.add(csv);
				}
			}catch(SQLException e){
				LogTools.e(this, e.toString());
			}finally{
				if (cursor != null) {
					cursor.close();
				}

				if (db != null) {
					db.close();
				}
			}
		}
		return csvl;
	}

	@Override
	public void save(CouponStoreDaoVo t) {
		SQLiteDatabase db = null;
		db = getDataBase();
		
		if(db != null){
			try{
				// Plain insert: userid is the table's primary key, so a second save for one user
				// fails (logged) and keeps the first row; delete first to replace it.
				db.execSQL("insert into T_COUPON_STORE (userid, json) values (?,?)", new Object[]{t.getUserId(), t.getJson()});
			}catch(SQLException e){
				LogTools.e(this, e.toString());
			}finally{
				if (db != null) {
					db.close();
				}
			}
		}
	}

	@Override
	public void modify(CouponStoreDaoVo t) {
	}

	@Override
	public CouponStoreDaoVo query(int id) {
		return null;
	}

	@Override
	public void delete(CouponStoreDaoVo t) {
		SQLiteDatabase db = null;
		db = getDataBase();
		
		if(db != null){
			try{
				// Removes every row for the value object's user id; its json field plays no part.
				db.execSQL("delete from T_COUPON_STORE where userid=?", new Object[]{t.getUserId()});
			}catch(SQLException e){
				LogTools.e(this, e.toString());
			}finally{
				if (db != null) {
					db.close();
				}
			}
		}
	}

	@Override
	public void deleteAll() {

	}

}
