/*
 * Receives the WeChat Pay result, builds a PaymentResultVo from the pay response and the JSON
 * carried in its extData, opens the result screen and closes the payment screen that started the
 * payment. onCreate and onNewIntent both pass the incoming intent to the WeChat API, which calls
 * back onResp. onResp chooses between two JSON layouts using the isNewPay flag. The static
 * instance fields of PaymentMainActivity and CommonPaymentActivity are shared state; this activity
 * finishes the screen they hold and then clears the field.
 */
package com.cynerix.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cynerix.android.common.Settings;
import com.cynerix.android.model.Payment.PaymentResultVo;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.payment.CommonPaymentActivity;
import com.cynerix.android.view.common.payment.PaymentOrderVo;
import com.cynerix.android.view.common.payment.PayResultActivity;
import com.cynerix.android.view.payment.PaymentMainActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
    private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
    	api = WXAPIFactory.createWXAPI(this, Settings.weixinAppID);
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes a later getIntent return this newest result instead of the intent the
		// activity was first launched with.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	/**
	 *
	 * 支付完成后，回调页面
	 */
	@Override
	public void onResp(BaseResp resp) {
		// The response is read as a PayResp; errCode 0 counts as paid, and any other value counts
		// as failed.
		int errCode = ((PayResp) resp).errCode;
		// extData holds the JSON string returned with the payment. When it is null or empty, no
		// fields are set and the empty result object takes the new-pay path.
		String extInfo = ((PayResp) resp).extData;
		
		//支付接口返回参数
		PaymentResultVo resultVo = new PaymentResultVo();
		
		int nPayStatus = 2; //订单支付状态，1支付成功, 2支付失败
		if (0 == errCode) {
			nPayStatus = 1;
		}else{
			nPayStatus = 2;
		}
		
		// Defaults to true, so missing or unparsable extData is also shown through the new-pay
		// branch.
		boolean isNewPay = true;
		
		if (extInfo != null && !extInfo.equals("")) {
			try {
				JSONObject jsonObjectResult = new JSONObject(extInfo);
				// getInt throws when isNewPay is absent or not numeric. The catch then skips every
				// field, and isNewPay stays true.
				int isNewPayResult= jsonObjectResult.getInt("isNewPay");
				
				if (isNewPayResult == 1) {
					
					resultVo.setOrderNum(jsonObjectResult.optString("orderNumber"));
					resultVo.setOrderPayPrice(jsonObjectResult.optString("payCost")); //PayTotal
					// optLong returns 0 for a missing key, so a missing BookingTime becomes the
					// epoch date.
					resultVo.setBookingTime(new Date(jsonObjectResult.optLong("BookingTime")));
					resultVo.setBankCode("129");
					resultVo.setOrderPayState(nPayStatus);
					
					resultVo.setOrderType(jsonObjectResult.optInt("orderType"));
					resultVo.setOrderSubType(jsonObjectResult.optInt("orderSubType"));
					
					resultVo.setBouns(jsonObjectResult.optInt("BounsPay"));
					resultVo.setDiscountMoney(jsonObjectResult.optInt("DiscountMoney"));
					resultVo.setDiscountAmount(jsonObjectResult.optInt("discountAmount"));
					resultVo.setProductId(jsonObjectResult.optInt("productId"));
					
					resultVo.setProductName(jsonObjectResult.optString("productName"));
					resultVo.setProductType(jsonObjectResult.optString("productType"));
					resultVo.setOrderMoney(jsonObjectResult.optInt("payCost"));
					
					resultVo.setConfirmType(jsonObjectResult.optInt("confirmType"));
				}else {
					
					isNewPay = false;
					
					int countPaymentMoney = jsonObjectResult.optInt("countPaymentMoney");
					
					resultVo.setOrderNum(jsonObjectResult.optString("orderNumber"));
					resultVo.setOrderPayPrice(jsonObjectResult.optString("payCost"));

					resultVo.setOrderPayEndDate(new Date(jsonObjectResult.optLong("cancelDate")));
					
					if (0 == errCode){
						// getInt throws if payCost is missing. By then the order number, price and
						// end date are already set, and the catch leaves the pay state unset.
						// Example: errCode 0, payCost 50 and countPaymentMoney 100 give state 1.
						if (jsonObjectResult.getInt("payCost") < countPaymentMoney) {
							resultVo.setOrderPayState(1);
						}else{
							resultVo.setOrderPayState(nPayStatus);
						}
					}else {
						resultVo.setOrderPayState(2);
					}
					
					// The nested paymentOrderVo object supplies the order and pay identifiers
					// copied into the result.
					JSONObject objectValue = jsonObjectResult.optJSONObject("paymentOrderVo");
					PaymentOrderVo paymentOrderVo = new PaymentOrderVo();
					paymentOrderVo.setProductSubType(objectValue.optInt("productSubType"));
					paymentOrderVo.setProductProType(objectValue.optInt("productProType"));
					paymentOrderVo.setOrderProType(objectValue.optInt("orderProType"));
					paymentOrderVo.setOrderSubType(objectValue.optInt("orderSubType"));
					paymentOrderVo.setOrderSourceType(objectValue.optInt("orderSourceType"));
					paymentOrderVo.setOrderID(objectValue.optInt("orderID"));
					paymentOrderVo.setMainOrderID(objectValue.optInt("mainOrderID"));
					paymentOrderVo.setPayID(objectValue.optInt("payID"));
					
					resultVo.setPaymentOrderVo(paymentOrderVo);				
					
				}
				
				
			} catch (JSONException e) {
				e.printStackTrace();
			}			
		}
		
		// Both branches pass the result under the key "Pay_result_vo". The new-pay branch closes
		// PaymentMainActivity.instance and the other closes CommonPaymentActivity.instance,
		// nulling the static field after finish.
		if (isNewPay) {
			Intent intent = new Intent(WXPayEntryActivity.this, PayResultActivity.class);
			intent.putExtra("Pay_result_vo", resultVo);
			startActivity(intent);
			BaseActivity newPay = PaymentMainActivity.instance;
			if (newPay != null) {
				newPay.finish();
				PaymentMainActivity.instance = null;
			}
		}else {
			Intent intent = new Intent(WXPayEntryActivity.this, com.cynerix.android.view.common.payment.PayResultActivity.class);
			intent.putExtra("Pay_result_vo", resultVo);
			startActivity(intent);
			BaseActivity commPayActivCommon = CommonPaymentActivity.instance;
			if (commPayActivCommon != null) {
				commPayActivCommon.finish();
				CommonPaymentActivity.instance = null;
			}
		}

	    // Finishing here keeps this callback screen off the back stack once the result screen is
	    // shown.
	    finish();
	}

	@Override
	public void onReq(BaseReq req) {
		
	}
	

}
