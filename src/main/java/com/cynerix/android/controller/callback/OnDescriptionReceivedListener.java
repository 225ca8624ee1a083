/*
 * Delivers a single DescriptionVo object to the listener.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.DescriptionVo;

public interface OnDescriptionReceivedListener {
    public void onReceived(DescriptionVo description);
}
