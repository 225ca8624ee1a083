/*
 * Sends two fixed element requests: each method builds a JSON body and passes it, with a relative
 * path and the caller's JsonCallback, to the VolleyHelper made in the constructor. Replies reach
 * the caller only through that callback.
 */
package element;

import android.content.Context;

import app.helper.BaseContextHelper;

import callback.JsonCallback;

import com.cynerix.android.common.contract.SpaceElementChannel;
import com.cynerix.android.common.contract.SpaceElementType;
import com.cynerix.android.network.volley.VolleyHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 元素相关接口请求类
 */
public class ElementApi extends BaseContextHelper {

    private Context callerContext;
    private VolleyHelper volleyHelper;

    public ElementApi(Context context) {
        super(context);
        this.callerContext = context;
        this.volleyHelper = new VolleyHelper(context);
    }


    /**
     * 获取全部签证数据
     *
     * @param callback 回调
     */
    public void fetchVisaAll(JsonCallback callback) {
        // The visa request sends an empty JSON body.
        JSONObject json = new JSONObject();
        String url = "/api40/element/GetVisaAll";
        volleyHelper.run(url, json, callback);
    }


    /**
     * 获取签证大厅的关键词元素位
     */
    public void fetchElementSpace(JsonCallback callback) {
        JSONObject json = new JSONObject();
        String url = "/api40/element/GetElementSpace";
        try {
            json.put("cityId", 1);
            json.put("channelTypeid", SpaceElementChannel.LORVETO);
            json.put("type", SpaceElementType.KEY_WORD);
            json.put("space", "bd82a754-5602-4ff3-a7eb-265b418f5e08");
            volleyHelper.run(url, json, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
