/*
 * Click listener that receives a city id and an untyped Object payload.
 */
package com.cynerix.android.controller.callback;

public interface OnAddFavouriteClickListener {
    void onClick(int cityId, Object obj);
}
