/*
 * Wraps the Data object of a successful preferential-offer response in a VisaPreferentialVo and
 * passes it to the controller callback.
 */
package com.cynerix.android.controller.imp.LorveTo;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.android.model.lorveto.VisaPreferentialVo;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签证首页处理获取优惠信息的回调
 *
 */
class VisaPreferentialCallback implements IVolleyCallback {
    IControllerCallback controllerCallback;

    @Override
    public void callback(JSONObject result) {
        try {
            // Any ReturnCode other than 0 ends processing silently. A JSONException, such as Data
            // not being an object, is printed with no callback, so the controller hears nothing on
            // failure.
            if (result.getInt("ReturnCode") == 0) {
                JSONObject datas = result.getJSONObject("Data");
                if (datas != null) {
                    VisaPreferentialVo visaPreferentialVo=new VisaPreferentialVo(result.getJSONObject("Data"));
                    controllerCallback.callback(visaPreferentialVo);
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
