/*
 * Delivers a list of VoucherVo entries in one callback.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.VoucherVo;

import java.util.List;

public interface OnVoucherListReceived {
    public void onReceived(List<VoucherVo> list);
}
