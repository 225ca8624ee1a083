package com.cynerix.android.view.widget.wheelPicker;

/**
 * Deprecated text-based adapter; each row is a String and getMaximumLength reports the longest
 * item's length as an int.
 */
@Deprecated
public interface WheelAdapter {
	/**
	 * Gets items count
	 * 
	 * @return the count of wheel items
	 */
    public int getItemsCount();
    
    /**
     * 获取WheelView中某一行的内容
     * 
     * @param index the item index
     * @return the wheel item text
     */
    public String getItem(int index);
    
    /**
     * 获取最大长度的WheelView项目字符串
     * @return WheelView项目字符串，它具有最大的长度
     */
    public int getMaximumLength();
}
