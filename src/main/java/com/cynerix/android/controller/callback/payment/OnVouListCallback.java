/*
 * Declares one listener method that is handed a list of VoucherVo objects.
 */
package com.cynerix.android.controller.callback.payment;

import com.cynerix.android.model.VoucherVo;

import java.util.List;

public interface OnVouListCallback {
    public void onVoulistInit(List<VoucherVo> voucherVolist);
}
