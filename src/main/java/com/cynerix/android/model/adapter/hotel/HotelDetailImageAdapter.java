/*
 * Supplies the pages of an image carousel for an AutoScrollViewPager in the same wrap-around way
 * as the banner adapter: an endless count, with each position reduced modulo the list size. Each
 * page is a center-cropped ImageView that opens its banner's wapUrl when tapped. Images load
 * through GlideImageLoader2.loadWithFallback with the raw image URL, not a resized one. The
 * fallback drawable comes from bg_index: zero selects resourceIdU3, and any other value is used
 * directly as the fallback resource. queryStationCityName resolves the stored departure station
 * into a city name.
 */
package com.cynerix.android.model.adapter.hotel;

import app.home.db.DepartCityDao;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.common.PreferenceStore;
import com.cynerix.android.common.Settings;
import com.cynerix.android.ResourceIds;
import com.cynerix.android.model.IndexBannerVo;
import com.cynerix.android.model.home.HomeDepartCitySortVo;
import com.cynerix.android.util.GlideImageLoader2;
import com.cynerix.android.view.base.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import app.links.AppUtils;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

public class HotelDetailImageAdapter extends PagerAdapter {

	private List<IndexBannerVo> bannerList;
	private Context context;
	private ImageLoader imageLoader; 
	private DisplayImageOptions options;
	private int umengTag;
	private String channelName;
	/**
	 * Fallback image selector: 0 keeps the default resourceIdU3, and any other value is passed as
	 * the fallback resource id itself.
	 */
	private int bg_index = 0;
	private PreferenceStore sharePreferenceHelper;
	
	public HotelDetailImageAdapter(Context context,
			List<IndexBannerVo> bannerList,int umengTag) {
		super();
		this.context = context;
		this.bannerList = bannerList;
		imageLoader=ImageLoader.getInstance();
		this.umengTag=umengTag;
	}

	/**
	 * Same as the three-argument constructor, but also sets the fallback resource through bgIndex.
	 */
	public HotelDetailImageAdapter(Context context,
			List<IndexBannerVo> bannerList,int umengTag,int bgIndex) {
		super();
		this.context = context;
		this.bannerList = bannerList;
		imageLoader=ImageLoader.getInstance();
		this.umengTag=umengTag;
		this.bg_index = bgIndex;
	}
	
	private void initImageOptions()
	{
		options = new DisplayImageOptions.Builder()
		.resetViewBeforeLoading(true)
		.delayBeforeLoading(1000)
		.cacheInMemory(true).cacheOnDisk(true)
		.showImageForEmptyUri(ResourceIds.resourceIdU3)
		.showImageOnFail(ResourceIds.resourceIdU3)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.handler(new Handler())
		.build();
	}
	
	/**
	 * Takes out the ImageView that instantiateItem added to the AutoScrollViewPager container.
	 */
	@Override
	public void destroyItem(View arg0, int arg1, Object arg2) {
		((AutoScrollViewPager) arg0).removeView((ImageView) arg2);
	}

	public String getChannelName() {
		return channelName;
	}

	public List<IndexBannerVo> getList() {
		return bannerList;
	}

	@Override
	public int getCount() {
		// An effectively endless count lets the pager scroll on; real items repeat every
		// bannerList.size() positions.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object instantiateItem(View arg0, final int arg1) {
		final ImageView imageView = new ImageView(context);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The banner is resolved from the list current at click time, not the one present
				// when the page was built.
				IndexBannerVo bannerVo = bannerList.get(arg1
						% bannerList.size());
				if(!TextUtils.isEmpty(bannerVo.getWapUrl())){
					// The preference store is also assigned on a click with a non-empty wapUrl;
					// queryStationCityName assigns it when still unset.
					sharePreferenceHelper = new PreferenceStore(context);
					// Only banners with a non-empty wapUrl react, by handing the URL to
					// AppUtils.openActivityFromJson.
					new AppUtils().openActivityFromJson(context, bannerVo.getWapUrl());
				}
			}
		});
		
		((AutoScrollViewPager) arg0).addView(imageView);
		
		AppUtils appUtils = new AppUtils();
		if(null != context)
		{
			BaseActivity activity = (BaseActivity) context;
			// The bg_index check runs only when bannerList is non-null and non-empty, because this
			// if has no braces and takes the following statement as its body.
			if(null != bannerList && !bannerList.isEmpty())
			if(bg_index == 0) {
				// Default case, with bg_index 0: the image falls back to resourceIdU3.
				GlideImageLoader2.loadWithFallback(
						context, bannerList.get(arg1 % bannerList.size()).getImageUrl(),
						imageView, ResourceIds.resourceIdU3, 0);
			} else {
                // A non-zero bg_index is passed straight in as the fallback resource for this
                // page's image.
                GlideImageLoader2.loadWithFallback(
                        context, bannerList.get(arg1 % bannerList.size()).getImageUrl(),
                        imageView, bg_index, 0);
            }
		}
		return imageView;
	}
	
	/**
	 * Reads "sub_station_id" with Settings.DEFAULT_DEPARTURE_CITY_ID as its default and looks up
	 * the city through DepartCityDao. A missing city or an empty name falls back to the stored
	 * "depart_city_name", which has a fixed default of its own.
	 */
	public String queryStationCityName() {
		if (sharePreferenceHelper == null) sharePreferenceHelper = new PreferenceStore(context);
		HomeDepartCitySortVo station = new DepartCityDao(context)
				.getCityById(sharePreferenceHelper.getIntSafe("sub_station_id", Settings.DEFAULT_DEPARTURE_CITY_ID));
		if(station!=null&&station.getCityName()!=null&&!station.getCityName().equals("")) {
			return station.getCityName();
		} else {
			return sharePreferenceHelper.getString2("depart_city_name", "北京");
		}
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the ImageView as the page key, so identity comparison matches a
		// page to its view.
		return arg0 == arg1;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	/**
	 * Only swaps the reference; the caller has to refresh the pager for the change to show.
	 */
	public void setList(List<IndexBannerVo> bannerList) {
		this.bannerList = bannerList;
	}

}
