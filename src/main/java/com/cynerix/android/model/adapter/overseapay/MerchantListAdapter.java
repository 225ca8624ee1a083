/*
 * Lists ShopInfoVo merchant promotions, one row per entry, with a name, discount text, an activity
 * date range and two small coloured badges. getView inflates or recycles a row and passes the
 * entry to showInfo. showInfo takes the first character of the shop type and of the discount form,
 * maps each to a colour, and shows it as text on a white rounded box outlined in that colour. A
 * badge whose source string is null or empty is hidden.
 */
package com.cynerix.android.model.adapter.overseapay;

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

public class MerchantListAdapter extends BaseAdapter {
	
	/**
	 * Must not be null, because getCount reads its size without a check.
	 */
	private List<ShopInfoVo> list;
	
	private Context context;

	public MerchantListAdapter(List<ShopInfoVo> list, Context context) {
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
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.osp_activity_promotion_merchant_item, null);
			holder = new ViewHolder();
			holder.tvTitle = (TextView) convertView
					.findViewById(R.id.title_id);
			holder.tvDescription = (TextView) convertView
					.findViewById(R.id.description_id);
			holder.tvDate = (TextView) convertView
					.findViewById(R.id.date_id);
			
			holder.tv_shang = (TextView) convertView
					.findViewById(R.id.tv_shang);
			holder.tv_li = (TextView) convertView
					.findViewById(R.id.tv_li);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ShopInfoVo hv = list.get(position);
		holder.tvTitle.setText(hv.getPM_Name());
		holder.tvDescription.setText(hv.getDiscountInfo());
		// Joins start and end with " 至 ": a start of A and an end of B give "A 至 B", and a null
		// value shows as "null".
		holder.tvDate.setText(hv.getActivityStartTime() + " 至 "
				+ hv.getActivityEndTime());
		showInfo(hv,holder.tv_shang, holder.tv_li);
		return convertView;
	}

	class ViewHolder {
		public TextView tvTitle, tvDate, tvDescription,tv_shang,tv_li;
	}
	/**
	 * Opaque ARGB colours for the shop-type badge, picked by first character in showInfo.
	 */
	int k_jiudian_color = Color.argb(255, 252, 184, 15);
	int k_yule_color = Color.argb(255, 181, 79, 80);
	int k_jingdian_color = Color.argb(255, 64, 204, 206);
	int k_lvxing_color = Color.argb(255, 189, 155, 244);
	int k_canyin_color = Color.argb(255, 252, 164, 106);
	int k_gouwu_color = Color.argb(255, 255, 129, 130);
	int k_jiankang_color = Color.argb(255, 248, 168, 58);
	
	/**
	 * Colours for the discount badge; k_qita_color is shared by both badges.
	 */
	int k_tebieliyu_color = Color.argb(255, 7, 156, 238);
	int k_zengli_color = Color.argb(255, 255, 78, 0);
	int k_zhekou_color = Color.argb(255, 212, 3, 142);
	int k_fanxian_color = Color.argb(255, 181, 113, 45);
	int k_qita_color = Color.argb(255, 245, 0, 235);
	int k_youhuiquan_color = Color.argb(255, 0, 240, 235);
	int k_other_color = Color.argb(255, 245, 0, 72);
	
	/**
	 * Builds a new drawable on each call, so each badge owns its background: a 2 px outline in the
	 * given colour, 6 px corners and a white fill.
	 */
	private Drawable getDrawble(int color){
		int strokeWidth = 2;
		int roundRadius = 6;
		GradientDrawable gd = new GradientDrawable();//创建drawable
		gd.setCornerRadius(roundRadius);
		gd.setStroke(strokeWidth, color);
		gd.setColor(Color.WHITE);
		return gd;
	}
	
	/**
	 * setBackground was added in API level 16; the annotation silences lint's check for it.
	 */
	@SuppressLint("NewApi")
	protected void showInfo(ShopInfoVo infoVo,TextView tv_shang,TextView tv_li) {
		String shop = "";
		// Keeps only the first character: a type starting with 酒 gives "酒" and selects
		// k_jiudian_color, while null or empty leaves shop as the empty string.
		if (infoVo.getPM_Type()!=null&&infoVo.getPM_Type().length()>0) {
			shop = infoVo.getPM_Type().substring(0,1);
		}
		int color;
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
			// Any first character not listed above, including the empty string, gets the same
			// colour as 健.
			color = k_jiankang_color;
		}
		
		// An empty shop hides the badge; its colour and background are still set below even when
		// hidden.
		if (shop!=null&&shop.length()>0) {
			tv_shang.setText(shop);
			tv_shang.setVisibility(View.VISIBLE);
		} else {
			tv_shang.setVisibility(View.GONE);
		}
		tv_shang.setTextColor(color);
		tv_shang.setBackground(getDrawble(color));
		
		
		String discount = "";
		// Same first-character rule as the shop type, applied to the discount form.
		if (infoVo.getDiscountForm()!=null && infoVo.getDiscountForm().length()>0) {
			discount = infoVo.getDiscountForm().substring(0,1);
		}
		int color1;
		if (discount.equals("赠")) {
			color1 = k_zengli_color;
		} else if (discount.equals("折")) {
			color1 = k_zhekou_color;
		} else if (discount.equals("其")) {
			color1 = k_qita_color;
		} else if (discount.equals("返")) {
			color1 = k_fanxian_color;
		} else if (discount.equals("优")) {
			color1 = k_youhuiquan_color;
		} else if (discount.equals("特")) {
			color1 = k_tebieliyu_color;
		} else {
			// Any other first character, including the empty string, takes k_other_color.
			color1 = k_other_color;
		}
		
		
		// An empty discount hides the second badge; its text colour and outlined background are
		// still applied afterwards.
		if (discount!=null&&discount.length()>0) {
			tv_li.setText(discount);
			tv_li.setVisibility(View.VISIBLE);
		} else {
			tv_li.setVisibility(View.GONE);
		}
		tv_li.setTextColor(color1);
		tv_li.setBackground(getDrawble(color1));
	}
}
