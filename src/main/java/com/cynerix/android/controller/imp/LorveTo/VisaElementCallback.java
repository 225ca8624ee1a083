/*
 * Builds a VisaElementVo from the first entry of a successful response's Data array and passes it
 * to the controller callback.
 */
package com.cynerix.android.controller.imp.LorveTo;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.android.model.lorveto.VisaElementVo;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * LorveTo ，VisaElement信息回调
 *
 */
class VisaElementCallback implements IVolleyCallback {
    IControllerCallback controllerCallback;

    @Override
    public void callback(JSONObject result) {
        try {
            if (result.getInt("ReturnCode") == 0) {
                JSONArray datas = result.getJSONArray("Data");
                // Only index 0 is used, later entries are ignored, and an empty array produces no
                // callback at all. For example, a Data array of three objects yields one
                // VisaElementVo built from the first.
                if (datas != null && datas.length() != 0) {
                    JSONObject jsonObject=datas.getJSONObject(0);
                    VisaElementVo visaElementVo =new VisaElementVo(datas.getJSONObject(0));
                    controllerCallback.callback(visaElementVo);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void errorMeg(String err) {

    }
}
