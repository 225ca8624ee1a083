/*
 * Supplies the pages of an AutoScrollViewPager banner carousel, where each page is a full-size,
 * center-cropped ImageView showing one IndexBannerVo image. A tap on a page opens that banner's
 * wapUrl. getCount reports Integer.MAX_VALUE and instantiateItem maps every page position onto the
 * list with position % size, so the pager can keep scrolling forward through the banners and wrap
 * around. Images load through the hosting BaseActivity, so the context must be one.
 * queryStationCityName is a separate lookup that turns the stored departure station id into a city
 * name.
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
import com.cynerix.android.view.base.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import app.links.AppUtils;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

public class HotelBannerImageAdapter extends PagerAdapter {

	/**
	 * Banner items shown by the pager. They are looked up by position modulo the list size, and
	 * setList replaces the list without notifying the pager.
	 */
	private List<IndexBannerVo> bannerList;
	private Context context;
	private ImageLoader imageLoader; 
	private DisplayImageOptions options;
	private int umengTag;
	private String channelName;
	private PreferenceStore sharePreferenceHelper;
	
	public HotelBannerImageAdapter(Context context,
			List<IndexBannerVo> bannerList,int umengTag) {
		super();
		this.context = context;
		this.bannerList = bannerList;
		imageLoader=ImageLoader.getInstance();
		this.umengTag=umengTag;
	}
	
	private void initImageOptions()
	{
		options = new DisplayImageOptions.Builder()
		.resetViewBeforeLoading(true)
		.delayBeforeLoading(1000)
		.cacheInMemory(true).cacheOnDisk(true)
		.showImageForEmptyUri(ResourceIds.resourceIdLowerK7)
		.showImageOnFail(ResourceIds.resourceIdLowerK7)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.handler(new Handler())
		.build();
	}
	
	/**
	 * Removes the ImageView that instantiateItem added, so the container must be the
	 * AutoScrollViewPager and the object must be that ImageView.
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
		// Reports an effectively endless page count; each real banner repeats every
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
				// The index is taken from the list at click time, so a list swapped in by setList
				// after the page was built is the one used.
				IndexBannerVo bannerVo = bannerList.get(arg1
						% bannerList.size());
				if(!TextUtils.isEmpty(bannerVo.getWapUrl())){
					// The preference store is also created lazily by queryStationCityName.
					sharePreferenceHelper = new PreferenceStore(context);
					// Hands the banner's non-empty wapUrl to AppUtils.openActivityFromJson with
					// the adapter's context; banners with an empty wapUrl do nothing on click.
					new AppUtils().openActivityFromJson(context, bannerVo.getWapUrl());
				}
			}
		});
		((AutoScrollViewPager) arg0).addView(imageView);
		
		AppUtils appUtils = new AppUtils();
		if(null != context)
		{
			// The cast needs the context to be a BaseActivity, whose loadImage fills the view and
			// falls back to resourceIdLowerK7.
			BaseActivity activity = (BaseActivity) context;
			// With a null or empty list the page is still added to the pager but stays a blank
			// ImageView; otherwise the image URL is first passed through buildResizedImageUrl for
			// 720 by 370.
			if(null != bannerList && !bannerList.isEmpty())
				activity.loadImage(appUtils.buildResizedImageUrl(bannerList
					.get(arg1 % bannerList.size())
					.getImageUrl(), 720, 370), imageView,ResourceIds.resourceIdLowerK7);
		}
		return imageView;
	}
	
	/**
	 * Reads the "sub_station_id" preference, falling back to Settings.DEFAULT_DEPARTURE_CITY_ID,
	 * and looks that id up with DepartCityDao. If no city is found or its name is null or empty,
	 * it returns the stored "depart_city_name", which has a fixed fallback name.
	 */
	public String queryStationCityName() {
		if (sharePreferenceHelper == null) {
			sharePreferenceHelper = new PreferenceStore(context);
		}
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
		// Pages are keyed by the ImageView itself, because instantiateItem returns the view as the
		// page object.
		return arg0 == arg1;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public void setList(List<IndexBannerVo> bannerList) {
		this.bannerList = bannerList;
	}

}
