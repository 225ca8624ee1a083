package com.cynerix.android.view.widget.wheelPicker;

/**
 *滚轮滚动监听器
 */
public interface OnWheelScrollListener
{
	/**
	 * 回调当启动滚动
	 * 
	 * @param wheel 滚轮的滚轮开始滚动
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * 回调当停止滚动
	 * 
	 * @param wheel 滚轮的滚轮停止滚动
	 */
	void onScrollingFinished(WheelView wheel);
}
