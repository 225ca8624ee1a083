/*
 * Binds hotel stays to rows built from the hotel detail layout, showing each hotel's name, its
 * first room's type, count and stay days, and a star rating. getView inflates a row only when none
 * is recycled, keeps its child views in a ViewHolder stored as the view tag, and rewrites them on
 * every bind. The star area is emptied in getView before setStarts runs, and setStarts draws only
 * into an empty area, so that order decides whether stars appear.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.HotelVo;
import com.cynerix.android.model.RoomVo;

import java.util.List;

public class HotailDetailAdapter extends BaseAdapter {

	private List<HotelVo> list;
	private Context context;
	public HotailDetailAdapter(List<HotelVo> list,Context context) {
		this.list=list;
		this.context=context;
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
		ViewHolder viewHolder;
		
		if (convertView == null) {
			convertView=LayoutInflater.from(context).inflate(R.layout.order_detail_item_hotel_detail, null);
			viewHolder=new ViewHolder();
			viewHolder.tvTxtDays=(TextView)convertView.findViewById(R.id.txt_days);
			viewHolder.tvHotelName=(TextView)convertView.findViewById(R.id.txt_hotel_name);
			viewHolder.llStars=(LinearLayout)convertView.findViewById(R.id.linear_starts);
			viewHolder.tvRoomType=(TextView)convertView.findViewById(R.id.txt_room_type);
			viewHolder.tvRoomNum=(TextView)convertView.findViewById(R.id.txt_room_num);
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder)convertView.getTag();
		}
		HotelVo hv=list.get(position);
		// Only the first room of each hotel is shown, so every hotel must carry at least one room.
		RoomVo room=hv.getRoomList().get(0);
		viewHolder.tvHotelName.setText(hv.getHotelName());
		viewHolder.tvRoomType.setText(room.getRoomTypeName());
		viewHolder.tvRoomNum.setText(room.getRoomCount());
		StringBuilder sb=new StringBuilder();
		// Lists every day from check-in to check-out inclusive, each followed by a separator; days
		// 2 to 4 give "2、3、4、".
		for (int i = room.getCheckInDay(); i <=room.getCheckOutDay(); i++) {
			sb.append(i);
			sb.append("、");
		}
		String days=sb.toString();
		// Cuts the one-character trailing separator, giving "2、3、4"; the loop must run at least
		// once, since an empty string cannot be cut by one.
		days=days.substring(0, days.length()-1);
		//获取入住天数标题
		String titleDays = context.getResources().getString(R.string.order_detail_item_hotel_detail_days);
		//格式化天数文字
		days=String.format(titleDays, days);
		viewHolder.llStars.removeAllViews();
		//星级大于10时显示酒店类型文字
		if(hv.getMyaoyouStarLevel()>10){
			TextView tvLevel = new TextView(context);
			tvLevel.setText(R.string.order_detail_item_hotel_detail_hotellevelword);
			viewHolder.llStars.addView(tvLevel);
		}
		viewHolder.tvTxtDays.setText(days);
		setStarts(viewHolder.llStars, hv.getMyaoyouStarLevel());
		return convertView;
	}
	
	/*
	 *  设置酒店的星级
	 * */
	private void setStarts(LinearLayout llStars, float level){
		// Star views are only added to an empty layout; getView clears the layout on every bind.
		if(llStars.getChildCount()==0){
			int star=R.drawable.orange_star;
			int halfStar=R.drawable.orange_star_outline;

			// Splits the decimal text of the level: 3.5 gives "3" and "5", meaning three full
			// stars and a half star, while 4.0 gives a zero fraction and no half star.
			String[] strArr = String.valueOf(level).split("\\.");
			int starNum = Integer.parseInt(strArr[0]);//整数位，表示几个整颗星
			int halfNum = Integer.parseInt(strArr[1]);//小数位，大于0时显示半星
			LinearLayout llStarRow = null;
			for(int i=0; i<starNum; i++){
				// A new row starts every seven stars, so 9 full stars fill one row of seven and a
				// second row of two.
				if(i%7==0){
					llStarRow = new LinearLayout(context);
					llStars.addView(llStarRow);
				}
				ImageView img = new ImageView(context);
				img.setImageResource(star);
				llStarRow.addView(img);
			}
			if(halfNum>0){
				// The half star opens a new row when the full stars exactly fill the last row, or
				// when there are none at all, as with 0.5.
				if(starNum%7==0){
					llStarRow = new LinearLayout(context);
					llStars.addView(llStarRow);
				}
				ImageView img = new ImageView(context);
				img.setImageResource(halfStar);
				llStarRow.addView(img);
			}
		}
	}

	/**
	 * Holds a row's child views so they are looked up once per inflated row, not on every bind.
	 */
	class ViewHolder{
		public TextView tvTxtDays;
		public TextView tvHotelName;
		public LinearLayout llStars;
		public TextView tvRoomType;
		public TextView tvRoomNum;
	}

}
