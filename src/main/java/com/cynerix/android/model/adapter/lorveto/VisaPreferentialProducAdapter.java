/*
 * List adapter for discounted visa products. Each row shows the product name, the price truncated
 * to a whole number, and a picture loaded through the hosting BaseActivity. The divider is hidden
 * under the last row.
 */
package com.cynerix.android.model.adapter.lorveto;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.links.AppUtils;

import com.cynerix.android.DrawableIds;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.ElementSpaceBean;
import com.cynerix.android.view.base.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class VisaPreferentialProducAdapter extends BaseAdapter{
	List<ElementSpaceBean.Product> list;
	private Context context;
	private DisplayImageOptions options;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	public VisaPreferentialProducAdapter(Context context, List<ElementSpaceBean.Product> list){
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount(){
		// The product list must not be null, because the count reads its size directly.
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
			convertView = View.inflate(context, ResourceIdsMain.item_visa_hall_preferential_added, null);
			holder.preferential_pic_iv = (ImageView) convertView.findViewById(ResourceIds2.preferential_pic_iv);
			holder.preferential_name_tv = (TextView) convertView.findViewById(ResourceIds2.preferential_name_tv);
			holder.ipreferential_price_tv = (TextView) convertView.findViewById(ResourceIds2.ipreferential_price_tv);
			holder.line_view = convertView.findViewById(ResourceIds2.line_view);
			convertView.setTag(holder);
		}
		else{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.preferential_name_tv.setText(list.get(position).getProductName());
		// The price is truncated toward zero, not rounded. Example: 128.5 becomes "128.5", then
		// 128.5, then 128.
		String oldprice = "" + (int)Double.parseDouble("" + list.get(position).getProductPrice());
		holder.ipreferential_price_tv.setText(oldprice);
		AppUtils appUtils = new AppUtils();
		if(context!=null){
			// The context given to the constructor must be a BaseActivity, or this cast throws
			// ClassCastException. The image is requested at the sizes dip2px returns for 80 and
			// 60, with the default product picture and a dimension read from resources.
			BaseActivity activity=(BaseActivity) context;
			String url = appUtils.buildResizedImageUrl(list.get(position).getPicUrl(), activity.dip2px(80),activity.dip2px(60));
			activity.loadImage(url, holder.preferential_pic_iv, ResourceIds.product_default_pic, this.context.getResources().getDimensionPixelOffset(DrawableIds.preferential_pic_dimen));
		 }


		// Hides the divider only for the last product row.
		if(position == getCount()-1){
			holder.line_view.setVisibility(View.GONE);
		}else{
			holder.line_view.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	private class ViewHolder {
		public ImageView preferential_pic_iv;
		public TextView preferential_name_tv;
		public TextView ipreferential_price_tv;
		private View line_view;
	}
}
