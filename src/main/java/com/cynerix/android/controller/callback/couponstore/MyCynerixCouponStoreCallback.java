/*
 * Declares one listener method that is handed a raw org.json JSONObject.
 */
package com.cynerix.android.controller.callback.couponstore;

import org.json.JSONObject;

public interface MyCynerixCouponStoreCallback {
    public void onReceivedCounponStoreList( JSONObject dataObject );
}
