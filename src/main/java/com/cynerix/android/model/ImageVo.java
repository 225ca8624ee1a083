/*
 * One image URL read from a JSON object, with a fallback from one key to another.
 */
package com.cynerix.android.model;

import org.json.JSONObject;

/**
 * 景点详情中的一张图片（Attr_Images 数组的元素）
 */
public class ImageVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private String imageUrl;

	public ImageVo(JSONObject jsonObj) {
		super(jsonObj);
	}

	@Override
	protected void init(JSONObject jsonObj) {
		if (jsonObj == null) {
			return;
		}
		// 与 CityVo 相同：没有 ImageUrl 时取 ImgUrl
		imageUrl = "".equals(jsonObj.optString("ImageUrl")) ? jsonObj.optString("ImgUrl")
				: jsonObj.optString("ImageUrl");
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
