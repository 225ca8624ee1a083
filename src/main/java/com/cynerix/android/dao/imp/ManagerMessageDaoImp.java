/*
 * Stores and reads message records in the T_MANAGER_MSG table, mapping each row's columns to and
 * from MessageHistoryVo fields. Every public method opens a fresh writable database through
 * getDataBase, runs one statement, and closes the cursor and database in a finally block, so no
 * connection is shared between calls. If the database cannot be opened, the method does nothing
 * and returns null, or 0 for counts. SQL errors are logged rather than thrown. Input dates are
 * stored as epoch milliseconds and read back into java.sql.Date. The read flag value 1 marks a
 * message as read.
 */
package com.cynerix.android.dao.imp;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.cynerix.android.dao.IDao;
import com.cynerix.android.model.MessageHistoryVo;
import com.cynerix.android.util.LogTools;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ManagerMessageDaoImp implements IDao<MessageHistoryVo>{
	/**
	 * Kept only so that each getDataBase call can build a new DataBaseHelper.
	 */
	private Context context;
	public ManagerMessageDaoImp(Context context) {
		this.context = context;
	}
	/**
	 * Calls createDataBase before getWritableDatabase on a new helper each time; any exception
	 * from either step is printed and null is returned, and every caller checks for that null
	 * before touching the database.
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
				// The empty bind array means no placeholders; an SQLException is logged and the
				// finally block still closes the database.
				db.execSQL("delete from T_MANAGER_MSG", new Object[0]);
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
	 * 清空所有数据
	 */
	public void deleteAllMessageHistory(){
		// Like deleteAll, this skips a null database and closes it afterwards.
		SQLiteDatabase db = this.getDataBase();
		if(db == null){
			return;
		}
		// Unlike deleteAll, this catches any Exception, not only SQLException, and prints it
		// instead of logging it.
		try {
			db.execSQL("delete from T_MANAGER_MSG");
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			db.close();
		}
	}
	@Override
	public void delete(MessageHistoryVo vo) {
		SQLiteDatabase db = this.getDataBase();
		if(db!=null){
			try {
				// Only vo's id is used, bound as a string; vo must be non-null, and a missing id
				// simply deletes nothing.
				db.execSQL("delete from T_MANAGER_MSG where id = ?",new String[]{String.valueOf(vo.getId())});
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
	public void modify(MessageHistoryVo vo) {
		SQLiteDatabase db = this.getDataBase();
		if(db!=null){
			try {
				// The bind array follows the placeholder order, ending with id for the where
				// clause. getInputDate() must be non-null, because getTime() runs outside the
				// caught SQLException; a NullPointerException would escape, though the finally
				// block still closes the database.
				db.execSQL("update T_MANAGER_MSG set  messagehistoryid = ? ," +
						"historyid = ? , userid = ? , type = ?,content = ? ,readflag = ?,inputdate = ?,title = ? where id = ?",
						new Object[]{
						vo.getMessageHistoryID(),vo.
						getHistoryID(),vo.getUserID(),vo.getType(),
						vo.getContent(),vo.getReadFlag(),vo.getInputDate().getTime(),vo.getTitle(),vo.getId()});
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
	public MessageHistoryVo query(int id) {
		SQLiteDatabase db = this.getDataBase();
		if(db !=null ){
			MessageHistoryVo vo = null;
			Cursor cursor = null;
			try {
				// Returns only the first matching row; with no match, vo stays null and null is
				// returned.
				cursor = db.rawQuery("select * from T_MANAGER_MSG where id = ?", new String[]{String.valueOf(id)});
				if(cursor!=null&&cursor.getCount()>0&&cursor.moveToFirst()){
					int _idColumn = cursor.getColumnIndex("id");
					int _messagehistoryidColumn = cursor.getColumnIndex("messagehistoryid");
					int _historyidColumn = cursor.getColumnIndex("historyid");
					int _useridColumn = cursor.getColumnIndex("userid");
					int _typeColumn = cursor.getColumnIndex("type");
					int _contentColumn = cursor.getColumnIndex("content");
					int _readflagColumn = cursor.getColumnIndex("readflag");
					int _inputdateColumn = cursor.getColumnIndex("inputdate");
					int _titleColumn = cursor.getColumnIndex("title");
					
					vo = new MessageHistoryVo();
					vo.setId(cursor.getInt(_idColumn));
					vo.setMessageHistoryID(cursor.getInt(_messagehistoryidColumn));
					vo.setHistoryID(cursor.getInt(_historyidColumn));
					vo.setUserID(cursor.getString(_useridColumn));
					vo.setType(cursor.getInt(_typeColumn));
					vo.setContent(cursor.getString(_contentColumn));
					vo.setReadFlag(cursor.getInt(_readflagColumn));
					// inputdate holds the millisecond value written by getTime() in save and
					// modify, so it converts straight back into a Date.
					vo.setInputDate(new Date(cursor.getLong(_inputdateColumn)));
					vo.setTitle(cursor.getString(_titleColumn));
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
			return vo;
		}
		return null;
	}
	@Override
	public void save(MessageHistoryVo vo) {
		SQLiteDatabase db = this.getDataBase();
		if(db !=null ){
			try {
				// id is not in the column list, so the vo's own id is not written. Input date must
				// be non-null, for the same reason as in modify.
				db.execSQL("insert or replace into T_MANAGER_MSG (messagehistoryid,historyid,userid,type,content,readflag,inputdate,title)" +
						" values (?,?,?,?,?,?,?,?)", 
					new Object[]{
					vo.getMessageHistoryID(),vo.
					getHistoryID(),vo.getUserID(),vo.getType(),
					vo.getContent(),vo.getReadFlag(),vo.getInputDate().getTime(),vo.getTitle()});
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
	public List<MessageHistoryVo> findBySQL(String sql) {
		SQLiteDatabase db = this.getDataBase();
		if(db!=null){
			List<MessageHistoryVo> result = null;
			Cursor cursor = null;
			try {
				// The caller's SQL runs unchanged with no bind arguments; columns are then looked
				// up by the names below, so the query is expected to return T_MANAGER_MSG rows.
				cursor= db.rawQuery(sql, null);
				// The list is created only after rawQuery succeeds: an SQLException from the query
				// returns null, one during the loop returns the rows read so far, and no matching
				// rows gives an empty list.
				result = new ArrayList<MessageHistoryVo>();
				MessageHistoryVo vo = null;
				while(cursor != null && cursor.getCount() > 0 && cursor.moveToNext()){
					
					int _idColumn = cursor.getColumnIndex("id");
					int _messagehistoryidColumn = cursor.getColumnIndex("messagehistoryid");
					int _historyidColumn = cursor.getColumnIndex("historyid");
					int _useridColumn = cursor.getColumnIndex("userid");
					int _typeColumn = cursor.getColumnIndex("type");
					int _contentColumn = cursor.getColumnIndex("content");
					int _readflagColumn = cursor.getColumnIndex("readflag");
					int _inputdateColumn = cursor.getColumnIndex("inputdate");
					int _titleColumn = cursor.getColumnIndex("title");
					
					vo = new MessageHistoryVo();
					vo.setId(cursor.getInt(_idColumn));
					vo.setMessageHistoryID(cursor.getInt(_messagehistoryidColumn));
					vo.setHistoryID(cursor.getInt(_historyidColumn));
					vo.setUserID(cursor.getString(_useridColumn));
					vo.setType(cursor.getInt(_typeColumn));
					vo.setContent(cursor.getString(_contentColumn));
					vo.setReadFlag(cursor.getInt(_readflagColumn));
					vo.setInputDate(new Date(cursor.getLong(_inputdateColumn)));
					vo.setTitle(cursor.getString(_titleColumn));
					result.add(vo);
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
	public List<MessageHistoryVo> getAll() {
		SQLiteDatabase db = this.getDataBase();
		if(db !=null ){
			List<MessageHistoryVo> result = null;
			Cursor cursor = null;
			try {
				// Rows come back in ascending id order; mapping and error handling match
				// findBySQL.
				cursor = db.rawQuery("select * from T_MANAGER_MSG order by id ", null);
				result = new ArrayList<MessageHistoryVo>();
				MessageHistoryVo vo = null;
				while(cursor != null && cursor.getCount() > 0 && cursor.moveToNext()){
					
					int _idColumn = cursor.getColumnIndex("id");
					int _messagehistoryidColumn = cursor.getColumnIndex("messagehistoryid");
					int _historyidColumn = cursor.getColumnIndex("historyid");
					int _useridColumn = cursor.getColumnIndex("userid");
					int _typeColumn = cursor.getColumnIndex("type");
					int _contentColumn = cursor.getColumnIndex("content");
					int _readflagColumn = cursor.getColumnIndex("readflag");
					int _inputdateColumn = cursor.getColumnIndex("inputdate");
					int _titleColumn = cursor.getColumnIndex("title");
					
					vo = new MessageHistoryVo();
					vo.setId(cursor.getInt(_idColumn));
					vo.setMessageHistoryID(cursor.getInt(_messagehistoryidColumn));
					vo.setHistoryID(cursor.getInt(_historyidColumn));
					vo.setUserID(cursor.getString(_useridColumn));
					vo.setType(cursor.getInt(_typeColumn));
					vo.setContent(cursor.getString(_contentColumn));
					vo.setReadFlag(cursor.getInt(_readflagColumn));
					vo.setInputDate(new Date(cursor.getLong(_inputdateColumn)));
					vo.setTitle(cursor.getString(_titleColumn));
					result.add(vo);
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
	 * Sorts by input date, oldest first, and uses history id to break ties between equal dates. It
	 * returns 0 only when both the dates and the history ids are equal. Both dates
	 * must be non-null.
	 */
	public class sortClass implements Comparator<MessageHistoryVo>{

		@Override
		public int compare(MessageHistoryVo lhs, MessageHistoryVo rhs) {
			java.util.Date ldate = lhs.getInputDate();
			java.util.Date rdate = rhs.getInputDate();
			// Example: ldate 10:00 and rdate 09:00 gives 1, so lhs sorts after rhs; equal dates
			// fall through to the history id check; otherwise ldate is earlier and the result is
			// -1.
			if(rdate.before(ldate))
				return 1;
			// same date: order by history id
			if(ldate.equals(rdate)) {
				if(rhs.getHistoryID()<lhs.getHistoryID())
					return 1;
				if(lhs.getHistoryID()<rhs.getHistoryID())
					return -1;
				return 0;
			}
			return -1;
		}
		
	}

	/**
	 * 批量保存消息（逐条 save）
	 */
	public void batchSave(List<MessageHistoryVo> list) {
		// Each element goes through save, which opens and closes its own connection, so a list of
		// n items means n open/close cycles; an SQLException in one item is logged and the loop
		// continues.
		if(list == null){
			return;
		}
		for(MessageHistoryVo vo : list){
			save(vo);
		}
	}

	/**
	 * 按服务端消息id（messagehistoryid）查找，没有时返回 null
	 */
	public MessageHistoryVo findByMessageHistoryID(int messageHistoryID) {
		SQLiteDatabase db = this.getDataBase();
		if(db !=null ){
			MessageHistoryVo vo = null;
			Cursor cursor = null;
			try {
				// If several rows share this messagehistoryid, only the first row the cursor
				// returns is mapped.
				cursor = db.rawQuery("select * from T_MANAGER_MSG where messagehistoryid = ?", new String[]{String.valueOf(messageHistoryID)});
				if(cursor!=null&&cursor.getCount()>0&&cursor.moveToFirst()){
					vo = new MessageHistoryVo();
					// Same column-to-field mapping as query, with each index looked up inline.
					vo.setId(cursor.getInt(cursor.getColumnIndex("id")));
					vo.setMessageHistoryID(cursor.getInt(cursor.getColumnIndex("messagehistoryid")));
					vo.setHistoryID(cursor.getInt(cursor.getColumnIndex("historyid")));
					vo.setUserID(cursor.getString(cursor.getColumnIndex("userid")));
					vo.setType(cursor.getInt(cursor.getColumnIndex("type")));
					vo.setContent(cursor.getString(cursor.getColumnIndex("content")));
					vo.setReadFlag(cursor.getInt(cursor.getColumnIndex("readflag")));
					vo.setInputDate(new Date(cursor.getLong(cursor.getColumnIndex("inputdate"))));
					vo.setTitle(cursor.getString(cursor.getColumnIndex("title")));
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
			return vo;
		}
		return null;
	}

	/**
	 * 本地消息总数
	 */
	public int countAllMessage() {
		return count("select count(*) from T_MANAGER_MSG", new String[0]);
	}

	/**
	 * 未读消息数（readflag 为 1 表示已读）
	 */
	public int countAllUnReadMessage() {
		// readflag <> 1 counts every value other than 1; for example, rows with 0, 1 and 2 give a
		// count of 2. Rows with NULL readflag are not counted, because a comparison with NULL is
		// not true in SQL.
		return count("select count(*) from T_MANAGER_MSG where readflag <> 1", new String[0]);
	}

	/**
	 * 某一类型的未读消息数
	 */
	public int countAllUnReadMessage(int type) {
		return count("select count(*) from T_MANAGER_MSG where readflag <> 1 and type = ?", new String[]{String.valueOf(type)});
	}

	/**
	 * Reads the first column of the first row. The result stays 0 when the database cannot be
	 * opened, the query throws, or no row is returned.
	 */
	private int count(String sql, String[] args) {
		SQLiteDatabase db = this.getDataBase();
		int count = 0;
		if(db !=null ){
			Cursor cursor = null;
			try {
				cursor = db.rawQuery(sql, args);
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

	/**
	 * 把某一类型的消息全部设为已读（readflag = 1）
	 */
	public void setAlreadyReadMsgType(int type) {
		SQLiteDatabase db = this.getDataBase();
		if(db!=null){
			try {
				// Every row of this type is marked read in one statement, whatever its current
				// flag.
				db.execSQL("update T_MANAGER_MSG set readflag = 1 where type = ?", new Object[]{type});
			} catch (SQLException e) {
				LogTools.e(this, e.toString());
			}finally{
				db.close();
			}
		}
	}

	/**
	 * 按消息所关联的id（即服务端消息id messagehistoryid）查找，没有时返回 null
	 */
	public MessageHistoryVo findByMessageMessageID(int messageID) {
		// Delegates directly, so the result and null handling are the same as
		// findByMessageHistoryID.
		return findByMessageHistoryID(messageID);
	}

	/**
	 * 把 historyid 对应的消息设为已读（readflag = 1）
	 */
	public void setReadMsg(int historyID) {
		SQLiteDatabase db = this.getDataBase();
		if(db!=null){
			try {
				// Every row carrying this historyid is updated, not just one.
				db.execSQL("update T_MANAGER_MSG set readflag = 1 where historyid = ?", new Object[]{historyID});
			} catch (SQLException e) {
				LogTools.e(this, e.toString());
			}finally{
				db.close();
			}
		}
	}
}
