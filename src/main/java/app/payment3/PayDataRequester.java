/*
 * Sends the payment HTTP calls and returns every result through one Handler. Each request builds a
 * JSONObject body, queues a VolleyHttpRequest with app's headers, and posts a Message on success
 * or error. The message's what code picks the callback: 1 all-bank pay, 2 bargain share, 3
 * vouchers, 4 union pay TN, 5 points, 6 single-order pay data, 7 WeChat pay data. Some methods
 * queue from a new Thread, others from the caller's thread. The Handler moves delivery to the
 * thread that built the requester. PayDataRunnable and its listeners reach the Handler through
 * getHandler.
 */
package app.payment3;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cynerix.android.model.CommonPayOrderVo;
import com.cynerix.android.model.MemberPointVo;
import com.cynerix.android.model.PayOrderVo;
import com.cynerix.android.model.VoucherVo;
import com.cynerix.android.network.volley.VolleyErrorHelper;
import com.cynerix.android.network.volley.VolleyHttpRequest;
import com.cynerix.android.util.DateUtils2;
import com.cynerix.lib_base.utils.LogUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.helper.BaseContextHelper;

public class PayDataRequester extends BaseContextHelper {

    public PayDataRequester(Context context) {
        super(context);
    }

    /**
     * Receives codes 1, 4, 6 and 7; it is read when the message is handled, not when the request
     * starts.
     */
    private PayResultListener payCallback;
    /**
     * Receives code 3 only.
     */
    private VoucherListCallback voucherCallback;
    /**
     * Receives code 2 only.
     */
    private BargainCallback bargainCallback;

