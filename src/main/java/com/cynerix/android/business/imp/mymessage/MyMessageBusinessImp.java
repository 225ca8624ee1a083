/*
 * Wraps the member-message web endpoints and the local message store behind one business object.
 * Most operations come in pairs: a variant taking request headers posts a JSON body through the
 * HTTP layer and reads the reply, while a variant taking a JSONObject parses a reply the caller
 * already fetched. Fetched message lists are turned into MyMessageVo objects, marked unread and
 * handed to the DAO built in the constructor, which GetMessageListInfo later reads back without a
 * network call. Most failures are printed or logged and turned into a default value ("", false or
 * a mostly empty result) rather than thrown.
 */
package com.cynerix.android.business.imp.mymessage;

import android.content.Context;

import com.cynerix.android.business.imp.BaseBusinessImp;
import com.cynerix.android.dao.imp.mymessage.MyMessageDaoImp;
import com.cynerix.android.model.mymesssage.MyMessageResultVo;
import com.cynerix.android.model.mymesssage.MyMessageVo;
import com.cynerix.android.network.http.HttpRequest;
import com.cynerix.android.util.DateTools;
import com.cynerix.android.util.LogTools;
import com.garsatec.library.exception.BadServerException;
import com.garsatec.library.exception.NetworkErrorException;
import com.garsatec.library.exception.TimeOutException;
import com.garsatec.library.exception.UnauthorizedException;
import com.garsatec.library.network.HttpManager;

import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的消息模块Business处理实现类
 *
 */
public class MyMessageBusinessImp extends BaseBusinessImp{

	private Context context;
	/**
	 * DAO for locally saved messages; every save, read and local status update in this class goes
	 * through this one instance.
	 */
	private MyMessageDaoImp destCityDaoImp ;

	/**
	 * The DAO is created here from the same context, so it exists before any other method can be
	 * called.
	 */
	public MyMessageBusinessImp(Context context){
		this.context=context;
		destCityDaoImp = new MyMessageDaoImp(context);
	}

	/**
	 * 获取会员头像
	 */
	public String  GetMemberHeadPicture(Header[] header) {
		// Stays "" if the request or parsing fails, so callers get an empty string instead of an
		// exception.
		String head="";

		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject result = HttpManager.getInstance()
					.getSingleResult(header, "https://mservice.travel.example/api35/Member/GetMemberHeadPicture", jsonObject);
			// getJSONObject throws when "Data" is missing, which lands in the JSONException
			// branch; a missing "avatar" key inside "Data" only yields the "" default.
			head=result.getJSONObject("Data").optString("avatar","");

		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (TimeOutException e) {
			e.printStackTrace();
		} catch (BadServerException e) {
			e.printStackTrace();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		} catch (UnauthorizedException e) {
			e.printStackTrace();
		}
		return head;

	}



