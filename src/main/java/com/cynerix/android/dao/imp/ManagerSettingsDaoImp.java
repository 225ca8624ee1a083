/*
 * Keeps profile settings (user id, nickname, sex and portrait uri) in the T_MANAGER_SETTINGS
 * table, mapped to ManagerSettingsVo. Each method opens its own writable database through
 * getDataBase and closes it, and the cursor, in a finally block. SQL errors are logged, and an
 * unavailable database makes a method return null, 0, or do nothing. getFirstSetting returns the
 * row with the lowest id, and checkSettingExist reports how many rows exist.
 */
package com.cynerix.android.dao.imp;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.cynerix.android.dao.IDao;
import com.cynerix.android.model.ManagerSettingsVo;
import com.cynerix.android.util.LogTools;

import java.util.List;

public class ManagerSettingsDaoImp implements IDao<ManagerSettingsVo> {
	/**
	 * Used only to construct a new DataBaseHelper on every getDataBase call.
	 */
	private Context context;
	public ManagerSettingsDaoImp(Context context) {
		this.context =context;
	}
	/**
	 * Each call runs createDataBase and then getWritableDatabase; any exception is printed and
	 * null is returned, and callers skip their work on null.
	 */
	private SQLiteDatabase getDataBase(){
		DataBaseHelper dbHelper = new DataBaseHelper(context);
		SQLiteDatabase db = null;
		try {
			dbHelper.createDataBase();	
			db = dbHelper.getWritableDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return db;
	}
	@Override
	public void deleteAll() {
		SQLiteDatabase db = this.getDataBase();
		if(db!=null){
			try {
				// Removes every row; the statement has no placeholders, so an empty bind array is
				// passed.
				db.execSQL("delete from T_MANAGER_SETTINGS", new Object[0]);
			} catch (SQLException e) {
				LogTools.e(this, e.toString());
			}finally{
				if(db != null){
					db.close();
					db = null;
				}
			}
		}
	
	}
	/**
	 * 删除所有设置记录
	 */
	public void deleteFirstSetting(){
		SQLiteDatabase db = this.getDataBase();
		if(db!=null){
			try {
				db.execSQL("delete from T_MANAGER_SETTINGS", new String[0]);
			} catch (SQLException e) {
				LogTools.e(this, e.toString());
			}finally{
				if(db != null){
					db.close();
					db = null;
				}
			}
		}
	}
	@Override
	public void delete(ManagerSettingsVo vo) {
		SQLiteDatabase db = this.getDataBase();
		if(db!=null){
			try {
				// Only vo's id is used, bound as an object; vo must be non-null.
				db.execSQL("delete from T_MANAGER_SETTINGS where id = ?",new Object[]{vo.getId()});
			} catch (SQLException e) {
				LogTools.e(this, e.toString());
			}finally{
				if(db != null){
					db.close();
					db = null;
				}
			}
		}
	}
	@Override
	public void modify(ManagerSettingsVo vo) {
		SQLiteDatabase db = this.getDataBase();
		if(db!=null){
			try {
				// All four data columns are overwritten from vo, including null values; the row is
				// chosen by vo's id, and if no row has that id, nothing changes.
				db.execSQL("update T_MANAGER_SETTINGS set  userid = ? , nickname = ? , sex = ?,portrait_uri = ? where id = ?", new Object[]{vo.getUserID(),vo.getNickName(),vo.getSex(),vo.getPortraitUri(),vo.getId()});
			} catch (SQLException e) {
				LogTools.e(this, e.toString());
			}finally{
				if(db != null){
					db.close();
					db = null;
				}
			}
		}
	}
	@Override
	public ManagerSettingsVo query(int id) {
		SQLiteDatabase db = this.getDataBase();
		if(db !=null ){
			ManagerSettingsVo result = null;
			Cursor cursor = null;
			try {
				// Only the first row is mapped; with no match, result stays null.
				cursor = db.rawQuery("select * from T_MANAGER_SETTINGS where id = ?", new String[]{String.valueOf(id)});
				if(cursor!=null&&cursor.getCount()>0&&cursor.moveToFirst()){
					int idColumn = cursor.getColumnIndex("id");
					int useridColumn = cursor.getColumnIndex("userid");
					int nicknameColumn = cursor.getColumnIndex("nickname");
					int sexColumn = cursor.getColumnIndex("sex");
					int portrait_uriColumn = cursor.getColumnIndex("portrait_uri");
					result = new ManagerSettingsVo();
					result.setId(cursor.getInt(idColumn));
					result.setUserID(cursor.getString(useridColumn));
					result.setNickName(cursor.getString(nicknameColumn));
					result.setSex(cursor.getInt(sexColumn));
					result.setPortraitUri(cursor.getString(portrait_uriColumn));
					
				}
			} catch (SQLException e) {
				LogTools.e(this, e.toString());
			}finally{
				if(cursor != null){
					cursor.close();
					cursor = null;
				}
				if(db != null){
					db.close();
					db = null;
				}
				
			}
			return result;
		}
		return null;
	}
	@Override
	public void save(ManagerSettingsVo vo) {
		SQLiteDatabase db = this.getDataBase();
		if(db !=null ){
			try {
				// A plain insert that writes vo's id explicitly; an SQLException from this insert
				// is logged, not thrown.
				db.execSQL("insert into T_MANAGER_SETTINGS (id,userid,nickname,sex,portrait_uri) values (?,?,?,?,?)", 
					new Object[]{vo.getId(),vo.getUserID(),vo.getNickName(),vo.getSex(),vo.getPortraitUri()});
			} catch (SQLException e) {
				LogTools.e(this, e.toString());
			}finally{
				if(db != null){
					db.close();
					db = null;
				}
			}
		}
	}

	@Override
	public List<ManagerSettingsVo> findBySQL(String sql) {
		return null;
	}

	@Override
	public List<ManagerSettingsVo> getAll() {
		return null;
	}

	/**
	 * 取第一条设置记录（按 id 升序），没有时返回 null
	 */
	public ManagerSettingsVo getFirstSetting() {
		SQLiteDatabase db = this.getDataBase();
		if(db !=null ){
			ManagerSettingsVo result = null;
			Cursor cursor = null;
			try {
				// Ordering by id with limit 1 picks the lowest id; the fields are mapped the same
				// way as in query.
				cursor = db.rawQuery("select * from T_MANAGER_SETTINGS order by id limit 1", null);
				if(cursor!=null&&cursor.getCount()>0&&cursor.moveToFirst()){
					int idColumn = cursor.getColumnIndex("id");
					int useridColumn = cursor.getColumnIndex("userid");
					int nicknameColumn = cursor.getColumnIndex("nickname");
					int sexColumn = cursor.getColumnIndex("sex");
					int portrait_uriColumn = cursor.getColumnIndex("portrait_uri");
					result = new ManagerSettingsVo();
					result.setId(cursor.getInt(idColumn));
					result.setUserID(cursor.getString(useridColumn));
					result.setNickName(cursor.getString(nicknameColumn));
					result.setSex(cursor.getInt(sexColumn));
					result.setPortraitUri(cursor.getString(portrait_uriColumn));
				}
			} catch (SQLException e) {
				LogTools.e(this, e.toString());
			}finally{
				if(cursor != null){
					cursor.close();
					cursor = null;
				}
				if(db != null){
					db.close();
					db = null;
				}
			}
			return result;
		}
		return null;
	}

	/**
	 * 设置记录条数（大于 0 表示管家已激活）
	 */
	public int checkSettingExist() {
		SQLiteDatabase db = this.getDataBase();
		int count = 0;
		if(db !=null ){
			Cursor cursor = null;
			try {
				// count(*) returns one row even for an empty table, so moveToFirst succeeds. A 0
				// result can also mean the database could not be opened or the query failed.
				cursor = db.rawQuery("select count(*) from T_MANAGER_SETTINGS", null);
				if(cursor!=null&&cursor.moveToFirst()){
					count = cursor.getInt(0);
				}
			} catch (SQLException e) {
				LogTools.e(this, e.toString());
			}finally{
				if(cursor != null){
					cursor.close();
					cursor = null;
				}
				if(db != null){
					db.close();
					db = null;
				}
			}
		}
		return count;
	}
}
