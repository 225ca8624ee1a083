/*
 * Reports a picture upload outcome as a boxed Boolean and delivers a list of share trip items.
 */
package com.cynerix.android.controller.callback;

import com.cynerix.android.model.ShareTripVo;

import java.util.List;

public interface MyCynerixShareCallback {
	void onReceivedUoloadPic(Boolean isSuccess);
	void onReceivedShareTripPicList(List<ShareTripVo> shareTripBean);
}
