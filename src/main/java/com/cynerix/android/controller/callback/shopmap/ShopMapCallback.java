/*
 * Declares one listener method that is handed a single ShopMapVo object.
 */
package com.cynerix.android.controller.callback.shopmap;

import com.cynerix.android.model.shopmap.ShopMapVo;

public interface ShopMapCallback {
    void shopMapInfo(ShopMapVo shopMapVo);
}
