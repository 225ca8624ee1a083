/*
 * Declares one callback that hands a single boolean flag to its implementer.
 */
package com.cynerix.android.controller.callback.mymessage;

/**
 * 当有最新的消息情况下，显示红点提示泡泡
 */
public interface MessageIsShowRedPointCallback {

	public void IsShowRedPoint(boolean redeBool);

}
