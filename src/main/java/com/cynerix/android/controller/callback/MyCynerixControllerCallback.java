/*
 * Account callbacks. Login, password changes, registration, validation codes and registration
 * checks each return a raw JSON string for the implementer to parse. Member info arrives as a
 * parsed MemberVo, and an update reports a success flag with an error message.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.MemberVo;

public interface MyCynerixControllerCallback {

	public void onReceivedMemberLogin(String jsonStr);

	public void onReceivedChangePassword(String jsonStr);

	public void onReceivedMemberRegister(String jsonStr);

	public void onReceivedForgetPassword(String jsonStr);

	public void onReceivedGetValidateCode(String jsonStr);

	public void onReceivedCheckValidateCode(String jsonStr);

	public void onReceivedCheckMobileHasRegister(String jsonStr);

	public void onReceivedCheckEmailHasRegister(String jsonStr);

	public void onReceivedMemberInfo(MemberVo memberVo);

	public void onReceivedMemberUpdateInfo(boolean succeed, String errorMsg);

}
