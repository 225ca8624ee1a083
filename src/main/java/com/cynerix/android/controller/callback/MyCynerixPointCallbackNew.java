/*
 * Delivers one point list wrapper object through a single callback method.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.MemberPointListVo;

public interface MyCynerixPointCallbackNew {
	public void onReceivedMyPointInfo(MemberPointListVo memberPointListVo);
}
