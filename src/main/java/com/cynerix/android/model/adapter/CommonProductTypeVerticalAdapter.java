/*
 * Lists favourite-list navigation entries as rows of a display name and a status icon, marking any
 * entry whose product type equals the value from setProductType and whose type is 1. The selection
 * is read in getView, so a new productType appears only once rows are redrawn.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.view.myaoyou.MyFavouriteListActivity;

import java.util.List;

public class CommonProductTypeVerticalAdapter extends BaseAdapter {

	private Context context;
	private List<MyFavouriteListActivity.NavigateItem> navigateItems;

	/**
	 * Stays 0 until setProductType is called, so before then only items with product type 0 and
	 * type 1 are marked.
	 */
	private int productType;

	public CommonProductTypeVerticalAdapter(Context context,
			List<MyFavouriteListActivity.NavigateItem> newNavigateItems) {
		this.context = context;
		this.navigateItems = newNavigateItems;
	}

	/**
	 * Returns the adapter's own list, not a copy, so changes made through it reach getCount and
	 * getView.
	 */
	public List<MyFavouriteListActivity.NavigateItem> getNavigateItems() {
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
			// Vertical centring of the name is set in code when the views are first looked up,
			// rather than taken from the row layout.
			txtDisplayName.setGravity(Gravity.CENTER_VERTICAL);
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
		// There is no column source test here: every item with a matching product type and type 1
		// is marked. Example: with productType 2, items of product type 2 and type 1 show the
		// icon, and an item of product type 2 and type 0 does not.
		if (navigateItems.get(position).getProductType() == productType
				&& navigateItems.get(position).getType() == 1) {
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
