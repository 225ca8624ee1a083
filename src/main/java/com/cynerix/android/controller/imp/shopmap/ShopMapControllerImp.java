/*
 * Requests the shop-map entry for one city and passes it to a ShopMapCallback. getShopMap sends
 * the city id as JSON in a Volley request. When ReturnCode is 0, the response listener copies
 * CityID, CityName and CityUrl from the Data object into a ShopMapVo. Any other response still
 * reaches the callback, carrying whatever fields were read before a problem, or none.
 */
package com.cynerix.android.controller.imp.shopmap;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cynerix.android.controller.callback.shopmap.ShopMapCallback;
import com.cynerix.android.controller.imp.BaseControllerImp;
import com.cynerix.android.model.shopmap.ShopMapVo;
import com.cynerix.android.network.volley.VolleyHttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopMapControllerImp extends BaseControllerImp {
    private Context contextShopMap;
    private ShopMapCallback shopMapCallback;

    public ShopMapControllerImp(Context context) {
        super(context);
        this.contextShopMap = context;
    }

    /**
     * Both listeners call shopMapCallback directly, so setShopMapCallback must have been called
     * before a response or error can arrive.
     */
    public void getShopMap(int cityId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cityId", cityId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyHttpRequest volleyHttpRequest = new VolleyHttpRequest(
                cynerixApplication.getHeaders(), "https://mservice.tour-portal.example/api35/BaseInfo/GetStoreUrlByCity",
                jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                ShopMapVo shopMapVo = new ShopMapVo();
                try {
                    // A ReturnCode other than 0 leaves the ShopMapVo empty. A missing ReturnCode
                    // throws JSONException, which is caught below with the same empty result.
                    if (response.getInt("ReturnCode") == 0) {
                        // getJSONObject throws JSONException when Data is absent or is not an
                        // object, so those cases also end in the catch below.
                        JSONObject jsonArray = response.getJSONObject("Data");

                        if (jsonArray != null) {
                            // The fields are read in order, so a failure on CityName leaves CityID
                            // set and CityUrl unset on the object that is still passed on.
                            shopMapVo.setCityId(jsonArray.getInt("CityID"));
                            shopMapVo.setCityName(jsonArray.getString("CityName"));
                            shopMapVo.setCityUrl(jsonArray.getString("CityUrl"));
                        }
                    }

                } catch (NumberFormatException e1) {
                    e1.printStackTrace();
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                shopMapCallback.shopMapInfo(shopMapVo);
            }

        }, new Response.ErrorListener() {

            // Network errors pass an empty result to the callback.
            @Override
            public void onErrorResponse(VolleyError error) {
                shopMapCallback.shopMapInfo(new ShopMapVo());
            }
        });
        // The request is tagged with the class name of the context, so every request from the same
        // screen type shares one tag.
        cynerixApplication.addToRequestQueue(volleyHttpRequest, getContext().getClass().getName());
    }

    public void setShopMapCallback(ShopMapCallback shopMapCallback) {
        this.shopMapCallback = shopMapCallback;
    }
}
