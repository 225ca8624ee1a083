/*
 * Stores, reads, counts and deletes EssentialItemVo records in the SQLite table
 * T_MANAGER_ESSENTIAL_ITEM. Every public method gets a new database handle from getDataBase, runs
 * its statement, and closes the cursor and then the database in a finally block, so no connection
 * or cursor is shared between calls. An SQLException is only logged, so a failed call looks like a
 * no-op, a null object, an empty list or a zero count. Writes store the destination as its city id
 * and both dates as epoch milliseconds. Reads rebuild each row into a new EssentialItemVo: a
 * CityVo built from that id, and Date objects built from those longs.
 */
package com.cynerix.android.dao.imp;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.cynerix.android.dao.IDao;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.EssentialItemVo;
import com.cynerix.android.util.ListUtil;
import com.cynerix.android.util.LogTools;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Reads each row by column name, so the mapping does not depend on the column order that "select
 * *" returns.
 */
public class ManagerEssentialItemDaoImp implements IDao<EssentialItemVo>{

	/**
	 * Used only to build a new DataBaseHelper on each getDataBase call.
	 */
	private Context context;
	
	public ManagerEssentialItemDaoImp(Context context) {
		this.context = context;
	}
	
	/**
	 * Inserts one row with nine bound values, in the same order as the column list. The id column
	 * is not set here, so its value comes from the table definition. Each date is written as
	 * getTime(): a Date 1500 ms after the epoch is stored as 1500, and the read methods turn it
	 * back into new Date(1500).
	 */
	@Override
	public void save(EssentialItemVo essentialItemVo) {
		SQLiteDatabase db = null;
		try {
			db = getDataBase();
			// A null handle means getDataBase failed and has already printed the error, so the
			// insert is skipped without any message here.
			if(db==null) return;
			String sql="insert into T_MANAGER_ESSENTIAL_ITEM (forsingleid, userid, destinationid, departuredate, inputdate, isread, deviceid, iscached, alarmStatus) values (?,?,?,?,?,?,?,?,?)";
			db.execSQL(sql, new Object[]{essentialItemVo.getForSingleID(), essentialItemVo.getUserID(), essentialItemVo.getDestCity().getCityID(), essentialItemVo.getDepartDate().getTime(), essentialItemVo.getInputDate().getTime(), essentialItemVo.getIsRead(), essentialItemVo.getDeviceID(), essentialItemVo.getIsCached(), essentialItemVo.getAlarmStatus()});
		} catch (SQLException e) {
			LogTools.e(this, e.toString());
		} finally {
			if(db!=null) db.close();
		}
	}

	/**
	 * All rows are inserted in one transaction. If the third of five rows throws SQLException,
	 * the rest are skipped, the first two are rolled back, and the error is only logged. A null or
	 * empty list opens and closes the database without writing.
	 */
	public void batchSave(List<EssentialItemVo> essentialItemVoList) {
		SQLiteDatabase db = null;
		try {
			db=getDataBase();
			if(db==null) return;
			// The transaction starts before the empty-list check. An empty or null list therefore
			// still commits an empty transaction.
			db.beginTransaction();
			String sql="insert into T_MANAGER_ESSENTIAL_ITEM (forsingleid, userid, destinationid, departuredate, inputdate, isread, deviceid, iscached, alarmStatus) values (?,?,?,?,?,?,?,?,?)";
			if(ListUtil.isNotEmpty(essentialItemVoList)) {
				for (int i = 0; i < essentialItemVoList.size(); i++) {
					EssentialItemVo essentialItemVo = essentialItemVoList.get(i);
					db.execSQL(sql, new Object[]{essentialItemVo.getForSingleID(), essentialItemVo.getUserID(), essentialItemVo.getDestCity().getCityID(), essentialItemVo.getDepartDate().getTime(), essentialItemVo.getInputDate().getTime(), essentialItemVo.getIsRead(), essentialItemVo.getDeviceID(), essentialItemVo.getIsCached(), essentialItemVo.getAlarmStatus()});
				}
			}
			// This is reached only when every insert succeeded. If an SQLException skips it,
			// endTransaction in the finally block rolls back the rows already inserted.
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			LogTools.e(this, e.toString());
		} finally {
			if(db!=null) {
				// endTransaction has to run before close, because it commits or rolls back the
				// transaction begun on this handle.
				db.endTransaction();
				db.close();
			}
		}
	}
	
