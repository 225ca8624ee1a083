/*
 * Holds one advert image address for the overseas discount map page, read by init from the
 * ImageUrl key.
 */
package com.cynerix.android.model.overseapay;

import com.cynerix.android.model.BaseVo;
import org.json.JSONObject;

/**
 * 境外优惠地图页的广告图
 */
public class PrefMapAdsVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private String imageUrl;

	public PrefMapAdsVo() {
		super(null);
	}

	public PrefMapAdsVo(JSONObject jsonObj) {
		super(jsonObj);
	}

	@Override
	protected void init(JSONObject jsonObj) {
		if (jsonObj == null) {
			return;
		}
		// optString gives an empty string when ImageUrl is missing, so imageUrl is null only if
		// init got a null object or never ran.
		imageUrl = jsonObj.optString("ImageUrl");
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
