/*
 * List adapter for the holiday product cards on the index screen. getView follows the ViewHolder
 * pattern: a new row's child views are looked up once and kept in a holder stored as the view tag,
 * and recycled rows reuse that holder. Each bind sets the visibility of every conditional view
 * again, so a recycled row never shows another product's badges. These are the corner-mark badge,
 * diamond grade, up to two date labels, the first feature label and the divider. The rounded
 * product image is loaded through the host BaseActivity, which any non-null context must be.
 * setList swaps the backing list by reference.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.DrawableIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.HomeHolidayWeekOrLong;
import com.cynerix.android.view.base.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import app.links.AppUtils;

import java.util.List;

public class IndexHolidayAdapter extends BaseAdapter {
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	List<HomeHolidayWeekOrLong> list;
	private Context context;
	public IndexHolidayAdapter(Context context,List<HomeHolidayWeekOrLong> list){
		this.context = context;
		this.list = list;
		this.imageLoader = ImageLoader.getInstance();
		initImageOptions();
	}
	private void initImageOptions(){
		// Universal Image Loader settings: a 1000 ms delay, memory and disk caching, and the
		// default image for empty or failed URLs. RGB_565 stores 2 bytes per pixel instead of 4.
		options = new DisplayImageOptions.Builder()
		.resetViewBeforeLoading(true)
		.delayBeforeLoading(1000).cacheInMemory(true)
		.cacheOnDisk(true)
		.showImageForEmptyUri(ResourceIds.default_image)
		.showImageOnFail(ResourceIds.default_image)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.handler(new Handler())
		.build();
	}
	
	@Override
	public int getCount() {
		return list.size();
	}
	
	public List<HomeHolidayWeekOrLong> getList() {
		return list;
	}
	public void setList(List<HomeHolidayWeekOrLong> list) {
		this.list = list;
	}

	/**
	 * Returns the boxed position rather than the product; the product is reached through
	 * getList().
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Caches the row's child views so findViewById runs only when a row is first inflated.
	 */
	private class ViewHolder{
		/**商品图片**/
		public ImageView index_holiday_item_iv;
		/**商品名称**/
		public TextView index_holiday_item_name_tv;
		/**商品价格**/
		public TextView index_holiday_item_price_tv;
		/**商品类型**/
		public RelativeLayout index_holiday_item_type_rl;
		/**商品类型**/
		public ImageView index_holiday_type_iv;
		public TextView index_holiday_item_type_tv;
		/**几钻**/
		public TextView txt_grade;
		public TextView index_holiday_item_name_subdescription_tv;
		/**时间标签第一项**/
		public TextView txt_festival_firsrt;
		/**时间标签第二项**/
		public TextView txt_festival_second;
		/**产品特色**/
		public TextView txt_product_holiday;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		final int position = index;
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = View.inflate(context, ResourceIdsMain.index_holiday_item, null);
			holder.index_holiday_item_iv = (ImageView) convertView.findViewById(ResourceIds2.index_holiday_item_iv);
			holder.index_holiday_type_iv = (ImageView) convertView.findViewById(ResourceIds2.index_holiday_type_iv);
			holder.index_holiday_item_name_tv = (TextView) convertView.findViewById(ResourceIds2.index_holiday_item_name_tv);
			holder.index_holiday_item_price_tv = (TextView) convertView.findViewById(ResourceIds2.index_holiday_item_price_tv);
			holder.index_holiday_item_type_rl  = (RelativeLayout) convertView.findViewById(ResourceIds2.index_holiday_item_type_rl);
			holder.index_holiday_item_type_tv = (TextView) convertView.findViewById(ResourceIds2.index_holiday_item_type_tv);
			holder.txt_grade = (TextView)convertView.findViewById(ResourceIds2.txt_grade);
			holder.index_holiday_item_name_subdescription_tv = (TextView)convertView.findViewById(ResourceIds2.index_holiday_item_name_subdescription_tv);
			holder.txt_festival_firsrt = (TextView)convertView.findViewById(ResourceIds2.txt_festival_first);
			holder.txt_festival_second = (TextView)convertView.findViewById(ResourceIds2.txt_festival_second);
			holder.txt_product_holiday = (TextView)convertView.findViewById(ResourceIds2.txt_product_holiday);
			// The divider is hidden on the last row and shown on every other row; its
			// visibility is set again on every bind, including for recycled views.
			if(position == getCount() -1){
				convertView.findViewById(ResourceIds2.index_holiday_item_divider).setVisibility(View.GONE);
			}
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		convertView.findViewById(ResourceIds2.index_holiday_item_divider).setVisibility(position == getCount() -1 ? View.GONE : View.VISIBLE);
		holder.index_holiday_item_name_tv.setText(list.get(position).getProductName());
		// The type icon is always hidden. The badge container is hidden first and shown again only
		// by the corner-mark branch below.
		holder.index_holiday_type_iv.setVisibility(View.GONE);
		holder.index_holiday_item_type_rl.setVisibility(View.GONE);
		// Mark id 0 means no badge. A non-zero id whose tour type name is empty also shows none.
		// Otherwise the name and background both come from AppUtils for that id.
		if(list.get(position).getProductCornerMarkId() != 0){
			if(!AppUtils.getTourTypeName(list.get(position).getProductCornerMarkId()).equals("")){
				holder.index_holiday_item_type_rl.setVisibility(View.VISIBLE);
				holder.index_holiday_item_type_tv.setText(AppUtils.getTourTypeName(list.get(position).getProductCornerMarkId()));
				holder.index_holiday_item_type_rl.setBackgroundResource(AppUtils.getProductTypeIcon(list.get(position).getProductCornerMarkId()));
			}else{
				holder.index_holiday_item_type_rl.setVisibility(View.GONE);
			}
		}else{
			holder.index_holiday_item_type_rl.setVisibility(View.GONE);
		}
		// String concatenation turns the price into text whatever its type; a null object would
		// display as "null". The sub-name below is handled the same way.
		String multipleShopPrice = "";
		multipleShopPrice+=list.get(position).getMultipleShopPrice();
		holder.index_holiday_item_price_tv.setText(multipleShopPrice);
		holder.index_holiday_item_name_subdescription_tv.setText(""+list.get(position).getERPProductSubName());
		// Only a positive star level shows the diamond grade text; 0 or less hides it.
		int diamondLabel=list.get(position).getStartLevel();
		if(diamondLabel>0){
			holder.txt_grade.setVisibility(View.VISIBLE);
			holder.txt_grade.setText(AppUtils.getDiamondLabel(diamondLabel));
		}else{
			holder.txt_grade.setVisibility(View.GONE);
		}
		String dateLabel=list.get(position).getDateLabel();
		// Labels are comma separated, and only the first two are shown. "A,B,C" shows A and B,
		// while "," splits to an empty array and reaches the branch that hides both.
		if(null!=dateLabel&&!dateLabel.equals("")&&dateLabel.length()>0){
			String dateLabels[]= dateLabel.split(",");
			if(dateLabels.length == 1){
				holder.txt_festival_firsrt.setVisibility(View.VISIBLE);
				holder.txt_festival_second.setVisibility(View.GONE);
				holder.txt_festival_firsrt.setText(dateLabels[0]);
			}else if(dateLabels.length > 1){
				holder.txt_festival_firsrt.setVisibility(View.VISIBLE);
				holder.txt_festival_second.setVisibility(View.VISIBLE);
				holder.txt_festival_firsrt.setText(dateLabels[0]);
				holder.txt_festival_second.setText(dateLabels[1]);
			}else{
				holder.txt_festival_firsrt.setVisibility(View.GONE);
				holder.txt_festival_second.setVisibility(View.GONE);
			}
			
		}else{
			holder.txt_festival_firsrt.setVisibility(View.GONE);
			holder.txt_festival_second.setVisibility(View.GONE);
		}
		
		String FeaturesLabel = list.get(position).getFeaturesLabel();
		// Only the first feature label is shown, so "x,y" displays "x". A lone "," splits to zero
		// parts and hides the view.
		if(FeaturesLabel != null && !FeaturesLabel.equals("") && FeaturesLabel.length() > 0){
			String FeaturesLabels[] = FeaturesLabel.split(",");
			if(FeaturesLabels != null && FeaturesLabels.length > 0){
				holder.txt_product_holiday.setVisibility(View.VISIBLE);
				holder.txt_product_holiday.setText(FeaturesLabels[0]);
			}else{
				holder.txt_product_holiday.setVisibility(View.GONE);
			}
		}else{
			holder.txt_product_holiday.setVisibility(View.GONE);
		}
		
		AppUtils appUtils = new AppUtils();
		// With a null context no image is requested, so a recycled row keeps its previous picture.
		if(context != null){
			BaseActivity activity = (BaseActivity) context;
			// Requests an image sized 330x180 dip, converted to pixels for this screen, with the
			// corner radius read from a dimension resource.
			activity.displayRoundedImage(appUtils.buildResizedImageUrl(list.get(position).getPicSmallURL(),activity.dipToPx(330),activity.dipToPx(180)),holder.index_holiday_item_iv,ResourceIds.default_image,context.getResources().getDimensionPixelOffset(DrawableIds.index_holiday_image_radius));
		}
		
		return convertView;
	}
}
