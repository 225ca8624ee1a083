package com.cynerix.android.view.widget.wheelPicker;

/**
 *滚轮点击听众
 */
public interface OnWheelClickedListener
{
	/**
	 * 回调当项目被点击
	 * 
	 * @param wheel 滚轮的滚轮被点击
	 * @param itemIndex 指数点击项
	 */
	void onItemClicked(WheelView wheel, int itemIndex);
}
