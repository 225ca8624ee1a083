/*
 * Shows travel destinations for a departure city: a list of themes, a grid of destination items
 * for the selected theme, a popup for changing the city, and a bottom navigation bar. onCreate
 * takes the city from the intent. It asks the controller for fresh data when the saved city ID
 * differs or the last fetch is older than an hour, and records that in isRef. bindViews registers
 * the controller callback, which fills both views from the network result; when no fetch is
 * pending, it fills them from the local DAO instead. The city picker, the theme list and the grid
 * all read or rewrite the shared themeContent, contentList and departCityVo fields. onStop saves
 * the city ID that the next onCreate compares against.
 */
package com.cynerix.android.destination;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.common.Settings;
import com.cynerix.android.controller.callback.DestinationCallback;
import com.cynerix.android.controller.imp.DestinationControllerImp;
import com.cynerix.android.dao.imp.DepartCityDaoImp;
import com.cynerix.android.dao.imp.DestinationDaoImp;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.ContentVo;
import com.cynerix.android.model.DestinationTheme;
import com.cynerix.android.model.RegionVo;
import com.cynerix.android.model.adapter.DestinationContentAdapter;
import com.cynerix.android.model.adapter.DestinationThemeAdapter;
import com.cynerix.android.util.ListUtil;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.CommonSearchActivity;
import com.cynerix.android.view.common.HomeActivity;
import com.cynerix.android.view.find.FindActivity;
import com.cynerix.android.view.myaoyou.MyCynerixHomeActivity;
import com.cynerix.android.view.product.TourListActivity;
import com.cynerix.android.view.product.aoyouhelp.CynerixBangActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述： 目的地
 */