	/**
	 * Same extraction as the request variant but on an already-fetched reply, so only JSON errors
	 * can occur here.
	 */
	public String  GetMemberHeadPicture(JSONObject jsonResult) {
		String head="";
		try {
			head=jsonResult.getJSONObject("Data").optString("avatar", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return head;

	}

	/**
	 * 获取消息列表（读取本地保存的消息）
	 */
	public MyMessageResultVo GetMessageListInfo(Header[] header) {
		MyMessageResultVo mMessageResultVo = new MyMessageResultVo();
		// Reads only the local store and ignores the header argument, so messages appear here only
		// after GetMessageNoticeInfo or GetAllMessage has saved them.
		mMessageResultVo.setNewMessageList(destCityDaoImp.GetmessageAndroid());
		return mMessageResultVo;
	}
	/**
	 * 修改消息状态
	 */
	public Boolean UpdateMessageStatus(Header[] header, int mMessageId) {
		JSONObject jsonObject = new JSONObject();
		// Boxed Boolean, but never null on return: it starts false and changes only when the reply
		// carries a readable boolean "Data".
		Boolean falg = false;
		try {
			jsonObject.put("MessageId", mMessageId);
			// The local record is updated before the request is sent, so after a timeout or server
			// error the message is still changed locally while the method returns false.
			destCityDaoImp.UpdateMessage(mMessageId);
			JSONObject result = HttpManager.getInstance()
					.getSingleResult(header, "https://mservice.travel.example/api35/Message/UpdateMessageStatus", jsonObject);
			falg = result.getBoolean("Data");
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (TimeOutException e) {
			e.printStackTrace();
		} catch (BadServerException e) {
			e.printStackTrace();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		} catch (UnauthorizedException e) {
			e.printStackTrace();
		}
		return falg;
	}


	public Boolean UpdateMessageStatus(JSONObject jsonResult, int mMessageId) {
		Boolean falg = false;
		try {
			// Updates the local record first and then reads the server flag, so the local change
			// happens even when "Data" is missing or not a boolean.
			destCityDaoImp.UpdateMessage(mMessageId);
			falg = jsonResult.getBoolean("Data");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return falg;
	}
	/**
	 * 统计消息、app推广专享点击率
	 */
	public Boolean StatisticsMessageStatus(Header[] header, int mMessageId,
			int proType) {
		JSONObject jsonObject = new JSONObject();
		Boolean falg = false;
		try {
			// The message id is sent under "ProMoID" together with "ProType", so one endpoint
			// counts hits for both messages and promotions, told apart by the type.
			jsonObject.put("ProMoID", mMessageId);
			jsonObject.put("ProType", proType);
			JSONObject  result = HttpManager.getInstance().getSingleResult(
					header, "https://mservice.travel.example/api35/Message/AddMessageHits", jsonObject);
			// getBoolean accepts a JSON boolean or the strings "true"/"false"; any other value
			// throws, and the method then returns false.
			falg = result.getBoolean("Data");
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (TimeOutException e) {
			e.printStackTrace();
		} catch (BadServerException e) {
			e.printStackTrace();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		} catch (UnauthorizedException e) {
			e.printStackTrace();
		}
		return falg;
	}

	/**
	 * 统计消息、app推广专享点击率
	 */
	public Boolean StatisticsMessageStatus(JSONObject result) {
		Boolean falg = false;
		try {
			// Only reads "Data" from the given reply; no local state is touched in this variant.
			falg = result.getBoolean("Data");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return falg;
	}
	/**
	 * 获取消息中心通知概要信息
	 */
	public MyMessageResultVo GetMessageNoticeInfo(Header[] header)
			throws TimeOutException, BadServerException, NetworkErrorException,
			UnauthorizedException, ParseException, JSONException, IOException {
		//获取新消息列表信息
		MyMessageResultVo myMessageNoticeInfoResultVo = new MyMessageResultVo();
		JSONObject jsonObject = new JSONObject();
		// Unlike the other request methods, this one goes through HttpRequest and lets IO, JSON
		// and HTTP exceptions reach the caller.
		HttpRequest response = new HttpRequest("https://mservice.travel.example/api35/Message/GetNewMessageInfo", header, jsonObject);
		String str = response.getString();
		JSONObject result = new JSONObject(str);

		// Any non-zero ReturnCode skips parsing and saving, returning a result with only default
		// values.
		if(result.getInt("ReturnCode")==0){
			LogTools.e(this, result.toString());
			JSONObject jsonData = result.getJSONObject("Data");
			myMessageNoticeInfoResultVo.setIsShowRedPoint(jsonData.optBoolean(
					"IsShowRedPoint", false));
			// getJSONArray throws if "NewMessageList" is absent, so such a reply ends the method
			// with a JSONException and nothing is saved.
			JSONArray MessageArr = jsonData.getJSONArray("NewMessageList");
			List<MyMessageVo> list = new   ArrayList<MyMessageVo>();
			for(int i = 0 ; i < MessageArr.length() ; i ++){
				JSONObject tmpJson = MessageArr.getJSONObject(i);
				MyMessageVo tmp = new MyMessageVo();
				// Missing numeric fields default to 0 and missing text to "", so a message without
				// "Message_id" is saved with id 0.
				tmp.setMessageId(tmpJson.optInt("Message_id", 0));
				tmp.setMesssageTitle(tmpJson.optString("Message_title", ""));
				tmp.setMessageInfo(tmpJson.optString("Message_Info", ""));
				tmp.setMessageType(tmpJson.optInt("Message_type", 0));
				tmp.setMessageStarttime(DateTools.stringConvertDate(tmpJson.optString("Message_starttime")));
				tmp.setMessageEndtime(DateTools.stringConvertDate(tmpJson.optString("Message_endtime")));
				tmp.setMessageMemberId(tmpJson.optInt("Message_MemberId", 0));
				tmp.setMessageCreateTime(DateTools.stringConvertDate(tmpJson.optString("CreateTime")));
				tmp.setMessageModifyTime(DateTools.stringConvertDate(tmpJson.optString("ModifyTime")));
				// Every fetched message is stored as unread, whatever its state on the server.
				tmp.setMesssageRead(false);
				list.add(tmp);
			}
			// The parsed list goes only to the DAO; the returned result carries just the red-point
			// flag, and callers read the messages through GetMessageListInfo.
			destCityDaoImp.messageSaveAndroid(list);
		}
		return myMessageNoticeInfoResultVo;

	}

	/**
	 * Parses a reply the caller already fetched; a JSON error is logged and the partly filled
	 * result returned, e.g. when "NewMessageList" is missing the red-point flag is already set but
	 * nothing is saved.
	 */
	public MyMessageResultVo GetMessageNoticeInfo(JSONObject result) {
		MyMessageResultVo myMessageNoticeInfoResultVo = new MyMessageResultVo();
		try {
			if(result.getInt("ReturnCode")==0){
				LogTools.e(this, result.toString());
				JSONObject jsonData = result.getJSONObject("Data");
				myMessageNoticeInfoResultVo.setIsShowRedPoint(jsonData.optBoolean(
						"IsShowRedPoint", false));
				JSONArray MessageArr = jsonData.getJSONArray("NewMessageList");
				List<MyMessageVo> list = new   ArrayList<MyMessageVo>();
				for(int i = 0 ; i < MessageArr.length() ; i ++){
					JSONObject tmpJson = MessageArr.getJSONObject(i);
					MyMessageVo tmp = new MyMessageVo();
					tmp.setMessageId(tmpJson.optInt("Message_id", 0));
					tmp.setMesssageTitle(tmpJson.optString("Message_title", ""));
					tmp.setMessageInfo(tmpJson.optString("Message_Info", ""));
					tmp.setMessageType(tmpJson.optInt("Message_type", 0));
					tmp.setMessageStarttime(DateTools.stringConvertDate(tmpJson.optString("Message_starttime")));
					tmp.setMessageEndtime(DateTools.stringConvertDate(tmpJson.optString("Message_endtime")));
					tmp.setMessageMemberId(tmpJson.optInt("Message_MemberId", 0));
					tmp.setMessageCreateTime(DateTools.stringConvertDate(tmpJson.optString("CreateTime")));
					tmp.setMessageModifyTime(DateTools.stringConvertDate(tmpJson.optString("ModifyTime")));
					tmp.setMesssageRead(false);
					list.add(tmp);
				}
				destCityDaoImp.messageSaveAndroid(list);
			}
		} catch (JSONException e) {
			LogTools.e(this,e.getMessage());
		}

		return myMessageNoticeInfoResultVo;

	}

	/**
	 * 获取消息中心是否显示红点
	 *
	 */
	public boolean GetMessageNoticeInfo(final Header[] header, int mMessageType)
			throws TimeOutException, BadServerException, NetworkErrorException,
			UnauthorizedException, ParseException {
		boolean IsShowRedPoint = false;
		try {
			JSONObject jsonObject = new JSONObject();
			// The message type is sent as "readType" to ask whether the red point should show for
			// that type of message.
			jsonObject.put("readType", mMessageType);
			JSONObject result = HttpManager.getInstance().getSingleResult(
					header, "https://mservice.travel.example/api35/Message/MessageIsShowRedPoint", jsonObject);
			if(result.getInt("ReturnCode")==0){
				LogTools.e(this, result.toString());
				// optBoolean without a default returns false when the key is missing or holds no
				// boolean.
				IsShowRedPoint = result.getJSONObject("Data").optBoolean(
						"IsShowRedPoint");
			}
		} catch (IOException e) {
			// IO and JSON errors are swallowed here and give false, but timeout, server, network
			// and authorization errors propagate to the caller.
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return IsShowRedPoint;
	}

	public boolean GetMessageNoticeInfo(final JSONObject result, int mMessageType) {
		boolean IsShowRedPoint = false;
		try {
			// ReturnCode must be present; otherwise getInt throws and false is returned.
			if(result.getInt("ReturnCode")==0){
				LogTools.e(this, result.toString());
				IsShowRedPoint = result.getJSONObject("Data").optBoolean(
						"IsShowRedPoint");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return IsShowRedPoint;
	}

	public MyMessageResultVo GetAllMessage(Header[] header)
			throws TimeOutException, BadServerException, NetworkErrorException,
			UnauthorizedException, ParseException {
		//获取消息列表信息并保存到本地
		MyMessageResultVo myMessageNoticeInfoResultVo = new MyMessageResultVo();
		// Fetches the full message list rather than only new ones; only IO and JSON errors are
		// caught, the rest propagate.
		try {
			JSONObject jsonObject = new JSONObject();
			JSONObject result = HttpManager.getInstance().getSingleResult(
					header, "https://mservice.travel.example/api35/Message/GetAllMessageInfo", jsonObject);
			if(result.getInt("ReturnCode")==0){
				LogTools.e(this, result.toString());
				JSONObject jsonData = result.getJSONObject("Data");
				myMessageNoticeInfoResultVo.setIsShowRedPoint(jsonData.optBoolean(
						"IsShowRedPoint", false));
				JSONArray MessageArr = jsonData.getJSONArray("NewMessageList");
				List<MyMessageVo> list = new   ArrayList<MyMessageVo>();
				for(int i = 0 ; i < MessageArr.length() ; i ++){
					JSONObject tmpJson = MessageArr.getJSONObject(i);
					MyMessageVo tmp = new MyMessageVo();
					tmp.setMessageId(tmpJson.optInt("Message_id", 0));
					tmp.setMesssageTitle(tmpJson.optString("Message_title", ""));
					tmp.setMessageInfo(tmpJson.optString("Message_Info", ""));
					tmp.setMessageType(tmpJson.optInt("Message_type", 0));
					tmp.setMessageStarttime(DateTools.stringConvertDate(tmpJson.optString("Message_starttime")));
					tmp.setMessageEndtime(DateTools.stringConvertDate(tmpJson.optString("Message_endtime")));
					tmp.setMessageMemberId(tmpJson.optInt("Message_MemberId", 0));
					tmp.setMessageCreateTime(DateTools.stringConvertDate(tmpJson.optString("CreateTime")));
					tmp.setMessageModifyTime(DateTools.stringConvertDate(tmpJson.optString("ModifyTime")));
					tmp.setMesssageRead(false);
					list.add(tmp);
				}
				// Unlike GetMessageNoticeInfo, the list is both saved locally and placed on the
				// result, so callers can show it without reading the DAO.
				destCityDaoImp.messageSaveAndroid(list);
				myMessageNoticeInfoResultVo.setNewMessageList(list);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return myMessageNoticeInfoResultVo;
	}

	/**
	 * Parsing variant of GetAllMessage for an already-fetched reply; a JSON error partway through
	 * the loop means nothing is saved and no list is set on the result.
	 */
	public MyMessageResultVo GetAllMessage(JSONObject result) {
		MyMessageResultVo myMessageNoticeInfoResultVo = new MyMessageResultVo();
		try {
			if(result.getInt("ReturnCode")==0){
				LogTools.e(this, result.toString());
				JSONObject jsonData = result.getJSONObject("Data");
				// The flag is set before the array is read, so it can be true on a result whose
				// list was never filled.
				myMessageNoticeInfoResultVo.setIsShowRedPoint(jsonData.optBoolean("IsShowRedPoint", false));
				JSONArray MessageArr = jsonData.getJSONArray("NewMessageList");
				List<MyMessageVo> list = new   ArrayList<MyMessageVo>();
				for(int i = 0 ; i < MessageArr.length() ; i ++){
					JSONObject tmpJson = MessageArr.getJSONObject(i);
					MyMessageVo tmp = new MyMessageVo();
					tmp.setMessageId(tmpJson.optInt("Message_id", 0));
					tmp.setMesssageTitle(tmpJson.optString("Message_title", ""));
					tmp.setMessageInfo(tmpJson.optString("Message_Info", ""));
					tmp.setMessageType(tmpJson.optInt("Message_type", 0));
					tmp.setMessageStarttime(DateTools.stringConvertDate(tmpJson.optString("Message_starttime")));
					tmp.setMessageEndtime(DateTools.stringConvertDate(tmpJson.optString("Message_endtime")));
					tmp.setMessageMemberId(tmpJson.optInt("Message_MemberId", 0));
					tmp.setMessageCreateTime(DateTools.stringConvertDate(tmpJson.optString("CreateTime")));
					tmp.setMessageModifyTime(DateTools.stringConvertDate(tmpJson.optString("ModifyTime")));
					tmp.setMesssageRead(false);
					list.add(tmp);
				}
				destCityDaoImp.messageSaveAndroid(list);
				myMessageNoticeInfoResultVo.setNewMessageList(list);
				}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return myMessageNoticeInfoResultVo;
	}

}
