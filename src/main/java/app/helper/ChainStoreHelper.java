/*
 * Fetches the chain-store page's city list, areas by city and stores by city. Each load method
 * posts one request through the shared VolleyHelper. On the answer it keeps the Data array only
 * when ReturnCode is 0, wraps each object entry in its value type, and passes the list to that
 * kind's callback. Network errors give the same callback an empty list, so callers cannot tell a
 * failure from a city with no entries.
 */
package app.helper;

import android.content.Context;

import com.cynerix.android.model.chainstore.ChainStoreAreaItemVo;
import com.cynerix.android.model.chainstore.ChainStoreCityItemVo;
import com.cynerix.android.model.chainstore.ChainStoreItemVo;
import com.cynerix.android.network.volley.VolleyHelper;

import java.util.ArrayList;
import java.util.List;

import callback.AreaCallback;
import callback.CityCallback;
import callback.JsonCallback;
import callback.StoreCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 连锁门店页的数据请求：门店城市列表、城市下的区域、城市下的门店。
 * 结果交给对应的回调；请求失败或返回码非 0 时回调收到空列表。
 */
public class ChainStoreHelper {

    /**
     * One VolleyHelper serves all three requests.
     */
    private final VolleyHelper volleyHelper;
    /**
     * The callbacks are read when the response arrives, not when the request starts, so one set
     * before the answer comes back still receives it; a null callback drops the result.
     */
    private CityCallback cityCallback;
    private AreaCallback areaCallback;
    private StoreCallback storeCallback;

    public ChainStoreHelper(Context context) {
        this.volleyHelper = new VolleyHelper(context);
    }

    public void setCityCallback(CityCallback cityCallback) {
        this.cityCallback = cityCallback;
    }

    public void setAreaCallback(AreaCallback areaCallback) {
        this.areaCallback = areaCallback;
    }

    public void setStoreCallback(StoreCallback storeCallback) {
        this.storeCallback = storeCallback;
    }

    /** 门店城市列表 */
    public void loadCities() {
        // The city list takes no parameters, so the body is an empty JSON object.
        volleyHelper.run("/api40/Store/GetStoreCityList", new JSONObject(), new JsonCallback() {
            @Override
            public void callback(JSONObject response) {
                List<ChainStoreCityItemVo> list = new ArrayList<>();
                JSONArray data = dataArray(response);
                // A null array from dataArray skips the loop and yields an empty list.
                for (int i = 0; data != null && i < data.length(); i++) {
                    JSONObject item = data.optJSONObject(i);
                    // Entries that are not JSON objects are skipped.
                    if (item != null) {
                        list.add(new ChainStoreCityItemVo(item));
                    }
                }
                if (cityCallback != null) {
                    cityCallback.onCitiesLoaded(list);
                }
            }

            @Override
            public void errorMeg(String response) {
                if (cityCallback != null) {
                    // A new empty list is passed on error instead of null, so callers can iterate
                    // without a null check.
                    cityCallback.onCitiesLoaded(new ArrayList<ChainStoreCityItemVo>());
                }
            }
        });
    }

    /** 城市下的区域 */
    public void loadAreasByCity(int cityId) {
        // cityParam builds the body; for cityId 21 it sends {"CityId":21}.
        volleyHelper.run("/api40/Store/GetStoreAreaListByCityId", cityParam(cityId), new JsonCallback() {
            @Override
            public void callback(JSONObject response) {
                List<ChainStoreAreaItemVo> list = new ArrayList<>();
                JSONArray data = dataArray(response);
                for (int i = 0; data != null && i < data.length(); i++) {
                    JSONObject item = data.optJSONObject(i);
                    if (item != null) {
                        list.add(new ChainStoreAreaItemVo(item));
                    }
                }
                if (areaCallback != null) {
                    areaCallback.onAreasLoaded(list);
                }
            }

            @Override
            public void errorMeg(String response) {
                if (areaCallback != null) {
                    areaCallback.onAreasLoaded(new ArrayList<ChainStoreAreaItemVo>());
                }
            }
        });
    }

    /** 城市下的门店 */
    public void loadStoresByCity(int cityId) {
        // Uses the same CityId body as the area request, so areas and stores of one city come from
        // the same id.
        volleyHelper.run("/api40/Store/GetStoreInfoByCityId", cityParam(cityId), new JsonCallback() {
            @Override
            public void callback(JSONObject response) {
                List<ChainStoreItemVo> list = new ArrayList<>();
                JSONArray data = dataArray(response);
                for (int i = 0; data != null && i < data.length(); i++) {
                    JSONObject item = data.optJSONObject(i);
                    if (item != null) {
                        list.add(new ChainStoreItemVo(item));
                    }
                }
                if (storeCallback != null) {
                    storeCallback.onStoresLoaded(list);
                }
            }

            @Override
            public void errorMeg(String response) {
                if (storeCallback != null) {
                    storeCallback.onStoresLoaded(new ArrayList<ChainStoreItemVo>());
                }
            }
        });
    }

    private static JSONObject cityParam(int cityId) {
        JSONObject param = new JSONObject();
        try {
            // put with an int cannot hit a non-finite value, so the catch only logs and the object
            // is still returned.
            param.put("CityId", cityId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return param;
    }

    /** ReturnCode 为 0 时取 Data 数组，否则为 null */
    private static JSONArray dataArray(JSONObject response) {
        // The default of -1 means a response without ReturnCode counts as a failure.
        // {"ReturnCode":0} with no Data key also gives null through optJSONArray.
        if (response == null || response.optInt("ReturnCode", -1) != 0) {
            return null;
        }
        return response.optJSONArray("Data");
    }
}
