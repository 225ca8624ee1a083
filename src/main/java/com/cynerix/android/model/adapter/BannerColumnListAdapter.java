/*
 * Supplies an expandable list where each group is a column and each child is one product from that
 * column's own product list. Group rows show the column name, an arrow, and a description only
 * while expanded. Child rows show an image loaded through Universal Image Loader, a type badge, a
 * title, a subtitle, and current and struck-through original prices. Both row views are inflated
 * fresh on every call.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.ColumnVo;
import com.cynerix.android.model.ProductVo;
import com.cynerix.android.util.ListUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class BannerColumnListAdapter extends BaseExpandableListAdapter {

	private Context context;
	private List<ColumnVo> columnList;
	/**
	 * Starts as an empty list and is replaced by getChildView on each child drawn and by
	 * setProductList, but child counts and lookups always read columnList instead.
	 */
	private List<ProductVo> productList;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public BannerColumnListAdapter(Context context, List<ColumnVo> columnList) {
		this.context = context;
		this.columnList = columnList;
		productList = new ArrayList<ProductVo>();
		imageLoader = ImageLoader.getInstance();
		// Options must be built here before any row is drawn, since getChildView passes them to
		// every displayImage call.
		initImageOptions();
	}

	public int getGroupCount() {
		return ListUtil.isNotEmpty(columnList) ? columnList.size() : 0;
	}

	public int getChildrenCount(int groupPosition) {
		// Zero children when the column list or this group's product list is empty; groupPosition
		// must still be within the column list.
		return ListUtil.isNotEmpty(columnList)
				&& ListUtil.isNotEmpty(columnList.get(groupPosition)
						.getProductList()) ? columnList.get(groupPosition)
				.getProductList().size() : 0;

	}

	public Object getGroup(int groupPosition) {
		return ListUtil.isNotEmpty(columnList) ? columnList.get(groupPosition)
				: null;
	}

	public Object getChild(int groupPosition, int childPosition) {
		return ListUtil.isNotEmpty(columnList)
				&& ListUtil.isNotEmpty(columnList.get(groupPosition)
						.getProductList()) ? columnList.get(groupPosition)
				.getProductList().get(childPosition) : null;

	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public boolean hasStableIds() {
		return true;
	}

	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		// A new layout is inflated per call and convertView is ignored, so no visibility set for
		// an earlier group carries over.
		View groupLayout = View.inflate(context,
				R.layout.banner_column_group_item, null);

		TextView groupName = (TextView) groupLayout
				.findViewById(R.id.column_group_text);
		TextView indicator = (TextView) groupLayout
				.findViewById(R.id.column_group_indicator);
		TextView groupDesc = (TextView) groupLayout
				.findViewById(R.id.column_group_desc);
		// Stays null when the column list is empty, which makes the checks below hide the
		// description.
		String desc = null;
		if (ListUtil.isNotEmpty(columnList)) {
			groupName.setText(columnList.get(groupPosition).getColumnName());
			desc = columnList.get(groupPosition).getColumnDesc();
			if (desc != null && !"".equals(desc)) {
				groupDesc.setText(columnList.get(groupPosition).getColumnDesc());
			} else {
				groupDesc.setVisibility(View.GONE);
			}
		}
		// The description shows only when the group is expanded and the text is non-empty, so a
		// collapsed group with a description still hides it. The arrow switches from right to down
		// on expand.
		if (isExpanded) {
			indicator.setBackgroundResource(R.drawable.arrow_down);
			if (desc != null && !"".equals(desc)) {
				groupDesc.setVisibility(View.VISIBLE);
			} else {
				groupDesc.setVisibility(View.GONE);
			}
		} else {
			indicator.setBackgroundResource(R.drawable.arrow_right);
			groupDesc.setVisibility(View.GONE);
		}

		return groupLayout;
	}

	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View childLayout = View.inflate(context,
				R.layout.banner_column_child_item, null);

		if (ListUtil.isNotEmpty(columnList)) {
			// Overwrites the field, so getProductList afterwards returns the list of the group
			// whose child was drawn last.
			productList = columnList.get(groupPosition).getProductList();
			if (ListUtil.isNotEmpty(productList)) {
				ImageView image = (ImageView) childLayout
						.findViewById(R.id.column_child_image);
				ImageView productTypeImage = (ImageView) childLayout
						.findViewById(R.id.product_type);
				TextView title = (TextView) childLayout
						.findViewById(R.id.column_child_title);
				TextView subTitle = (TextView) childLayout
						.findViewById(R.id.column_child_sub_title);
				TextView currentPrice = (TextView) childLayout
						.findViewById(R.id.column_child_current_price);
				TextView originalPrice = (TextView) childLayout
						.findViewById(R.id.column_child_original_price);
				ProductVo product = productList.get(childPosition);
				String imgUrl = null;
				// Uses the first image URL, trimmed. With no URLs imgUrl stays null and the loader
				// shows ic_default for the empty URI.
				if (ListUtil.isNotEmpty(product.getImageUrlList())) {
					imgUrl = product.getImageUrlList().get(0).trim();
				}

				imageLoader.displayImage(imgUrl, image, options);

				// Without a discount the badge follows product type: 3, 4 and 26 show their
				// drawables, 6 hides the badge, and any other type keeps the layout's default.
				// Discount type 1 sets the discount tour drawable without touching visibility.
				if (product.getDiscountType() == 0) {
					switch (product.getProductType()) {
					case 3:
						productTypeImage.setVisibility(View.VISIBLE);
						productTypeImage.setBackgroundResource(R.drawable.ic_group);
						break;
					case 4:
						productTypeImage.setVisibility(View.VISIBLE);
						productTypeImage.setBackgroundResource(R.drawable.ic_free_tour);
						break;
					case 6:
						productTypeImage.setVisibility(View.GONE);
						break;
					case 26:
						productTypeImage.setVisibility(View.VISIBLE);
						productTypeImage.setBackgroundResource(R.drawable.ic_discount_ticket);
						break;
					}
				} else if (product.getDiscountType() == 1) {
					productTypeImage
							.setBackgroundResource(R.drawable.ic_discount_tour);
				}

				title.setText(product.getProductTitle());
				subTitle.setText(product.getProductSubTitle());
				
				// For types 26 and 126 the departure city name replaces the subtitle set just
				// above.
				if (product.getProductType() == 26||product.getProductType() ==126) {
					subTitle.setText(product.getDepartureCity().getCityName());
				}
				// Prices are the currency label string followed by the raw value, with no
				// formatting.
				currentPrice.setText(context.getResources().getString(
						R.string.common_money_label_cn)
						+ product.getCurrentPrice());
				currentPrice.getPaint().setAntiAlias(true);

				originalPrice.setText(context.getResources().getString(
						R.string.common_money_label_cn)
						+ product.getOriginalPrice());
				// setFlags replaces every paint flag, clearing anti-aliasing, so it is switched
				// back on right after the strike-through.
				originalPrice.getPaint().setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG);
				originalPrice.getPaint().setAntiAlias(true);
			}
		}

		return childLayout;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	private void initImageOptions() {
		// Shows ic_default while loading, on failure and for empty URIs. It waits 1000 ms before
		// loading, caches in memory and on disk, and decodes as RGB_565 stretched to the view.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_default)
				.showImageOnFail(R.drawable.ic_default)
				.showImageOnLoading(R.drawable.ic_default)
				.resetViewBeforeLoading(true).delayBeforeLoading(1000)
				.cacheInMemory(true).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new SimpleBitmapDisplayer()).handler(new Handler())
				.build();
	}

	public List<ProductVo> getProductList() {
		return productList;
	}

	public void setProductList(List<ProductVo> productList) {
		this.productList = productList;
	}

}
