/*
 * Wraps the server's wallet endpoints. Each public method builds a JSON body, sends it to one path
 * through VolleyHelper, and turns the reply into a model object or an error string. Every method
 * reports through two callbacks, one for the parsed result and one for an error message, and each
 * reply branch invokes exactly one of them. The member id comes either from the "user_id" shared
 * preference, which defaults to "0", or from the caller. The last three methods stop before any
 * request when given "0". The constructor's context must be a BaseActivity.
 */
package com.cynerix.android.controller.imp.wallet;

import android.content.Context;
import android.text.TextUtils;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.android.model.wallet.WalletBalanceOfPaymentListVo;
import com.cynerix.android.model.wallet.WalletBankVo;
import com.cynerix.android.model.wallet.WalletCustIndfoVo;
import com.cynerix.android.model.wallet.WalletOrderAllMoneyVo;
import com.cynerix.android.model.wallet.WalletOrderDetailVo;
import com.cynerix.android.model.wallet.WalletOrderListVo;
import com.cynerix.android.network.volley.VolleyHelper;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.aoyouframework.core.SharePreferenceHelper;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletControllerImp {
    /**
     * Sends every request of this class and calls back with either the reply JSON or an error
     * message.
     */
    private VolleyHelper volleyHelper;
    private BaseActivity activity;
    /**
     * Source of the stored "user_id" for the methods that do not take a member id as a parameter.
     */
    private SharePreferenceHelper sharePreferenceHelper;

    public WalletControllerImp(Context context) {
        this.volleyHelper = new VolleyHelper(context);
        // The cast throws ClassCastException if the context is not a BaseActivity, so this
        // controller can only be built from such an activity.
        this.activity = (BaseActivity) context;
        this.sharePreferenceHelper = new SharePreferenceHelper(context);
    }

    public void getWalletBankList(final Context context, final IControllerCallback<WalletBankVo> controllerCallback, final IControllerCallback<String> controllerErrorCallback) {

        // Fetches the member's bound bank cards. The id falls back to "0" when none is saved, and
        // this method sends even that value. Code 0 with Data gives a WalletBankVo, code 0 without
        // Data gives a success callback with null, code -1 gives the server's Message, and any
        // other code gives "".
        String userId = sharePreferenceHelper.getSharedPreference("user_id", "0");
        JSONObject parameters = new JSONObject();

        try {
            parameters.put("MemberID", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyHelper.run("/api40/AoyouWallet/findBindBankCards", parameters, new IVolleyCallback() {
            @Override
            public void callback(JSONObject data) {
                // optInt returns 0 when ReturnCode is missing or not a number, so such a reply
                // takes the success branch.
                if (data.optInt("ReturnCode")==0){
                    JSONObject jsonObject = data.optJSONObject("Data");
                    if (jsonObject!=null){
                        WalletBankVo walletBankVo = new WalletBankVo(jsonObject);
                        controllerCallback.callback(walletBankVo);
                    }else {
                        controllerCallback.callback(null);
                    }
                }else if (data.optInt("ReturnCode")==-1){
                    controllerErrorCallback.callback(data.optString("Message"));
                }else {
                    controllerErrorCallback.callback("");
                }


            }

            @Override
            public void errorMeg(String msg) {
                // Transport failures are reported with the network_title string from the context
                // passed in, not the helper's message.
                controllerErrorCallback.callback(context.getResources().getString(R.string.network_title));
            }
        });
    }

    /**
     * 获取钱包账单
     */
    public void getWalletBillList(String startData, int currentPage, int pageSize, Context context, final IControllerCallback<WalletOrderListVo> controllerCallback, final IControllerCallback<String> controllerErrorCallback) {

        // Requests one page of bill entries from startData onward. PageSize and CurrentPage are
        // sent as given, without range checks.
        String MemberId = sharePreferenceHelper.getSharedPreference("user_id", "0");
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("StartDate", startData);
            parameters.put("MemberId", MemberId);
            parameters.put("PageSize", pageSize);
            parameters.put("CurrentPage", currentPage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyHelper.run("/api40/AoyouWallet/orderQueryDetail", parameters, new IVolleyCallback() {
            @Override
            public void callback(JSONObject data) {
                int code = data.optInt("ReturnCode");
                if (code == 0) {
                    JSONObject dataObjcet = data.optJSONObject("Data");
                    // Unlike getWalletBankList, a code-0 reply with no Data counts as an error
                    // here, and a code of -1 does not surface the server Message; every failure
                    // path yields "".
                    if (dataObjcet != null) {
                        WalletOrderListVo walletOrderVo = new WalletOrderListVo(dataObjcet);
                        controllerCallback.callback(walletOrderVo);
                    } else {
                        controllerErrorCallback.callback("");
                    }
                } else {
                    controllerErrorCallback.callback("");
                }


            }

            @Override
            public void errorMeg(String msg) {
                // The helper's error text is dropped, so callers cannot tell a network failure
                // from a server-side failure.
                controllerErrorCallback.callback("");
            }
        });
    }


    /**
     * 获取钱包 账单某一个条目
     */
    public void getWalletBillListItem(String startData, Context context, final IControllerCallback<WalletOrderDetailVo> controllerCallback, final IControllerCallback<String> controllerErrorCallback) {

        // The startData argument is sent as RequestNo, so here it identifies a single bill entry
        // rather than a date.
        String MemberId = sharePreferenceHelper.getSharedPreference("user_id", "0");
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("RequestNo", startData);
            parameters.put("MemberId", MemberId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyHelper.run("/api40/AoyouWallet/orderDetail", parameters, new IVolleyCallback() {
            @Override
            public void callback(JSONObject data) {
                int code = data.optInt("ReturnCode");
                if (code == 0) {
                    JSONObject dataObjcet = data.optJSONObject("Data");
                    // Same rules as getWalletBillList: only code 0 with a Data object reaches the
                    // success callback.
                    if (dataObjcet != null) {
                        WalletOrderDetailVo walletOrderDetailVo = new WalletOrderDetailVo(dataObjcet);
                        controllerCallback.callback(walletOrderDetailVo);
                    } else {
                        controllerErrorCallback.callback("");
                    }
                } else {
                    controllerErrorCallback.callback("");
                }


            }

            @Override
            public void errorMeg(String msg) {
                controllerErrorCallback.callback("");
            }
        });
    }

    /**
     * 获取钱包 明细 金额总数
     */
    public void getWalletBillMoney(String startData, Context context, final IControllerCallback<
            WalletOrderAllMoneyVo> controllerCallback, final IControllerCallback<String> controllerErrorCallback) {

        // Asks for the totals of the period starting at startData. The reply handling matches the
        // two bill methods above, with "" for every failure.
        String MemberId = sharePreferenceHelper.getSharedPreference("user_id", "0");
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("StartDate", startData);
            parameters.put("MemberId", MemberId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyHelper.run("/api40/AoyouWallet/balDetailExpenditure", parameters, new IVolleyCallback() {
            @Override
            public void callback(JSONObject data) {
                int code = data.optInt("ReturnCode");
                if (code == 0) {
                    JSONObject dataObjcet = data.optJSONObject("Data");
                    if (dataObjcet != null) {
                        WalletOrderAllMoneyVo walletOrderAllMoneyVo = new WalletOrderAllMoneyVo(dataObjcet);
                        controllerCallback.callback(walletOrderAllMoneyVo);
                    } else {
                        controllerErrorCallback.callback("");
                    }
                } else {
                    controllerErrorCallback.callback("");
                }


            }

            @Override
            public void errorMeg(String msg) {
                controllerErrorCallback.callback("");
            }
        });
    }

    /**
     * 获取所有钱包收支明细列表
     */
    public void getWalletInfoList(String MemberId, int DirrectCode, int CurrentPage, int pageSize, int type, final IControllerCallback<WalletBalanceOfPaymentListVo> controllerCallback, final IControllerCallback<String> controllerErrorCallback) {
        // "0" is the preference default meaning no id is saved. The error callback gets "" right
        // away and no request is made. A null MemberId would throw here instead.
        if (MemberId.equals("0")) {
            controllerErrorCallback.callback("");
            return;
        }
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("MemberId", MemberId);
            parameters.put("DirectionCode", DirrectCode);
            parameters.put("CurrentPage", CurrentPage);
            // StartDate is fixed here rather than taken from a parameter, so every call queries
            // from the same date.
            parameters.put("StartDate", "2018-10-11");
            parameters.put("Type", type);
            parameters.put("PageSize", pageSize);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyHelper.run("/api40/AoyouWallet/getBalDetail", parameters, new IVolleyCallback() {
            @Override
            public void callback(JSONObject data) {
                // A code-0 reply without Data still takes the success path and delivers null.
                if (data != null && data.optInt("ReturnCode") == 0) {
                    JSONObject dataObjcet = data.optJSONObject("Data");
                    new ArrayList<>();
                    WalletBalanceOfPaymentListVo walletBalanceOfPaymentListVo = null;
                    if (dataObjcet != null) {
                        walletBalanceOfPaymentListVo = new WalletBalanceOfPaymentListVo(dataObjcet);
                    }
                    controllerCallback.callback(walletBalanceOfPaymentListVo);
                } else if (data.optInt("ReturnCode") == -1) {
                    controllerErrorCallback.callback(data.optString("Message"));
                } else {
                    controllerErrorCallback.callback("");
                }


            }

            @Override
            public void errorMeg(String msg) {
                // Unlike the bill methods, the helper's error message is passed through unchanged.
                controllerErrorCallback.callback(msg);
            }
        });
    }

    public void getWalletUserInfo(String memberId, final IControllerCallback<WalletCustIndfoVo> controllerCallback, final IControllerCallback<String> controllerErrorCallback) {
        // The member id comes from the caller here, not from preferences, and "0" is rejected
        // before any request.
        if (memberId.equals("0")) {
            controllerErrorCallback.callback("");
            return;
        }
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("MemberId", memberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyHelper.run("/api40/AoyouWallet/findCustInfo", parameters, new IVolleyCallback() {
            @Override
            public void callback(JSONObject data) {
                if (data.optInt("ReturnCode")==0){
                    JSONObject jsonObject = data.optJSONObject("Data");
                    // The model is built from whatever optJSONObject returned, which is null when
                    // Data is absent.
                    WalletCustIndfoVo walletCustIndfoVo = new WalletCustIndfoVo(jsonObject);
                    controllerCallback.callback(walletCustIndfoVo);
                }else if (data.optInt("ReturnCode")==-1){
                    controllerErrorCallback.callback(data.optString("Message"));
                }else {
                    controllerErrorCallback.callback("");
                }

            }

            @Override
            public void errorMeg(String msg) {
                // Passes the helper's message through to the error callback.
                controllerErrorCallback.callback(msg);
            }
        });
    }

    public void gotoBounsWebPageByType(String memberId, String callType, String data, final IControllerCallback<String> controllerCallback, final IControllerCallback<String> controllerErrorCallback) {
        // Sends CallType, plus DataContent only when data is neither null nor empty, and returns
        // the reply's Data as a string.
        if (memberId.equals("0")) {
            controllerErrorCallback.callback("");
            return;
        }
        JSONObject parameters = new JSONObject();
        try {
            parameters.put("MemberId", memberId);
            parameters.put("CallType", callType);
            if (!TextUtils.isEmpty(data)){
                parameters.put("DataContent", data);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        volleyHelper.run("/api40/AoyouWallet/login", parameters, new IVolleyCallback() {
            @Override
            public void callback(JSONObject data) {
                if (data != null && data.optInt("ReturnCode") == 0) {
                    // optString gives "" when Data is missing and converts a non-string value to
                    // its text, so success may deliver an empty string.
                    String dataCode = data.optString("Data");
                    controllerCallback.callback(dataCode);
                } else if (data.optInt("ReturnCode") == -1) {
                    controllerErrorCallback.callback(data.optString("Message"));
                } else {
                    controllerErrorCallback.callback("");
                }
            }

            @Override
            public void errorMeg(String msg) {
                // Transport failures forward the helper's message as they do in the two methods
                // above.
                controllerErrorCallback.callback(msg);
            }
        });
    }


}
