/*
 * Stores notice and to-do records in the local SQLite table T_MANAGER_NOTICE and maps each row to
 * and from a NoticeVo. Every public method gets a fresh writable database from getDataBase, runs
 * one statement (or, in batchSave, a transaction of inserts), and closes the database and any
 * cursor in a finally block, so no connection is held between calls. A SQLException is logged
 * rather than thrown, so callers see a write that did nothing, a null single result, or a null or
 * partial list instead of an exception. The single-row reader and all four list readers share the
 * same mapping of eighteen data columns plus the id key.
 */
package com.cynerix.android.dao.imp;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.cynerix.android.dao.IDao;
import com.cynerix.android.model.NoticeVo;
import com.cynerix.android.util.ListUtil;
import com.cynerix.android.util.LogTools;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

/**
 * 待办任务、通知
 * 
 */
public class ManagerNoticeDaoImp implements IDao<NoticeVo> {
	/**
	 * Only used to build a DataBaseHelper in getDataBase; the DAO keeps no database handle of its
	 * own.
	 */
	private Context context;

	/**
	 * Keeps the context only; no database is opened until one of the methods runs.
	 */
	public ManagerNoticeDaoImp(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Inserts one row without a transaction. The argument array must match the eighteen
	 * placeholders column for column. The input date is stored as epoch milliseconds, so
	 * getInputDate must not return null: the resulting NullPointerException is not a SQLException
	 * and propagates to the caller, although the finally block still closes the database.
	 */
	@Override
	public void save(final NoticeVo attr) {
		// Null when the helper could not open the database; the method then does nothing at all.
		SQLiteDatabase db = getDataBase();
		if (db != null) {
			try {
				String sql = "insert into T_MANAGER_NOTICE (noticeid, forsingleid, remark, inputdate, noticetitle, isread, isready, isremind, "
						+ "calendarid, eventid, remindid, eventtitle, isallday, begintime, endtime, userremark, alarmclock, remindtext) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
				db.execSQL(
						sql,
						new Object[] { attr.getNoticeID(),
								attr.getForsingleID(), attr.getRemark(),
								attr.getInputDate().getTime(),
								attr.getNoticeTitle(), attr.getIsread(),
								attr.getIsready(), attr.getIsremind(),
								attr.getCalendarID(), attr.getEventID(),
								attr.getRemindID(), attr.getEventTitle(),
								attr.getIsAllDay(), attr.getBeginTime(),
								attr.getEndTime(), attr.getUserRemark(),
								attr.getAlarmClock(), attr.getRemindText() });
			} catch (SQLException se) {
				// Any insert failure is only logged, so the caller cannot tell that the row was
				// not stored.
				LogTools.e(this, se.toString());
			} finally {
				if (db != null)
					db.close();
			}
		}
	}

	/**
	 * 批量插入数据到本地
	 */
	public void batchSave(final List<NoticeVo> noticeList) {
		// All rows are inserted in one transaction. If one insert fails, the rest of the list is
		// skipped and the earlier rows are rolled back.
		SQLiteDatabase db = getDataBase();
		if (db != null) {
			// Wrapping the loop in one transaction lets SQLite commit once for the whole list
			// rather than once per row.
			db.beginTransaction();
			try {
				String sql = "insert into T_MANAGER_NOTICE (noticeid, forsingleid, remark, inputdate, noticetitle, isread, isready, isremind, "
						+ "calendarid, eventid, remindid, eventtitle, isallday, begintime, endtime, userremark, alarmclock, remindtext) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
				// When ListUtil reports the list empty, no insert runs and the empty transaction
				// still commits.
				if (ListUtil.isNotEmpty(noticeList)) {
					for (NoticeVo attr : noticeList) {
						db.execSQL(
								sql,
								new Object[] { attr.getNoticeID(),
										attr.getForsingleID(), attr.getRemark(),
										attr.getInputDate().getTime(),
										attr.getNoticeTitle(), attr.getIsread(),
										attr.getIsready(), attr.getIsremind(),
										attr.getCalendarID(), attr.getEventID(),
										attr.getRemindID(),
										attr.getEventTitle(),
										attr.getIsAllDay(),
										attr.getBeginTime(), attr.getEndTime(),
										attr.getUserRemark(),
										attr.getAlarmClock(),
										attr.getRemindText() });
					}
				}
				// Reached only after every insert has succeeded; without this mark, endTransaction
				// rolls all the inserts back.
				db.setTransactionSuccessful();
			} catch (SQLException e) {
				LogTools.e(this, e.toString());
			} finally {
				// endTransaction must run before close. A runtime exception other than
				// SQLException, such as one from a null input date, also arrives here without the
				// success mark, so the inserts are rolled back before it propagates.
				db.endTransaction();
				if (db != null)
					db.close();
			}
		}
	}

	/**
	 * Rewrites all eighteen data columns of the row whose id primary key equals attr.getId().
	 * Every column takes whatever attr holds, so a partly filled object replaces the stored values
	 * as well. If no row has that id, the statement changes nothing and nothing is logged.
	 */
	@Override
	public void modify(final NoticeVo attr) {
		SQLiteDatabase db = getDataBase();
		if (db != null) {
			try {
				String sql = "update T_MANAGER_NOTICE set noticeid = ?, forsingleid = ?, remark = ? , inputdate = ?, noticetitle = ?, " +
						"isread = ?, isready = ?, isremind = ?, calendarid = ?, eventid = ?, remindid = ?, eventtitle = ?, isallday = ?, " +
						"begintime = ?, endtime = ?, userremark = ?, alarmclock = ?, remindtext = ? " +
						"where id = ?";
				// attr.getId() is the nineteenth and last argument, matching the placeholder in
				// the where clause; the earlier eighteen follow the set list in order.
				db.execSQL(
						sql,
						new Object[] { attr.getNoticeID(),
								attr.getForsingleID(), attr.getRemark(),
								attr.getInputDate().getTime(),
								attr.getNoticeTitle(), attr.getIsread(),
								attr.getIsready(), attr.getIsremind(),
								attr.getCalendarID(), attr.getEventID(),
								attr.getRemindID(), attr.getEventTitle(),
								attr.getIsAllDay(), attr.getBeginTime(),
								attr.getEndTime(), attr.getUserRemark(),
								attr.getAlarmClock(), attr.getRemindText(),
								attr.getId() });
			} catch (SQLException se) {
				LogTools.e(this, se.toString());
			} finally {
				if (db != null)
					db.close();
			}
		}
	}

	/**
	 * 修改消息阅读、完成、提醒状态
	 */
	public void changeNoticeStatus(final NoticeVo attr) {
		SQLiteDatabase db = getDataBase();
		if (db != null) {
			try {
				// Only the three status flags change; the title, remark, reminder settings and
				// other columns keep their stored values. The row is found by its id primary key,
				// not by noticeid.
				String sql = "update T_MANAGER_NOTICE set isread = ?, isready = ?, isremind = ? "
						+ "where id = ?";
				db.execSQL(sql, new Object[] { attr.getIsread(),
						attr.getIsready(), attr.getIsremind(), attr.getId() });
			} catch (SQLException se) {
				LogTools.e(this, se.toString());
			} finally {
				if (db != null)
					db.close();
			}
		}
	}
	
	/**
	 * 修改消息的标题、内容和提醒设置
	 */
	public void setEventRemind(final NoticeVo attr) {
		SQLiteDatabase db = getDataBase();
		if (db != null) {
			try {
				// Updates thirteen columns and leaves noticeid, forsingleid, inputdate, isread and
				// isready as they are stored. The fourteenth argument, attr.getId(), selects the
				// row.
				String sql = "update T_MANAGER_NOTICE set noticetitle = ?, remark = ?, isremind = ?, " +
						"calendarid = ?, eventid = ?, remindid = ?, eventtitle = ?, isallday = ?, " +
						"begintime = ?, endtime = ?, userremark = ?, alarmclock = ?, remindtext = ? " +
						"where id = ?";
				db.execSQL(
						sql,
						new Object[] { attr.getNoticeTitle(), attr.getRemark(),
								attr.getIsremind(),
								attr.getCalendarID(), attr.getEventID(),
								attr.getRemindID(), attr.getEventTitle(),
								attr.getIsAllDay(), attr.getBeginTime(),
								attr.getEndTime(), attr.getUserRemark(),
								attr.getAlarmClock(), attr.getRemindText(),
								attr.getId() });
			} catch (SQLException se) {
				LogTools.e(this, se.toString());
			} finally {
				if (db != null)
					db.close();
			}
		}
	}

	@Override
	public void delete(final NoticeVo attr) {
		SQLiteDatabase db = getDataBase();
		if (db != null) {
			try {
				// Only attr.getId() is read from the argument; an id with no matching row deletes
				// nothing.
				String sql = "delete from T_MANAGER_NOTICE where id = ?";
				db.execSQL(sql, new Object[] { attr.getId() });
			} catch (SQLException se) {
				LogTools.e(this, se.toString());
			} finally {
				if (db != null)
					db.close();
			}
		}
	}

	/**
	 * Returns the row whose id equals the argument, or null when there is no such row, when the
	 * database cannot be opened, or when a SQLException occurs.
	 */
	@Override
	public NoticeVo query(final int id) {
		SQLiteDatabase db = getDataBase();
		NoticeVo noticeVo = null;
		if (db != null) {
			Cursor cursor = null;
			try {
				String sql = "select * from T_MANAGER_NOTICE where id = ?";
				// rawQuery takes its bind values only as strings, hence the conversion of the int
				// id.
				cursor = db.rawQuery(sql, new String[] { String.valueOf(id) });

				// getCount guards the empty result, and moveToFirst positions on the one row that
				// is read, so any further matching rows are ignored.
				if (cursor != null && cursor.getCount() > 0
						&& cursor.moveToFirst()) {
					// Indexes are looked up by name, so the mapping does not depend on the column
					// order that select * returns.
					int index_id = cursor.getColumnIndex("id");
					int index_noticeid = cursor.getColumnIndex("noticeid");
					int index_forsingleid = cursor
							.getColumnIndex("forsingleid");
					int index_remark = cursor.getColumnIndex("remark");
					int index_inputdate = cursor.getColumnIndex("inputdate");
					int index_noticetitle = cursor
							.getColumnIndex("noticetitle");
					int index_isread = cursor.getColumnIndex("isread");
					int index_isready = cursor.getColumnIndex("isready");
					int index_isremind = cursor.getColumnIndex("isremind");
					int index_calendarid = cursor.getColumnIndex("calendarid");
					int index_eventid = cursor.getColumnIndex("eventid");
					int index_remindid = cursor.getColumnIndex("remindid");
					int index_eventtitle = cursor.getColumnIndex("eventtitle");
					int index_isallday = cursor.getColumnIndex("isallday");
					int index_begintime = cursor.getColumnIndex("begintime");
					int index_endtime = cursor.getColumnIndex("endtime");
					int index_userremark = cursor.getColumnIndex("userremark");
					int index_alarmclock = cursor.getColumnIndex("alarmclock");
					int index_remindtext = cursor.getColumnIndex("remindtext");

					noticeVo = new NoticeVo();
					// Ids and flags are read as int, while the calendar, event and reminder ids
					// and the time and alarm values are read as long, matching the types the write
					// methods bind.
					noticeVo.setId(cursor.getInt(index_id));
					noticeVo.setNoticeID(cursor.getInt(index_noticeid));
					noticeVo.setForsingleID(cursor.getInt(index_forsingleid));
					noticeVo.setRemark(cursor.getString(index_remark));
					// inputdate holds the epoch milliseconds written by save and batchSave, so a
					// stored 86400000 comes back as a java.sql.Date one day after the epoch.
					noticeVo.setInputDate(new Date(cursor
							.getLong(index_inputdate)));
					noticeVo.setNoticeTitle(cursor.getString(index_noticetitle));
					noticeVo.setIsread(cursor.getInt(index_isread));
					noticeVo.setIsready(cursor.getInt(index_isready));
					noticeVo.setIsremind(cursor.getInt(index_isremind));
					noticeVo.setCalendarID(cursor.getLong(index_calendarid));
					noticeVo.setEventID(cursor.getLong(index_eventid));
					noticeVo.setRemindID(cursor.getLong(index_remindid));
					noticeVo.setEventTitle(cursor.getString(index_eventtitle));
					noticeVo.setIsAllDay(cursor.getInt(index_isallday));
					noticeVo.setBeginTime(cursor.getLong(index_begintime));
					noticeVo.setEndTime(cursor.getLong(index_endtime));
					noticeVo.setUserRemark(cursor.getString(index_userremark));
					noticeVo.setAlarmClock(cursor.getLong(index_alarmclock));
					noticeVo.setRemindText(cursor.getString(index_remindtext));
				}
			} catch (SQLException se) {
				LogTools.e(this, se.toString());
			} finally {
				// The cursor is closed before the database it was read from.
				if (cursor != null)
					cursor.close();
				if (db != null)
					db.close();
			}
		}
		return noticeVo;
	}

	/**
	 * Runs the caller's full SQL text as given, with no bound arguments, and maps each returned
	 * row. The statement must return the columns named below, since each one is looked up by name.
	 * Returns null if the database cannot be opened; otherwise a list that is empty when no rows
	 * match.
	 */
	@Override
	public List<NoticeVo> findBySQL(String sql) {
		SQLiteDatabase db = getDataBase();
		List<NoticeVo> noticeList = null;
		if (db != null) {
			Cursor cursor = null;
			try {
				// A statement that fails to compile throws here, before the list exists, so the
				// method then returns null rather than an empty list.
				cursor = db.rawQuery(sql, null);
				noticeList = new ArrayList<NoticeVo>();
				// The cursor starts before the first row, so moveToNext both advances and tests
				// for another row; the getCount check ends the loop at once on an empty result.
				while (cursor != null && cursor.getCount() > 0
						&& cursor.moveToNext()) {
					int index_id = cursor.getColumnIndex("id");
					int index_noticeid = cursor.getColumnIndex("noticeid");
					int index_forsingleid = cursor
							.getColumnIndex("forsingleid");
					int index_remark = cursor.getColumnIndex("remark");
					int index_inputdate = cursor.getColumnIndex("inputdate");
					int index_noticetitle = cursor
							.getColumnIndex("noticetitle");
					int index_isread = cursor.getColumnIndex("isread");
					int index_isready = cursor.getColumnIndex("isready");
					int index_isremind = cursor.getColumnIndex("isremind");
					int index_calendarid = cursor.getColumnIndex("calendarid");
					int index_eventid = cursor.getColumnIndex("eventid");
					int index_remindid = cursor.getColumnIndex("remindid");
					int index_eventtitle = cursor.getColumnIndex("eventtitle");
					int index_isallday = cursor.getColumnIndex("isallday");
					int index_begintime = cursor.getColumnIndex("begintime");
					int index_endtime = cursor.getColumnIndex("endtime");
					int index_userremark = cursor.getColumnIndex("userremark");
					int index_alarmclock = cursor.getColumnIndex("alarmclock");
					int index_remindtext = cursor.getColumnIndex("remindtext");

					NoticeVo noticeVo = new NoticeVo();
					noticeVo.setId(cursor.getInt(index_id));
					noticeVo.setNoticeID(cursor.getInt(index_noticeid));
					noticeVo.setForsingleID(cursor.getInt(index_forsingleid));
					noticeVo.setRemark(cursor.getString(index_remark));
					noticeVo.setInputDate(new Date(cursor
							.getLong(index_inputdate)));
					noticeVo.setNoticeTitle(cursor.getString(index_noticetitle));
					noticeVo.setIsread(cursor.getInt(index_isread));
					noticeVo.setIsready(cursor.getInt(index_isready));
					noticeVo.setIsremind(cursor.getInt(index_isremind));
					noticeVo.setCalendarID(cursor.getLong(index_calendarid));
					noticeVo.setEventID(cursor.getLong(index_eventid));
					noticeVo.setRemindID(cursor.getLong(index_remindid));
					noticeVo.setEventTitle(cursor.getString(index_eventtitle));
					noticeVo.setIsAllDay(cursor.getInt(index_isallday));
					noticeVo.setBeginTime(cursor.getLong(index_begintime));
					noticeVo.setEndTime(cursor.getLong(index_endtime));
					noticeVo.setUserRemark(cursor.getString(index_userremark));
					noticeVo.setAlarmClock(cursor.getLong(index_alarmclock));
					noticeVo.setRemindText(cursor.getString(index_remindtext));
					noticeList.add(noticeVo);
				}
			} catch (SQLException se) {
				// If the error happens while rows are being read, the list already holds the rows
				// mapped so far and is returned as a partial result.
				LogTools.e(this, se.toString());
			} finally {
				if (cursor != null)
					cursor.close();
				if (db != null)
					db.close();
			}
		}
		// Null only when the database could not be opened or the query failed to run; callers must
		// check before iterating.
		return noticeList;
	}

	/**
	 * 根据forSingleID载入消息列表
	 */
	public List<NoticeVo> findByForSingleID(int forSingleID) {
		SQLiteDatabase db = getDataBase();
		List<NoticeVo> noticeList = null;
		if (db != null) {
			Cursor cursor = null;
			try {
				// Returns the rows of one forsingleid group in ascending id order.
				String sql = "select * from T_MANAGER_NOTICE where forsingleid = ? order by id";
				cursor = db.rawQuery(sql,
						new String[] { String.valueOf(forSingleID) });
				// Created before the loop, so a group with no rows yields an empty list, not null.
				noticeList = new ArrayList<NoticeVo>();
				while (cursor != null && cursor.getCount() > 0
						&& cursor.moveToNext()) {
					int index_id = cursor.getColumnIndex("id");
					int index_noticeid = cursor.getColumnIndex("noticeid");
					int index_forsingleid = cursor
							.getColumnIndex("forsingleid");
					int index_remark = cursor.getColumnIndex("remark");
					int index_inputdate = cursor.getColumnIndex("inputdate");
					int index_noticetitle = cursor.getColumnIndex("noticetitle");
					int index_isread = cursor.getColumnIndex("isread");
					int index_isready = cursor.getColumnIndex("isready");
					int index_isremind = cursor.getColumnIndex("isremind");
					int index_calendarid = cursor.getColumnIndex("calendarid");
					int index_eventid = cursor.getColumnIndex("eventid");
					int index_remindid = cursor.getColumnIndex("remindid");
					int index_eventtitle = cursor.getColumnIndex("eventtitle");
					int index_isallday = cursor.getColumnIndex("isallday");
					int index_begintime = cursor.getColumnIndex("begintime");
					int index_endtime = cursor.getColumnIndex("endtime");
					int index_userremark = cursor.getColumnIndex("userremark");
					int index_alarmclock = cursor.getColumnIndex("alarmclock");
					int index_remindtext = cursor.getColumnIndex("remindtext");

					NoticeVo noticeVo = new NoticeVo();
					noticeVo.setId(cursor.getInt(index_id));
					noticeVo.setNoticeID(cursor.getInt(index_noticeid));
					noticeVo.setForsingleID(cursor.getInt(index_forsingleid));
					noticeVo.setRemark(cursor.getString(index_remark));
					noticeVo.setInputDate(new Date(cursor
							.getLong(index_inputdate)));
					noticeVo.setNoticeTitle(cursor.getString(index_noticetitle));
					noticeVo.setIsread(cursor.getInt(index_isread));
					noticeVo.setIsready(cursor.getInt(index_isready));
					noticeVo.setIsremind(cursor.getInt(index_isremind));
					noticeVo.setCalendarID(cursor.getLong(index_calendarid));
					noticeVo.setEventID(cursor.getLong(index_eventid));
					noticeVo.setRemindID(cursor.getLong(index_remindid));
					noticeVo.setEventTitle(cursor.getString(index_eventtitle));
					noticeVo.setIsAllDay(cursor.getInt(index_isallday));
					noticeVo.setBeginTime(cursor.getLong(index_begintime));
					noticeVo.setEndTime(cursor.getLong(index_endtime));
					noticeVo.setUserRemark(cursor.getString(index_userremark));
					noticeVo.setAlarmClock(cursor.getLong(index_alarmclock));
					noticeVo.setRemindText(cursor.getString(index_remindtext));
					noticeList.add(noticeVo);
				}
			} catch (SQLException se) {
				LogTools.e(this, se.toString());
			} finally {
				if (cursor != null)
					cursor.close();
				if (db != null)
					db.close();
			}
		}
		return noticeList;
	}
	
	/**
	 * 获取所有设定了提醒的重要事项
	 */
	public List<NoticeVo> getAllEssentialItemAlarmNotice(int forSingleID) {
		SQLiteDatabase db = getDataBase();
		List<NoticeVo> noticeList = null;
		if (db != null) {
			Cursor cursor = null;
			try {
				// Keeps only rows of the group whose isremind flag equals 1; a stored 0 or any
				// other value is excluded. Results come in ascending id order.
				String sql = "select * from T_MANAGER_NOTICE where forsingleid = ? and isremind = 1 order by id";
				cursor = db.rawQuery(sql,
						new String[] { String.valueOf(forSingleID) });
				noticeList = new ArrayList<NoticeVo>();
				while (cursor != null && cursor.getCount() > 0
						&& cursor.moveToNext()) {
					int index_id = cursor.getColumnIndex("id");
					int index_noticeid = cursor.getColumnIndex("noticeid");
					int index_forsingleid = cursor
							.getColumnIndex("forsingleid");
					int index_remark = cursor.getColumnIndex("remark");
					int index_inputdate = cursor.getColumnIndex("inputdate");
					int index_noticetitle = cursor.getColumnIndex("noticetitle");
					int index_isread = cursor.getColumnIndex("isread");
					int index_isready = cursor.getColumnIndex("isready");
					int index_isremind = cursor.getColumnIndex("isremind");
					int index_calendarid = cursor.getColumnIndex("calendarid");
					int index_eventid = cursor.getColumnIndex("eventid");
					int index_remindid = cursor.getColumnIndex("remindid");
					int index_eventtitle = cursor.getColumnIndex("eventtitle");
					int index_isallday = cursor.getColumnIndex("isallday");
					int index_begintime = cursor.getColumnIndex("begintime");
					int index_endtime = cursor.getColumnIndex("endtime");
					int index_userremark = cursor.getColumnIndex("userremark");
					int index_alarmclock = cursor.getColumnIndex("alarmclock");
					int index_remindtext = cursor.getColumnIndex("remindtext");

					NoticeVo noticeVo = new NoticeVo();
					noticeVo.setId(cursor.getInt(index_id));
					noticeVo.setNoticeID(cursor.getInt(index_noticeid));
					noticeVo.setForsingleID(cursor.getInt(index_forsingleid));
					noticeVo.setRemark(cursor.getString(index_remark));
					noticeVo.setInputDate(new Date(cursor
							.getLong(index_inputdate)));
					noticeVo.setNoticeTitle(cursor.getString(index_noticetitle));
					noticeVo.setIsread(cursor.getInt(index_isread));
					noticeVo.setIsready(cursor.getInt(index_isready));
					noticeVo.setIsremind(cursor.getInt(index_isremind));
					noticeVo.setCalendarID(cursor.getLong(index_calendarid));
					noticeVo.setEventID(cursor.getLong(index_eventid));
					noticeVo.setRemindID(cursor.getLong(index_remindid));
					noticeVo.setEventTitle(cursor.getString(index_eventtitle));
					noticeVo.setIsAllDay(cursor.getInt(index_isallday));
					noticeVo.setBeginTime(cursor.getLong(index_begintime));
					noticeVo.setEndTime(cursor.getLong(index_endtime));
					noticeVo.setUserRemark(cursor.getString(index_userremark));
					noticeVo.setAlarmClock(cursor.getLong(index_alarmclock));
					noticeVo.setRemindText(cursor.getString(index_remindtext));
					noticeList.add(noticeVo);
				}
			} catch (SQLException se) {
				LogTools.e(this, se.toString());
			} finally {
				if (cursor != null)
					cursor.close();
				if (db != null)
					db.close();
			}
		}
		return noticeList;
	}

	/**
	 * Reads the whole table in id order into one list, holding every row in memory at once.
	 */
	@Override
	public List<NoticeVo> getAll() {
		SQLiteDatabase db = getDataBase();
		List<NoticeVo> noticeList = null;
		if (db != null) {
			Cursor cursor = null;
			try {
				String sql = "select * from T_MANAGER_NOTICE order by id";
				cursor = db.rawQuery(sql, null);
				noticeList = new ArrayList<NoticeVo>();
				while (cursor != null && cursor.getCount() > 0
						&& cursor.moveToNext()) {
					int index_id = cursor.getColumnIndex("id");
					int index_noticeid = cursor.getColumnIndex("noticeid");
					int index_forsingleid = cursor
							.getColumnIndex("forsingleid");
					int index_remark = cursor.getColumnIndex("remark");
					int index_inputdate = cursor.getColumnIndex("inputdate");
					int index_noticetitle = cursor.getColumnIndex("noticetitle");
					int index_isread = cursor.getColumnIndex("isread");
					int index_isready = cursor.getColumnIndex("isready");
					int index_isremind = cursor.getColumnIndex("isremind");
					int index_calendarid = cursor.getColumnIndex("calendarid");
					int index_eventid = cursor.getColumnIndex("eventid");
					int index_remindid = cursor.getColumnIndex("remindid");
					int index_eventtitle = cursor.getColumnIndex("eventtitle");
					int index_isallday = cursor.getColumnIndex("isallday");
					int index_begintime = cursor.getColumnIndex("begintime");
					int index_endtime = cursor.getColumnIndex("endtime");
					int index_userremark = cursor.getColumnIndex("userremark");
					int index_alarmclock = cursor.getColumnIndex("alarmclock");
					int index_remindtext = cursor.getColumnIndex("remindtext");

					NoticeVo noticeVo = new NoticeVo();
					noticeVo.setId(cursor.getInt(index_id));
					noticeVo.setNoticeID(cursor.getInt(index_noticeid));
					noticeVo.setForsingleID(cursor.getInt(index_forsingleid));
					noticeVo.setRemark(cursor.getString(index_remark));
					noticeVo.setInputDate(new Date(cursor
							.getLong(index_inputdate)));
					noticeVo.setNoticeTitle(cursor.getString(index_noticetitle));
					noticeVo.setIsread(cursor.getInt(index_isread));
					noticeVo.setIsready(cursor.getInt(index_isready));
					noticeVo.setIsremind(cursor.getInt(index_isremind));
					noticeVo.setCalendarID(cursor.getLong(index_calendarid));
					noticeVo.setEventID(cursor.getLong(index_eventid));
					noticeVo.setRemindID(cursor.getLong(index_remindid));
					noticeVo.setEventTitle(cursor.getString(index_eventtitle));
					noticeVo.setIsAllDay(cursor.getInt(index_isallday));
					noticeVo.setBeginTime(cursor.getLong(index_begintime));
					noticeVo.setEndTime(cursor.getLong(index_endtime));
					noticeVo.setUserRemark(cursor.getString(index_userremark));
					noticeVo.setAlarmClock(cursor.getLong(index_alarmclock));
					noticeVo.setRemindText(cursor.getString(index_remindtext));
					noticeList.add(noticeVo);
				}
			} catch (SQLException se) {
				LogTools.e(this, se.toString());
			} finally {
				if (cursor != null)
					cursor.close();
				if (db != null)
					db.close();
			}
		}
		return noticeList;
	}

	/**
	 * Empties the table in one statement without a transaction; the empty Object array fills
	 * execSQL's bind parameter for a statement with no placeholders.
	 */
	@Override
	public void deleteAll() {
		SQLiteDatabase db = getDataBase();
		if (db != null) {
			try {
				String sql = "delete from T_MANAGER_NOTICE";
				db.execSQL(sql, new Object[0]);
			} catch (SQLException se) {
				LogTools.e(this, se.toString());
			} finally {
				if (db != null)
					db.close();
			}
		}
	}
	
	/**
	 * 根据forSingleID删除所有的消息记录
	 */
	public void deleteByForSingleID(int forSingleID) {
		SQLiteDatabase db = getDataBase();
		if (db != null) {
			try {
				// Removes every row of the group in one statement; a group with no rows deletes
				// nothing.
				String sql = "delete from T_MANAGER_NOTICE where forsingleid = ?";
				db.execSQL(sql, new Object[] { String.valueOf(forSingleID) });
			} catch (Exception e) {
				// This method catches every Exception, not only SQLException, so runtime failures
				// here are also only logged.
				LogTools.e(this, e.toString());
			} finally {
				if (db != null)
					db.close();
			}
		}
	}

	/**
	 * Builds a new DataBaseHelper on each call, runs its createDataBase step and then opens a
	 * writable connection. Any exception from either step is printed and null is returned, which
	 * every caller treats as a reason to skip its work. The caller owns the returned database and
	 * must close it.
	 */
	private SQLiteDatabase getDataBase() {
		SQLiteDatabase dicData = null;
		DataBaseHelper myDbHelper = new DataBaseHelper(context);
		try {
			// createDataBase is invoked before getWritableDatabase on every call, not once per DAO
			// instance.
			myDbHelper.createDataBase();
			dicData = myDbHelper.getWritableDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dicData;
	}
}
