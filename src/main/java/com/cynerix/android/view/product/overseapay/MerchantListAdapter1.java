/*
 * Feeds a list view with merchant rows built from a list of ShopInfoVo, and can add one externally
 * supplied promotion view as an extra row. When flag is true the count grows by one, and
 * getItemViewType marks a single position as the promotion row: position 2, or position
 * list.size() when the list has fewer than two entries. getView inflates and binds merchant rows
 * through a ViewHolder kept in the view tag, and returns the promotion view unchanged for its
 * slot. showInfo colours two badge TextViews from the first character of the merchant type and of
 * the discount form, using bordered drawables from getDrawble.
 */
package com.cynerix.android.view.product.overseapay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.overseapay.ShopInfoVo;

import java.util.List;

public class MerchantListAdapter1 extends BaseAdapter {
	private Context context;
	private List<ShopInfoVo> list;
	/**
	 * The same instance is returned for the promotion slot every time; it is never inflated here.
	 */
	private View promotionView;
	/**
	 * Fixed at construction; when true, one extra row is counted and one position becomes the
	 * promotion row.
	 */
	private boolean flag = false;
	
	
	/**
	 * Opaque ARGB badge colours read by showInfo: the earlier fields serve merchant types, the
	 * later ones discount forms, k_qita_color serves both, and k_other_color is the discount
	 * fallback.
	 */
	int k_jiudian_color = Color.argb(255, 252, 184, 15);  						//酒店
	int k_yule_color = Color.argb(255, 181, 79, 80);	  						//娱
	int k_jingdian_color = Color.argb(255, 64, 204, 206);						//景
	int k_lvxing_color = Color.argb(255, 189, 155, 244);						//旅行
	int k_canyin_color =Color.argb(255, 252, 164, 106);							//餐
	int k_gouwu_color = Color.argb(255, 255, 129, 130);							//购
	int k_jiankang_color =Color.argb(255, 248, 168, 58);						//健
	int k_tebieliyu_color =Color.argb(255, 7, 156, 238);						//特别礼遇
	int k_zengli_color =Color.argb(255, 255, 78, 0);							//赠
	int k_zhekou_color =Color.argb(255, 212, 3, 142);							//折
	int k_fanxian_color =Color.argb(255, 181, 113, 45);							//返现
	int k_qita_color =Color.argb(255, 245, 0, 235);								//其他
	int k_youhuiquan_color =Color.argb(255, 0, 240, 235);						//优惠券
	int k_other_color =Color.argb(255, 245, 0, 72);

	public MerchantListAdapter1(List<ShopInfoVo> list,
			Context context,View promotionView,boolean flag) {
		this.list = list;
		this.context = context;
		this.promotionView = promotionView;
		this.flag = flag;
	}

	@Override
    public int getCount() {
        // Example: 5 merchants with flag true gives 6 rows; with flag false, 5.
        return flag  ? list.size() + 1 : list.size() ;
    }

    @Override
    public Object getItem(int position) {
    	// Without the promotion, positions map straight to the list; with it, positions 2 and
    	// above read list.get(position - 1).
    	if(flag == false){
        return list.get(position);
    	}else{
    		if(position>=2){
    			return list.get(position-1);
    		}else{
    			return list.get(position);
    		}
    	}
    }

