/*
 * Wraps the app's payment server calls. Each public method copies fields from its arguments into a
 * JSONObject, posts it to a fixed /api40 route through a VolleyHelper, and reports the outcome
 * through a success and an error ResultCallback instead of returning anything. Responses are read
 * by their integer ReturnCode: 0 is the normal success, and some card-signing and quick-pay
 * methods also treat 1 or -3 as outcomes to hand back. Most pay-request methods share one amount
 * rule: PayMoney is the cost truncated to an int, minus the bonus amount and any positive
 * discount, clamped at 0, with the bonus sent separately as TravelMoney. No state changes between
 * calls, and the Context kept from construction only supplies a localized fallback error text.
 * Many failure paths call successCallback with null or false before calling errorCallback, so
 * callers can receive both.
 */
package payment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.common.PreferenceStore;
import com.cynerix.android.AppResourceIds;
import com.cynerix.android.common.Settings;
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
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import scrollContainer.ResultCallback;

import callback.JsonCallback;

import textutil.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentApi {

    /**
     * Assigned once in the constructor and read only in error paths that need the localized
     * fallback text through getResources().getString(...). getCertCardView has a parameter with
     * the same name that shadows this field, so that method never reads it.
     */
    Context context;

    /**
     * Whatever Context is passed here must be non-null for as long as any request whose error path
     * looks up the fallback string can still call back; otherwise that lookup throws a
     * NullPointerException inside the callback.
     */
    public PaymentApi(Context context){
        this.context=context;
    }

    //发送短信验证码
    public void sendSpdbSmsCode(final BaseActivity baseActivity, PaymentSPDBParamInfoVo paymentSPDBParamInfoVo, final ResultCallback<Boolean> successCallback, final ResultCallback<String> errorCallback){

        // The body holds three fields of the value object. If put throws a JSONException, the
        // exception is only printed and the request still goes out with the fields added before
        // it, since the catch does not return.
        JSONObject jsonParam=new JSONObject();
        try {

            jsonParam.put("memberId",paymentSPDBParamInfoVo.getMemberId());
            jsonParam.put("mobileNo",paymentSPDBParamInfoVo.getMobileNo());
            jsonParam.put("payId",paymentSPDBParamInfoVo.getPayID());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The route is relative; VolleyHelper.run receives it as given, together with the body.
        String url = "/api40/SPDBPay/SendSmsForPay";
        // Each call builds a new VolleyHelper from the activity, so calls share no helper.
        // getCertCardView is the one method that uses the activity's volleyHelper field instead.
        VolleyHelper vh = new VolleyHelper(baseActivity);
        // The outcome arrives in one of the two JsonCallback methods below and reaches the caller
        // only through successCallback or errorCallback. The method itself returns nothing.
        vh.run(url, jsonParam, new JsonCallback() {
            @Override
            public void errorMeg(String requestCode) {
                // Transport failures pass the helper's own error string through unchanged.
                errorCallback.callback(requestCode);
            }

            @Override
            public void callback(JSONObject jsonObjectResult) {

                // The response is serialised and parsed again into a new JSONObject, and the reads
                // below work on that copy. If the parse throws, the exception is printed and
                // neither caller callback runs.
                String jsonStr=jsonObjectResult.toString();
                JSONObject json=null;

                try {
                    json=new JSONObject(jsonStr);
                    // optInt returns 0 when ReturnCode is missing or not numeric, so such a
                    // response takes this branch too. The real outcome is the Data boolean, which
                    // stays false when Data is absent or JSON null. For example, {ReturnCode:0,
                    // Data:true} gives true and {ReturnCode:0, Data:null} gives false.
                    if(json.optInt("ReturnCode")==0){
                        boolean isSendSuccess=false;
                        if(!json.isNull("Data")){
                            isSendSuccess=json.optBoolean("Data");
                        }

                        successCallback.callback(isSendSuccess);
                    }else {
                        successCallback.callback(false);
                        errorCallback.callback("");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

            }
        });


    }

    //发送验证码
    public void sendSpdbValidCode(final BaseActivity baseActivity, PaymentSPDBParamInfoVo paymentSPDBParamInfoVo, final ResultCallback<Boolean> successCallback, final ResultCallback<String> errorCallback){

        // Sends exactly the same six puts as verifyKjQyInfo. The two methods differ only in route
        // and in how the response is turned into a result.
        JSONObject jsonParam=new JSONObject();
        try {
            jsonParam.put("accountNo",paymentSPDBParamInfoVo.getAccountNo());//卡号
            jsonParam.put("memberId",paymentSPDBParamInfoVo.getMemberId());//用户id
            jsonParam.put("mobileNo",paymentSPDBParamInfoVo.getMobileNo());//手机号
            jsonParam.put("",paymentSPDBParamInfoVo.getIdCardNo());//证件号
            jsonParam.put("accountName",paymentSPDBParamInfoVo.getAccountName());//姓名
            jsonParam.put("payType",paymentSPDBParamInfoVo.getPayType());//支付方式
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "/api40/SPDBPay/SendValidCode";
        VolleyHelper vh = new VolleyHelper(baseActivity);
        // Response handling matches sendSpdbSmsCode. Code 0 yields the Data boolean; any other
        // code yields false to successCallback followed by an empty error string.
        vh.run(url, jsonParam, new JsonCallback() {
            @Override
            public void errorMeg(String requestCode) {
                errorCallback.callback(requestCode);
            }

            @Override
            public void callback(JSONObject jsonObjectResult) {

                String jsonStr=jsonObjectResult.toString();
                JSONObject json=null;

                try {
                    json=new JSONObject(jsonStr);
                    if(json.optInt("ReturnCode")==0){
                        boolean isSendSuccess=false;
                        if(!json.isNull("Data")){
                            isSendSuccess=json.optBoolean("Data");
                        }

                        successCallback.callback(isSendSuccess);
                    }else {
                        successCallback.callback(false);
                        errorCallback.callback("");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

            }
        });
    }

    //绑定开通卡,返回 PaymentSPDBResultOpenVo
    public void verifyKjQyInfo(final BaseActivity baseActivity, PaymentSPDBParamInfoVo paymentSPDBParamInfoVo, final ResultCallback<PaymentSPDBResultOpenVo> successCallback, final ResultCallback<String> errorCallback){

        // Body identical to sendSpdbValidCode, built from the same getters of the value object.
        JSONObject jsonParam=new JSONObject();
        try {
            jsonParam.put("accountNo",paymentSPDBParamInfoVo.getAccountNo());//卡号
            jsonParam.put("memberId",paymentSPDBParamInfoVo.getMemberId());//用户id
            jsonParam.put("mobileNo",paymentSPDBParamInfoVo.getMobileNo());//手机号
            jsonParam.put("",paymentSPDBParamInfoVo.getIdCardNo());//证件号
            jsonParam.put("accountName",paymentSPDBParamInfoVo.getAccountName());//姓名
            jsonParam.put("payType",paymentSPDBParamInfoVo.getPayType());//支付方式
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "/api40/SPDBPay/VerifyKjQyInfo";
        VolleyHelper vh = new VolleyHelper(baseActivity);
        vh.run(url, jsonParam, new JsonCallback() {
            @Override
            public void errorMeg(String requestCode) {
                errorCallback.callback(requestCode);
            }

            @Override
            public void callback(JSONObject jsonObjectResult) {

                String jsonStr=jsonObjectResult.toString();
                JSONObject json=null;

                try {
                    json=new JSONObject(jsonStr);
                    // This method accepts codes 0 and 1, where the boolean methods accept only 0.
                    int returnCode=json.optInt("ReturnCode");
                    if(returnCode==0||returnCode==1){
                        // The whole response object goes to the PaymentSPDBResultOpenVo
                        // constructor, and the Data boolean is attached afterwards with
                        // setResultData. Data defaults to false when absent or JSON null. Example:
                        // {ReturnCode:1, Data:true} produces a result whose attached data is true.
                        PaymentSPDBResultOpenVo phRequestResultV=new PaymentSPDBResultOpenVo(json);
                        boolean isSendSuccess=false;
                        if(!json.isNull("Data")){
                            isSendSuccess=json.optBoolean("Data");
                        }
                        phRequestResultV.setResultData(isSendSuccess);
                        successCallback.callback(phRequestResultV);
                    }else {
                        // Other codes produce a null result, then an empty error string. A parse
                        // failure only prints the exception and fires no callback.
                        successCallback.callback(null);
                        errorCallback.callback("");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

            }
        });
    }

    //使用验证码进行信用支付
    public void useCodeForCreditPay(BaseActivity baseActivity,String memberId,String phone,PaymentInitInfoVo paymentInitInfoVo,String validCode,final ResultCallback<String> successCallback, final ResultCallback<String> errorCallback){
        // The member id comes in as an argument here, while getPayDataForApp and
        // shareBargainCallBack read it from PreferenceStore.
        JSONObject jsonParam=new JSONObject();
        try {
            jsonParam.put("MemberId",memberId);
            jsonParam.put("payId",paymentInitInfoVo.getPayId());
            jsonParam.put("phone",phone);
            jsonParam.put("code",validCode);

            //计算实际支付费用
            int payMoney=paymentInitInfoVo.getPayCost().intValue()-paymentInitInfoVo.getBounsPay();
            // payMoney starts as getPayCost() truncated by BigDecimal.intValue minus
            // getBounsPay(), and loses the discount only when the discount is positive. Example:
            // PayCost 500.80, BounsPay 120, DiscountMoney 30 gives 500 - 120 - 30 = 350.
            if(paymentInitInfoVo.getDiscountMoney()>0){ //有促销折扣
                payMoney=payMoney-paymentInitInfoVo.getDiscountMoney();  //"PayMoney"应减去促销折扣
            }
            // A negative result is clamped to 0 before it is sent. Example: PayCost 100, BounsPay
            // 90, DiscountMoney 20 gives -10, so money is sent as 0. Unlike the other pay methods,
            // no TravelMoney key is added here.
            if(payMoney>=0){

                jsonParam.put("money",payMoney);
            }else {

                jsonParam.put("money",0);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "/api40/Payment/UseCodeForCreditPay";

        VolleyHelper vh = new VolleyHelper(baseActivity);
        vh.run(url, jsonParam, new JsonCallback() {
            @Override
            public void errorMeg(String requestCode) {
                // Transport errors reach the caller as an empty string, not the helper's message.
                errorCallback.callback("");
            }

            @Override
            public void callback(JSONObject jsonObjectResult) {

                String jsonStr=jsonObjectResult.toString();
                JSONObject json=null;

                try {
                    json=new JSONObject(jsonStr);
                    // Both branches hand over the server's Message, so the caller gets displayable
                    // text on either path. A parse failure fires neither callback.
                    if(json.optInt("ReturnCode")==0){
                        //成功，则jsonObjectResult.optString("Message"),给出提示
                        successCallback.callback(json.optString("Message"));

                    }else {
                        //失败，则jsonObjectResult.optString("Message"),给出提示
                        errorCallback.callback(json.optString("Message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

            }
        });

    }

    //优惠券支付
    public void couponsPayTn(BaseActivity baseActivity,String mobile,PaymentInitInfoVo Payment,String voucherNo,
                             int bargin,final ResultCallback<Integer> successCallback, final ResultCallback<String> errorCallback){


        // PayMoney is the caller's bargin argument as given, with none of the amount arithmetic
        // used elsewhere. PrePayMoney is the full payment cost, and the MemberId key carries the
        // mobile argument.
        JSONObject json=new JSONObject();
        try {
            json.put("PayID",Payment.getPayId());
            json.put("PayMoney",bargin);
            json.put("VoucherNo",voucherNo);
            json.put("PrePayMoney",Payment.getPayCost());
            json.put("MemberId",mobile);
            (new VolleyHelper(baseActivity)).run("/api40/payment/CouponsPayTn", json, new JsonCallback() {
                @Override
                public void callback(JSONObject paramAnonymousJSONObject) throws JSONException {
                    // getInt throws a JSONException when ReturnCode is missing or not numeric;
                    // this callback declares that exception instead of catching it. On code 0 the
                    // caller receives Integer 0; on any other code it receives the server Message.
                    if (paramAnonymousJSONObject.getInt("ReturnCode") == 0) {
                        successCallback.callback(Integer.valueOf(0));
                        return;
                    } else {
                        errorCallback.callback(paramAnonymousJSONObject.optString("Message"));
                        return;
                    }
                }

                @Override
                public void errorMeg(String paramAnonymousString) {
                    // Transport errors pass the helper's string through.
                    errorCallback.callback(paramAnonymousString);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
    }

    //查询签约信息
    public void querySigningInformation(BaseActivity baseActivity,PaymentSPDBParamInfoVo paymentSPDBParamInfoVo,final ResultCallback<PaymentSPDBResultOpenVo> successCallback,final ResultCallback<String> errorCallback){

        // Card number, member id and payment id are sent, plus a Version key that is also sent by
        // quickPaymentWithSms, quickPaymentSignning, resendDynamicCipher and quickPayment.
        JSONObject jsonParam=new JSONObject();
        try {
            jsonParam.put("CardNo",paymentSPDBParamInfoVo.getAccountNo());//卡号
            jsonParam.put("MemberId",paymentSPDBParamInfoVo.getMemberId());//用户id
            jsonParam.put("PayID",paymentSPDBParamInfoVo.getPayID());//支付id
            jsonParam.put("Version","");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "/api40/cebpay/QuerySigningInformation";
        VolleyHelper vh = new VolleyHelper(baseActivity);
        vh.run(url, jsonParam, new JsonCallback() {
            @Override
            public void errorMeg(String requestCode) {
                errorCallback.callback(requestCode);
            }

            @Override
            public void callback(JSONObject jsonObjectResult) {

                String jsonStr=jsonObjectResult.toString();
                JSONObject json=null;

                try {
                    json=new JSONObject(jsonStr);
                    int returnCode=json.optInt("ReturnCode");

                    // This method has no ReturnCode branch. Every parsed response reaches
                    // successCallback as a PaymentSPDBResultOpenVo built from the full object,
                    // with the Data boolean attached, so the caller judges the outcome from that
                    // object. errorCallback runs only on transport errors.
                    PaymentSPDBResultOpenVo phRequestResultV=new PaymentSPDBResultOpenVo(json);
                    boolean isSendSuccess=false;
                    if(!json.isNull("Data")){
                        isSendSuccess=json.optBoolean("Data");
                    }
                    phRequestResultV.setResultData(isSendSuccess);
                    successCallback.callback(phRequestResultV);

                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

            }
        });
    }


    //快捷支付（短信验证码）
    public void quickPaymentWithSms(BaseActivity baseActivity,PaymentSPDBParamInfoVo paymentSPDBParamInfoVo,final ResultCallback<PaymentSPDBResultPayVo> successCallback,final ResultCallback<String> errorCallback){

        JSONObject jsonParam=new JSONObject();
        try {

            // Point is added only when points are enabled and the chosen count is positive.
            if(paymentSPDBParamInfoVo.isCanUsePoint()&&paymentSPDBParamInfoVo.getUseingPointCount()>0){
                jsonParam.put("Point",paymentSPDBParamInfoVo.getUseingPointCount());
            }

            // VoucherNo is added only when vouchers are enabled and the number is not the empty
            // string. A null number passes that test, but org.json's put with a null value removes
            // the key rather than storing it, so no VoucherNo is sent.
            if(paymentSPDBParamInfoVo.isCanUseVoucher()&&!"".equals(paymentSPDBParamInfoVo.getUseingVoucherNo())){
                jsonParam.put("VoucherNo",paymentSPDBParamInfoVo.getUseingVoucherNo());
            }
            jsonParam.put("PrePayMoney",paymentSPDBParamInfoVo.getPrePayMoney());
            jsonParam.put("OldBargain",paymentSPDBParamInfoVo.getBargainAmount());
            jsonParam.put("CardNo",paymentSPDBParamInfoVo.getAccountNo());
            jsonParam.put("MemberId",paymentSPDBParamInfoVo.getMemberId());
            // SmsSendMsg carries the code from the value object; quickPayment sends the same body
            // without it.
            jsonParam.put("SmsSendMsg",paymentSPDBParamInfoVo.getSmsCode());

            //计算实际支付费用
            int payMoney=paymentSPDBParamInfoVo.getPayMoney().intValue()-paymentSPDBParamInfoVo.getBounsPay();
            // Same amount rule as useCodeForCreditPay, but it starts from getPayMoney() instead of
            // a payment cost. Example: PayMoney 300, BounsPay 50, DiscountMoney 20 gives 230.
            if(paymentSPDBParamInfoVo.getDiscountMoney()>0){ //有促销折扣
                payMoney=payMoney-paymentSPDBParamInfoVo.getDiscountMoney();  //"PayMoney"应减去促销折扣
            }
            // TravelMoney is the bonus amount in both branches, so only PayMoney is clamped.
            // Example: PayMoney 200, BounsPay 250 sends PayMoney 0 and TravelMoney 250.
            if(payMoney>=0){

                jsonParam.put("PayMoney",payMoney);
                jsonParam.put("TravelMoney",paymentSPDBParamInfoVo.getBounsPay());
            }else {

                jsonParam.put("PayMoney",0);
                jsonParam.put("TravelMoney",paymentSPDBParamInfoVo.getBounsPay());
            }

            jsonParam.put("PayID",paymentSPDBParamInfoVo.getPayID());//支付id
            jsonParam.put("Version","");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "/api40/cebpay/QuickPaymentWithSMS";
        VolleyHelper vh = new VolleyHelper(baseActivity);
        vh.run(url, jsonParam, new JsonCallback() {
            @Override
            public void errorMeg(String requestCode) {
                errorCallback.callback(requestCode);
            }

            @Override
            public void callback(JSONObject jsonObjectResult) {

                String jsonStr=jsonObjectResult.toString();
                JSONObject json=null;

                try {
                    json=new JSONObject(jsonStr);
                    // Codes 0 and 1 both produce a PaymentSPDBResultPayVo, and setRetCode stores
                    // which one arrived so the caller can tell them apart. This result object is
                    // built empty, while spdbQuickPaySend builds its result from the full
                    // response.
                    int returnCode=json.optInt("ReturnCode");
                    if(returnCode==0||returnCode==1){
                        PaymentSPDBResultPayVo phRequestResultV=new PaymentSPDBResultPayVo();
                        phRequestResultV.setRetCode(returnCode);

                        // optBoolean already gives false when Data is missing or not a boolean, so
                        // no isNull check is needed here.
                        boolean isSendSuccess=json.optBoolean("Data");

                        phRequestResultV.setResultData(isSendSuccess);
                        successCallback.callback(phRequestResultV);
                    }else {
                        // Any other code yields a null result, then an empty error string.
                        successCallback.callback(null);
                        errorCallback.callback("");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

            }
        });
    }

    //快捷支付，开通卡
    public void quickPaymentSignning(BaseActivity baseActivity,PaymentSPDBParamInfoVo paymentSPDBParamInfoVo,final ResultCallback<Boolean> successCallback,final ResultCallback<String> errorCallback){

        // Sends the card and identity details for signing: card number and type, certificate
        // number and type, phone and account name. No amount fields are included.
        JSONObject jsonParam=new JSONObject();
        try {
            jsonParam.put("MemberId",paymentSPDBParamInfoVo.getMemberId());
            jsonParam.put("PayID",paymentSPDBParamInfoVo.getPayID());//支付id
            jsonParam.put("CardNo",paymentSPDBParamInfoVo.getAccountNo());
            jsonParam.put("CardType",paymentSPDBParamInfoVo.getCardType());
            jsonParam.put("CertNo",paymentSPDBParamInfoVo.getIdCardNo());
            jsonParam.put("CertType",paymentSPDBParamInfoVo.getCertType());
            jsonParam.put("Phone",paymentSPDBParamInfoVo.getMobileNo());
            jsonParam.put("Accountname",paymentSPDBParamInfoVo.getAccountName());//姓名
            jsonParam.put("Version","");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "/api40/cebpay/QuickPaymentSignning";
        VolleyHelper vh = new VolleyHelper(baseActivity);
        vh.run(url, jsonParam, new JsonCallback() {
            @Override
            public void errorMeg(String requestCode) {
                errorCallback.callback(requestCode);
            }

            @Override
            public void callback(JSONObject jsonObjectResult) {

                String jsonStr=jsonObjectResult.toString();
                JSONObject json=null;

                try {
                    json=new JSONObject(jsonStr);
                    // Same boolean handling as sendSpdbSmsCode: code 0 returns Data, defaulting to
                    // false, and other codes return false followed by an empty error string.
                    if(json.optInt("ReturnCode")==0){
                        boolean isSendSuccess=false;
                        if(!json.isNull("Data")){
                            isSendSuccess=json.optBoolean("Data");
                        }

                        successCallback.callback(isSendSuccess);
                    }else {
                        successCallback.callback(false);
                        errorCallback.callback("");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

            }
        });
    }

    //快捷支付，重新获取短信验证码
    public void resendDynamicCipher(BaseActivity baseActivity,PaymentSPDBParamInfoVo paymentSPDBParamInfoVo,final ResultCallback<Boolean> successCallback,final ResultCallback<String> errorCallback){

        // The smallest body in the quick-pay group: member id, payment id, card number and
        // Version.
        JSONObject jsonParam=new JSONObject();
        try {
            jsonParam.put("MemberId",paymentSPDBParamInfoVo.getMemberId());
            jsonParam.put("PayID",paymentSPDBParamInfoVo.getPayID());//支付id
            jsonParam.put("CardNo",paymentSPDBParamInfoVo.getAccountNo());
            jsonParam.put("Version","");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "/api40/cebpay/ResendDynamicCipher";
        VolleyHelper vh = new VolleyHelper(baseActivity);
        vh.run(url, jsonParam, new JsonCallback() {
            @Override
            public void errorMeg(String requestCode) {
                errorCallback.callback(requestCode);
            }

            @Override
            public void callback(JSONObject jsonObjectResult) {

                String jsonStr=jsonObjectResult.toString();
                JSONObject json=null;

                try {
                    json=new JSONObject(jsonStr);
                    // Code 0 returns the Data boolean; any other code reports false, then an empty
                    // error string. Parse failures fire nothing.
                    if(json.optInt("ReturnCode")==0){
                        boolean isSendSuccess=false;
                        if(!json.isNull("Data")){
                            isSendSuccess=json.optBoolean("Data");
                        }

                        successCallback.callback(isSendSuccess);
                    }else {
                        successCallback.callback(false);
                        errorCallback.callback("");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

            }
        });

    }

    //快捷支付
    public void quickPayment(BaseActivity baseActivity,PaymentSPDBParamInfoVo paymentSPDBParamInfoVo,final ResultCallback<Boolean> successCallback,final ResultCallback<String> errorCallback){

        // Builds the same body as quickPaymentWithSms except for SmsSendMsg. The response is
        // reduced to a single boolean instead of a result object.
        JSONObject jsonParam=new JSONObject();
        try {

            if(paymentSPDBParamInfoVo.isCanUsePoint()&&paymentSPDBParamInfoVo.getUseingPointCount()>0){
                jsonParam.put("Point",paymentSPDBParamInfoVo.getUseingPointCount());
            }

            if(paymentSPDBParamInfoVo.isCanUseVoucher()&&!"".equals(paymentSPDBParamInfoVo.getUseingVoucherNo())){
                jsonParam.put("VoucherNo",paymentSPDBParamInfoVo.getUseingVoucherNo());
            }
            jsonParam.put("PrePayMoney",paymentSPDBParamInfoVo.getPrePayMoney());
            jsonParam.put("OldBargain",paymentSPDBParamInfoVo.getBargainAmount());
            jsonParam.put("CardNo",paymentSPDBParamInfoVo.getAccountNo());
            jsonParam.put("MemberId",paymentSPDBParamInfoVo.getMemberId());

            // Amount rule as above. Example: PayMoney 1000.50, BounsPay 200, DiscountMoney 0 gives
            // 800, because a zero discount is not subtracted.
            int payMoney=paymentSPDBParamInfoVo.getPayMoney().intValue()-paymentSPDBParamInfoVo.getBounsPay();
            if(paymentSPDBParamInfoVo.getDiscountMoney()>0){ //有促销折扣
                payMoney=payMoney-paymentSPDBParamInfoVo.getDiscountMoney();  //"PayMoney"应减去促销折扣
            }
            if(payMoney>=0){

                jsonParam.put("PayMoney",payMoney);
                jsonParam.put("TravelMoney",paymentSPDBParamInfoVo.getBounsPay());
            }else {

                jsonParam.put("PayMoney",0);
                jsonParam.put("TravelMoney",paymentSPDBParamInfoVo.getBounsPay());
            }

            jsonParam.put("PayID",paymentSPDBParamInfoVo.getPayID());//支付id
            jsonParam.put("Version","");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "/api40/cebpay/QuickPayment";
        VolleyHelper vh = new VolleyHelper(baseActivity);
        vh.run(url, jsonParam, new JsonCallback() {
            @Override
            public void errorMeg(String requestCode) {
                errorCallback.callback(requestCode);
            }

            @Override
            public void callback(JSONObject jsonObjectResult) {

                String jsonStr=jsonObjectResult.toString();
                JSONObject json=null;

                try {
                    json=new JSONObject(jsonStr);
                    // Success returns the Data boolean; other codes give false followed by an
                    // empty error string.
                    if(json.optInt("ReturnCode")==0){
                        boolean isSendSuccess=false;
                        if(!json.isNull("Data")){
                            isSendSuccess=json.optBoolean("Data");
                        }

                        successCallback.callback(isSendSuccess);
                    }else {
                        successCallback.callback(false);
                        errorCallback.callback("");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

            }
        });

    }

    //CMB快捷支付签约
    public void cmbQuickPaymentSignning(BaseActivity baseActivity,PaymentSPDBParamInfoVo paymentSPDBParamInfoVo,final ResultCallback<PaymentCmbResultVo> successCallback,final ResultCallback<String> errorCallback){

        // Carries the same point, voucher and amount fields as quickPayment, but no card number
        // and no Version key.
        JSONObject jsonParam=new JSONObject();
        try {
            if(paymentSPDBParamInfoVo.isCanUsePoint()&&paymentSPDBParamInfoVo.getUseingPointCount()>0){
                jsonParam.put("Point",paymentSPDBParamInfoVo.getUseingPointCount());
            }

            if(paymentSPDBParamInfoVo.isCanUseVoucher()&&!"".equals(paymentSPDBParamInfoVo.getUseingVoucherNo())){
                jsonParam.put("VoucherNo",paymentSPDBParamInfoVo.getUseingVoucherNo());
            }

            jsonParam.put("PrePayMoney",paymentSPDBParamInfoVo.getPrePayMoney());
            jsonParam.put("OldBargain",paymentSPDBParamInfoVo.getBargainAmount());
            jsonParam.put("MemberId",paymentSPDBParamInfoVo.getMemberId());
            // Same clamped amount rule. Example: PayMoney 80, BounsPay 60, DiscountMoney 30 gives
            // -10, so 0 is sent with TravelMoney 60.
            int payMoney=paymentSPDBParamInfoVo.getPayMoney().intValue()-paymentSPDBParamInfoVo.getBounsPay();
            if(paymentSPDBParamInfoVo.getDiscountMoney()>0){ //有促销折扣
                payMoney=payMoney-paymentSPDBParamInfoVo.getDiscountMoney();  //"PayMoney"应减去促销折扣
            }
            if(payMoney>=0){
                jsonParam.put("PayMoney",payMoney);
                jsonParam.put("TravelMoney",paymentSPDBParamInfoVo.getBounsPay());
            }else {
                jsonParam.put("PayMoney",0);
                jsonParam.put("TravelMoney",paymentSPDBParamInfoVo.getBounsPay());
            }
            jsonParam.put("PayID",paymentSPDBParamInfoVo.getPayID());//支付id
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "/api40/CMBPay/QuickPaymentSignning";
        VolleyHelper vh = new VolleyHelper(baseActivity);
        vh.run(url, jsonParam, new JsonCallback() {
            @Override
            public void errorMeg(String requestCode) {
                // In this method, transport errors, non-zero codes and parse failures all report
                // the same localized text from the held Context; the server Message is never
                // shown.
                errorCallback.callback(context.getResources().getString(AppResourceIds.word_failed_to_perform_this_operation_later));
            }

            @Override
            public void callback(JSONObject jsonObjectResult) {

                String jsonStr=jsonObjectResult.toString();
                JSONObject json=null;
                try {
                    json=new JSONObject(jsonStr);
                    if(json.optInt("ReturnCode")==0){

                        // optJSONObject returns null when Data is missing or not an object, and
                        // that null goes straight into the PaymentCmbResultVo constructor.
                        PaymentCmbResultVo paymentCmbResultVo = new PaymentCmbResultVo(json.optJSONObject("Data"));
                        successCallback.callback(paymentCmbResultVo);
                    }else {
                        errorCallback.callback(context.getResources().getString(AppResourceIds.word_failed_to_perform_this_operation_later));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    errorCallback.callback(context.getResources().getString(AppResourceIds.word_failed_to_perform_this_operation_later));
                    return;
                }

            }
        });

    }

    //易宝支付
    public void yeePay(BaseActivity baseActivity, PaymentInitInfoVo paymentInitInfo, BigDecimal bigDecimal, final ResultCallback<PaymentAlipayTnVo> successCallback, final ResultCallback<String> errorCallback){

        // This route family names the point count UsePoint, where the quick-pay methods above use
        // Point, although both take it from getUseingPointCount.
        JSONObject jsonData=new JSONObject();
        try {
            if(paymentInitInfo.isCanUsePoint()&&paymentInitInfo.getUseingPointCount()>0){
                jsonData.put("UsePoint",paymentInitInfo.getUseingPointCount());
            }

            if(paymentInitInfo.isCanUseVoucher()&&!"".equals(paymentInitInfo.getUseingVoucherNo())){
                jsonData.put("VoucherNo",paymentInitInfo.getUseingVoucherNo());
            }

            jsonData.put("PayID",paymentInitInfo.getPayId());

            // Amount rule from getPayCost(). Example: PayCost 250.99, BounsPay 0, DiscountMoney 10
            // gives 250 - 10 = 240.
            int payMoney=paymentInitInfo.getPayCost().intValue()-paymentInitInfo.getBounsPay();
            if(paymentInitInfo.getDiscountMoney()>0){ //有促销折扣
                payMoney=payMoney-paymentInitInfo.getDiscountMoney();  //"PayMoney"应减去促销折扣
            }
            if(payMoney>=0){

                jsonData.put("PayMoney",payMoney);
                jsonData.put("TravelMoney",paymentInitInfo.getBounsPay());
            }else {

                jsonData.put("PayMoney",0);
                jsonData.put("TravelMoney",paymentInitInfo.getBounsPay());
            }

            // BankID, BankName and OldBargain come from the initialised payment info. PrePayMoney
            // is the caller's BigDecimal, sent unchanged with its fraction.
            jsonData.put("BankID",paymentInitInfo.getBankId());
            jsonData.put("BankName",paymentInitInfo.getBankName());
            jsonData.put("OldBargain",paymentInitInfo.getBargainAmount());
            jsonData.put("PrePayMoney",bigDecimal);

            // These three fixed values are sent on every call of this method and on no other route
            // in this class.
            jsonData.put("ProductCatalog",1);
            jsonData.put("TerminalType",0);
            jsonData.put("DirectPayType",2);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "/api40/Payment/YeePay";

        VolleyHelper vh = new VolleyHelper(baseActivity);
        vh.run(url, jsonData, new JsonCallback() {
            @Override
            public void errorMeg(String requestCode) {
                errorCallback.callback(context.getResources().getString(AppResourceIds.word_failed_to_perform_this_operation_later));
            }
            @Override
            public void callback(JSONObject jsonObjectResult) {

                String jsonStr=jsonObjectResult.toString();
                JSONObject json=null;
                try {
                    json=new JSONObject(jsonStr);
                    int returnCode=json.optInt("ReturnCode");

                    // Three outcomes: code 0 builds a PaymentAlipayTnVo from the Data object, -99
                    // maps to the localized fallback text, and any other code passes the server
                    // Message through.
                    if(returnCode==0){
                        //获取支付tn成功
                        PaymentAlipayTnVo paymentAlipayTnVo = new PaymentAlipayTnVo(json.optJSONObject("Data"));
                        successCallback.callback(paymentAlipayTnVo);

                    } else if(returnCode==-99)
                    {
                        errorCallback.callback(context.getResources().getString(AppResourceIds.word_failed_to_perform_this_operation_later));
                    }
                    else {
                        //失败，则jsonObjectResult.optString("Message"),给出提示
                        errorCallback.callback(json.optString("Message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure also reaches the caller, as the fallback text, unlike the
                    // earlier boolean methods.
                    errorCallback.callback(context.getResources().getString(AppResourceIds.word_failed_to_perform_this_operation_later));
                    return;
                }
            }
        });
    }

    /* 获取支付宝支付流水号 */
    public void getAliPayTn(BaseActivity baseActivity, PaymentInitInfoVo paymentInitInfo, BigDecimal bigDecimal, final ResultCallback<String> successCallback, final ResultCallback<String> errorCallback){

        // Builds the same body as yeePay without its three fixed values.
        JSONObject jsonData=new JSONObject();
        try {

            if(paymentInitInfo.isCanUsePoint()&&paymentInitInfo.getUseingPointCount()>0){
                jsonData.put("UsePoint",paymentInitInfo.getUseingPointCount());
            }

            if(paymentInitInfo.isCanUseVoucher()&&!"".equals(paymentInitInfo.getUseingVoucherNo())){
                jsonData.put("VoucherNo",paymentInitInfo.getUseingVoucherNo());
            }
            jsonData.put("PayID",paymentInitInfo.getPayId());
            int payMoney=paymentInitInfo.getPayCost().intValue()-paymentInitInfo.getBounsPay();
            if(paymentInitInfo.getDiscountMoney()>0){ //有促销折扣
                payMoney=payMoney-paymentInitInfo.getDiscountMoney();  //"PayMoney"应减去促销折扣
            }
            if(payMoney>=0){

                jsonData.put("PayMoney",payMoney);
                jsonData.put("TravelMoney",paymentInitInfo.getBounsPay());
            }else {

                jsonData.put("PayMoney",0);
                jsonData.put("TravelMoney",paymentInitInfo.getBounsPay());
            }

            jsonData.put("BankID",paymentInitInfo.getBankId());
            jsonData.put("BankName",paymentInitInfo.getBankName());
            jsonData.put("OldBargain",paymentInitInfo.getBargainAmount());
            jsonData.put("PrePayMoney",bigDecimal);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url ="";
        // The route depends on the bank id. The ALi_Native code selects GetRealAliPayTn, while
        // ALi_NativeNew and SH_ALi_Native share GetUnionPayAlipayTn. Each configured bankCode
        // string is turned into an int with Integer.parseInt before the comparison.
        if((paymentInitInfo.getBankId()==Integer.parseInt(Settings.Pay.UPPay.BankCode.ALi_Native.bankCode))){
            url= "/api40/Payment/GetRealAliPayTn";
        }else if(paymentInitInfo.getBankId()==Integer.parseInt(Settings.Pay.UPPay.BankCode.ALi_NativeNew.bankCode)
                ||paymentInitInfo.getBankId()==Integer.parseInt(Settings.Pay.UPPay.BankCode.SH_ALi_Native.bankCode)){
            url= "/api40/Payment/GetUnionPayAlipayTn";
        }


        VolleyHelper vh = new VolleyHelper(baseActivity);
        vh.run(url, jsonData, new JsonCallback() {
            @Override
            public void errorMeg(String requestCode) {
                errorCallback.callback(context.getResources().getString(AppResourceIds.word_failed_to_perform_this_operation_later));
            }

            @Override
            public void callback(JSONObject jsonObjectResult) {

                String jsonStr=jsonObjectResult.toString();
                JSONObject json=null;

                try {
                    json=new JSONObject(jsonStr);
                    int returnCode=json.optInt("ReturnCode");

                    // Code 0 means the transaction string is in Data; -99 and parse failures give
                    // the fallback text, and other codes give the server Message.
                    if(returnCode==0){
                        //获取支付tn成功
                        String tn="";
                        // When Data is absent or JSON null the caller receives an empty string,
                        // not null.
                        if(!json.isNull("Data")){
                            tn=json.optString("Data");
                        }
                        successCallback.callback(tn);

                    } else if(returnCode==-99)
                    {
                        errorCallback.callback(context.getResources().getString(AppResourceIds.word_failed_to_perform_this_operation_later));
                    }
                    else {
                        //失败，则jsonObjectResult.optString("Message"),给出提示
                        errorCallback.callback(json.optString("Message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    errorCallback.callback(context.getResources().getString(AppResourceIds.word_failed_to_perform_this_operation_later));
                    return;
                }
            }
        });
    }

    /* 获取旅游支付结果 */
    public void getTravelPayTnForApp(BaseActivity baseActivity, PaymentInitInfoVo paymentInitInfo, BigDecimal bigDecimal,String cardNo,final ResultCallback<OperationResult> successCallback, final ResultCallback<String> errorCallback){

        // Same body as getAliPayTn, plus an optional account number.
        JSONObject jsonData=new JSONObject();
        try {

            if(paymentInitInfo.isCanUsePoint()&&paymentInitInfo.getUseingPointCount()>0){
                jsonData.put("UsePoint",paymentInitInfo.getUseingPointCount());
            }

            if(paymentInitInfo.isCanUseVoucher()&&!"".equals(paymentInitInfo.getUseingVoucherNo())){
                jsonData.put("VoucherNo",paymentInitInfo.getUseingVoucherNo());
            }

            jsonData.put("PayID",paymentInitInfo.getPayId());

            int payMoney=paymentInitInfo.getPayCost().intValue()-paymentInitInfo.getBounsPay();
            if(paymentInitInfo.getDiscountMoney()>0){ //有促销折扣
                payMoney=payMoney-paymentInitInfo.getDiscountMoney();  //"PayMoney"应减去促销折扣
            }
            if(payMoney>=0){

                jsonData.put("PayMoney",payMoney);
                jsonData.put("TravelMoney",paymentInitInfo.getBounsPay());
            }else {

                jsonData.put("PayMoney",0);
                jsonData.put("TravelMoney",paymentInitInfo.getBounsPay());
            }

            jsonData.put("BankID",paymentInitInfo.getBankId());
            jsonData.put("BankName",paymentInitInfo.getBankName());
            jsonData.put("OldBargain",paymentInitInfo.getBargainAmount());
            jsonData.put("PrePayMoney",bigDecimal);

            // AccountNo is added only when StringUtils.isEmpty reports the card number as
            // non-empty, so a blank card number leaves the key out.
            if(!StringUtils.isEmpty(cardNo)){
                jsonData.put("AccountNo",cardNo);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "/api40/Payment/GetTravelPayTnForApp";

        VolleyHelper vh = new VolleyHelper(baseActivity);
        vh.run(url, jsonData, new JsonCallback() {
            @Override
            public void errorMeg(String requestCode) {
                errorCallback.callback(context.getResources().getString(AppResourceIds.word_failed_to_perform_this_operation_later));
            }

            @Override
            public void callback(JSONObject jsonObjectResult) {

                // This callback reads the helper's object directly, without the re-parse, so there
                // is no JSONException path. Code 0 wraps Data's boolean and the Message into an
                // OperationResult; any other code, including -99, gives the fallback text.
                int returnCode=jsonObjectResult.optInt("ReturnCode");

                if(returnCode==0){
                    // OperationResult is an inner, non-static class, so creating it here binds the
                    // instance to this PaymentApi through the anonymous callback's enclosing
                    // reference.
                    OperationResult operationResult = new OperationResult();
                    operationResult.setSuccess(jsonObjectResult.optBoolean("Data"));
                    operationResult.setMessage(jsonObjectResult.optString("Message"));
                    successCallback.callback(operationResult);
                } else
                {
                    errorCallback.callback(context.getResources().getString(AppResourceIds.word_failed_to_perform_this_operation_later));
                }
            }
        });
    }

    /* 获取银联在线支付流水号 */
    public void getUnionPayData(BaseActivity baseActivity, PaymentInitInfoVo paymentInitInfo, BigDecimal bigDecimal,String cardNo,final ResultCallback<String> successCallback, final ResultCallback<String> errorCallback){

        // Body identical to getTravelPayTnForApp, including the optional AccountNo.
        JSONObject jsonData=new JSONObject();
        try {

            if(paymentInitInfo.isCanUsePoint()&&paymentInitInfo.getUseingPointCount()>0){
                jsonData.put("UsePoint",paymentInitInfo.getUseingPointCount());
            }

            if(paymentInitInfo.isCanUseVoucher()&&!"".equals(paymentInitInfo.getUseingVoucherNo())){
                jsonData.put("VoucherNo",paymentInitInfo.getUseingVoucherNo());
            }
            jsonData.put("PayID",paymentInitInfo.getPayId());

            int payMoney=paymentInitInfo.getPayCost().intValue()-paymentInitInfo.getBounsPay();
            if(paymentInitInfo.getDiscountMoney()>0){ //有促销折扣
                payMoney=payMoney-paymentInitInfo.getDiscountMoney();  //"PayMoney"应减去促销折扣
            }
            if(payMoney>=0){

                jsonData.put("PayMoney",payMoney);
                jsonData.put("TravelMoney",paymentInitInfo.getBounsPay());
            }else {

                jsonData.put("PayMoney",0);
                jsonData.put("TravelMoney",paymentInitInfo.getBounsPay());
            }

            jsonData.put("BankID",paymentInitInfo.getBankId());
            jsonData.put("BankName",paymentInitInfo.getBankName());
            jsonData.put("OldBargain",paymentInitInfo.getBargainAmount());
            jsonData.put("PrePayMoney",bigDecimal);
            if(!StringUtils.isEmpty(cardNo)){
                jsonData.put("AccountNo",cardNo);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url ="";

        // UNION selects GetUnionPayTnForApp and UNIONNEW selects GetUnionPayUnionQuick.
        // getUnionPayTn uses the same mapping.
        if((paymentInitInfo.getBankId()==Integer.parseInt(Settings.Pay.UPPay.BankCode.UNION.bankCode))){
            url="/api40/Payment/GetUnionPayTnForApp";
        }else if(paymentInitInfo.getBankId()==Integer.parseInt(Settings.Pay.UPPay.BankCode.UNIONNEW.bankCode)){
            url="/api40/Payment/GetUnionPayUnionQuick";
        }


        VolleyHelper vh = new VolleyHelper(baseActivity);
        vh.run(url, jsonData, new JsonCallback() {
            @Override
            public void errorMeg(String requestCode) {
                errorCallback.callback(context.getResources().getString(AppResourceIds.word_failed_to_perform_this_operation_later));
            }

            @Override
            public void callback(JSONObject jsonObjectResult) {

                String jsonStr=jsonObjectResult.toString();
                JSONObject json=null;

                try {
                    json=new JSONObject(jsonStr);
                    int returnCode=json.optInt("ReturnCode");

                    // On code 0, optString returns an empty string when Data is missing, so the
                    // caller always receives a non-null string on success.
                    if(returnCode==0){
                        //获取支付tn成功
                        //银联订单号
                        String getTranseq = json.optString("Data");
                        successCallback.callback(getTranseq);

                    } else if(returnCode==-99)
                    {
                        errorCallback.callback(context.getResources().getString(AppResourceIds.word_failed_to_perform_this_operation_later));
                    }
                    else {
                        //失败，则jsonObjectResult.optString("Message"),给出提示
                        errorCallback.callback(json.optString("Message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    errorCallback.callback(context.getResources().getString(AppResourceIds.word_failed_to_perform_this_operation_later));
                    return;
                }
            }
        });
    }

    /* 获取银联在线支付流水号 */
    public void getUnionPayTn(BaseActivity baseActivity, PaymentInitInfoVo paymentInitInfo, PaymentParamVo paymentParamVo, final ResultCallback<PaymentUnionTnVo> successCallback, final ResultCallback<String> errorCallback){

        // Unlike getUnionPayData, PrePayMoney, the card number and the discount id come from
        // paymentParamVo rather than from separate arguments.
        JSONObject jsonData=new JSONObject();
        try {

            if(paymentInitInfo.isCanUsePoint()&&paymentInitInfo.getUseingPointCount()>0){
                jsonData.put("UsePoint",paymentInitInfo.getUseingPointCount());
            }

            if(paymentInitInfo.isCanUseVoucher()&&!"".equals(paymentInitInfo.getUseingVoucherNo())){
                jsonData.put("VoucherNo",paymentInitInfo.getUseingVoucherNo());
            }
            jsonData.put("PayID",paymentInitInfo.getPayId());
            // PreferentialId is always present in the body: the id when it is non-null and
            // non-empty, otherwise an empty string.
            if(paymentParamVo.getPreferentialID()!=null&&!paymentParamVo.getPreferentialID().equals(""))
                jsonData.put("PreferentialId",paymentParamVo.getPreferentialID());
            else
                jsonData.put("PreferentialId", "");

            int payMoney=paymentInitInfo.getPayCost().intValue()-paymentInitInfo.getBounsPay();

            // With isHrefPay, the discount applies only when the post-bonus amount is at least the
            // prepay amount. Example: PayCost 1000, BounsPay 100, DiscountMoney 50 gives 900; with
            // PrePayMoney 800, 900 >= 800 and 850 is sent, but with PrePayMoney 950 the discount
            // is skipped and 900 is sent.
            if(paymentParamVo.isHrefPay()){
                //金额不低于预付金额时才减去促销折扣
                if(payMoney>=paymentParamVo.getPrePayMoney().intValue()){
                    //有促销折扣
                    if(paymentInitInfo.getDiscountMoney()>0){
                        //"PayMoney"应减去促销折扣
                        payMoney=payMoney-paymentInitInfo.getDiscountMoney();
                    }
                }
            }else {
                // Without isHrefPay, the discount rule matches the other pay methods.
                if(paymentInitInfo.getDiscountMoney()>0){
                    //"PayMoney"应减去促销折扣
                    payMoney=payMoney-paymentInitInfo.getDiscountMoney();
                }
            }

            // The same clamp applies after either branch; TravelMoney is the bonus amount in both
            // cases.
            if(payMoney>=0){

                jsonData.put("PayMoney",payMoney);
                jsonData.put("TravelMoney",paymentInitInfo.getBounsPay());
            }else {

                jsonData.put("PayMoney",0);
                jsonData.put("TravelMoney",paymentInitInfo.getBounsPay());
            }
            jsonData.put("BankID",paymentInitInfo.getBankId());
            jsonData.put("BankName",paymentInitInfo.getBankName());
            jsonData.put("OldBargain",paymentInitInfo.getBargainAmount());
            jsonData.put("PrePayMoney",paymentParamVo.getPrePayMoney());
            if(!StringUtils.isEmpty(paymentParamVo.getCardNo())){
                jsonData.put("AccountNo",paymentParamVo.getCardNo());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url ="";

        // Same bank-code-to-route mapping as getUnionPayData.
        if((paymentInitInfo.getBankId()==Integer.parseInt(Settings.Pay.UPPay.BankCode.UNION.bankCode))){
            url="/api40/Payment/GetUnionPayTnForApp";
        }else if(paymentInitInfo.getBankId()==Integer.parseInt(Settings.Pay.UPPay.BankCode.UNIONNEW.bankCode)) {
            url = "/api40/Payment/GetUnionPayUnionQuick";
        }


        VolleyHelper vh = new VolleyHelper(baseActivity);
        vh.run(url, jsonData, new JsonCallback() {
            @Override
            public void errorMeg(String requestCode) {
                errorCallback.callback(context.getResources().getString(AppResourceIds.word_failed_to_perform_this_operation_later));
            }

            @Override
            public void callback(JSONObject jsonObjectResult) {

                String jsonStr=jsonObjectResult.toString();
                JSONObject json=null;

                try {
                    json=new JSONObject(jsonStr);
                    int returnCode=json.optInt("ReturnCode");

                    // Code 0 builds a PaymentUnionTnVo from the Data object, null if Data is not
                    // an object. Every other code, including -99, passes the server Message
                    // through, because this method has no separate -99 branch.
                    if(returnCode==0){
                        //获取支付tn成功
                        PaymentUnionTnVo paymentUnionTnVo = new PaymentUnionTnVo(json.optJSONObject("Data"));
                        successCallback.callback(paymentUnionTnVo);

                    } else
                    {
                        //失败，则jsonObjectResult.optString("Message"),给出提示
                        errorCallback.callback(json.optString("Message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    errorCallback.callback(context.getResources().getString(AppResourceIds.word_failed_to_perform_this_operation_later));
                    return;
                }
            }
        });
    }

    /* 获取钱包支付流水号 */
    public void getCynerixWalletTn(BaseActivity baseActivity, PaymentInitInfoVo paymentInitInfo, BigDecimal bigDecimal, final ResultCallback<String> successCallback, final ResultCallback<String> errorCallback){

        // Same body as getAliPayTn, sent to a single fixed route with no bank-id selection.
        JSONObject jsonData=new JSONObject();
        try {

            if(paymentInitInfo.isCanUsePoint()&&paymentInitInfo.getUseingPointCount()>0){
                jsonData.put("UsePoint",paymentInitInfo.getUseingPointCount());
            }

            if(paymentInitInfo.isCanUseVoucher()&&!"".equals(paymentInitInfo.getUseingVoucherNo())){
                jsonData.put("VoucherNo",paymentInitInfo.getUseingVoucherNo());
            }
            jsonData.put("PayID",paymentInitInfo.getPayId());

            // Shared amount rule. Example: PayCost 60, BounsPay 60, DiscountMoney 5 gives -5,
            // which is sent as PayMoney 0.
            int payMoney=paymentInitInfo.getPayCost().intValue()-paymentInitInfo.getBounsPay();
            if(paymentInitInfo.getDiscountMoney()>0){ //有促销折扣
                payMoney=payMoney-paymentInitInfo.getDiscountMoney();  //"PayMoney"应减去促销折扣
            }
            if(payMoney>=0){

                jsonData.put("PayMoney",payMoney);
                jsonData.put("TravelMoney",paymentInitInfo.getBounsPay());
            }else {

                jsonData.put("PayMoney",0);
                jsonData.put("TravelMoney",paymentInitInfo.getBounsPay());
            }

            jsonData.put("BankID",paymentInitInfo.getBankId());
            jsonData.put("BankName",paymentInitInfo.getBankName());
            jsonData.put("OldBargain",paymentInitInfo.getBargainAmount());
            jsonData.put("PrePayMoney",bigDecimal);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "/api40/Payment/GetAoyouWalletTn";


        VolleyHelper vh = new VolleyHelper(baseActivity);
        vh.run(url, jsonData, new JsonCallback() {
            @Override
            public void errorMeg(String requestCode) {
                errorCallback.callback(context.getResources().getString(AppResourceIds.word_failed_to_perform_this_operation_later));
            }

            @Override
            public void callback(JSONObject jsonObjectResult) {

                String jsonStr=jsonObjectResult.toString();
                JSONObject json=null;

                try {
                    json=new JSONObject(jsonStr);
                    int returTnCode=json.optInt("ReturnCode");

                    // Code 0 returns the Data string, or an empty string when Data is absent or
                    // null.
                    if(returTnCode==0){
                        //获取支付tn成功
                        String getTranseq="";
                        if(!json.isNull("Data")){
                            getTranseq = json.optString("Data");
                        }
                        successCallback.callback(getTranseq);

                    } else if(returTnCode==-1){
                        // For code -1, only the exact Message NOT_EXIST_CUSTOMER_INFO is passed
                        // through, so a caller can match that value. Any other -1 message becomes
                        // the localized fallback text.
                        String getMessage=json.optString("Message");

                        if(!TextUtils.isEmpty(getMessage)&&getMessage.equals("NOT_EXIST_CUSTOMER_INFO")){

                            errorCallback.callback(getMessage);
                        }else {

                            errorCallback.callback(context.getResources().getString(AppResourceIds.word_failed_to_perform_this_operation_later));
                        }
                    }else if(returTnCode==-99)
                    {
                        errorCallback.callback(context.getResources().getString(AppResourceIds.word_failed_to_perform_this_operation_later));
                    }
                    else {
                        //失败，则jsonObjectResult.optString("Message"),给出提示
                        errorCallback.callback(json.optString("Message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    errorCallback.callback(context.getResources().getString(AppResourceIds.word_failed_to_perform_this_operation_later));
                    return;
                }
            }
        });
    }

    /* 获取微信支付流水号 */
    public void getWeiXinPayTn(BaseActivity baseActivity, PaymentInitInfoVo paymentInitInfo, BigDecimal bigDecimal, String deviceInfo,String clientIp,final ResultCallback<PaymentWeiXinTnVo> successCallback, final ResultCallback<String> errorCallback){

        // The payment id goes under the key PayId, with a lowercase d, whereas the other pay
        // methods use PayID.
        JSONObject jsonData=new JSONObject();
        try {

            if(paymentInitInfo.isCanUsePoint()&&paymentInitInfo.getUseingPointCount()>0){
                jsonData.put("UsePoint",paymentInitInfo.getUseingPointCount());
            }

            if(paymentInitInfo.isCanUseVoucher()&&!"".equals(paymentInitInfo.getUseingVoucherNo())){
                jsonData.put("VoucherNo",paymentInitInfo.getUseingVoucherNo());
            }
            jsonData.put("PayId",paymentInitInfo.getPayId());
            // PrePayMoney is the BigDecimal truncated to an int, so 199.90 is sent as 199; the
            // other methods send the BigDecimal itself.
            jsonData.put("PrePayMoney",bigDecimal.intValue());

            int payMoney=paymentInitInfo.getPayCost().intValue()-paymentInitInfo.getBounsPay();
            if(paymentInitInfo.getDiscountMoney()>0){ //有促销折扣
                payMoney=payMoney-paymentInitInfo.getDiscountMoney();  //"PayMoney"应减去促销折扣
            }
            if(payMoney>=0){

                jsonData.put("PayMoney",payMoney);
                jsonData.put("TravelMoney",paymentInitInfo.getBounsPay());
            }else {

                jsonData.put("PayMoney",0);
                jsonData.put("TravelMoney",paymentInitInfo.getBounsPay());
            }
            // Device info and client IP come from the caller, and order type and subtype from
            // paymentInitInfo. This route receives no BankID or BankName.
            jsonData.put("deviceInfo",deviceInfo);
            jsonData.put("OldBargain",paymentInitInfo.getBargainAmount());
            jsonData.put("spbillCreateIP",clientIp);
            jsonData.put("orderType",paymentInitInfo.getOrderType());
            jsonData.put("orderSubType",paymentInitInfo.getOrderSubType());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url ="";
        // The WeChat, WeChatNew and SH_WeChat_Native codes all select WeiXinPayForApp.
        if(paymentInitInfo.getBankId()==Integer.parseInt(Settings.Pay.UPPay.BankCode.WeChat.bankCode)
                || paymentInitInfo.getBankId()==Integer.parseInt(Settings.Pay.UPPay.BankCode.WeChatNew.bankCode)
                || paymentInitInfo.getBankId()==Integer.parseInt(Settings.Pay.UPPay.BankCode.SH_WeChat_Native.bankCode)){
            url="/api40/Payment/WeiXinPayForApp";
        }

        VolleyHelper vh = new VolleyHelper(baseActivity);
        vh.run(url, jsonData, new JsonCallback() {
            @Override
            public void errorMeg(String requestCode) {
                errorCallback.callback(context.getResources().getString(AppResourceIds.word_failed_to_perform_this_operation_later));
            }

            @Override
            public void callback(JSONObject jsonObjectResult) {
                String jsonStr=jsonObjectResult.toString();
                JSONObject json=null;

                try {
                    json=new JSONObject(jsonStr);
                    int returnCode=json.optInt("ReturnCode");

                    // Code 0 builds a PaymentWeiXinTnVo from the Data object; -99 and parse
                    // failures give the fallback text, and other codes give the server Message.
                    if(returnCode==0){
                        //获取支付tn成功
                        PaymentWeiXinTnVo weiXinPay = new PaymentWeiXinTnVo(json.optJSONObject("Data"));
                        successCallback.callback(weiXinPay);
                    } else if(returnCode==-99)
                    {
                        errorCallback.callback(context.getResources().getString(AppResourceIds.word_failed_to_perform_this_operation_later));
                    }
                    else {
                        //失败，则jsonObjectResult.optString("Message"),给出提示
                        errorCallback.callback(json.optString("Message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    errorCallback.callback(context.getResources().getString(AppResourceIds.word_failed_to_perform_this_operation_later));
                    return;
                }
            }
        });
    }

    //艺龙酒店支付
    public void elongHotelOrderPay(BaseActivity baseActivity,PaymentElongCreditCardVo paymentElongCreditCardVo,final ResultCallback<PaymentElongCreditCardResultVo> successCallback, final ResultCallback<String> errorCallback){

        // Gson serialises the whole value object and the result is re-parsed into a JSONObject, so
        // the request keys are the field names Gson produces for PaymentElongCreditCardVo.
        Gson gson=new Gson();
        String param="";
        param=gson.toJson(paymentElongCreditCardVo); //对象转为json串

        JSONObject paramJson= null;
        try {
            // If this parse throws, the catch below prints the exception, the request is never
            // sent and no callback fires.
            paramJson = new JSONObject(param);

            String url = "/api40/Payment/ElongHotelOrderPay";

            VolleyHelper vh = new VolleyHelper(baseActivity);
            vh.run(url, paramJson, new JsonCallback() {
                @Override
                public void callback(JSONObject jsonObject) throws JSONException {
                    // getJSONObject throws when Data is missing or not an object, so the success
                    // branch needs ReturnCode 0 and an object Data. That object is turned back
                    // into text and mapped by the same Gson instance into
                    // PaymentElongCreditCardResultVo.
                    if(jsonObject.getInt("ReturnCode")==0&&jsonObject.getJSONObject("Data")!=null){

                        String data=jsonObject.getString("Data");

                        PaymentElongCreditCardResultVo elongResult=gson.fromJson(data,PaymentElongCreditCardResultVo.class);
                        successCallback.callback(elongResult);
                    }else {
                        // A non-zero code passes the server Message to the caller.
                        errorCallback.callback(jsonObject.optString("Message"));
                    }
                }

                @Override
                public void errorMeg(String error) {
                    errorCallback.callback(error);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //信用卡校验
    public void validateCreditCard(BaseActivity baseActivity, String param,final ResultCallback<ValidCreditCardViewResultVo> successCallback, final ResultCallback<String> errorCallback){

        JSONObject paramJson=new JSONObject();
        try {
            // The card number passed in is the only field sent.
            paramJson.put("CreditCardNo",param);

            String url = "/api40/Hotel/ValidateCreditCard";

            VolleyHelper vh = new VolleyHelper(baseActivity);
            vh.run(url, paramJson, new JsonCallback() {
                @Override
                public void callback(JSONObject jsonObject) throws JSONException {
                    // Data is read before ReturnCode is checked, and getJSONObject throws a
                    // JSONException when Data is missing; the callback declares that exception
                    // instead of handling it.
                    if(jsonObject.getJSONObject("Data")!=null&&jsonObject.getInt("ReturnCode")==0){
                        Gson gson=new Gson();

                        // Gson maps the Data text onto ValidCreditCardViewResultVo; fields missing
                        // from Data keep their Java defaults.
                        ValidCreditCardViewResultVo resultVo=gson.fromJson(jsonObject.getString("Data"),ValidCreditCardViewResultVo.class);
                        successCallback.callback(resultVo);
                    }else {
                        errorCallback.callback(jsonObject.optString("Message"));
                    }
                }

                @Override
                public void errorMeg(String error) {
                    errorCallback.callback(error);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches card types and identity-document types in one request and delivers each list through
     * its own callback. The BaseActivity parameter named context shadows the field, and the
     * request goes through that activity's volleyHelper with a null body. Neither callback is
     * guaranteed to fire exactly once: a present key gives a list or null, an absent key gives
     * nothing, and a non-zero code or transport error gives null to both.
     */
    public void getCertCardView(
            final BaseActivity context,
            final ResultCallback<List<PaymentCardTypeVo>> creditCardTypes,
            final ResultCallback<List<PaymentCardTypeVo>> idCardTypes){
        
        context.volleyHelper.run("/api40/cebpay/GetCertCardView", null, new JsonCallback()
        {
            @Override
            public void callback(JSONObject jsonObject)
            {
                String jsonStr=jsonObject.toString();
                JSONObject json=null;

                try{
                    json=new JSONObject(jsonStr);
                    if(json.optInt("ReturnCode")==0)
                    {
                        // getJSONObject throws when Data is absent. That exception is caught below
                        // and only printed, so neither callback fires.
                        JSONObject jsonData = json.getJSONObject("Data");

                        // The two keys are handled independently. A key that is absent or JSON
                        // null leaves its callback uncalled, while a present but empty array
                        // delivers null.
                        if(!jsonData.isNull("CardInfo")){

                            JSONArray myJsonArray=jsonData.optJSONArray("CardInfo");

                            List<PaymentCardTypeVo> cardTypeVos = new ArrayList<>();

                            if(myJsonArray!=null&& myJsonArray.length()>0)
                            {
                                for(int i=0;i< myJsonArray.length();i++)
                                {
                                    JSONObject myJsonObject= myJsonArray.optJSONObject(i);
                                    // Entries from CardInfo are built with 1 as the second
                                    // constructor argument, and entries from CertTypeInfo with 2.
                                    // optJSONObject gives null for an element that is not an
                                    // object, and that null is passed to the constructor as it is.
                                    PaymentCardTypeVo hotelOrderDetailEntity=new PaymentCardTypeVo(myJsonObject,1);
                                    cardTypeVos.add(hotelOrderDetailEntity);
                                }
                                //拿到银行卡信息之后，回调
                                creditCardTypes.callback(cardTypeVos);
                            }else {

                                creditCardTypes.callback(null);
                            }

                        }
                        if(!jsonData.isNull("CertTypeInfo"))
                        {
                            JSONArray myJsonArray=jsonData.optJSONArray("CertTypeInfo");

                            List<PaymentCardTypeVo> cardTypeVos = new ArrayList<>();

                            if(myJsonArray!=null&& myJsonArray.length()>0)
                            {
                                for(int i=0;i< myJsonArray.length();i++)
                                {
                                    JSONObject myJsonObject= myJsonArray.optJSONObject(i);
                                    // Same loop as above, over CertTypeInfo, with list order kept
                                    // from the response.
                                    PaymentCardTypeVo hotelOrderDetailEntity=new PaymentCardTypeVo(myJsonObject,2);
                                    cardTypeVos.add(hotelOrderDetailEntity);
                                }
                                //拿到证件类型信息之后，回调
                                idCardTypes.callback(cardTypeVos);
                            }else {

                                idCardTypes.callback(null);
                            }
                        }

                    }else {

                        // A non-zero code delivers null to both callbacks, the card-type callback
                        // first.
                        creditCardTypes.callback(null);
                        idCardTypes.callback(null);
                    }

                }
                catch (JSONException e){
                    e.printStackTrace();
                    return;
                }
            }
            @Override
            public void errorMeg(String s)
            {
                // Transport errors also deliver null to both callbacks; the error text is dropped.
                creditCardTypes.callback(null);
                idCardTypes.callback(null);
            }
        });
    }

    /**
     * 获取用户信用卡使用信息
     * @param ctx
     * @param memberId				用户ID
     */
    public void getCreditCardUsedInfo(final Activity ctx,String memberId,
     final ResultCallback<CreditCardDetailInfo> successCallback,
     final ResultCallback<String> errorCallback){
        // Only the member id is sent. A plain Activity is enough here because a new VolleyHelper
        // is built from it.
        JSONObject params = new JSONObject();
        try {
            params.put("MemberId", memberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new VolleyHelper(ctx).run("/api40/CrmMember/GetCreditCardUsedInfoByMemberId", params, new JsonCallback() {

            @Override
            public void errorMeg(String errorMsg) {

                // Transport errors report a fixed message instead of the helper's error string.
                errorCallback.callback("未查询到余额");
            }

            @Override
            public void callback(JSONObject result) {
                // There is no ReturnCode check. The entire response, envelope included, is mapped
                // by Gson onto CreditCardDetailInfo, so that class's fields decide which parts are
                // read.
                CreditCardDetailInfo creditCardInfo= new Gson().fromJson(result.toString(),CreditCardDetailInfo.class);
                successCallback.callback(creditCardInfo);
            }
        });
    }

    /**
     * 获取用户信用卡信息
     * @param ctx
     * @param memberId				用户ID
     */
    public void getMemberCreditCardInfo(final Activity ctx,String memberId,
                               final ResultCallback<CreditCardInfo> successCallback,
                               final ResultCallback<String> errorCallback){
        // Same request shape as getCreditCardUsedInfo, sent to a different route.
        JSONObject params = new JSONObject();
        try {
            params.put("MemberId", memberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new VolleyHelper(ctx).run("/api40/CrmMember/GetMemberCreditCardInfo", params, new JsonCallback() {
            @Override
            public void errorMeg(String errorMsg) {
                errorCallback.callback("未查询到余额");

            }
            @Override
            public void callback(JSONObject result) {
                // As above, the full response is mapped by Gson, here onto CreditCardInfo, without
                // checking ReturnCode.
                CreditCardInfo creditCardInfo= new Gson().fromJson(result.toString(),CreditCardInfo.class);
                successCallback.callback(creditCardInfo);
            }
        });
    }

    /**
     * Sends a card number together with a discount id and order details, and returns SuccessFlag
     * and ErrorInfo in a PaymentDiscountCheckResultVo. The argument named PreferentialID is sent
     * as CardNumber, while DiscountId comes from paymentParamVo.getPreferentialID(). The request
     * is issued inside the try block, so a JSONException while building the body means nothing is
     * sent and no callback fires.
     */
    public void getCardNumberPreferentialInfo(BaseActivity baseActivity, String PreferentialID, PaymentParamVo paymentParamVo, final ResultCallback<PaymentDiscountCheckResultVo> successCallback, final ResultCallback<String> errorCallback){
        JSONObject paramJson=new JSONObject();
        try {
            // The single PreferentialTermWayID is wrapped in a one-element JSONArray.
            JSONArray jsonArray=new JSONArray();
            jsonArray.put(paymentParamVo.getPreferentialTermWayID());

            paramJson.put("DiscountId",paymentParamVo.getPreferentialID());
            paramJson.put("", jsonArray);
            paramJson.put("CardNumber",PreferentialID);
            // CardType carries the bank id and OrderMoney the prepay amount, so both come from
            // paymentParamVo rather than from a separate argument.
            paramJson.put("CardType",paymentParamVo.getBankID());
            paramJson.put("OrderMoney",paymentParamVo.getPrePayMoney());
            paramJson.put("adultAmount",paymentParamVo.getAdultAmount());
            paramJson.put("childAmount", paymentParamVo.getChildAmount());
            paramJson.put("SubOrderId", paymentParamVo.getSubOrderId());

            String url = "/api40/Payment/GetCardNumberPreferentialInfo";

            VolleyHelper vh = new VolleyHelper(baseActivity);
            vh.run(url, paramJson, new JsonCallback() {


                @Override
                public void callback(JSONObject jsonObject) throws JSONException {
                    PaymentDiscountCheckResultVo discountCheckResultVo;
                    // getInt throws when ReturnCode is missing; the callback declares that
                    // exception instead of catching it.
                    if(jsonObject.getInt("ReturnCode")==0){

                        JSONObject jsonDataObj=jsonObject.getJSONObject("Data");
                        if (jsonDataObj!=null){
                            //校验成功
                            discountCheckResultVo=new PaymentDiscountCheckResultVo();
                            // SuccessFlag and ErrorInfo are read with opt getters, so they default
                            // to 0 and an empty string when missing.
                            discountCheckResultVo.setSuccessFlag(jsonDataObj.optInt("SuccessFlag"));
                            discountCheckResultVo.setErrorInfo(jsonDataObj.optString("ErrorInfo"));
                            successCallback.callback(discountCheckResultVo);

                        }else {

                            errorCallback.callback("");
                        }

                    } else {

                        // A non-zero code reports an empty string and drops the server Message.
                        errorCallback.callback("");
                    }
                }

                @Override
                public void errorMeg(String error) {
                    // Transport errors deliver null to successCallback before the error text, so
                    // both callbacks fire.
                    successCallback.callback(null);
                    errorCallback.callback(error);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the payment setup for a pay id and main order id, sending the stored member id and the
     * configured bank codes, and delivers a PaymentInitInfoVo on success. Every failure path first
     * calls successCallback with null and then errorCallback with a message or an empty string. A
     * JSONException while building the body is printed and the request is still sent.
     */
    public void getPayDataForApp(BaseActivity baseActivity,PaymentInitParamVo paymentInitParamVo, final ResultCallback<PaymentInitInfoVo> successCallback, final ResultCallback<String> errorCallback){
        JSONObject params = new JSONObject();
        try {
            // The member id is read from PreferenceStore under user_id, with "0" passed as the
            // default.
            PreferenceStore globalStore = new PreferenceStore(baseActivity);

            //"用户ID"如果为空值用0
            String MemberID = globalStore.getString2("user_id", "0");
            params.put("MemberId", MemberID);
            params.put("PayId", paymentInitParamVo.getPayId());
            params.put("MainOrderId", paymentInitParamVo.getMainOrderId());

            // Every entry of Settings.UNION_PAY_BANK_CODE is copied, in order, into the BankCode
            // array.
            JSONArray bankCodes=new JSONArray();
            for (int i=0;i<Settings.UNION_PAY_BANK_CODE.length;i++){
                bankCodes.put(Settings.UNION_PAY_BANK_CODE[i]);
            }
            params.put("BankCode",bankCodes);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

            String url = "/api40/Payment/GetPayDataForApp";

            VolleyHelper vh = new VolleyHelper(baseActivity);
            vh.run(url, params, new JsonCallback() {
                @Override
                public void callback(JSONObject jsonObject) {

                    PaymentInitInfoVo phRequestResultV;

                    try {
                        // A null response object is reported as null plus an empty error string.
                        if(jsonObject==null){

                            successCallback.callback(null);
                            errorCallback.callback("");
                            return;
                        }

                        if(jsonObject.optInt("ReturnCode")==0){

                            JSONObject jsonDataObj=jsonObject.optJSONObject("Data");
                            if (jsonDataObj!=null){

                                // The result takes its pay id and main order id from the request
                                // parameters, not from the response, and the rest from Data.
                                phRequestResultV=new PaymentInitInfoVo(paymentInitParamVo.getPayId(),paymentInitParamVo.getMainOrderId(),jsonDataObj);
                                successCallback.callback(phRequestResultV);
                            }else {

                                // Code 0 with a missing or non-object Data is reported as a
                                // failure with a fixed message.
                                successCallback.callback(null);
                                errorCallback.callback("支付数据为空");
                            }
                        }else {
                            // A non-zero code passes the server Message, or an empty string if
                            // there is none.
                            String errorText=jsonObject.optString("Message");
                            if(errorText==null||errorText.isEmpty()){
                                errorText="";
                            }
                            successCallback.callback(null);
                            errorCallback.callback(errorText);
                        }
                    } catch (Exception e) {
                        // The catch is on Exception, so runtime errors from the PaymentInitInfoVo
                        // constructor are reported too, with the exception's message or an empty
                        // string when it has none.
                        e.printStackTrace();
                        successCallback.callback(null);
                        errorCallback.callback(e.getMessage()!=null?e.getMessage():"");
                    }
                }

                @Override
                public void errorMeg(String requestCode) {
                    successCallback.callback(null);
                    errorCallback.callback(requestCode);
                }
            });
        }

    //信用支付，获取验证码
    public void sendCodeForCreditPay(BaseActivity baseActivity, String memberId, int payId, String phone, int allPrice, final ResultCallback<String> successCallback, final ResultCallback<String> errorCallback){

        // allPrice is sent as money exactly as passed. No point, voucher or discount arithmetic
        // happens here, whereas useCodeForCreditPay computes money itself.
        JSONObject jsonParam=new JSONObject();
        try {
            jsonParam.put("MemberId",memberId);//用户id
            jsonParam.put("payId",payId);
            jsonParam.put("phone",phone);
            jsonParam.put("money",allPrice);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "/api40/Payment/SendCodeForCreditPay";
        VolleyHelper vh = new VolleyHelper(baseActivity);
        vh.run(url, jsonParam, new JsonCallback() {
            @Override
            public void errorMeg(String requestCode) {
                // Transport errors give an empty string, not the helper's message.
                errorCallback.callback("");
            }

            @Override
            public void callback(JSONObject jsonObjectResult) {

                String jsonStr=jsonObjectResult.toString();
                JSONObject json=null;

                try {
                    json=new JSONObject(jsonStr);
                    // A non-zero ReturnCode goes to successCallback as an empty string, not to
                    // errorCallback. An empty string on successCallback can therefore mean a
                    // rejected request or a success without a Message.
                    if(json.optInt("ReturnCode")==0){

                        successCallback.callback(json.optString("Message"));
                    }else {
                        successCallback.callback("");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

            }
        });
    }

    /**
     * 分享砍价成功回调API
     * @param baseActivity
     * @param payId
     */
    public void shareBargainCallBack(BaseActivity baseActivity,int payId,final ResultCallback<Boolean> successCallback,final ResultCallback<String> errorCallback){
        // The payId argument is sent under mainOrderID, and memberID is read from PreferenceStore
        // with "0" as the default.
        JSONObject jsonParam=new JSONObject();
        try {
            String MemberID = new PreferenceStore(baseActivity).getString2("user_id", "0");

            jsonParam.put("mainOrderID",payId);
            jsonParam.put("memberID",MemberID);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "/api40/Payment/ShareBargainCallBackForApp";
        VolleyHelper vh = new VolleyHelper(baseActivity);
        vh.run(url, jsonParam, new JsonCallback() {
            @Override
            public void errorMeg(String requestCode) {
                errorCallback.callback(requestCode);
            }

            @Override
            public void callback(JSONObject jsonObjectResult) {

                String jsonStr=jsonObjectResult.toString();
                JSONObject json=null;

                try {
                    json=new JSONObject(jsonStr);
                    // Code 0 returns the Data boolean, false when absent; other codes give false,
                    // then an empty error string.
                    if(json.optInt("ReturnCode")==0){

                        boolean isSendSuccess=false;
                        if(!json.isNull("Data")){
                            isSendSuccess=json.optBoolean("Data");
                        }

                        successCallback.callback(isSendSuccess);
                    }else {
                        successCallback.callback(false);
                        errorCallback.callback("");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

            }
        });
    }


    //查询开通信息
    public void getSpdbAccountInfo(BaseActivity baseActivity,PaymentSPDBParamInfoVo paymentSPDBParamInfoVo,final ResultCallback<PaymentSPDBResultOpenVo> successCallback,final ResultCallback<String> errorCallback){

        JSONObject jsonParam=new JSONObject();
        try {
            // Only the card number and member id are sent.
            jsonParam.put("accountNo",paymentSPDBParamInfoVo.getAccountNo()); //卡号
            jsonParam.put("memberId",paymentSPDBParamInfoVo.getMemberId());   //用户id
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "/api40/SPDBPay/IsOpenKjQy";
        VolleyHelper vh = new VolleyHelper(baseActivity);
        vh.run(url, jsonParam, new JsonCallback() {
            @Override
            public void errorMeg(String requestCode) {
                errorCallback.callback(requestCode);
            }

            @Override
            public void callback(JSONObject jsonObjectResult) {

                String jsonStr=jsonObjectResult.toString();
                JSONObject json=null;

                try {
                    json=new JSONObject(jsonStr);
                    int returnCode=json.optInt("ReturnCode");

                    // Every parsed response goes to successCallback as a PaymentSPDBResultOpenVo
                    // built from the full object. There is no ReturnCode branch, and unlike
                    // querySigningInformation no Data boolean is attached.
                    PaymentSPDBResultOpenVo phRequestResultV=new PaymentSPDBResultOpenVo(json);

                    successCallback.callback(phRequestResultV);

                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

            }
        });
    }

    // 开通卡
    public void openAccountKjzf(BaseActivity baseActivity,PaymentSPDBParamInfoVo paymentSPDBParamInfoVo,final ResultCallback<PaymentSPDBResultOpenVo> successCallback,final ResultCallback<String> errorCallback){

        JSONObject jsonParam=new JSONObject();
        try {
            // Sends card number, member id, phone, payment type and the SMS code held in the value
            // object.
            jsonParam.put("accountNo",paymentSPDBParamInfoVo.getAccountNo()); //卡号
            jsonParam.put("memberId",paymentSPDBParamInfoVo.getMemberId());   //用户id
            jsonParam.put("mobileNo",paymentSPDBParamInfoVo.getMobileNo());   //手机号
            jsonParam.put("payType",paymentSPDBParamInfoVo.getPayType());     //支付类型
            jsonParam.put("smsCode",paymentSPDBParamInfoVo.getSmsCode()); //验证码
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "/api40/SPDBPay/OpenAccountKJZF";
        VolleyHelper vh = new VolleyHelper(baseActivity);
        vh.run(url, jsonParam, new JsonCallback() {
            @Override
            public void errorMeg(String requestCode) {
                errorCallback.callback(requestCode);
            }

            @Override
            public void callback(JSONObject jsonObjectResult) {

                String jsonStr=jsonObjectResult.toString();
                JSONObject json=null;

                try {
                    json=new JSONObject(jsonStr);
                    int returnCode=json.optInt("ReturnCode");
                    // Codes 0 and -3 both return a result object with the Data boolean attached,
                    // false when Data is absent. Other codes give null followed by an empty error
                    // string.
                    if(returnCode==0||returnCode==-3){

                        PaymentSPDBResultOpenVo phRequestResultV=new PaymentSPDBResultOpenVo(json);
                        boolean isSendSuccess=false;
                        if(!json.isNull("Data")){

                            isSendSuccess=json.optBoolean("Data");
                        }

                        phRequestResultV.setResultData(isSendSuccess);
                        successCallback.callback(phRequestResultV);
                    }else {
                        successCallback.callback(null);
                        errorCallback.callback("");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

            }
        });
    }

    /**
     *  校验本次交易的卡当日累计交易金额是否达到上限
     *   参数列表:accountNo(卡号),memberId（用户id）,payId（支付id)
     */
    public void checkSpdbCardLimit(BaseActivity baseActivity,PaymentSPDBParamInfoVo paymentSPDBParamInfoVo,final ResultCallback<Boolean> successCallback,final ResultCallback<String> errorCallback){

        JSONObject jsonParam = new JSONObject();
        try {
            // Card number, member id and payment id identify the card and the payment whose daily
            // limit is checked.
            jsonParam.put("accountNo", paymentSPDBParamInfoVo.getAccountNo());//卡号
            jsonParam.put("memberId", paymentSPDBParamInfoVo.getMemberId());//用户id
            jsonParam.put("payId", paymentSPDBParamInfoVo.getPayID());//支付id

        } catch (JSONException je) {
            je.printStackTrace();
        }

        String url = "/api40/SPDBPay/SpdbPayCardLimit";
        VolleyHelper vh  = new VolleyHelper(baseActivity);
        vh.run(url, jsonParam, new JsonCallback() {

            @Override
            public void callback(JSONObject jsonObjectResult) {
                String jsonStr = jsonObjectResult.toString();
                JSONObject json = null;
                try {
                    json = new JSONObject(jsonStr);

                    if (json.optInt("ReturnCode") == 0) {

                        // isLimit is true when the flag is absent or JSON null in Data, and a
                        // non-zero ReturnCode also reports true, before the empty error string.
                        // Example: {ReturnCode:0, Data:{isLimit:false}} gives false, while
                        // {ReturnCode:0, Data:{}} gives true.
                        JSONObject jsonData = json.optJSONObject("Data");
                        boolean isLimit = false;
                        if (jsonData.isNull("isLimit")) {
                            isLimit = true;
                        } else {
                            isLimit = jsonData.getBoolean("isLimit");
                        }

                        successCallback.callback(isLimit);
                    } else {
                        successCallback.callback(true);
                        errorCallback.callback("");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

            }

            @Override
            public void errorMeg(String requestCode) {
               // Transport errors go only to errorCallback; successCallback is not called on this
               // path.
               errorCallback.callback(requestCode);
            }


        });
    }

    //快捷支付
    public void spdbQuickPaySend(BaseActivity baseActivity,PaymentSPDBParamInfoVo paymentSPDBParamInfoVo,final ResultCallback<PaymentSPDBResultPayVo> successCallback,final ResultCallback<String> errorCallback){

        JSONObject jsonParam=new JSONObject();
        try {
            // Combines the point, voucher and amount fields of the quick-pay methods with the
            // lowercase keys used by openAccountKjzf, plus payId.
            if(paymentSPDBParamInfoVo.isCanUsePoint()&&paymentSPDBParamInfoVo.getUseingPointCount()>0){
                jsonParam.put("Point",paymentSPDBParamInfoVo.getUseingPointCount());
            }

            if(paymentSPDBParamInfoVo.isCanUseVoucher()&&!"".equals(paymentSPDBParamInfoVo.getUseingVoucherNo())){
                jsonParam.put("VoucherNo",paymentSPDBParamInfoVo.getUseingVoucherNo());
            }
            // Same clamped rule from getPayMoney(). Example: PayMoney 150, BounsPay 40,
            // DiscountMoney 10 gives 100, with TravelMoney 40.
            int payMoney=paymentSPDBParamInfoVo.getPayMoney().intValue()-paymentSPDBParamInfoVo.getBounsPay();
            if(paymentSPDBParamInfoVo.getDiscountMoney()>0){ //有促销折扣
                payMoney=payMoney-paymentSPDBParamInfoVo.getDiscountMoney();  //"PayMoney"应减去促销折扣
            }
            if(payMoney>=0){
                jsonParam.put("PayMoney",payMoney);
                jsonParam.put("TravelMoney",paymentSPDBParamInfoVo.getBounsPay());
            }else {
                jsonParam.put("PayMoney",0);
                jsonParam.put("TravelMoney",paymentSPDBParamInfoVo.getBounsPay());
            }
            jsonParam.put("PrePayMoney",paymentSPDBParamInfoVo.getPrePayMoney());
            jsonParam.put("OldBargain",paymentSPDBParamInfoVo.getBargainAmount());
            jsonParam.put("accountNo",paymentSPDBParamInfoVo.getAccountNo()); //卡号
            jsonParam.put("memberId",paymentSPDBParamInfoVo.getMemberId());   //用户id
            jsonParam.put("payType",paymentSPDBParamInfoVo.getPayType());     //支付类型
            jsonParam.put("smsCode",paymentSPDBParamInfoVo.getSmsCode());     //验证码
            jsonParam.put("payId",paymentSPDBParamInfoVo.getPayID());     //支付id
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String url = "/api40/SPDBPay/SpdbQuickPaySend";
        VolleyHelper vh = new VolleyHelper(baseActivity);
        vh.run(url, jsonParam, new JsonCallback() {
            @Override
            public void errorMeg(String requestCode) {
                errorCallback.callback(requestCode);
            }

            @Override
            public void callback(JSONObject jsonObjectResult) {

                String jsonStr=jsonObjectResult.toString();
                JSONObject json=null;

                try {
                    json=new JSONObject(jsonStr);
                    int returnCode=json.optInt("ReturnCode");

                    // Codes 0 and -3 return a PaymentSPDBResultPayVo built from the full response,
                    // and setRetCode stores which code arrived so the caller can tell them apart.
                    if(returnCode==0||returnCode==-3){
                        PaymentSPDBResultPayVo phRequestResultV=new PaymentSPDBResultPayVo(json);
                        phRequestResultV.setRetCode(returnCode);

                        successCallback.callback(phRequestResultV);
                    }else {
                        // Other codes give null, then an empty error string; a parse failure fires
                        // neither callback.
                        successCallback.callback(null);
                        errorCallback.callback("");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

            }
        });
    }






    /**
     * Pairs a success flag with a message for getTravelPayTnForApp. It is an inner class, so every
     * instance holds a reference to the PaymentApi that created it; only the flag has a getter,
     * and the message is set but exposed only as a package-private field.
     */
    public class OperationResult {
        String message;
        boolean success;

        public boolean isSuccess() {
            return success;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }
}
