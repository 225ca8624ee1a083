/*
 * Wraps four shake-to-win lottery requests, each posting a JSON body through the shared
 * HttpManager singleton and reading Data only when the reply's ReturnCode is 0. The methods share
 * no state and need no call order; three of them send the caller's UserAgent device ID. Each
 * catches the network, server, timeout, authorization and JSON exceptions it declares and prints
 * them, so on these failures callers get a default result of null, 0 or false instead of an
 * exception.
 */
package com.cynerix.android.business.imp;

import com.cynerix.android.business.IBusiness;
import com.cynerix.android.model.LuckyCouponVo;
import com.cynerix.android.model.LuckyDrawProductVo;
import com.cynerix.android.model.ShakeInfoVo;
import com.cynerix.android.network.UserAgent;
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

public class ShakeBusunessImp extends BaseBusinessImp  implements IBusiness{

	/**
	 * 摇一摇抽奖获取优惠券
	 */
	public ShakeInfoVo getShakeinfo(Header[] headers,UserAgent userAgent){
		// Stays null when ReturnCode is nonzero or a caught exception occurs.
		ShakeInfoVo infoVo = null;
		
		try {
			JSONObject params = new JSONObject();
			params.put("deviceID", userAgent.getDeviceId());
			params.put("memberID", -1);
			
			JSONObject jsonObject = HttpManager.getInstance().getSingleResult(headers, "https://mservice.travel.example/ShakePreferential/LuckyDraw",params);
			
			// getInt throws JSONException when ReturnCode is missing or not numeric, and the catch
			// below then leaves the result null.
			if(jsonObject.getInt("ReturnCode") == 0){
				// The ShakeInfoVo is built even when Data is null; in that case setCoupon and
				// setDrawProduct are never called on it.
				infoVo = new ShakeInfoVo(jsonObject.optJSONObject("Data"));
				
				if(jsonObject.optJSONObject("Data") != null ){
					LuckyCouponVo cVo = new LuckyCouponVo(jsonObject.optJSONObject("Data").optJSONObject("Coupon"));
					infoVo.setCoupon(cVo);
					
					// The draw product is created empty rather than filled from the reply.
					LuckyDrawProductVo pVo = new LuckyDrawProductVo();
					infoVo.setDrawProduct(pVo);
				}
			}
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
		return infoVo;
	}
	
	/**
	 * 获取摇一摇抽奖活动已摇奖的次数
	 */
	public int getShakeCount(Header[] headers,UserAgent userAgent){
		// Defaults to 0, so a failed request and a count of zero return the same value.
		int resCount = 0;
		try {
			JSONObject params = new JSONObject();
			params.put("deviceID", userAgent.getDeviceId());
			
			JSONObject jsonObject = HttpManager.getInstance().getSingleResult(headers, "https://mservice.travel.example/ShakePreferential/LuckyDrawCount",params);
			
			if(jsonObject.getInt("ReturnCode") == 0 ){
				
				JSONObject jsonData = jsonObject.optJSONObject("Data");
				if(jsonData != null ){
					// optInt yields 0 when ResCount is absent or not numeric.
					resCount = jsonData.optInt("ResCount");
				}
			}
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
		return resCount;
	}
	
	/**
	 * Sends the coupon code with the device ID and memberID -1, and returns true only when the
	 * reply's Data holds IsFlag true.
	 */
	public boolean memberCouponLoad(Header[] headers,UserAgent userAgent,String couponCode){
		boolean isFlag = false;
		try {
			JSONObject params = new JSONObject();
			params.put("deviceID", userAgent.getDeviceId());
			params.put("memberID", -1);
			params.put("couponCode", couponCode);
			JSONObject jsonObject = HttpManager.getInstance().getSingleResult(headers, "https://mservice.travel.example/ShakePreferential/CouponBindMember",params);
			
			if(jsonObject.getInt("ReturnCode") == 0 ){
				
				JSONObject jsonData = jsonObject.optJSONObject("Data");
				if(jsonData != null ){
					// optBoolean yields false when IsFlag is missing, so an incomplete reply
					// counts as not bound.
					isFlag = jsonData.optBoolean("IsFlag");
				}
			}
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
		return isFlag;
	}

	/**
	 * Takes no device data and posts an empty JSON object as the body.
	 */
	public String getLuckyShakeDesc(Header[] headers){
		String shakeDesc = null;
		try {
			JSONObject jsonObject = HttpManager.getInstance().getSingleResult(headers, "https://mservice.travel.example/ShakePreferential/LuckyShakeDesc",new JSONObject());
			// Logs the whole reply before ReturnCode is checked, so failed replies are logged as
			// well.
			LogTools.e(this, "getLuckyShakeDesc  result="+jsonObject);
			if(jsonObject.getInt("ReturnCode") == 0){
				JSONObject jsonData = jsonObject.optJSONObject("Data");
				if(jsonData != null ){
					// optString yields an empty string when the key is missing, so null means the
					// call failed while an empty string means a success reply without that text.
					shakeDesc = jsonData.optString("LuckyShakeDesc");
				}
			}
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
		return shakeDesc;
	}
}
