/*
 * Contract callbacks: the notice arrives as a TourContractInfoVo object, while the contract
 * content arrives as a plain string.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.TourContractInfoVo;

public interface OnTourContractInfoReceivedCallback {
	public void onContractNoticeReceived(TourContractInfoVo contractInfoBeanVo);
	public void onContractContentReceived(String contractBeanContent);
}
