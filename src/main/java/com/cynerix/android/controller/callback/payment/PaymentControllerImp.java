/*
 * Fetches payment details, voucher lists and point totals, and sends payment confirmations to the
 * server through Volley requests. Each result comes back to the UI through the inner Handler as a
 * Message whose what code (1 to 7) selects which registered callback receives it. Most entry
 * points start a short background thread that only builds JSON parameters and queues the request;
 * Volley then invokes the listeners, which parse the reply and post the Message. Callbacks must be
 * set before a reply arrives, because the handler drops a result when its callback is null. Most
 * failure paths post the same code with a null payload, or 0 for points, so a listener gets one
 * reply per call.
 */
package com.cynerix.android.controller.callback.payment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cynerix.android.common.Settings;
import com.cynerix.android.controller.imp.BaseControllerImp;
import com.cynerix.android.model.CommonPayOrderVo;
import com.cynerix.android.model.MemberPointVo;
import com.cynerix.android.model.PayOrderVo;
import com.cynerix.android.model.VoucherVo;
import com.cynerix.android.network.volley.VolleyErrorHelper;
import com.cynerix.android.network.volley.VolleyHttpRequest;
import com.cynerix.android.util.DateTools;
import com.cynerix.android.util.LogTools;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentControllerImp extends BaseControllerImp {
	private List<Integer> idList_temp;//非常高危的变量，仅作为传递过参数的副本使用，可能出现线程安全问题
	
	public PaymentControllerImp(Context mContext) {
		super(mContext);
	}
	/**
	 * Receives codes 1 (order payment info), 4 (transaction data from confirmPay), 6 (common
	 * payment info) and 7 (result from confirmWinxinPay); these four codes share this one
	 * callback.
	 */
	private OnPaymentCallback paymentCallback;
	
	public void setOnPaymentCallback(OnPaymentCallback callBack){
		this.paymentCallback = callBack;
	}
	
	//获取用户代金券列表回调
	private OnVouListCallback vouListCallBack;
	public void setOnVouListCallback(OnVouListCallback callback){
		this.vouListCallBack = callback;
	}
	
	
	//分享砍价成功
	private OnShareBargainCallback shareBargainCallBack;
	public void setOnShareBargainCallback(OnShareBargainCallback callBack){
		this.shareBargainCallBack = callBack;
	}
	
	
	private OnPointCallback pointCallBack;
	public void setOnPointCallback(OnPointCallback callBack){
		this.pointCallBack = callBack;
	}
	
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs this controller,
	 * so construction must happen on a Looper thread, usually the main thread, and every callback
	 * below then runs on that thread.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Codes are fixed pairs between the posting methods and this switch; a new request
			// type needs both a new case here and a matching msg.what where it posts.
			switch (msg.what){
				case 1:
					if(paymentCallback!=null){
						paymentCallback.onPaymentInit((PayOrderVo)msg.obj);
					}
					break;
				case 2:
					if(shareBargainCallBack!=null){
						shareBargainCallBack.onShareBargain((Boolean) msg.obj);
					}
				    break;
				case 3:
					// Only this case checks msg.obj for null, so a voucher request that fails on
					// the network produces no callback at all, while the other cases pass a null
					// payload through.
					if(vouListCallBack!=null&&msg.obj!=null){
						vouListCallBack.onVoulistInit((List<VoucherVo>)msg.obj);
					}
				    break;
				case 4:
					if(paymentCallback!=null){
						paymentCallback.onPaymentConfirmed((JSONObject)msg.obj);
					}
				    break;
				case 5:
					if(pointCallBack!=null){
						// The payload arrives as a number from the point request or as the literal
						// 0 from its error path; going through toString and Integer.valueOf turns
						// either into an Integer.
						pointCallBack.onPointInit(Integer.valueOf(msg.obj.toString()));
					}
				    break;
				case 6:
					if(paymentCallback!=null){
						paymentCallback.onCommonPaymentInit((CommonPayOrderVo)msg.obj);
					}
				    break;
				case 7:
					if(paymentCallback!=null){
						paymentCallback.onPaymentConfirmed_WeiXin((JSONObject)msg.obj);
					}
				    break;
				    
			}
		}
	};
	
	
	/**
	 * 根据需支付的订单id数组获取支付信息
	 */
	public void initOrderPayment(final List<Integer> idList){
		// The thread does no network I/O itself; it only assembles the request and hands it to the
		// shared Volley queue, which runs the call and the listeners on its own threads.
		new Thread(new Runnable() {
			@Override
			public void run() {
				idList_temp = idList;
				// A null or empty id list short-circuits to a code-1 message with a null payload,
				// so the callback still fires once and no request is sent.
				if(idList==null||idList.size()<=0){
					Message msg = new Message();
					msg.what = 1;
					msg.obj = null;
					handler.sendMessage(msg);
				}else{
					JSONObject params = new JSONObject();
					// The id collection becomes a JSON array, e.g. ids 12 and 15 give
					// {"OrderIDList":[12,15],"UseVoucherFlag":1}.
					JSONArray param = new JSONArray(idList);
					try {
						params.put("OrderIDList", param);
						params.put("UseVoucherFlag", 1); 
						LogTools.e(this, "Init pay param:"+params.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					VolleyHttpRequest req = new VolleyHttpRequest(cynerixApplication.getHeaders(),
							"/api35/Payment/InitialAllBankPay",params,new Response.Listener<JSONObject>() {
									@Override
									public void onResponse(JSONObject result) {
										// initOrderPay yields null when ReturnCode is non-zero or
										// missing, so onPaymentInit gets null both for a server
										// rejection and for a network error.
										PayOrderVo payInfo = initOrderPay(result);
										Message msg = new Message();
										msg.what = 1;
										msg.obj = payInfo;
										handler.sendMessage(msg);
									}
								}, new Response.ErrorListener() {
									@Override
									public void onErrorResponse(VolleyError error) {
										VolleyErrorHelper.onErrResponse(error, context);
										Message msg = new Message();
										msg.what = 1;
										msg.obj = null;
										handler.sendMessage(msg);
									}
								});
					cynerixApplication.addToRequestQueue(req, context);
				}
			}
		}).start();
	}
	
	/**
	 * 根据支付id和主订单id获取支付信息
	 */
	public void initCommonOrderPayment(final int payID,final int MainOrderId){
		new Thread(new Runnable() {
			@Override
			public void run() {
				// A zero for either id short-circuits to code 6 with a null payload, without
				// contacting the server.
				if(payID==0||MainOrderId==0){
					Message msg = new Message();
					msg.what = 6;
					msg.obj = null;
					handler.sendMessage(msg);
				}else{
					JSONObject params = new JSONObject();
					try {
						params.put("MemberId", -1);
						params.put("PayId", payID);
						params.put("MainOrderId", MainOrderId);
						JSONArray bankCodes = new JSONArray();
						// Every configured bank code from Settings is copied in order into the
						// BankCode array of the request.
						for(int i=0;i<Settings.UNION_PAY_BANK_CODE.length;i++){
							bankCodes.put(Settings.UNION_PAY_BANK_CODE[i]);
						}
						params.put("BankCode", bankCodes); 
						LogTools.e(this, "Init pay param:"+params.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					VolleyHttpRequest req = new VolleyHttpRequest(cynerixApplication.getHeaders(),
							"/api35/Payment/GetPayDataForApp",params,new Response.Listener<JSONObject>() {
									@Override
									public void onResponse(JSONObject result) {
										// The two ids from the call are passed along so the parsed
										// CommonPayOrderVo carries them together with the server's
										// Data block.
										CommonPayOrderVo payInfo = initOrderCommonPay(payID,MainOrderId,result);
										Message msg = new Message();
										msg.what = 6;
										msg.obj = payInfo;
										handler.sendMessage(msg);
									}
								}, new Response.ErrorListener() {
									@Override
									public void onErrorResponse(VolleyError error) {
										VolleyErrorHelper.onErrResponse(error, context);
										Message msg = new Message();
										msg.what = 6;
										msg.obj = null;
										handler.sendMessage(msg);
									}
								});
					cynerixApplication.addToRequestQueue(req, context);
				}
			}
		}).start();
	}
	
	/**
	 * 解析需支付的订单信息
	 */
	public PayOrderVo initOrderPay(JSONObject payCo){
		try {
			LogTools.e(this, "Init pay result:"+payCo.toString());
			// getInt throws JSONException when ReturnCode is absent; the catch below turns that
			// into a null result, the same as a non-zero code.
			if(payCo.getInt("ReturnCode")==0){
				// optJSONObject returns null when Data is missing or not an object, and that null
				// goes straight to the PayOrderVo constructor.
				PayOrderVo payInfo = new PayOrderVo(payCo.optJSONObject("Data"));
				payInfo.isVoVaild();
				return payInfo;
			}
			return null;
			
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	
	/**
	 * 解析需支付的订单信息
	 */
	public CommonPayOrderVo initOrderCommonPay(int payId,int mainOrderId,JSONObject payCo){
		try {
			LogTools.e(this, "Init pay result:"+payCo.toString());
			if(payCo.getInt("ReturnCode")==0){
				// Same parsing contract as initOrderPay, but the result also records the payment
				// id and main order id supplied by the caller.
				CommonPayOrderVo payInfo = new CommonPayOrderVo(payId,mainOrderId,payCo.optJSONObject("Data"));
				payInfo.isVoVaild();
				return payInfo;
			}
			return null;
			
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * 获取用户代金券接口
	 */
	public void getMemberVocherByOrderId(final PayOrderVo payInfo){
		// Unlike the order-payment calls, this runs on the caller's thread with no extra thread;
		// building the params is cheap and the request itself is queued asynchronously, with the
		// result delivered as code 3.
		JSONObject param = new JSONObject();
		try {
			param.put("PayId", payInfo.getPayId());
			param.put("MemberId", -1);
			// UnFinishedCost takes the order's current pay cost, so the voucher list reflects the
			// amount still due when this call is made.
			param.put("UnFinishedCost", payInfo.getPayCost());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		LogTools.e(PaymentControllerImp.this, "getMemberVocherByOrderId param"+param.toString());
		VolleyHttpRequest req = new VolleyHttpRequest(cynerixApplication.getHeaders(),
				"/api35/Coupon/GetOrderCouponListOfUser",param,new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject result) {
							Message msg = new Message();
							msg.what = 3;
							// Passing a JSONObject resolves to the private parsing overload, not
							// to this public method again, so there is no recursion.
							msg.obj = getMemberVocherByOrderId(result);
							handler.sendMessage(msg);
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							VolleyErrorHelper.onErrResponse(error, context);
							Message msg = new Message();
							msg.what = 3;
							msg.obj = null;
							handler.sendMessage(msg);
						}
					});
		cynerixApplication.addToRequestQueue(req, context);
	}
	
	/**
	 * 获取用户代金券接口
	 */
	public void getMemberVocherByOrderId(final CommonPayOrderVo payInfo){
		// Identical to the PayOrderVo overload except for the type of the payment object; both
		// post code 3 to the same voucher callback.
		JSONObject param = new JSONObject();
		try {
			param.put("PayId", payInfo.getPayId());
			param.put("MemberId", -1);
			param.put("UnFinishedCost", payInfo.getPayCost());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		LogTools.e(PaymentControllerImp.this, "getMemberVocherByOrderId param"+param.toString());
		VolleyHttpRequest req = new VolleyHttpRequest(cynerixApplication.getHeaders(),
				"/api35/Coupon/GetOrderCouponListOfUser",param,new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject result) {
							Message msg = new Message();
							msg.what = 3;
							msg.obj = getMemberVocherByOrderId(result);
							handler.sendMessage(msg);
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							VolleyErrorHelper.onErrResponse(error, context);
							Message msg = new Message();
							msg.what = 3;
							msg.obj = null;
							handler.sendMessage(msg);
						}
					});
		cynerixApplication.addToRequestQueue(req, context);
	}
	
	
	
	/**
	 * 解析用户可用优惠券集合
	 */
	private List<VoucherVo> getMemberVocherByOrderId(JSONObject listCo){
		// Starting from an empty list means a non-zero ReturnCode or a parse exception yields an
		// empty list rather than null, so the handler forwards it and the UI sees no vouchers.
		List<VoucherVo> vouList = new ArrayList<VoucherVo>();
		try {
			LogTools.e(this, "getMemberVocherByOrderId result"+listCo.toString());
			int ReturnCode = listCo.getInt("ReturnCode");
			if(ReturnCode==0){
				JSONObject dataCo = listCo.optJSONObject("Data");
				// Vouchers are read only from the List1 array inside Data; a missing array leaves
				// the list empty.
				JSONArray vouCa = dataCo.optJSONArray("List1");
				if(vouCa!=null){
					for(int i=0;i<vouCa.length();i++){
						JSONObject vouCo = vouCa.optJSONObject(i);
						VoucherVo vou = new VoucherVo();
						// optInt returns 0 for a missing field and drops any fraction, e.g. a
						// MinusMoney of 12.5 becomes 12.
						vou.setCouponMoney(vouCo.optInt("MinusMoney"));
						vou.setVoucherNo(vouCo.optString("UserPassword"));
						vou.setDescription(vouCo.optString("Deesc"));
						// The end date string is converted by DateTools; its format and behaviour
						// on bad input depend on that helper.
						vou.setVaildDate(DateTools.stringConvertDate(vouCo.optString("EndDate")));
						vouList.add(vou);
					}
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return vouList;
	}
	
	/**
	 *支付确认
	 */
	public void confirmPay(final Header[] headers,final PayOrderVo payVo,final BigDecimal hasNotPayedCost){
		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject params = new JSONObject();
				try {
					// Points are sent only when the order allows them and the chosen count is
					// positive; otherwise UsePoint is left out of the request entirely.
					if(payVo.isCanUsePoint()&&payVo.getUseingPointCount()>0){
						params.put("UsePoint", payVo.getUseingPointCount());
					}
					// The voucher number is sent only when vouchers are allowed and the chosen
					// number is not the empty string.
					if(payVo.isCanUseVoucher()&&!"".equals(payVo.getUseingVoucherNo())){
						params.put("VoucherNo", payVo.getUseingVoucherNo());
					}
					params.put("PayID", payVo.getPayId());
					// intValue truncates the BigDecimal, e.g. a pay cost of 99.90 is sent as
					// PayMoney 99.
					params.put("PayMoney", payVo.getPayCost().intValue());
					params.put("BankID", payVo.getBankId());
					params.put("BankName", payVo.getBankName());
					params.put("OldBargain", payVo.getBargainAmount());
					// PrePayMoney is the caller-supplied outstanding amount, stored in the JSON as
					// a BigDecimal number.
					params.put("PrePayMoney", hasNotPayedCost);
					LogTools.e(this, "payFor param:"+params.toString());
				} catch (JSONException e) {
				}
				// The exception above is swallowed, so if any put fails the request still goes out
				// with whatever keys were added before the failure.
				VolleyHttpRequest req = new VolleyHttpRequest(cynerixApplication.getHeaders(),
						"/api35/UnionPay/GetUnionPayTn",params,new Response.Listener<JSONObject>() {
								@Override
								public void onResponse(JSONObject result) {
									// paymentData stays null unless ReturnCode is 0, so a null
									// code-4 payload means either rejection or a network failure.
									JSONObject paymentData = null;
									try {
										int returnCode = result.getInt("ReturnCode");
										if(returnCode==0){
											paymentData = result.optJSONObject("Data");
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
									Message msg = new Message();
									msg.what = 4;
									msg.obj = paymentData;
									handler.sendMessage(msg);
								}
							}, new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError error) {
									VolleyErrorHelper.onErrResponse(error, context);
									Message msg = new Message();
									msg.what = 4;
									msg.obj = null;
									handler.sendMessage(msg);
								}
							});
				cynerixApplication.addToRequestQueue(req, context);		
			}
		}).start();
		
	}
	
	/**
	 *支付确认
	 */
	public void confirmPay(final CommonPayOrderVo payVo,final BigDecimal hasNotPayedCost){
		// Same request shape and endpoint as the PayOrderVo overload, built from a
		// CommonPayOrderVo; the reply is also delivered as code 4.
		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject params = new JSONObject();
				try {
					if(payVo.isCanUsePoint()&&payVo.getUseingPointCount()>0){
						params.put("UsePoint", payVo.getUseingPointCount());
					}
					if(payVo.isCanUseVoucher()&&!"".equals(payVo.getUseingVoucherNo())){
						params.put("VoucherNo", payVo.getUseingVoucherNo());
					}
					params.put("PayID", payVo.getPayId());
					params.put("PayMoney", payVo.getPayCost().intValue());
					params.put("BankID", payVo.getBankId());
					params.put("BankName", payVo.getBankId());
					params.put("OldBargain", payVo.getBargainAmount());
					params.put("PrePayMoney", hasNotPayedCost);
					LogTools.e(this, "payFor param:"+params.toString());
				} catch (JSONException e) {
				}
				VolleyHttpRequest req = new VolleyHttpRequest(cynerixApplication.getHeaders(),
						"/api35/UnionPay/GetUnionPayTn",params,new Response.Listener<JSONObject>() {
								@Override
								public void onResponse(JSONObject result) {
									JSONObject paymentData = null;
									try {
										int returnCode = result.getInt("ReturnCode");
										if(returnCode==0){
											paymentData = result.optJSONObject("Data");
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
									Message msg = new Message();
									msg.what = 4;
									msg.obj = paymentData;
									handler.sendMessage(msg);
								}
							}, new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError error) {
									VolleyErrorHelper.onErrResponse(error, context);
									Message msg = new Message();
									msg.what = 4;
									msg.obj = null;
									handler.sendMessage(msg);
								}
							});
				cynerixApplication.addToRequestQueue(req, context);		
			}
		}).start();
		
	}
	
	/**
	 *支付确认
	 */
	public void confirmWinxinPay(final PayOrderVo payVo,final BigDecimal hasNotPayedCost,final String deviceInfo,final String deviceIP){
		// Uses a different endpoint and field names (PayId, Amount, deviceInfo, spbillCreateIP)
		// from confirmPay, and replies arrive as code 7 rather than 4.
		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject params = new JSONObject();
				try {
					if(payVo.isCanUsePoint()&&payVo.getUseingPointCount()>0){
						params.put("UsePoint", payVo.getUseingPointCount());
					}
					if(payVo.isCanUseVoucher()&&!"".equals(payVo.getUseingVoucherNo())){
						params.put("VoucherNo", payVo.getUseingVoucherNo());
					}
					params.put("PayId", payVo.getPayId());
					// Amount is truncated to whole units by intValue, the same way as PayMoney in
					// confirmPay.
					params.put("Amount", payVo.getPayCost().intValue());
					params.put("deviceInfo", deviceInfo);
					params.put("spbillCreateIP", deviceIP);
					LogTools.e(this, "payFor param:"+params.toString());
				} catch (JSONException e) {
				}
				VolleyHttpRequest req = new VolleyHttpRequest(cynerixApplication.getHeaders(),
						"/api35/WeiXinPay/APPWeiXinPay",params,new Response.Listener<JSONObject>() {
								@Override
								public void onResponse(JSONObject result) {
									JSONObject resultData = null;
									try {
										int returnCode = result.getInt("ReturnCode");
										if(returnCode==0){
											resultData = result.optJSONObject("Data");
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
									Message msg = new Message();
									msg.what = 7;
									msg.obj = resultData;
									handler.sendMessage(msg);
								}
							}, new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError error) {
									VolleyErrorHelper.onErrResponse(error, context);
									Message msg = new Message();
									msg.what = 7;
									msg.obj = null;
									handler.sendMessage(msg);
								}
							});
				cynerixApplication.addToRequestQueue(req, context);		
			}
		}).start();
		
	}
	
	/**
	 *支付确认
	 */
	public void confirmWinxinPay(final CommonPayOrderVo payVo,final BigDecimal hasNotPayedCost,final String deviceInfo,final String deviceIP){
		// This overload builds and queues the request directly on the caller's thread instead of
		// starting a thread; the payload and reply handling match the PayOrderVo version.
		JSONObject params = new JSONObject();
		try {
			if(payVo.isCanUsePoint()&&payVo.getUseingPointCount()>0){
				params.put("UsePoint", payVo.getUseingPointCount());
			}
			if(payVo.isCanUseVoucher()&&!"".equals(payVo.getUseingVoucherNo())){
				params.put("VoucherNo", payVo.getUseingVoucherNo());
			}
			params.put("PayId", payVo.getPayId());
			params.put("Amount", payVo.getPayCost().intValue());
			params.put("deviceInfo", deviceInfo);
			params.put("spbillCreateIP", deviceIP);
			LogTools.e(this, "payFor param:"+params.toString());
		} catch (JSONException e) {
		}
		VolleyHttpRequest req = new VolleyHttpRequest(cynerixApplication.getHeaders(),
				"/api35/WeiXinPay/APPWeiXinPay",params,new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject result) {
							JSONObject resultData = null;
							try {
								int returnCode = result.getInt("ReturnCode");
								if(returnCode==0){
									resultData = result.optJSONObject("Data");
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							Message msg = new Message();
							msg.what = 7;
							msg.obj = resultData;
							handler.sendMessage(msg);
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							VolleyErrorHelper.onErrResponse(error, context);
							Message msg = new Message();
							msg.what = 7;
							msg.obj = null;
							handler.sendMessage(msg);
						}
					});
		cynerixApplication.addToRequestQueue(req, context);		
		
	}
	
	/**
	 *分享砍价成功回调，结果通过回调返回
	 *@param orderID 订单id
	 *@param memberID 会员id
	 */
	public void shareBargainCallBack(final int orderID,final int memberID){
		new Thread(new Runnable() {
			@Override
			public void run() {
				// A zero order or member id posts code 2 with a null payload, which the handler
				// casts to a null Boolean before calling onShareBargain.
				if(orderID==0||memberID==0){
					Message msg = new Message();
					msg.what = 2;
					msg.obj = null;
					handler.sendMessage(msg);
					return;
				}
				JSONObject par = new JSONObject();
				try {
					par.put("mainOrderID", orderID);
					par.put("memberID", memberID);
				} catch (JSONException e3) {
					e3.printStackTrace();
				}
				VolleyHttpRequest req = new VolleyHttpRequest(cynerixApplication.getHeaders(),
						"/api35/Order/ShareBargainCallBack",par,new Response.Listener<JSONObject>() {
								@Override
								public void onResponse(JSONObject result) {
									try {
										// Defaults to false; it is replaced only when ReturnCode
										// is 0, and optBoolean also yields false when Data is
										// missing or not a boolean.
										Boolean isSuccess = false;
										int ReturnCode = result.getInt("ReturnCode");
										if(ReturnCode==0){
											isSuccess = result.optBoolean("Data");
											Message msg = new Message();
											msg.what = 2;
											msg.obj = isSuccess;
											handler.sendMessage(msg);
										}else{
											Message msg = new Message();
											msg.what = 2;
											msg.obj = false;
											handler.sendMessage(msg);
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
							}, new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError error) {
									// On a network error only VolleyErrorHelper is notified; no
									// code-2 message follows, so onShareBargain is not called for
									// this case.
									VolleyErrorHelper.onErrResponse(error, context);
								}
							});
				cynerixApplication.addToRequestQueue(req, context);		
			}
		}).start();
		
	}
	
	/**
	 * 获取当前会员跟多积分
	 */
	public void getMEemberPointInfo() {
		// Runs on the caller's thread and posts the available point total as code 5; the error
		// path posts 0 so the callback always gets a number for network failures.
		JSONObject par = new JSONObject();
		try {
			par.put("memberID", -1);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		LogTools.e(PaymentControllerImp.this, "getMemberPointInfo param"+par.toString());
		VolleyHttpRequest req = new VolleyHttpRequest(cynerixApplication.getHeaders(),
				"/api35/Member/GetMemberTotalPoint",par,new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject result) {
							Message msg = new Message();
							msg.what = 5;
							// getMemberPointInfo builds an empty MemberPointVo for a non-zero
							// ReturnCode, so getAvailablePoint reads from that default object in
							// the rejection case.
							msg.obj = getMemberPointInfo(result).getAvailablePoint();
							handler.sendMessage(msg);
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							VolleyErrorHelper.onErrResponse(error, context);
							Message msg = new Message();
							msg.what = 5;
							msg.obj = 0;
							handler.sendMessage(msg);
						}
					});
		// The second argument here is the string "banner" where the other methods pass the
		// context.
		cynerixApplication.addToRequestQueue(req,"banner");		
	}
	
	/**
	 * Returns a parsed MemberPointVo when ReturnCode is 0, a default-constructed one for any other
	 * code, and null only when reading ReturnCode throws.
	 */
	private MemberPointVo getMemberPointInfo(JSONObject result){
		MemberPointVo pointInfo = null;
		try {
			LogTools.e(PaymentControllerImp.this, "getMemberPointInfo result"+result.toString());
			int ReturnCode = result.getInt("ReturnCode");
			if(ReturnCode==0){
				JSONObject  pointInfoCo= result.optJSONObject("Data");
				pointInfo = new MemberPointVo(pointInfoCo);
				pointInfo.isVoVaild();
			}else{
				pointInfo = new MemberPointVo();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return pointInfo;
	}
	
}
