/*
 * Wallet client that turns each query into a JSON body, posts it to a fixed server path through
 * VolleyHelper and reports the outcome through one of two ResultCallbacks. Four requests take the
 * member id from PreferenceStore under "user_id", while getBalanceDetail, getCustInfo and login
 * take it from the caller and stop early when it is "0". In every response handler, a ReturnCode
 * of 0 means success, and the Data field becomes a wallet value object or a string. Some methods
 * pass the server Message to errorCallback for code -1; the others report an empty string.
 */
package wallet;

import android.content.Context;
import android.text.TextUtils;

import app.common.PreferenceStore;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.model.wallet.WalletBalanceOfPaymentListVo;
import com.cynerix.android.model.wallet.WalletBankVo;
import com.cynerix.android.model.wallet.WalletCustIndfoVo;
import com.cynerix.android.model.wallet.WalletOrderAllMoneyVo;
import com.cynerix.android.model.wallet.WalletOrderDetailVo;
import com.cynerix.android.model.wallet.WalletOrderListVo;
import com.cynerix.android.network.volley.VolleyHelper;
import com.cynerix.android.view.base.BaseActivity;

import java.util.ArrayList;

import callback.ResultCallback;
import callback.JsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 钱包服务器
 *
 */
public class WalletService {
    private VolleyHelper volleyHelper;
    private BaseActivity activity;
    private PreferenceStore preferences;



    /**
     * The context must be a BaseActivity, since it is cast to one here; any other Context throws
     * ClassCastException.
     */
    public WalletService(Context context) {
        this.volleyHelper = new VolleyHelper(context);
        this.activity = (BaseActivity)context;
        this.preferences = new PreferenceStore(context);
    }


    /**
     * 查询绑定的银行卡信息
     * @param context
     * @param successCallback
     * @param errorCallback
     */
    public void findBindBankCards(final Context context, final ResultCallback successCallback, final ResultCallback errorCallback){
        // Reads the stored user id with "0" as the fallback; the request is sent even when the
        // fallback is used.
        String memeberId = this.preferences.getString2("user_id","0");

        JSONObject params = new JSONObject();
        try {
            // Sent under the key MemberID, whereas the other requests here spell it MemberId.
            params.put("MemberID",memeberId) ;
        } catch (JSONException e) {
            // A JSONException is only logged; the request still goes out with whatever fields were
            // set before it.
            e.printStackTrace();
        }
        this.volleyHelper.run("/api40/AoyouWallet/findBindBankCards", params, new JsonCallback() {
            @Override
            public void callback(JSONObject outputObject) {
                // optInt yields 0 when ReturnCode is absent or not numeric, so such a reply is
                // treated as success.
                if (outputObject.optInt("ReturnCode") == 0) {
                    JSONObject returnObject = outputObject.optJSONObject("Data");// 返回的数据
                    if (returnObject != null) {
                        WalletBankVo walletBankVo=new WalletBankVo(returnObject);

                        successCallback.callback(walletBankVo);
                    } else {
                        // A success with no Data object still counts as success, and the caller
                        // receives null.
                        successCallback.callback(null);
                    }
                } else if (outputObject.optInt("ReturnCode") == -1) {
                    // Code -1 forwards the server's Message text; any other non-zero code gives an
                    // empty string.
                    errorCallback.callback(outputObject.optString("Message"));
                } else {
                    errorCallback.callback("");
                }
            }

            @Override
            public void errorMeg(String errorMeg) {
                // A transport failure ignores errorMeg and reports the app's network error string,
                // looked up through the passed context's resources.
                errorCallback.callback(context.getResources().getString(AppResourceIds.networkErrorMessage));
            }
        });
    }


