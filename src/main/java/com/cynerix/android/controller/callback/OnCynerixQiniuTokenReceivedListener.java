/*
 * Hands a received token value object to the listener in one call.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.CynerixQiniuTokenVo;

public interface OnCynerixQiniuTokenReceivedListener {
	public void onReceived(CynerixQiniuTokenVo qiniuToken);
}
