/*
 * Turns a list response into HistoryProductVo objects for a controller callback. When ReturnCode
 * is 0 or missing, each object in the Data array becomes a VO built with type 1, and the whole
 * list goes to controllerCallback. Any other code, or a transport error, sends an empty string to
 * controllerErrorCallback.
 */
package com.cynerix.android.controller.imp.productDetail;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.android.model.HistoryProductVo;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class HistoryProductCallbackType1 implements IVolleyCallback {

    /**
     * Code outside the class assigns both callbacks. They must be set before a response arrives,
     * because callback and errorMeg use them without null checks.
     */
    IControllerCallback controllerCallback ;
    IControllerCallback controllerErrorCallback;

    @Override
    public void callback(JSONObject json) {
        int returnCode = json.optInt("ReturnCode");
        if (returnCode == 0) {
            JSONArray dataJSONArray =  json.optJSONArray("Data");
            ArrayList<HistoryProductVo> historyProductVoList = new ArrayList<HistoryProductVo>();
            // A missing or empty Data array still counts as success and delivers an empty list.
            // Elements that are not objects are skipped, so an array holding one object and the
            // number 5 yields one VO.
            if (dataJSONArray != null && dataJSONArray.length() > 0){
                int jsonObjectLength = dataJSONArray.length();
                for (int i = 0;i < jsonObjectLength;i++){
                    JSONObject historyProductJSONObjectItem = dataJSONArray.optJSONObject(i);
                    if (historyProductJSONObjectItem!= null){
                        HistoryProductVo historyProductVo = new HistoryProductVo(historyProductJSONObjectItem,1);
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
