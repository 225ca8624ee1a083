/*
 * Drives two payment calls. initOrderPay opens a payment for a list of order ids and returns a
 * PayOrderVo. payFor takes a PayOrderVo with the chosen bank, points and voucher, confirms it, and
 * returns the merchant fields and signature as a PayResultVo. Each has a network overload that
 * sends the request and a parse-only overload for a reply already received. Failures come back as
 * null, and the network overloads pass request and reply to recordErrorLog on the failure paths
 * noted below.
 */
package com.cynerix.android.business.imp;

import com.cynerix.android.model.PayOrderVo;
import com.cynerix.android.model.PayResultVo;
import com.cynerix.android.util.LogTools;
import com.garsatec.library.exception.BadServerException;
import com.garsatec.library.exception.NetworkErrorException;
import com.garsatec.library.exception.TimeOutException;
import com.garsatec.library.exception.UnauthorizedException;
import com.garsatec.library.network.HttpManager;

import java.io.IOException;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayBusinessImp extends BaseBusinessImp{
	/**
	 * 初始化支付，获取订单信息	
	 */
	public PayOrderVo initOrderPay(Header[] headers , List<Integer> orderList){	
		PayOrderVo payOrderVo = null;
		JSONObject jsonParam=new JSONObject();
		// Stays null until a reply arrives, so a logged failure carries the reply only if the
		// request itself succeeded.
		JSONObject logJson = null;
		try {
			JSONArray idList = new JSONArray(orderList);
			jsonParam.put("OrderIDList", idList);
			LogTools.e(this, "Init pay param:" + jsonParam.toString());
			JSONObject jsonObjectResult=HttpManager.getInstance().getSingleResult(headers,"https://api.travel.example/Payment/InitialPay/", jsonParam);
			logJson = jsonObjectResult;
						
			LogTools.e(this, "Init pay result:" + jsonObjectResult.toString());
			
			if (jsonObjectResult.getInt("ReturnCode")==0){
				payOrderVo = new PayOrderVo(jsonObjectResult.optJSONObject("Data"));				
				// An invalid order is logged but still returned to the caller.
				if (!payOrderVo.isVoVaild()){
					recordErrorLog(headers, logJson, "http://api.travel.example/Payment/InitialPay/", jsonParam);
				}
			}else{
				// A non-zero ReturnCode is logged and payOrderVo stays null.
				recordErrorLog(headers, logJson, "http://api.travel.example/Payment/InitialPay/", jsonParam);
			}
			return payOrderVo;
		} catch (IOException e) {
			e.printStackTrace();
			recordErrorLog(headers, logJson, "http://api.travel.example/Payment/InitialPay/", jsonParam);
		} catch (JSONException e) {
			e.printStackTrace();
			recordErrorLog(headers, logJson, "http://api.travel.example/Payment/InitialPay/", jsonParam);
		} catch (TimeOutException e) {
			e.printStackTrace();
		} catch (BadServerException e) {
			e.printStackTrace();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		} catch (UnauthorizedException e) {
			e.printStackTrace();
		}		
		return null;		
	}	

	/**
	 * 初始化支付，获取订单信息	
	 */
	public PayOrderVo initOrderPay(JSONObject jsonObjectResult){	
		PayOrderVo payOrderVo = null;
		try {
			LogTools.e(this, "Init pay result:" + jsonObjectResult.toString());

			if (jsonObjectResult.getInt("ReturnCode")==0){
				payOrderVo = new PayOrderVo(jsonObjectResult.optJSONObject("Data"));

				payOrderVo.isVoVaild();
			}
			return payOrderVo;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	

	/**
	 * 确认支付	
	 */
	public PayResultVo payFor(Header[] headers , PayOrderVo payOrderVo){	
		JSONObject jsonParam=new JSONObject();
		JSONObject logJson = null;
		try {
			// Points are sent only when allowed and more than zero, and a voucher only when
			// allowed and its number is not empty; otherwise the keys are left out of the request.
			if(payOrderVo.isCanUsePoint()&&payOrderVo.getUseingPointCount()>0){
				jsonParam.put("UsePoint", payOrderVo.getUseingPointCount());
			}
			if(payOrderVo.isCanUseVoucher()&&!"".equals(payOrderVo.getUseingVoucherNo())){
				jsonParam.put("VoucherNo", payOrderVo.getUseingVoucherNo());
			}
			jsonParam.put("PayID", payOrderVo.getPayId());
			// intValue drops any fractional part, so a cost of 99.9 is sent as 99.
			jsonParam.put("PayMoney", payOrderVo.getPayCost().intValue());
			jsonParam.put("BankID", payOrderVo.getBankId());
			jsonParam.put("BankName", payOrderVo.getBankName());
			LogTools.e(this, "payFor param:"+ jsonParam.toString());			
			JSONObject jsonObjectResult=HttpManager.getInstance().getSingleResult(headers,"https://api.travel.example/Payment/ConfirmPayProduction/" ,jsonParam);
			logJson = jsonObjectResult;
						
			LogTools.e(this, "payFor result:" + jsonObjectResult.toString());
			
			// On success the result returns straight from here; a non-zero ReturnCode falls out of
			// the try to the log call at the end.
			if (jsonObjectResult.getInt("ReturnCode")==0){	
				PayResultVo payResultVo =new PayResultVo();
				JSONObject jsonObject= jsonObjectResult.optJSONObject("Data");
				payResultVo.setMerchantId(jsonObject.optString("MerchantId"));
				payResultVo.setMerchantOrderId(jsonObject.optString("MerchantOrderId"));
				payResultVo.setMerchantOrderTime(jsonObject.optString("MerchantOrderTime"));
				payResultVo.setMerchantOrderAmt(jsonObject.optString("MerchantOrderAmt"));
				payResultVo.setSignature(jsonObject.optString("Sign"));			
				return payResultVo;
			}				
		} catch (IOException e) {
			// IOException and JSONException log and return at once; logJson is null if the failure
			// came before the reply.
			recordErrorLog(headers, logJson, "http://api.travel.example/Payment/ConfirmPayProduction/", jsonParam);
			e.printStackTrace();
			return null;
		} catch (JSONException e) {
			recordErrorLog(headers, logJson, "http://api.travel.example/Payment/ConfirmPayProduction/", jsonParam);
			e.printStackTrace();
			return null;
		} catch (TimeOutException e) {
			e.printStackTrace();
		} catch (BadServerException e) {
			e.printStackTrace();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		} catch (UnauthorizedException e) {
			e.printStackTrace();
		}	
		// Reached after a non-zero ReturnCode or any of the four library exceptions, so in this
		// method every failure is logged.
		recordErrorLog(headers, logJson, "http://api.travel.example/Payment/ConfirmPayProduction/", jsonParam);
		return null;		
	}	

	/**
	 * 确认支付	
	 */
	public PayResultVo payFor(JSONObject jsonObjectResult){	
		try {
			LogTools.e(this, "payFor result:" + jsonObjectResult.toString());				
			// Returns null for a non-zero ReturnCode or a JSONException, with no logging beyond
			// the printed trace and the result line above.
			if (jsonObjectResult.getInt("ReturnCode")==0){	
				PayResultVo payResultVo =new PayResultVo();
				JSONObject jsonObject= jsonObjectResult.optJSONObject("Data");
				payResultVo.setMerchantId(jsonObject.optString("MerchantId"));
				payResultVo.setMerchantOrderId(jsonObject.optString("MerchantOrderId"));
				payResultVo.setMerchantOrderTime(jsonObject.optString("MerchantOrderTime"));
				payResultVo.setMerchantOrderAmt(jsonObject.optString("MerchantOrderAmt"));
				payResultVo.setSignature(jsonObject.optString("Sign"));			
				return payResultVo;
			}				
		} catch (JSONException e) {
			e.printStackTrace();
		}	
		return null;		
	}	
	
}
