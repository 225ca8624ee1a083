/*
 * Full-screen city picker popup that lists LocationBean entries under a header holding a
 * featured-city grid, an "all cities" label and a current-city row. The caller passes the click
 * listeners, the data and the selected city, drives search through the exposed search field,
 * result list and no-data view, and switches the header with setChoiceHeader or setNoChoiceHeader.
 * Cancel dismisses the popup and finishes the host Activity when the application has no selected
 * city name, and the back key finishes the host Activity. A release above the city list dismisses
 * the popup. GridAdapter shows featured cities with image and discount count, and MyAdapter marks
 * the row matching the selected city.
 */
package com.cynerix.android.view.product.overseapay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.R;
import com.cynerix.android.model.overseapay.ChoiceCityInfoVo;
import com.cynerix.android.view.product.aoyouhelp.Utility;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class LocationPopuWindow extends PopupWindow {
	private LinearLayout ll_jxcs;// 精选
	private LinearLayout ll_qbcs;// 全部
	private LinearLayout ll_dqcs;// 当前城市
	private TextView tv_dqcity;// 当前城市
	private GridView popu_gridView;
	private ListView listview;// 城市列表
	private ListView popu_listview_search;// 搜索数据
	private View mMenuView;
	private View headerview;
	AdapterView.OnItemClickListener gridviewlistener;// 精选item点击事件
	private TextView canel;// 取消
	private List<LocationBean> mLocationBeans;// 原始数据
	private String mSelectedCityName;// 已选择城市名称
	EditText edt_search;// 关键字搜索编辑框
	private View no_data_hint;// 无数据提示
	private Context mContext;
	private AdapterView.OnItemClickListener listener;
	/**
	 * m_isCurrentCityInList - 当前城市(定位城市)是否在列表中
	 */
	private boolean m_isCurrentCityInList;

	/**
	 * context must be an Activity, since the cancel and back-key handlers cast mContext to
	 * Activity to read the application and finish it.
	 */
	@SuppressLint("NewApi")
	public LocationPopuWindow(Activity context,
			AdapterView.OnItemClickListener litviewlistener,
			AdapterView.OnItemClickListener gridviewlistener,
			List<LocationBean> beans, boolean hasCurrentCity,
			String selectedcityName) {
		super(context);
		mContext = context;
		m_isCurrentCityInList = hasCurrentCity;
		mLocationBeans = beans;
		mSelectedCityName = selectedcityName;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.location_listview, null);
		headerview = inflater.inflate(R.layout.location_headerview, null);
		ll_jxcs = (LinearLayout) headerview.findViewById(R.id.ll_jxcs);
		ll_qbcs = (LinearLayout) headerview.findViewById(R.id.ll_qbcs);
		ll_dqcs = (LinearLayout) headerview.findViewById(R.id.ll_dqcs);
		// 当前城市在列表中时显示此项
		if (m_isCurrentCityInList) {
			ll_dqcs.setVisibility(View.VISIBLE);
		}
		tv_dqcity = (TextView) headerview.findViewById(R.id.city);
		popu_gridView = (GridView) headerview.findViewById(R.id.popu_gridview);
		listview = (ListView) mMenuView.findViewById(R.id.popu_listview);
		popu_listview_search = (ListView) mMenuView
				.findViewById(R.id.popu_listview_search);
		canel = (TextView) mMenuView.findViewById(R.id.common_search_cancel_btn);
		canel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				dismiss();
				CynerixApplication app = (CynerixApplication) ((Activity) mContext).getApplication();
				// Finishing only when the selected city name is null or empty lets a user who
				// already chose a city cancel back to the host screen.
				if(mContext != null && (app.getSelectedCityName() == null || app.getSelectedCityName().length() == 0)){
					((Activity) mContext).finish();
				}
			}
		});
		edt_search = (EditText) mMenuView.findViewById(R.id.common_search_input);
		no_data_hint = mMenuView.findViewById(R.id.no_data_hint);
		// The header is added before setAdapter, which older ListView versions require; it takes
		// position 0, so positions passed to litviewlistener are one higher than the index in
		// beans.
		listview.addHeaderView(headerview);
		listview.setAdapter(new MyAdapter(context, 0, beans));
		listview.setOnItemClickListener(litviewlistener);
		this.gridviewlistener = gridviewlistener;
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出背景为半透明黑色
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// 设置弹出窗体获取焦点
		this.setFocusable(true);
		// mMenuView添加OnTouchListener监听判断获取touch事件点坐标，外层布局点击关闭
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			@SuppressLint("NewApi")
			public boolean onTouch(View v, MotionEvent event) {
				NBSEventTrace.onTouchEvent(v, event);
				if (mMenuView != null) {
					// The list's top edge in mMenuView coordinates marks the dismiss zone; for
					// example, with the list starting at 150 px, a release at y 100 dismisses and
					// one at y 400 does not.
					int height = mMenuView.findViewById(R.id.popu_listview)
							.getTop();
					int y = (int) event.getY();
					if (event.getAction() == MotionEvent.ACTION_UP) {
						if (y < height) {
							dismiss();
						}
					}
				}
				// Returning true for every event, ACTION_DOWN included, is what lets this listener
				// receive the later ACTION_UP.
				return true;
			}
		});
		mMenuView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					// Only the key-down half of back acts, so one press finishes the host Activity
					// once; returning false leaves the event unconsumed.
					if (event.getAction() == KeyEvent.ACTION_DOWN) {
						if(mContext != null){
							((Activity) mContext).finish();
						}
					}
					break;
				}
				return false;
			}
		});
	}

	public LinearLayout getDqLinearlayout() {
		return ll_dqcs;
	}

	public TextView getDqTextView() {
		return tv_dqcity;
	}

	public EditText getSearchEdtitext() {
		return edt_search;
	}

	public View getNoDataHintView() {
		return no_data_hint;
	}

	public ListView getListview() {
		return popu_listview_search;
	}

	public AdapterView.OnItemClickListener getListener() {
		return listener;
	}

	public void setListener(AdapterView.OnItemClickListener listener) {
		this.listener = listener;
	}

	public void InvisibiltyJXCS() {
		ll_jxcs.setVisibility(View.GONE);
	}

	public void InvisibiltyDQCS() {
		ll_dqcs.setVisibility(View.GONE);
	}

	/**
	 * Featured mode shows the featured and all-cities sections and hides the current-city row,
	 * whatever the constructor flag.
	 */
	public void setChoiceHeader(List<ChoiceCityInfoVo> result) {
		ll_jxcs.setVisibility(View.VISIBLE);
		ll_qbcs.setVisibility(View.VISIBLE);
		InvisibiltyDQCS();
		popu_gridView.setAdapter(new GridAdapter(mContext, 0, result));
		popu_gridView.setOnItemClickListener(gridviewlistener);
		popu_gridView.setVisibility(View.VISIBLE);
		// Called after the grid adapter and visibility are set, so it works with the new adapter;
		// 3 is passed as its last argument.
		Utility.seGridviewHeightBasedOnChildren1(popu_gridView, mContext, 3);
	}

	/**
	 * Restores the current-city row from the constructor flag and hides the featured grid together
	 * with both section labels.
	 */
	public void setNoChoiceHeader() {
		if (m_isCurrentCityInList) {
			ll_dqcs.setVisibility(View.VISIBLE);
		} else {
			ll_dqcs.setVisibility(View.GONE);
		}
		ll_jxcs.setVisibility(View.GONE);
		ll_qbcs.setVisibility(View.GONE);
		popu_gridView.setVisibility(View.GONE);
	}

	class GridAdapter extends ArrayAdapter<ChoiceCityInfoVo> {

		private DisplayImageOptions options;// 配置图片加载及显示选项（还有方法配置）
		private ImageLoaderConfiguration loaderConfiguration;// 这类是用于ImageLoader初始化的。
		private ImageLoader imageLoader;

		/**
		 * Resource id 0 is passed because getView is overridden, so ArrayAdapter never inflates a
		 * view from it.
		 */
		public GridAdapter(Context context, int textViewResourceId,
				List<ChoiceCityInfoVo> objects) {
			super(context, textViewResourceId, objects);
			initImageOptions();
			initLoaderConfiguration();
			imageLoader = ImageLoader.getInstance();
			// The loader is the shared singleton; Universal Image Loader keeps the first
			// configuration it is given, so this three-thread setup applies only if nothing
			// initialised it earlier.
			imageLoader.init(loaderConfiguration);
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.item_location_gridview, null);
				holder = new ViewHolder();
				holder.iamge = (ImageView) convertView.findViewById(R.id.image);
				holder.location = (TextView) convertView
						.findViewById(R.id.location);
				holder.info = (TextView) convertView.findViewById(R.id.info);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// 使用ImageLoader加载图片
			imageLoader.displayImage(getItem(position).getPicUrl(),
					holder.iamge, options);
			holder.location.setText(getItem(position).getCity());
			// The suffix reads "discount offers" after the count.
			holder.info.setText(getItem(position).getDiscountCount() + "个优惠信息");
			return convertView;
		}

		class ViewHolder {
			ImageView iamge;
			TextView location;
			TextView info;
		}

		private void initImageOptions() {
			options = new DisplayImageOptions.Builder()
					// 设置图片Uri为空或是错误的时候显示的图片，如果没有这个就不用配置
					.showImageForEmptyUri(R.drawable.default_product_thumbnail)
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
			// The pool size is 3 threads here, against 2 in the picture gallery.
			loaderConfiguration = new ImageLoaderConfiguration.Builder(
					mContext).threadPoolSize(3)
					// 线程池内加载的数量
					.memoryCacheExtraOptions(320, 480)
					.denyCacheImageMultipleSizesInMemory()
					.memoryCache(new WeakMemoryCache())

					.build();
		}
	}

	public class MyAdapter extends ArrayAdapter<LocationBean> {

		public MyAdapter(Context context, int textViewResourceId,
				List<LocationBean> objects) {
			super(context, textViewResourceId, objects);
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.item_location, null);
				holder = new ViewHolder();
				holder.county = (TextView) convertView.findViewById(R.id.county);
				holder.city = (TextView) convertView.findViewById(R.id.city);
				holder.selected = (TextView) convertView.findViewById(R.id.tv_selected);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Country and city text are trimmed before display; isVisibilty decides per item
			// whether the country label shows.
			holder.county.setText(getItem(position).getContry().trim());
			holder.city.setText(getItem(position).getCity().trim());
			if (getItem(position).isVisibilty()) {
				holder.county.setVisibility(View.VISIBLE);
			} else {
				holder.county.setVisibility(View.GONE);
			}
			String city = getItem(position).getCity().trim();
			// The check mark appears only when the trimmed city equals mSelectedCityName exactly,
			// so " Paris " matches a selected "Paris"; an empty city always hides it, and each
			// branch sets visibility explicitly so recycled rows do not keep an old mark.
			if (city != null && city.length() > 0) {
				if (city.equals(mSelectedCityName)) {
					holder.selected.setVisibility(View.VISIBLE);
				} else {
					holder.selected.setVisibility(View.GONE);
				}
			} else {
				holder.selected.setVisibility(View.GONE);
			}
			return convertView;
		}

		class ViewHolder {
			TextView county;
			TextView city;
			TextView selected;
		}
	}
}
