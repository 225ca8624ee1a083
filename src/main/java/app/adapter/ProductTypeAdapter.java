/*
 * Fills a BaseAdapter list of product types from ResultItem objects. Each row shows the type
 * title, and the selected item gets the selected text color plus a visible icon, while others get
 * the normal color with the icon hidden. getView inflates a fresh row on every call rather than
 * reusing convertView.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.ResultItem;

import java.util.List;

/**
 * 产品类型列表适配器
 */
public class ProductTypeAdapter extends BaseAdapter {

	public Context context;
	public List items;

	public ProductTypeAdapter(List items, Context context) {
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();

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
		// Inflating without a parent gives a new row each time, so every call sets both the color
		// and the icon state.
		convertView = View.inflate(context, ResourceIdsMain.typeItemLayoutId, null);
		TextView typeText = (TextView) convertView.findViewById(ResourceIds2.typeTextId);
		ImageView typeIcon = (ImageView)convertView.findViewById(ResourceIds2.typeIconId);
		typeText.setText(((ResultItem) items.get(position)).getProductTypeTitle());
		// Selection is read from each ResultItem, so changing the selection means updating the
		// items and redrawing the list.
		if(((ResultItem) items.get(position)).isSelected()){
			typeText.setTextColor(context.getResources().getColor(ColorOrDimenIds.selectedTextColorId));
			typeIcon.setVisibility(View.VISIBLE);
		}else{
			typeText.setTextColor(context.getResources().getColor(ColorOrDimenIds.normalTextColorId));
			typeIcon.setVisibility(View.GONE);
		}
		
		return convertView;
	}

}