public class DestinationActivity extends BaseActivity{
     private ListView themeListView;
     /** 底部导航栏各项 */
     private RelativeLayout bottom_home_rl, bottom_find_rl, bottom_destination_rl, bottom_aoyouhelp_rl, bottom_my_rl;
     private ImageView bottom_aoyouhelp_iv;
     private GridView myGridView;
     /**
      * Themes currently shown, replaced either by the network result or by the local DAO; the
      * theme click handler indexes it by position, so it has to match the theme adapter's rows.
      */
     private List<DestinationTheme> themeContent;
     private DestinationThemeAdapter themeAdapter;
     private DestinationContentAdapter contentAdapter;
     private DestinationControllerImp destinationControllerImp;
     private DestinationDaoImp destinationDaoImp;
     private ImageLoader imageLoader;
     /**
      * Destination items of the selected theme; the grid click handler reads it by position, so it
      * is reassigned together with the grid adapter.
      */
     private List<ContentVo> contentList ;
     private List<ContentVo> fromNetList;
     private DisplayImageOptions options;
     private DisplayImageOptions optionstheme;
     /**出发城市层*/
     private RelativeLayout indexDepartCity;
     /** 出发城市名称 */
     private TextView departCity;
     /**向下的箭头*/
     private Button arrowButton;
     /**浮动层第一根节点*/
    private ScrollView popupWindowView;
    private RelativeLayout headerBar;
    private PopupWindow window;
    private DepartCityDaoImp departCityDaoImp ;
    public static final String DEPART_CITY_VO="depart_city_vo";
    /**
     * Current departure city; onCreate fills in a default when the intent has none, and bindViews
     * and onStop read its ID without a null check.
     */
    private CityVo departCityVo = null;
    /**当前时间*/
    private String CURRENTTIME="currenttime";
    /**刷新标识*/
    private boolean isRef = false ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_destination);
		destinationControllerImp = new DestinationControllerImp(this);
		departCityDaoImp = new DepartCityDaoImp(this) ;
		// Null when the activity is started without this extra.
		departCityVo = (CityVo) getIntent().getSerializableExtra(DEPART_CITY_VO);
		imageLoader = ImageLoader.getInstance();
		destinationDaoImp = new DestinationDaoImp(this);
		if(baseTitleBar != null){
			baseTitleBar.setVisibility(View.GONE);
		}
		Long currTime = System.currentTimeMillis();
		// A value of 0 means no successful load has been stamped yet.
		Long nextTime = Settings.getSharedPreferenceAsLong(CURRENTTIME, 0L);
		// Falls back to city ID 1 with its name, so every later step has a city to query.
		if(departCityVo ==  null){
			departCityVo = new CityVo();
			departCityVo.setCityID(1);
			departCityVo.setCityName("北京");
		}
		int nextDepartCityID = Settings.getSharedPreferenceAsInt("destination_city_id", 0);
		// Refetches when onStop has saved no city ID yet or saved a different one, so locally
		// stored themes are reused only for the same city.
		if(nextDepartCityID ==0 || nextDepartCityID != departCityVo.getCityID()){
			//网络加载
			destinationControllerImp.getDesitionsCitys(departCityVo.getCityID());
			this.showLoadingView();
			isRef = true ;
		}else if(nextTime == 0L   || (nextTime != 0L  && currTime - nextTime > 60*60*1000)){
			
			//网络加载
			destinationControllerImp.getDesitionsCitys(departCityVo.getCityID());
			this.showLoadingView();
			isRef = true ;
		}
		init();
		initImageOptions();
	}
    
    @Override
    public void findViews() {
    	themeListView = (ListView)findViewById(R.id.theme_list);
    	myGridView = (GridView)findViewById(R.id.destination_centent);
    	indexDepartCity = (RelativeLayout)findViewById(R.id.index_depart_city_layout);
    	departCity = (TextView)findViewById(R.id.index_depart_city);
    	arrowButton = (Button)findViewById(R.id.index_depart_city_arrow);
    	headerBar = (RelativeLayout)findViewById(R.id.index_header_bar);
    	
		bottom_home_rl = (RelativeLayout)findViewById(R.id.bottom_home_rl);
		bottom_find_rl = (RelativeLayout)findViewById(R.id.bottom_find_rl);
		bottom_destination_rl = (RelativeLayout)findViewById(R.id.bottom_destination_rl);
		bottom_aoyouhelp_rl = (RelativeLayout)findViewById(R.id.bottom_aoyouhelp_rl);
		bottom_my_rl = (RelativeLayout)findViewById(R.id.bottom_my_rl);
		bottom_home_iv = (ImageView)findViewById(R.id.bottom_home_iv);
		bottom_find_iv = (ImageView)findViewById(R.id.bottom_find_iv);
		bottom_destination_iv = (ImageView)findViewById(R.id.bottom_destination_iv);
		// Sets this tab's own destination icon in the bottom bar.
		bottom_destination_iv.setImageResource(R.drawable.bottom_title_destination);
		bottom_aoyouhelp_iv = (ImageView)findViewById(R.id.bottom_aoyouhelp_iv);
		bottom_my_iv = (ImageView)findViewById(R.id.bottom_my_iv);
	}
	
	@SuppressLint("NewApi")
	@Override
	public void bindViews() {
		destinationControllerImp.setDestinationCallback(new DestinationCallback(){

			@Override
			public void onGetDestinationResult(List<DestinationTheme> themeList) {
				// Dismisses the loading dialog only if it is still on screen.
				if(loadingView != null && loadingView.isShowing())
				{
					loadingView.dismiss();
				}
				;
				// Stamps the success time that onCreate compares against the one-hour limit.
				Settings.setSharedPreferenceAsLong(CURRENTTIME, System.currentTimeMillis());
				// Empties the old list and refreshes its adapter before the field is replaced, so
				// the list view does not keep showing old rows.
				if(themeContent != null && themeContent.size() != 0){
		    		themeContent.clear();
		    		if(themeAdapter != null){
		    			themeAdapter.notifyDataSetChanged();
		    		}
		    	}
				themeContent = themeList;
				// A null or empty result leaves the theme list without a new adapter.
				if(themeContent != null && themeContent.size()!=0 ){
					themeAdapter = new DestinationThemeAdapter(DestinationActivity.this,themeContent,optionstheme);
			    	themeListView.setAdapter(themeAdapter);
			    	// Highlights the first theme, matching the content taken from index 0 below.
			    	themeAdapter.setSelectedItem(0);
		    	}
				if(contentList != null && contentList.size() != 0){
					contentList.clear();
					if(contentAdapter != null){
						contentAdapter.notifyDataSetChanged();
					}
				}
				if(themeContent != null && themeContent.size() != 0){
					// Here the items come from the theme object itself, whereas the local path and
					// the theme click look them up by theme name in the DAO.
					contentList = themeContent.get(0).getList();
					if(contentList != null && contentList.size() != 0){
		    	    	contentAdapter = new DestinationContentAdapter(DestinationActivity.this,contentList,options);
		    	    	myGridView.setAdapter(contentAdapter);
		    	    }
				}
			}

			@Override
			public void onGetDestinationFail() {
				// On failure both lists and their adapters are emptied, then a network error
				// dialog is shown whose button only closes it.
				if(loadingView != null){
					loadingView.dismiss();
				}
		    	if(themeContent != null){
		    		themeContent.clear();
		    	}
		    	if(themeAdapter != null){
		    		themeAdapter.notifyDataSetChanged();
		    	}
		    	if(contentList != null){
		    		contentList.clear();
		    	}
		    	if(contentAdapter != null){
		    		contentAdapter.notifyDataSetChanged();
		    	}
				showTipDialog(getResources().getString(R.string.network_error),new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						
					}
				});
			}

		});
		
		// The cached themes are read only when onCreate has not started a network load.
		if(!isRef){
			//本地数据加载
			themeContent = destinationDaoImp.getThemeList(departCityVo.getCityID());
		    if(themeContent != null && themeContent.size() != 0){
		    	themeAdapter = new DestinationThemeAdapter(DestinationActivity.this,themeContent,options);
			    themeListView.setAdapter(themeAdapter);
			    themeAdapter.setSelectedItem(0);
		    }else{
		    	//网络加载
				 destinationControllerImp.getDesitionsCitys(departCityVo.getCityID());
				 this.showLoadingView();
				 isRef = true ;
		    }
		    // Loads the first theme's items by name, so the grid matches the theme selected at
		    // index 0.
		    if(themeContent != null && themeContent.size() != 0){
	    	    contentList = destinationDaoImp.getContentVo(themeContent.get(0).getThemeName());
	    	    if(contentList != null && contentList.size() != 0){
	    	    	contentAdapter = new DestinationContentAdapter(DestinationActivity.this,contentList,options);
	    	    	myGridView.setAdapter(contentAdapter);
	    	    }
		    }
		}
		departCity.setText(departCityVo.getCityName());
		myGridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		themeListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		//出发城市单击事件
		indexDepartCity.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup is rebuilt from the stored regions on each tap and does not open when
				// there are none.
				List<RegionVo> regionList = departCityDaoImp.getAllRegion();
				if (ListUtil.isNotEmpty(regionList)) {
					arrowButton.setBackgroundResource(R.drawable.index_depart_city_arrow_up2);
					generateDepartCityList(regionList);
					// The popup is as wide as the screen less a scaled 9-unit margin on each side,
					// and it drops below the header bar offset by that same margin.
					int windowWidth = getWindowManager().getDefaultDisplay()
							.getWidth() - getScaleValue(9) * 2;
					window = new PopupWindow(popupWindowView, windowWidth,
							LayoutParams.WRAP_CONTENT, true);
					window.setBackgroundDrawable(new BitmapDrawable());
					window.showAsDropDown(headerBar, getScaleValue(9),
							getScaleValue(9));
					// Dims the activity window while the popup is open; the dismiss listener turns
					// the arrow back down and restores full opacity.
					backgroundAlpha(0.5f);
					window.setOnDismissListener(new OnDismissListener() {
						@Override
						public void onDismiss() {
							arrowButton.setBackgroundResource(R.drawable.index_depart_city_arrow_down2);
							backgroundAlpha(1f);
						}
					});
				}
			}
		});
		
		//主题列表单击事件
		themeListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Marks the tapped theme, then replaces the grid adapter with that theme's items,
				// fetched by name from the DAO.
				themeAdapter.setSelectedItem(position);
				themeAdapter.notifyDataSetChanged();
				contentList = destinationDaoImp.getContentVo(themeContent.get(position).getThemeName());
	    	    contentAdapter = new DestinationContentAdapter(DestinationActivity.this,contentList,options);
	    	    myGridView.setAdapter(contentAdapter);
	    	    contentAdapter.notifyDataSetChanged();
			}
		});
		
		myGridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(DestinationActivity.this,TourListActivity.class);
				CityVo cityVo = new CityVo();
				// Builds the city extra for the tour list from the tapped item, using its jump
				// value as the city ID and its city name as the name.
				cityVo.setCityID(contentList.get(position).getJumpUrl());
				cityVo.setCityName(contentList.get(position).getCityName());
				intent.putExtra("dest_city", cityVo);
				startActivity(intent);
			}
		});
		
		bottom_home_rl.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Each bottom tab starts its activity and finishes this one, so switching tabs
				// does not stack screens.
				Intent intent = new Intent(DestinationActivity.this,HomeActivity.class);
				startActivity(intent);
				finish();
			}
		});
		
		bottom_my_rl.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(DestinationActivity.this,MyCynerixHomeActivity.class);
				startActivity(intent);
				finish();
			}
		});
		
		bottom_find_rl.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(DestinationActivity.this,FindActivity.class);
				startActivity(intent);
				finish();
			}
		});
		
		bottom_aoyouhelp_rl.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(DestinationActivity.this,CynerixBangActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}
	/**
	 * 创建城市弹出列表
	 * 
	 * @param regionList
	 */
	private void generateDepartCityList(List<RegionVo> regionList) {
		// Builds the popup content into a new ScrollView on each call and stores it in
		// popupWindowView, which the click handler then wraps in a PopupWindow.
		if (ListUtil.isNotEmpty(regionList)) {
			 popupWindowView= new ScrollView(this);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			popupWindowView.setLayoutParams(layoutParams);
			popupWindowView.setBackgroundResource(R.drawable.white_corner_bg);
			LinearLayout itemLayout = new LinearLayout(this);
			itemLayout.setOrientation(LinearLayout.VERTICAL);
			itemLayout.setPadding(getScaleValue(15), 0, getScaleValue(15), 0);
			LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
			int regionWidth = getScaleValue(50);
			// The city area is the screen width minus the region label (50) and the paddings (15
			// and 7 on each side), all in scaled units; a width of 480 leaves 480-50-30-14 = 386.
			int cityListWidth = screenWidth - regionWidth - getScaleValue(15)
					* 2 - getScaleValue(7) * 2;
			// Cities per row is that width divided by 75 and rounded down, so 386/75 = 5.14 gives
			// 5 cities per row.
			int cityNumPerLine = new BigDecimal(cityListWidth).divide(
					new BigDecimal(getScaleValue(75)), 0, BigDecimal.ROUND_DOWN)
					.intValue();
			for (RegionVo regionVo : regionList) {
				// A region with an empty name is left out together with all its cities.
				if (!"".equals(regionVo.getRegionName())) {
					LinearLayout regionLayout = new LinearLayout(this);
					regionLayout.setOrientation(LinearLayout.HORIZONTAL);
					// 加入区域名称
					TextView region = new TextView(this);
					region.setWidth(getScaleValue(50));
					region.setHeight(getScaleValue(42));
					region.setText(regionVo.getRegionName() + " :");
					region.setTextAppearance(this,
							R.style.common_black_dark_font_l);
					region.setEllipsize(TextUtils.TruncateAt.END);
					region.setGravity(Gravity.CENTER_HORIZONTAL
							| Gravity.CENTER_VERTICAL);
					regionLayout.addView(region);

					// 加入区域城市列表
					LinearLayout cityItemLayout = new LinearLayout(this);
					cityItemLayout.setOrientation(LinearLayout.VERTICAL);
					LinearLayout.LayoutParams cityItemLayoutParams = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					LinearLayout cityLineLayout = null;
					for (int i = 0; i < regionVo.getCityList().size(); i++) {
						// With 5 per row, (i+1)%5 == 1 starts a new row at indexes 0, 5, 10 and so
						// on, and (i+1)%5 == 0 closes rows at 4 and 9; for 7 cities, the partial
						// second row is closed at index 6 by the last-item branch.
						if ((i + 1) % cityNumPerLine == 1) {
							cityLineLayout = new LinearLayout(this);
							cityLineLayout
									.setOrientation(LinearLayout.HORIZONTAL);
						}
						final CityVo cityVo = regionVo.getCityList().get(i);
						// A city with an empty name adds no cell but still counts toward the row
						// position, so its row ends up one cell short.
						if (!"".equals(cityVo.getCityName())) {
							TextView city = new TextView(this);
							city.setSingleLine(true);
							city.setWidth(getScaleValue(80));
							city.setHeight(getScaleValue(42));
							city.setText(cityVo.getCityName());
							city.setTextAppearance(this,
									R.style.common_black_dark_font_l);
							city.setGravity(Gravity.CENTER_VERTICAL);
							city.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									// Choosing a city updates the label and the shared
									// departCityVo before the popup closes.
									departCity.setText(cityVo.getCityName());
									departCityVo = cityVo ;
									// Saves the choice under depart_city_id and depart_city_name;
									// the destination_city_id key that onCreate compares is
									// written later by onStop.
									Settings.setSharedPreferenceAsInt("depart_city_id", departCityVo.getCityID());
									Settings.setSharedPreference("depart_city_name", departCityVo.getCityName());
									window.dismiss();
									// Reloads destinations for the new city; the callback then
									// replaces both lists and stamps the load time.
									destinationControllerImp.getDesitionsCitys(cityVo.getCityID());
									showLoadingView();
									// Sends an analytics event that carries the chosen city name.
									Map<String, String> map = new HashMap<String, String>();
									map.put("cityName",cityVo.getCityName());
									MobclickAgent.onEvent(cynerixApplication,"departCityChange", map);
								}
							});
							cityLineLayout.addView(city);
						}
							// A full row is attached together with a 1-pixel gray separator below
							// it.
							if ((i + 1) % cityNumPerLine == 0) {
								TextView bg_line = new TextView(this);
								bg_line.setWidth(LayoutParams.MATCH_PARENT);
								bg_line.setHeight(1);
								bg_line.setBackgroundColor(getResources()
										.getColor(R.color.gray));
								cityItemLayout.addView(cityLineLayout,
										layoutParams);
								cityItemLayout.addView(bg_line);

							} else if ((i + 1) % cityNumPerLine != 0
									&& (i + 1) == regionVo.getCityList().size()) {
								// 将未满一行的列表加入
								TextView bg_line = new TextView(this);
								// The last, partly filled row of a region is attached the same
								// way, so every row ends with a separator.
								bg_line.setWidth(LayoutParams.MATCH_PARENT);
								bg_line.setHeight(1);
								bg_line.setBackgroundColor(getResources()
										.getColor(R.color.gray));
								cityItemLayout.addView(cityLineLayout,
										layoutParams);
								cityItemLayout.addView(bg_line);
							}
					}
					// The region label and its city rows sit side by side, and the rows take the
					// remaining width.
					regionLayout.addView(cityItemLayout, cityItemLayoutParams);
					itemLayout.addView(regionLayout);
				}
			}
			popupWindowView.addView(itemLayout, itemLayoutParams);
		}
	}
	
	private void initImageOptions() {
		// Item images: no memory cache but a disk cache, RGB_565 decoding at 2 bytes per pixel, a
		// 1000 ms delay before loading, a 200 ms fade-in, and a placeholder for empty or failed
		// URIs.
		options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.logobg)
				.showImageOnFail(R.drawable.logobg).resetViewBeforeLoading(true).delayBeforeLoading(1000)
				.cacheInMemory(false).cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).displayer(new FadeInBitmapDisplayer(200))
				.handler(new Handler()).build();

		// The same settings as options, with a different placeholder image used for theme images.
		optionstheme = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.destinlog)
				.showImageOnFail(R.drawable.destinlog).resetViewBeforeLoading(true).delayBeforeLoading(1000)
				.cacheInMemory(false).cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).displayer(new FadeInBitmapDisplayer(200))
				.handler(new Handler()).build();
	}
	/**
	 * 跳转到搜索
	 * @param view
	 */
	public void gotoSearch(View view){
		// Opens the search screen without finishing this one, so back returns here.
		Intent intent = new Intent(DestinationActivity.this,CommonSearchActivity.class);
		startActivity(intent);
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Saves the current city ID so the next onCreate can tell whether the locally stored
		// themes belong to the requested city.
		Settings.setSharedPreferenceAsInt("destination_city_id",departCityVo.getCityID());
	}
	/**
	 * Restores full window opacity when a popup is dismissed.
	 */
	class PoponDismissListener implements OnDismissListener {
		@Override
		public void onDismiss() {
			backgroundAlpha(1f);
		}
	}
	/**
	 * 设置背景透明度
	 * @param bgAlpha
	 */
	public void backgroundAlpha(float bgAlpha){
    	// Changes the alpha of the whole activity window: 0.5 dims it behind the popup and 1 makes
    	// it fully opaque again.
    	WindowManager.LayoutParams lp = getWindow().getAttributes();
    	lp.alpha = bgAlpha;
    	getWindow().setAttributes(lp);
    }

	
}
