/*
 * Turns each payment step of an order into one HTTP call and hands the parsed reply back through
 * caller-supplied callbacks. Every public method follows the same path: it fills a JSONObject from
 * a value object or plain arguments, posts it through VolleyHelper to a fixed relative path, and
 * in the asynchronous reply branches on the integer ReturnCode. The reply then goes either to the
 * result callback or to a second callback that receives a String message. The gateway methods
 * share one amount rule: pay cost minus the white-strip part, minus any positive discount, with a
 * floor of zero. The only shared state is the Context, which is used to look up the network-error
 * string.
 */
package com.cynerix.android.controller.imp.payment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.cynerix.android.R;
import com.cynerix.android.common.Settings;
import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.android.model.Payment.CreditCardDetailInfo;
import com.cynerix.android.model.Payment.CreditCardInfo;
import com.cynerix.android.model.Payment.PaymentAlipayTnVo;
import com.cynerix.android.model.Payment.PaymentCardTypeVo;
import com.cynerix.android.model.Payment.PaymentCmbResultVo;
import com.cynerix.android.model.Payment.PaymentDiscountCheckResultVo;
import com.cynerix.android.model.Payment.PaymentElongCreditCardResultVo;
import com.cynerix.android.model.Payment.PaymentElongCreditCardVo;
import com.cynerix.android.model.Payment.PaymentInitInfoVo;
import com.cynerix.android.model.Payment.PaymentInitParamVo;
import com.cynerix.android.model.Payment.PaymentParamVo;
import com.cynerix.android.model.Payment.PaymentSPDBParamInfoVo;
import com.cynerix.android.model.Payment.PaymentSPDBResultOpenVo;
import com.cynerix.android.model.Payment.PaymentSPDBResultPayVo;
import com.cynerix.android.model.Payment.PaymentUnionTnVo;
import com.cynerix.android.model.Payment.PaymentWeiXinTnVo;
import com.cynerix.android.model.hotel.ValidCreditCardViewResultVo;
import com.cynerix.android.network.volley.VolleyHelper;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.product.productlist.filter.calenderclass.StringUtil;
import com.cynerix.aoyouframework.core.SharePreferenceHelper;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlinePaymentControllerImp {
	/**
	 * Used only inside the reply callbacks to read R.string.network_error. It is the Context
	 * passed to the constructor, not the activity that each method receives.
	 */
	Context context;

	/**
	 * Keeps the given Context for later string lookups. Nothing here checks for null, so a null
	 * context only fails once a callback tries to read a resource.
	 */
	public OnlinePaymentControllerImp(Context context) {  
		this.context=context;
	}  

	/**
	 * 充值卡支付，获取充值卡使用信息（是否可使用，优惠金额等）
	 * @param activity
	 * @param cardnumber
	 * @param paymentParamVo
	 * @param controllerCallback
	 * @param controllerErrorCallback
	 */
	public void getPayCardIsUsedDiscount(BaseActivity activity,
			String cardnumber, final PaymentParamVo paymentParamVo,
			final IControllerCallback<PaymentDiscountCheckResultVo> controllerCallback,
			final IControllerCallback<String> controllerErrorCallback)
	{
		// Builds the request for the prepaid-card discount check. All keys come from
		// paymentParamVo except CardNumber, which is the separate cardnumber argument.
		JSONObject params=new JSONObject();
		try {
			JSONArray accountList=new JSONArray();
			// PlanIdLst is always sent as a one-element array that holds only the current term-way
			// id, even though the server field takes a list.
			accountList.put(paymentParamVo.getPreferentialTermWayID());
			params.put("DiscountId", paymentParamVo.getPreferentialID());
			params.put("PlanIdLst", accountList);
			params.put("CardNumber", cardnumber);
			params.put("CardType", paymentParamVo.getBankID());
			params.put("OrderMoney",paymentParamVo.getPrePayMoney());
         	params.put("adultAmount",paymentParamVo.getAdultAmount());
         	params.put("childAmount",paymentParamVo.getChildAmount());
         	params.put("SubOrderId",paymentParamVo.getSubOrderId());
			// The request is created inside the same try as the puts. If any put throws
			// JSONException, nothing is sent and neither callback is ever called.
			VolleyHelper volley=new VolleyHelper(activity);
			volley.run("/api40/Payment/GetCardNumberPreferentialInfo", params, new IVolleyCallback() {

				@Override
				public void callback(JSONObject jo) throws JSONException {
					// getInt throws JSONException when ReturnCode is missing or not numeric. That
					// exception leaves through the callback's throws clause instead of reaching
					// the error callback.
					if(jo.getInt("ReturnCode")==0)
					{
						// getJSONObject throws when Data is absent or is not an object, so the
						// check that follows only ever sees a real object.
						JSONObject checkJBObj=jo.getJSONObject("Data");
						if(checkJBObj!=null)
						{
							PaymentDiscountCheckResultVo checkResult=new PaymentDiscountCheckResultVo();
							// optInt and optString fall back to 0 and an empty string when the
							// Data object lacks these keys. A sparse Data object therefore still
							// yields a result whose SuccessFlag is 0.
							checkResult.setSuccessFlag(checkJBObj.optInt("SuccessFlag"));
							checkResult.setErrorInfo(checkJBObj.optString("ErrorInfo"));
							controllerCallback.callback(checkResult);
						}else{
							controllerErrorCallback.callback("数据异常");
						}
					}else{
						controllerErrorCallback.callback("数据异常");
					}
				}

				@Override
				public void errorMeg(String message) {
					// On a transport error the result callback gets null first and the error
					// callback gets the raw message second. Callers must handle a null result
					// before the message arrives.
					controllerCallback.callback(null);
					controllerErrorCallback.callback(message);
				}
				
			});
		} catch (JSONException e1) {
		   e1.printStackTrace();
		}
	}
	
	/**
	 * 获取支付初始化信息
	 * 
	 * @param activity
	 * @param paymentParamVo 传入Payid与mainorderid
	 * @param controllerCallback
	 */
	public void getPaymentInitInfo(BaseActivity activity,
        final	PaymentInitParamVo paymentParamVo,
			final IControllerCallback<PaymentInitInfoVo> controllerCallback,
			final IControllerCallback<String> controllerErrorCallback) {
		//Volley 网络请求
		JSONObject params = new JSONObject();
		try {
			//通过登录状态中获取memberid
			params.put("MemberId", new SharePreferenceHelper(activity).getSharedPreference("user_id", "0"));
			params.put("PayId", paymentParamVo.getPayId());
			params.put("MainOrderId", paymentParamVo.getMainOrderId());
			JSONArray bankIds = new JSONArray();
			// Every code in Settings.UNION_PAY_BANK_CODE is copied in array order into a JSON
			// array. An empty settings array sends an empty BankCode list.
			for(int i=0;i<Settings.UNION_PAY_BANK_CODE.length;i++){
				bankIds.put(Settings.UNION_PAY_BANK_CODE[i]);
			}
			params.put("BankCode", bankIds);
		} catch (JSONException e) {
			e.printStackTrace();
		}
        // Unlike the discount check, the request is built after the try block. A put failure is
        // only printed, and the call still goes out with whichever keys were added before the
        // failure.
        VolleyHelper volley=new VolleyHelper(activity);
		volley.run("/api40/Payment/GetPayDataForApp",params, new IVolleyCallback() {

            public void errorMeg(String message) {
                controllerCallback.callback(null);
                controllerErrorCallback.callback(message);
            }

            @Override
            public void callback(JSONObject jo) {
                String str = jo.toString();
                try {
                    // The reply is parsed again from its text form into a separate object. All
                    // reads below use that copy, and a parse failure is only printed, with no
                    // callback.
                    JSONObject joo = new JSONObject(str);
                    // optInt returns 0 when ReturnCode is absent. A reply without the key is
                    // therefore handled as a success here, and the same holds for every optInt
                    // check on ReturnCode in this class.
                    if (joo.optInt("ReturnCode") == 0) {
                        if (joo.optJSONObject("Data") != null) {
                        	// The PayId and MainOrderId sent in the request are passed on together
                        	// with the Data object. The resulting PaymentInitInfoVo carries both
                        	// ids without needing them from the reply.
                        	PaymentInitInfoVo paymentInitInfoVo = new PaymentInitInfoVo(paymentParamVo.getPayId(),paymentParamVo.getMainOrderId(),joo.optJSONObject("Data"));
                            controllerCallback.callback(paymentInitInfoVo);
                        } else {
                            // A success reply with no Data object gives a null result but no error
                            // message. A non-zero code gives null plus the fixed data-error text.
                            controllerCallback.callback(null);
                        }
                    } else {
                        controllerCallback.callback(null);
                        controllerErrorCallback.callback("数据异常");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
	}
	
	/**
	 * 确认订单支付，使用招行快捷支付
	 * @param activity
	 * @param paymentParamInfo
	 * @param controllerCallback
	 * @param controllerErrorCallback
	 */
	public void cmbQuickPayment(BaseActivity activity, PaymentSPDBParamInfoVo paymentParamInfo, final IControllerCallback<PaymentCmbResultVo> controllerCallback,
            final IControllerCallback<String> controllerErrorCallback) {
        //Volley 网络请求
        JSONObject params = new JSONObject();
        try {
            // Points are sent only when the order allows them and the chosen count is positive. A
            // count of 0 leaves the Point key out instead of sending zero.
            if (paymentParamInfo.isCanUsePoint() && paymentParamInfo.getUseingPointCount() > 0) {
                params.put("Point", paymentParamInfo.getUseingPointCount());
            }

            // The voucher key is skipped only for an exact empty string. A null voucher number
            // passes this test, and org.json's put with a null value then removes the key rather
            // than storing it.
            if (paymentParamInfo.isCanUseVoucher() && !"".equals(paymentParamInfo.getUseingVoucherNo())) {
                params.put("VoucherNo", paymentParamInfo.getUseingVoucherNo());
            }

            params.put("PrePayMoney", paymentParamInfo.getPrePayMoney());
            params.put("OldBargain", paymentParamInfo.getBargainAmount());
 
            params.put("MemberId", paymentParamInfo.getMemberId());
            
            //实际支付金额需去掉白条支付部分
            int payMoney = paymentParamInfo.getPayMoney().intValue()-paymentParamInfo.getBounsPay();
            
            //如果优惠金额大于0，还需要去掉优惠后的金额
            if (paymentParamInfo.getDiscountMoney() > 0) {
                payMoney = payMoney - paymentParamInfo.getDiscountMoney();
            }

            // Worked example: PayMoney 1000, white-strip part 200 and discount 50 give 1000-200-50
            // = 750 as PayMoney. With a white-strip part of 900 and a discount of 200 the result
            // is -100, so PayMoney is clamped to 0. In both branches TravelMoney stays the full
            // white-strip amount. Because intValue drops the fraction, 999.9 counts as 999.
            if (payMoney >= 0) {
                params.put("PayMoney", payMoney);
                params.put("TravelMoney", paymentParamInfo.getBounsPay());
            } else {
                params.put("PayMoney", 0);
                params.put("TravelMoney", paymentParamInfo.getBounsPay());
            }
            // PayID is the last key added. If an earlier put threw, this line is skipped and the
            // request goes out without PayID.
            params.put("PayID", paymentParamInfo.getPayID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyHelper volley=new VolleyHelper(activity);
        volley.run("/api40/CMBPay/QuickPaymentSignning",params, new IVolleyCallback() {

            public void errorMeg(String message) {
                // The server's transport message is thrown away, and the user always sees the
                // localized network-error text from the stored context.
                controllerErrorCallback.callback(context.getResources().getString(R.string.network_error));
            }

            @Override
            public void callback(JSONObject jo) {
                String str = jo.toString();
                try {
                    JSONObject joo = new JSONObject(str);
                    if (joo.optInt("ReturnCode") == 0) {
                        // A success reply is wrapped whole, even when Data is missing, in which
                        // case optJSONObject gives null to the PaymentCmbResultVo constructor.
                        // Every non-zero code collapses to the network-error text.
                        PaymentCmbResultVo paymentCmbResultVo = new PaymentCmbResultVo(joo.optJSONObject("Data"));
                        controllerCallback.callback(paymentCmbResultVo);
                    } else {
                        controllerErrorCallback.callback(context.getResources().getString(R.string.network_error));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    controllerErrorCallback.callback(context.getResources().getString(R.string.network_error));
                }
            }

        });
	}
	
	/**
	 * 确认订单支付，支付宝
	 * 
	 * @param activity
	 * @param paymentInitInfoVo
	 * @param actualPayAmount
	 * @param controllerCallback
	 * @param controllerErrorCallback
	 */
	public void confirmPayToAlipay(BaseActivity activity,
			final PaymentInitInfoVo paymentInitInfoVo,
			BigDecimal actualPayAmount,
			final IControllerCallback<PaymentAlipayTnVo> controllerCallback,
			final IControllerCallback<String> controllerErrorCallback) {
		JSONObject params = new JSONObject();
		try {
            // The gateway methods from here to confirmPayToBouns build the same core: optional
            // UsePoint and VoucherNo, PayID, then the clamped PayMoney and TravelMoney pair. Keys
            // and extra fields differ by gateway.
            if (paymentInitInfoVo.isCanUsePoint() && paymentInitInfoVo.getUseingPointCount() > 0) {
				params.put("UsePoint", paymentInitInfoVo.getUseingPointCount());
            }

			if(paymentInitInfoVo.isCanUseVoucher()&&!"".equals(paymentInitInfoVo.getUseingVoucherNo())){
				params.put("VoucherNo", paymentInitInfoVo.getUseingVoucherNo());
            }

			params.put("PayID", paymentInitInfoVo.getPayId());
			// PayCost is a BigDecimal cut to whole units by intValue before the white-strip part
			// is subtracted. For example, a cost of 1280.5 with a white-strip part of 300 starts
			// at 980.
			int payMoney = paymentInitInfoVo.getPayCost().intValue()
					- paymentInitInfoVo.getBounsPay();
			
			//如果优惠金额大于0，还需要去掉优惠后的金额
			if (paymentInitInfoVo.getDiscountMoney() > 0) {
				payMoney = payMoney - paymentInitInfoVo.getDiscountMoney();
			}

			if (payMoney >= 0) {
				params.put("PayMoney", payMoney);
				params.put("TravelMoney", paymentInitInfoVo.getBounsPay());
			} else {
				params.put("PayMoney", 0);
				params.put("TravelMoney", paymentInitInfoVo.getBounsPay());
			}
			params.put("BankID", paymentInitInfoVo.getBankId());
			params.put("BankName", paymentInitInfoVo.getBankName());
			params.put("OldBargain", paymentInitInfoVo.getBargainAmount());
			// PrePayMoney carries the caller's actualPayAmount as a BigDecimal, separate from the
			// PayMoney worked out above. The two may differ when points, vouchers or the
			// white-strip part apply.
			params.put("PrePayMoney", actualPayAmount);
			// These three keys are fixed numeric values sent unchanged on every call through this
			// method.
			params.put("ProductCatalog", 1);
			params.put("TerminalType", 0);
			params.put("DirectPayType", 2);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		VolleyHelper volley=new VolleyHelper(activity);
		// Posts to the YeePay path under Payment, and the reply is turned into a PaymentAlipayTnVo
		// on success.
		volley.run("/api40/Payment/YeePay",params, new IVolleyCallback() {
			
			@Override
			public void errorMeg(String message) {
				controllerErrorCallback.callback(context.getResources().getString(R.string.network_error));
			}
			
			@Override
			public void callback(JSONObject jo) {
				String str =jo.toString();
				try {
					JSONObject joo=new JSONObject(str);
					int returnCode = joo.optInt("ReturnCode");
					if (returnCode == 0) {
                        PaymentAlipayTnVo paymentAlipayTnVo = new PaymentAlipayTnVo(joo.optJSONObject("Data"));
						controllerCallback.callback(paymentAlipayTnVo);
					} else if (returnCode == -99){
						controllerErrorCallback.callback(context.getResources().getString(R.string.network_error));
					} else {
						controllerErrorCallback.callback(joo.optString("Message"));
                    }
				} catch (JSONException e) {
					e.printStackTrace();
					controllerErrorCallback.callback(context.getResources().getString(R.string.network_error));
				}
			}
		});
	}
	
	/**
	 * 确认订单支付，微信支付
	 * 
	 * @param activity
	 * @param paymentInitInfoVo
	 * @param actualPayAmount
	 * @param deviceInfo 设备信息
	 * @param spbillCreateIP 用户的客户端IP
	 * @param controllerCallback
	 * @param controllerErrorCallback
	 */
	public void confirmPayToWeiXin(BaseActivity activity,
			final PaymentInitInfoVo paymentInitInfoVo,
			BigDecimal actualPayAmount, String deviceInfo, String spbillCreateIP,
			final IControllerCallback<PaymentWeiXinTnVo> controllerCallback,
			final IControllerCallback<String> controllerErrorCallback) {
		JSONObject params = new JSONObject();
		try {
            if (paymentInitInfoVo.isCanUsePoint() && paymentInitInfoVo.getUseingPointCount() > 0) {
				params.put("UsePoint", paymentInitInfoVo.getUseingPointCount());
			}
			
			if (paymentInitInfoVo.isCanUseVoucher() && !"".equals(paymentInitInfoVo.getUseingVoucherNo())) {
				params.put("VoucherNo", paymentInitInfoVo.getUseingVoucherNo());
			}
			
			params.put("PayId", paymentInitInfoVo.getPayId());
			// Unlike the other gateways, this sends PrePayMoney as an int from
			// actualPayAmount.intValue(), so a fractional amount such as 99.9 goes out as 99.
			params.put("PrePayMoney", actualPayAmount.intValue());
			
			int payMoney = paymentInitInfoVo.getPayCost().intValue() - paymentInitInfoVo.getBounsPay();
			
			if (paymentInitInfoVo.getDiscountMoney() > 0) {
				payMoney = payMoney - paymentInitInfoVo.getDiscountMoney();
			}
			
			if (payMoney >= 0) {
				params.put("PayMoney", payMoney);
				params.put("TravelMoney", paymentInitInfoVo.getBounsPay());
			} else {
				params.put("PayMoney", 0);
				params.put("TravelMoney", paymentInitInfoVo.getBounsPay());
			}
			
			// Device info and the client IP are passed through as given by the caller. The order
			// type and subtype come from the init info.
			params.put("deviceInfo", deviceInfo);
			params.put("OldBargain", paymentInitInfoVo.getBargainAmount());
			params.put("spbillCreateIP", spbillCreateIP);
			params.put("orderType", paymentInitInfoVo.getOrderType());
			params.put("orderSubType", paymentInitInfoVo.getOrderSubType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String url = "";
		// The endpoint is chosen by comparing the bank id with three configured WeChat bank codes,
		// each parsed from its settings string on every call.
		if (paymentInitInfoVo.getBankId() == (Integer.parseInt(Settings.Pay.UPPay.BankCode.WeChat.bankCode)) || paymentInitInfoVo.getBankId() == (Integer.parseInt(Settings.Pay.UPPay.BankCode.WeChatNew.bankCode))
				|| paymentInitInfoVo.getBankId() == (Integer.parseInt(Settings.Pay.UPPay.BankCode.SH_WeChat_Native.bankCode))) {
			url = "/api40/Payment/WeiXinPayForApp";//微信支付接口
		} 
		VolleyHelper volley=new VolleyHelper(activity);
		volley.run(url, params, new IVolleyCallback() {
			
			@Override
			public void errorMeg(String message) {
				controllerErrorCallback.callback(context.getResources().getString(R.string.network_error));
			}
			
			@Override
			public void callback(JSONObject jo) {
				String str =jo.toString();
				try {
					JSONObject joo=new JSONObject(str);
					int returnCode = joo.optInt("ReturnCode");
					
					if (returnCode == 0) {
						// The Data object, or null when it is absent, is wrapped in a
						// PaymentWeiXinTnVo that the caller uses to continue the payment.
						PaymentWeiXinTnVo paymentWeiXinTnVo = new PaymentWeiXinTnVo(joo.optJSONObject("Data"));
						controllerCallback.callback(paymentWeiXinTnVo);
					} else if (returnCode == -99){
						controllerErrorCallback.callback(context.getResources().getString(R.string.network_error));
					} else {
						controllerErrorCallback.callback(joo.optString("Message"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					controllerErrorCallback.callback(context.getResources().getString(R.string.network_error));
				}
			}
		});
		
	}
	
	/**
	 * 确认订单支付，Native银联网关
	 * 
	 * @param activity
	 * @param paymentInitInfoVo
	 * @param actualPayAmount
	 * @param accountNo
	 * @param controllerCallback
	 * @param controllerErrorCallback
	 */
	public void confirmPayToUnion(BaseActivity activity,
			final PaymentInitInfoVo paymentInitInfoVo,
			BigDecimal actualPayAmount,
			String accountNo,
			final IControllerCallback<String> controllerCallback,
			final IControllerCallback<String> controllerErrorCallback) {
		JSONObject params = new JSONObject();
		try {
            if (paymentInitInfoVo.isCanUsePoint() && paymentInitInfoVo.getUseingPointCount() > 0) {
				params.put("UsePoint", paymentInitInfoVo.getUseingPointCount());
			}
			
			if (paymentInitInfoVo.isCanUseVoucher() && !"".equals(paymentInitInfoVo.getUseingVoucherNo())) {
				params.put("VoucherNo", paymentInitInfoVo.getUseingVoucherNo());
			}
			
			params.put("PayID", paymentInitInfoVo.getPayId());
			
			int payMoney = paymentInitInfoVo.getPayCost().intValue() - paymentInitInfoVo.getBounsPay();
			
			if (paymentInitInfoVo.getDiscountMoney() > 0) {
				payMoney = payMoney - paymentInitInfoVo.getDiscountMoney();
			}
			if (payMoney >= 0) {
				params.put("PayMoney", payMoney);
				params.put("TravelMoney", paymentInitInfoVo.getBounsPay());
			} else {
				params.put("PayMoney", 0);
				params.put("TravelMoney", paymentInitInfoVo.getBounsPay());
			}
			params.put("BankID", paymentInitInfoVo.getBankId());
			params.put("BankName", paymentInitInfoVo.getBankName());
			params.put("OldBargain", paymentInitInfoVo.getBargainAmount());
			params.put("PrePayMoney", actualPayAmount);
			// AccountNo is added only when the caller supplied a non-empty account number.
			// Otherwise the key is left out completely.
			if(!StringUtil.isNullOrEmpty(accountNo)){
				params.put("AccountNo", accountNo);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String url = "";
		// Two configured bank codes pick between the plain union gateway path and the union
		// quick-pay path.
		if (paymentInitInfoVo.getBankId() == (Integer.parseInt(Settings.Pay.UPPay.BankCode.UNION.bankCode))) {
			url = "/api40/Payment/GetUnionPayTnForApp";//银联支付
		} else if(paymentInitInfoVo.getBankId() == (Integer.parseInt(Settings.Pay.UPPay.BankCode.UNIONNEW.bankCode))){
			url = "/api40/Payment/GetUnionPayUnionQuick";//银联快捷支付
		}
		VolleyHelper volley=new VolleyHelper(activity);
		volley.run(url, params, new IVolleyCallback() {
			
			@Override
			public void errorMeg(String message) {
				controllerErrorCallback.callback(context.getResources().getString(R.string.network_error));
			}
			
			@Override
			public void callback(JSONObject jo) {
				String str =jo.toString();
				try {
					JSONObject joo=new JSONObject(str);
					int returnCode = joo.optInt("ReturnCode");
					if (returnCode == 0) {
						// Here Data is handed over as a raw string through optString, with no null
						// check, unlike the native Alipay and wallet methods.
						String data = joo.optString("Data");
						controllerCallback.callback(data);
					} else if (returnCode == -99){
						controllerErrorCallback.callback(context.getResources().getString(R.string.network_error));
					} else {
						controllerErrorCallback.callback(joo.optString("Message"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					controllerErrorCallback.callback(context.getResources().getString(R.string.network_error));
				}
			}
		});
		
	}
	
	/**
	 * 确认订单支付，Native支付宝
	 * 
	 * @param activity
	 * @param paymentInitInfoVo
	 * @param actualPayAmount
	 * @param controllerCallback
	 * @param controllerErrorCallback
	 */
	public void confirmPayToAlipayNative(BaseActivity activity,
			final PaymentInitInfoVo paymentInitInfoVo,
			BigDecimal actualPayAmount,
			final IControllerCallback<String> controllerCallback,
			final IControllerCallback<String> controllerErrorCallback) {
		JSONObject params = new JSONObject();
		try {
            if (paymentInitInfoVo.isCanUsePoint() && paymentInitInfoVo.getUseingPointCount() > 0) {
				params.put("UsePoint", paymentInitInfoVo.getUseingPointCount());
			}
			
			if (paymentInitInfoVo.isCanUseVoucher() && !"".equals(paymentInitInfoVo.getUseingVoucherNo())) {
				params.put("VoucherNo", paymentInitInfoVo.getUseingVoucherNo());
			}
			
			params.put("PayID", paymentInitInfoVo.getPayId());
			
			int payMoney = paymentInitInfoVo.getPayCost().intValue() - paymentInitInfoVo.getBounsPay();
			
			if (paymentInitInfoVo.getDiscountMoney() > 0) {
				payMoney = payMoney - paymentInitInfoVo.getDiscountMoney();
			}
			if (payMoney >= 0) {
				params.put("PayMoney", payMoney);
				params.put("TravelMoney", paymentInitInfoVo.getBounsPay());
			} else {
				params.put("PayMoney", 0);
				params.put("TravelMoney", paymentInitInfoVo.getBounsPay());
			}
			params.put("BankID", paymentInitInfoVo.getBankId());
			params.put("BankName", paymentInitInfoVo.getBankName());
			params.put("OldBargain", paymentInitInfoVo.getBargainAmount());
			params.put("PrePayMoney", actualPayAmount);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String url = "";
		// One native Alipay code picks GetRealAliPayTn. Either of two other codes picks
		// GetUnionPayAlipayTn.
		if (paymentInitInfoVo.getBankId() == (Integer.parseInt(Settings.Pay.UPPay.BankCode.ALi_Native.bankCode))) {
			url = "/api40/Payment/GetRealAliPayTn";
		} else if(paymentInitInfoVo.getBankId() == (Integer.parseInt(Settings.Pay.UPPay.BankCode.ALi_NativeNew.bankCode)) || paymentInitInfoVo.getBankId() == (Integer.parseInt(Settings.Pay.UPPay.BankCode.SH_ALi_Native.bankCode))){
			url = "/api40/Payment/GetUnionPayAlipayTn";
		}
		VolleyHelper volley=new VolleyHelper(activity);
		volley.run(url, params, new IVolleyCallback() {
			
			@Override
			public void errorMeg(String message) {
				controllerErrorCallback.callback(context.getResources().getString(R.string.network_error));
			}
			
			@Override
			public void callback(JSONObject jo) {
				String str =jo.toString();
				try {
					JSONObject joo=new JSONObject(str);
					int returnCode = joo.optInt("ReturnCode");
					if (returnCode == 0) {
						// isNull is true both for a missing Data key and for an explicit JSON
						// null. Both cases reach the caller as an empty string, never as a text
						// form of null.
						String data = joo.isNull("Data") ? "" : joo.optString("Data");
						controllerCallback.callback(data);
					} else if (returnCode == -99){
						controllerErrorCallback.callback(context.getResources().getString(R.string.network_error));
					} else {
						controllerErrorCallback.callback(joo.optString("Message"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					controllerErrorCallback.callback(context.getResources().getString(R.string.network_error));
				}
			}
		});
		
	}
	
	/**
	 * 确认订单支付，cynerixWallet钱包支付
	 * 
	 * @param activity
	 * @param paymentInitInfoVo
	 * @param actualPayAmount
	 * @param controllerCallback
	 * @param controllerErrorCallback
	 */
	public void confirmPayToWallet(BaseActivity activity,
			final PaymentInitInfoVo paymentInitInfoVo,
			BigDecimal actualPayAmount,
			final IControllerCallback<String> controllerCallback,
			final IControllerCallback<String> controllerErrorCallback) {
		JSONObject params = new JSONObject();
		try {
            if (paymentInitInfoVo.isCanUsePoint() && paymentInitInfoVo.getUseingPointCount() > 0) {
				params.put("UsePoint", paymentInitInfoVo.getUseingPointCount());
			}
			
			if (paymentInitInfoVo.isCanUseVoucher() && !"".equals(paymentInitInfoVo.getUseingVoucherNo())) {
				params.put("VoucherNo", paymentInitInfoVo.getUseingVoucherNo());
			}
			
			params.put("PayID", paymentInitInfoVo.getPayId());
			int payMoney = paymentInitInfoVo.getPayCost().intValue()
					- paymentInitInfoVo.getBounsPay();
			
			//如果优惠金额大于0，还需要去掉优惠后的金额
			if (paymentInitInfoVo.getDiscountMoney() > 0) {
				payMoney = payMoney - paymentInitInfoVo.getDiscountMoney();
			}

			if (payMoney >= 0) {
				params.put("PayMoney", payMoney);
				params.put("TravelMoney", paymentInitInfoVo.getBounsPay());
			} else {
				params.put("PayMoney", 0);
				params.put("TravelMoney", paymentInitInfoVo.getBounsPay());
			}
			params.put("BankID", paymentInitInfoVo.getBankId());
			params.put("BankName", paymentInitInfoVo.getBankName());
			params.put("OldBargain", paymentInitInfoVo.getBargainAmount());
			params.put("PrePayMoney", actualPayAmount);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		VolleyHelper volley=new VolleyHelper(activity);
		// The wallet request carries the same amount fields as the other gateways and always posts
		// to the wallet path, whatever the bank id is.
		volley.run("/api40/Payment/GetAoyouWalletTn",params, new IVolleyCallback() {
			
			@Override
			public void errorMeg(String message) {
				controllerErrorCallback.callback(context.getResources().getString(R.string.network_error));
			}
			
			@Override
			public void callback(JSONObject jo) {
				String str =jo.toString();
				try {
					JSONObject joo=new JSONObject(str);
					int returnCode = joo.optInt("ReturnCode");
                    if (returnCode == 0) {
                        // An absent or null Data becomes an empty string, as in the native Alipay
                        // method.
                        String data = joo.isNull("Data") ? "" : joo.optString("Data");
						controllerCallback.callback(data);
					} else if (returnCode == -1){
						//未注册钱包账户时，把该标识交给调用方处理
						String message = joo.optString("Message");
						// Only ReturnCode -1 whose Message is exactly NOT_EXIST_CUSTOMER_INFO
						// passes that marker to the error callback, so the caller can compare
						// against it. Any other -1 message becomes the network-error text.
						if (!TextUtils.isEmpty(message) && message.equals("NOT_EXIST_CUSTOMER_INFO")) {
                            controllerErrorCallback.callback(message);
                        } else {
                            controllerErrorCallback.callback(context.getResources().getString(R.string.network_error));
                        }
					} else if (returnCode == -99){
						controllerErrorCallback.callback(context.getResources().getString(R.string.network_error));
					} else {
						controllerErrorCallback.callback(joo.optString("Message"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					controllerErrorCallback.callback(context.getResources().getString(R.string.network_error));
				}
			}
		});
	}
	
	
	/**
	 * 确认订单支付，使用白条支付
	 * 
	 * @param activity
	 * @param paymentInitInfoVo
	 * @param actualPayAmount
	 * @param accountNo 使用白条支付的卡号
	 * @param controllerCallback
	 * @param controllerErrorCallback
	 */
	public void confirmPayToBouns(BaseActivity activity,
			final PaymentInitInfoVo paymentInitInfoVo,
			BigDecimal actualPayAmount,
			String accountNo,
			final IControllerCallback<Resault> controllerCallback,
			final IControllerCallback<String> controllerErrorCallback) {
		// Pays through the white-strip route with the same amount rule as the other gateways, plus
		// an optional AccountNo. The reply is reduced to a Resault.
		JSONObject  params = new JSONObject();
		try {
            if (paymentInitInfoVo.isCanUsePoint() && paymentInitInfoVo.getUseingPointCount() > 0) {
				params.put("UsePoint", paymentInitInfoVo.getUseingPointCount());
			}
			
			if (paymentInitInfoVo.isCanUseVoucher() && !"".equals(paymentInitInfoVo.getUseingVoucherNo())) {
				params.put("VoucherNo", paymentInitInfoVo.getUseingVoucherNo());
			}
			
			params.put("PayID", paymentInitInfoVo.getPayId());
			int payMoney = paymentInitInfoVo.getPayCost().intValue() - paymentInitInfoVo.getBounsPay();
			
			if (paymentInitInfoVo.getDiscountMoney() > 0) {
				payMoney = payMoney - paymentInitInfoVo.getDiscountMoney();
			}
			if (payMoney >= 0) {
				params.put("PayMoney", payMoney);
				params.put("TravelMoney", paymentInitInfoVo.getBounsPay());
			} else {
				params.put("PayMoney", 0);
				params.put("TravelMoney", paymentInitInfoVo.getBounsPay());
			}
			
			params.put("BankID", paymentInitInfoVo.getBankId());
			params.put("BankName", paymentInitInfoVo.getBankName());
			params.put("OldBargain", paymentInitInfoVo.getBargainAmount());
			// PrePayMoney is the caller's amount, while PayMoney above has already had the
			// white-strip part and discount taken off.
			params.put("PrePayMoney", actualPayAmount);
			if(!StringUtil.isNullOrEmpty(accountNo)){
				params.put("AccountNo", accountNo);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		VolleyHelper volley=new VolleyHelper(activity);
		volley.run("/api40/Payment/GetTravelPayTnForApp",params, new IVolleyCallback() {

            public void errorMeg(String message) {
                controllerErrorCallback.callback(context.getResources().getString(R.string.network_error));
            }

            @Override
            public void callback(JSONObject jo) {
                // The reply is read directly without a second parse, so no JSONException path
                // exists here. ReturnCode falls back to 0 when absent.
                int returnCode = jo.optInt("ReturnCode");
                if (returnCode == 0) {
                  	// Resault is an inner, non-static class. Creating it here works because the
                  	// anonymous callback holds the enclosing controller instance.
                  	Resault resault = new Resault();
                  	// Data is read as a boolean. optBoolean gives false when Data is absent or
                  	// cannot be read as true or false.
                  	resault.setSuccess(jo.optBoolean("Data"));
                  	resault.setMessage(jo.optString("Message"));
                    controllerCallback.callback(resault);
                } else {
                    controllerErrorCallback.callback(context.getResources().getString(R.string.network_error));
                }
            }
		});
	}

	
	/**
	 * 确认订单支付,使用ChinaUnionPay Mobile Payment,并直接使用第三方的支付方式（网关，储蓄卡，信用卡）
	 * 
	 * @param activity
	 * @param paymentInitInfoVo
	 * @param paymentParamVo
	 * @param controllerCallback
	 * @param controllerErrorCallback
	 */
	public void confirmPayToUnionForBankCardPayment(BaseActivity activity,
			final PaymentInitInfoVo paymentInitInfoVo, final PaymentParamVo paymentParamVo,
			final IControllerCallback<PaymentUnionTnVo> controllerCallback,
			final IControllerCallback<String> controllerErrorCallback) {
		JSONObject params = new JSONObject();
		try {
            if (paymentInitInfoVo.isCanUsePoint() && paymentInitInfoVo.getUseingPointCount() > 0) {
				params.put("UsePoint", paymentInitInfoVo.getUseingPointCount());
			}
			
			if (paymentInitInfoVo.isCanUseVoucher() && !"".equals(paymentInitInfoVo.getUseingVoucherNo())) {
				params.put("VoucherNo", paymentInitInfoVo.getUseingVoucherNo());
			}
			
			params.put("PayID", paymentInitInfoVo.getPayId());
			// PreferentialId is always present. A null or empty preferential id from the param
			// object is sent as an empty string.
			if (paymentParamVo.getPreferentialID() != null && !paymentParamVo.getPreferentialID().equals("")) {
				params.put("PreferentialId", paymentParamVo.getPreferentialID());
			} else {
				params.put("PreferentialId", "");
			}
			
			int payMoney = paymentInitInfoVo.getPayCost().intValue() - paymentInitInfoVo.getBounsPay();
			
			// For a href payment the discount is taken off only when the amount is at least
			// PrePayMoney. Example: cost 1000, no white-strip part, discount 50. With PrePayMoney
			// 800, 1000 ≥ 800 gives 950. With PrePayMoney 1200 the discount is skipped and
			// PayMoney stays 1000. Without href the discount always applies when positive.
			if (paymentParamVo.isHrefPay()) {
				if (payMoney >= paymentParamVo.getPrePayMoney().intValue()) {
					if (paymentInitInfoVo.getDiscountMoney() >0) {
						payMoney = payMoney - paymentInitInfoVo.getDiscountMoney();
					}
				}
			} else {
				if (paymentInitInfoVo.getDiscountMoney() >0) {
					payMoney = payMoney - paymentInitInfoVo.getDiscountMoney();
				}
			}
			
			if (payMoney >= 0) {
				params.put("PayMoney", payMoney);
				params.put("TravelMoney", paymentInitInfoVo.getBounsPay());
			} else {
				params.put("PayMoney", 0);
				params.put("TravelMoney", paymentInitInfoVo.getBounsPay());
			}
			
			params.put("BankID", paymentInitInfoVo.getBankId());
			params.put("BankName", paymentInitInfoVo.getBankName());
			params.put("OldBargain", paymentInitInfoVo.getBargainAmount());
			// PrePayMoney and AccountNo come from paymentParamVo rather than the init info, and
			// AccountNo is added only when the card number is non-empty.
			params.put("PrePayMoney", paymentParamVo.getPrePayMoney());
			if(!StringUtil.isNullOrEmpty(paymentParamVo.getCardNo())){
				params.put("AccountNo", paymentParamVo.getCardNo());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String url = "";
		if (paymentInitInfoVo.getBankId() == (Integer.parseInt(Settings.Pay.UPPay.BankCode.UNION.bankCode))) {
			url = "/api40/Payment/GetUnionPayTnForApp";
		} else if(paymentInitInfoVo.getBankId() == (Integer.parseInt(Settings.Pay.UPPay.BankCode.UNIONNEW.bankCode))){
			url = "/api40/Payment/GetUnionPayUnionQuick";
		}
		VolleyHelper volley=new VolleyHelper(activity);
		volley.run(url, params, new IVolleyCallback() {
			
			@Override
			public void errorMeg(String message) {
				controllerErrorCallback.callback(context.getResources().getString(R.string.network_error));
			}
			
			@Override
			public void callback(JSONObject jo) {
				String str =jo.toString();
				try {
					JSONObject joo=new JSONObject(str);
					int returnCode = joo.optInt("ReturnCode");
                    if (returnCode == 0) {
						// The Data object is wrapped in a PaymentUnionTnVo, which the caller uses
						// to start the union payment.
						PaymentUnionTnVo paymentUnionTnVo = new PaymentUnionTnVo(joo.optJSONObject("Data"));
						controllerCallback.callback(paymentUnionTnVo);
					} else {
						// This method has no -99 branch, so every non-zero code shows the server's
						// Message directly.
						controllerErrorCallback.callback(joo.optString("Message"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					controllerErrorCallback.callback(context.getResources().getString(R.string.network_error));
				}
			}
		});
		
	}
	
	/**
	 * 确认分享砍价回调订单
	 * 返回是否提交订单成功
	 * @param activity
	 * @param mainOrderId
	 * @param controllerCallback
	 * @param controllerErrorCallback
	 */
	public void shareBargainCallBack(BaseActivity activity,
			int mainOrderId,
			final IControllerCallback<Boolean> controllerCallback,
			final IControllerCallback<String> controllerErrorCallback) {
		JSONObject params = new JSONObject();
		try {
			SharePreferenceHelper helper = new SharePreferenceHelper(activity);
			// The member id comes from shared preferences with "0" as the fallback, as in
			// getPaymentInitInfo. The keys here use a different casing, mainOrderID and memberID.
			String memberId = helper.getSharedPreference("user_id", "0");//memberId
			params.put("mainOrderID", mainOrderId);
			params.put("memberID", memberId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		VolleyHelper volley=new VolleyHelper(activity);
		volley.run("/api40/Payment/ShareBargainCallBackForApp",params, new IVolleyCallback() {
			
			@Override
			public void errorMeg(String message) {
				controllerErrorCallback.callback(message);
			}
			
			@Override
			public void callback(JSONObject jo) {
				String str =jo.toString();
				try {
					JSONObject joo=new JSONObject(str);
					// On success the caller gets Data as a boolean, which is false when absent. A
					// non-zero code sends false to the result callback and then the data-error
					// text to the error callback.
					if(joo.optInt("ReturnCode")==0){
						controllerCallback.callback(joo.optBoolean("Data"));
					}else{
						controllerCallback.callback(false);
						controllerErrorCallback.callback("数据异常");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 获取光大支付的卡类型与证件类型信息
	 * @param activity
	 * @param controllerCardCallback
	 * @param controllerCertCallback
	 */
	public void getCebTravelTypeMsg(BaseActivity activity,
			final IControllerCallback<List<PaymentCardTypeVo>> controllerCardCallback,
			final IControllerCallback<List<PaymentCardTypeVo>> controllerCertCallback){
        // Uses the activity's own volleyHelper with null parameters, instead of creating a new
        // helper as every other method does.
        activity.volleyHelper.run("/api40/cebpay/GetCertCardView", null, new IVolleyCallback() {

            @Override
            public void callback(JSONObject jo) {
                try {
                    JSONObject joo=new JSONObject(jo.toString());
                    if(joo.optInt("ReturnCode")==0){
                        // getJSONObject throws when Data is missing. That is caught below and only
                        // printed, so neither list callback fires.
                        JSONObject joo2=joo.getJSONObject("Data");
                        // If CardInfo is absent or null, the card callback is never called.
                        // Callers waiting on both lists must not assume both will arrive.
                        if(!joo2.isNull("CardInfo")){
                            JSONArray jaClieckData=joo2.optJSONArray("CardInfo");
                            List<PaymentCardTypeVo> listCardTypeVo=new ArrayList<PaymentCardTypeVo>();
                            if(jaClieckData!=null&&jaClieckData.length()>0){
                                for(int i=0;i<jaClieckData.length();i++){
                                    JSONObject clickJllDate=jaClieckData.optJSONObject(i);
                                    //1表示卡类型
                                    PaymentCardTypeVo cardTypeVo=new PaymentCardTypeVo(clickJllDate,1);
                                    listCardTypeVo.add(cardTypeVo);
                                }
                                controllerCardCallback.callback(listCardTypeVo);
                            }else{
                                controllerCardCallback.callback(null);
                            }
                        }
                        // This block runs independently of the card block, so a reply may deliver
                        // only one of the two lists.
                        if(!joo2.isNull("CertTypeInfo")){
                            JSONArray jaClieckData=joo2.optJSONArray("CertTypeInfo");
                            List<PaymentCardTypeVo> listCardTypeVo=new ArrayList<PaymentCardTypeVo>();
                            if(jaClieckData!=null&&jaClieckData.length()>0){
                                for(int i=0;i<jaClieckData.length();i++){
                                    JSONObject clickJllDate=jaClieckData.optJSONObject(i);
                                    //2表示证件类型
                                    PaymentCardTypeVo cardTypeVo=new PaymentCardTypeVo(clickJllDate,2);
                                    listCardTypeVo.add(cardTypeVo);
                                }
                                controllerCertCallback.callback(listCardTypeVo);
                            }else{
                                controllerCertCallback.callback(null);
                            }
                        }
                    }else{
                        // A non-zero code sends null to both callbacks, in card-then-certificate
                        // order. The transport error below does the same.
                        controllerCardCallback.callback(null);
                        controllerCertCallback.callback(null);
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void errorMeg(String message) {
                controllerCardCallback.callback(null);
                controllerCertCallback.callback(null);
            }

        });
	}
	
	
	/**
	 * 查询当前支付的卡号是否限制使用(浦发)
	 * @param activity
	 * @param spdbParamInfoVo
	 * @param controllerCallback
	 * @param controllerErrorCallback
	 */
	public void spdbPayCardLimit(BaseActivity activity, 
			PaymentSPDBParamInfoVo spdbParamInfoVo, final IControllerCallback<Boolean> controllerCallback,
			final IControllerCallback<String> controllerErrorCallback){
		JSONObject params=new JSONObject();
		try {
			// The card-limit check sends the account, member and pay id, with lower-camel keys
			// used by the SPDB endpoints.
			params.put("accountNo", spdbParamInfoVo.getAccountNo());
			params.put("memberId", spdbParamInfoVo.getMemberId());
			params.put("payId", spdbParamInfoVo.getPayID());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		VolleyHelper volley=new VolleyHelper(activity);
		volley.run("/api40/SPDBPay/SpdbPayCardLimit", params, new IVolleyCallback() {

			@Override
			public void errorMeg(String message) {
				controllerErrorCallback.callback(message);
			}

			@Override
			public void callback(JSONObject jo) {
				String str =jo.toString();
				try {
					JSONObject joo=new JSONObject(str);
					if(joo.optInt("ReturnCode")==0){
						JSONObject jooData = joo.optJSONObject("Data");
						boolean isUsedPayMethod = true;
						// A missing or null isLimit counts as limited (true). Only an explicit
						// false from the server lets the card be used.
						if (jooData.isNull("isLimit")) {
							isUsedPayMethod = true;
						} else {
							isUsedPayMethod = jooData.getBoolean("isLimit");
						}
						
						//false表示不限 （可以使用） ；true表示限制
						controllerCallback.callback(isUsedPayMethod);
					}else{
						// On a non-zero code the caller first gets true, meaning limited, and then
						// the data-error text.
						controllerCallback.callback(true);
						controllerErrorCallback.callback("数据异常");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 查询浦发是否开通无卡支付服务
	 * @param activity
	 * @param paramInfoVo
	 * @param controllerCallback
	 * @param controllerErrorCallback
	 */
	public void spdbIsOpenKJQY(BaseActivity activity, 
			PaymentSPDBParamInfoVo paramInfoVo, final IControllerCallback<PaymentSPDBResultOpenVo> controllerCallback,
			final IControllerCallback<String> controllerErrorCallback){
		JSONObject params=new JSONObject();
		try {
			params.put("accountNo", paramInfoVo.getAccountNo());
			params.put("memberId", paramInfoVo.getMemberId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		VolleyHelper volley=new VolleyHelper(activity);
		volley.run("/api40/SPDBPay/IsOpenKjQy", params, new IVolleyCallback() {

			@Override
			public void errorMeg(String message) {
				controllerErrorCallback.callback(message);
			}

			@Override
			public void callback(JSONObject jo) {
				String str =jo.toString();
				try {
					JSONObject joo=new JSONObject(str);
					// No ReturnCode check is done here. The whole reply, code included, is given
					// to PaymentSPDBResultOpenVo, and the caller reads the outcome from it.
					PaymentSPDBResultOpenVo resultOpenVo = new PaymentSPDBResultOpenVo(joo);
					controllerCallback.callback(resultOpenVo);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 开通浦发无卡支付服务
	 * @param activity
	 * @param paramInfoVo
	 * @param controllerCallback
	 * @param controllerErrorCallback
	 */
	public void spdbOpenAccountKJZF(BaseActivity activity, 
			PaymentSPDBParamInfoVo paramInfoVo, final IControllerCallback<PaymentSPDBResultOpenVo> controllerCallback,
			final IControllerCallback<String> controllerErrorCallback){
		JSONObject params=new JSONObject();
		try {
			params.put("accountNo", paramInfoVo.getAccountNo());
			params.put("memberId", paramInfoVo.getMemberId());
			params.put("mobileNo", paramInfoVo.getMobileNo());
			params.put("payType", paramInfoVo.getPayType());
			params.put("smsCode", paramInfoVo.getSmsCode());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		VolleyHelper volley=new VolleyHelper(activity);
		volley.run("/api40/SPDBPay/OpenAccountKJZF", params, new IVolleyCallback() {

			@Override
			public void errorMeg(String message) {
				controllerErrorCallback.callback(message);
			}

			@Override
			public void callback(JSONObject jo) {
				String str =jo.toString();
				try {
					JSONObject joo=new JSONObject(str);
					int returnCode = joo.optInt("ReturnCode");
					PaymentSPDBResultOpenVo resultOpenVo = null;
					// ReturnCode -3 is accepted next to 0 and produces a result object, so the
					// caller must check the code or message it holds instead of treating every
					// result as success.
					if (returnCode == 0 || returnCode == -3) {
						resultOpenVo = new PaymentSPDBResultOpenVo(joo);
						// Data defaults to false when absent or null before it is stored as the
						// result data.
						resultOpenVo.setResultData(joo.isNull("Data") ? false : joo.optBoolean("Data"));
						controllerCallback.callback(resultOpenVo);
					} else {
						controllerCallback.callback(null);
						controllerErrorCallback.callback("数据异常");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 发送验证码(浦发)
	 * @param activity
	 * @param paramInfoVo
	 * @param controllerCallback
	 * @param controllerErrorCallback
	 */
	public void spdbSendValidCode(BaseActivity activity, 
			PaymentSPDBParamInfoVo paramInfoVo, final IControllerCallback<Boolean> controllerCallback,
			final IControllerCallback<String> controllerErrorCallback){
		JSONObject params=new JSONObject();
		try {
			params.put("accountNo", paramInfoVo.getAccountNo());
			params.put("memberId", paramInfoVo.getMemberId());
			params.put("mobileNo", paramInfoVo.getMobileNo());
			params.put("idCardNo", paramInfoVo.getIdCardNo());
			params.put("accountName", paramInfoVo.getAccountName());
			params.put("payType", paramInfoVo.getPayType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		VolleyHelper volley=new VolleyHelper(activity);
		volley.run("/api40/SPDBPay/SendValidCode", params, new IVolleyCallback() {

			@Override
			public void errorMeg(String message) {
				controllerErrorCallback.callback(message);
			}

			@Override
			public void callback(JSONObject jo) {
				String str =jo.toString();
				try {
					JSONObject joo=new JSONObject(str);
					if(joo.optInt("ReturnCode")==0){
						// Success yields Data as a boolean, which is false when null. A non-zero
						// code yields false first and then the data-error text, the same pattern
						// as the other boolean SPDB and CEB calls.
						boolean result = joo.isNull("Data") ? false : joo.optBoolean("Data");
						controllerCallback.callback(result);
					}else{
						controllerCallback.callback(false);
						controllerErrorCallback.callback("数据异常");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 发送短信
	 * @param activity
	 * @param paramInfoVo
	 * @param controllerCallback
	 * @param controllerErrorCallback
	 */
	public void spdbSendSmsForPay(BaseActivity activity, 
			PaymentSPDBParamInfoVo paramInfoVo, final IControllerCallback<Boolean> controllerCallback,
			final IControllerCallback<String> controllerErrorCallback){
		JSONObject params=new JSONObject();
		try {
			// The payment SMS request sends the member, the mobile number and the pay id, but no
			// account number.
			params.put("memberId", paramInfoVo.getMemberId());
			params.put("mobileNo", paramInfoVo.getMobileNo());
			params.put("payId", paramInfoVo.getPayID());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		VolleyHelper volley=new VolleyHelper(activity);
		volley.run("/api40/SPDBPay/SendSmsForPay", params, new IVolleyCallback() {

			@Override
			public void errorMeg(String message) {
				controllerErrorCallback.callback(message);
			}

			@Override
			public void callback(JSONObject jo) {
				String str =jo.toString();
				try {
					JSONObject joo=new JSONObject(str);
					if(joo.optInt("ReturnCode")==0){
						boolean result = joo.isNull("Data") ? false : joo.optBoolean("Data");
						controllerCallback.callback(result);
					}else{
						controllerCallback.callback(false);
						controllerErrorCallback.callback("数据异常");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 验证签约信息(浦发)
	 * @param activity
	 * @param paramInfoVo
	 * @param controllerCallback
	 * @param controllerErrorCallback
	 */
	public void spdbVerifyKjQyInfo(BaseActivity activity, 
			PaymentSPDBParamInfoVo paramInfoVo, final IControllerCallback<PaymentSPDBResultOpenVo> controllerCallback,
			final IControllerCallback<String> controllerErrorCallback){
		JSONObject params=new JSONObject();
		try {
			params.put("accountNo", paramInfoVo.getAccountNo());
			params.put("memberId", paramInfoVo.getMemberId());
			params.put("mobileNo", paramInfoVo.getMobileNo());
			params.put("idCardNo", paramInfoVo.getIdCardNo());
			params.put("accountName", paramInfoVo.getAccountName());
			params.put("payType", paramInfoVo.getPayType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		VolleyHelper volley=new VolleyHelper(activity);
		volley.run("/api40/SPDBPay/VerifyKjQyInfo", params, new IVolleyCallback() {

			@Override
			public void errorMeg(String message) {
				controllerErrorCallback.callback(message);
			}

			@Override
			public void callback(JSONObject jo) {
				String str =jo.toString();
				try {
					JSONObject joo=new JSONObject(str);
					int returnCode = joo.optInt("ReturnCode");
					PaymentSPDBResultOpenVo resultOpenVo = null;
					// This endpoint accepts ReturnCode 1 instead of -3 as the second success-like
					// code, in contrast to OpenAccountKJZF.
					if (returnCode == 0 || returnCode == 1) {
						resultOpenVo = new PaymentSPDBResultOpenVo(joo);
						resultOpenVo.setResultData(joo.isNull("Data") ? false : joo.optBoolean("Data"));
						controllerCallback.callback(resultOpenVo);
					} else {
						controllerCallback.callback(null);
						controllerErrorCallback.callback("数据异常");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 快捷支付进行发送
	 * @param activity
	 * @param paramInfoVo
	 * @param controllerCallback
	 * @param controllerErrorCallback
	 */
	public void spdbQuickPaySend(BaseActivity activity, 
			PaymentSPDBParamInfoVo paramInfoVo, final IControllerCallback<PaymentSPDBResultPayVo> controllerCallback,
			final IControllerCallback<String> controllerErrorCallback){
		JSONObject params=new JSONObject();
		try {
            if (paramInfoVo.isCanUsePoint() && paramInfoVo.getUseingPointCount() > 0) {
				params.put("Point", paramInfoVo.getUseingPointCount());
			}
			
			if (paramInfoVo.isCanUseVoucher() && !"".equals(paramInfoVo.getUseingVoucherNo())) {
				params.put("VoucherNo", paramInfoVo.getUseingVoucherNo());
			}
			
			// Same amount rule as the gateways, but based on getPayMoney of the SPDB param object.
			// Example: 500 - 100 white-strip - 0 discount = 400 as PayMoney, with TravelMoney 100.
			int payMoney = paramInfoVo.getPayMoney().intValue() - paramInfoVo.getBounsPay();
			
			if (paramInfoVo.getDiscountMoney() > 0) {
				payMoney = payMoney - paramInfoVo.getDiscountMoney();
			}
			
			if (payMoney >= 0) {
				params.put("PayMoney", payMoney);
				params.put("TravelMoney", paramInfoVo.getBounsPay());
			} else {
				params.put("PayMoney", 0);
				params.put("TravelMoney", paramInfoVo.getBounsPay());
			}
			
			params.put("PrePayMoney", paramInfoVo.getPrePayMoney());
			params.put("OldBargain", paramInfoVo.getBargainAmount());
			params.put("accountNo", paramInfoVo.getAccountNo());
			params.put("memberId", paramInfoVo.getMemberId());
			params.put("payType", paramInfoVo.getPayType());
			params.put("smsCode", paramInfoVo.getSmsCode());
			params.put("payId", paramInfoVo.getPayID());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		VolleyHelper volley=new VolleyHelper(activity);
		volley.run("/api40/SPDBPay/SpdbQuickPaySend", params, new IVolleyCallback() {

			@Override
			public void errorMeg(String message) {
				controllerErrorCallback.callback(message);
			}

			@Override
			public void callback(JSONObject jo) {
				String str =jo.toString();
				try {
					JSONObject joo=new JSONObject(str);
					int returnCode = joo.optInt("ReturnCode");
					PaymentSPDBResultPayVo resultPayVo = null;
					if(returnCode == 0 || returnCode == -3){
						resultPayVo = new PaymentSPDBResultPayVo(joo);
						// The ReturnCode, 0 or -3, is copied into the result so that the caller
						// can tell the two outcomes apart.
						resultPayVo.setRetCode(returnCode);
						controllerCallback.callback(resultPayVo);
					}else{
						controllerCallback.callback(null);
						controllerErrorCallback.callback("数据异常");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 查询光大快捷支付签约信息
	 * @param activity
	 * @param paramInfoVo
	 * @param controllerCallback
	 * @param controllerErrorCallback
	 */
	public void cebIsOpenKJQY(BaseActivity activity, 
			PaymentSPDBParamInfoVo paramInfoVo, final IControllerCallback<PaymentSPDBResultOpenVo> controllerCallback,
			final IControllerCallback<String> controllerErrorCallback){
		JSONObject params=new JSONObject();
		try {
			// The CEB endpoints use the account number under the CardNo key and send PayID with
			// upper-case keys.
			params.put("CardNo", paramInfoVo.getAccountNo());
			params.put("MemberId", paramInfoVo.getMemberId());
			params.put("PayID", paramInfoVo.getPayID());
			// Every CEB call in this class sends the same fixed Version string.
			params.put("Version", "v1.0.0");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		VolleyHelper volley=new VolleyHelper(activity);
		volley.run("/api40/cebpay/QuerySigningInformation", params, new IVolleyCallback() {

			@Override
			public void errorMeg(String message) {
				controllerErrorCallback.callback(message);
			}

			@Override
			public void callback(JSONObject jo) {
				String str =jo.toString();
				try {
					JSONObject joo=new JSONObject(str);
					// Like spdbIsOpenKJQY, this passes the reply on without checking ReturnCode.
					// In addition it stores Data as a boolean, defaulting to false.
					PaymentSPDBResultOpenVo resultOpenVo = new PaymentSPDBResultOpenVo(joo);
					resultOpenVo.setResultData(joo.isNull("Data") ? false : joo.optBoolean("Data"));
					controllerCallback.callback(resultOpenVo);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 光大快捷支付(携带短信验证码)
	 * @param activity
	 * @param paramInfoVo
	 * @param controllerCallback
	 * @param controllerErrorCallback
	 */
	public void cebQuickPaySend(BaseActivity activity, 
			PaymentSPDBParamInfoVo paramInfoVo, final IControllerCallback<PaymentSPDBResultPayVo> controllerCallback,
			final IControllerCallback<String> controllerErrorCallback){
		JSONObject params=new JSONObject();
		try {
            if (paramInfoVo.isCanUsePoint() && paramInfoVo.getUseingPointCount() > 0) {
				params.put("Point", paramInfoVo.getUseingPointCount());
			}
			
			if (paramInfoVo.isCanUseVoucher() && !"".equals(paramInfoVo.getUseingVoucherNo())) {
				params.put("VoucherNo", paramInfoVo.getUseingVoucherNo());
			}
			
			params.put("PrePayMoney", paramInfoVo.getPrePayMoney());
			params.put("OldBargain", paramInfoVo.getBargainAmount());
			params.put("CardNo", paramInfoVo.getAccountNo());
			params.put("MemberId", paramInfoVo.getMemberId());
			// The SMS verification code is sent under SmsSendMsg, which differs from the smsCode
			// key used for SPDB.
			params.put("SmsSendMsg", paramInfoVo.getSmsCode());
			
			int payMoney = paramInfoVo.getPayMoney().intValue() - paramInfoVo.getBounsPay();
			
			if (paramInfoVo.getDiscountMoney() > 0) {
				payMoney = payMoney - paramInfoVo.getDiscountMoney();
			}
			
			if (payMoney >= 0) {
				params.put("PayMoney", payMoney);
				params.put("TravelMoney", paramInfoVo.getBounsPay());
			} else {
				params.put("PayMoney", 0);
				params.put("TravelMoney", paramInfoVo.getBounsPay());
			}
			
			params.put("PayID", paramInfoVo.getPayID());
			params.put("Version", "v1.0.0");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		VolleyHelper volley=new VolleyHelper(activity);
		volley.run("/api40/cebpay/QuickPaymentWithSMS", params, new IVolleyCallback() {

			@Override
			public void errorMeg(String message) {
				controllerErrorCallback.callback(message);
			}

			@Override
			public void callback(JSONObject jo) {
				String str =jo.toString();
				try {
					JSONObject joo=new JSONObject(str);
					int returnCode = joo.optInt("ReturnCode");
					PaymentSPDBResultPayVo resultPayVo = null;
					// Codes 0 and 1 both produce a result. The code is stored in it so that the
					// caller can tell them apart.
					if(returnCode == 0 || returnCode == 1){
						resultPayVo = new PaymentSPDBResultPayVo();
						resultPayVo.setRetCode(returnCode);
						// This object comes from the no-argument constructor, so it holds only the
						// code and this boolean, which is false when Data is absent.
						resultPayVo.setResultData(joo.optBoolean("Data"));
						controllerCallback.callback(resultPayVo);
					}else{
						controllerCallback.callback(null);
						controllerErrorCallback.callback("数据异常");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 光大快捷支付签约
	 * @param activity
	 * @param paramInfoVo
	 * @param controllerCallback
	 * @param controllerErrorCallback
	 */
	public void cebQuickPaymentSignning(BaseActivity activity, 
			PaymentSPDBParamInfoVo paramInfoVo, final IControllerCallback<Boolean> controllerCallback,
			final IControllerCallback<String> controllerErrorCallback){
		JSONObject params=new JSONObject();
		try {
			params.put("MemberId", paramInfoVo.getMemberId());
			params.put("PayID", paramInfoVo.getPayID());
			params.put("CardNo", paramInfoVo.getAccountNo());
			// Signing sends card type, certificate number and type, phone and account name. The
			// certificate values come from the idCardNo and certType fields of the param object.
			params.put("CardType", paramInfoVo.getCardType());
			params.put("CertNo", paramInfoVo.getIdCardNo());
			params.put("CertType", paramInfoVo.getCertType());
			params.put("Phone", paramInfoVo.getMobileNo());
			params.put("Accountname", paramInfoVo.getAccountName());
			params.put("Version", "v1.0.0");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		VolleyHelper volley=new VolleyHelper(activity);
		volley.run("/api40/cebpay/QuickPaymentSignning", params, new IVolleyCallback() {

			@Override
			public void errorMeg(String message) {
				controllerErrorCallback.callback(message);
			}

			@Override
			public void callback(JSONObject jo) {
				String str =jo.toString();
				try {
					JSONObject joo=new JSONObject(str);
					// A true result requires ReturnCode 0 and a Data value of true. Any other code
					// gives false first and then the data-error text.
					if(joo.optInt("ReturnCode")==0){
						boolean result = joo.isNull("Data") ? false : joo.optBoolean("Data");
						controllerCallback.callback(result);
					}else{
						controllerCallback.callback(false);
						controllerErrorCallback.callback("数据异常");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 光大快捷支付重新发送短信验证码
	 * @param activity
	 * @param paramInfoVo
	 * @param controllerCallback
	 * @param controllerErrorCallback
	 */
	public void cebSecondSendSmsForPay(BaseActivity activity, 
			PaymentSPDBParamInfoVo paramInfoVo, final IControllerCallback<Boolean> controllerCallback,
			final IControllerCallback<String> controllerErrorCallback){
		JSONObject params=new JSONObject();
		try {
			params.put("MemberId", paramInfoVo.getMemberId());
			params.put("PayID", paramInfoVo.getPayID());
			params.put("CardNo", paramInfoVo.getAccountNo());
			params.put("Version", "v1.0.0");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		VolleyHelper volley=new VolleyHelper(activity);
		// The resend needs only the member, pay id and card number, with no amounts.
		volley.run("/api40/cebpay/ResendDynamicCipher", params, new IVolleyCallback() {

			@Override
			public void errorMeg(String message) {
				controllerErrorCallback.callback(message);
			}

			@Override
			public void callback(JSONObject jo) {
				String str =jo.toString();
				try {
					JSONObject joo=new JSONObject(str);
					if(joo.optInt("ReturnCode")==0){
						boolean result = joo.isNull("Data") ? false : joo.optBoolean("Data");
						controllerCallback.callback(result);
					}else{
						controllerCallback.callback(false);
						controllerErrorCallback.callback("数据异常");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 光大快捷支付发送短信验证码
	 * @param activity
	 * @param paramInfoVo
	 * @param controllerCallback
	 * @param controllerErrorCallback
	 */
	public void cebSendSmsForPay(BaseActivity activity, 
			PaymentSPDBParamInfoVo paramInfoVo, final IControllerCallback<Boolean> controllerCallback,
			final IControllerCallback<String> controllerErrorCallback){
		JSONObject params=new JSONObject();
		try {
            // This posts the full payment amounts to the QuickPayment path but reports only a
            // boolean, whereas cebQuickPaySend returns a PaymentSPDBResultPayVo.
            if (paramInfoVo.isCanUsePoint() && paramInfoVo.getUseingPointCount() > 0) {
				params.put("Point", paramInfoVo.getUseingPointCount());
			}
			
			if (paramInfoVo.isCanUseVoucher() && !"".equals(paramInfoVo.getUseingVoucherNo())) {
				params.put("VoucherNo", paramInfoVo.getUseingVoucherNo());
			}
			
			params.put("PrePayMoney", paramInfoVo.getPrePayMoney());
			params.put("OldBargain", paramInfoVo.getBargainAmount());
			params.put("CardNo", paramInfoVo.getAccountNo());
			params.put("MemberId", paramInfoVo.getMemberId());
			
			int payMoney = paramInfoVo.getPayMoney().intValue() - paramInfoVo.getBounsPay();
			
			if (paramInfoVo.getDiscountMoney() > 0) {
				payMoney = payMoney - paramInfoVo.getDiscountMoney();
			}
			
			if (payMoney >= 0) {
				params.put("PayMoney", payMoney);
				params.put("TravelMoney", paramInfoVo.getBounsPay());
			} else {
				params.put("PayMoney", 0);
				params.put("TravelMoney", paramInfoVo.getBounsPay());
			}
			
			params.put("PayID", paramInfoVo.getPayID());
			params.put("Version", "v1.0.0");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		VolleyHelper volley=new VolleyHelper(activity);
		// On a transport error only the error callback is called, with the raw message, and the
		// boolean callback gets nothing.
		volley.run("/api40/cebpay/QuickPayment", params, new IVolleyCallback() {

			@Override
			public void errorMeg(String message) {
				controllerErrorCallback.callback(message);
			}

			@Override
			public void callback(JSONObject jo) {
				String str =jo.toString();
				try {
					JSONObject joo=new JSONObject(str);
					if(joo.optInt("ReturnCode")==0){
						boolean result = joo.isNull("Data") ? false : joo.optBoolean("Data");
						controllerCallback.callback(result);
					}else{
						controllerCallback.callback(false);
						controllerErrorCallback.callback("数据异常");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 获取会员充值卡信息
	 * @param activity
	 * @param memberId
	 * @param controllerCallback
	 * @param controllerErrorCallback
	 */
	public void getMemberCreditCardInfo(final Activity activity,
			String memberId,final IControllerCallback<CreditCardInfo> controllerCallback,
			final IControllerCallback<String> controllerErrorCallback) {
		JSONObject params = new JSONObject();
		try {
			// Only MemberId is sent. The caller supplies it directly rather than having it read
			// from preferences.
			params.put("MemberId", memberId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		VolleyHelper volley=new VolleyHelper(activity);
		volley.run("/api40/CrmMember/GetMemberCreditCardInfo", params, new IVolleyCallback() {

			@Override
			public void errorMeg(String message) {
				// Every transport error is replaced with a fixed balance-not-found text.
				controllerErrorCallback.callback("未查询到余额");
			}

			@Override
			public void callback(JSONObject jo)throws JSONException {
				// Gson maps the whole reply, including ReturnCode and Message, onto
				// CreditCardInfo. No code check happens here, so a failed reply still reaches the
				// success callback.
				CreditCardInfo creditCardInfo=new Gson().fromJson(jo.toString(), CreditCardInfo.class);
				controllerCallback.callback(creditCardInfo);
			}
		});
	}

	/**
	 * 获取充值卡详细使用信息
	 * @param activity
	 * @param memberId
	 * @param controllerCallback
	 * @param controllerErrorCallback
	 */
	public void getCreditCardUsedInfoByMemberId(final Activity activity, String memberId,
			final IControllerCallback<CreditCardDetailInfo> controllerCallback, final IControllerCallback<String> controllerErrorCallback) {
		JSONObject params = new JSONObject();
		try {
			params.put("MemberId", memberId);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		VolleyHelper volley=new VolleyHelper(activity);
		volley.run("/api40/CrmMember/GetCreditCardUsedInfoByMemberId", params, new IVolleyCallback() {

			@Override
			public void errorMeg(String message) {
				controllerErrorCallback.callback("未查询到余额");
			}

			@Override
			public void callback(JSONObject jo)throws JSONException {
				// Same as above: the full reply is mapped onto CreditCardDetailInfo, with no check
				// of ReturnCode.
				CreditCardDetailInfo creditCardDetailInfo=new Gson().fromJson(jo.toString(), CreditCardDetailInfo.class);
				controllerCallback.callback(creditCardDetailInfo);
			}
		});
	}

	/**
	 * 艺龙在线支付
	 * @param activity
	 * @param elongCreditCardVo
	 * @param controllerCallback
	 * @param controllerErrorCallback
	 */
	public void elongCreditCardTopay(final BaseActivity activity, PaymentElongCreditCardVo elongCreditCardVo, 
			final IControllerCallback<PaymentElongCreditCardResultVo> controllerCallback, final IControllerCallback<String> controllerErrorCallback) {
		// Gson turns the value object into JSON text using its field names, and that text is
		// parsed into the request body. If parsing fails, nothing is sent and no callback fires.
		String jsonStr = new Gson().toJson(elongCreditCardVo);
		JSONObject params;
		try {
			params = new JSONObject(jsonStr);
			VolleyHelper volley=new VolleyHelper(activity);
			volley.run("/api40/Payment/ElongHotelOrderPay", params, new IVolleyCallback() {
				
				@Override
				public void errorMeg(String message) {
					controllerErrorCallback.callback(message);
				}
				
				@Override
				public void callback(JSONObject jo) throws JSONException {
					// The && stops early, so Data is read only after ReturnCode is 0.
					// getJSONObject throws instead of returning null when Data is missing, and
					// that leaves through the throws clause.
					if(jo.getInt("ReturnCode")==0 && jo.getJSONObject("Data") != null){
						// Data is turned back into text and mapped by Gson onto the result type.
						PaymentElongCreditCardResultVo paymentElongCreditCardResultVo=new Gson().fromJson(jo.getString("Data"), PaymentElongCreditCardResultVo.class);
						controllerCallback.callback(paymentElongCreditCardResultVo);
					}else{
						controllerErrorCallback.callback(jo.optString("Message"));
					}
				}

			});
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 验证艺龙信用卡
	 * @param activity
	 * @param creditCardNo
	 * @param controllerCallback
	 * @param controllerErrorCallback
	 */
	public void elongValidateCreditCard(final BaseActivity activity, String creditCardNo,
			final IControllerCallback<ValidCreditCardViewResultVo> controllerCallback, final IControllerCallback<String> controllerErrorCallback) {
		JSONObject params;
		try {
			params = new JSONObject();
			// Only the card number is sent, and the request is built and sent inside the same try.
			params.put("CreditCardNo", creditCardNo);
			VolleyHelper volley=new VolleyHelper(activity);
			volley.run("/api40/Hotel/ValidateCreditCard", params, new IVolleyCallback() {
				
				@Override
				public void errorMeg(String message) {
					controllerErrorCallback.callback(message);
				}
				
				@Override
				public void callback(JSONObject jo)throws JSONException {
					// Data is read before ReturnCode is checked. A response without a Data object
					// yields null from this line.
					JSONObject jsonObject = jo.optJSONObject("Data");
					// ReturnCode is read with getInt here, so a reply with Data but without
					// ReturnCode throws instead of counting as 0.
					if (jsonObject != null && jo.getInt("ReturnCode")==0) {
						ValidCreditCardViewResultVo resultVo = new Gson().fromJson(jo.getString("Data"), ValidCreditCardViewResultVo.class);
						controllerCallback.callback(resultVo);
					}else{
						controllerErrorCallback.callback(jo.optString("Message"));
					}
				}

			});
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}
	
	/**
	 * 获取短信验证码(白条支付)
	 * @param activity
	 * @param memberId
	 * @param payId
	 * @param phone
	 * @param money
	 * @param controllerCallback
	 * @param controllerErrorCallback
	 */
	public void sendCodeForCreditPay(BaseActivity activity,String memberId,int payId,String phone,int money,
			final IControllerCallback<String> controllerCallback, final IControllerCallback<String> controllerErrorCallback){
		JSONObject params=new JSONObject();
		try {
			// MemberId is capitalised, while payId, phone and money use lower-case keys. money is
			// the int amount given by the caller.
			params.put("MemberId", memberId);
			params.put("payId", payId);
			params.put("phone", phone);
			params.put("money", money);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		VolleyHelper volley=new VolleyHelper(activity);
		volley.run("/api40/Payment/SendCodeForCreditPay", params, new IVolleyCallback() {

			@Override
			public void errorMeg(String message) {
				controllerErrorCallback.callback("发送失败");
			}

			@Override
			public void callback(JSONObject jo) throws JSONException {
				String str=jo.toString();
				try {
					JSONObject joo=new JSONObject(str);
					if(joo.optInt("ReturnCode")==0){
						// Both outcomes go to the result callback: the server Message on success,
						// and the fixed send-failed text otherwise. The error callback fires only
						// on transport errors.
						controllerCallback.callback(joo.optString("Message"));
					}else{
						controllerCallback.callback("发送失败");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 白条支付
	 * @param activity
	 * @param memberId
	 * @param phone
	 * @param paymentInitInfoVo
	 * @param code
	 * @param controllerCallback
	 * @param controllerErrorCallback
	 */
	public void useCodeForCreditPay(BaseActivity activity,String memberId,String phone,PaymentInitInfoVo paymentInitInfoVo,String code,
			final IControllerCallback<String> controllerCallback, final IControllerCallback<String> controllerErrorCallback){
		JSONObject params=new JSONObject();
		try {
			params.put("MemberId", memberId);
			params.put("payId", paymentInitInfoVo.getPayId());
			params.put("phone", phone);
			params.put("code", code);
			// The amount is worked out here instead of being passed in, with the same rule as the
			// gateways. For example, cost 600, white-strip 600 and discount 20 give -20, which is
			// sent as 0.
			int money=paymentInitInfoVo.getPayCost().intValue()-paymentInitInfoVo.getBounsPay();
			if (paymentInitInfoVo.getDiscountMoney() > 0) {
				money = money - paymentInitInfoVo.getDiscountMoney();
			}
			if (money >= 0) {
				params.put("money", money);
			} else {
				params.put("money", 0);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		VolleyHelper volley=new VolleyHelper(activity);
		volley.run("/api40/Payment/UseCodeForCreditPay", params, new IVolleyCallback() {

			@Override
			public void errorMeg(String message) {
				controllerErrorCallback.callback("支付失败");
			}

			@Override
			public void callback(JSONObject jo) throws JSONException {
				String str=jo.toString();
				try {
					JSONObject joo=new JSONObject(str);
					if(joo.optInt("ReturnCode")==0){
						// Both branches pass the server Message to the result callback, so the
						// caller must tell success from failure by that text.
						controllerCallback.callback(joo.optString("Message"));
					}else{
						controllerCallback.callback(joo.optString("Message"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		});
	}
	
	/**
	 * 用券码覆盖支付
	 * @param activity
	 * @param memberId
	 * @param paymentInitInfoVo
	 * @param code
	 * @param payMoney
	 * @param controllerCallback
	 * @param controllerErrorCallback
	 */
	public void useVoucherToPay(BaseActivity activity,String memberId,PaymentInitInfoVo paymentInitInfoVo,String code,int payMoney,
			final IControllerCallback<Integer> controllerCallback, final IControllerCallback<String> controllerErrorCallback){
		JSONObject params=new JSONObject();
		try {
			// PayMoney is the caller's payMoney as given, without the white-strip or discount
			// adjustment. PrePayMoney is the full PayCost BigDecimal.
			params.put("PayID", paymentInitInfoVo.getPayId());
			params.put("PayMoney", payMoney);
			params.put("VoucherNo", code);
			params.put("PrePayMoney", paymentInitInfoVo.getPayCost());
			params.put("MemberId", memberId);
			// The request is built and sent inside the try, so if a put fails nothing is sent.
			VolleyHelper volley=new VolleyHelper(activity);
			volley.run("/api40/payment/CouponsPayTn", params, new IVolleyCallback() {
				
				@Override
				public void errorMeg(String message) {
					controllerErrorCallback.callback(message);
				}
				
				@Override
				public void callback(JSONObject jo)throws JSONException {
					if(jo.getInt("ReturnCode")==0){
						// On success the caller gets the constant 0. Any non-zero code sends the
						// server Message to the error callback.
						controllerCallback.callback(0);
					}else{
						controllerErrorCallback.callback(jo.optString("Message"));
					}
				}

			});
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}
	
	// 支付结果
	public class Resault {
		/**
		 * Reports whether the white-strip payment succeeded, as read from Data when the reply was
		 * turned into a Resault.
		 */
		public boolean isSuccess() {
			return isSuccess;
		}

		public void setSuccess(boolean success) {
			this.isSuccess = success;
		}

		public void setMessage(String m) {
			this.message = m;
		}

		/**
		 * isSuccess and message are package-private fields set only through the setters above,
		 * from the reply in confirmPayToBouns.
		 */
		boolean isSuccess;
		String message;
	}
}
