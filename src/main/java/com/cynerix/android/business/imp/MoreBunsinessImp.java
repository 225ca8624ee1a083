/*
 * Submits user feedback to the member service and reads a success flag from the reply. One
 * overload builds the request and posts it, and the other parses a reply already received. Both
 * return true only when ReturnCode is 0 and Data.IsFlag is true.
 */
package com.cynerix.android.business.imp;

import com.cynerix.android.business.IBusiness;
import com.cynerix.android.util.LogTools;
import com.garsatec.library.exception.BadServerException;
import com.garsatec.library.exception.NetworkErrorException;
import com.garsatec.library.exception.TimeOutException;
import com.garsatec.library.exception.UnauthorizedException;
import com.garsatec.library.network.HttpManager;

import java.io.IOException;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreBunsinessImp  extends BaseBusinessImp  implements IBusiness{
	
	/**
	 * 用户反馈	
	 */
	public boolean userFeddbackSubmit(Header[] headers , String name ,
			String email , String mobile, String content)
			throws TimeOutException, BadServerException,
			NetworkErrorException, UnauthorizedException {
		// Stays false unless the reply passes every check; IOException and JSONException are
		// printed and also yield false, while the four library exceptions reach the caller.
		boolean isFlag = false;
		try{
			JSONObject jsonObjectParam =new JSONObject();
			jsonObjectParam.put("name", name);
			jsonObjectParam.put("email", email);
			jsonObjectParam.put("mobile",mobile);
			jsonObjectParam.put("content",content);		
			LogTools.e(this, "userFeddbackSubmit param:"+jsonObjectParam.toString());		
			JSONObject jsonObjectResult =HttpManager.getInstance().getSingleResult(headers, "https://api.travel.example/Member/SubmitFeedback", jsonObjectParam);
			LogTools.e(this, "userFeddbackSubmit result:"+jsonObjectResult.toString());
			if (jsonObjectResult.getInt("ReturnCode")==0){
				JSONObject jsonObject =jsonObjectResult.optJSONObject("Data");
				if (jsonObject !=null){
					// optBoolean gives false when IsFlag is absent or cannot be read as a boolean.
					isFlag =jsonObject.optBoolean("IsFlag");
				}
			}
		
		}catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return isFlag;
	}
	
	/**
	 * 用户反馈	
	 */
	public boolean userFeddbackSubmit(JSONObject jsonObjectResult ) {
		boolean isFlag = false;
		try{					
			LogTools.e(this, "userFeddbackSubmit result:"+jsonObjectResult.toString());
			// Unlike the posting overload, this one throws nothing checked: a missing ReturnCode
			// is printed and yields false.
			if (jsonObjectResult.getInt("ReturnCode")==0){
				JSONObject jsonObject =jsonObjectResult.optJSONObject("Data");
				if (jsonObject !=null){
					isFlag =jsonObject.optBoolean("IsFlag");
				}
			}
		
		}catch (JSONException e) {
			e.printStackTrace();
		}
		return isFlag;
	}
}
