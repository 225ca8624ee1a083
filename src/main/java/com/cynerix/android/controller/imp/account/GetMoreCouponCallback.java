/*
 * When ReturnCode is 0, wraps the boolean Data of a reply in an AccountControllerImp.GetMoreCoupon
 * and passes it to the controller callback. Other return codes and transport errors invoke no
 * callback.
 */
package com.cynerix.android.controller.imp.account;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import org.json.JSONException;
import org.json.JSONObject;

class GetMoreCouponCallback implements IVolleyCallback {
    IControllerCallback controllerCallback;
    AccountControllerImp accountControllerImp;

    GetMoreCouponCallback(AccountControllerImp controllerImp, IControllerCallback controllerCallback) {
        this.accountControllerImp = controllerImp;
        this.controllerCallback = controllerCallback;

    }

    @Override
    public void callback(JSONObject response) {
        try {
            int returnCode = response.getInt("ReturnCode");
            if (returnCode == 0) {
                // optBoolean yields false when Data is absent or not a boolean, and it coerces the
                // strings "true" and "false".
                boolean isShow = response.optBoolean("Data");
                // GetMoreCoupon is an inner class, so it must be created through the held
                // accountControllerImp instance.
                AccountControllerImp.GetMoreCoupon	coupon = accountControllerImp.new GetMoreCoupon();
                coupon.isShow = isShow;

                controllerCallback.callback(coupon);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void errorMeg(String error) {

    }
}
