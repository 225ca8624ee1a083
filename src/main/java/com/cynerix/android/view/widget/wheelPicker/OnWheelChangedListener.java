package com.cynerix.android.view.widget.wheelPicker;

/**
 * 滚轮改变监听器
 */
public interface OnWheelChangedListener
{
	/**
	 * 回调当当前项改变
	 * 
	 * @param wheel 滚轮的滚轮改变
	 * @param oldValue 旧值
	 * @param newValue 新值
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
