/*
 * Binds BetterTravelBean items to rows of item_cynerix_travel_better, each showing a title, an
 * intro and a picture that Universal Image Loader loads in the background. A constructor flag
 * controls two optional parts of a row: a header above an item that carries its main title, and a
 * footer under the last row. The constructor builds the display options and the loader
 * configuration before initialising the ImageLoader instance. getView reuses recycled rows through
 * a ViewHolder stored in the view tag.
 */
package com.cynerix.android.model.adapter.aoyouhelp;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.aoyouhelp.LvTuJinXuanAdModelVo;
import com.cynerix.android.view.product.aoyouhelp.BetterTravelBean;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class CynerixBetterTravelAdapter extends ArrayAdapter<BetterTravelBean> {
	private Context mContext;
	private List<LvTuJinXuanAdModelVo> tripLsit;
	private List<BetterTravelBean> modelVos;
	/**
	 * Master switch for the header and footer; when false, both stay hidden whatever the items
	 * say.
	 */
	private boolean visiblity;

	public List<BetterTravelBean> getModelVosList() {
		return modelVos;
	}

	public CynerixBetterTravelAdapter(Context context, int textViewResourceId,
			List<BetterTravelBean> objects, boolean visiblity) {
		super(context, textViewResourceId, objects);
		// Holds the same list reference that ArrayAdapter was given, so getModelVosList returns
		// the adapter's backing list.
		modelVos = objects;
		mContext = context;
		this.visiblity = visiblity;
		initImageOptions();
		// Must run after mContext is set, because the builder takes the context, and before
		// imageLoader.init, which reads loaderConfiguration.
		initLoaderConfiguration();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(loaderConfiguration);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_cynerix_travel_better, null);
			holder = new ViewHolder();
			holder.top = (RelativeLayout) convertView.findViewById(R.id.top);
			holder.lvtu_textview = (TextView) convertView
					.findViewById(R.id.lvtu_textview);
			holder.bottom = (LinearLayout) convertView
					.findViewById(R.id.bottom);
			holder.imageView = (ImageView) convertView.findViewById(R.id.image);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.content = (TextView) convertView.findViewById(R.id.content);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Both the item flag and the adapter flag must be true; the else branch hides the header
		// again because a recycled row may still show it from an earlier item.
		if (getItem(position).isVisibilty()&&visiblity) {
			holder.top.setVisibility(View.VISIBLE);
			holder.lvtu_textview.setText(getItem(position).getMainTitle());
		} else {
			holder.top.setVisibility(View.GONE);
		}
		holder.title.setText(getItem(position).getTitle());
		holder.content.setText(getItem(position).getIntro());
		// the bottom view is shown only under the last item
		if (position == getCount() - 1 && visiblity) {
			holder.bottom.setVisibility(View.VISIBLE);
		} else {
			holder.bottom.setVisibility(View.GONE);
		}
		// The options reset the view before loading, so a recycled row shows the loading
		// placeholder rather than the previous item's picture.
		imageLoader.displayImage(getItem(position).getPicUrl(),
				holder.imageView, options);
		return convertView;
	}

	private class ViewHolder {
		ImageView imageView;
		TextView title, content, lvtu_textview;
		LinearLayout bottom;
		RelativeLayout top;
	}

	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private ImageLoaderConfiguration loaderConfiguration;

	/**
	 * 图片加载一的参数
	 */
	private void initImageOptions() {
		// RGB_565 uses two bytes per pixel and has no alpha; EXACTLY scales the decoded image down
		// to the target size, and EXIF data sets its orientation.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_default)
				.showImageOnFail(R.drawable.default_product_thumbnail)
				.showImageOnLoading(R.drawable.default_product_thumbnail)
				.resetViewBeforeLoading(true).cacheInMemory(true)
				.cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.build();
	}

	/**
	 * 设置图片加载器的配置参数
	 */
	private void initLoaderConfiguration() {
		// Two download threads; images kept in memory are capped at 320 by 480 with one size per
		// URI, and weak references let the garbage collector reclaim them.
		loaderConfiguration = new ImageLoaderConfiguration.Builder(mContext)
				.threadPoolSize(2)
				.memoryCacheExtraOptions(320, 480).denyCacheImageMultipleSizesInMemory()
				.memoryCache(new WeakMemoryCache()) // 设置内存缓存
				.build();
	}

}
