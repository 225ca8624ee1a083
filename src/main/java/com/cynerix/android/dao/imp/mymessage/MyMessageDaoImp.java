/*
 * Keeps app messages in the local SQLite table T_MESSAGE_ANDROID: messageSaveAndroid inserts them,
 * GetmessageAndroid reads them back, UpdateMessage marks one read and messageDelete removes one.
 * Every public method opens its own connection through getDataBase and closes it in a finally
 * block before returning, so no connection is shared between calls. Dates travel as text in one
 * pattern held by a single formatter, so the writer and the reader must stay in step. Reading also
 * prunes the table: expired rows are deleted as they are met and left out of the result.
 */
package com.cynerix.android.dao.imp.mymessage;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.cynerix.android.dao.imp.DataBaseHelper;
import com.cynerix.android.model.mymesssage.MyMessageResultVo;
import com.cynerix.android.model.mymesssage.MyMessageVo;
import com.cynerix.android.util.ListUtil;
import com.cynerix.android.util.LogTools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MyMessageDaoImp {

	private Context context;
	/**
	 * Shared by every read and write of this instance; GetmessageAndroid parses stored dates with
	 * the same pattern that messageSaveAndroid formats them with, so a stored value in any other
	 * layout raises ParseException on read.
	 */
	private SimpleDateFormat simpleDateFormat;
	
	public MyMessageDaoImp(Context context){
			this.context = context;
			simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	}
	
	/**
	 * A new DataBaseHelper is built on each call, so each caller gets its own connection and must
	 * close it; any exception during creation or opening is printed and yields null, which every
	 * caller treats as "do nothing".
	 */
	private SQLiteDatabase getDataBase(){
		DataBaseHelper dataBaseHelper=new DataBaseHelper(this.context);
		SQLiteDatabase db=null;
		try {
			dataBaseHelper.createDataBase();
			db=dataBaseHelper.getWritableDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return db;
	}
	
	
	/**
	 * The result's new-message list is just the local rows returned by GetmessageAndroid, with
	 * expired rows already removed from the table.
	 */
	public MyMessageResultVo GetMessageListInfo(Header[] headers){
		MyMessageResultVo result=new MyMessageResultVo();
		result.setNewMessageList(GetmessageAndroid());
		return result;
	}
	
	

	/**
	 * 查询本地消息，已过期的消息会被删除
	 * @return 未过期的消息列表
	 */
	public List<MyMessageVo> GetmessageAndroid(){
		SQLiteDatabase db=getDataBase();
		Cursor cCursor = null;
		List<MyMessageVo> listMyMessageVo = new ArrayList<MyMessageVo>();
		if(db!=null){
			try {
				cCursor = db.rawQuery("select * from T_MESSAGE_ANDROID", new String[]{});
				//创建查询数据列表
				while (cCursor!=null && cCursor.getCount() > 0 && cCursor.moveToNext()) {
					int columnIndex_id = cCursor.getColumnIndex("id");
					int columnIndex_messageID = cCursor.getColumnIndex("messageID");
					int columnIndex_messageTitle = cCursor.getColumnIndex("messageTitle");
					int columnIndex_messageInfo = cCursor.getColumnIndex("messageInfo");
					int columnIndex_messageType = cCursor.getColumnIndex("messageType");
					int columnIndex_messageDisplayStatus = cCursor.getColumnIndex("messageDisplayStatus");
					int columnIndex_messageStarttime = cCursor.getColumnIndex("messageStarttime");
					int columnIndex_messageEndtime = cCursor.getColumnIndex("messageEndtime");
					int columnIndex_messageMemberId = cCursor.getColumnIndex("messageMemberId");
					int columnIndex_messageCreateUser = cCursor.getColumnIndex("CreateUser");
					int columnIndex_messageCreateTime = cCursor.getColumnIndex("createTime");
					int columnIndex_messageModifyTime = cCursor.getColumnIndex("modifyTime");
					int columnIndex_messageModifyUser = cCursor.getColumnIndex("modifyUser");
					int columnIndex_messageDestLabelID = cCursor.getColumnIndex("destLabelID");
					int columnIndex_messageSendFlag = cCursor.getColumnIndex("sendFlag");
					int columnIndex_messageRead = cCursor.getColumnIndex("messsageRead");

					MyMessageVo tmp = new MyMessageVo();

					tmp.setId(cCursor.getInt(columnIndex_id));
					tmp.setMessageId(cCursor.getInt(columnIndex_messageID));
					tmp.setMesssageTitle(cCursor.getString(columnIndex_messageTitle));
					tmp.setMessageInfo(cCursor.getString(columnIndex_messageInfo));
					tmp.setMessageType(cCursor.getInt(columnIndex_messageType));
					tmp.setMessageDisplayStatus(cCursor.getInt(columnIndex_messageDisplayStatus));
					// Start and end are parsed before the expiry test because the test needs the
					// end time; a malformed date throws ParseException, which leaves the loop, so
					// only rows added before the bad one are returned.
					tmp.setMessageStarttime(simpleDateFormat.parse(cCursor.getString(columnIndex_messageStarttime)));
					tmp.setMessageEndtime(simpleDateFormat.parse(cCursor.getString(columnIndex_messageEndtime)));
					//如果messageEndTime已经过期，删除。
					if(tmp.getMessageEndtime().getTime()<new Date().getTime()){//首先判断是否已经过期
						messageDelete(tmp.getMessageId());
						continue;
					}
					tmp.setMessageMemberId(cCursor.getInt(columnIndex_messageMemberId));
					tmp.setMessageCreateUser(cCursor.getString(columnIndex_messageCreateUser));
					tmp.setMessageCreateTime(simpleDateFormat.parse(cCursor.getString(columnIndex_messageCreateTime)));
					tmp.setMessageModifyUser(cCursor.getString(columnIndex_messageModifyUser));
					tmp.setMessageModifyTime(simpleDateFormat.parse(cCursor.getString(columnIndex_messageModifyTime)));
					tmp.setMessageDestLabelID(cCursor.getInt(columnIndex_messageDestLabelID));
					tmp.setMessageSendFlag(cCursor.getInt(columnIndex_messageSendFlag));
					// Stored as an integer; any value above 0 counts as read.
					tmp.setMesssageRead(cCursor.getInt(columnIndex_messageRead)>0);
					listMyMessageVo.add(tmp);
				}

			} catch (SQLException e) {
				// Errors are only logged; whatever list was built so far is still returned.
				LogTools.e(this, e.toString());
			} catch (ParseException e) {
				LogTools.e(this, e.toString());//捕捉simpleDateFormat.parse异常
			}finally {
				 // The cursor is closed first, then the database.
				 if(cCursor!=null){
					 cCursor.close();
				 }
				 if(db!=null){
					 db.close();
				 }
			}
		}
		return listMyMessageVo;
	}
	
	/**
	 * 更新选中message状态
	 * @param messageId
	 */
	public void UpdateMessage(int messageId){
		SQLiteDatabase db=getDataBase();
		if(db!=null){
			try {
				// Matches on messageID, not on the id key, so every row carrying that message id
				// is marked read; if no row matches, the table is unchanged.
				db.execSQL("update T_MESSAGE_ANDROID set messsageRead=1 where messageID = ?", new Object[]{messageId});
			} catch (SQLException e) {
				LogTools.e(this, e.toString());
			}finally{
				if(db!=null){
					db.close();
				}
			}
		}
	}
	
	/**
	 * 更新消息状态-新接口
	 * @param jsonObject
	 * @param messageId
	 * @return
	 */
	public Boolean UpdateMessageStatus(JSONObject jsonObject,int messageId){
		Boolean IsSuccess=false;
		try {
			// The local row is marked read before the response is examined, so it stays read even
			// when "Data" is false; a missing or non-boolean "Data" throws JSONException and the
			// method returns false.
			UpdateMessage(messageId);
			IsSuccess = jsonObject.getBoolean("Data");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return IsSuccess;
	}

	/**
	 * 删除
	 * @param id
	 */
	public void messageDelete(int id){
		SQLiteDatabase db=getDataBase();

		if(db!=null){
			try {
				// Removes every row with this messageID, which is the value GetmessageAndroid
				// passes for expired rows.
				db.execSQL("delete  from T_MESSAGE_ANDROID where messageID = ?", new Object[]{id});
			} catch (SQLException e) {
				LogTools.e(this, e.toString());
			}finally{
				if(db!=null){
					db.close();
				}
			}
		}
	}


	/**
	 * 保存
	 * @param listMessage : 结果list
	 */
	public void messageSaveAndroid(List<MyMessageVo> listMessage){
		SQLiteDatabase db=getDataBase();
		if(db!=null){
			try {
				// When ListUtil.isNotEmpty is false for the list, nothing is written and the
				// connection is simply closed.
				if(ListUtil.isNotEmpty(listMessage)){
					for(MyMessageVo tmp : listMessage){  
						// Each message is a separate insert with no enclosing transaction, so an
						// SQLException stops the loop and leaves earlier inserts in place;
						// messageDisplayStatus is always written as 0 whatever the object holds,
						// and all four dates are written as text in the shared pattern.
						db.execSQL("insert into T_MESSAGE_ANDROID (messageID, messageTitle , messageInfo, messageType,messageDisplayStatus, messageStarttime , messageEndtime, messageMemberId,CreateUser ,createTime,modifyUser,modifyTime,destLabelID,sendFlag,messsageRead) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", 
								new Object[]{ tmp.getMessageId(), tmp.getMesssageTitle(),tmp.getMessageInfo(),tmp.getMessageType(), 0,
								simpleDateFormat.format(tmp.getMessageStarttime()),simpleDateFormat.format(tmp.getMessageEndtime()),tmp.getMessageMemberId(),
								tmp.getMessageCreateUser(),simpleDateFormat.format(tmp.getMessageCreateTime()),
								tmp.getMessageModifyUser(),simpleDateFormat.format(tmp.getMessageModifyTime()),tmp.getMessageDestLabelID(),tmp.getMessageSendFlag(),tmp.getMesssageRead()});
					}  
				}
			} catch (SQLException e) {
				LogTools.e(this, e.toString());
			}finally{
				if(db!=null){
					db.close();
				}
			}
		}
	}
	
}
