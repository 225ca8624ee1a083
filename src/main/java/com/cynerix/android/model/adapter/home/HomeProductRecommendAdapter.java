/*
 * Builds rows for a list of recommended products. Each row pairs a person's name, summary, photo
 * and description with a product picture, title, subtitle and price, all from one
 * HomeProductRecommendVo. Image loading goes through the hosting BaseActivity. The product picture
 * URL is rewritten for a target pixel size and loaded with rounded corners, while the head photo
 * is loaded without rounding, and each has a default drawable. The constructor's context must
 * therefore be a BaseActivity, or getView fails on the cast. A divider under each row is shown on
 * every row except the last.
 */
package com.cynerix.android.model.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.android.DrawableIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.home.HomeProductRecommendVo;
import com.cynerix.android.view.base.BaseActivity;

import java.util.List;

import app.links.AppUtils;

public class HomeProductRecommendAdapter extends BaseAdapter {
	private Context context;
	private List<HomeProductRecommendVo> list;
	public HomeProductRecommendAdapter(Context context, List<HomeProductRecommendVo> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		if (getList() != null) {
			return getList().size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		if (getCount() != 0) {
			return getList().get(position);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<HomeProductRecommendVo> getList() {
		return list;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// All nine child views are found once per inflated row and cached in the holder. The ids
		// must exist in item_product_recommend; otherwise findViewById returns null and the
		// setText calls below throw.
		if (convertView == null) {
			convertView = View.inflate(context, ResourceIdsMain.item_product_recommend, null);
			holder = new ViewHolder();
			holder.tv_reference_name = (TextView) convertView.findViewById(ResourceIds2.tv_reference_name);
			holder.tv_reference_summary = (TextView) convertView.findViewById(ResourceIds2.tv_reference_summary);
			holder.reference_user_photo = (ImageView) convertView.findViewById(ResourceIds2.reference_user_photo);
			holder.tv_reference_describe = (TextView) convertView.findViewById(ResourceIds2.tv_reference_describe);
			holder.iv_recommend_product_url = (ImageView) convertView.findViewById(ResourceIds2.iv_recommend_product_url);
			holder.tv_recommend_product_title = (TextView) convertView.findViewById(ResourceIds2.tv_recommend_product_title);
			holder.tv_recommend_product_subtitle = (TextView) convertView.findViewById(ResourceIds2.tv_recommend_product_subtitle);
			holder.tv_recommend_product_price = (TextView) convertView.findViewById(ResourceIds2.tv_recommend_product_price);
			holder.view_recommend_line = convertView.findViewById(ResourceIds2.view_recommend_line);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HomeProductRecommendVo homeProductRecommendVo = (HomeProductRecommendVo) getItem(position);
		holder.tv_reference_name.setText(homeProductRecommendVo.getReferenceName());
		holder.tv_reference_summary.setText(homeProductRecommendVo.getReferenceSummary());
		holder.tv_reference_describe.setText(homeProductRecommendVo.getReferenceDescribe());
		holder.tv_recommend_product_title.setText(homeProductRecommendVo.getProductTitle());
		holder.tv_recommend_product_subtitle.setText(homeProductRecommendVo.getProductSubTitle());
		// Concatenating with an empty string turns the price value into its text form before it is
		// displayed.
		holder.tv_recommend_product_price.setText(homeProductRecommendVo.getProductPrice()+"");
		String imgPathOld = homeProductRecommendVo.getProductImage();
		BaseActivity baseActivity=(BaseActivity) context;
		// The 280 by 158 size is converted through dip2px before the URL is built, so the
		// requested size depends on the device rather than being a fixed pixel count.
		int imgWidth=baseActivity.dip2px(280);
		int imgHeight=baseActivity.dip2px(158);
		String imgPath = new AppUtils().buildResizedImageUrl(imgPathOld,imgWidth,imgHeight);
		baseActivity.loadImage(homeProductRecommendVo.getReferenceHeadPic(), holder.reference_user_photo,
				ResourceIds.reference_head_default);
		// The corner radius is the image_radius dimension in pixels, the same radius the
		// selected-local adapter and the visa background image use.
		baseActivity.loadRoundImage(imgPath, holder.iv_recommend_product_url,ResourceIds.recommend_product_default,
				context.getResources().getDimensionPixelOffset(DrawableIds.image_radius));
		// The divider is made visible on every row except the last. It is hidden on the last row, so a
		// recycled view that was shown earlier does not keep its divider when it is now the last row.
		if (position < getList().size() - 1) {
			// For example, with five items, positions 0 to 3 pass the test and only position 4
			// takes the GONE branch.
			holder.view_recommend_line.setVisibility(View.VISIBLE);
		} else {
			holder.view_recommend_line.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ViewHolder {
		public TextView tv_reference_name;
		public TextView tv_reference_summary;
		public ImageView reference_user_photo;
		public TextView tv_reference_describe;
		public ImageView iv_recommend_product_url;
		public TextView tv_recommend_product_title;
		public TextView tv_recommend_product_subtitle;
		public TextView tv_recommend_product_price;
		public View view_recommend_line;
	}

	/**
	 * Only the reference is replaced; rows already drawn keep their old data until the caller
	 * calls notifyDataSetChanged.
	 */
	public void setList(List<HomeProductRecommendVo> list) {
		this.list = list;
	}

}
