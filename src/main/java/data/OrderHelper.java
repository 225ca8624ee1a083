/*
 * Sends foreign-exchange requests through VolleyHelper and turns each JSON response into a value
 * for the caller. Every method takes a success and an error callback: transport failures reported
 * through errorMeg always reach the error callback, while a response with a non-zero ReturnCode is
 * handled per method, as null, as an error message, or passed on inside the result object.
 * Instances keep no state, and each call builds its own VolleyHelper.
 */
package data;

import android.content.Context;

import com.cynerix.android.model.moneychange.MoneyExchangeBookingParamVo;
import com.cynerix.android.model.moneychange.MoneyExchangeBookingResultVo;
import com.cynerix.android.model.moneychange.MoneyExchangeCurrencyVo;
import com.cynerix.android.model.moneychange.MoneyExchangeNetworkInfoVo;
import com.cynerix.android.model.moneychange.MoneyExchangeOrderDetailVo;
import com.cynerix.android.network.WebServiceConf;
import com.cynerix.android.network.volley.VolleyHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import callback.JsonCallback;
import callback.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 外币兑换的网络请求（币种、网点、预约提交、订单详情），都走 /api40/CebExchange/ 下的接口。
 * 请求本身失败时把错误信息交给错误回调。
 */
public class OrderHelper {

    /**
     * Path prefix used only by fetchOrderDetail; the other requests take their URLs from
     * WebServiceConf.
     */
    private static final String BASE = "/api40/CebExchange/";

    /** 可兑换的币种列表，元素为 MoneyExchangeCurrencyVo；ReturnCode 不为 0 时回调 null，请求失败交给错误回调。 */
    public void fetchCurrencies(Context context, final ResultCallback<List> listener,
                                final ResultCallback<String> errorListener) {
        // The currency query sends an empty JSON object as its body.
        new VolleyHelper(context).run(WebServiceConf.URL_MONEY_EXCHANGE_GETCURRENCY, new JSONObject(), new JsonCallback() {
            @Override
            public void callback(JSONObject response) throws JSONException {
                // A missing ReturnCode reads as -1, so it counts as failure like any non-zero
                // code.
                if (response.optInt("ReturnCode", -1) != 0) {
                    listener.callback(null);
                    return;
                }
                List<MoneyExchangeCurrencyVo> currencies = new ArrayList<MoneyExchangeCurrencyVo>();
                JSONArray data = response.optJSONArray("Data");
                Gson gson = new Gson();
                // A missing or non-array Data gives an empty list, not null, so callers can tell
                // an empty success from a failed code.
                for (int i = 0; data != null && i < data.length(); i++) {
                    // Each element is re-serialised to text so Gson can map it onto
                    // MoneyExchangeCurrencyVo; a non-object element makes getJSONObject throw
                    // JSONException, which the callback signature lets escape.
                    currencies.add(gson.fromJson(data.getJSONObject(i).toString(), MoneyExchangeCurrencyVo.class));
                }
                listener.callback(currencies);
            }

            @Override
            public void errorMeg(String response) {
                // Transport errors pass VolleyHelper's message text through unchanged.
                errorListener.callback(response);
            }
        });
    }

    /** 兑换网点（按页），Data 由 MoneyExchangeNetworkInfoVo 自己解析。 */
    public void fetchNetworkInfo(Context context, int pageIndex, int pageSize,
                                 final ResultCallback<MoneyExchangeNetworkInfoVo> listener,
                                 final ResultCallback<String> errorListener) {
        JSONObject params = new JSONObject();
        // A JSONException from put is only logged, and the request is still sent with whatever
        // fields were added.
        try {
            params.put("PageIndex", pageIndex);
            params.put("PageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new VolleyHelper(context).run(WebServiceConf.URL_MONEY_EXCHANGE_QUERYNETWORK, params, new JsonCallback() {
            @Override
            public void callback(JSONObject response) throws JSONException {
                JSONObject data = response.optJSONObject("Data");
                // Unlike the currency and detail queries, failure here goes to the error callback
                // with the server's Message, which is "" when absent.
                if (response.optInt("ReturnCode", -1) != 0 || data == null) {
                    errorListener.callback(response.optString("Message"));
                    return;
                }
                listener.callback(new MoneyExchangeNetworkInfoVo(data));
            }

            @Override
            public void errorMeg(String response) {
                errorListener.callback(response);
            }
        });
    }

    /** 提交兑换预约；结果里带 ReturnCode、Message 和是否预约成功。请求失败交给错误回调。 */
    public void submitOrder(Context context, MoneyExchangeBookingParamVo param,
                            final ResultCallback<MoneyExchangeBookingResultVo> listener,
                            final ResultCallback<String> errorListener) {
        JSONObject params = new JSONObject();
        // Getters returning null drop their key, since org.json's put removes a mapping whose
        // value is null.
        try {
            params.put("BranchName", param.getBranchName());
            params.put("BranchId", param.getBranchId());
            params.put("Address", param.getAddress());
            params.put("OpenTime", param.getOpenTime());
            params.put("CurrencyType", param.getCurrencyType());
            params.put("CurrencyName", param.getCurrencyName());
            params.put("TranAmount", param.getTranAmount());
            params.put("ExtractDate", param.getExtractDate());
            params.put("CustomName", param.getCustomName());
            params.put("CrtType", param.getCrtType());
            params.put("CrtNo", param.getCrtNo());
            params.put("Phone", param.getPhone());
            params.put("MemberId", param.getMemberId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new VolleyHelper(context).run(WebServiceConf.URL_MONEY_EXCHANGE_CURRENCYEXCHANGE, params, new JsonCallback() {
            @Override
            public void callback(JSONObject response) {
                // There is no ReturnCode check here: the result is always delivered, with code -1
                // when it is missing and the booking flag false unless Data is true.
                MoneyExchangeBookingResultVo result = new MoneyExchangeBookingResultVo();
                result.setReturnCode(response.optInt("ReturnCode", -1));
                result.setMessage(response.optString("Message"));
                result.setResult(response.optBoolean("Data", false));
                listener.callback(result);
            }

            @Override
            public void errorMeg(String response) {
                errorListener.callback(response);
            }
        });
    }

    /** 兑换订单详情；ReturnCode 不为 0 时回调 null，请求失败交给错误回调。 */
    public void fetchOrderDetail(Context context, String orderNum,
                                 final ResultCallback<MoneyExchangeOrderDetailVo> listener,
                                 final ResultCallback<String> errorListener) {
        JSONObject params = new JSONObject();
        try {
            // The order number goes to the server under the key ForwardId.
            params.put("ForwardId", orderNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The path is the prefix plus OrderDetail, i.e. "/api40/CebExchange/OrderDetail".
        new VolleyHelper(context).run(BASE + "OrderDetail", params, new JsonCallback() {
            @Override
            public void callback(JSONObject response) throws JSONException {
                JSONObject data = response.optJSONObject("Data");
                // A zero code without a Data object is also treated as failure and reported as
                // null.
                if (response.optInt("ReturnCode", -1) != 0 || data == null) {
                    listener.callback(null);
                    return;
                }
                listener.callback(new MoneyExchangeOrderDetailVo(data));
            }

            @Override
            public void errorMeg(String response) {
                errorListener.callback(response);
            }
        });
    }
}
