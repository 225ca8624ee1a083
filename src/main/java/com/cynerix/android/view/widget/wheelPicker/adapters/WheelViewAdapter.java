package com.cynerix.android.view.widget.wheelPicker.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * View-based adapter for the wheel. getItem may reuse convertView, and registered observers are
 * told when the item set changes so the wheel can rebuild its rows.
 */
public interface WheelViewAdapter {

	/**
	 * 根据指定的布局填充数据
	 * @param index item index
	 * @return
	 */
	public abstract View getItem( int index, View convertView, ViewGroup parent);

	/**
	 * 获取子元素数量
	 * 
	 * @return
	 */
	public abstract int getItemsCount();

	/**
	 * 
	 * 填充空節點
	 * @param convertView
	 * @param parent
	 * @return
	 */
	public abstract View getEmptyItem(View convertView, ViewGroup parent);

	/**
	 * 注冊數據更新
	 * Register an observer that is called when changes happen to the data used
	 * by this adapter.
	 * 
	 * @param observer
	 *            the object that gets notified when the data set changes.
	 */
	public abstract void registerDataSetObserver(DataSetObserver observer);

	/**
	 * 退訂數據更新
	 * 
	 * @param observer
	 *            the observer to remove (previously registered with
	 *            {@link #registerDataSetObserver}).
	 */
	public abstract void unregisterDataSetObserver(DataSetObserver observer);
}
