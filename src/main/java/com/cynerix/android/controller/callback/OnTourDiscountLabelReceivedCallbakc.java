/*
 * Delivers a list of DiscountLabel items in one callback.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.DiscountLabel;

import java.util.List;

public interface OnTourDiscountLabelReceivedCallbakc {
	public void onReceived(List<DiscountLabel> items);
}