    @Override
    public int getViewTypeCount() {
        // Two types, so the list view recycles merchant rows and the promotion row separately and
        // never passes one kind as convertView for the other.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // 两种类型：0 为普通商户项，1 为广告
    	if(list.size() >= 2){
        	// Example: with 5 merchants and flag true, only position 2 is type 1; with 1 merchant
        	// the count is 2 and the promotion is position 1, the last row.
        	return position == 2 && (flag  == true)? 1:0 ;
        	//flag = false时不显示广告，count不+1，均为正常item
        }else{
        	//列表不足两项的情况下
        	return position == list.size() && (flag  == true)? 1:0 ;
        	//只要判断最后一个，是不是广告就好
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	// holder stays null for the promotion row; the switch below reads it only for type 0.
    	ViewHolder holder = null;
        if (convertView == null) {
            if (getItemViewType(position) == 0) {
            	// Inflated with a null parent, so the view is not attached here and the list view
            	// adds it itself.
            	convertView = LayoutInflater.from(context).inflate(R.layout.osp_activity_promotion_merchant_item, null);
                holder = new ViewHolder();
                holder.tvTitle = (TextView) convertView.findViewById(R.id.title_id);
                holder.tvDescription = (TextView) convertView.findViewById(R.id.description_id);
                holder.tvDate = (TextView) convertView.findViewById(R.id.date_id);
                holder.tv_shang = (TextView) convertView.findViewById(R.id.tv_shang);
                holder.tv_li = (TextView) convertView.findViewById(R.id.tv_li);
                // Storing the holder in the tag lets recycled rows skip the findViewById lookups.
                convertView.setTag(holder);
            } else if (getItemViewType(position) == 1) {
                convertView = promotionView;
            }
        } else {
            // The recycled view has the same type as this position because getViewTypeCount
            // reports two types, so the tag holds a ViewHolder for merchant rows.
            holder = (ViewHolder) convertView.getTag();
            //ViewHolder内部类，获取复用的封装到convertView里的view对象即item
        }
        switch (getItemViewType(position)) {
        case 0:
            ShopInfoVo shopInfo;
            // Example: flag true, 5 merchants: positions 0 and 1 read list.get(position), position
            // 2 is the promotion, and position 3 reads list.get(2).
            if(position >= 3 && (flag  == true)){//有广告时，广告之后的项下标减一
            shopInfo = list.get(position - 1);
            }else{
            	shopInfo = list.get(position);
            }
            holder.tvTitle.setText(shopInfo.getPM_Name());
            holder.tvDescription.setText(shopInfo.getDiscountInfo());
            // Start and end are joined with "-", but if either side equals the long-term marker
            // the whole label becomes that marker alone.
            String strTime = shopInfo.getActivityStartTime()+"-"+shopInfo.getActivityEndTime();
            if(shopInfo.getActivityStartTime().equals("长期")||shopInfo.getActivityEndTime().equals("长期")){
            	strTime = "长期";
            }
            holder.tvDate.setText(strTime);
            showInfo(shopInfo,holder.tv_shang,holder.tv_li);
            break;
        }
        return convertView;
    }
    /**
     * Caches a merchant row's five TextViews; tv_shang and tv_li are the two badges filled by
     * showInfo.
     */
    class ViewHolder {
        public TextView tvTitle;
        public TextView tvDescription;
        public TextView tvDate;
		public TextView tv_shang;
		public TextView tv_li;
    }
    
   
	/**
	 * Builds a new white rounded rectangle with a 2-pixel border in the given colour and 6-pixel
	 * corners; each badge gets its own instance.
	 */
	private Drawable getDrawble(int color) {
		int strokeWidth = 2; // 边框宽度
		int roundRadius = 6; // 圆角半径
		GradientDrawable gd = new GradientDrawable();// 创建drawable
		gd.setCornerRadius(roundRadius);
		gd.setStroke(strokeWidth, color);
		gd.setColor(Color.parseColor("#ffffff"));
		return gd;
	}
	
	
	/**
	 * Each badge shows one character and takes its text colour and border colour from an if-chain
	 * keyed on that character. setBackground needs API 16, hence the lint suppression.
	 */
	@SuppressLint("NewApi") protected void showInfo(ShopInfoVo infoVo,TextView tv_shang,TextView tv_li) {
		
		///判断商家种类
		
		int color = k_jiudian_color;
		
		String shop = "";
		// A null or empty type leaves shop empty; no branch matches it, so it takes the default
		// colour.
		if (infoVo.getPM_Type() != null && infoVo.getPM_Type().length() > 0) {
			shop = infoVo.getPM_Type().substring(0, 1);
		}

		if (shop.equals("酒")) {
			color = k_jiudian_color;
		} else if (shop.equals("娱")) {
			color = k_yule_color;

		} else if (shop.equals("景")) {
			color = k_jingdian_color;

		} else if (shop.equals("旅")) {
			color = k_lvxing_color;

		} else if (shop.equals("餐")) {
			color = k_canyin_color;

		} else if (shop.equals("其")) {
			color = k_qita_color;
		} else if (shop.equals("购")) {
			color = k_gouwu_color;

		} else if (shop.equals("健")) {
			color = k_jiankang_color;
		} else {
			// 默认
			color = k_jiankang_color;
		}

		// shop is never null here; when it is still the empty initial literal, the placeholder
		// character is shown and visibility is left as the layout set it.
		if (shop != null && shop.length() > 0) {
			tv_shang.setText(shop);
			tv_shang.setVisibility(View.VISIBLE);
		} else {
			if (shop == "") {
				shop = "无";
			}
			tv_shang.setText(shop);
		}
		tv_shang.setTextColor(color);
		tv_shang.setBackground(getDrawble(color));

		
		///判断商家优惠
		
		int color1 = k_zengli_color;//赠   255, 78, 0
		
		String discount = "";
		// An unmatched or empty discount form falls through to k_other_color.
		if (infoVo.getDiscountForm() != null && infoVo.getDiscountForm().length()>0) {
			discount = infoVo.getDiscountForm().substring(0,1);
		}

		if (discount.equals("赠")) {
			color1 = k_zengli_color;
		} else if (discount.equals("折")) {
			color1 = k_zhekou_color;

		} else if (discount.equals("返")) {
			color1 = k_fanxian_color;
		} else if (discount.equals("其")) {
			color1 = k_qita_color;
		} else if (discount.equals("优")) {
			color1 = k_youhuiquan_color;
		} else if (discount.equals("特")) {
			color1 = k_tebieliyu_color;
		}else{
			color1 = k_other_color;
		}

		// Same handling as the type badge: one character when present, otherwise the placeholder.
		if (discount != null && discount.length() > 0) {
			tv_li.setText(discount);
			tv_li.setVisibility(View.VISIBLE);
		} else {
			if (discount == "") {
				discount = "无";
			}
			tv_li.setText(discount);
		}

		tv_li.setTextColor(color1);
		tv_li.setBackground(getDrawble(color1));
	}
}