    /**
     * 查询订单列表
     * @param  startDate 开始时间
     * @param icurrentPage 当前页码
     * @param  iPageSize    尺寸
     * @param context
     * @param successCallback
     * @param errorCallback
     */
    public void getOrderList(String startDate,int  icurrentPage ,int iPageSize, final Context context, final ResultCallback successCallback, final ResultCallback errorCallback){
        String memeberId = this.preferences.getString2("user_id","0");

        JSONObject params = new JSONObject();
        try {
            params.put("StartDate",startDate) ;
            params.put("MemberId",memeberId) ;
            // The pagination values go out as given; no range check is made on the page number or
            // the page size.
            params.put("PageSize",iPageSize) ;
            params.put("CurrentPage",icurrentPage) ;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.volleyHelper.run("/api40/AoyouWallet/orderQueryDetail", params, new JsonCallback() {
            @Override
            public void callback(JSONObject outputObject) {
                // Only a zero code with a Data object reaches successCallback, yielding a
                // WalletOrderListVo. Missing Data, any other code and transport failures all give
                // errorCallback an empty string, and the server message is dropped.
                if (outputObject.optInt("ReturnCode") == 0) {
                    JSONObject returnObject = outputObject.optJSONObject("Data");// 返回的数据
                    if (returnObject != null) {
                        WalletOrderListVo walletOrderListV=new WalletOrderListVo(returnObject);
                        successCallback.callback(walletOrderListV);
                    } else {
                        errorCallback.callback("");
                    }
                } else {
                    errorCallback.callback("");
                }
            }

            @Override
            public void errorMeg(String errorMeg) {
                errorCallback.callback("");
            }
        });
    }



    /**
     * 查询订单详情
     * @param  requestNo 请求号
     * @param context
     * @param successCallback
     * @param errorCallback
     */
    public void getOrderDetail(String requestNo, Context context, final ResultCallback successCallback, final ResultCallback errorCallback){
        // Builds the body from the caller's request number and the stored member id.
        String memberId = this.preferences.getString2("user_id","0");

        JSONObject params = new JSONObject();
        try {
            params.put("RequestNo",requestNo) ;
            params.put("MemberId",memberId) ;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.volleyHelper.run("/api40/AoyouWallet/orderDetail", params, new JsonCallback() {
            @Override
            public void callback(JSONObject outputObject) {
                // Same outcome rules as getOrderList, except that a success yields a
                // WalletOrderDetailVo.
                if (outputObject.optInt("ReturnCode") == 0) {
                    JSONObject returnObject = outputObject.optJSONObject("Data");// 返回的数据
                    if (returnObject != null) {
                        WalletOrderDetailVo walletOrderListV=new WalletOrderDetailVo(returnObject);
                        successCallback.callback(walletOrderListV);
                    } else {
                        errorCallback.callback("");
                    }
                } else {
                    errorCallback.callback("");
                }
            }

            @Override
            public void errorMeg(String errorMeg) {
                errorCallback.callback("");
            }
        });
    }

    /**
     * 收入支出统计
     * @param  startDate 开始时间
     * @param context
     * @param successCallback
     * @param errorCallback
     */
    public void getExpenditureDetail(String startDate,Context context, final ResultCallback successCallback, final ResultCallback errorCallback){
        String memberId = this.preferences.getString2("user_id","0");

        JSONObject params = new JSONObject();
        try {
            // Pairs the caller's start date with the stored member id; the date string is passed
            // through without parsing or validation.
            params.put("StartDate",startDate) ;
            params.put("MemberId",memberId) ;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.volleyHelper.run("/api40/AoyouWallet/balDetailExpenditure", params, new JsonCallback() {
            @Override
            public void callback(JSONObject outputObject) {
                // Success needs both a zero code and a Data object and yields a
                // WalletOrderAllMoneyVo; every other path, including a network failure, reports an
                // empty string.
                if (outputObject.optInt("ReturnCode") == 0) {
                    JSONObject returnObject = outputObject.optJSONObject("Data");// 返回的数据
                    if (returnObject != null) {
                        WalletOrderAllMoneyVo walletOrderListV=new WalletOrderAllMoneyVo(returnObject);
                        successCallback.callback(walletOrderListV);
                    } else {
                        errorCallback.callback("");
                    }
                } else {
                    errorCallback.callback("");
                }
            }

            @Override
            public void errorMeg(String errorMeg) {
                errorCallback.callback("");
            }
        });
    }



    /**
     * 查询收支明细
     * @param memberId  用户id
     * @param DirectionCode 支出 收入
     * @param CurrentPage 当前页码
     * @param PageSize 页面大小
     * @param Type 明细类型
     * @param successCallback
     * @param errorCallback
     */
    public void getBalanceDetail(String memberId,int DirectionCode, int CurrentPage,int PageSize,int Type , final ResultCallback successCallback, final ResultCallback errorCallback){
        // Unlike the methods above, this one takes the member id from the caller. It must be
        // non-null, and "0" fails at once with an empty error and no request.
        if (memberId.equals("0")) {
            errorCallback.callback("");
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("MemberId",memberId) ;
            // DirectionCode, CurrentPage, Type and PageSize are sent as the caller's ints without
            // validation.
            params.put("DirectionCode",DirectionCode) ;
            params.put("CurrentPage",CurrentPage) ;
            params.put("StartDate","2018-10-11") ;//起始日期
            params.put("Type",Type) ;
            params.put("PageSize",PageSize) ;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.volleyHelper.run("/api40/AoyouWallet/getBalDetail", params, new JsonCallback() {
            @Override
            public void callback(JSONObject outputObject) {
                if (outputObject != null && outputObject.optInt("ReturnCode") == 0) {
                    JSONObject returnObject = outputObject.optJSONObject("Data");// 返回的数据
                    ArrayList<WalletBalanceOfPaymentListVo> walletBalanceOfPaymentList=new ArrayList<>();
                    if (returnObject != null) {
                        // The whole Data object is passed to the WalletBalanceOfPaymentListVo
                        // constructor, and that object is the success result.
                        WalletBalanceOfPaymentListVo walletBalanceOfPaymentListVo=new WalletBalanceOfPaymentListVo(returnObject) ;

                        successCallback.callback(walletBalanceOfPaymentListVo);

                    } else {
                        // A zero code without Data is still a success, with a null result.
                        successCallback.callback(null);
                    }
                } else if (outputObject.optInt("ReturnCode") == -1) {
                    errorCallback.callback(outputObject.optString("Message"));
                } else {
                    errorCallback.callback("");
                }
            }

            @Override
            public void errorMeg(String errorMeg) {
                // Transport failures forward the raw error text from VolleyHelper rather than a
                // resource string.
                errorCallback.callback(errorMeg);
            }
        });
    }


    /**
     * 查询钱包客户信息
     * @param memberId  用户id
     * @param successCallback
     * @param errorCallback
     */
    public void getCustInfo(String memberId,final ResultCallback successCallback, final ResultCallback errorCallback){
        // For "0" the method returns without calling either callback, so a caller waiting on a
        // result gets none.
        if (memberId.equals("0")) {//未登录
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("MemberId",memberId) ;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.volleyHelper.run("/api40/AoyouWallet/findCustInfo", params, new JsonCallback() {
            @Override
            public void callback(JSONObject outputObject) {
                if (outputObject.optInt("ReturnCode") == 0) {

                    JSONObject returnObject = outputObject.optJSONObject("Data");// 返回的数据
                    // Data is given to WalletCustIndfoVo even when the reply lacks it; in that
                    // case optJSONObject supplies null.
                    WalletCustIndfoVo walletCustIndfoVo=new WalletCustIndfoVo(returnObject) ;
                    successCallback.callback(walletCustIndfoVo);
                } else if (outputObject.optInt("ReturnCode") == -1) {
                    // Code -1 forwards Message; other non-zero codes report an empty string.
                    errorCallback.callback(outputObject.optString("Message"));
                } else {
                    errorCallback.callback("");
                }
            }

            @Override
            public void errorMeg(String errorMeg) {
                errorCallback.callback(errorMeg);
            }
        });
    }



    /**
     * 钱包登录
     *
     *
     * @param memberId      用户id
     * @param CallType      调用类别
     * @param successCallback
     * @param errorCallback
     */
    public void login(String memberId,String  CallType ,String  DataContent ,final ResultCallback successCallback, final ResultCallback errorCallback){
        // Unlike getCustInfo, a "0" member id here reports an empty error instead of returning
        // silently.
        if (memberId.equals("0")) {//未登录
            errorCallback.callback("");
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("MemberId",memberId) ;
            params.put("CallType",CallType) ;
            // DataContent is added only when it is non-null and non-empty, so an empty value omits
            // the key rather than sending a blank.
            if (!TextUtils.isEmpty(DataContent)){
                params.put("DataContent",DataContent) ;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.volleyHelper.run("/api40/AoyouWallet/login", params, new JsonCallback() {
            @Override
            public void callback(JSONObject outputObject) {
                if (outputObject != null && outputObject.optInt("ReturnCode") == 0) {

                    // Data is read as a string, not an object; optString returns an empty string
                    // when Data is missing, so a success may carry "".
                    String returnObject = outputObject.optString("Data");// 返回的数据

                        successCallback.callback(returnObject);
                } else if (outputObject.optInt("ReturnCode") == -1) {
                    errorCallback.callback(outputObject.optString("Message"));
                } else {
                    errorCallback.callback("");
                }
            }

            @Override
            public void errorMeg(String errorMeg) {
                // Network failures pass VolleyHelper's error text straight through.
                errorCallback.callback(errorMeg);
            }
        });
    }
}
