/*
 * Sends qiang-qiang-kan queries. Each public pair of overloads funnels into request, which turns
 * the condition object into request JSON with Gson, posts it through a new VolleyHelper and hands
 * the reply to a Parser that builds the matching VO. Filter options and product search share one
 * URL and differ only in which VO parses the reply. The shorter overloads pass a null error
 * callback, so failures go unreported.
 */
package api;

import android.content.Context;

import callback.JsonCallback;
import callback.ResultCallback;

import com.cynerix.android.model.qiang.QiangProductFilterListVo;
import com.cynerix.android.model.qiang.QiangProductInfoListVo;
import com.cynerix.android.model.qiang.QiangProductTabListVo;
import com.cynerix.android.network.WebServiceConf;
import com.cynerix.android.network.volley.VolleyHelper;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 抢抢看的查询接口：频道 tab、筛选项、商品列表。查询条件对象按字段名原样转成请求 JSON；
 * 成功时把解析好的 VO 交给 success，失败时把错误信息（String）交给 error（可为 null）。
 */
public class ProductFilterApi {

    /** 频道列表（QiangProductTabListVo） */
    public void getProductTabList(Context context, Object condition, ResultCallback success) {
        getProductTabList(context, condition, success, null);
    }

    public void getProductTabList(Context context, Object condition, final ResultCallback success, final ResultCallback error) {
        request(context, WebServiceConf.URL_QIANG_CHANNEL, condition, success, error, new Parser() {
            @Override
            public Object parse(JSONObject json) throws JSONException {
                return new QiangProductTabListVo(json);
            }
        });
    }

    /** 筛选项（QiangProductFilterListVo） */
    public void getProductFilterList(Context context, Object condition, ResultCallback success) {
        getProductFilterList(context, condition, success, null);
    }

    public void getProductFilterList(Context context, Object condition, final ResultCallback success, final ResultCallback error) {
        request(context, WebServiceConf.URL_QIANG_SEARCH, condition, success, error, new Parser() {
            @Override
            public Object parse(JSONObject json) throws JSONException {
                return new QiangProductFilterListVo(json);
            }
        });
    }

    /** 商品列表（QiangProductInfoListVo） */
    public void searchProducts(Context context, Object condition, ResultCallback success) {
        searchProducts(context, condition, success, null);
    }

    public void searchProducts(Context context, Object condition, final ResultCallback success, final ResultCallback error) {
        request(context, WebServiceConf.URL_QIANG_SEARCH, condition, success, error, new Parser() {
            @Override
            public Object parse(JSONObject json) throws JSONException {
                return new QiangProductInfoListVo(json);
            }
        });
    }

    /**
     * Lets each public method choose the VO built from the reply, while request keeps the shared
     * sending and callback code.
     */
    private interface Parser {
        Object parse(JSONObject json) throws JSONException;
    }

    private void request(Context context, String url, Object condition, final ResultCallback success,
                         final ResultCallback error, final Parser parser) {
        JSONObject params;
        try {
            // Gson writes the condition's fields under their own names, and a null condition sends
            // {}. If the Gson output is not a JSON object, e.g. for a condition that is a plain
            // String, the JSONException leaves the parameters empty.
            params = condition == null ? new JSONObject() : new JSONObject(new Gson().toJson(condition));
        } catch (JSONException e) {
            params = new JSONObject();
        }
        new VolleyHelper(context).run(url, params, new JsonCallback() {
            @Override
            public void callback(JSONObject response) throws JSONException {
                if (success != null) {
                    // A JSONException from the VO constructor leaves this method before success
                    // runs and propagates to VolleyHelper. When success is null, the reply is not
                    // parsed at all.
                    success.callback(parser.parse(response));
                }
            }

            @Override
            public void errorMeg(String response) {
                if (error != null) {
                    // error receives VolleyHelper's message string as is.
                    error.callback(response);
                }
            }
        });
    }
}
