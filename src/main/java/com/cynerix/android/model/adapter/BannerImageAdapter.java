/*
 * PagerAdapter for a looping banner carousel. It reports Integer.MAX_VALUE pages and maps each
 * position onto the banner list with modulo, so the pager seems to scroll without end. Each page
 * is a new ImageView added to the AutoScrollViewPager container. Its image URL is resized and
 * loaded either through the host BaseActivity or through Glide, depending on umengTag. Tapping a
 * page with a non-empty wap URL opens it through AppUtils. queryStationCityName and the click
 * handler share one PreferenceStore field. Any non-null context must be a BaseActivity because of
 * the cast in instantiateItem.
 */
package com.cynerix.android.model.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.cynerix.android.ResourceIds;
import com.cynerix.android.common.Settings;
import com.cynerix.android.model.IndexBannerVo;
import com.cynerix.android.model.home.HomeDepartCitySortVo;
import com.cynerix.android.view.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import app.common.PreferenceStore;
import app.home.db.DepartCityDao;
import executor.BackgroundExecutor;
import app.links.AppUtils;

import java.util.List;

import pl.pzienowicz.autoscrollviewpager.AutoScrollViewPager;

public class BannerImageAdapter extends PagerAdapter {
	
	private List<IndexBannerVo> bannerList;
	private Context context;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	/**
	 * Selects the loader, the requested height and the placeholder image for each page in
	 * instantiateItem.
	 */
	private int umengTag;
	private PreferenceStore sharePreferenceHelper;
	private String channelName;//频道名称
	public BannerImageAdapter(Context context,
			List<IndexBannerVo> bannerList,int umengTag) {
		super();
		this.context = context;
		this.bannerList = bannerList;
		this.imageLoader = ImageLoader.getInstance();
		this.umengTag = umengTag;
	}
	private void initImageOptions(){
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

	/**
	 * The huge count lets the pager wrap around. With 3 banners, position 7 shows index 7 % 3 = 1.
	 */
	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	/**
	 * The page object returned by instantiateItem is the ImageView itself, so identity is enough.
	 */
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
	
	/**
	 * The container must be the AutoScrollViewPager; the ImageView added in instantiateItem is
	 * taken off it.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((AutoScrollViewPager) container).removeView((ImageView)object);
	}

	@Override
	public Object instantiateItem(View container, final int position) {
		ImageView iv = new ImageView(context);
		iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The list is read at click time, so setList affects pages already built. An empty
				// list makes the modulo divide by zero and throw ArithmeticException.
				final IndexBannerVo vo = bannerList.get(position%bannerList.size());
				// A blank wap URL makes the tap do nothing.
				if(!TextUtils.isEmpty(vo.getWapUrl())){
					// sharePreferenceHelper is also created by queryStationCityName when it is
					// still unset.
					sharePreferenceHelper = new PreferenceStore(context);
					
					BackgroundExecutor.execute(new Runnable() {
						
						@Override
						public void run() {
							// no background work is done here
						}
					});
					
					AppUtils appUtils = new AppUtils();
					appUtils.openActivityFromJson(context,vo.getWapUrl());
				}
			}
		});
		((AutoScrollViewPager) container).addView(iv);
		AppUtils appUtils = new AppUtils();
		// With a null context the empty ImageView is still added and returned, but no image is
		// requested.
		if(context != null){
			BaseActivity activity = (BaseActivity)context;
			// Width is fixed at 720. The height is 300 for tags 1, 5 and 6, 180 for tag 7, 160 for
			// tag 8, and 220 for every other tag.
			int width = 720;
			if(bannerList != null){
				// Tags 1, 5 and 6 go through the activity's displayImage and differ only in
				// fallback image. Tags 7 and 8 and all others use Glide with the same image as
				// placeholder and error image.
				if(umengTag == 1 || umengTag == 5){
					activity.displayImage(appUtils.buildResizedImageUrl(bannerList.get(position%bannerList.size()).getImageUrl(),width,300), iv,ResourceIds.default_image);
				}else if(umengTag == 6){
					activity.displayImage(appUtils.buildResizedImageUrl(bannerList.get(position%bannerList.size()).getImageUrl(),width,300), iv,ResourceIds.default_banner_image);
				}else if(umengTag == 7){
					Glide.with(context).load(appUtils.buildResizedImageUrl(bannerList.get(position%bannerList.size()).getImageUrl(),width,180)).error(ResourceIds.default_narrow_banner_image).placeholder(ResourceIds.default_narrow_banner_image).into(iv);
				}else if(umengTag == 8){
					Glide.with(context).load(appUtils.buildResizedImageUrl(bannerList.get(position%bannerList.size()).getImageUrl(),width,160)).error(ResourceIds.default_narrow_banner_image).placeholder(ResourceIds.default_narrow_banner_image).into(iv);
				}else{
					Glide.with(context).load(appUtils.buildResizedImageUrl(bannerList.get(position%bannerList.size()).getImageUrl(),width,220)).error(ResourceIds.default_medium_banner_image).placeholder(ResourceIds.default_medium_banner_image).into(iv);
				}
			}
		}
		return iv;
	}
	
	
	/**
	 * Looks up the stored "sub_station_id" in the depart-city database and returns that city's
	 * name. Settings.DEFAULT_DEPARTURE_CITY_ID is the fallback id. If no row is found, or its name
	 * is null or empty, it returns the stored "depart_city_name", defaulting to "北京".
	 */
	public String queryStationCityName() {
		DepartCityDao cityDao = new DepartCityDao(context);
		// Created lazily so one store serves repeated calls; the click handler may already have
		// set it.
		if (sharePreferenceHelper == null) {
			sharePreferenceHelper = new PreferenceStore(context);
		}
        int subStationId = sharePreferenceHelper.getIntSafe("sub_station_id", Settings.DEFAULT_DEPARTURE_CITY_ID);
        String cityName;
        HomeDepartCitySortVo  vo= cityDao.getCityById(subStationId);
        if(vo!=null&&vo.getCityName()!=null&&!vo.getCityName().equals("")){
        	cityName=vo.getCityName();
        }else{
        	cityName=sharePreferenceHelper.getString2("depart_city_name", "北京");
        }
		return cityName;
    }
	
	public List<IndexBannerVo> getList() {
		return bannerList;
	}

	public void setList(List<IndexBannerVo> bannerList) {
		this.bannerList = bannerList;
	}
	
	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
}
