/*
 * Click listener that receives one FilterItemValueVo item through OnClick.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.FilterItemValueVo;

public interface OnCityClickListener {
	public void OnClick(FilterItemValueVo item);
}
