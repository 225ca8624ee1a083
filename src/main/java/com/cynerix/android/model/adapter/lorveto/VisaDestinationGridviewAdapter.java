/*
 * Grid adapter for the visa tiles of one destination group. Each tile shows the visa name, its
 * price as a whole number, and a large picture and a small flag loaded with Glide. Both images
 * fall back to default drawables while loading and on error.
 */
package com.cynerix.android.model.adapter.lorveto;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.links.AppUtils;

import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.lorveto.LorveToBean;
import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class VisaDestinationGridviewAdapter extends BaseAdapter{
	List<LorveToBean.KeyWord.VisaInfo> list;
	private Context context;
	private DisplayImageOptions options;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	public VisaDestinationGridviewAdapter(Context context, List<LorveToBean.KeyWord.VisaInfo> list){
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount(){
		// The list must not be null, because the count reads its size directly.
		return list.size();
	}

	@Override
	public Object getItem(int position){
		return list.get(position);
	}

	@Override
	public long getItemId(int position){
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		ViewHolder holder = null;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = View.inflate(context, ResourceIdsMain.item_visa_preferential_destination, null);
			holder.visa_pic_iv = (ImageView) convertView.findViewById(ResourceIds2.visa_pic_iv);
			holder.flag_pic_iv = (ImageView) convertView.findViewById(ResourceIds2.flag_pic_iv);
			holder.visa_name_tv = (TextView) convertView.findViewById(ResourceIds2.visa_name_tv);
			holder.visa_price_tv = (TextView) convertView.findViewById(ResourceIds2.visa_price_tv);
			convertView.setTag(holder);
		}
		else{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.visa_name_tv.setText(list.get(position).getVisaName());
		
		// The money value is turned into text, parsed, and cut to an int, so the price is
		// truncated toward zero rather than rounded. Example: 299.9 becomes "299.9", then 299.9,
		// then 299. A value whose text is not numeric makes parseDouble throw
		// NumberFormatException.
		String visaprice = "" + (int)Double.parseDouble("" + list.get(position).getMoney());
		holder.visa_price_tv.setText(visaprice);
		AppUtils appUtils = new AppUtils();
		// Asks AppUtils for image URLs sized 162 by 122 for the visa picture and 20 by 20 for the
		// flag.
		String imageUrl = appUtils.buildResizedImageUrl(list.get(position).getBigpic(), 162, 122);
		String countryImageUrl = appUtils.buildResizedImageUrl(list.get(position).getSmallpic(), 20, 20);
		// When the context is null no image is requested, so a recycled tile keeps whatever its
		// image views held before.
		if(context!=null){
			Glide.with(context)
					.load(imageUrl)
					.placeholder(ResourceIds.visa_default_pic)
					.error(ResourceIds.visa_default_pic)
					.into(holder.visa_pic_iv);
			Glide.with(context)
					.load(countryImageUrl)
					.placeholder(ResourceIds.flag_default_pic)
					.error(ResourceIds.flag_default_pic)
					.into(holder.flag_pic_iv);
		}

		return convertView;
	}

	private class ViewHolder {
		public ImageView visa_pic_iv;
		public ImageView flag_pic_iv;
		public TextView visa_name_tv;
		public TextView visa_price_tv;
	}
}