	/**
	 * Overwrites all nine data columns of the row whose id equals essentialItemVo.getId(), using
	 * the same value order as save with the id bound last. If no row has that id, SQLite changes
	 * nothing and no error is logged.
	 */
	@Override
	public void modify(EssentialItemVo essentialItemVo) {
		SQLiteDatabase db = null;
		try {
			db = getDataBase();
			if(db==null) return;
			String sql="update T_MANAGER_ESSENTIAL_ITEM set forsingleid = ?, userid = ?, destinationid = ?, departuredate = ?, inputdate = ?, isread = ?, deviceid = ?, iscached = ?, alarmStatus = ? where id = ?";
			db.execSQL(sql, new Object[]{essentialItemVo.getForSingleID(), essentialItemVo.getUserID(), essentialItemVo.getDestCity().getCityID(), essentialItemVo.getDepartDate().getTime(), essentialItemVo.getInputDate().getTime(), essentialItemVo.getIsRead(), essentialItemVo.getDeviceID(), essentialItemVo.getIsCached(), essentialItemVo.getAlarmStatus(), essentialItemVo.getId()});
		} catch (SQLException e) {
			LogTools.e(this, e.toString());
		} finally {
			if(db!=null) db.close();
		}
	}

	/**
	 * Updates only alarmStatus on the row with this id. All other fields of the passed object are
	 * ignored, so this is the choice when a full modify would overwrite newer values.
	 */
	public void changeAlarmStatus(EssentialItemVo essentialItemVo) {
		SQLiteDatabase db = null;
		try {
			db = getDataBase();
			if(db==null) return;
			String sql="update T_MANAGER_ESSENTIAL_ITEM set alarmStatus = ? where id = ?";
			db.execSQL(sql, new Object[]{essentialItemVo.getAlarmStatus(), essentialItemVo.getId()});
		} catch (SQLException e) {
			LogTools.e(this, e.toString());
		} finally {
			if(db!=null) db.close();
		}
	}
	
	/**
	 * Updates only the iscached column on the row with this id. As with changeAlarmStatus, the
	 * object's other fields are not read.
	 */
	public void changeIsCached(EssentialItemVo essentialItemVo) {
		SQLiteDatabase db = null;
		try {
			db = getDataBase();
			if(db==null) return;
			String sql="update T_MANAGER_ESSENTIAL_ITEM set iscached = ? where id = ?";
			db.execSQL(sql, new Object[]{essentialItemVo.getIsCached(), essentialItemVo.getId()});
		} catch (SQLException e) {
			LogTools.e(this, e.toString());
		} finally {
			if(db!=null) db.close();
		}
	}
	
	/**
	 * Deletes by getId() alone. If no row has that id, nothing is removed and nothing is logged.
	 */
	@Override
	public void delete(EssentialItemVo essentialItemVo) {
		SQLiteDatabase db = null;
		try {
			db = getDataBase();
			if(db==null) return;
			String sql="delete from T_MANAGER_ESSENTIAL_ITEM where id = ?";
			db.execSQL(sql, new Object[]{essentialItemVo.getId()});
		} catch (SQLException e) {
			LogTools.e(this, e.toString());
		} finally {
			if(db!=null) db.close();
		}
	}

