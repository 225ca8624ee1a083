/*
 * Reports the user head modification outcome as a boxed Boolean, which may be null.
 */
package com.cynerix.android.controller.callback;

public interface MyCynerixModifyUserHeadCallback {
	public void onReceivedModifyUserHead(Boolean isSuccess);
}
