/*
 * Feeds a list view of saved favorites, choosing a row layout from each item's product type and
 * discount type. Items with product type 1 use an untagged spot layout. All other items use one of
 * three tour layouts, and each tour row is tagged with its discount type so getView can tell
 * whether a recycled row has the right layout. Images load through the shared ImageLoader with
 * options built once in the constructor. The isNormalList flag changes the flag icon and the
 * remaining-count views of discount-type-1 rows, so it has to be set before rows are drawn.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.MyFavoritesVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

public class MyCynerixFavoriteAdapter extends BaseAdapter {
	private List<MyFavoritesVo> list;
	private Context context;
	private DisplayImageOptions options;
	private ImageLoader imageLoader;
	/**
	 * Defaults to false. When true, discount-type-1 rows always show the discount icon and hide
	 * the remaining-count text and clock.
	 */
	private boolean isNormalList;

	public MyCynerixFavoriteAdapter(Context context, List<MyFavoritesVo> list) 
	{
		this.list = list;
		this.context = context;
		initImageOptions();
		imageLoader = ImageLoader.getInstance();
	}

	private void initImageOptions() 
	{
		// A missing or failed image shows ic_default. Bitmaps are cached in memory and on disk,
		// decoded as RGB_565, and faded in over 200 ms.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_default)
				.showImageOnFail(R.drawable.ic_default)
				.resetViewBeforeLoading(true).cacheInMemory(true)
				.cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new FadeInBitmapDisplayer(200))
				.build();
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		// The id is just the position, so it changes whenever the list is replaced or reordered.
		return position;
	}

	/**
	 * Spot rows are filled from the remark fields; tour rows are filled by discount type 0, 1 or
	 * 2, and any other discount type gets no fields set.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		MyFavoritesVo myFavoritesVo = (MyFavoritesVo) getItem(position);
		//景点觅踪无需区分折扣类型
		if (myFavoritesVo.getProductType() == 1) 
		{	
			// A new view is inflated when there is none to reuse or the reused one is a tour
			// layout (tagged); the fields are then filled for this row.
			if(convertView==null||convertView.getTag()!=null){
				convertView = View.inflate(context, R.layout.view_spot_list_item, null);
			}
				((TextView) convertView.findViewById(R.id.view_spot_title))
				.setText(""+myFavoritesVo.getProductName());
				((TextView) convertView.findViewById(R.id.view_spot_city))
				.setText(""+myFavoritesVo.getProductSubName());
				((TextView) convertView.findViewById(R.id.view_spot_price))
				.setText("￥"+myFavoritesVo.getOriginalPrice());
		    	// For spot rows the remark must be non-null and hold at least two comma-separated
		    	// fields. The first field decides the today label and the second is the address:
		    	// "true,Harbour Rd" shows the label and the text "Harbour Rd".
		    	final String[] remark=myFavoritesVo.getRemark().split(",");
		    	// INVISIBLE rather than GONE keeps the label's space, so the row layout does not
		    	// shift between items.
		    	if(remark[0].equals("true")){
					((TextView) convertView.findViewById(R.id.view_spot_today))
					.setVisibility(View.VISIBLE);
				}else{
					((TextView) convertView.findViewById(R.id.view_spot_today))
					.setVisibility(View.INVISIBLE);
				}
				((TextView) convertView.findViewById(R.id.view_spot_adress))
				.setText(""+remark[1]);
				// A null URL becomes an empty string, which the options map to the ic_default
				// drawable.
				String imageUrl = myFavoritesVo.getImageUrl()==null?"":myFavoritesVo.getImageUrl().trim();
				imageLoader.displayImage(imageUrl,
						(ImageView) convertView.findViewById(R.id.view_spot_list_item_picture), options,
						new SimpleImageLoadingListener());
		}else{
			//没有可复用的View，或可复用View的券类型与当前条目不同时，重新创建
			if (convertView == null||convertView.getTag()==null||(int)convertView.getTag()!=myFavoritesVo.getDiscountType()) {
				//判断新View对象的类型
				switch (myFavoritesVo.getDiscountType()) {
				//普通券
				case 0:
					// The integer tag records which tour layout was inflated, so the reuse check
					// above can compare it with the next item's discount type.
					convertView = View.inflate(context, R.layout.tour_list_item, null);
					convertView.setTag(0);
					break;
				//优惠券
				case 1:
					convertView = View.inflate(context, R.layout.tour_list_discount_item, null);
					convertView.setTag(1);
					break;
				//金牌直售
				case 2:
					convertView = View.inflate(context, R.layout.tour_list_thursday_discount_item, null);
					convertView.setTag(2);
					View fastBuy = convertView.findViewById(R.id.tour_fast_buy);
					// The button's background as inflated is stored on the button itself, keyed by
					// its own id, so the start-date check below can put it back on a recycled row.
					fastBuy.setTag(R.id.tour_fast_buy, fastBuy.getBackground());
					break;
				default:
					break;
				}
			}
			TextView tourTypeFlag = (TextView) convertView.findViewById(R.id.tour_type_flag);
			TextView tourTitle = (TextView) convertView.findViewById(R.id.tour_list_item_title);
			TextView tourSubTitle = (TextView) convertView.findViewById(R.id.tour_list_item_subname);
			TextView tourPrice = (TextView) convertView.findViewById(R.id.tour_price);
			// setFlags replaces all paint flags, so strike-through and anti-aliasing are both
			// given here to draw the original price crossed out.
			tourPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			tourPrice.getPaint().setAntiAlias(true);
			TextView tourCynerixPrice = (TextView) convertView.findViewById(R.id.tour_cynerix_price);
			tourCynerixPrice.getPaint().setAntiAlias(true);
			//原价与现价的差价
			TextView tourPriceGap = (TextView) convertView.findViewById(R.id.tour_thursday_discount_gap);
			ImageView tourConverImage = (ImageView) convertView.findViewById(R.id.tour_list_item_image);
			TextView tourRemain = (TextView) convertView.findViewById(R.id.tour_list_item_remian);
			TextView tourRemainIcon = (TextView) convertView.findViewById(R.id.tour_list_item_remian_clock);
			TextView tourFastBuy = (TextView) convertView.findViewById(R.id.tour_fast_buy);
			// The flag is only set when the layout has one. For discount type 0, product type 3
			// gets the group icon, 4 the free-tour icon and 99 a transparent background. For type
			// 1 in a normal list the discount icon is always used; otherwise 3 and 4 are handled
			// as for type 0 and 99 gets the discount icon. Type 2 leaves the flag alone.
			if (tourTypeFlag != null) {
				switch (myFavoritesVo.getDiscountType()) {
				case 0:
					switch (myFavoritesVo.getProductType()) {
					case 3:
						tourTypeFlag.setBackgroundResource(R.drawable.ic_group);
						break;
					case 4:
						tourTypeFlag.setBackgroundResource(R.drawable.ic_free_tour);
						break;
					case 99:
						tourTypeFlag.setBackgroundColor(Color.TRANSPARENT);
						break;
					default:
						break;
					}
					break;
				case 1:
					if (isNormalList()) 
						tourTypeFlag.setBackgroundResource(R.drawable.ic_discount_tour);
					else {
						switch (myFavoritesVo.getProductType()) {
						case 3:
							tourTypeFlag.setBackgroundResource(R.drawable.ic_group);
							break;
						case 4:
							tourTypeFlag.setBackgroundResource(R.drawable.ic_free_tour);
							break;
						case 99:
							tourTypeFlag.setBackgroundResource(R.drawable.ic_discount_tour);
							break;
						default:
							break;
						}
					}
					break;
				case 2:
					break;
				default:
					break;
				}
			}
			switch (myFavoritesVo.getDiscountType()) {
			case 0:
				tourTitle.setText(""+ myFavoritesVo.getProductName());
				tourSubTitle.setText(""+ myFavoritesVo.getProductSubName());
				tourPrice.setText(context.getString(R.string.common_money_label_cn)
						+ myFavoritesVo.getOriginalPrice());
				tourCynerixPrice.setText(context.getString(R.string.common_money_label_cn)
						+ myFavoritesVo.getCurrentPrice());
				if (myFavoritesVo.getImageUrl() != null && !myFavoritesVo.getImageUrl().equals("")) 
					imageLoader.displayImage(myFavoritesVo.getImageUrl().trim(),
								tourConverImage,options,
										new SimpleImageLoadingListener());
				break;
			case 1:
				// In a normal list the remaining-count text and its clock icon are hidden for
				// discount rows.
				if (isNormalList) 
				{
					tourRemain.setVisibility(View.GONE);
					tourRemainIcon.setVisibility(View.GONE);
				}
				tourTitle.setText(""+ myFavoritesVo.getProductName());
				tourSubTitle.setText(""+ myFavoritesVo.getProductSubName());
				tourPrice.setText(context.getString(R.string.common_money_label_cn)
						+ myFavoritesVo.getOriginalPrice());
				tourCynerixPrice.setText(context.getString(R.string.common_money_label_cn)
						+ myFavoritesVo.getCurrentPrice());
				if (myFavoritesVo.getImageUrl() != null && !myFavoritesVo.getImageUrl().equals("")) 
					imageLoader.displayImage(myFavoritesVo.getImageUrl().trim(),
								tourConverImage,options,
										new SimpleImageLoadingListener());
				// For discount type 1 the remark must be a plain decimal integer, the remaining
				// count formatted into product_remian; any other text makes Integer.valueOf throw
				// NumberFormatException.
				tourRemain.setText(String.format(context.getString(R.string.product_remian), Integer.valueOf(myFavoritesVo.getRemark())));
				break;
			case 2:
				tourTitle.setText(""+ myFavoritesVo.getProductName());
				tourPrice.setText(context.getString(R.string.common_money_label_cn)
						+ myFavoritesVo.getOriginalPrice());
				tourCynerixPrice.setText(context.getString(R.string.common_money_label_cn)
						+ myFavoritesVo.getCurrentPrice());
				// The saving is original minus current price, rounded with ROUND_UP, which moves
				// away from zero to a whole number: 299.5 and 199 give 100.5, which is shown as
				// 101.
				BigDecimal gapDecimal =new BigDecimal(myFavoritesVo.getOriginalPrice());
				gapDecimal=gapDecimal.subtract(new BigDecimal(myFavoritesVo.getCurrentPrice()));
				tourPriceGap.getPaint().setAntiAlias(true);
				tourPriceGap.setText(context.getString(R.string.common_money_label_cn)
						+ gapDecimal.setScale(0,BigDecimal.ROUND_UP).intValue());
				if (myFavoritesVo.getImageUrl() != null && !myFavoritesVo.getImageUrl().equals("")) 
					imageLoader.displayImage(myFavoritesVo.getImageUrl().trim(),
								tourConverImage, options,
										new SimpleImageLoadingListener());
		    	// For discount type 2 the remark holds "year,month,day". Calendar.set takes a
		    	// zero-based month, so the month field is used as given. The time of day stays at
		    	// the moment of creation.
		    	Calendar startCalendar=Calendar.getInstance();
		    	String[] dates=myFavoritesVo.getRemark().split(",");
		    	startCalendar.set(Integer.valueOf(dates[0]),Integer.valueOf(dates[1]),Integer.valueOf(dates[2]));
		    	Calendar nowCalendar=Calendar.getInstance();
		    	// startCalendar is created before nowCalendar, so on the start day itself the
		    	// difference is zero or slightly negative and counts as reached.
		    	long stamp_l=startCalendar.getTimeInMillis()-nowCalendar.getTimeInMillis();
		    	// The fast-buy background changes only once the start date has been reached.
		    	// Earlier dates restore the background the layout had when inflated.
		    	if (stamp_l <= 0) 
		    		tourFastBuy.setBackgroundResource(R.drawable.btn_thursday_bg_selector);
		    	else
		    		tourFastBuy.setBackgroundDrawable((Drawable) tourFastBuy.getTag(R.id.tour_fast_buy));
				break;
			default:
				break;
			}
		}
		return convertView;
	}

	public List<MyFavoritesVo> getList() {
		return list;
	}

	/**
	 * Replacing the list does not redraw the view; callers still need notifyDataSetChanged.
	 */
	public void setList(List<MyFavoritesVo> list) {
		this.list = list;
	}

	public boolean isNormalList() {
		return isNormalList;
	}

	/**
	 * Takes effect for rows drawn after the call, so visible rows need a notifyDataSetChanged to
	 * pick it up.
	 */
	public void setNormalList(boolean isNormalList) {
		this.isNormalList = isNormalList;
	}
}
