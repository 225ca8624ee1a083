/*
 * Lets the user pick values for a list of filter items passed in by the caller, then returns the
 * edited list. onCreate reads the request code and the list, wires back, reset and OK, and calls
 * showItems, which rebuilds every row from the items' current state. Each row click goes through
 * choose and then redraws the page. The FilterItemVo objects are edited in place, so the list put
 * into the result carries every change, and isFilter compares each item with its default to report
 * whether any filter is active.
 */
package com.cynerix.android.view.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.FilterItemValueVo;
import com.cynerix.android.model.FilterItemVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用筛选页：列出调用方传入的筛选项（city_list，FilterItemVo 列表）及其可选值，
 * 确定时把选好的列表以请求码（reqest_code）的字符串为键、请求码为结果码返回，并带回 isfilter（是否有项不是默认值）。
 * 值为 Boolean 的可选值可多选（如出发月份），其余单选；项值本身为 Boolean 的是开关（如今天可用）。
 */
public class CommonFilterActivity extends BaseActivity<HomeViewModel> {

	/**
	 * Serves both as the result key (in string form) and as the result code, so the caller matches
	 * on the same number it passed in; it is 0 when the extra is missing.
	 */
	private int reqestCode;
	private ArrayList<FilterItemVo> itemList;
	private LinearLayout content;

