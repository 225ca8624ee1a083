/*
 * Shows scenic-spot entries in a list, one row per ViewSpotVo with its title, city, lowest price
 * and address, a marker shown only for entries that can be used at once, and a picture. Pictures
 * come from the shared ImageLoader with a 200 ms fade-in and a default icon for missing or failed
 * images. Rows are reused when the list view passes a convertView, and each bind looks up its
 * views by id.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.ViewSpotVo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

public class ViewSpotListAdapter extends BaseAdapter {
	private Context context;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	public ViewSpotListAdapter(Context context,List<ViewSpotVo> list) {
		this.context = context;
		this.setViewSpotList(list);
		
		initImageOptions();
		imageLoader = ImageLoader.getInstance();
	}
    private void initImageOptions() {
        // 使用DisplayImageOptions.Builder()创建DisplayImageOptions
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_default) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.ic_default) // 设置图片加载或解码过程中发生错误显示的图片
                .resetViewBeforeLoading(true) // 在下载前重置ImageView
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565) // 使用RGB_565比使用ARGB_8888少消耗一半内存
                .considerExifParams(true) // 考虑图片的Exif参数
                .displayer(new FadeInBitmapDisplayer(200)) // 设置图片显示前的渐现动画
                .build();
    }
	@Override
	public int getCount() {
		// The list set in the constructor must not be null.
		return viewSpotList.size();
	}

	@Override
	public Object getItem(int position) {
		return viewSpotList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.view_spot_list_item, null);
		}
		
		// A null entry skips binding, so a reused row keeps what it showed for an earlier entry.
		ViewSpotVo productDetail = (ViewSpotVo) getItem(position);
		if(productDetail !=null) {
			((TextView) convertView.findViewById(R.id.view_spot_title)).setText(""+productDetail.getTitle());
			((TextView) convertView.findViewById(R.id.view_spot_city)).setText(""+productDetail.getCityName());
			((TextView) convertView.findViewById(R.id.view_spot_price)).setText("￥"+productDetail.getLowestPrice());
            // INVISIBLE rather than GONE keeps the marker's space, so rows line up whether or not
            // it shows.
            if (productDetail.isImmediateUse()) {
                ((TextView) convertView.findViewById(R.id.view_spot_today)).setVisibility(View.VISIBLE);
            } else {
                ((TextView) convertView.findViewById(R.id.view_spot_today)).setVisibility(View.INVISIBLE);
            }
			((TextView) convertView.findViewById(R.id.view_spot_adress)).setText(""+productDetail.getAddress());
			ImageView imageView = (ImageView)convertView.findViewById(R.id.view_spot_list_item_picture);
			
			// A null URL becomes an empty one, which the options show as the default icon; other
			// URLs are trimmed before loading.
			String s = "";
			if (null == productDetail.getImageUrl())
				s = "";
			else {
				s = productDetail.getImageUrl().trim();
			}
			imageLoader.displayImage(s, imageView,options,
					new SimpleImageLoadingListener());
		}
		
		return convertView;
	}
	
	/**
	 * Set by the constructor through setViewSpotList and read by getCount, getItem and getView.
	 */
	private List<ViewSpotVo> viewSpotList = null;

	public List<ViewSpotVo> getViewSpotList() {
		return viewSpotList;
	}

	/**
	 * Swaps the reference only; the list view redraws after notifyDataSetChanged.
	 */
	public void setViewSpotList(List<ViewSpotVo> viewSpotList) {
		this.viewSpotList = viewSpotList;
	}

}
