/*
 * Builds each row in code as a vertical LinearLayout holding a letter header and a city name, and
 * shows the header only when a row's position equals the first position of its letter. The section
 * number is the upper-cased first sort letter taken as a char code, used by both
 * getSectionForPosition and getPositionForSection.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.cynerix.android.model.CitySortModelVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部城市列表（按首字母排序）：每个字母的第一项上方显示字母标题，
 * 右侧字母条通过 getPositionForSection 定位
 */
public class HotCityListAdapter extends BaseAdapter implements SectionIndexer {

	private final Context context;
	private List<CitySortModelVo> list;

	public HotCityListAdapter(Context context, List<CitySortModelVo> list) {
		this.context = context;
		// Null becomes an empty list, so getCount and the section scan never dereference null.
		this.list = list == null ? new ArrayList<CitySortModelVo>() : list;
	}

	/**
	 * 换一批数据并刷新
	 */
	public void refresh(List<CitySortModelVo> list) {
		this.list = list == null ? new ArrayList<CitySortModelVo>() : list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			holder = new ViewHolder();
			holder.letter = new TextView(context);
			holder.letter.setBackgroundColor(Color.parseColor("#EEEEEE"));
			// setPadding takes raw pixels, so this spacing changes with screen density.
			holder.letter.setPadding(24, 8, 24, 8);
			holder.name = new TextView(context);
			holder.name.setPadding(24, 24, 24, 24);
			layout.addView(holder.letter);
			layout.addView(holder.name);
			layout.setTag(holder);
			convertView = layout;
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CitySortModelVo city = list.get(position);
		int section = getSectionForPosition(position);
		// Example: rows with letters A, A, B, B give sections 65, 65, 66, 66; row 2 finds the
		// first 'B' at 2, so its header shows, and row 3 also gets 2, so its header is hidden.
		if (position == getPositionForSection(section)) {
			holder.letter.setVisibility(View.VISIBLE);
			holder.letter.setText(city.getSortLetters());
		} else {
			holder.letter.setVisibility(View.GONE);
		}
		holder.name.setText(city.getName());
		return convertView;
	}

	@Override
	public Object[] getSections() {
		// No section objects are returned; all lookups go through the char-code section numbers
		// instead.
		return null;
	}

	/**
	 * 首字母为 section 的第一项位置，没有则为 -1
	 */
	@Override
	public int getPositionForSection(int section) {
		for (int i = 0; i < list.size(); i++) {
			String letters = list.get(i).getSortLetters();
			// Both sides are upper-cased, so a lowercase sort letter still matches; the scan is
			// linear and runs once per getView call.
			if (letters != null && letters.length() > 0
					&& Character.toUpperCase(letters.charAt(0)) == Character.toUpperCase((char) section)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		String letters = list.get(position).getSortLetters();
		// Empty or null letters map to section 0, which getPositionForSection does not match for
		// such rows, so they never show a header.
		return letters == null || letters.length() == 0 ? 0 : Character.toUpperCase(letters.charAt(0));
	}

	private static class ViewHolder {
		TextView letter;
		TextView name;
	}
}
