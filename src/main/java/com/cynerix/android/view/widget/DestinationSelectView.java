/*
 * Builds a vertical destination picker. The first region becomes a grid of square image tiles, and
 * every later region becomes a titled ListView expanded to its full height. The constructor
 * computes the tile width. generateRootView then builds the tree, whether called directly, through
 * getRootView's cache or through buildViewAsyn. While building, it fills imageViews with the grid
 * tiles and indexMap with each list section's vertical offset. Images load either all at once
 * through setRegionGrid, or one per handler message through buildImageViewAsyn. In the second
 * case, MSG_IMAGE_LOAD_COMPLETE goes to the constructor's handler once as many load callbacks have
 * arrived as there were tiles.
 */
package com.cynerix.android.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.OnCityClickListener;
import com.cynerix.android.controller.callback.OnViewCreated;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.FilterItemValueVo;
import com.cynerix.android.model.RegionVo;
import com.cynerix.android.model.adapter.ListPickerAdapter;
import com.cynerix.android.util.LogTools;
import com.cynerix.aoyouframework.core.Utility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DestinationSelectView {
	
	/**
	 * Made with the no-argument Handler constructor, so it is bound to the Looper of the thread
	 * that constructs this object. Messages posted from buildImageViewAsyn's worker thread are
	 * therefore handled on that thread, normally the UI thread.
	 */
	@SuppressLint("HandlerLeak") 
	private Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Sent by buildViewAsyn; hands the built root view to onViewCreated, and the message
			// is dropped if no callback is set.
			case MSG_MAIN_VIEW_CREATED:
				if (onViewCreated != null && msg.obj != null) {
					Log.e("city", "event-buildViewAsyn-handleMessage");
					onViewCreated.onCreated((View) msg.obj);
					Log.e("city", "event-buildViewAsyn-handleMessage");
				}
				break;
			case MSG_IMAGE_LOAD:
				// msg.obj is a tile index that addresses both imageViews and the first region's
				// city list; the two line up because only the first region's grid adds to
				// imageViews, in city order.
				final int key = (Integer) msg.obj;
				// A null URL stays an empty string, which the options show as the default
				// thumbnail.
				String imageUrl="";
				if(regionList.get(0).getCityList().get(key).getImageUrl()!= null){
					imageUrl = regionList.get(0).getCityList().get(key).getImageUrl().trim();
				}
				
				imageLoader.displayImage(imageUrl,
						imageViews.get(key), options,
						new ImageLoadingListener() {

							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
							}

							// Failure, completion and cancellation each count once toward
							// loadedCount, so the completion notice also arrives when some images
							// fail.
							@Override
							public void onLoadingFailed(String imageUri,
									View view, FailReason failReason) {
								onImageLoadFinished();
							}

							@Override
							public void onLoadingComplete(String imageUri,
									View view, Bitmap loadedImage) {
								onImageLoadFinished();
								
							}

							@Override
							public void onLoadingCancelled(String imageUri,
									View view) {
								onImageLoadFinished();
							}
						});
				break;

			default:
				break;
			}
		};
	};
	
	private Context context;
	private int width;
	/**
	 * Tiles per grid row; itemWidth is derived from it in the constructor, so a later setColumn
	 * leaves itemWidth as it was until caculateItemWidth runs again.
	 */
	private int column=4;
	/**
	 * Pixel gap between neighbouring tiles; each tile takes half of it as a margin on its inner
	 * sides.
	 */
	private int gap=12;
	private int itemWidth;
	private View rootView;
	private List<RegionVo> regionList;
	private OnCityClickListener onCityClickListener;
	/**
	 * Upper-cased region name mapped to the pixel offset at which that region's list section
	 * starts within the root view; a repeated name keeps the last offset.
	 */
	private HashMap<String, Integer> indexMap;
	private List<String> cityNameList ;
	/**
	 * Running sum of the measured heights of the sections built so far.
	 */
	private int totalHeight=0;
	private OnViewCreated onViewCreated;
	/**
	 * May be null, in which case no completion notice is sent.
	 */
	private Handler activityHandler;
	private boolean islast=false;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	/**
	 * Grid tiles of the first region in city order, refilled on each build.
	 */
	private List<ImageView> imageViews;
	/**
	 * Image count of this instance; it is set only by buildImageViewAsyn.
	 */
	private int length=0;
	/**
	 * Load callbacks received since buildImageViewAsyn last reset it; compared with length.
	 */
	private int loadedCount=0;
	private static final int MSG_MAIN_VIEW_CREATED = 1;
	private static final int MSG_IMAGE_LOAD = 2;
	/**
	 * Public so the receiving handler can match msg.what once every tile has finished loading.
	 */
	public static final int MSG_IMAGE_LOAD_COMPLETE = 3;

	
	/**
	 * width is the pixel width the grid may fill; it must be set before caculateItemWidth runs
	 * below.
	 */
	public DestinationSelectView(Context context, List<RegionVo> regionList, int width, Handler handler) {
		super();
		this.context = context;
		this.setRegionList(regionList);
		this.width = width;
		this.activityHandler = handler;
		
		initImageOptions();
		imageLoader = ImageLoader.getInstance();
		caculateItemWidth();
		caculateGapWidth();
		setIndexMap(new HashMap<String, Integer>());
		setCityNameList(new ArrayList<String>());
		imageViews = new ArrayList<ImageView>();
	}
	
	public void caculateGapWidth() {
	}
	
	public void caculateItemWidth() {
		// Divides what is left after the inner gaps among the columns, e.g. width 720, 4 columns,
		// gap 12: (720 - 36) / 4 = 171 pixels per tile.
		this.itemWidth = (getWidth() - (column - 1) * getGap()) / getColumn();
		LogTools.e(DestinationSelectView.this, "Width:"+getWidth());
		LogTools.e(DestinationSelectView.this, "itemWidth:"+itemWidth);
		LogTools.e(DestinationSelectView.this, "itemWidth:"+getGap());
	}
	
	/**
	 * 生成根视图
	 */
	public View generateRootView(){
		// Resets per-build state so a rebuild starts its offsets at zero and does not keep tiles
		// from an earlier tree.
		totalHeight = 0;
		imageViews.clear();
		LinearLayout rootView = new LinearLayout(context);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		rootView.setLayoutParams(params);
		rootView.setOrientation(LinearLayout.VERTICAL);
		// Region 0 becomes the image grid and every other region a list section; an empty region
		// list gives an empty layout.
		for(int i=0;i<getRegionList().size();i++){
			if(i == 0){
				rootView.addView(getGridLayout(getRegionList().get(i)));
			}else{
				rootView.addView(creatCityAreaByName(getRegionList().get(i)));
			}
		}
		return rootView;
	}
	/**
	 * 获取格子视图
	 */
	public View getGridLayout(RegionVo regionVo) {

		List<CityVo> specialList = regionVo.getCityList();
		LinearLayout layout = new LinearLayout(context);
		android.widget.AbsListView.LayoutParams params = new android.widget.AbsListView.LayoutParams(android.widget.AbsListView.LayoutParams.MATCH_PARENT, android.widget.AbsListView.LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(params);
		layout.setOrientation(LinearLayout.VERTICAL);
		
		TextView cityAreaGap = (TextView) View.inflate(getContext(),R.layout.city_name_title, null);
		cityAreaGap.setText(regionVo.getRegionName());
		layout.addView(cityAreaGap);
		
		
		int dataSize = specialList.size();

		// Rounds up to whole rows, e.g. 10 cities in 4 columns give 2 full rows plus 1 partial
		// row, 3 in all.
		int rowNum = specialList.size() / column;
		int remainder = specialList.size() % column;
		if (remainder != 0) {
			rowNum = rowNum + 1;
		}
		for (int row = 0; row < rowNum; row++) {
			// Full rows get column tiles; the last partial row gets the remainder, 10 - 4 * 2 = 2
			// in the example above.
			if ((row + 1) * getColumn() <= dataSize) {
				layout.addView(getGridRowLayout(row, row * getColumn(), getColumn(),
						getItemWidth(), specialList));
			} else {
				layout.addView(getGridRowLayout(row, row * getColumn(), specialList.size()
						- getColumn() * row, getItemWidth(), specialList));
			}
		}
		// measure(0, 0) passes UNSPECIFIED specs, so the measured height is the content's natural
		// height, unbounded by any parent.
		layout.measure(0, 0);
		// totalHeight and imageViews are reset by generateRootView before each build.
		totalHeight += layout.getMeasuredHeight();
		return layout;
	}
	
	public LinearLayout getGridRowLayout(int row, int index, int num,
			int itemWidth, List<CityVo> specialList) {

		LinearLayout layoutHor = new LinearLayout(context);
		layoutHor.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		layoutHor.setOrientation(LinearLayout.HORIZONTAL);

		for (int i = index; i < index + num; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getItemWidth(),
					getItemWidth());
			// Every tile gets half the gap on each side except the outer edges: no top margin on
			// the first row, no left on a row's first tile, no right on its last. With gap 12,
			// four 171-pixel tiles and three 12-pixel inner gaps fill exactly 720 pixels.
			int gapWidth = getGap() / 2;
			int topPadding = gapWidth;
			int bottomPadding = gapWidth;
			int leftPadding = gapWidth;
			int rightPadding = gapWidth;
			if (row == 0) {
				topPadding = 0;
			}
			if (i == index) {
				leftPadding = 0;
			}
			if (i == index + num - 1) {
				rightPadding = 0;
			}
			params.setMargins(leftPadding, topPadding, rightPadding,
					bottomPadding);
			ImageView item = new ImageView(getContext());
			item.setLayoutParams(params);
			item.setBackgroundResource(R.drawable.default_product_thumbnail);
			// The tag carries the city and its name to the click listener below, which reads it
			// back from the clicked view.
			FilterItemValueVo vo = new FilterItemValueVo();
			vo.setValue(specialList.get(i));
			vo.setValueName(specialList.get(i).getCityName());
			item.setTag(vo);
			item.setScaleType(ImageView.ScaleType.CENTER_CROP);
			item.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (onCityClickListener != null) {
						onCityClickListener.OnClick((FilterItemValueVo) arg0
								.getTag());
					}
				}
			});
			
			// Added in grid order, which is what ties imageViews index i to city i of the first
			// region.
			imageViews.add(item);

			layoutHor.addView(item);
		}

		return layoutHor;

	}
	
	/**
	 * Starts a load for every tile at once from the calling thread; its listener ignores results,
	 * so loadedCount and the completion notice are not touched.
	 */
	public void setRegionGrid(){
		for(int i=0;i<imageViews.size();i++){
			String imageUrl="";
			if(regionList.get(0).getCityList().get(i).getImageUrl()!= null){
				imageUrl = regionList.get(0).getCityList().get(i).getImageUrl().trim();
			}
			imageLoader.displayImage(imageUrl, imageViews.get(i), options, new SimpleImageLoadingListener());
		}
	}
	/**
	 * 获取列表视图
	 */
	public LinearLayout creatCityAreaByName(RegionVo regionVo) {
		
		
		String title = regionVo.getRegionName();
		
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(params);
		// Stored before this section's height is added, so the value is the section's top offset:
		// the grid's height plus the heights of all earlier sections. Locale.CHINA gives the same
		// upper-casing whatever the device locale.
		indexMap.put(title.toUpperCase(Locale.CHINA), totalHeight);

		TextView cityAreaGap = (TextView) View.inflate(getContext(),
				R.layout.city_name_title, null);
		cityAreaGap.setText(title.toUpperCase(Locale.CHINA));
		layout.addView(cityAreaGap);
		ListView listView = new ListView(getContext());
		
		Utility utility = new Utility(context);
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);	
		listView.setLayoutParams(params2);
		listView.setPadding(utility.getScaleValue(15), 0, 0, 0);
		listView.setBackgroundColor(Color.WHITE);
		listView.setDivider(new ColorDrawable(getContext().getResources()
				.getColor(R.color.gray)));
		listView.setDividerHeight(1);
		listView.setVerticalScrollBarEnabled(true);
		List<FilterItemValueVo> mFilterItemValueVoList = new ArrayList<FilterItemValueVo>();
		int totalSize = regionVo.getCityList().size();

		for (int i = 0; i < totalSize; i++) {

			FilterItemValueVo vo = new FilterItemValueVo();
			vo.setValue(regionVo.getCityList().get(i));
			vo.setValueName(regionVo.getCityList().get(i).getCityName());
			// Collects the names of every list region in region and city order; grid cities are
			// not added.
			cityNameList.add(vo.getValueName());
			mFilterItemValueVoList.add(vo);
		}
		ListPickerAdapter adapter = new ListPickerAdapter(getContext(),
				mFilterItemValueVoList);
		// The adapter must be set before the height pass that follows, which measures every row
		// the adapter produces and replaces params2 with a fixed full-content height.
		listView.setAdapter(adapter);

		//根据listView的内容调整listView的高度
		setListViewHeightBasedOnChildren(listView);
		
		// Analytics events are sent only when a listener is set, after it has run; the second
		// event carries the tapped city's name.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				if (onCityClickListener != null) {
					onCityClickListener
							.OnClick((FilterItemValueVo) arg0.getAdapter()
									.getItem(arg2));		
					//友盟统计
					MobclickAgent.onEvent(context, "cityListClick");
					String cityName = ((FilterItemValueVo) arg0.getAdapter()
							.getItem(arg2)).getValueName();
					Map<String,String> map = new HashMap<String, String>();
					map.put("cityName",cityName);
					MobclickAgent.onEvent(context, "cityListClick_cityName", map);
				}
			}
		});
		layout.addView(listView);
		// The measured height includes the title and every list row, since the list now has a
		// fixed full-content height.
		layout.measure(0, 0);
		totalHeight += layout.getMeasuredHeight();
		
		return layout;
	}
	/**
	 * 根据listView的内容调整listView的高度
	 */
	public int setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		// Without an adapter nothing is measured and the list keeps its layout params.
		if (listAdapter == null) {
			return 0; // no adapter
		}
		// Local sum, separate from the field of the same name.
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			// Each row view is created fresh and measured unbounded. For example, three 50-pixel
			// rows with a 1-pixel divider give 150 + 2 = 152.
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}
		// These params replace whatever the list had, keeping MATCH_PARENT width and fixing only
		// the height.
		android.widget.AbsListView.LayoutParams params = new android.widget.AbsListView.LayoutParams(android.widget.AbsListView.LayoutParams.MATCH_PARENT,android.widget.AbsListView.LayoutParams.MATCH_PARENT);
		totalHeight = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		params.height = totalHeight;
		listView.setLayoutParams(params);
		return totalHeight;
	}

	/**
	 * Built once in the constructor and shared by every displayImage call of this instance.
	 */
	private void initImageOptions() {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.showImageOnLoading(R.drawable.default_product_thumbnail);// 设置图片在下载期间显示的图片
		builder.showImageForEmptyUri(R.drawable.default_product_thumbnail);// 设置图片Uri为空或是错误的时候显示的图片
		builder.showImageOnFail(R.drawable.default_product_thumbnail);// 设置图片加载/解码过程中错误时候显示的图片
		builder.resetViewBeforeLoading(true);// 设置图片在下载前是否重置，复位
		builder.cacheInMemory(true);// 设置下载的图片是否缓存在内存中
		builder.cacheOnDisk(true);// 设置下载的图片是否缓存在磁盘中
		builder.imageScaleType(ImageScaleType.EXACTLY);// 设置图片的缩放方式
		builder.bitmapConfig(Bitmap.Config.RGB_565);// 设置图片的解码类型
		builder.considerExifParams(true);// 是否考虑JPEG图像EXIF参数（旋转，翻转）
		builder.displayer(new FadeInBitmapDisplayer(300));
		options = builder.build();
	}
	
	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public View getRootView() {
		// Builds the tree once and then returns the cached one; buildViewAsyn and setRootView
		// replace the cache.
		if(rootView!=null){
			return rootView;
		}
		rootView = generateRootView();
		return rootView;
		
	}

	/**
	 * 创建主要视图并通过Handler通知创建完成
	 */
	public void buildViewAsyn(){
		// The tree is built on the calling thread; only its delivery to onViewCreated waits for
		// the handler's Looper.
		rootView = generateRootView();
		Message msg = new Message();
		msg.what = MSG_MAIN_VIEW_CREATED;
		msg.obj = rootView;
		handler.sendMessage(msg);
	}
	public void buildImageViewAsyn(){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				// Runs on a worker thread that only posts one MSG_IMAGE_LOAD per tile, while the
				// loads start on the handler's thread. length and loadedCount are reset before any
				// message is sent, so the count restarts with each call.
				length = imageViews.size();
				loadedCount = 0;
				for (int i = 0; i < imageViews.size(); i++) {
					try {
						Message msgMessage = new Message();
						msgMessage.what = MSG_IMAGE_LOAD;
						msgMessage.obj = i;
						handler.sendMessage(msgMessage);
					} catch (Exception e) {
					
					}
				}
			}
		}).start();
	}
	public void setRootView(View rootView) {
		this.rootView = rootView;
	}

	private void onImageLoadFinished() {
		// 所有图片加载结束后通知外部Handler
		loadedCount++;
		// Fires when the count reaches length, e.g. on the 12th callback for 12 tiles. With no
		// tiles no load starts, so no notice is sent.
		if (loadedCount == length && activityHandler != null) {
			Message msg = new Message();
			msg.what = DestinationSelectView.MSG_IMAGE_LOAD_COMPLETE;
			activityHandler.sendMessage(msg);
		}
	}

	public int getColumn() {
		return column;
	}

	public void setColumn(int column) {
		this.column = column;
	}

	public int getGap() {
		return gap;
	}

	public void setGap(int gap) {
		this.gap = gap;
	}

	public int getItemWidth() {
		return itemWidth;
	}

	public void setItemWidth(int itemWidth) {
		this.itemWidth = itemWidth;
	}

	public List<RegionVo> getRegionList() {
		return regionList;
	}

	public void setRegionList(List<RegionVo> regionList) {
		// Takes effect on the next build; image loads read regionList directly and rely on its
		// first region still matching imageViews.
		this.regionList = regionList;
	}

	public OnCityClickListener getOnCityClickListener() {
		return onCityClickListener;
	}

	public void setOnCityClickListener(OnCityClickListener onCityClickListener) {
		this.onCityClickListener = onCityClickListener;
	}

	public HashMap<String, Integer> getIndexMap() {
		return indexMap;
	}

	public void setIndexMap(HashMap<String, Integer> indexMap) {
		this.indexMap = indexMap;
	}

	public List<String> getCityNameList() {
		return cityNameList;
	}

	public void setCityNameList(List<String> cityNameList) {
		this.cityNameList = cityNameList;
	}

	public OnViewCreated getOnViewCreated() {
		return onViewCreated;
	}

	public void setOnViewCreated(OnViewCreated onViewCreated) {
		this.onViewCreated = onViewCreated;
	}
	
}
