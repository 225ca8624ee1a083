/*
 * Same flow as the type-1 history callback, except that each Data object becomes a
 * HistoryProductVo built with type 2. ReturnCode 0 or absent delivers the list. Any other code, or
 * a network error, reports an empty string.
 */
package com.cynerix.android.controller.imp.productDetail;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.android.model.HistoryProductVo;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class HistoryProductCallbackType2 implements IVolleyCallback {
    /**
     * Both callbacks must be assigned before the request completes, since neither method checks
     * them for null.
     */
    IControllerCallback controllerCallback ;
    IControllerCallback controllerErrorCallback;

    @Override
    public void callback(JSONObject json) {
        int returnCode = json.optInt("ReturnCode");
        if (returnCode == 0) {
            JSONArray dataJSONArray =  json.optJSONArray("Data");
            ArrayList<HistoryProductVo> historyProductVoList = new ArrayList<HistoryProductVo>();
            // No Data array, or an empty one, gives a successful callback with an empty list
            // rather than an error. Non-object entries are dropped silently.
            if (dataJSONArray != null && dataJSONArray.length() > 0){
                int jsonObjectLength = dataJSONArray.length();
                for (int i = 0;i < jsonObjectLength;i++){
                    JSONObject historyProductJSONObjectItem = dataJSONArray.optJSONObject(i);
                    if (historyProductJSONObjectItem!= null){
                        HistoryProductVo historyProductVo = new HistoryProductVo(historyProductJSONObjectItem,2);
                        historyProductVoList.add(historyProductVo);
                    }
                }
            }
            controllerCallback.callback(historyProductVoList);
        } else {
            controllerErrorCallback.callback("");
        }
    }

    @Override
    public void errorMeg(String errotMsg) {
        controllerErrorCallback.callback("");
    }
}
