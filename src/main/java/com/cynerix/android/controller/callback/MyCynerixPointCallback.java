/*
 * Point callbacks. The info method also passes a member id, while the detail method passes only
 * the point object.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.MemberPointVo;

public interface MyCynerixPointCallback {
	public void onReceivedMyPointInfo(MemberPointVo memberPointVo, int memberId);

	public void onReceivedMyPointDetail(MemberPointVo memberPointVo);
}
