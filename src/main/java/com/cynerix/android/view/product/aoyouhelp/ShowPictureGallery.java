/*
 * Shows a list of image Uris, received as a Serializable intent extra under EDITE_PHONE, as
 * swipeable full-screen pages and lets the user delete the page being viewed. onCreate fills the
 * screen-size fields, builds the image options and loader configuration, and creates the delete
 * popup before one page per Uri is inflated and loaded through the shared Universal Image Loader
 * instance. The popup's confirm handler removes the current entry from both pageview and uris,
 * which must stay parallel, then rebuilds the pager. goBack hands the possibly shortened Uri list
 * back to the caller as the "isDelete" result extra, both on back press and when the last image is
 * deleted.
 */
package com.cynerix.android.view.product.aoyouhelp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.view.base.BaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

/**
 * EDITE_PHONE is the extra key the starting Intent must use for an ArrayList of Uris.
 */
public class ShowPictureGallery extends BaseActivity {
	public static String EDITE_PHONE = "phone_edit";
	private ViewPager viewPager;
	private ArrayList<View> pageview;
	PagerAdapter mPagerAdapter;
	private int wiht;
	private int hight;
	private PopupWindow window;
	private ArrayList<Uri> uris;
	/**
	 * Tracks the selected page for deletion; it starts at 0 because the first page is shown
	 * without onPageSelected firing.
	 */
	private int m_curIndex = 0;
	private ImageView iamgeview;

	private DisplayImageOptions options;// 配置图片加载及显示选项（还有方法配置）

	private ImageLoaderConfiguration loaderConfiguration;// 这类是用于ImageLoader初始化的。

	private ImageLoader imageLoader;

	@SuppressWarnings({ "unchecked", "deprecation" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		uris = (ArrayList<Uri>) getIntent().getSerializableExtra(EDITE_PHONE);
		setContentView(R.layout.ayh_activity_showpic);
		// These values must be set before ShowPopu runs, because the popup width is derived from
		// wiht.
		wiht = DensityUtil.getWindowsWidth(this);
		hight = DensityUtil.getWindowsHeigh(this);
		initImageOptions();
		initLoaderConfiguration();
		ShowPopu();
		// imageLoader has to be initialised here, before initPageView, because that method calls
		// displayImage for every page.
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(loaderConfiguration);
		if (baseTitleBar != null) {
			baseTitleBar.setVisibility(View.GONE);
		}
		initPageView(uris);
		init();
	}

	/**
	 * With a null list no pager or adapter is created, so the screen stays empty.
	 */
	private void initPageView(List<Uri> uris2) {
		if (uris2 != null) {
			viewPager = (ViewPager) findViewById(R.id.viewPager);
			pageview = new ArrayList<View>();
			LayoutInflater ll = getLayoutInflater();
			for (Uri uri : uris2) {
				View view = ll.inflate(R.layout.ayh_show_pic_item, null);
				pageview.add(view);
				ImageView image = (ImageView) view
						.findViewById(R.id.image_view);
				// Each page's image starts loading at inflation time, not when the pager
				// instantiates the page, so all images are requested up front.
				imageLoader.displayImage(uri.toString(), image, options);
			}
			mPagerAdapter = new PagerAdapter() {

				@Override
				public int getCount() {
					return pageview.size();
				}

				@Override
				public boolean isViewFromObject(View view, Object object) {
					return view == object;
				}

				@Override
				public void destroyItem(View container, int position, Object object) {
					// After a deletion, position no longer matches pageview, so the view handed in
					// by the pager is removed instead of looking it up by index.
					((ViewPager) container).removeView((View) object);
				}

				@Override
				public Object instantiateItem(View container, int position) {
					((ViewPager) container).addView(pageview.get(position));
					return pageview.get(position);
				}

				@Override
				public int getItemPosition(Object object) {
					// Returning POSITION_NONE makes notifyDataSetChanged destroy and
					// re-instantiate every page, so after a removal the pager re-maps positions to
					// the shortened pageview.
					return POSITION_NONE;
				}

			};
			viewPager.setAdapter(mPagerAdapter);
			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
					m_curIndex = position;
				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}
			});
		}

	}

	private void initImageOptions() {
		// RGB_565 stores 2 bytes per pixel instead of 4, which halves bitmap memory for these
		// full-screen images.
		options = new DisplayImageOptions.Builder()
				// 设置图片Uri为空或是错误的时候显示的图片，如果没有这个就不用配置
				.showImageForEmptyUri(R.drawable.ic_default)

				.showImageOnLoading(R.drawable.default_product_thumbnail)
				// 设置图片加载/解码过程中错误时候显示的图片
				.showImageOnFail(R.drawable.default_product_thumbnail)

				.resetViewBeforeLoading(true)
				// 设置下载的图片是否缓存在内存中
				.cacheInMemory(true)
				// 设置下载的图片是否缓存在SD卡中//
				.cacheOnDisk(true)
				// 设置ImageScale
				.imageScaleType(ImageScaleType.EXACTLY)
				// 设置图片以如何的编码方式显示//
				.bitmapConfig(Bitmap.Config.RGB_565)
				// 　　　设置下载的图片是否被调整方向
				.considerExifParams(true)
				.build();

	}

	private void initLoaderConfiguration() {
		// getInstance returns a process-wide singleton, and Universal Image Loader ignores a
		// second init, so this two-thread configuration applies only if no other screen
		// initialised the loader first.
		loaderConfiguration = new ImageLoaderConfiguration.Builder(this)
				.threadPoolSize(2)
				// 线程池内加载的数量
				.memoryCacheExtraOptions(320, 480)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new WeakMemoryCache())

				.build();
	}

	/**
	 * Takes a View so it can serve as a click handler; it only shows the confirmation popup
	 * centred over the view with id main.
	 */
	public void deletePhone(View v) {
		window.showAtLocation((View) findViewById(R.id.main), Gravity.CENTER, 0, 0);
	}

	public void goBack(View view) {
		Intent intent = new Intent();
		intent.putExtra("isDelete", uris);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	/**
	 * Builds the delete confirmation popup once; cancel only dismisses it, and sure performs the
	 * deletion.
	 */
	private void ShowPopu() {
		View v = LayoutInflater.from(this).inflate(
				R.layout.ayh_image_edit_popu, null);
		TextView canel = (TextView) v.findViewById(R.id.canel);
		canel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				window.dismiss();
			}
		});
		TextView sure = (TextView) v.findViewById(R.id.sure);
		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				window.dismiss();
				// Index m_curIndex is removed from pageview and uris together; for example, with
				// three images and page 1 showing, both lists drop to two and the pager rebuilds
				// from them.
				pageview.remove(m_curIndex);
				uris.remove(m_curIndex);
				mPagerAdapter.notifyDataSetChanged();
				// Once the last image is gone there is nothing left to show, so the emptied list
				// is returned to the caller right away.
				if (uris == null || uris.size() == 0) {
					goBack(null);
				}
			}
		});
		window = new PopupWindow(this);
		window.setContentView(v);
		// The popup takes two thirds of wiht, for example 720 when wiht is 1080.
		window.setWidth(wiht * 2 / 3);
		window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setFocusable(true);
		// A background drawable is set because PopupWindow needs one to draw its frame; here it is
		// transparent, so only the inflated layout shows.
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		window.setBackgroundDrawable(dw);
	}

	@Override
	public void findViews() {

	}

	@Override
	public void bindViews() {

	}

	@Override
	public void onBackPressed() {
		// Back press takes the same path as a finished deletion, so the caller always receives the
		// current Uri list with RESULT_OK.
		goBack(null);
	}

}
