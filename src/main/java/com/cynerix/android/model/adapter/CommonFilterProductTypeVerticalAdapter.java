/*
 * Lists navigation entries as rows of a display name and a status icon that is shown only for
 * selected entries. Which entries count as selected depends on productTitleType, given at
 * construction or by setProductTilteType, and on productType from setProductType. getView reads
 * both each time a row is drawn, so rows already on screen keep their old icon until they are
 * drawn again.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.view.product.TourListActivity;

import java.util.List;

public class CommonFilterProductTypeVerticalAdapter extends BaseAdapter {
	private Context context;
	private List<TourListActivity.NavigateItem> navigateItems;
	/**
	 * Stays 0 until setProductType is called, so in mode 1 only items with product type 0 can be
	 * marked before then.
	 */
	private int productType;
	private int productTitleType;

	public CommonFilterProductTypeVerticalAdapter(Context context,
			List<TourListActivity.NavigateItem> newNavigateItems, int productTitleType) {
		this.context = context;
		this.navigateItems = newNavigateItems;
		this.productTitleType = productTitleType;
	}

	/**
	 * Returns the adapter's own list, not a copy, so changes made through it reach getCount and
	 * getView.
	 */
	public List<TourListActivity.NavigateItem> getNavigateItems() {
		return navigateItems;
	}

	public void setProductType(int productType) {
		this.productType = productType;
	}

	@Override
	public int getCount() {
		return navigateItems.size();
	}

	@Override
	public Object getItem(int position) {
		return navigateItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setProductTilteType(int productTilteType) {
		this.productTitleType = productTilteType;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not used.
		View parentView = View.inflate(context,
				R.layout.activity_common_filter_producttype_vertial_item, null);
		Holder holder = (Holder) parentView.getTag();
		TextView txtDisplayName;
		ImageView ivStatus;
		if (holder == null) {
			txtDisplayName = (TextView) parentView
					.findViewById(R.id.txtDisplayName);
			ivStatus = (ImageView) parentView.findViewById(R.id.ivStatus);
			holder = new Holder();
			holder.setIvStatus(ivStatus);
			holder.setTxtDisplayName(txtDisplayName);
			parentView.setTag(holder);
		} else {
			txtDisplayName = holder.getTxtDisplayName();
			ivStatus = holder.getIvStatus();
		}
		txtDisplayName.setText(navigateItems.get(position).getDisplayName());
		boolean isSelectProductTitle = false;
		// Mode 1 marks an item only if its product type matches productType, its type is 1 and its
		// column source is 1; mode 2 marks every item whose column source is 2, so several rows
		// can be marked; any other mode marks none. Example: in mode 1 with productType 4, an item
		// of product type 4, type 1 and column source 1 is marked, while the same item with type 2
		// is not.
		if (productTitleType == 1) {
			if (navigateItems.get(position).getProductType() == productType
					&& navigateItems.get(position).getType() == 1
					&& navigateItems.get(position).getColumnSourceType() == productTitleType) {
				isSelectProductTitle = true;
			}
		} else if (productTitleType == 2
				&& (navigateItems.get(position).getColumnSourceType() == productTitleType)) {
			isSelectProductTitle = true;
		}
		if (isSelectProductTitle == true) {
			ivStatus.setVisibility(View.VISIBLE);
		} else {
			ivStatus.setVisibility(View.GONE);
		}
		return parentView;
	}

	public class Holder {
		private TextView txtDisplayName;
		private ImageView ivStatus;

		public TextView getTxtDisplayName() {
			return txtDisplayName;
		}

		public void setTxtDisplayName(TextView txtDisplayName) {
			this.txtDisplayName = txtDisplayName;
		}

		public ImageView getIvStatus() {
			return ivStatus;
		}

		public void setIvStatus(ImageView ivStatus) {
			this.ivStatus = ivStatus;
		}

	}
}
