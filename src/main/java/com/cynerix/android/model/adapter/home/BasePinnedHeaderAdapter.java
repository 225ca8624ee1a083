/*
 * Flattens a map of section title to rows into one adapter. setDatas walks the map in its
 * iteration order and skips null or empty groups. For each kept group it records the title and
 * start position and appends the rows to items. Position lookups, the pinned-header state and the
 * alphabet jump table all read these parallel lists, so they change together only in setDatas. The
 * class also acts as a scroll listener that tells a PinnedHeaderListView to reposition its header.
 * Subclasses draw the rows and fill in the header text.
 */
package com.cynerix.android.model.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.cynerix.aoyouframework.widget.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分组列表适配器基类：datas 的每个 key 是一个分组（按 map 的迭代顺序），其 list 是组内的行。
 * 提供分组与位置的换算、字母索引位置表 alphabetPositionMap，并作为滚动监听驱动
 * {@link PinnedHeaderListView} 的悬浮分组头。子类只负责画行和悬浮头的内容。
 */
public abstract class BasePinnedHeaderAdapter<T> extends BaseAdapter
		implements AbsListView.OnScrollListener, PinnedHeaderListView.PinnedHeaderAdapter {

	protected Context context;
	protected LayoutInflater inflater;
	protected Map<String, List<T>> datas;
	/** 分组标题，按顺序 */
	protected List<String> sections = new ArrayList<String>();
	/** 每个分组第一行在适配器中的位置，和 sections 一一对应 */
	protected List<Integer> positions = new ArrayList<Integer>();
	/** 分组标题 -> 该组第一行的位置，供字母索引条跳转 */
	protected HashMap<String, Integer> alphabetPositionMap = new HashMap<String, Integer>();
	/** 所有行，按分组顺序展开 */
	protected List<T> items = new ArrayList<T>();

	public BasePinnedHeaderAdapter(Context context, Map<String, List<T>> datas) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// The list fields are initialised before this body runs, so setDatas can clear and fill
		// them here. A subclass's own fields are not yet set at this point.
		setDatas(datas);
	}

	/**
	 * 重新设置分组数据并刷新
	 */
	public void setDatas(Map<String, List<T>> datas) {
		// Kept for subclasses. The derived lists below are rebuilt from scratch on each call.
		this.datas = datas;
		sections.clear();
		positions.clear();
		alphabetPositionMap.clear();
		items.clear();
		if (datas != null) {
			for (Map.Entry<String, List<T>> entry : datas.entrySet()) {
				List<T> list = entry.getValue();
				// A group with no rows gets no section, so no title appears without rows under it.
				if (list == null || list.isEmpty()) {
					continue;
				}
				String key = entry.getKey();
				sections.add(key);
				// For example, group A with 3 rows and group B with 2 give sections [A, B],
				// positions [0, 3] and 5 items.
				positions.add(items.size());
				alphabetPositionMap.put(key, items.size());
				items.addAll(list);
			}
		}
		// Also notifies when datas is null, so an attached list redraws empty.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		// An out-of-range position gives null rather than an exception.
		if (position < 0 || position >= items.size()) {
			return null;
		}
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 行所在分组的下标；越界的位置返回 -1
	 */
	public int getSectionForPosition(int position) {
		if (position < 0 || position >= items.size()) {
			return -1;
		}
		// Walks back from the last section and returns the first one that starts at or before
		// position. With positions [0, 3], position 4 gives 1 and position 2 gives 0.
		for (int i = positions.size() - 1; i >= 0; i--) {
			if (position >= positions.get(i)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 分组第一行的位置；越界的分组返回 -1
	 */
	public int getPositionForSection(int section) {
		if (section < 0 || section >= positions.size()) {
			return -1;
		}
		return positions.get(section);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getListView(position, convertView, parent);
	}

	/** 画一行 */
	protected abstract View getListView(int position, View convertView, ViewGroup parent);

	/** 把分组标题填进悬浮分组头 */
	protected abstract void setHeaderContent(View header, String headerText);

	@Override
	public int getPinnedHeaderState(int position) {
		int section = getSectionForPosition(position);
		if (section < 0) {
			return PINNED_HEADER_GONE;
		}
		// -1 here means the current section is the last one.
		int nextSectionPosition = getPositionForSection(section + 1);
		// Only the row just before the next section pushes the header up. With positions [0, 3],
		// row 2 gives PUSHED_UP and rows 0 and 1 give VISIBLE.
		if (nextSectionPosition != -1 && position == nextSectionPosition - 1) {
			return PINNED_HEADER_PUSHED_UP;
		}
		return PINNED_HEADER_VISIBLE;
	}

	@Override
	public void configurePinnedHeader(View header, int position) {
		int section = getSectionForPosition(position);
		if (section >= 0) {
			// An invalid position leaves the header's old text in place.
			setHeaderContent(header, sections.get(section));
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Views other than PinnedHeaderListView are ignored.
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
		}
	}
}
