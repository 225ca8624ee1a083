/*
 * Subclass of AlphabetListView that adds no behaviour of its own. Its setUp only passes its
 * arguments to bindListView, and accepts only its own nested AlphabetPositionListener type.
 */
package com.cynerix.aoyouframework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * 酒店城市列表用的字母索引条，行为与 {@link AlphabetListView} 相同，
 * 只是绑定方法叫 setUp（索引前两项为“定位”“历史”，都跳到列表顶部）。
 */
public class AlphabetListViewForHotel extends AlphabetListView {

	/**
	 * Adds no methods, but as a separate type it is the only listener type setUp accepts.
	 */
	public interface AlphabetPositionListener extends AlphabetListView.PositionListener {
	}

	public AlphabetListViewForHotel(Context context) {
		super(context);
	}

	public AlphabetListViewForHotel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AlphabetListViewForHotel(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setUp(ListView listView, ListAdapter adapter, AlphabetPositionListener listener, List<String> alphabets) {
		// Everything, including the lookup through getPosition, is handled by the parent's
		// binding.
		bindListView(listView, adapter, listener, alphabets);
	}
}
