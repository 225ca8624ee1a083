/*
 * Binds a list of comment records to rows that show the replier's name, the reply time, the first
 * text entry of the reply and a round avatar. When the list is null or empty it shows a single
 * no-data row instead. The constructor builds the display options and the loader configuration
 * first, then initializes the shared ImageLoader singleton with them so that getView can load
 * avatars asynchronously. Rows are recycled through a ViewHolder stored as the view tag. The
 * placeholder row carries no tag, which is how getView tells the two kinds of row apart.
 */
package com.cynerix.android.view.product.aoyouhelp;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.model.aoyouhelp.PreciousCommentModelVo;
import com.cynerix.android.model.aoyouhelp.PreciousContentModelVo;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class CynerixDetailAdapter extends ArrayAdapter<PreciousCommentModelVo> {

	/**
	 * The same list is handed to the ArrayAdapter superclass. getCount and the empty check read it
	 * directly, while row data comes through getItem.
	 */
	private List<PreciousCommentModelVo> modelVos;
	private Context context;

	// 头像图片加载
	private ImageLoader imageLoader;
	private ImageLoaderConfiguration loaderConfiguration;
	private DisplayImageOptions options;// 图片加载
	/**
	 * Uses the same settings as options plus a RoundedBitmapDisplayer, and is the option set
	 * getView uses for avatars.
	 */
	private DisplayImageOptions options1;

	public CynerixDetailAdapter(Context context, int resource,
			List<PreciousCommentModelVo> objects) {
		super(context, resource, objects);
		this.context = context;
		initImageOptions();
		// Must run before init below, because init reads loaderConfiguration.
		initLoaderConfiguration();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(loaderConfiguration);
		modelVos = objects;
	}

	@Override
	public int getCount() {
		// Reports one row when the list is empty so that getView is still called once and can draw
		// the no-data hint: null or size 0 gives 1, and size 5 gives 5.
		return modelVos == null || modelVos.size() == 0 ? 1 : modelVos.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (modelVos == null || modelVos.size() == 0) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.ayh_no_date_hint, null);
			return convertView;
		}
		ViewHolder holder = null;
		// A recycled no-data view has no tag, so a fresh comment row is inflated here rather than
		// casting a missing tag to a ViewHolder.
		if (convertView == null || convertView.getTag() == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.ayh_item_comment_listview, null);
			holder = new ViewHolder();

			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.name.setText(getItem(position).getReply_name());
		holder.time
				.setText(getItem(position).getLast_reply_date());
		List<PreciousContentModelVo> reply_contents = getItem(
				position).getReply_content();
		// Shows only the first entry of type 0 with non-null text; if none matches, the content
		// is left empty.
		holder.content.setText("");
		for (PreciousContentModelVo cm : reply_contents) {
			if (cm.getType() == 0 && cm.getInfor() != null) {
				holder.content.setText(cm.getInfor().trim());
				break;
			}
		}
		// Avatars go through options1, which gives the rounded display and the default drawables
		// for an empty URI or a failed load.
		imageLoader.displayImage(getItem(position).getIcon(), holder.icon,
				options1);
		return convertView;

	}

	private void initImageOptions() {
		options = new DisplayImageOptions.Builder()
				// URI为空时显示的图片
				.showImageForEmptyUri(R.drawable.ic_default)
				// 加载失败时显示的图片
				.showImageOnFail(R.drawable.default_product_thumbnail)
				// 加载前重置ImageView
				.resetViewBeforeLoading(true).cacheInMemory(true)
				// 使用内存缓存
				.cacheOnDisk(true)
				// 使用外存缓存
				.imageScaleType(ImageScaleType.EXACTLY)
				// 按比例缩小
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.build(); // 创建配置过得DisplayImageOption对象

		options1 = new DisplayImageOptions.Builder()
				// URI为空时显示的图片
				.showImageForEmptyUri(R.drawable.ic_default)
				// 加载失败时显示的图片
				.showImageOnFail(R.drawable.default_product_thumbnail)
				// 加载前重置ImageView
				.resetViewBeforeLoading(true).cacheInMemory(true)
				// 使用内存缓存
				.cacheOnDisk(true)
				// 使用外存缓存
				.imageScaleType(ImageScaleType.EXACTLY)
				// 按比例缩小
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(180))// 圆形头像
				.build(); // 创建配置过得DisplayImageOption对象
	}

	private void initLoaderConfiguration() {
		// Sets three loader threads and bounds decoded images kept in memory to 320 by 480. Only
		// one size per image URI is cached, and the weak memory cache lets the garbage collector
		// reclaim bitmaps when memory is short.
		loaderConfiguration = new ImageLoaderConfiguration.Builder(context)
				.threadPoolSize(3)
				// 线程池内加载的数量
				.memoryCacheExtraOptions(320, 480)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new WeakMemoryCache()).build();
	}

	/**
	 * Holds a row's views so that recycled rows skip the findViewById lookups.
	 */
	class ViewHolder {
		TextView name;
		TextView time;
		TextView content;
		ImageView icon;
	}
}
