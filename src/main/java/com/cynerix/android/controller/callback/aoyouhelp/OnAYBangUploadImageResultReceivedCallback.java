package com.cynerix.android.controller.callback.aoyouhelp;

import com.cynerix.android.model.aoyouhelp.ImageInfoVo;

/**
 * Receives one ImageInfoVo describing the uploaded image.
 */
public interface OnAYBangUploadImageResultReceivedCallback {
	/**
	 * 获得 发布image 结果
	 * @param imageInfo
	 */
	void onReceived(ImageInfoVo imageInfo);
}
