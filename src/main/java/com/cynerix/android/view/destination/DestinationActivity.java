/*
 * Shows the destination channel: a list of themes, and a grid of destination cities for the
 * selected theme, both tied to a chosen departure city. The departure city ID is read from shared
 * preferences and resolved through DepartCityDaoImp, falling back to city 1. That ID is passed to
 * DestinationControllerImp, which answers through the DestinationCallback installed in bindViews.
 * Fresh data is requested when the saved destination city ID differs or the last fetch is over an
 * hour old; otherwise bindViews reads themes and contents from DestinationDaoImp. The isRef flag
 * links the two paths: once a request has been issued, bindViews skips the local read. A region
 * popup lets the user switch departure city, which saves the choice and requests again.
 */
package com.cynerix.android.view.destination;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.cynerix.android.view.base.BaseFragment;
import com.cynerix.android.view.common.CommonSearchActivity;
import com.cynerix.android.view.product.TourListActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DestinationActivity extends BaseFragment {
	public static final String DEPART_CITY_VO = "depart_city_vo";
	private RelativeLayout indexDepartCity;
	private TextView departCity;
	private RelativeLayout headerBar;
	private RelativeLayout rlGotoSearch;
	private Button arrowButton;
	private CityVo departCityVo = null;
	private DepartCityDaoImp departCityDaoImp;
	private DestinationControllerImp destinationControllerImp;
	private List<DestinationTheme> themeContent;
	private ListView themeListView;
	private GridView myGridView;
	private List<ContentVo> contentList;
	private DestinationThemeAdapter themeAdapter;
	private DestinationContentAdapter contentAdapter;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private DisplayImageOptions optionstheme;
	private List<ContentVo> fromNetList;
	private PopupWindow window;
	private DestinationDaoImp destinationDaoImp;
	private String departCityName;
	private ScrollView popupWindowView;
	private RelativeLayout noNetwork_bg;
	private RelativeLayout nodata_showloading;
	private Button clickRefre;
	/**
	 * Shared-preference key under which the time of the last destination result is stored in
	 * milliseconds; loadData compares it with the current time.
	 */
	private String CURRENTTIME = "currenttime";
	/**
	 * True only between createView and the first onStart, so that onStart does not repeat the
	 * lookup and request createView has just made.
	 */
	private boolean isFristLogin;
	/**
	 * Set once a network request for themes has been issued; while true, bindViews leaves the
	 * locally cached themes unread.
	 */
	private boolean isRef = false;
	/**
	 * When set, a null theme list from the controller shows the no-network panel with its retry
	 * button.
	 */
	private boolean isNativeCache;
	private int themePositon;
	
	

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		isFristLogin = true;
		// 设置布局文件
		View uiMain = inflater.inflate(R.layout.activity_destination,container, false);
		// 初始化
		destinationControllerImp = new DestinationControllerImp(getActivity());
		departCityDaoImp = new DepartCityDaoImp(getActivity());

		// 获取sharePreference中的默认出发地ID
		int departCityID_tem = Settings.getSharedPreferenceAsInt("depart_city_id", 1);
		// 根据出发地的ID 获取城市对象
		CityVo departCityVo_tem = departCityDaoImp.findCityByCityID(departCityID_tem);
		// A preference holding an ID the DAO cannot find yields null; the fallback city has ID 1,
		// which is also the preference default.
		if (departCityVo_tem != null) {
			departCityVo = departCityVo_tem;
		} else {
			departCityVo = new CityVo();
			departCityVo.setCityID(1);// 设置默认城市北京
			departCityVo.setCityName("北京");
		}
		// ImageLoader.getInstance returns the image library's shared singleton; its configuration
		// is not set in this class.
		imageLoader = ImageLoader.getInstance();
		destinationDaoImp = new DestinationDaoImp(getActivity());
		loadData();
		initImageOptions();
		return this.initView(uiMain);

	}
	
	@Override
	public void onStart() {
		// Later starts repeat the departure city lookup, since the saved depart_city_id may have
		// changed while the fragment was stopped.
		if (isFristLogin) {
			isFristLogin = false;
		} else {
			// 获取sharePreference中的默认出发地ID
			int departCityID_tem = Settings.getSharedPreferenceAsInt("depart_city_id", 1);
			// 根据出发地的ID 获取城市对象
			CityVo departCityVo_tem = departCityDaoImp.findCityByCityID(departCityID_tem);

			if (departCityVo_tem != null) {
				departCityVo = departCityVo_tem;
			} else {
				departCityVo = new CityVo();
				departCityVo.setCityID(1);// 设置默认城市北京
				departCityVo.setCityName("北京");// 设置默认城市北京
			}
			// Data is reloaded and rebound only when Settings.fragmentTag equals 2; otherwise only
			// the city label below is refreshed.
			if (Settings.fragmentTag == 2) {
				loadData();
				bindViews();
			}
			
		}
		// The label falls back to the common_depart_city string when no name has been saved.
		String cityName = Settings.getSharedPreference("depart_city_name",
				getString(R.string.common_depart_city));
		departCity.setText(cityName);
		super.onStart();
	}

	/**
	 * Decides whether to ask the controller for themes. A request is made in three cases: no
	 * destination city ID was saved (0), the saved ID differs from the current departure city, or
	 * the last result is more than 3,600,000 ms (one hour) old. Each request shows the loading
	 * view and sets isRef and isNativeCache.
	 */
	public void loadData() {

		Long currTime = System.currentTimeMillis();
		Long nextTime = Settings.getSharedPreferenceAsLong(CURRENTTIME, 0L);

		if (departCityVo == null) {
			departCityVo = new CityVo();
			departCityVo.setCityID(1);// 设置默认城市北京
			departCityVo.setCityName("北京");
		}

		// onStop stores the departure city ID under destination_city_id, so a mismatch here means
		// the departure city changed since the fragment last stopped.
		if(Settings.getSharedPreferenceAsInt("destination_city_id", 0) == 0 || Settings.getSharedPreferenceAsInt("destination_city_id", 0) != departCityVo.getCityID()){
			destinationControllerImp.getDesitionsCitys(departCityVo.getCityID());
			setNeedShowNoNetwork(false);
			showLoadingView();
			isRef = true;
			isNativeCache = true;
		}else{
			// Example: with nextTime 1,000,000 and currTime 4,000,000 the gap is 3,000,000, under
			// an hour, so nothing is requested; at currTime 4,700,000 the gap is 3,700,000 and a
			// request is made. A zero nextTime means no result was ever stored.
			if (nextTime == 0 || ((nextTime != 0)&&((currTime - nextTime) > 3600000))) {
			// 第一次获取信息，或超过一小时自动刷新
			destinationControllerImp.getDesitionsCitys(departCityVo.getCityID());
			setNeedShowNoNetwork(false);
			showLoadingView();
			isRef = true;
			isNativeCache = true;
			}
		}

	}

	@Override
	public void findViews(View fragmentView) {
		themeListView = (ListView) fragmentView.findViewById(R.id.theme_list);
		myGridView = (GridView) fragmentView.findViewById(R.id.destination_centent);
		indexDepartCity = (RelativeLayout) fragmentView.findViewById(R.id.index_depart_city_layout);
		departCity = (TextView) fragmentView.findViewById(R.id.index_depart_city);
		arrowButton = (Button) fragmentView.findViewById(R.id.index_depart_city_arrow);
		headerBar = (RelativeLayout) fragmentView.findViewById(R.id.index_header_bar);
		rlGotoSearch = (RelativeLayout) fragmentView.findViewById(R.id.rl_goto_search);
		noNetwork_bg = (RelativeLayout)fragmentView.findViewById(R.id.dialog_nonetworkshow);
		nodata_showloading = (RelativeLayout)fragmentView.findViewById(R.id.nodata_showloading);
		clickRefre = (Button)fragmentView.findViewById(R.id.dialog_clickrefresh);
		rlGotoSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				gotoSearch();
			}
		});

	}

	@Override
	@SuppressLint("NewApi")
	public void bindViews() {
		// Results and failures of getDesitionsCitys are delivered to these two handlers, including
		// those of the retry buttons and the popup's city clicks.
		destinationControllerImp.setDestinationCallback(new DestinationCallback() {

			@Override
			public void onGetDestinationResult(List<DestinationTheme> themeList) {
				// On a result, the loading view and the loading panel are hidden, and the
				// no-network panel stays hidden unless the list is null.
				nodata_showloading.setVisibility(View.VISIBLE);
				noNetwork_bg.setVisibility(View.GONE);
				destinationControllerImp.setnoDataRefresh(true);
				if (loadingView != null && loadingView.isShowing()) {
					loadingView.dismiss();
				}
				
				if (nodata_showloading != null && nodata_showloading.getVisibility() == View.VISIBLE) {
					nodata_showloading.setVisibility(View.GONE);
				}
				
				// A null list is treated like a failure: the no-network panel appears, and its
				// retry button shows the loading panel and asks again for the current departure
				// city.
				if(themeList == null && isNativeCache){
					noNetwork_bg.setVisibility(View.VISIBLE);
					nodata_showloading.setVisibility(View.GONE);
					clickRefre.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							NBSEventTrace.onClickEvent(v);
							nodata_showloading.setVisibility(View.VISIBLE);
							noNetwork_bg.setVisibility(View.GONE);
							destinationControllerImp.setnoDataRefresh(true);
							destinationControllerImp.getDesitionsCitys(departCityVo.getCityID());
						}
					});
				}
				// The fetch time is stored for every result, null included, which restarts the
				// one-hour window checked in loadData.
				Settings.setSharedPreferenceAsLong(CURRENTTIME, System.currentTimeMillis());
				// The old list is emptied and its adapter notified before the field is replaced,
				// because that adapter still holds the same list object; this blanks the old rows
				// even when the new list turns out empty.
				if (themeContent != null && themeContent.size() != 0) {
					themeContent.clear();
					if (themeAdapter != null) {
						themeAdapter.notifyDataSetChanged();
					}
				}
				themeContent = themeList;
				themePositon = 0;
				// A new adapter is built only for a non-empty list, and the first theme is marked
				// selected.
				if (themeContent != null && themeContent.size() != 0) {
					themeAdapter = new DestinationThemeAdapter(getActivity(), themeContent, optionstheme);
					themeListView.setAdapter(themeAdapter);
					themeAdapter.setSelectedItem(0);
				}
				if (contentList != null && contentList.size() != 0) {
					contentList.clear();
					if (contentAdapter != null) {
						contentAdapter.notifyDataSetChanged();
					}
				}
				// Only the first theme's contents come with the result; other themes' contents are
				// read from DestinationDaoImp when tapped in the theme list.
				if (themeContent != null && themeContent.size() != 0) {
					contentList = themeContent.get(0).getList();
					if (contentList != null && contentList.size() != 0) {
						contentAdapter = new DestinationContentAdapter(getActivity(),contentList, options);
						myGridView.setAdapter(contentAdapter);
					}
				}
			}
			
			@Override
			public void onGetDestinationFail() {
				if (loadingView != null) {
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
				noNetwork_bg.setVisibility(View.VISIBLE);
				nodata_showloading.setVisibility(View.GONE);
				clickRefre.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						NBSEventTrace.onClickEvent(v);
						nodata_showloading.setVisibility(View.VISIBLE);
						noNetwork_bg.setVisibility(View.GONE);
						destinationControllerImp.setnoDataRefresh(true);
						destinationControllerImp.getDesitionsCitys(departCityVo.getCityID());
					}
				});
				
			}
		});

		// Reads the local cache only while no request has been issued. An empty or missing cache
		// triggers a request instead, and the flags are set so later bindViews calls skip this
		// branch.
		if (!isRef) {
			themeContent = destinationDaoImp.getThemeList(departCityVo.getCityID()	);
			themePositon = 0;
			if (themeContent != null && themeContent.size() != 0) {
				themeAdapter = new DestinationThemeAdapter(getActivity(), themeContent, options);
				themeListView.setAdapter(themeAdapter);
				themeAdapter.setSelectedItem(0);
			}else{
				destinationControllerImp.getDesitionsCitys(departCityVo.getCityID());
				isRef = true;
				isNativeCache = true;
			}
			
			if(themeContent != null && themeContent.size() != 0){
			// Contents for the first theme are looked up by its theme name, the same key the theme
			// list click uses.
			contentList = destinationDaoImp.getContentVo(themeContent.get(0).getThemeName());
				if (contentList != null && contentList.size() != 0) {
					contentAdapter = new DestinationContentAdapter(getActivity(),contentList, options);
					myGridView.setAdapter(contentAdapter);
				}
			}
		}
		departCity.setText(departCityVo.getCityName());

		myGridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		themeListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

		// 出发地按钮点击事件，打开弹窗
		indexDepartCity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// The popup is built only when the DAO returns at least one region; otherwise the
				// click does nothing.
				List<RegionVo> regionList = departCityDaoImp.getAllRegion();
				if (ListUtil.isNotEmpty(regionList)) {
					arrowButton.setBackgroundResource(R.drawable.index_depart_city_arrow_up2);
					generateDepartCityList(regionList);
					// The popup is the screen width less two margins of getScaleValue(9), and
					// showAsDropDown offsets it by the same value, so equal gaps are left on both
					// sides below the header bar.
					int windowWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth()- getScaleValue(9) * 2;
					window = new PopupWindow(popupWindowView, windowWidth,
							ViewGroup.LayoutParams.WRAP_CONTENT, true);
					window.setBackgroundDrawable(new BitmapDrawable());
					window.showAsDropDown(headerBar, getScaleValue(9),getScaleValue(9));
					// Dims the whole window to half alpha while the popup is open; the dismiss
					// listener restores full alpha and the downward arrow.
					backgroundAlpha(0.5f);
					window.setOnDismissListener(new PopupWindow.OnDismissListener() {
								@Override
								public void onDismiss() {
									arrowButton.setBackgroundResource(R.drawable.index_depart_city_arrow_down2);
									backgroundAlpha(1f);
								}
							});
				}
			}
		});
		themeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Selecting a theme replaces the grid adapter with one built on that theme's
				// contents from DestinationDaoImp.
				themeAdapter.setSelectedItem(position);
				themeAdapter.notifyDataSetChanged();
				contentList = destinationDaoImp.getContentVo(themeContent.get(position).getThemeName());
				contentAdapter = new DestinationContentAdapter(getActivity(), contentList, options);
				myGridView.setAdapter(contentAdapter);
				contentAdapter.notifyDataSetChanged();
				// The grid click handler uses themePositon to report the theme name. It is reset
				// to 0 whenever the themes reload.
				themePositon = position;
			}
		});

		myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped item becomes a destination CityVo whose ID is the content's jump
				// value and whose name is its city name, passed to TourListActivity as dest_city.
				Intent intent = new Intent(getActivity(), TourListActivity.class);
				CityVo cityVo = new CityVo();
				cityVo.setCityID(contentList.get(position).getJumpUrl());
				cityVo.setCityName(contentList.get(position).getCityName());
				intent.putExtra("dest_city", cityVo);
				Map<String, String> map = new HashMap<String, String>();
				if (cityVo != null) {
					map.put("cityName", cityVo.getCityName());
				}
				// The analytics event carries the city name and the name of the theme at
				// themePositon.
				if (themeContent != null) {
					map.put(
							"themeName",
							themeContent.get(themePositon).getThemeName()
									);
				}
				MobclickAgent.onEvent(cynerixApplication, "themedeschange", map);
				startActivity(intent);
			}
		});
	}

	/**
	 * Builds the departure city picker: one horizontal row per named region, holding a fixed-width
	 * region label and a vertical stack of city rows. Each city row holds num cities, where num is
	 * how many 75-unit slots fit in the width left after the label, the side padding and the
	 * margins.
	 */
	private void generateDepartCityList(List<RegionVo> regionList) {
		if (ListUtil.isNotEmpty(regionList)) {
			popupWindowView = new ScrollView(getActivity());
			LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			popupWindowView.setLayoutParams(scrollParams);
			popupWindowView.setBackgroundResource(R.drawable.white_corner_bg);
			LinearLayout scrollLayout = new LinearLayout(getActivity());
			scrollLayout.setOrientation(LinearLayout.VERTICAL);
			scrollLayout.setPadding(getScaleValue(15), 0, getScaleValue(15), 0);
			LinearLayout.LayoutParams scroolParamsTem = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			int cityItemWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth() 
					- getScaleValue(50) - (getScaleValue(15)*2) - (getScaleValue(7)*2);
			// Example: if getScaleValue returned its argument and the screen were 720 wide,
			// cityItemWidth is 720 - 50 - 30 - 14 = 626, and 626 / 75 rounds down to 8, so num is
			// 8.
			BigDecimal calNum = new BigDecimal(cityItemWidth).divide(new BigDecimal(getScaleValue(75)), 0, BigDecimal.ROUND_DOWN);
			int num = calNum.intValue();
			
			
			for (final RegionVo regionVo : regionList) {
				// Regions with an empty name are left out entirely, along with all their cities.
				if ("".equals(regionVo.getRegionName())) {
					continue;
				} else {
					LinearLayout regionLinearLayout = new LinearLayout(
							getActivity());
					regionLinearLayout.setOrientation(LinearLayout.HORIZONTAL);

					TextView region = new TextView(getActivity());
					region.setWidth(getScaleValue(50));
					region.setHeight(getScaleValue(42));
					region.setText(regionVo.getRegionName() + " :");
					region.setTextAppearance(getActivity(), R.style.common_black_dark_font_l);
					region.setEllipsize(TextUtils.TruncateAt.END);
					region.setGravity(Gravity.CENTER);
					regionLinearLayout.addView(region);

					LinearLayout cityItemLayout = new LinearLayout(getActivity());
					cityItemLayout.setOrientation(LinearLayout.VERTICAL);
					LinearLayout.LayoutParams cityItemParams = new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					LinearLayout layoutTem = null;

					// A new row starts at every index i where i + 1 leaves remainder 1 when
					// divided by num; with num 4 that is i = 0, 4, 8.
					for (int i = 0; i < regionVo.getCityList().size(); i++) {
						// 每行放 num 个城市，满一行后新建一行
						if ((i + 1) % num == 1) {
							layoutTem = new LinearLayout(getActivity());
							layoutTem.setOrientation(LinearLayout.HORIZONTAL);
						}
						final CityVo cityVo = regionVo.getCityList().get(i);
						// A city with an empty name adds no view. It is skipped unless the row
						// already holds cities and this index ends a row or the region; in that
						// case control falls through so the partly filled row is still added.
						if ("".equals(cityVo.getCityName())) {
							if (layoutTem.getChildCount() == 0 || ((i + 1) % num != 0
									&& i + 1 != regionVo.getCityList().size())) {
								continue;
							}
						} else {
							TextView city = new TextView(getActivity());
							city.setSingleLine(true);
							city.setWidth(getScaleValue(80));
							city.setHeight(getScaleValue(42));
							city.setText(cityVo.getCityName());
							city.setTextAppearance(getActivity(),
									R.style.common_black_dark_font_l);
							city.setGravity(Gravity.CENTER_VERTICAL);
							// Picking a city updates the label, saves its ID and name to shared
							// preferences, closes the popup and requests themes for that city. The
							// window field dismissed here is the popup assigned by the click
							// handler that opened it.
							city.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									NBSEventTrace.onClickEvent(v);
									departCity.setText(cityVo.getCityName());
									departCityVo = cityVo;
									Settings.setSharedPreferenceAsInt("depart_city_id",departCityVo.getCityID());
									Settings.setSharedPreference("depart_city_name",departCityVo.getCityName());
									window.dismiss();
									destinationControllerImp.getDesitionsCitys(cityVo.getCityID()	);
									isRef = true;
									isNativeCache = true;
									Map<String, String> map = new HashMap<String, String>();
									map.put("cityName", cityVo.getCityName());
									MobclickAgent.onEvent(cynerixApplication,"departCityChange", map);
								}
							});
							layoutTem.addView(city);
						}
							
							// A row is added to the popup, with a one-pixel gray divider under it,
							// when it holds num cities or when this is the last city of the
							// region. A row that holds no city is not added.
							if ((i + 1) % num == 0) {
								TextView bg_line = new TextView(getActivity());
								bg_line.setWidth(-1);
								bg_line.setHeight(1);
								bg_line.setBackgroundColor(getResources()
										.getColor(R.color.gray));
								cityItemLayout.addView(layoutTem,
										scrollParams);
								cityItemLayout.addView(bg_line);
							} else if ((i + 1) % num != 0
									&& i + 1 == regionVo.getCityList().size()) {
								TextView bg_line = new TextView(getActivity());
								bg_line.setWidth(-1);
								bg_line.setHeight(1);
								bg_line.setBackgroundColor(getResources()
										.getColor(R.color.gray));
								cityItemLayout.addView(layoutTem,
										scrollParams);
								cityItemLayout.addView(bg_line);
							}
					}
					regionLinearLayout.addView(cityItemLayout,cityItemParams);
					scrollLayout.addView(regionLinearLayout);
				}
			}
			popupWindowView.addView(scrollLayout, scroolParamsTem);
		}
	}

	/**
	 * Builds two image option sets that differ only in placeholder: options shows logobg, and
	 * optionstheme shows destinlog and is passed to the theme adapter built from a network result.
	 * Both skip the memory cache, keep files on disk, and decode with RGB_565 at two bytes per
	 * pixel. Both also downsample by whole-number factors. Each Handler is bound to the thread
	 * that calls this method.
	 */
	private void initImageOptions() {
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.logobg)
				.showImageOnFail(R.drawable.logobg).resetViewBeforeLoading(true)
				.cacheInMemory(false).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new SimpleBitmapDisplayer()).handler(new Handler())
				.build();
		optionstheme = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.destinlog)
				.showImageOnFail(R.drawable.destinlog).resetViewBeforeLoading(true)
				.cacheInMemory(false).cacheOnDisk(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true)
				.displayer(new SimpleBitmapDisplayer()).handler(new Handler())
				.build();
	}

	/**
	 * 打开搜索页面
	 */
	public void gotoSearch() {
		Intent intent = new Intent(getActivity(), CommonSearchActivity.class);
		startActivity(intent);
	}

	/**
	 * The departure city ID saved here is what loadData compares on the next load to detect a
	 * changed city.
	 */
	public void onStop() {
		super.onStop();
		Settings.setSharedPreferenceAsInt("destination_city_id", departCityVo.getCityID());
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * A dismiss listener that restores full window alpha; the popup shown in bindViews uses its
	 * own inline listener instead.
	 */
	class PoponDismissListener implements PopupWindow.OnDismissListener {
		@Override
		public void onDismiss() {
			// 在dismiss中恢复透明度
			backgroundAlpha(1f);
		}
	}

	/**
	 * 设置添加屏幕的背景透明度
	 * 
	 * @param bgAlpha
	 */
	public void backgroundAlpha(float bgAlpha) {
		// The alpha is set on the activity window's attributes, so it dims the whole activity and
		// not just this fragment; the attributes must be set again for the change to take effect.
		WindowManager.LayoutParams lp = getActivity().getWindow()
				.getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		getActivity().getWindow().setAttributes(lp);
	}
	
	/**
	 * Page end and session pause are reported to the analytics agent, paired with the start calls
	 * in onResume under the same page name.
	 */
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("目的地频道页"); 
		MobclickAgent.onPause(getActivity());
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("目的地频道页");
		MobclickAgent.onResume(getActivity());
	}
}
