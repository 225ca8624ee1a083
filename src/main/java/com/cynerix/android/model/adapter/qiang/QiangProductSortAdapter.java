/*
 * Supplies rows for a list of sort options. Each row shows its name, and a selected item also gets
 * a check image and a highlight colour, with a divider beneath every row but the last. Row views
 * are reused through a ViewHolder stored in the view's tag. setList only replaces the list
 * reference and does not call notifyDataSetChanged.
 */
package com.cynerix.android.model.adapter.qiang;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.qiang.QiangProductSortVo;

import java.util.List;

public class QiangProductSortAdapter extends BaseAdapter {
	private Context context;
	private List<QiangProductSortVo> list;

	public QiangProductSortAdapter(Context context, List<QiangProductSortVo> list) {
		super();
		this.context = context;
		this.list = list;
	}

	/**
	 * A null list counts as empty, giving 0 rows.
	 */
	public int getCount() {
		if (getList() != null)
			return getList().size();
		return 0;
	}

	/**
	 * Returns null when the list is null or empty; otherwise the element at the given position.
	 */
	public Object getItem(int position) {
		if (getCount() != 0)
			return getList().get(position);
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public List<QiangProductSortVo> getList() {
		return list;
	}

	public void setList(List<QiangProductSortVo> list) {
		this.list = list;
	}

	class ViewHolder {
		public TextView textview_qiang_sort_name;
		public ImageView imageview_qiang_sort_select;
		public View view_qiang_sort_splite;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflates and looks up child views only for a new row; a recycled row gets its holder
		// back from the tag.
		if (convertView == null) {
			convertView = View.inflate(context, ResourceIdsMain.qiangSortItemLayout, null);
			holder = new ViewHolder();
			holder.textview_qiang_sort_name = (TextView) convertView.findViewById(ResourceIds2.sortNameId);
			holder.imageview_qiang_sort_select = (ImageView) convertView.findViewById(ResourceIds2.sortSelectedId);
			holder.view_qiang_sort_splite = convertView.findViewById(ResourceIds2.sortSplitId);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		QiangProductSortVo sortVo = (QiangProductSortVo) getItem(position);

		holder.textview_qiang_sort_name.setText(sortVo.getSortName());
		// Visibility and colour are set in both branches so a recycled row does not keep the
		// previous row's selection state.
		if (sortVo.isSelect()) {
			holder.imageview_qiang_sort_select.setVisibility(View.VISIBLE);
			holder.textview_qiang_sort_name.setTextColor(context.getResources().getColor(ColorOrDimenIds.sortSelectedTextColor));
		} else {
			holder.imageview_qiang_sort_select.setVisibility(View.GONE);
			holder.textview_qiang_sort_name.setTextColor(context.getResources().getColor(ColorOrDimenIds.sortNormalTextColor));
		}
		// The divider is shown on every row except the last, which hides it even when the row
		// view is recycled.
		if (position < getList().size() - 1)//最后一个不显示分隔符
			holder.view_qiang_sort_splite.setVisibility(View.VISIBLE);
		else
			holder.view_qiang_sort_splite.setVisibility(View.GONE);

		return convertView;
	}

}
