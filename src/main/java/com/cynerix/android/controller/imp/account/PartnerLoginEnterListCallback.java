/*
 * Converts the Data array of a reply into a list of PartnerLoginEnterVo for the controller
 * callback. The list is delivered only when ReturnCode is 0 and the array has at least one entry.
 * An empty array, a non-zero code and a transport error all deliver null.
 */
package com.cynerix.android.controller.imp.account;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.android.model.myaoyou.PartnerLoginEnterVo;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取合作商分类
 */
class PartnerLoginEnterListCallback implements IVolleyCallback {
    IControllerCallback iControllerCallback;



    PartnerLoginEnterListCallback(AccountControllerImp accountControllerImp, IControllerCallback iControllerCallback) {
        this.iControllerCallback = iControllerCallback;
    }
    /**
     * A missing or non-numeric ReturnCode reads as 0 through optInt. getJSONArray and
     * getJSONObject, however, throw JSONException when Data or an entry is not of the expected
     * type, and that exception propagates out of callback without a controller call.
     */
    public void callback(JSONObject response) throws JSONException {
        int returnCode = response.optInt("ReturnCode");
        if (returnCode == 0) {
            JSONArray jArray = response.getJSONArray("Data");
            if (jArray!=null&&jArray.length()!=0){
                List<PartnerLoginEnterVo> partnerLoginEnterVoList = new ArrayList<PartnerLoginEnterVo>();
                for (int i=0;i<jArray.length();i++){
                    // Unlike the browse-history parser, a non-object entry here throws instead of
                    // being skipped.
                    PartnerLoginEnterVo partnerLoginEnterVo = new PartnerLoginEnterVo(jArray.getJSONObject(i));
                    partnerLoginEnterVoList.add(partnerLoginEnterVo);
                }
                iControllerCallback.callback(partnerLoginEnterVoList);
            }else{
                iControllerCallback.callback(null);
            }
        } else {
            iControllerCallback.callback(null);
        }
    }

    public void errorMeg(String error) {
        iControllerCallback.callback(null);
    }
};
