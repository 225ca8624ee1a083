package api;

import android.content.Context;

import callback.JsonCallback;

import com.cynerix.android.network.WebServiceConf;
import com.cynerix.android.network.volley.VolleyHelper;

import org.json.JSONObject;

/**
 * Requests of the air ticket channel (banner adverts, special-price flights, booking notice,
 * flight notices); each answer goes to the caller's JsonCallback.
 */
public class ApiRequestClient {
    private VolleyHelper volleyHelper;

    public ApiRequestClient(Context context) {
        this.volleyHelper = new VolleyHelper(context);
    }

    /** 机票频道配置（含 advertises 广告位） */
    public void requestAdvertises(JsonCallback callback) {
        volleyHelper.run(WebServiceConf.URL_AIR_TICKET_CONFIGURATION, new JSONObject(), callback);
    }

    /** 国内特价机票 */
    public void requestSpecialFlights(JsonCallback callback) {
        volleyHelper.run(WebServiceConf.URL_AIR_TICKET_HOT_CITY, new JSONObject(), callback);
    }

    /** 国际特价机票 */
    public void requestInterDiscounts(JsonCallback callback) {
        volleyHelper.run(WebServiceConf.URL_AIR_TICKET_INTER_DISCOUNT, new JSONObject(), callback);
    }

    /** 预订入口状态与公告（UrlStatus / Content） */
    public void requestNotice(JsonCallback callback) {
        volleyHelper.run(WebServiceConf.URL_IS_CAN_BOOK_AIR_TICK, new JSONObject(), callback);
    }

    /** 机票消息列表 */
    public void requestMessages(JSONObject params, JsonCallback callback) {
        volleyHelper.run(WebServiceConf.URL_AIR_TICKET_MESSAGE_GETMESSAGELIST, params, callback);
    }
}
