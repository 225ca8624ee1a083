/*
 * Declares one listener method that is handed a single int city id.
 */
package com.cynerix.android.controller.callback.localplay;

public interface MyCynerixLocalPlayCallback {
    public void onReceivedChainStoreCityList( int cityId );
}
