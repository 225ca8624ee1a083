/*
 * Runs the payment screen's network calls. Each request method builds a JSON body on a new
 * background thread, queues a Volley request through the application object, and turns the reply
 * or error into a Message for one Handler, which forwards results to the registered
 * OnPayChangedCallback. Order initialisation is a chain: a parsed initial-pay reply starts a
 * coupon lookup, that reply starts a point-balance lookup, and only then does onTicketOrderInit
 * receive the filled PayOrderVo. A failure at any step ends the chain early with
 * onTicketOrderInit(null). confirmTicketOrder is a separate single request whose result reaches
 * onOrderConfirmed.
 */
package com.cynerix.android.controller.imp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cynerix.android.business.imp.MyCynerixBusinessImp;
import com.cynerix.android.business.imp.PayBusinessImp;
import com.cynerix.android.controller.callback.OnPayChangedCallback;
import com.cynerix.android.model.PayOrderVo;
import com.cynerix.android.model.UnionPayTnVo;
import com.cynerix.android.network.volley.VolleyErrorHelper;
import com.cynerix.android.network.volley.VolleyHttpRequest;
import com.cynerix.android.util.LogTools;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayControllerImp extends BaseControllerImp {

    /**
     * Message codes for the handler. They must stay distinct because handleMessage switches on
     * them. Codes 3 and 4 are the middle steps of the init chain: they never reach the callback
     * directly and start the next request instead.
     */
    public  final static int MSG_ORDER_CONFIRM_RECEIVED = 1;
    public final static int MSG_TICKET_ORDER_INIT_RECEIVED = 2;
    public final static int MSG_TICKET_ORDER_INIT_RECEIVED_TWO=3;
    public final static int MSG_TICKET_ORDER_INIT_RECEIVED_THREE=4;

    /**
     * Parses the initial-pay reply into a PayOrderVo; a null result is treated as failure.
     */
    private PayBusinessImp businessImp;
    private OnPayChangedCallback onPayChangedCallback;
    /**
     * The last list passed to initOrderPay, written on that call's worker thread. The one-argument
     * getMemberVocherByOrderId reads its first element, so it needs an earlier initOrderPay with a
     * non-empty list.
     */
    private List<Integer> idList_temp;
    /**
     * Parses the coupon-list and point-balance replies for the second and third steps of the init
     * chain.
     */
    private MyCynerixBusinessImp cynerixBusinessImp;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this controller.
     * That thread must have a Looper, and every callback and every chained request is started from
     * it.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // For the codes bound to a callback, a null msg.obj always means failure.
            switch (msg.what) {
                case MSG_ORDER_CONFIRM_RECEIVED:
                    if (onPayChangedCallback != null) {
                        onPayChangedCallback.onOrderConfirmed((JSONObject) msg.obj);
                    }
                    break;
                case MSG_TICKET_ORDER_INIT_RECEIVED:
                    if (onPayChangedCallback != null) {
                        onPayChangedCallback.onTicketOrderInit((PayOrderVo) msg.obj);
                    }
                    break;
                //获取id后，查询该订单可用优惠券
                case MSG_TICKET_ORDER_INIT_RECEIVED_TWO:
                    getMemberVocherByOrderId((PayOrderVo) msg.obj, msg.arg1);
                    break;
                // Coupons are already set on the object; the point-balance request that starts
                // here finishes the chain.
                case MSG_TICKET_ORDER_INIT_RECEIVED_THREE:
                    getMEemberPointInfo((PayOrderVo) msg.obj);
                    break;
            }
        }
    };

    /**
     * Each controller creates its own parsers. The callback stays unset until
     * setOnPayChangedCallback is called, and any callback-bound result handled before then is
     * dropped.
     */
    public PayControllerImp(Context context) {
        super(context);
        businessImp = new PayBusinessImp();
        cynerixBusinessImp = new MyCynerixBusinessImp();
    }

    /**
     * Requests a payment token for the payment chosen on vo, on a new thread. Success and failure
     * both end in exactly one MSG_ORDER_CONFIRM_RECEIVED.
     */
    public void confirmTicketOrder(final Header[] headers, final PayOrderVo vo, UnionPayTnVo unionPayTnVo) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    JSONObject paramObject = new JSONObject();
                    try {
                        // Points are sent only when the order allows them and a positive count is
                        // chosen; a count of zero leaves UsePoint out entirely.
                        if (vo.isCanUsePoint() && vo.getUseingPointCount() > 0) {
                            paramObject.put("UsePoint", vo.getUseingPointCount());
                        }
                        // VoucherNo is left out when vouchers are not allowed or the number is the
                        // empty string. A null number passes this check, and org.json's put then
                        // removes the key instead of storing it.
                        if (vo.isCanUseVoucher() && !"".equals(vo.getUseingVoucherNo())) {
                            paramObject.put("VoucherNo", vo.getUseingVoucherNo());
                        }
                        paramObject.put("PayID", vo.getPayId());
                        // PayMoney is sent as a whole number: intValue() drops any fraction, so
                        // 99.9 becomes 99.
                        paramObject.put("PayMoney", vo.getPayCost().intValue());
                        paramObject.put("BankID", vo.getBankId());
                        paramObject.put("BankName",vo.getBankName());
                        LogTools.e(this, "payFor param:" + paramObject.toString());
                    } catch (JSONException e) {
                    }

                    // The listeners only post to the handler, so onOrderConfirmed runs on the
                    // handler's thread whichever thread delivers the reply.
                    VolleyHttpRequest jsonObjectRequest = new VolleyHttpRequest(
                            headers,
                            "https://mservice.travelhub.example/api35/UnionPay/GetUnionPayTn",
                            paramObject,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {

                                    JSONObject unionPayTn = null;
                                    try {
                                        // Only ReturnCode 0 yields the Data object. Any other code
                                        // leaves unionPayTn null, as do a missing or non-int
                                        // ReturnCode (caught as JSONException) and a Data value
                                        // that is not an object.
                                        if (response.getInt("ReturnCode") == 0) {
                                            unionPayTn = response.optJSONObject("Data");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    Message message = new Message();
                                    message.what = MSG_ORDER_CONFIRM_RECEIVED;
                                    message.obj = unionPayTn;
                                    handler.sendMessage(message);
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // The shared helper reacts to the error using the context
                                    // first. Null is then posted so the caller still gets its
                                    // onOrderConfirmed.
                                    VolleyErrorHelper.onErrResponse(error, context);
                                    Message message = new Message();
                                    message.what = MSG_ORDER_CONFIRM_RECEIVED;
                                    message.obj = null;
                                    handler.sendMessage(message);
                                }
                            });

                    cynerixApplication.addToRequestQueue(jsonObjectRequest, context);
                }
            }).start();
    }

    /**
     * Starts the order-initialisation chain on a new thread. A null or empty list goes straight to
     * onTicketOrderInit(null) without any request.
     */
    public void initOrderPay(final List<Integer> idList) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // This is stored before the emptiness check, so a null or empty list also replaces
                // the saved list.
                idList_temp=idList;
                if (idList!=null&&idList.size()>0) {
                    JSONObject paramObject = new JSONObject();
                    // The ids are sent as one array; for example, ids 12 and 15 give
                    // {"OrderIDList":[12,15]}.
                    JSONArray array = new JSONArray(idList);
                    try {
                        paramObject.put("OrderIDList", array);
                        LogTools.e(this, "Init pay param:" + paramObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    VolleyHttpRequest jsonObjectRequest = new VolleyHttpRequest(
                            cynerixApplication.getHeaders(),
                            "https://mservice.travelhub.example/Payment/InitialPay/",
                            paramObject,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {

                                    // A null parse result ends the chain at once with
                                    // onTicketOrderInit(null). Otherwise the coupon step follows
                                    // through the handler.
                                    PayOrderVo vo = businessImp.initOrderPay(response);

                                    if (vo!=null)
                                    {
                                        Message message = new Message();
                                        message.what = MSG_TICKET_ORDER_INIT_RECEIVED_TWO;
                                        message.obj = vo;
                                        // Only the first id drives the coupon lookup: for ids [12,
                                        // 15], coupons are looked up for order 12.
                                        message.arg1 = idList.get(0);
                                        handler.sendMessage(message);
                                    }
                                    else
                                    {
                                        Message message = new Message();
                                        message.what = MSG_TICKET_ORDER_INIT_RECEIVED;
                                        message.obj = vo;
                                        handler.sendMessage(message);
                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    VolleyErrorHelper.onErrResponse(error, context);
                                    Message message = new Message();
                                    message.what = MSG_TICKET_ORDER_INIT_RECEIVED;
                                    message.obj = null;
                                    handler.sendMessage(message);
                                }
                            });

                    cynerixApplication.addToRequestQueue(jsonObjectRequest, context);
                } else {
                    Message message = new Message();
                    message.what = MSG_TICKET_ORDER_INIT_RECEIVED;
                    message.obj = null;
                    handler.sendMessage(message);
                }
            }
        }).start();
    }


    /**
     * Public entry to the coupon step. It takes the order id from the list last given to
     * initOrderPay, so that list must be non-null and non-empty or get(0) throws.
     */
    public void getMemberVocherByOrderId(final PayOrderVo payOrderVo) {
        getMemberVocherByOrderId(payOrderVo, idList_temp.get(0));
    }

    /**
     * Second step: looks up coupons usable on orderId, stores them on payOrderVo, and passes the
     * same object on as MSG_TICKET_ORDER_INIT_RECEIVED_THREE. On error the chain ends with a null
     * result.
     */
    private void getMemberVocherByOrderId(final PayOrderVo payOrderVo, final int orderId) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject paramObject = new JSONObject();
                try {
                    paramObject.put("subOrderID", orderId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LogTools.e(this, "getMemberVocherByOrderId param" + paramObject.toString());
                VolleyHttpRequest jsonObjectRequest = new VolleyHttpRequest(
                        cynerixApplication.getHeaders(),
                        "https://mservice.travelhub.example/Member/GetUserValidCouponListOfOrder",
                        paramObject,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                // This changes the object that travels through the chain, so the
                                // point step and the final callback see the same instance with its
                                // voucher list.
                                payOrderVo.setVoucherList(cynerixBusinessImp.getMemberVocherByOrderId(response));
                                Message message = new Message();
                                message.what = MSG_TICKET_ORDER_INIT_RECEIVED_THREE;
                                message.obj = payOrderVo;
                                handler.sendMessage(message);
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                VolleyErrorHelper.onErrResponse(error, context);
                                Message message = new Message();
                                message.what = MSG_TICKET_ORDER_INIT_RECEIVED;
                                message.obj = null;
                                handler.sendMessage(message);
                            }
                        });
                cynerixApplication.addToRequestQueue(jsonObjectRequest, context);
            }
        }).start();

    }

    /**
     * Third and last step: fetches the member's point balance, copies the available points onto
     * payOrderVo, and delivers the object to onTicketOrderInit. Being public, it can also run
     * alone on an existing order object, and its result still arrives through onTicketOrderInit.
     */
    public void getMEemberPointInfo(final PayOrderVo payOrderVo) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject paramObject = new JSONObject();
                try {
                    paramObject.put("memberID", -1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LogTools.e(this, "getMemberPointInfo param" + paramObject.toString());
                VolleyHttpRequest jsonObjectRequest = new VolleyHttpRequest(
                        cynerixApplication.getHeaders(),
                        "https://mservice.travelhub.example/Member/GetMemberTotalPoint",
                        paramObject,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                // Any point count already on the object is replaced by the
                                // available balance from this reply.
                                payOrderVo.setPointCount(cynerixBusinessImp.getMemberPointInfo(response).getAvailablePoint());
                                Message message = new Message();
                                message.what = MSG_TICKET_ORDER_INIT_RECEIVED;
                                message.obj = payOrderVo;
                                handler.sendMessage(message);
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                VolleyErrorHelper.onErrResponse(error, context);
                                Message message = new Message();
                                message.what = MSG_TICKET_ORDER_INIT_RECEIVED;
                                message.obj = null;
                                handler.sendMessage(message);
                            }
                        });
                // Unlike the other requests here, this one is queued under the string tag "banner"
                // rather than the context.
                cynerixApplication.addToRequestQueue(jsonObjectRequest, "banner");
            }
        }).start();
    }


    public OnPayChangedCallback getOnPayChangedCallback() {
        return onPayChangedCallback;
    }

    /**
     * The handler reads this field when each message is handled, so replacing or clearing it
     * affects replies still in flight. Chain steps 3 and 4 proceed whether or not it is set.
     */
    public void setOnPayChangedCallback(OnPayChangedCallback onPayChangedCallback) {
        this.onPayChangedCallback = onPayChangedCallback;
    }
}
