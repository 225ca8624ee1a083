/*
 * Builds the open-screen advert query for the current substation city and the home channel, and
 * sends it through one VolleyHelper kept for the object's life. The answer or error goes straight
 * to the caller's JsonCallback.
 */
package ads;

import android.content.Context;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.common.contract.SpaceElementChannel;
import com.cynerix.android.common.contract.SpaceElementType;
import com.cynerix.android.network.volley.VolleyHelper;
import com.cynerix.android.view.common.CommonTool;

import callback.JsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开屏广告请求（/api40/HomePage/GetOpenScreenAdvertisement），按当前分站城市取首页广告位
 */
public class AdRequester {

    private final VolleyHelper volleyHelper;

    public AdRequester(Context context) {
        this.volleyHelper = new VolleyHelper(context);
    }

    public void requestAdverts(JsonCallback callback) {
        JSONObject param = new JSONObject();
        // If building the parameters throws, the trace is printed and nothing is sent, so the
        // callback is never called for that request.
        try {
            param.put("cityId", CommonTool.getSubStationID(CynerixApplication.getMContext()));
            param.put("channelTypeid", SpaceElementChannel.HOME);
            param.put("type", SpaceElementType.SPACE_TYPE_ADS);
            param.put("space", "2E361968-0C9E-4FE0-BEB6-B10F13AAD68C");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        volleyHelper.run("/api40/HomePage/GetOpenScreenAdvertisement", param, callback);
    }
}
