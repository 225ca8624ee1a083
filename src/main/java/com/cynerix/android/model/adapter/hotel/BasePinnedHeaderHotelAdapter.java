/*
 * Narrows the grouped adapter to TreeMap input, so sections come in the map's sorted key order.
 * All indexing and pinned-header behaviour is inherited.
 */
package com.cynerix.android.model.adapter.hotel;

import android.content.Context;

import com.cynerix.android.model.adapter.home.BasePinnedHeaderAdapter;

import java.util.List;
import java.util.TreeMap;

/**
 * 酒店城市分组列表的适配器基类：分组按 TreeMap 的 key 顺序排列，其余与
 * {@link BasePinnedHeaderAdapter} 相同。
 */
public abstract class BasePinnedHeaderHotelAdapter<T> extends BasePinnedHeaderAdapter<T> {

	public BasePinnedHeaderHotelAdapter(Context context, TreeMap<String, List<T>> datas) {
		super(context, datas);
	}
}
