/*
 * Converts a reply's Data array into a SearctProductPacketTitles with one TitleBean per entry,
 * holding RecommendGroupID, Title and ProductCount, and hands it to the iControllerCallback field,
 * which must be set before a reply arrives. A nonzero ReturnCode and a transport failure both
 * deliver null, so the receiver must handle null.
 */
package com.cynerix.android.controller.imp.productlist;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.android.model.productlist.SearctProductPacketTitles;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProductTitlesCallback implements IVolleyCallback {
    IControllerCallback iControllerCallback;
    @Override
    public void callback(JSONObject jsonObject) throws JSONException {
        String string = jsonObject.toString();
        // getInt throws JSONException when ReturnCode is missing. The exception is declared, not
        // caught, so it goes to whoever invoked callback.
        int returnCode = jsonObject.getInt("ReturnCode");
        if (returnCode == 0) {
            SearctProductPacketTitles searctProductPacketTitles = new SearctProductPacketTitles();

            // The reply is re-parsed from its string copy. Fields are read with opt*, so missing
            // values become 0 or an empty string.
            JSONObject jsonObject2 = new JSONObject(string);
            ArrayList<SearctProductPacketTitles.TitleBean> titleBeenList = new ArrayList<>();
            JSONArray data = jsonObject2.optJSONArray("Data");
            // An absent or empty Data array still delivers an object, holding an empty title list.
            if (data != null && data.length() > 0) {
                for (int i = 0; i < data.length(); i++) {
                    SearctProductPacketTitles.TitleBean titleBean = new SearctProductPacketTitles.TitleBean();
                    JSONObject jsonObject1 = data.getJSONObject(i);
                    titleBean.setRecommendGroupID(jsonObject1.optInt("RecommendGroupID"));
                    titleBean.setTitle(jsonObject1.optString("Title"));
                    titleBean.setProductCount(jsonObject1.optInt("ProductCount"));
                    titleBeenList.add(titleBean);
                }
            }
            searctProductPacketTitles.setTitleBeanList(titleBeenList);
            iControllerCallback.callback(searctProductPacketTitles);
        } else {
            iControllerCallback.callback(null);
        }
    }

    @Override
    public void errorMeg(String errorMessage) {
        iControllerCallback.callback(null);
    }
}
