/*
 * Shows a string array as list rows, inflating one row layout per position and reusing rows
 * through a holder kept in the view's tag. An empty string shows the arrow row and its image, and
 * any other string shows its text with the arrow row hidden.
 */
package com.cynerix.android.view.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.R;

public class SearchPopAdapter extends BaseAdapter {
	private String[] array;
	private Context context;

	public SearchPopAdapter(String[] array, Context context) {
		this.array = array;
		this.context = context;
	}

	@Override
	public int getCount() {
		// The array length sets the row count, so the array must be non-null before the list asks
		// for it.
		return array.length;
	}

	@Override
	public Object getItem(int position) {
		// Always null, so callers must read the array directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids are unstable if the array changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		String item=array[position];
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.popserarch_item, null);
			holder = new ViewHolder();
			holder.tv_item_pop = (TextView) convertView
					.findViewById(R.id.tv_item_pop);
			holder.rl = (RelativeLayout) convertView
					.findViewById(R.id.rl_up_arrow);
			holder.iv = (ImageView) convertView.findViewById(R.id.iv_up_arrow);
			// Keeping the holder in the tag lets a recycled row skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// An empty entry shows the arrow row and clears the text, so a recycled view
		// does not keep the text it was last bound with.
		if(item.equals("")){
			holder.rl.setVisibility(View.VISIBLE);
			holder.tv_item_pop.setText(item);
			holder.iv.setImageResource(R.drawable.sj);
		}else {
			holder.rl.setVisibility(View.GONE);
			holder.tv_item_pop.setText(array[position]);
		}
		return convertView;
	}

	class ViewHolder {
		TextView tv_item_pop;
		RelativeLayout rl;
		ImageView iv;
	}

}