    /**
     * Holds the ids last passed to initAllBankPay, including a null or empty list.
     */
    private List orderIdList;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the requester, and
     * throws if that thread has none. So every callback below runs on that thread, even when a
     * request was queued from a worker thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each case casts msg.obj to the type the matching request posts, so a code must
            // always be sent with that payload type.
            switch (msg.what){
                case 1: //allbank pay
                {
                    if (payCallback != null){
                        // Receives null when the id list is empty, when parsing fails or on a
                        // network error.
                        payCallback.onAllBankPayInitialized((PayOrderVo) msg.obj);
                    }
                    break;
                }
                case 2: //bargain
                {
                    if (bargainCallback != null){
                        // Receives null when either id was zero, false on a non-zero ReturnCode,
                        // and otherwise the Data flag.
                        bargainCallback.onShareResult((Boolean) msg.obj);
                    }
                    break;
                }
                case 3: //coupon
                {
                    if (voucherCallback != null){
                        // A null list only comes from the error listeners and is not forwarded. A
                        // failed parse still arrives as an empty list.
                        if (msg.obj != null){
                            voucherCallback.onVouchersLoaded((List) msg.obj);
                        }
                    }
                    break;
                }
                case 4: //union paytn
                {
                    if (payCallback != null){
                        // Data is null when ReturnCode is non-zero or the request failed.
                        payCallback.onUnionPayTnLoaded((JSONObject) msg.obj);
                    }
                    break;
                }
                case 5: //point
                {
                    // No listener exists for code 5, so the point count posted by
                    // requestMemberPoint ends here.
                    break;
                }
                case 6: //commonpayorder.
                {
                    if (payCallback != null){
                        // Null when an id was zero, ReturnCode was non-zero or missing, or the
                        // request failed.
                        payCallback.onSingleOrderPayInitialized((CommonPayOrderVo) msg.obj);
                    }
                    break;
                }
                case 7: //wechat paydata
                {
                    // Carries the WeChat Data object, or null, from either WeChat request.
                    payCallback.onPayDataLoaded((JSONObject) msg.obj);
                    break;
                }
            }
        };
    };

    // Lets the pay-data runnable and its listeners post results to the handler
    static Handler getHandler(PayDataRequester requester) {
        return requester.handler;
    }

    /**
     * Replaces any earlier listener; a message already posted goes to whichever listener is set
     * when it is handled.
     */
    public void setPayCallback(PayResultListener payCallback) {
        this.payCallback = payCallback;
    }

    public void setBargainCallback(BargainCallback bargainCallback) {
        this.bargainCallback = bargainCallback;
    }

    public void setVoucherCallback(VoucherListCallback voucherCallback) {
        this.voucherCallback = voucherCallback;
    }

    /**
     * Reports a bargain share on a worker thread. The thread only builds and queues the request;
     * the answer arrives later through the listeners as code 2.
     */
    public void shareBargainCallBack( final int mainOrderId, final int memberId){
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // A zero id skips the network and posts null, so the caller still hears back.
                if (mainOrderId != 0 && memberId != 0) {
                    JSONObject param = new JSONObject();
                    try {
                        param.put("mainOrderID", mainOrderId);
                        param.put("memberID", memberId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    VolleyHttpRequest request = new VolleyHttpRequest(app.getHeaders(), "/api35/Order/ShareBargainCallBack", param,
                            new Response.Listener() {
                                @Override
                                public void onResponse(Object obj) {
                                    JSONObject response = (JSONObject) obj;
                                    try {
                                        if (response.getInt("ReturnCode") == 0) {
                                            // optBoolean yields false when Data is missing or not
                                            // a boolean.
                                            boolean isSuccess = response.optBoolean("Data");
                                            Message msg = new Message();
                                            msg.what = 2;
                                            msg.obj = isSuccess;
                                            handler.sendMessage(msg);
                                        } else {
                                            Message msg = new Message();
                                            msg.what = 2;
                                            msg.obj = false;
                                            handler.sendMessage(msg);
                                        }
                                    } catch (JSONException e) {
                                        // A missing or non-numeric ReturnCode lands here and posts
                                        // no message, so bargainCallback is not called.
                                        e.printStackTrace();
                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    // Only the error is reported; no code 2 message is posted on a
                                    // network failure.
                                    VolleyErrorHelper.onErrResponse(volleyError, context);
                                }
                            });
                    app.addToRequestQueue(request, context);
                } else {
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = null;
                    handler.sendMessage(msg);
                }
            }
        });
        thread.start();
    }

    /**
     * Starts all-bank payment for several orders. The outcome is posted as code 1 with a
     * PayOrderVo or null.
     */
    public void initAllBankPay(final List orderIds){
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Assigned before the empty check, so a null or empty list also replaces the
                // stored ids.
                orderIdList = orderIds;
                if (orderIds != null && orderIds.size() > 0){
                    JSONObject param = new JSONObject();
                    // Each id becomes one element of OrderIDList, in list order.
                    JSONArray orderArrays = new JSONArray(orderIds);
                    try {
                        param.put("OrderIDList", orderArrays);
                        param.put("UseVoucherFlag", 1);
                        LogUtil.j(this, "Init pay param:" + param.toString());
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    VolleyHttpRequest request = new VolleyHttpRequest(app.getHeaders(), "/api35/Payment/InitialAllBankPay", param,
                            new Response.Listener() {
                                @Override
                                public void onResponse(Object obj) {
                                    JSONObject response = (JSONObject) obj;
                                    // Runs parsePayOrder, so a rejected or malformed response
                                    // reaches the callback as null.
                                    PayOrderVo payOrderVo = parsePayOrder(response);
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = payOrderVo;
                                    handler.sendMessage(msg);
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError volleyError) {
                                    VolleyErrorHelper.onErrResponse(volleyError, context);
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = null;
                                    handler.sendMessage(msg);
                                }
                            });
                    app.addToRequestQueue(request, context);
                }else{
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = null;
                    handler.sendMessage(msg);
                }
            }
        });
        thread.start();
    }

    /**
     * Returns a PayOrderVo built from Data only when ReturnCode is 0. A non-zero code gives null,
     * and so does a missing or non-numeric ReturnCode, because getInt throws and the catch falls
     * through. If Data is absent, optJSONObject hands null to the constructor.
     */
    public PayOrderVo parsePayOrder(JSONObject result){
        try{
            LogUtil.j(this, "Init pay result:" + result.toString());
            if (result.getInt("ReturnCode") == 0){
                JSONObject data = result.optJSONObject("Data");
                PayOrderVo payOrderVo = new PayOrderVo(data);
                payOrderVo.isVoVaild();
                return payOrderVo;
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Works like parsePayOrder but stores payId and mainOrderId in the result.
     * PayDataSuccessListener uses it for the code 6 path.
     */
    public CommonPayOrderVo parseCommonPayOrder(int payId, int mainOrderId, JSONObject result){
        try{
            LogUtil.j(this, "Init pay result:" + result.toString());
            if (result.getInt("ReturnCode") == 0){
                JSONObject data = result.optJSONObject("Data");
                CommonPayOrderVo payOrderVo = new CommonPayOrderVo(payId, mainOrderId, data);
                payOrderVo.isVoVaild();
                return payOrderVo;
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs PayDataRunnable on a new thread; its listeners post code 6 back to the handler.
     */
    public void initPayData(int payId, int mainOrderId){
        Thread thread = new Thread(new PayDataRunnable(this, payId, mainOrderId));
        thread.start();
    }

    /**
     * Runs on the caller's thread, with no worker thread. It asks for coupons that apply to the
     * unpaid cost of a multi-order payment and posts the list as code 3.
     */
    public void requestOrderCouponsForPayOrder(PayOrderVo payOrderVo){
        JSONObject param = new JSONObject();
        try {
            param.put("PayId", payOrderVo.getPayId());
            // Sends -1 as MemberId, the same value every member request here uses.
            param.put("MemberId", -1);
            param.put("UnFinishedCost", payOrderVo.getPayCost());
        }catch (JSONException e){
            e.printStackTrace();
        }
        LogUtil.j(this, "getMemberVocherByOrderId param" + param.toString());
        VolleyHttpRequest request = new VolleyHttpRequest(app.getHeaders(), "/api35/Coupon/GetOrderCouponListOfUser", param,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object obj) {
                        JSONObject response = (JSONObject) obj;
                        List vouchers = parseVoucherList(response);
                        Message msg = new Message();
                        msg.what = 3;
                        msg.obj = vouchers;
                        handler.sendMessage(msg);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        VolleyErrorHelper.onErrResponse(volleyError, context);
                        Message msg = new Message();
                        msg.what = 3;
                        msg.obj = null;
                        handler.sendMessage(msg);
                    }
                });
        app.addToRequestQueue(request, context);
    }

    /**
     * Same request and code 3 result as requestOrderCouponsForPayOrder, but for a single-order
     * CommonPayOrderVo.
     */
    public void requestOrderCoupons(CommonPayOrderVo payOrderVo){
        JSONObject param = new JSONObject();
        try {
            param.put("PayId", payOrderVo.getPayId());
            param.put("MemberId", -1);
            param.put("UnFinishedCost", payOrderVo.getPayCost());
        }catch (JSONException e){
            e.printStackTrace();
        }
        LogUtil.j(this, "getMemberVocherByOrderId param" + param.toString());
        VolleyHttpRequest request = new VolleyHttpRequest(app.getHeaders(), "/api35/Coupon/GetOrderCouponListOfUser", param,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object obj) {
                        JSONObject response = (JSONObject) obj;
                        List vouchers = parseVoucherList(response);
                        Message msg = new Message();
                        msg.what = 3;
                        msg.obj = vouchers;
                        handler.sendMessage(msg);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        VolleyErrorHelper.onErrResponse(volleyError, context);
                        Message msg = new Message();
                        msg.what = 3;
                        msg.obj = null;
                        handler.sendMessage(msg);
                    }
                });
        app.addToRequestQueue(request, context);
    }

    /**
     * Returns a list and never null. It is empty when ReturnCode is non-zero, List1 is absent or a
     * JSONException occurs. For example, a List1 of two entries gives two VoucherVo objects in
     * array order.
     */
    private List parseVoucherList(JSONObject response){
        List vouchers = new ArrayList();
        try {
            LogUtil.j(this, "getMemberVocherByOrderId result" + response.toString());
            if (response.getInt("ReturnCode") == 0){
                JSONObject data = response.optJSONObject("Data");
                // Vouchers are read from the List1 array inside Data; missing fields fall back to
                // optInt's 0 and optString's empty text.
                JSONArray voucherResults = data.optJSONArray("List1");
                if (voucherResults != null){
                    for (int i=0; i<voucherResults.length(); i++){
                        JSONObject jsonObject = voucherResults.optJSONObject(i);
                        VoucherVo voucherVo = new VoucherVo();
                        voucherVo.setCouponMoney(jsonObject.optInt("MinusMoney"));
                        voucherVo.setVoucherNo(jsonObject.optString("UserPassword"));
                        voucherVo.setDescription(jsonObject.optString("Deesc"));
                        // EndDate is converted with DateUtils2.parseIsoDateTime before it is
                        // stored as the valid date.
                        voucherVo.setVaildDate(DateUtils2.parseIsoDateTime(jsonObject.optString("EndDate")));
                        vouchers.add(voucherVo);
                    }
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        return vouchers;
    }

    /**
     * Fetches the member's available points and posts them as an Integer under code 5. A network
     * error posts 0.
     */
    public void requestMemberPoint(){
        JSONObject param = new JSONObject();
        try {
            param.put("memberID", -1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.j(this, "getMemberPointInfo param" + param.toString());
        VolleyHttpRequest request = new VolleyHttpRequest(app.getHeaders(), "/api35/Member/GetMemberTotalPoint", param,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object obj) {
                        JSONObject response = (JSONObject) obj;
                        MemberPointVo memberPointVo = parseMemberPoint(response);
                        // Reads the available count from whatever parseMemberPoint returns.
                        int point = memberPointVo.getAvailablePoint();
                        Message msg = new Message();
                        msg.what = 5;
                        msg.obj = point;
                        handler.sendMessage(msg);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        VolleyErrorHelper.onErrResponse(volleyError, context);
                        Message msg = new Message();
                        msg.what = 5;
                        msg.obj = 0;
                        handler.sendMessage(msg);
                    }
                });
        // Passes the string "banner" where the other requests pass the context.
        app.addToRequestQueue(request, "banner");
    }

    /**
     * Has three outcomes: ReturnCode 0 builds the object from Data, and a non-zero code gives an
     * empty MemberPointVo. A missing or non-numeric ReturnCode throws inside getInt and leaves the
     * result null.
     */
    private MemberPointVo parseMemberPoint(JSONObject result){
        MemberPointVo memberPointVo = null;
        try {
            LogUtil.j(this, "getMemberPointInfo result" + result.toString());
            if (result.getInt("ReturnCode") == 0){
                JSONObject resultData = result.optJSONObject("Data");
                memberPointVo = new MemberPointVo(resultData);
                memberPointVo.isVoVaild();
            }else{
                memberPointVo = new MemberPointVo();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return memberPointVo;
    }

    /**
     * Requests WeChat pay data on a worker thread for a multi-order payment and posts Data or null
     * as code 7.
     */
    public void requestWeiXinPay(final PayOrderVo payOrderVo, final BigDecimal totalCost, final String deviceInfo, final String ipAddress){
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject param = new JSONObject();
                try {
                    // UsePoint is sent only when points are allowed and at least one is in use;
                    // otherwise the key is left out.
                    if (payOrderVo.isCanUsePoint() && payOrderVo.getUseingPointCount() > 0){
                        param.put("UsePoint", payOrderVo.getUseingPointCount());
                    }
                    // VoucherNo is left out when vouchers are not allowed or the chosen number is
                    // empty text.
                    if (payOrderVo.isCanUseVoucher() && !"".equals(payOrderVo.getUseingVoucherNo())){
                        param.put("VoucherNo", payOrderVo.getUseingVoucherNo());
                    }
                    param.put("PayId",payOrderVo.getPayId());
                    // intValue drops the fraction, so a pay cost of 12.75 is sent as 12.
                    param.put("Amount",payOrderVo.getPayCost().intValue());
                    param.put("deviceInfo", deviceInfo);
                    param.put("spbillCreateIP", ipAddress);
                    LogUtil.j(this, "payFor param:" + param.toString());
                }catch (JSONException e){}
                VolleyHttpRequest request = new VolleyHttpRequest(app.getHeaders(), "/api35/WeiXinPay/APPWeiXinPay", param,
                        new Response.Listener() {
                            @Override
                            public void onResponse(Object obj) {
                                JSONObject response = (JSONObject) obj;
                                JSONObject result = null;
                                try {
                                    // Only ReturnCode 0 passes Data on; any other code posts null.
                                    if (response.getInt("ReturnCode") == 0){
                                        result = response.optJSONObject("Data");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                Message msg = new Message();
                                msg.what = 7;
                                msg.obj = result;
                                handler.sendMessage(msg);
                            }
                        },
                        new Response.ErrorListener(){
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                VolleyErrorHelper.onErrResponse(volleyError, context);
                                Message msg = new Message();
                                msg.what = 7;
                                msg.obj = null;
                                handler.sendMessage(msg);
                            }
                        });
                app.addToRequestQueue(request, context);
            }
        });
        thread.start();
    }

    /**
     * Sends the same WeChat request as requestWeiXinPay for a CommonPayOrderVo. It builds and
     * queues on the caller's thread, and its result is also code 7.
     */
    public void requestWeiXinPayForOrder(final CommonPayOrderVo commonPayOrderVo, final BigDecimal totalCost, final String deviceInfo, final String ipAddress){
        JSONObject param = new JSONObject();
        try {
            if (commonPayOrderVo.isCanUsePoint() && commonPayOrderVo.getUseingPointCount() > 0){
                param.put("UsePoint", commonPayOrderVo.getUseingPointCount());
            }
            if (commonPayOrderVo.isCanUseVoucher() && !"".equals(commonPayOrderVo.getUseingVoucherNo())){
                param.put("VoucherNo", commonPayOrderVo.getUseingVoucherNo());
            }
            param.put("PayId",commonPayOrderVo.getPayId());
            param.put("Amount",commonPayOrderVo.getPayCost().intValue());
            param.put("deviceInfo", deviceInfo);
            param.put("spbillCreateIP", ipAddress);
            LogUtil.j(this, "payFor param:" + param.toString());
        }catch (JSONException e){}
        VolleyHttpRequest request = new VolleyHttpRequest(app.getHeaders(), "/api35/WeiXinPay/APPWeiXinPay", param,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object obj) {
                        JSONObject response = (JSONObject) obj;
                        JSONObject result = null;
                        try {
                            if (response.getInt("ReturnCode") == 0){
                                result = response.optJSONObject("Data");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Message msg = new Message();
                        msg.what = 7;
                        msg.obj = result;
                        handler.sendMessage(msg);
                    }
                },
                new Response.ErrorListener(){
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        VolleyErrorHelper.onErrResponse(volleyError, context);
                        Message msg = new Message();
                        msg.what = 7;
                        msg.obj = null;
                        handler.sendMessage(msg);
                    }
                });
        app.addToRequestQueue(request, context);
    }

    /**
     * Requests a union pay transaction number on a worker thread and posts the Data object, or
     * null, as code 4.
     */
    public void requestUnionPayTnWithHeaders(final Header[] headers, final PayOrderVo payOrderVo, final BigDecimal totalCost) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject param = new JSONObject();
                try {
                    if (payOrderVo.isCanUsePoint() && payOrderVo.getUseingPointCount() > 0){
                        param.put("UsePoint", payOrderVo.getUseingPointCount());
                    }
                    if (payOrderVo.isCanUseVoucher() && !"".equals(payOrderVo.getUseingVoucherNo())){
                        param.put("VoucherNo", payOrderVo.getUseingVoucherNo());
                    }
                    // This endpoint spells the keys PayID and PayMoney, unlike the PayId and
                    // Amount keys of the WeChat request.
                    param.put("PayID",payOrderVo.getPayId());
                    // Truncated the same way as the WeChat amount: 99.90 becomes 99.
                    param.put("PayMoney",payOrderVo.getPayCost().intValue());
                    param.put("BankID",payOrderVo.getBankId());
                    param.put("BankName",payOrderVo.getBankName());
                    param.put("OldBargain", payOrderVo.getBargainAmount());
                    // totalCost is put as the BigDecimal object itself, so its scale and fraction
                    // are kept, unlike PayMoney.
                    param.put("PrePayMoney", totalCost);
                    LogUtil.j(this, "payFor param:" + param.toString());
                }catch (JSONException e){}
                VolleyHttpRequest request = new VolleyHttpRequest(app.getHeaders(), "/api35/UnionPay/GetUnionPayTn", param,
                        new Response.Listener() {
                            @Override
                            public void onResponse(Object obj) {
                                JSONObject response = (JSONObject) obj;
                                JSONObject result = null;
                                try {
                                    if (response.getInt("ReturnCode") == 0){
                                        result = response.optJSONObject("Data");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                Message msg = new Message();
                                msg.what = 4;
                                msg.obj = result;
                                handler.sendMessage(msg);
                            }
                        },
                        new Response.ErrorListener(){
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                VolleyErrorHelper.onErrResponse(volleyError, context);
                                Message msg = new Message();
                                msg.what = 4;
                                msg.obj = null;
                                handler.sendMessage(msg);
                            }
                        });
                app.addToRequestQueue(request, context);
            }
        });
        thread.start();
    }

    /**
     * Requests a union pay transaction number for a CommonPayOrderVo on a worker thread, with the
     * same code 4 result.
     */
    public void requestUnionPayTn(final CommonPayOrderVo payOrderVo, final BigDecimal totalCost) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject param = new JSONObject();
                try {
                    if (payOrderVo.isCanUsePoint() && payOrderVo.getUseingPointCount() > 0){
                        param.put("UsePoint", payOrderVo.getUseingPointCount());
                    }
                    if (payOrderVo.isCanUseVoucher() && !"".equals(payOrderVo.getUseingVoucherNo())){
                        param.put("VoucherNo", payOrderVo.getUseingVoucherNo());
                    }
                    param.put("PayID",payOrderVo.getPayId());
                    param.put("PayMoney",payOrderVo.getPayCost().intValue());
                    param.put("BankID",payOrderVo.getBankId());
                    param.put("BankName",payOrderVo.getBankId());
                    param.put("OldBargain", payOrderVo.getBargainAmount());
                    param.put("PrePayMoney", totalCost);
                    LogUtil.j(this, "payFor param:" + param.toString());
                }catch (JSONException e){}
                VolleyHttpRequest request = new VolleyHttpRequest(app.getHeaders(), "/api35/UnionPay/GetUnionPayTn", param,
                        new Response.Listener() {
                            @Override
                            public void onResponse(Object obj) {
                                JSONObject response = (JSONObject) obj;
                                JSONObject result = null;
                                try {
                                    if (response.getInt("ReturnCode") == 0){
                                        result = response.optJSONObject("Data");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                Message msg = new Message();
                                msg.what = 4;
                                msg.obj = result;
                                handler.sendMessage(msg);
                            }
                        },
                        new Response.ErrorListener(){
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                VolleyErrorHelper.onErrResponse(volleyError, context);
                                Message msg = new Message();
                                msg.what = 4;
                                msg.obj = null;
                                handler.sendMessage(msg);
                            }
                        });
                app.addToRequestQueue(request, context);
            }
        });
        thread.start();
    }

}
