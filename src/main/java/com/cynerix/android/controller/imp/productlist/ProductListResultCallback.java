/*
 * Turns a reply's Data object into a ProductListResultVo for the controllerCallback field, using
 * the start row of the searchProductParamVo field. Both fields must be set before a reply arrives.
 * No ReturnCode is checked: a null reply delivers an empty result, and a missing Data is only
 * printed, with nothing delivered.
 */
package com.cynerix.android.controller.imp.productlist;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.android.model.productlist.ProductListResultVo;
import com.cynerix.android.model.productlist.SearchProductParamVo;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ProductListResultCallback implements IVolleyCallback {
    IControllerCallback controllerCallback;
    SearchProductParamVo searchProductParamVo;

    @Override
    public void callback(JSONObject jsonObject) throws JSONException {
        try {
            ProductListResultVo productListResultVo = new ProductListResultVo();
            if (jsonObject != null) {
                JSONObject dataJsonObject = jsonObject.getJSONObject("Data");
                productListResultVo = new ProductListResultVo(dataJsonObject, searchProductParamVo.getStartRow());
            }
            controllerCallback.callback(productListResultVo);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Transport failures are dropped and no callback is called.
     */
    @Override
    public void errorMeg(String errorMessage) {

    }
}
