/*
 * Binds SortListItem entries to rows of a sort popup. Each row shows the item's sort name, and a
 * selected item shows its check mark with the highlight colour, while an unselected item hides the
 * check and uses the plain colour.
 */
package com.cynerix.android.view.product.productlist.searchlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.android.R;

import java.util.List;

public class SortPopupAdapter  extends BaseAdapter {

	public List<SortListItem> list;
	public Context context;

	public SortPopupAdapter(List<SortListItem> list, Context context) {
		super();
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Recycled rows reuse the ViewHolder stored in their tag, so findViewById runs only once
		// for each inflated row.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_pupop_zonghe, null);
			holder = new ViewHolder();
			holder.txt = (TextView) convertView.findViewById(R.id.tv_text);
			holder.check=(ImageView) convertView.findViewById(R.id.iv_check);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		String content = list.get(position).getSortName();
		holder.txt.setText(content);
		
		//设置选中颜色色不同
		
		if (list.get(position).isSelected()) {
			holder.check.setVisibility(View.VISIBLE);
			holder.txt.setTextColor(context.getResources().getColor(R.color.adaptation_four_ff5523));
		}else{
			holder.check.setVisibility(View.INVISIBLE);
			holder.txt.setTextColor(context.getResources().getColor(R.color.adaptation_four_333333));
		}

		return convertView;
	}
	
	public class ViewHolder {
		TextView txt;
		ImageView check;
	}


}
