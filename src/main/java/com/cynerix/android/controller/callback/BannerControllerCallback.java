/*
 * Single-method callback that hands a banner detail value object to its implementer.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.BannerDetailVo;

public interface BannerControllerCallback {
	public void setBannerDetail(BannerDetailVo bannerVo);
}
