/*
 * Feeds a list of LvTuJinXuanAdModelVo ads into rows of item_cynerix_travel_live, each showing the
 * ad name and a cover picture that Universal Image Loader loads. The constructor builds the
 * display options and a loader configuration, then initialises the ImageLoader instance with that
 * configuration. getView reuses rows through a ViewHolder kept in the view tag, and setTripLsit
 * replaces the list that getCount, getItem and getView read.
 */
package com.cynerix.android.model.adapter.aoyouhelp;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.OnAddFavouriteClickListener;
import com.cynerix.android.model.aoyouhelp.LvTuJinXuanAdModelVo;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class CynerixPreciousShowAdapter extends BaseAdapter {
	private Context context;
	private List<LvTuJinXuanAdModelVo> tripLsit;
	private OnAddFavouriteClickListener onAddFavouriteClickListener;

	public CynerixPreciousShowAdapter(Context context,
			List<LvTuJinXuanAdModelVo> tripList, int screenWidth,
			int defaultIndex) {
		this.context = context;
		// Stores the list reference as given; a null list is allowed and makes getCount report
		// zero rows.
		this.setTripLsit(tripList);
		initImageOptions();// 图片加载一的参数
		// Runs after context is stored, because the builder needs it, and before imageLoader.init
		// uses its result.
		initLoaderConfiguration();// 图片加载三的参数
		imageLoader = ImageLoader.getInstance();// 图片加载二
		this.screenWidth = screenWidth;
		this.defaultIndex = defaultIndex;

		imageLoader.init(loaderConfiguration);
	}

	@Override
	public int getCount() {
		// A null list counts as empty: null gives 0 rows, and a three-element list gives 3.
		return tripLsit == null ? 0 : tripLsit.size();
	}

	@Override
	public Object getItem(int position) {

		// The position must lie in 0 to getCount()-1; this method checks neither the bounds nor a
		// null list.
		return getTripLsit().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private ImageLoaderConfiguration loaderConfiguration;
	private int defaultIndex;
	private int screenWidth;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.item_cynerix_travel_live, null);
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.coverView = (ImageView) convertView
					.findViewById(R.id.trip_cover);
			viewHolder.tripDescription = (TextView) convertView
					.findViewById(R.id.description);

			convertView.setTag(viewHolder);
		}
		// The holder is read back from the tag in both cases, so fresh and recycled rows go
		// through the same binding steps.
		ViewHolder vuuu = (ViewHolder) convertView.getTag();
		// Set to visible on every bind, so the description shows whatever state a recycled row
		// had.
		vuuu.tripDescription.setVisibility(View.VISIBLE);
		vuuu.tripDescription.setText(tripLsit.get(position).getaDName());

		imageLoader.displayImage(tripLsit.get(position).getPicURL(),
				vuuu.coverView, options);

		return convertView;
	}

	class ViewHolder {
		ImageView coverView;
		TextView tripDescription;
	}

	/**
	 * 图片加载一的参数
	 */
	private void initImageOptions() {
		// Shows a placeholder while loading and on failure and a different drawable for an empty
		// URI, caches in memory and on disk, and decodes to RGB_565, scaled exactly to the view.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_default)
				.showImageOnLoading(R.drawable.default_product_thumbnail)
				.showImageOnFail(R.drawable.default_product_thumbnail)
				.resetViewBeforeLoading(true).cacheInMemory(true)
				.cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.build();
	}

	/**
	 * 设置图片加载器的配置参数
	 */
	private void initLoaderConfiguration() {
		// Three download threads; images cached in memory are capped at 320 by 480 with one size
		// per URI and held through weak references, so memory can be reclaimed.
		loaderConfiguration = new ImageLoaderConfiguration.Builder(context)
				.threadPoolSize(3)
				.memoryCacheExtraOptions(320, 480).denyCacheImageMultipleSizesInMemory()
				.memoryCache(new WeakMemoryCache()) // 设置内存缓存
				.build();
	}

	public List<LvTuJinXuanAdModelVo> getTripLsit() {
		return tripLsit;
	}

	public void setTripLsit(List<LvTuJinXuanAdModelVo> tripLsit) {
		this.tripLsit = tripLsit;
	}

	public OnAddFavouriteClickListener getOnAddFavouriteClickListener() {
		return onAddFavouriteClickListener;
	}

	public void setOnAddFavouriteClickListener(
			OnAddFavouriteClickListener onAddFavouriteClickListener) {
		this.onAddFavouriteClickListener = onAddFavouriteClickListener;
	}

}