	@Override
	@SuppressWarnings("unchecked")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_filter);
		reqestCode = getIntent().getIntExtra("reqest_code", 0);
		// A missing list becomes an empty one, so the page shows nothing and the loops below still
		// run.
		itemList = (ArrayList<FilterItemVo>) getIntent().getSerializableExtra("city_list");
		if (itemList == null) {
			itemList = new ArrayList<FilterItemVo>();
		}
		((TextView) findViewById(R.id.common_filter_title)).setText("筛选");
		content = (LinearLayout) findViewById(R.id.common_filter_content);
		findViewById(R.id.common_filter_back).setOnClickListener(v -> finish());
		findViewById(R.id.common_filter_reset).setOnClickListener(v -> {
			for (FilterItemVo item : itemList) {
				// For multi-select items the per-value flags are reset too, because isChosen reads
				// those flags and not the item value; only the value named like the default ends
				// up true.
				item.setItemValue(item.getItemDefaultValue());
				if (isMultiple(item)) {
					for (FilterItemValueVo value : item.getValueList()) {
						value.setValue(isNoLimit(item, value));
					}
				}
			}
			showItems();
		});
		findViewById(R.id.common_filter_ok).setOnClickListener(v -> {
			Intent data = new Intent();
			// For example, request code 3 puts the list under the key "3" and returns result code
			// 3.
			data.putExtra(String.valueOf(reqestCode), itemList);
			data.putExtra("isfilter", isFilter());
			setResult(reqestCode, data);
			finish();
		});
		showItems();
	}

	/**
	 * 每项一行（名称：当前值），其下逐行列出可选值（同名同值的只列一次）
	 */
	private void showItems() {
		content.removeAllViews();
		for (final FilterItemVo item : itemList) {
			// An item whose value is itself a Boolean is a switch, shown as a CheckBox that writes
			// its checked state straight back to the item.
			if (item.getItemValue() instanceof Boolean) {
				CheckBox box = new CheckBox(this);
				box.setText(item.getItemName());
				box.setChecked((Boolean) item.getItemValue());
				box.setOnCheckedChangeListener((b, checked) -> item.setItemValue(checked));
				content.addView(box);
				continue;
			}
			TextView head = new TextView(this);
			head.setPadding(16, 24, 16, 8);
			head.setText(item.getItemName() + "：" + nameOf(item.getItemValue()));
			content.addView(head);
			if (item.getValueList() == null) {
				continue;
			}
			List<String> shown = new ArrayList<String>();
			for (final FilterItemValueVo value : item.getValueList()) {
				// Values are deduplicated by name plus value, so two entries with the same name
				// and the same value appear once, while the same name with different values
				// appears twice.
				String key = value.getValueName() + "|" + value.getValue();
				if (shown.contains(key)) {
					continue;
				}
				shown.add(key);
				TextView row = new TextView(this);
				row.setPadding(48, 16, 16, 16);
				row.setText(value.getValueName());
				row.setSelected(isChosen(item, value));
				row.setBackgroundColor(row.isSelected() ? 0xFFFFE0B2 : 0x00000000);
				// Every click rebuilds the whole list, so the header text and highlights follow
				// the new choice.
				row.setOnClickListener(v -> {
					choose(item, value);
					showItems();
				});
				content.addView(row);
			}
		}
	}

	/**
	 * A single-select item simply stores the clicked value as its item value. In a multi-select
	 * item a normal value toggles its flag, and clicking the no-limit value clears all the others.
	 * The item value then becomes a new FilterItemValueVo named after the joined selected names,
	 * or after the no-limit text when nothing is selected.
	 */
	private void choose(FilterItemVo item, FilterItemValueVo value) {
		if (!isMultiple(item)) {
			item.setItemValue(value);
			return;
		}
		boolean noLimit = isNoLimit(item, value);
		if (!noLimit) {
			value.setValue(!Boolean.TRUE.equals(value.getValue()));
		}
		// 选中的值（月份只带回数字，"N月后"原样），一个也没选即为不限
		StringBuilder names = new StringBuilder();
		String month = getString(R.string.calendar_month);
		for (FilterItemValueVo v : item.getValueList()) {
			if (isNoLimit(item, v)) {
				continue;
			}
			if (noLimit) {
				v.setValue(false);
			} else if (Boolean.TRUE.equals(v.getValue())) {
				String name = v.getValueName();
				// Only a name made of digits followed by the month suffix is cut, so with the
				// suffix 月, picking 5月 and 7月 gives "5,7", and other names are kept whole.
				if (name.endsWith(month) && name.substring(0, name.length() - month.length()).matches("\\d+")) {
					name = name.substring(0, name.length() - month.length());
				}
				names.append(names.length() > 0 ? "," : "").append(name);
			}
		}
		// Second pass: the no-limit value is flagged exactly when nothing else is selected, so it
		// never stays on together with a real choice.
		for (FilterItemValueVo v : item.getValueList()) {
			if (isNoLimit(item, v)) {
				v.setValue(names.length() == 0);
			}
		}
		FilterItemValueVo picked = new FilterItemValueVo();
		// A true flag on the combined value marks "no limit"; isFilter only compares its name with
		// the default's name.
		picked.setValue(names.length() == 0);
		picked.setValueName(names.length() == 0 ? getString(R.string.common_filter_nolimit) : names.toString());
		item.setItemValue(picked);
	}

	/** 可选值为 Boolean（选中状态）的项可多选 */
	private boolean isMultiple(FilterItemVo item) {
		// Only the first value's type decides the mode; a null or empty value list counts as
		// single-select.
		return item.getValueList() != null && !item.getValueList().isEmpty()
				&& item.getValueList().get(0).getValue() instanceof Boolean;
	}

	/** 与项的默认值同名的可选值即"不限" */
	private boolean isNoLimit(FilterItemVo item, FilterItemValueVo value) {
		return nameOf(item.getItemDefaultValue()).equals(value.getValueName());
	}

	private boolean isChosen(FilterItemVo item, FilterItemValueVo value) {
		if (isMultiple(item)) {
			return Boolean.TRUE.equals(value.getValue());
		}
		// Single-select compares the stored value and the row's value by their string forms, so a
		// number and a text with the same digits count as the same choice.
		Object current = item.getItemValue();
		return current instanceof FilterItemValueVo
				&& String.valueOf(((FilterItemValueVo) current).getValue()).equals(String.valueOf(value.getValue()));
	}

	/**
	 * An item counts as filtered when its value's name differs from the default's name or, for
	 * other non-null values such as switches, when it is not equal to the default; a null current
	 * value never counts.
	 */
	private boolean isFilter() {
		for (FilterItemVo item : itemList) {
			Object current = item.getItemValue();
			Object def = item.getItemDefaultValue();
			if (current instanceof FilterItemValueVo && def instanceof FilterItemValueVo) {
				if (!nameOf(current).equals(nameOf(def))) {
					return true;
				}
			} else if (current != null && !current.equals(def)) {
				return true;
			}
		}
		return false;
	}

	private static String nameOf(Object value) {
		// String.valueOf turns a null name into the text "null" instead of failing.
		return value instanceof FilterItemValueVo ? String.valueOf(((FilterItemValueVo) value).getValueName()) : "";
	}

}