	/**
	 * Returns the row with the given primary key, or null when there is no such row, no database
	 * handle, or an SQLException occurs.
	 */
	@Override
	public EssentialItemVo query(int id) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		EssentialItemVo essentialItemVo = null;
		try {			
			db = getDataBase();
			if(db==null) return essentialItemVo;
			String sql = "select * from T_MANAGER_ESSENTIAL_ITEM where id = ?";
			cursor = db.rawQuery(sql, new String[] {String.valueOf(id)});
			// The object is created only after moveToFirst succeeds, so an empty result leaves
			// essentialItemVo null.
			if(cursor!=null&&cursor.getCount()>0) {
				if(cursor.moveToFirst()) {
					int index_id = cursor.getColumnIndex("id");
					int index_forsingleid = cursor.getColumnIndex("forsingleid");
					int index_userid = cursor.getColumnIndex("userid");
					int index_destinationid = cursor.getColumnIndex("destinationid");
					int index_departuredate = cursor.getColumnIndex("departuredate");
					int index_inputdate = cursor.getColumnIndex("inputdate");
					int index_isread = cursor.getColumnIndex("isread");
					int index_deviceid = cursor.getColumnIndex("deviceid");
					int index_iscached = cursor.getColumnIndex("iscached");
					int index_alarmStatus = cursor.getColumnIndex("alarmStatus");
					essentialItemVo = new EssentialItemVo();
					essentialItemVo.setId(cursor.getInt(index_id));
					essentialItemVo.setForSingleID(cursor.getInt(index_forsingleid));
					essentialItemVo.setUserID(cursor.getString(index_userid));
					// Only the city id is stored in this table, so the CityVo here is built from
					// that id alone.
					essentialItemVo.setDestCity(new CityVo(cursor.getInt(index_destinationid)));
					essentialItemVo.setDepartDate(new Date(cursor.getLong(index_departuredate)));
					essentialItemVo.setInputDate(new Date(cursor.getLong(index_inputdate)));
					essentialItemVo.setIsRead(cursor.getInt(index_isread));
					essentialItemVo.setDeviceID(cursor.getString(index_deviceid));
					essentialItemVo.setIsCached(cursor.getInt(index_iscached));
					essentialItemVo.setAlarmStatus(cursor.getInt(index_alarmStatus));
				}
			}
		} catch (SQLException e) {
			LogTools.e(this, e.toString());
		} finally {
			if(cursor!=null) cursor.close();
			if(db!=null) db.close();
		}
		return essentialItemVo;
	}

	/**
	 * Looks up by forsingleid instead of id. If several rows share that value, only the first row
	 * the cursor returns is mapped, and without an order by clause SQLite does not guarantee which
	 * row that is.
	 */
	public EssentialItemVo findByForSingleID(int forSingleID) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		EssentialItemVo essentialItemVo = null;
		try {
			db = getDataBase();
			if(db==null) return essentialItemVo;
			String sql = "select * from T_MANAGER_ESSENTIAL_ITEM where forsingleid = ?";
			cursor = db.rawQuery(sql, new String[] {String.valueOf(forSingleID)});
			if(cursor!=null&&cursor.getCount()>0) {
				if(cursor.moveToFirst()) {
					int index_id = cursor.getColumnIndex("id");
					int index_forsingleid = cursor.getColumnIndex("forsingleid");
					int index_userid = cursor.getColumnIndex("userid");
					int index_destinationid = cursor.getColumnIndex("destinationid");
					int index_departuredate = cursor.getColumnIndex("departuredate");
					int index_inputdate = cursor.getColumnIndex("inputdate");
					int index_isread = cursor.getColumnIndex("isread");
					int index_deviceid = cursor.getColumnIndex("deviceid");
					int index_iscached = cursor.getColumnIndex("iscached");
					int index_alarmStatus = cursor.getColumnIndex("alarmStatus");
					essentialItemVo = new EssentialItemVo();
					essentialItemVo.setId(cursor.getInt(index_id));
					essentialItemVo.setForSingleID(cursor.getInt(index_forsingleid));
					essentialItemVo.setUserID(cursor.getString(index_userid));
					essentialItemVo.setDestCity(new CityVo(cursor.getInt(index_destinationid)));
					essentialItemVo.setDepartDate(new Date(cursor.getLong(index_departuredate)));
					essentialItemVo.setInputDate(new Date(cursor.getLong(index_inputdate)));
					essentialItemVo.setIsRead(cursor.getInt(index_isread));
					essentialItemVo.setDeviceID(cursor.getString(index_deviceid));
					essentialItemVo.setIsCached(cursor.getInt(index_iscached));
					essentialItemVo.setAlarmStatus(cursor.getInt(index_alarmStatus));
				}
			}
		} catch (SQLException e) {
			LogTools.e(this, e.toString());
		} finally {
			if(cursor!=null) cursor.close();
			if(db!=null) db.close();
		}
		return essentialItemVo;
	}

	/**
	 * Runs the caller's SQL exactly as given, with no bound arguments, and maps each returned row
	 * like getAll does. The result columns should carry this table's column names.
	 */
	@Override
	public List<EssentialItemVo> findBySQL(String sql) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		List<EssentialItemVo> essentialItemVoList = null;
		try {
			db = getDataBase();
			// Returns null rather than an empty list when no database is available. Callers should
			// tell that apart from a query that matched nothing.
			if(db==null) return essentialItemVoList;
			cursor = db.rawQuery(sql, null);
			essentialItemVoList = new ArrayList<EssentialItemVo>();
			// moveToNext starts from before the first row, so the first call lands on row 0. The
			// loop ends when moveToNext returns false after the last row.
			while(cursor!=null&&cursor.getCount()>0&&cursor.moveToNext()) {
				int index_id = cursor.getColumnIndex("id");
				int index_forsingleid = cursor.getColumnIndex("forsingleid");
				int index_userid = cursor.getColumnIndex("userid");
				int index_destinationid = cursor.getColumnIndex("destinationid");
				int index_departuredate = cursor.getColumnIndex("departuredate");
				int index_inputdate = cursor.getColumnIndex("inputdate");
				int index_isread = cursor.getColumnIndex("isread");
				int index_deviceid = cursor.getColumnIndex("deviceid");
				int index_iscached = cursor.getColumnIndex("iscached");
				int index_alarmStatus = cursor.getColumnIndex("alarmStatus");
				EssentialItemVo essentialItemVo = new EssentialItemVo();
				essentialItemVo.setId(cursor.getInt(index_id));
				essentialItemVo.setForSingleID(cursor.getInt(index_forsingleid));
				essentialItemVo.setUserID(cursor.getString(index_userid));
				essentialItemVo.setDestCity(new CityVo(cursor.getInt(index_destinationid)));
				essentialItemVo.setDepartDate(new Date(cursor.getLong(index_departuredate)));
				essentialItemVo.setInputDate(new Date(cursor.getLong(index_inputdate)));
				essentialItemVo.setIsRead(cursor.getInt(index_isread));
				essentialItemVo.setDeviceID(cursor.getString(index_deviceid));
				essentialItemVo.setIsCached(cursor.getInt(index_iscached));
				essentialItemVo.setAlarmStatus(cursor.getInt(index_alarmStatus));
				essentialItemVoList.add(essentialItemVo);
			}
		} catch (SQLException e) {
			LogTools.e(this, e.toString());
		} finally {
			if(cursor!=null) cursor.close();
			if(db!=null) db.close();
		}
		return essentialItemVoList;
	}
	
	/**
	 * Returns this user's rows with the highest id first. The list is empty, not null, when the
	 * user has none, and null only when the database could not be opened.
	 */
	public List<EssentialItemVo> getAllItemListByUserID(String userID) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		List<EssentialItemVo> essentialItemVoList = null;
		try {			
			db = getDataBase();
			if(db==null) return essentialItemVoList;
			String sql = "select * from T_MANAGER_ESSENTIAL_ITEM where userid = ? order by id desc";
			// The user id is bound as a string argument, so it is compared against userid as text.
			cursor = db.rawQuery(sql, new String[] {userID});
			essentialItemVoList = new ArrayList<EssentialItemVo>();
			while(cursor!=null&&cursor.getCount()>0&&cursor.moveToNext()) {
				int index_id = cursor.getColumnIndex("id");
				int index_forsingleid = cursor.getColumnIndex("forsingleid");
				int index_userid = cursor.getColumnIndex("userid");
				int index_destinationid = cursor.getColumnIndex("destinationid");
				int index_departuredate = cursor.getColumnIndex("departuredate");
				int index_inputdate = cursor.getColumnIndex("inputdate");
				int index_isread = cursor.getColumnIndex("isread");
				int index_deviceid = cursor.getColumnIndex("deviceid");
				int index_iscached = cursor.getColumnIndex("iscached");
				int index_alarmStatus = cursor.getColumnIndex("alarmStatus");
				EssentialItemVo essentialItemVo = new EssentialItemVo();
				essentialItemVo.setId(cursor.getInt(index_id));
				essentialItemVo.setForSingleID(cursor.getInt(index_forsingleid));
				essentialItemVo.setUserID(cursor.getString(index_userid));
				essentialItemVo.setDestCity(new CityVo(cursor.getInt(index_destinationid)));
				essentialItemVo.setDepartDate(new Date(cursor.getLong(index_departuredate)));
				essentialItemVo.setInputDate(new Date(cursor.getLong(index_inputdate)));
				essentialItemVo.setIsRead(cursor.getInt(index_isread));
				essentialItemVo.setDeviceID(cursor.getString(index_deviceid));
				essentialItemVo.setIsCached(cursor.getInt(index_iscached));
				essentialItemVo.setAlarmStatus(cursor.getInt(index_alarmStatus));
				essentialItemVoList.add(essentialItemVo);
			}
		} catch (SQLException e) {
			LogTools.e(this, e.toString());
		} finally {
			if(cursor!=null) cursor.close();
			if(db!=null) db.close();
		}
		return essentialItemVoList;
	}
	
	/**
	 * Like getAllItemListByUserID, but also includes rows whose userid is the string '0'. For user
	 * "42", rows with userid "42" and "0" are merged into one list sorted by id, highest first.
	 */
	public List<EssentialItemVo> getAllUnionItemListByUserID(String userID) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		List<EssentialItemVo> essentialItemVoList = null;
		try {
			db = getDataBase();
			if(db==null) return essentialItemVoList;
			String sql = "select * from T_MANAGER_ESSENTIAL_ITEM where userid = ? or userid = '0' order by id desc";
			cursor = db.rawQuery(sql, new String[] {userID});
			essentialItemVoList = new ArrayList<EssentialItemVo>();
			while(cursor!=null&&cursor.getCount()>0&&cursor.moveToNext()) {
				int index_id = cursor.getColumnIndex("id");
				int index_forsingleid = cursor.getColumnIndex("forsingleid");
				int index_userid = cursor.getColumnIndex("userid");
				int index_destinationid = cursor.getColumnIndex("destinationid");
				int index_departuredate = cursor.getColumnIndex("departuredate");
				int index_inputdate = cursor.getColumnIndex("inputdate");
				int index_isread = cursor.getColumnIndex("isread");
				int index_deviceid = cursor.getColumnIndex("deviceid");
				int index_iscached = cursor.getColumnIndex("iscached");
				int index_alarmStatus = cursor.getColumnIndex("alarmStatus");
				EssentialItemVo essentialItemVo = new EssentialItemVo();
				essentialItemVo.setId(cursor.getInt(index_id));
				essentialItemVo.setForSingleID(cursor.getInt(index_forsingleid));
				essentialItemVo.setUserID(cursor.getString(index_userid));
				essentialItemVo.setDestCity(new CityVo(cursor.getInt(index_destinationid)));
				essentialItemVo.setDepartDate(new Date(cursor.getLong(index_departuredate)));
				essentialItemVo.setInputDate(new Date(cursor.getLong(index_inputdate)));
				essentialItemVo.setIsRead(cursor.getInt(index_isread));
				essentialItemVo.setDeviceID(cursor.getString(index_deviceid));
				essentialItemVo.setIsCached(cursor.getInt(index_iscached));
				essentialItemVo.setAlarmStatus(cursor.getInt(index_alarmStatus));
				essentialItemVoList.add(essentialItemVo);
			}
		} catch (SQLException e) {
			LogTools.e(this, e.toString());
		} finally {
			if(cursor!=null) cursor.close();
			if(db!=null) db.close();
		}
		return essentialItemVoList;
	}
	
	/**
	 * Returns every row in the table, highest id first. The list is empty when the table has no
	 * rows and null when no database handle could be obtained.
	 */
	@Override
	public List<EssentialItemVo> getAll() {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		List<EssentialItemVo> essentialItemVoList = null;
		try {
			db = getDataBase();
			if(db==null) return essentialItemVoList;
			String sql = "select * from T_MANAGER_ESSENTIAL_ITEM order by id desc";
			cursor = db.rawQuery(sql, null);
			essentialItemVoList = new ArrayList<EssentialItemVo>();
			while(cursor!=null&&cursor.getCount()>0&&cursor.moveToNext()) {
				int index_id = cursor.getColumnIndex("id");
				int index_forsingleid = cursor.getColumnIndex("forsingleid");
				int index_userid = cursor.getColumnIndex("userid");
				int index_destinationid = cursor.getColumnIndex("destinationid");
				int index_departuredate = cursor.getColumnIndex("departuredate");
				int index_inputdate = cursor.getColumnIndex("inputdate");
				int index_isread = cursor.getColumnIndex("isread");
				int index_deviceid = cursor.getColumnIndex("deviceid");
				int index_iscached = cursor.getColumnIndex("iscached");
				int index_alarmStatus = cursor.getColumnIndex("alarmStatus");
				EssentialItemVo essentialItemVo = new EssentialItemVo();
				essentialItemVo.setId(cursor.getInt(index_id));
				essentialItemVo.setForSingleID(cursor.getInt(index_forsingleid));
				essentialItemVo.setUserID(cursor.getString(index_userid));
				essentialItemVo.setDestCity(new CityVo(cursor.getInt(index_destinationid)));
				essentialItemVo.setDepartDate(new Date(cursor.getLong(index_departuredate)));
				essentialItemVo.setInputDate(new Date(cursor.getLong(index_inputdate)));
				essentialItemVo.setIsRead(cursor.getInt(index_isread));
				essentialItemVo.setDeviceID(cursor.getString(index_deviceid));
				essentialItemVo.setIsCached(cursor.getInt(index_iscached));
				essentialItemVo.setAlarmStatus(cursor.getInt(index_alarmStatus));
				essentialItemVoList.add(essentialItemVo);
			}
		} catch (SQLException e) {
			LogTools.e(this, e.toString());
		} finally {
			if(cursor!=null) cursor.close();
			if(db!=null) db.close();
		}
		return essentialItemVoList;
	}

	/**
	 * Removes every row from the table in one statement. The empty argument array means there is
	 * nothing to bind.
	 */
	@Override
	public void deleteAll() {
		SQLiteDatabase db = null;
		try {
			db = getDataBase();
			if(db==null) return;
			String sql="delete from T_MANAGER_ESSENTIAL_ITEM";
			db.execSQL(sql, new Object[]{});
		} catch (SQLException e) {
			LogTools.e(this, e.toString());
		} finally {
			if(db!=null) db.close();
		}		
	}
	
	/**
	 * Removes only the rows whose userid matches. Unlike getAllUnionItemListByUserID, this does
	 * not touch rows with userid '0' unless '0' itself is passed.
	 */
	public void deleteAllMessageByUserID(String userID) {
		SQLiteDatabase db = null;
		try {
			db = getDataBase();
			if(db==null) return;
			String sql="delete from T_MANAGER_ESSENTIAL_ITEM where userid = ?";
			db.execSQL(sql, new String[]{userID});
		} catch (SQLException e) {
			LogTools.e(this, e.toString());
		} finally {
			if(db!=null) db.close();
		}		
	}
	
	/**
	 * A count query always returns one row, so the result is the number of rows for this user. It
	 * stays 0 when the database cannot be opened, an SQLException occurs, or the "result" alias is
	 * not found.
	 */
	public int countUserItemList(String userID) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		int result = 0;
		try {
			db = getDataBase();
			if(db==null) return result;
			String sql = "select count (*) as result from T_MANAGER_ESSENTIAL_ITEM where userid = ?";
			cursor = db.rawQuery(sql, new String[] {userID});
			if(cursor!=null&&cursor.getCount()>0&&cursor.moveToFirst()) {
				int index_result = cursor.getColumnIndex("result");
				// getColumnIndex returns -1 when the column is absent. Checking for it keeps
				// getInt from being called with an invalid index.
				if(index_result!=-1) {
					result = cursor.getInt(index_result);
				}
			}
		} catch (SQLException e) {
			LogTools.e(this, e.toString());
		} finally {
			if(cursor!=null) cursor.close();
			if(db!=null) db.close();
		}
		return result;
	}
	
	/**
	 * Counts every row in the table, with the same fallback to 0 as countUserItemList. The empty
	 * argument array matches the query, which has no placeholders.
	 */
	public int countAllItemList() {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		int result = 0;
		try {
			db = getDataBase();
			if(db==null) return result;
			String sql = "select count (*) as result from T_MANAGER_ESSENTIAL_ITEM";
			cursor = db.rawQuery(sql, new String[] {});
			if(cursor!=null&&cursor.getCount()>0&&cursor.moveToFirst()) {
				int index_result = cursor.getColumnIndex("result");
				if(index_result!=-1) {
					result = cursor.getInt(index_result);
				}
			}
		} catch (SQLException e) {
			LogTools.e(this, e.toString());
		} finally {
			if(cursor!=null) cursor.close();
			if(db!=null) db.close();
		}
		return result;
	}

	/**
	 * Builds a new DataBaseHelper on every call. It calls createDataBase before
	 * getWritableDatabase so the database is set up before it is opened. Any Exception from either
	 * call is printed and null is returned, and each caller treats null as a reason to return at
	 * once without running its statement.
	 */
	private SQLiteDatabase getDataBase() {
		SQLiteDatabase dicData=null;
		DataBaseHelper myDbHelper = new DataBaseHelper(context);
		try {
			myDbHelper.createDataBase();
			dicData=myDbHelper.getWritableDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dicData;
	}
}
