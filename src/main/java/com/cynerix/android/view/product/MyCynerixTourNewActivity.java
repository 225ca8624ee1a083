/*
 * Builds a tour landing screen, domestic or abroad according to the IS_ABROAD extra, for one
 * departure city: hot destination labels, banners, and groups of recommended products with a
 * horizontal tab strip that tracks the scroll position. findViews wires the views and the
 * pull-down SlideDownFrame, and bindViews registers the controller callbacks that fill the page
 * once requestData or requestDataRefresh has asked for products and labels. State shared across
 * methods includes departCityVo, lstGoods and intTypeSelectionLocation; the last is read and
 * written by the tab strip, the dropdown type list and onScrollChangeListener. Screenshot sharing
 * runs from the pull-down through the controller's bitmap callback to showShareTip, which writes
 * the image to filePath, where the three share methods read it back.
 */
package com.cynerix.android.view.product;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils.TruncateAt;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cynerix.EnumMoveAreaType;
import com.cynerix.ISelectedChoice;
import com.cynerix.SlideDownFrame;
import com.cynerix.android.R;
import com.cynerix.android.common.CommonCache;
import com.cynerix.android.common.Settings;
import com.cynerix.android.controller.callback.IndexControllerCallback;
import com.cynerix.android.controller.callback.MyCynerixTourCityLabelsCallback;
import com.cynerix.android.controller.callback.MyCynerixTourRecommentCallback;
import com.cynerix.android.controller.callback.MyCynerixTourScreenShotCallback;
import com.cynerix.android.controller.imp.MyCynerixTourControllerImp;
import com.cynerix.android.controller.imp.StartControllerImp;
import com.cynerix.android.dao.imp.DepartCityDaoImp;
import com.cynerix.android.dao.imp.DestCityDaoImp;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.HomeFourHoliday;
import com.cynerix.android.model.HomeHolidayWLAndTitle;
import com.cynerix.android.model.HomeMessageHead;
import com.cynerix.android.model.HomeWednesdayAndFridayHoliday;
import com.cynerix.android.model.IndexBannerVo;
import com.cynerix.android.model.ProductVo;
import com.cynerix.android.model.RegionVo;
import com.cynerix.android.model.TourCityVo;
import com.cynerix.android.model.TourRecommentGood;
import com.cynerix.android.model.TourRecommentGoodCollection;
import com.cynerix.android.model.ViewSpotVo;
import com.cynerix.android.model.adapter.MyCynerixTourBannerAdapter;
import com.cynerix.android.model.adapter.MyTourCityAdsAdapter;
import com.cynerix.android.model.adapter.MyTourRecommentAdapter;
import com.cynerix.android.model.adapter.TourCityAdapter;
import com.cynerix.android.model.adapter.TourNewTypeAdapter;
import com.cynerix.android.receiver.NetBroadcastReceiver;
import com.cynerix.android.util.ListUtil;
import com.cynerix.android.util.TakePhotoTools;
import com.cynerix.android.util.Utility;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.CommonProductFilterActivity;
import com.cynerix.android.view.common.CommonSearchActivity;
import com.cynerix.android.view.common.CommonTool;
import com.cynerix.android.view.common.HomeActivity;
import com.cynerix.android.view.common.MyCynerixHistoryWebActivity;
import com.cynerix.android.view.common.NoNetworkTipActivity;
import com.cynerix.android.view.commonSearch.SearchDto;
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity;
import com.cynerix.android.view.myaoyou.MyCynerixFavoriteListActivity;
import com.cynerix.android.view.mymessage.MyMessageActivity;
import com.cynerix.android.view.widget.MyScrollView;
import com.cynerix.android.view.widget.ScrollViewListener;
import com.cynerix.gif.GifView;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements ScrollViewListener so scTourNew reports scroll offsets to onScrollChangeListener, and
 * netEventHandler so the network receiver can call onNetChange.
 */
public class MyCynerixTourNewActivity extends BaseActivity implements ScrollViewListener,NetBroadcastReceiver.netEventHandler{
	
	LinearLayout llTourTitle;
	LinearLayout llTourTitleContent;
	ImageView IvShare;
	ImageView IvRefresh;
	ImageView IvAnim;
	ImageView ibClosePage;
	TextView txtTourTitleSerach;
	RelativeLayout rlTourTitleCity;
	RelativeLayout rlTourHideTitleBack;
	RelativeLayout rlTourTitleBack;
	RelativeLayout rlTourScrollTitleBack;
	RelativeLayout rlTourScrollTitlePop;
	RelativeLayout rlTourHideTitlePop;
	RelativeLayout rlTourRecommentTypeDown;
	LinearLayout llTourBackTop;
	ListView lvTourRecommentType;
	RelativeLayout rlTourSerach;
	LinearLayout llTourSerach;
	// 搜索文字提示
	TextView txtTourSerach;
	RelativeLayout rlTourSerachCity;
	LinearLayout llTourTitleSerach;
	LinearLayout llTourHotCity;
	TextView txtTourHideTitleText;
	TextView txtTourTitleSerachTip;
	// 是否展开
	private boolean isVisible;

	/**
	 * Height of rlTourHideTitle, measured in onWindowFocusChanged; onScrollChangeListener uses it
	 * both as the scroll offset where the compact title appears and as the divisor for the
	 * search-box width ratio.
	 */
	int intSearchLocation;
	ListView lvBanner;
	RelativeLayout rlTourHideTitle;
	public MyScrollView scTourNew;
	TextView txtTourSerachTip;
	HorizontalScrollView hsTourRecommentTypeDown;
	LinearLayout llTourRecommentTypeIvDown;
	LinearLayout llTourRecommentTypeIvUp;
	LinearLayout llTourHotCityItems;
	// 推荐类型
	List<TourRecommentGoodCollection> lstGoods;
	TextView txtTourHotCityMore;
	LinearLayout llTourRecommentType;
	LinearLayout llTourProductRecomment;
	LinearLayout llTourRecommentTypeUp;
	TourNewTypeAdapter tourNewTypeAdapter;
	// 推荐类型选择的序号
	int intTypeSelectionLocation=0;
	
	MyCynerixTourBannerAdapter bannerAdapter;
	TourCityAdapter tourCityAdapter;
	MyTourCityAdsAdapter myTourCityAdsAdapter;
	// 当前的城市
	CityVo departCityVo;
	private DepartCityDaoImp departCityDaoImp;
	// mview弹出框的内容部分
	private ScrollView popupWindowView;
	// 是否是境外旅游
	private boolean blnIsAbroad;
	SlideDownFrame slideDown;
	GifView gifRefreshLoading;
	/**
	 * Static, so the 500 ms double-tap guard in shareScreenshotPicture is shared by every instance
	 * of this activity.
	 */
	private static long lastClickTime;
	Animation mBigAnimation = null;
	int intScreenWidht;
	// 无网络提示
	View vNoNetworkHideTip;
	View vNoNetworkTip;
	// 热门城市列表
	List<TourCityVo> lstCity;
	private PopupWindow window;
	private MyCynerixTourControllerImp myCynerixTourControllerImp;
	private StartControllerImp startControllerImp;
	boolean isAnimPlay;
	View vTourHeader;
	// 截屏
	String filePathKey;
	private Bitmap bitmapShare;
	/**
	 * Fixed path under external storage; showShareTip overwrites it with each new screenshot and
	 * getNormalShareImage reads it back for sharing.
	 */
	String filePath = Environment.getExternalStorageDirectory()+ "/cynerix/images" +File.separator+"tournewshare.jpg";
	private SocializeListeners.SnsPostListener mSnsPostListener;
	/**
	 * Intent extra key read in onCreate; when it is absent the page defaults to domestic travel.
	 */
	public static final String IS_ABROAD = "is_abroad";
	/**
	 * Order matters here: the abroad flag and the controllers must exist before init, because
	 * bindViews reads blnIsAbroad for the title and registers callbacks on both controllers.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myaoyou_tour_new);
		baseTitleBar.setVisibility(View.GONE);
		Intent intent = getIntent();
		blnIsAbroad=intent.getBooleanExtra(IS_ABROAD, false);
		myCynerixTourControllerImp=new MyCynerixTourControllerImp(MyCynerixTourNewActivity.this);
		startControllerImp=new StartControllerImp(MyCynerixTourNewActivity.this);
		departCityDaoImp = new DepartCityDaoImp(this); 
		// Adds this activity to the receiver's static listener list so onNetChange runs when
		// connectivity changes.
		NetBroadcastReceiver.mListeners.add(this);
		init();
		// Runs after init because the two no-network views are only found in findViews; both
		// banners, in the scrolling and the hidden title, are shown or hidden together.
		if(!isNetworkConnectedOk(this)){   
			vNoNetworkTip.setVisibility(View.VISIBLE);
			vNoNetworkHideTip.setVisibility(View.VISIBLE);
		}else{
			vNoNetworkTip.setVisibility(View.GONE);
			vNoNetworkHideTip.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Sizes are read once the window has focus because views have no measured height or width
	 * before layout; until then intSearchLocation and intSearchWidth stay 0.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			intSearchLocation = rlTourHideTitle.getHeight();
			intSearchWidth = llTourSerach.getWidth();
			intScreenWidht=window_width;
		}
	}
	
	/**
	 * Must run before bindViews, which attaches listeners to the views found here and to the
	 * animation and slideDown set up here.
	 */
	@Override
	public void findViews() {
		txtTourHotCityMore = (TextView) findViewById(R.id.txt_tour_hot_city_more);
		vNoNetworkHideTip = this.findViewById(R.id.v_no_network_hide_tip);
		vNoNetworkTip = this.findViewById(R.id.v_no_network_tip);
		rlTourScrollTitlePop = (RelativeLayout) findViewById(R.id.rl_tour_scroll_title_pop);
		rlTourHideTitlePop = (RelativeLayout) findViewById(R.id.rl_tour_hide_title_pop);

		txtTourSerachTip = (TextView) findViewById(R.id.txt_tour_serach_tip);
		txtTourTitleSerachTip = (TextView) findViewById(R.id.txt_tour_title_serach_tip);
		// 推荐列表
		llTourProductRecomment = (LinearLayout) findViewById(R.id.ll_tour_product_recomment);
		// 搜索框的地址
		rlTourHideTitle = (RelativeLayout) findViewById(R.id.rl_tour_hide_title);
		
		rlTourHideTitleBack = (RelativeLayout) findViewById(R.id.rl_tour_hide_title_back);
		rlTourScrollTitleBack = (RelativeLayout) findViewById(R.id.rl_tour_scroll_title_back) ;
		txtTourHideTitleText = (TextView) findViewById(R.id.txt_tour_hide_title_text);
		// 搜索框得到焦点的地址选择
		rlTourTitleCity = (RelativeLayout) findViewById(R.id.rl_tour_title_city);
		rlTourSerachCity = (RelativeLayout) findViewById(R.id.rl_tour_serach_city);
		llTourTitle = (LinearLayout) findViewById(R.id.ll_tour_title);
		rlTourTitleBack = (RelativeLayout) findViewById(R.id.rl_tour_title_back);
		scTourNew = (MyScrollView) findViewById(R.id.sc_tour_new);
		// 监听滑动的距离
		scTourNew.setScrollViewListener(this);
		// 头部信息图片
		vTourHeader =  findViewById(R.id.v_tour_header);
		// 搜索框标题部分
		llTourTitleContent = (LinearLayout) findViewById(R.id.ll_tour_title_content);
		// 输入框部分和拖动的动画
		llTourSerach = (LinearLayout) findViewById(R.id.ll_tour_serach);  
		// 输入的背景框
		rlTourSerach = (RelativeLayout) findViewById(R.id.rl_tour_serach);
		// 分类搜索的输入框
		llTourTitleSerach = (LinearLayout) findViewById(R.id.ll_tour_title_serach);
		// 下方推荐类型，左右滑动
		hsTourRecommentTypeDown = (HorizontalScrollView) findViewById(R.id.hs_tour_recomment_type_down);
		llTourRecommentType = (LinearLayout) findViewById(R.id.ll_tour_recomment_type);
		llTourRecommentTypeIvDown = (LinearLayout) findViewById(R.id.ll_tour_recomment_type_iv_down);
		llTourRecommentTypeUp = (LinearLayout) findViewById(R.id.ll_tour_recomment_type_up);
		llTourRecommentTypeIvUp = (LinearLayout) findViewById(R.id.ll_tour_recomment_type_iv_up);
		lvTourRecommentType = (ListView) findViewById(R.id.lv_tour_recomment_type);
		txtTourSerach = (TextView) findViewById(R.id.txt_tour_serach);
		txtTourTitleSerach = (TextView) findViewById(R.id.txt_tour_title_serach);
		// 热门城市地址部分
		llTourHotCity = (LinearLayout) findViewById(R.id.ll_tour_hot_city);
		llTourHotCityItems = (LinearLayout) findViewById(R.id.ll_tour_hot_city_items);
		llTourBackTop = (LinearLayout) findViewById(R.id.ll_tour_back_top);
		lvBanner = (ListView) findViewById(R.id.lv_banner);
		//分享
		IvShare = (ImageView)findViewById(R.id.iv_share);
		//刷新
		IvRefresh = (ImageView)findViewById(R.id.iv_refresh);
		IvAnim = (ImageView)findViewById(R.id.iv_red_anim);
		//关闭页面
		ibClosePage = (ImageView)findViewById(R.id.ib_close_page);
		// 图标放大动画
		mBigAnimation = AnimationUtils.loadAnimation(this, R.anim.myaoyou_tour_scale_big);
		// The scale animation starts when the pull-down reaches the SelectItem area; at its end
		// the refresh icon is hidden only while isVisible is false.
		mBigAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// isVisible is false after SelectItem and Nomal, and true after BehindPage, so
				// leaving the pull-down toward the page keeps the refresh icon visible.
				if (!isVisible) {
					IvRefresh.setVisibility(View.INVISIBLE);
				}
			}});
		//刷新loading 加载动画
		gifRefreshLoading = (GifView) findViewById(R.id.gif_refresh_loading);
		gifRefreshLoading.setGifImageType(GifView.GifImageType.COVER);
		// Loading gif size follows window height: at or below 960 it shows 60 by 60, at or above
		// 2100 it shows 170 by 170, and in between (for example 1920) the GifView keeps its own
		// size; a height of 0 skips resizing.
		int windowHeight = Utility.getWindowHeight(this);
		if (Utility.getWindowHeight(this) != 0) {
			if (windowHeight <= 960) {
				gifRefreshLoading.setShowDimension(60, 60);
			} else if (windowHeight >= 2100) {
				gifRefreshLoading.setShowDimension(170, 170);
			}
		}
		gifRefreshLoading.setGifImage(R.drawable.ic_loading_gif);
		gifRefreshLoading.showCover();
		// slideDown is told which scroll view it controls and the window height, so it can tell
		// when a pull starts from the top of the page.
		slideDown = (SlideDownFrame) findViewById(R.id.rl_slide_down);
		slideDown.setScrollControl(scTourNew);
		slideDown.setWindowHeight(windowHeight);
		slideDown.setISelectedChoice(new ISelectedChoice() {
			@Override
			public void choice(int type) {
				// Type 0 means a refresh: share and refresh icons are hidden and the gif plays;
				// the recommendation callback in bindViews later restores the icons when it sees
				// this exact combination of visibilities.
				if (type == 0) {
					IvShare.setVisibility(View.INVISIBLE);
					IvRefresh.setVisibility(View.INVISIBLE);
					gifRefreshLoading.setVisibility(View.VISIBLE);
					IvAnim.clearAnimation();
					IvAnim.setVisibility(View.INVISIBLE);
					// 开始动画
					gifRefreshLoading.showAnimation();
					requestDataRefresh();
				} else if (type == 1) {
					// Type 1 asks the controller for a screenshot; the result comes back through
					// the screenshot callback registered in bindViews and then goes to
					// showShareTip.
					getScreenShot();
				}
			}

			@Override
			public void getMoveAreaType(EnumMoveAreaType type) {
				// Tracks where the pull-down currently sits so the animated icon and the refresh
				// icon match the area the finger is in.
				switch (type) {
				case Nomal:
					if (IvAnim.getVisibility() == View.VISIBLE) {
						IvAnim.setVisibility(View.INVISIBLE);
						isVisible = false;
					}
					IvRefresh.setVisibility(View.VISIBLE);
					break;
				case SelectItem:
					
					IvAnim.setVisibility(View.VISIBLE);
					IvAnim.startAnimation(mBigAnimation);
					isVisible = false;
					break;
				case BehindPage:
					if (IvAnim.getVisibility() == View.VISIBLE) {
						IvAnim.setVisibility(View.INVISIBLE);
						isVisible = true;
					}
					IvRefresh.setVisibility(View.VISIBLE);
					break;

				}
			}
			});
		
	}

	// 绑定相关事件的地址
	@Override
	public void bindViews() {
		// finishRefresh(0) closes the pull-down page without starting a screenshot, the same call
		// onStop uses.
		ibClosePage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				NBSEventTrace.onClickEvent(arg0);
				slideDown.finishRefresh(0);
			}
		});
		txtTourHotCityMore.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				NBSEventTrace.onClickEvent(arg0);
				//选择首页
				HomeActivity.pendingHomeTab = 2;
				HomeActivity.departTourCityVo = departCityVo;
				//退出
				finish();
			}
		});
		vNoNetworkHideTip.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v){
				NBSEventTrace.onClickEvent(v);
				Intent intent = new Intent(MyCynerixTourNewActivity.this,
						NoNetworkTipActivity.class);
				startActivity(intent);
			}
		});
		vNoNetworkTip.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				Intent intent = new Intent(MyCynerixTourNewActivity.this,
						NoNetworkTipActivity.class);
				startActivity(intent);
			}
		});
		
		// Departure city comes from the shared preference depart_city_id (default 1); if the local
		// city table has no row for it, a placeholder CityVo with ID 1 and a fixed name is used so
		// later code can read departCityVo without a null check.
		int departCityID = Settings.getSharedPreferenceAsInt("depart_city_id", 1);
		departCityVo = departCityDaoImp.findCityByCityID(departCityID);
		// 如果是第一次，则设置默认为北京
		if (departCityVo == null) {
			departCityVo = new CityVo();
			departCityVo.setCityID(1);
			departCityVo.setCityName("北京");
		}
		// Both pop buttons, in the hidden and the scrolling title, flip the pull-down frame back
		// using the current window height.
		rlTourHideTitlePop.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				NBSEventTrace.onClickEvent(arg0);
				slideDown.switchBack(Utility.getWindowHeight(MyCynerixTourNewActivity.this));
			}
		});
		rlTourScrollTitlePop.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				NBSEventTrace.onClickEvent(arg0);
				slideDown.switchBack(Utility.getWindowHeight(MyCynerixTourNewActivity.this));
			}
		});
		
		// 显示默认城市
		txtTourSerach.setText(departCityVo.getCityName());
		txtTourTitleSerach.setText(departCityVo.getCityName());

		// Both search hints open the same search screen with the current departure city.
		txtTourTitleSerachTip.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				gotoSearch(v);
			}
		});
		txtTourSerachTip.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				gotoSearch(v);
			}
		});

		// 选择城市
		rlTourTitleCity.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				showCityPop(llTourTitleSerach);
			}
		});
		rlTourSerachCity.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				showCityPop(llTourSerach);
			}
		});
		
		// 根据境内外设置标题
		if (blnIsAbroad) {
			// Title text is picked once here from the abroad flag; it does not change while the
			// activity lives.
			txtTourHideTitleText.setText(this.getResources().getString(R.string.product_abroad_travel));
		}else{
			txtTourHideTitleText.setText(this.getResources().getString(R.string.product_domestic_travel));
		}
		
		// Jumps straight to the top; the scroll listener then hides this button again because y
		// becomes 0.
		llTourBackTop.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				int x = 0;  
				int y = 0;
				scTourNew.scrollTo(x, y);
			}

		});
		

		// The base class's no-network page is turned off because this screen shows its own
		// no-network banners; the loading view stays up until the first data callback dismisses
		// it.
		setNeedShowNoNetwork(false);
		showLoadingView();
		//获取分类和推荐产品,获取头部的基本信息
		requestData();
		// Receives the recommended product groups; a null list clears both the tab strip and the
		// product sections, while a non-null list rebuilds them through fillDataRecommentGoods.
		myCynerixTourControllerImp.setMyCynerixTourRecommentCallback(new MyCynerixTourRecommentCallback() {
			@Override
			public void onResult(List<TourRecommentGoodCollection> lstGoods) {
				// Both this callback and the city-label callback dismiss loadingView, so whichever
				// result arrives first closes it.
				try {
					// 关闭提醒框
					if (loadingView != null) {
						loadingView.dismiss();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The dropdown adapter is created once and then only fed new lists, so its item
				// click handler stays the same across reloads.
				if (lstGoods != null) {
					MyCynerixTourNewActivity.this.lstGoods=lstGoods;
					if (tourNewTypeAdapter == null) {
						tourNewTypeAdapter = new TourNewTypeAdapter(MyCynerixTourNewActivity.this, lstGoods,new TourNewTypeAdapter.ItemClickCallBack() {
							@Override
							public void onItemClickCallBack(int position) {
								// Choosing a type in the dropdown closes the dropdown first, and
								// scrolls only when the choice differs from the tab that is
								// already selected.
								if (llTourRecommentTypeUp.getVisibility() == View.VISIBLE) {
									llTourRecommentTypeUp.setVisibility(View.GONE);
								}
								int intNewTypeSelected = position;
								if (intNewTypeSelected != intTypeSelectionLocation) {
									toScrollGoodType(intNewTypeSelected);
								}
							}
						});
						lvTourRecommentType.setAdapter(tourNewTypeAdapter);
					} else {
						// Reuses the existing adapter; fillDataRecommentGoods below resets the
						// selection to 0, so the dropdown and tab strip start again from the first
						// group.
						tourNewTypeAdapter.setLstGoods(lstGoods);
						tourNewTypeAdapter.notifyDataSetChanged();
					}
					// 填充推荐产品数据
					fillDataRecommentGoods();
				} else {
					// 移除推荐类型
					llTourRecommentType.removeAllViews();
					// 移除推荐获取
					llTourProductRecomment.removeAllViews();
					// Clearing the adapter field makes the next non-null result build a fresh
					// adapter with its own click handler.
					MyCynerixTourNewActivity.this.lstGoods =null;
					tourNewTypeAdapter =null;
				}
				//结束动画
				if (gifRefreshLoading.getVisibility() == View.VISIBLE
						&& IvShare.getVisibility() != View.VISIBLE
						&& IvRefresh.getVisibility() != View.VISIBLE) {
					// The condition is true only while a refresh started from the pull-down or
					// clickToRefresh is running; the gif is reset to its cover frame, the icons
					// come back and the pull-down is closed.
					gifRefreshLoading.setGifImage(R.drawable.ic_loading_gif);
					gifRefreshLoading.showCover();
					gifRefreshLoading.setVisibility(View.INVISIBLE);
					IvShare.setVisibility(View.VISIBLE);
					IvRefresh.setVisibility(View.VISIBLE);
					slideDown.finishRefresh(0);
				}
			}
		});
		// Receives hot destination labels for the current departure city and rebuilds the label
		// row; a null list hides the whole hot-city block.
		myCynerixTourControllerImp.setMyCynerixTourCityLabelsCallback(new MyCynerixTourCityLabelsCallback() {
					@Override
					public void onResult(List<TourCityVo> lstCity) {
						// 捕获异常
						try {
							// 关闭提醒框
							if (loadingView != null) {
								loadingView.dismiss();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// 填充数据
						if (lstCity != null) {
							// Kept in a field because the item click handler below looks up the
							// tapped label by position in this list.
							MyCynerixTourNewActivity.this.lstCity=lstCity;
							llTourHotCity.setVisibility(View.VISIBLE);
							// 删除所有的内容
							llTourHotCityItems.removeAllViews();
							// A new adapter draws the label items straight into
							// llTourHotCityItems, which is emptied just before so repeated results
							// do not stack.
							tourCityAdapter = new TourCityAdapter(
									MyCynerixTourNewActivity.this,
									llTourHotCityItems, lstCity, 0, -1);

							tourCityAdapter.setItemCallBack(new TourCityAdapter.ItemClickCallBack() {
								@Override
								public void onItemClickCallBack(int position) {
									// The label's name and its numeric value from getIntUrl are
									// read up front; the domestic branch looks the name up in the
									// destination city table, while the abroad branch uses the
									// number directly as both city ID and label.
									String strDestCityName = MyCynerixTourNewActivity.this.lstCity.get(position).getStrName();
									int strDestCityLableId = MyCynerixTourNewActivity.this.lstCity.get(position).getIntUrl();
									int intCityId = Settings.getSharedPreferenceAsInt("depart_city_id", 1);
									// 如果是国内游
									if (!blnIsAbroad) {
										// A label name with no match in the destination table
										// gives destination ID 0, which is still sent as the only
										// label.
										DestCityDaoImp dao = new DestCityDaoImp(
												MyCynerixTourNewActivity.this);
										CityVo destCityVo = dao
												.findCityByName(strDestCityName);
										int intDestcityid = 0;
										if (destCityVo != null) {
											intDestcityid = destCityVo.getCityID();
										}
										// Nothing is opened when the departure ID stored in
										// preferences has no row in the city table.
										Intent intent = new Intent(MyCynerixTourNewActivity.this,TourListActivity.class);
										SearchDto city = new SearchDto();
										DepartCityDaoImp departCityDaoImp = new DepartCityDaoImp(
												MyCynerixTourNewActivity.this);
										CityVo departCityVo = departCityDaoImp.findCityByCityID(intCityId);
										if (departCityVo != null) {
											String strCityName = departCityVo.getCityName();
											city.setCityId(intCityId);
											city.setCityName(strCityName);
											List<Integer> lstLableIds = new ArrayList<Integer>();
											lstLableIds.add(intDestcityid);
											city.setLabelID(lstLableIds);
											// The city name is set twice; the destination name set
											// last is the one the list screen receives, while the
											// city ID stays the departure city.
											city.setCityName(strDestCityName);
											city.setSearchCondition(0);
											intent.putExtra("extra_search_dto", city);
											startActivity(intent);
										}
									}else{
										// 境外的城市
										SearchDto dto = new SearchDto();
										// Search condition 1 together with a "no result" notice is
										// what separates an abroad search from the domestic one
										// (condition 0).
										List<Integer> lstLableIds = new ArrayList<Integer>();
										lstLableIds.add(strDestCityLableId);
										dto.setCityId(strDestCityLableId);
										dto.setLabelID(lstLableIds);
										dto.setCityName(strDestCityName);
										dto.setSearchCondition(1);
										dto.setNotingLocationNotice(getResources().getString(R.string.no_search));
										Intent intent = new Intent(MyCynerixTourNewActivity.this,TourListActivity.class);
										intent.putExtra("extra_search_dto", dto);
										startActivity(intent);
									}
								}
							});
						} else {
							// With no labels the hot-city section is hidden rather than left
							// empty.
							llTourHotCity.setVisibility(View.GONE);
						}
					}
				});

		// Opens the vertical type list only when it is closed and an adapter exists, after telling
		// the adapter which tab is currently selected so the list highlights the same item.
		llTourRecommentTypeIvDown.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						NBSEventTrace.onClickEvent(v);
						if (llTourRecommentTypeUp.getVisibility() == View.GONE && tourNewTypeAdapter != null) {
							tourNewTypeAdapter.setIntTypeSelectionLocation(intTypeSelectionLocation);
							tourNewTypeAdapter.notifyDataSetChanged();
							llTourRecommentTypeUp.setVisibility(View.VISIBLE);
						}
					}
				});
		// Closing the list applies the adapter's current selection to the tab strip;
		// changeTyeViewUI ignores it if the index has not changed.
		llTourRecommentTypeIvUp.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						NBSEventTrace.onClickEvent(v);
						if (llTourRecommentTypeUp.getVisibility() == View.VISIBLE) {
							llTourRecommentTypeUp.setVisibility(View.GONE);
							int intNewTypeSelected = tourNewTypeAdapter.getIntTypeSelectionLocation();
							changeTyeViewUI(intNewTypeSelected);
						}
					}
				});

		// 设置首页广告信息
		startControllerImp.getIndexActivityList();
		// Only banner results are used here; every other callback of the shared index interface is
		// left empty on this screen.
		startControllerImp.setIndexControllerCallback(new IndexControllerCallback() {
			@Override
			public void onReceivedBannerList(final List<IndexBannerVo> bannerList) {
				if (null != bannerList) {
					// An empty list hides the banner list; a non-null list shows at most its first
					// two entries.
					if (bannerList.size() == 0) {
						lvBanner.setVisibility(View.GONE);
					} else {
						List<IndexBannerVo> bannerListTwoItem = new ArrayList<IndexBannerVo>();
						bannerListTwoItem.add(bannerList.get(0));
						if (bannerList.size() > 1) {
							bannerListTwoItem.add(bannerList.get(1));
						}
						MyCynerixTourBannerAdapter adapter = new MyCynerixTourBannerAdapter(
								MyCynerixTourNewActivity.this, bannerListTwoItem);
						lvBanner.setAdapter(adapter);
					}

					// Clicks map back into the full banner list with index modulo its size; since
					// the adapter holds at most two items, index 0 or 1 maps to the same entries,
					// and with one banner every index maps to 0.
					lvBanner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int index, long id) {
							IndexBannerVo bannerVo = bannerList.get(index%(bannerList.size()));
							Intent intent = new Intent(MyCynerixTourNewActivity.this,
									BannerWebActivity.class);
							intent.putExtra(BannerWebActivity.TYPE,bannerVo.getMobilePromotionType());
							intent.putExtra(BannerWebActivity.URL,bannerVo.getWapUrl());
							intent.putExtra(BannerWebActivity.TITLE,bannerVo.getActivityMobileDisplayName());
							startActivity(intent);
						}
					});
				}
			}

			@Override
			public void onReceivedBannerListFail() {

			}

			@Override
			public void onReceivedHeadList(List<HomeMessageHead> headist) {

			}

			@Override
			public void onReceivedPopActivityList(List<IndexBannerVo> bannerList) {

			}

			@Override
			public void onReceivedManagerMsgCount(int msgcount) {

			}

			@Override
			public void onReceivedHomeWedAndFiveHoliday(
					List<HomeWednesdayAndFridayHoliday> wednesdayHoliday,
					int type) {

			}

			@Override
			public void onReceivedHomeHolidayLongOrWeek(
					List<HomeHolidayWLAndTitle> holidayWLList) {

			}

			@Override
			public void onReceivedHomeFourHoliday(HomeFourHoliday hoiday) {

			}

			@Override
			public void onReceivedHomeFourHolidayStartTime(String strTime) {

			}

			@Override
			public void onReceivedThursdayGroupInfo(HashMap<String, String> map) {

			}
		});
		// The controller hands the screenshot back here, which starts saving and the share panel.
		myCynerixTourControllerImp.setMyCynerixTourScreenshotCallback(new MyCynerixTourScreenShotCallback() {
			@Override
			public void getBitmap(Bitmap bitmap) {
				//显示分享
				showShareTip(bitmap);
			}
			});
	}
	public void showBanners(List<IndexBannerVo> bannerList) {
		
	}

	
	/**
	 * Passes the current departure city to the search screen, unlike goSearch, which opens it
	 * without extras.
	 */
	public void gotoSearch(View v){
		Intent intent = new Intent(this, CommonSearchActivity.class);
		intent.putExtra("depart_city", departCityVo);
		startActivity(intent);
	}
	
	public void onBack(View v) {
		this.finish();
	}
	
	/**
	 * 去过滤的页面
	 * 
	 * @param v
	 */
	public void toCommonFilter(View v) {
		// 取出出发搜索条件
				int departCityID = Settings.getSharedPreferenceAsInt("depart_city_id", 1);
				// Re-reads the departure city from preferences instead of using departCityVo, with
				// the same ID 1 fallback, so the filter screen gets the stored city.
				CityVo departCityVo = departCityDaoImp.findCityByCityID(departCityID);
				// 如果是第一次，则设置默认为北京
				if (departCityVo == null) {
					departCityVo = new CityVo();
					// 北京
					departCityVo.setCityID(1);
					departCityVo.setCityName("北京");
				}
				Intent intent = new Intent(MyCynerixTourNewActivity.this,
						CommonProductFilterActivity.class);
				intent.putExtra("high_filter", departCityVo);
				startActivity(intent);
	}

	/**
	 * Converts a recommended good into a ProductVo and opens a detail screen chosen by product
	 * type; types outside 1, 3, 4, 26 and 99 open nothing.
	 */
	public void toProductDetail(TourRecommentGood good) {
		ProductVo product = new ProductVo();
		// Building a string and parsing it back yields the same int ERP product ID.
		String productid = ""+good.getIntERPProductID();
		product.setProductId(Integer.parseInt(productid));
		product.setProductType(good.getIntProductType());
		product.setOriginalPrice("" + good.getIntMultipleShopPrice());
		// Current price is the multi-shop price minus the online-pay price, e.g. 3000 and 200 give
		// "2800"; the original price is the multi-shop price unchanged.
		String price_str = "" + (good.getIntMultipleShopPrice() - good.getIntOnLinePayPrice());
		product.setCurrentPrice(price_str);
		product.setProductName(good.getStrProductName());
		product.setProductOrginalType(good.getIntProductOriginalType());
		product.setProductSubType(good.getIntProductSubType());
		List<String> iamge_urls = new ArrayList<String>();
		if (good.getStrPicSmallURL() != null) {
			iamge_urls.add(good.getStrPicSmallURL());
		}
		product.setImageUrlList(iamge_urls);
		// 再由productType跳转到不同的页面
		int productType = product.getProductType();
		// Types 1, 3 and 4 go to the web detail screen; the product type is converted by
		// CommonTool before being passed on.
		if (productType == 4 || productType == 1 || productType == 3) {
			Intent intent = new Intent(MyCynerixTourNewActivity.this,
					ProductDetailWebActivity.class);
			intent.putExtra("product_type",
					CommonTool.ConvertProductType(productType));
			// 产品id
			intent.putExtra("product_id", product.getProductId());
			// 境内外标识
			intent.putExtra("is_abroad", good.getIntInternalFlag());
			// 图片url
			intent.putExtra("IMG_URL", good.getStrPicSmallURL());
			// 出发地Id
			intent.putExtra("product_Depart_Id", good.getIntDepartureCity() + "");
			// 是否是组合类型
			if (good.getIntProductSubType() == 1) {
				// 是组合型即不为零
				intent.putExtra("is_combined", true);
			} else {
				// Only subtype 1 counts as combined; any other subtype sends false.
				intent.putExtra("is_combined", false);
			}
			startActivity(intent);
		} else if (productType == 26) {
			// 门票的类型
			ViewSpotVo viewSpotVo = new ViewSpotVo();
			// Tickets (type 26) carry the computed current price as the lowest price and the
			// departure name as the city.
			viewSpotVo.setViewSpotId(product.getProductId());
			viewSpotVo.setLowestPrice(product.getCurrentPrice());
			viewSpotVo.setTitle(product.getProductName());
			viewSpotVo.setImageUrl(good.getStrPicSmallURL());
			viewSpotVo.setCityName(good.getStrDepartureName());
			Intent intent = new Intent(MyCynerixTourNewActivity.this,
					TicketDetailActivity.class);
			intent.putExtra("ticket_detail", viewSpotVo);
			startActivity(intent);
		} else if (product.getProductType() == 99) {
			// For type 99 with original type 0, subtypes 0 through 9 open the native service
			// detail and any other subtype opens nothing.
			if (product.getProductOrginalType() == 0) {
				// 按子类型跳转到当地服务详情
				int tourType = product.getProductSubType();
				switch (tourType) {
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
					Intent intent = new Intent(MyCynerixTourNewActivity.this,
							TourNativeServiceDetailActivity.class);
					intent.putExtra("tour_product", product);
					startActivity(intent);

					break;
				default:
					break;
				}
			} else {
				// The inner check is always true inside this branch; the product is sent to the
				// tour detail screen as type 3.
				if (product.getProductType() == 99) {
					product.setProductType(3);
				}
				Intent intent = new Intent(MyCynerixTourNewActivity.this,
						TourDetailActivity.class);
				intent.putExtra("tour_product", product);
				startActivity(intent);
			}
		}
	}
	
	/**
	 * Drives three things from the scroll offset: the floating title buttons and back-to-top
	 * button, which tab in the strip is highlighted, and the width of the search box while the big
	 * header is still visible.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onScrollChangeListener(MyScrollView scrollView, int x, int y,
			int oldx, int oldy) {
		// Logs the offset, the view's bottom and the visible bottom edge under the tag postion on
		// every scroll event.
		Log.i("postion", "y=" + y + " bottom=" + scTourNew.getBottom() + " d="+ (scrollView.getHeight() + scrollView.getScrollY()));
		// Negative offsets, possible during overscroll, are pinned back to 0.
		if (y < 0) {
			scrollView.setScrollY(0);
		} else {
			// Any scroll away from the top hides the title buttons; returning to exactly 0 shows
			// them again in the branch below.
			if (y > 0) {
				// 隐藏标题
				rlTourScrollTitlePop.setVisibility(View.GONE);
				rlTourScrollTitleBack.setVisibility(View.GONE);
				// 滑动到返回顶部
				if ((Utility.dip2px(this, 50) + y) > window_height) {
					// Back-to-top appears once 50 dp plus the offset exceeds the window height,
					// e.g. with 150 px for 50 dp and a 1920 px window, from y = 1771 on.
					llTourBackTop.setVisibility(View.VISIBLE);
				} else {
					llTourBackTop.setVisibility(View.GONE);
				}
				// 改变推荐类型位置
				int intGoodSize = lstGoods == null ? 0 : lstGoods.size();
				// Sections in llTourProductRecomment share their index with tabs in
				// llTourRecommentType, so the chosen section index goes straight to
				// changeTyeViewUI.
				if (intGoodSize > 0) {
					// Picks the last section whose top is at or above the offset: with tops at 0,
					// 800 and 1500 and y = 1000, the result is 1.
					int intTypeLocation = 0;
					for (int i = 0; i < intGoodSize; i++) {
						if (llTourProductRecomment.getChildAt(i) != null) {
							float intViewLocationY = llTourProductRecomment.getChildAt(i).getY();
							// Compares the scroll offset with the section's y inside the product
							// container, without adding the container's own position on the page.
							if (y>=intViewLocationY) {
								intTypeLocation=i;
							}
							// The bottom rule needs at least two groups, because the last section
							// may be too short ever to reach the top edge.
							if (intGoodSize>=2) {
								// d is the distance from the visible bottom edge to the bottom of
								// the scroll content; 0 or less means the view is scrolled to the
								// end.
								View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
								int d = view.getBottom();
								d -= (scrollView.getHeight() + scrollView .getScrollY());
								/**
								 * 到达底部
								 */
								if (i==intGoodSize-1 &&intTypeLocation==(intGoodSize-2) && 0 >= d) {
									// When the end is reached while the second-to-last section is
									// selected, the last section is selected instead so its tab
									// can still light up.
									intTypeLocation=i;
								}
							}
						}
					}
					// Called on every scroll event; changeTyeViewUI returns at once when the index
					// has not changed.
					changeTyeViewUI(intTypeLocation);
				}
			} else {
				// At offset 0 the title buttons come back and back-to-top hides.
				rlTourScrollTitlePop.setVisibility(View.VISIBLE);
				rlTourScrollTitleBack.setVisibility(View.VISIBLE);
				llTourBackTop.setVisibility(View.GONE);
			}
			// Past the header height the compact title with its own search box takes over; below
			// it the large search box is resized instead.
			if (y >= intSearchLocation) {
				llTourTitleContent.setVisibility(View.VISIBLE);
			} else {
				llTourTitleContent.setVisibility(View.GONE);
				// Width starts at the window width minus the back button and 20 dp, then grows by
				// a share of the back button width in proportion to how much header is still
				// visible; the result never goes below the window width minus the back button and
				// 10 dp.
				ViewGroup.LayoutParams lp = rlTourSerach.getLayoutParams();
				// 搜索框的起始宽度
				int intWidth = (window_width-rlTourHideTitleBack.getWidth()-Utility.dip2px(this, 20));
				// 剩下的最小距离
				int intWidthTitle = window_width-rlTourHideTitleBack.getWidth()-Utility.dip2px(this, 10);
				// 按滑动比例增加的宽度
				int intCurrentWidth = (rlTourHideTitleBack.getWidth()* 100 * (intSearchLocation - y) / intSearchLocation /100);
				// Example with a 1080 px window, a 120 px back button, 60 px for 20 dp and 30 px
				// for 10 dp: start 900, minimum 930; y = 0 adds 120 (1020), half the header adds
				// 60 (960), and past three quarters the addition falls under 30 so the minimum 930
				// applies.
				int intWidthLp = intWidth + intCurrentWidth;
				// This check only raises widths that fall below the minimum; it never caps large
				// values.
				if (intWidthLp <= intWidthTitle) {
					intWidthLp = intWidthTitle;
				}
				lp.width = intWidthLp;
				rlTourSerach.setLayoutParams(lp);
			}
		}
		
	}
	
	/**
	 * 改变推荐type颜色
	 * @param intCurrent
	 */
	void changeTyeViewUI(int intCurrent){
		// Leaves everything as it is when the tab is already selected, so repeated scroll events
		// cause no redraw or delayed scroll.
		if (intCurrent!=intTypeSelectionLocation) {
		int intColor=getResources().getColor(R.color.black);
		int intFocusColor=getResources().getColor(R.color.master_background);
		// Assumes the strip was built by fillDataRecommentGoods, where each tab holds a
		// txt_display_txt label and a linearlayout_status underline.
		View vNew = llTourRecommentType.getChildAt(intCurrent);
		final TextView txtRecommentType = (TextView) vNew.findViewById(R.id.txt_display_txt);
		final LinearLayout llStatus = (LinearLayout) vNew.findViewById(R.id.linearlayout_status);
		txtRecommentType.setTextColor(intFocusColor);
		llStatus.setVisibility(View.VISIBLE);
		
		
		// The old tab is read from intTypeSelectionLocation before that field is overwritten
		// below, so the order of these steps matters.
		View vBefore = llTourRecommentType.getChildAt(intTypeSelectionLocation);
		TextView txtBreforeRecommentType = (TextView) vBefore .findViewById(R.id.txt_display_txt);
		LinearLayout llBeforeStatus = (LinearLayout) vBefore .findViewById(R.id.linearlayout_status);
		txtBreforeRecommentType.setTextColor(intColor);
		llBeforeStatus.setVisibility(View.GONE);
		// Updating the shared index here keeps the dropdown (via IvDown) and the scroll tracker in
		// step with the strip.
		intTypeSelectionLocation=intCurrent;
		// After 500 ms the horizontal strip scrolls so the new tab sits about 100 px from its left
		// edge, which brings tabs that were off screen into view.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				hsTourRecommentTypeDown.scrollTo(vNew.getLeft()-100,vNew.getTop());
			}
		}, 500);
		
		}
	}
	
	/**
	 * 产品推荐位置
	 * @param intGoodTypeLocation
	 */
	@SuppressLint("NewApi")
	void toScrollGoodType(int intGoodTypeLocation){
		// Target offset is the section's y in its container plus the hot-city block's bottom,
		// minus the search box's bottom and height and 15 dp, so the section lands just under the
		// compact title; the selected tab is not changed here.
		float intViewLocationY = llTourProductRecomment.getChildAt( intGoodTypeLocation).getY() +llTourHotCity.getBottom() -rlTourSerach.getBottom() -rlTourSerach.getHeight() -Utility.dip2px(this, 15);
		scTourNew.scrollTo(0, (int)intViewLocationY);
	}
	
	/**
	 * 显示城市弹出框
	 */
	void showCityPop(View view) {
		// Regions come from the local departure city table; with none, no popup is shown.
		List<RegionVo> regionList = departCityDaoImp.getAllRegion();
		// The popup content is rebuilt on every open, so city changes in the table show up the
		// next time.
		if (ListUtil.isNotEmpty(regionList)) {
			generateDepartCityList(regionList);
			// 屏幕宽度减去 两边边距
			int windowWidth = this.getWindowManager().getDefaultDisplay()
					.getWidth()- getScaleValue(9) * 2;
			// 背景透明度（0.0f~1.0f）
			backgroundAlpha(0.5f);
			// The popup is 9 scaled units narrower than the screen on each side and focusable, so
			// it takes touches while shown.
			window = new PopupWindow(popupWindowView, windowWidth, LayoutParams.WRAP_CONTENT, true);// true代表可以获取到点击事件
			// An empty BitmapDrawable is set as the popup background.
			window.setBackgroundDrawable(new BitmapDrawable());
			// Offsets by the same 9-unit margin so the popup lines up with the side margins used
			// for its width.
			window.showAsDropDown(view,  getScaleValue(9),  getScaleValue(9));
			// 设置popupWIndow消失后的动作
			window.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					backgroundAlpha(1.0f);

				}
			});
		}
	}

	/* 生成城市列表 */
	private void generateDepartCityList(List<RegionVo> regionList) {
		// Each non-empty region becomes one row: a region label on the left and its cities wrapped
		// into lines on the right.
		if (ListUtil.isNotEmpty(regionList)) {
			// Replaces the previous content view, which showCityPop then hands to a new
			// PopupWindow.
			popupWindowView = new ScrollView(this);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
			popupWindowView.setLayoutParams(layoutParams);
			popupWindowView.setBackgroundResource(R.drawable.white_corner_bg);
			LinearLayout itemLayout = new LinearLayout(this);
			itemLayout.setOrientation(LinearLayout.VERTICAL);
			itemLayout.setPadding( getScaleValue(15),  0,  getScaleValue(15), 0);
			
			LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);

			// 所选区域对应的城市列表的宽度
			int screenWidth = this.getWindowManager().getDefaultDisplay()
					.getWidth();
			// The region label is 55 scaled units wide; with item padding of 15 and 7 units on
			// each side, what is left holds city cells of 55 units.
			int regionWidth = getScaleValue(55);
			// Example, assuming a 1080 px screen and scale values of 165, 45 and 21 for 55, 15 and
			// 7: 1080 − 165 − 90 − 42 = 783 px for cities.
			int cityListWidth = screenWidth
					- regionWidth
					- (getScaleValue(15) * 2)
					- (getScaleValue(7) * 2);

			// 每一行城市数量
			int cityNumPerLine = (new BigDecimal(cityListWidth).divide(
					new BigDecimal(getScaleValue(55)), 0, BigDecimal.ROUND_DOWN)).intValue();

			// cityNumPerLine is the city width divided by one cell width, rounded down: 783 / 165
			// = 4.74, giving 4 cities per line.
			for (final RegionVo regionVo : regionList) {
				// Regions with an empty name are skipped together with all their cities.
				if (!"".equals(regionVo.getRegionName())) {

					LinearLayout regionLayout = new LinearLayout(this);
					regionLayout.setOrientation(LinearLayout.HORIZONTAL);

					TextView region = new TextView(this);
					region.setWidth(getScaleValue(50));
					region.setHeight(getScaleValue(42));
					region.setText(regionVo.getRegionName() + " :");
					region.setTextAppearance(this,
							R.style.common_black_dark_font_l);
					region.setEllipsize(TruncateAt.END);
					region.setGravity(Gravity.CENTER);
					regionLayout.addView(region);

					// 每个区域的城市列表
					LinearLayout cityItemLayout = new LinearLayout(this);
					cityItemLayout.setOrientation(LinearLayout.VERTICAL);
					LinearLayout.LayoutParams cityItemLayoutParams = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT);

					LinearLayout cityLineLayout = null;
					// A new line starts at each index where (index + 1) % n == 1 and is closed
					// when (index + 1) % n == 0 or at the last city; with n = 4 and 6 cities the
					// lines hold indexes 0–3 and 4–5.
					for (int index = 0; index < regionVo.getCityList().size(); index++) {
						// 每行第一个城市时新建一行
						if (((index + 1) % cityNumPerLine) == 1) {
							// Each line is a horizontal LinearLayout and is added to
							// cityItemLayout only when it is closed, so cities collect in the
							// current line first.
							cityLineLayout = new LinearLayout(this);
							cityLineLayout
									.setOrientation(LinearLayout.HORIZONTAL);
						}

						// Cities with an empty name produce no cell but still use up a slot in the
						// line count, so such a line holds fewer cells.
						final CityVo cityVo = regionVo.getCityList()
								.get(index);

						if (!"".equals(cityVo.getCityName())) {
							TextView city = new TextView(this);
							city.setSingleLine(true);
							city.setWidth(getScaleValue(55));
							city.setHeight(getScaleValue(42));
							 city.setText(cityVo.getCityName());
							city.setTextAppearance(this,
									R.style.common_black_dark_font_l);
							city.setEllipsize(TruncateAt.END);
							city.setGravity(Gravity.CENTER_VERTICAL);
							city.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View arg0) {
									NBSEventTrace.onClickEvent(arg0);
									// Choosing a city updates the field and stores both its ID and
									// name in preferences, which onResume and the label click
									// handler read later.
									departCityVo = cityVo;
									Settings.setSharedPreferenceAsInt("depart_city_id", departCityVo.getCityID());
									Settings.setSharedPreference("depart_city_name", departCityVo.getCityName());
									
									// setCityName reads the city back from the preferences just
									// written, so the labels show the table's name for that ID.
									setCityName();
									window.dismiss();
									//重新加载数据
									requestData();
									// Each city change is reported as a departCityChange analytics
									// event carrying the chosen city name.
									Map<String, String> map = new HashMap<String, String>();  
									map.put("cityName", cityVo.getCityName());
									// 统计点击切换近期出发点次数
									MobclickAgent.onEvent(cynerixApplication, "departCityChange", map);
									
								}
							});
							// 城市列表
							cityLineLayout.addView(city);
						}
							// 每满一行(包括最后一个城市)，则加入一个城市列表
							if (((index + 1) % cityNumPerLine) == 0) {
								// 加入城市列表分隔线
								TextView bg_line = new TextView(this);
								// A 1 px gray divider follows every closed line, including a short
								// last line.
								bg_line.setWidth(LayoutParams.MATCH_PARENT);
								bg_line.setHeight(1);
								bg_line.setBackgroundColor(getResources()
										.getColor(R.color.gray));
								// Lines are added with the popup's MATCH_PARENT parameters.
								cityItemLayout.addView(cityLineLayout,
										layoutParams);
								cityItemLayout.addView(bg_line);

							} else {
								// 最后一行不读取cityNumPerLine
								if (!((index + 1) % cityNumPerLine == 0)
										&& (index + 1) == regionVo.getCityList()
												.size()) {
									// 加入城市列表分隔线
									TextView bg_line = new TextView(this);
									// Handles a last line that is not full: it is closed and given
									// a divider the same way as a full one.
									bg_line.setWidth(LayoutParams.MATCH_PARENT);
									bg_line.setHeight(1);
									bg_line.setBackgroundColor(getResources()
											.getColor(R.color.gray));
									cityItemLayout.addView(cityLineLayout,
											layoutParams);
									cityItemLayout.addView(bg_line);
								}
							}
					}
					// 城市列表
					regionLayout.addView(cityItemLayout, cityItemLayoutParams);
					// 加入区域描述（北京 :）
					itemLayout.addView(regionLayout);
				}
			}

			// 加入城市布局
			popupWindowView.addView(itemLayout,itemLayoutParams);
		}
	}
	/**
	 * Sets the alpha of the whole activity window, used to dim the page to 0.5 while the city
	 * popup is open and back to 1.0 when it is dismissed.
	 */
	public void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha; // 0.0-1.0
		getWindow().setAttributes(lp);
	}
	
	/**
	 * Reloads the departure city from preferences with the same ID 1 fallback and updates both
	 * search labels; it does not request new data itself.
	 */
	void setCityName(){
		int departCityID = Settings.getSharedPreferenceAsInt("depart_city_id", 1);
		departCityVo = departCityDaoImp.findCityByCityID(departCityID);
		// 如果是第一次，则设置默认为北京
		if (departCityVo == null) {
			departCityVo = new CityVo();
			departCityVo.setCityID(1);
			departCityVo.setCityName("北京");
		}
		// 直接更新页面
		txtTourSerach.setText(departCityVo.getCityName());
		txtTourTitleSerach.setText(departCityVo.getCityName());
	}
	int intSearchWidth;
	
	/**
	 * Same refresh as pulling down (choice type 0), but slideDown is first told to show its
	 * refresh state; the recommendation callback later ends the animation.
	 */
	public void clickToRefresh(View view){
		slideDown.clickRefresh();
		IvShare.setVisibility(View.INVISIBLE);
		IvRefresh.setVisibility(View.INVISIBLE);
		gifRefreshLoading.setVisibility(View.VISIBLE);
		// 开始动画
		gifRefreshLoading.showAnimation();
		requestDataRefresh();
	}
	/**
	 * Stacks the screenshot above a download banner image on a filled background: a 1080 by 1920
	 * screenshot with a 1080 by 300 banner yields 1080 by 2220, keeping the screenshot's width and
	 * pixel config; on any exception the bitmap built so far, or null, is returned.
	 */
	public Bitmap getShareBitmap(Bitmap bitmap) {
		Bitmap result = null;
		InputStream is = null;
		try {
			Bitmap downloadBitmap = NBSBitmapFactoryInstrumentation
					.decodeResource(getResources(),
							R.drawable.screenshot_share_download);
			// Height is the sum of both images so the banner fits below the screenshot; if the
			// banner is wider than the screenshot it is clipped at the right.
			result = Bitmap.createBitmap(bitmap.getWidth(),
					(bitmap.getHeight() + downloadBitmap.getHeight()),
					bitmap.getConfig());
			Canvas canvas = new Canvas(result);
			canvas.drawColor(getResources().getColor(R.color.no_more_background));
			// The screenshot is drawn at the origin with an identity matrix, and the banner starts
			// at x 0 right below it.
			canvas.drawBitmap(bitmap, new Matrix(), null);
			
			canvas.drawBitmap(downloadBitmap, 0, bitmap.getHeight(), null);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 分享
	 */
	public void shareScreenshotPicture(View v) {
		// Taps less than 500 ms after the last accepted one are ignored.
		long time = System.currentTimeMillis();
		// 防止多次点击
		if (time - lastClickTime >= 500) {
			lastClickTime = time;
			int type = 1;
			// Passes type 1 to finishRefresh, the same type that choice() maps to taking a
			// screenshot.
			slideDown.finishRefresh(type);
		}
	}
	
	// 获取截屏
	public void getScreenShot() {
		//开始截屏
		myCynerixTourControllerImp.getScreenShotBitmap(this);
	}

	// 分享title提示框
	public void showShareTip(Bitmap bitmap){
		// Fetches the Umeng social service under the descriptor com.umeng.share, which the three
		// share methods below then use, and turns off its own toasts since those methods show
		// their own results.
		controller = UMServiceFactory.getUMSocialService("com.umeng.share");
		// 关闭toast
		controller.getConfig().closeToast();
		// filePathKey joins filePath with a yyyyMMddHHmmss timestamp, while saving and caching
		// below both use the fixed filePath, so each screenshot replaces the previous file and
		// cache entry.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss ");
		Date curDate = new Date(System.currentTimeMillis());
		String strCurrentTime = formatter.format(curDate);
		filePathKey = filePath + strCurrentTime; 
		// The bitmap passed in is still referenced by the parameter, so get() on the weak
		// reference returns it here.
		WeakReference<Bitmap> weakBitmap = new WeakReference<>(bitmap);
		// Written to disk first so getNormalShareImage can reload it when the in-memory cache no
		// longer holds it.
		TakePhotoTools.saveImg(filePath,weakBitmap.get());
		// 存入缓存
		CommonCache cache = new CommonCache();
		cache.putPicToCahce(filePath, weakBitmap.get());
		// Opens the share panel; the platform chosen there leads to one of the three share methods
		// below.
		mShareView.showShare(4);
	}
	
	/**
	 * Drops any listener left from an earlier share, sets a text message with the app link,
	 * attaches the composed image when one is found, and posts to Sina with a new listener that
	 * shows a success toast for status 200 and a failure toast otherwise.
	 */
	@Override
	public void sinaShareScreenBitmap() {
		if (mSnsPostListener != null) {
			controller.unregisterListener(mSnsPostListener);
		}
		// The text message is set on the shared controller rather than on a platform content
		// object as the WeChat methods do.
		controller.setShareContent("给你看点好东西，我在星途旅行发现惊喜！下载APP看详情 http://www.travel-app.example/app/");// 设置分享内容
		// Image comes from the cache or file written by showShareTip; when neither exists, the
		// post goes without an image.
		bitmapShare = getNormalShareImage();
		if (bitmapShare != null) {
			UMImage urlImage = new UMImage(this, getShareBitmap(bitmapShare));
			controller.setShareMedia(urlImage);
		}
		controller.getConfig().setSsoHandler(new SinaSsoHandler());
		// The listener unregisters itself after reporting, so it lasts only for this one share.
		mSnsPostListener = new SocializeListeners.SnsPostListener() {
			@Override
			public void onStart() {
			}
			@Override
			public void onComplete(SHARE_MEDIA platform, int stCode,
					SocializeEntity entity) {
				if (stCode == 200) {
					Toast.makeText(MyCynerixTourNewActivity.this.cynerixApplication,
							getResources().getString(R.string.common_share_sina_success), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(MyCynerixTourNewActivity.this.cynerixApplication,
							getResources().getString(R.string.common_share_sina_fail), Toast.LENGTH_SHORT).show();
				}
				// 退出友盟动态注册监听器
				controller.unregisterListener(mSnsPostListener);
			}
		};
		// Here the listener is passed directly to postShare rather than registered as in the two
		// WeChat methods.
		controller.postShare(this, SHARE_MEDIA.SINA, mSnsPostListener);

		
	}
	/**
	 * Registers the WeChat platform with the activity's app credentials, sends the composed image
	 * with empty text to a single chat, and reports the result with a toast.
	 */
	@Override
	public void weinxinShareScreenBitmap() {
		// 注销之前注册的监听器
		if (mSnsPostListener != null) {

			controller.unregisterListener(mSnsPostListener);
		}
		// 添加微信平台
		UMWXHandler wxHandler = new UMWXHandler(this, appID, appSecret);
		// The handler must be added to the SDK before postShare so the WEIXIN platform is
		// available.
		wxHandler.addToSocialSDK();
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent("");// 设置分享内容
		// The field bitmapShare keeps the loaded bitmap so the completion listener can recycle it.
		bitmapShare = getNormalShareImage();
		if (bitmapShare != null) {
			UMImage urlImage = new UMImage(this,
					getShareBitmap(bitmapShare));
			weixinContent.setShareImage(urlImage);
		}
		controller.setShareMedia(weixinContent);
		// 微信的监听分享结果
		// 微信分享回调
		mSnsPostListener = new SocializeListeners.SnsPostListener() {
			@Override
			public void onStart() {
			}
			@Override
			public void onComplete(SHARE_MEDIA platform, int stCode,
					SocializeEntity entity) {
				if (stCode == 200) {
					Toast.makeText(MyCynerixTourNewActivity.this.cynerixApplication,
							getResources().getString(R.string.common_share_weixin_success), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(MyCynerixTourNewActivity.this.cynerixApplication,
							getResources().getString(R.string.common_share_weixin_fail), Toast.LENGTH_SHORT).show();
				}
				// After a WeChat share the source bitmap is recycled and the field cleared; the
				// next share reloads it from cache or disk.
				if (bitmapShare != null) {
					bitmapShare.recycle();
					bitmapShare = null;
					System.gc();
				}
				// Share media is cleared so content from this share does not carry over to the
				// next platform.
				controller.setShareMedia(null);
				controller.unregisterListener(mSnsPostListener);
			}
		};
		// Registered on the controller and not passed to postShare; it unregisters itself on
		// completion.
		controller.registerListener(mSnsPostListener);
		// 分享到微信好友
		controller.postShare(this, SHARE_MEDIA.WEIXIN, null);
	}
	/**
	 * Like the WeChat chat share but the handler is switched to the moments timeline; unlike it,
	 * the bitmap is not recycled and the share media is left in place afterwards.
	 */
	@Override
	public void frindShareScreenBitmap() {
		if (mSnsPostListener != null) {

			controller.unregisterListener(mSnsPostListener);
		}
		// 添加微信朋友圈平台
		UMWXHandler wxCircleHandler = new UMWXHandler(this, appID, appSecret);
		// setToCircle(true) is what turns this handler from single chat into the moments target
		// used with WEIXIN_CIRCLE.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent("");// 设置分享内容
		bitmapShare = getNormalShareImage();
		if (bitmapShare != null) {
			UMImage urlImage = new UMImage(this,getShareBitmap(bitmapShare));
			circleMedia.setShareImage(urlImage);
		}
		controller.setShareMedia(circleMedia);
		mSnsPostListener = new SocializeListeners.SnsPostListener() {
			@Override
			public void onStart() {
			}
			@Override
			public void onComplete(SHARE_MEDIA platform, int stCode,
					SocializeEntity entity) {
				if (stCode == 200) {
					Toast.makeText(MyCynerixTourNewActivity.this.cynerixApplication,
							getResources().getString(R.string.common_share_friend_success), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(MyCynerixTourNewActivity.this.cynerixApplication,
							getResources().getString(R.string.common_share_friend_fail), Toast.LENGTH_SHORT).show();
				}
				controller.unregisterListener(mSnsPostListener);
			}
		};
		// Any earlier listener was unregistered at the start, so only this one reports the result.
		controller.registerListener(mSnsPostListener);
		controller.postShare(this, SHARE_MEDIA.WEIXIN_CIRCLE, null);
	}
	
	
	/**
	 * Starts HomeActivity and closes this screen so back does not return here.
	 */
	public void goHome(View v){
		Intent intent = new Intent(this, HomeActivity.class);  
		startActivity(intent);
		this.finish();
	}
	
	
	/**
	 * Opens search with no departure city extra, unlike gotoSearch.
	 */
	public void goSearch(View v){
		Intent intent = new Intent(this, CommonSearchActivity.class);  
		startActivity(intent);
	}
	
	
	/**
	 * Opens the message screen with no extras.
	 */
	public void goMessage(View v){
		Intent intent = new Intent(this, MyMessageActivity.class);  
		startActivity(intent);
	}
	
	
	/**
	 * Opens the browsing history in a web screen, passing its address through the web_url extra.
	 */
	public void goHistory(View v){
		Intent intent = new Intent(this, MyCynerixHistoryWebActivity.class);  
		// 取得更多的参数
		intent.putExtra("web_url", "http://m.travel-app.example/history?devicetype=android");
		startActivity(intent);
	}
	
	
	/**
	 * A user ID of "0" means nobody is logged in.
	 */
	public void goFavorite(View v){
		// Logged-in users go straight to the favorites list.
		if (!"0".equals(cynerixApplication.getUserAgent().getUserId())) {
			Intent intent = new Intent(MyCynerixTourNewActivity.this,
					MyCynerixFavoriteListActivity.class);
			startActivity(intent);
		} else {
			// Otherwise the login screen opens with request code 100 and flags telling it to
			// continue to tour favorites after login.
			Intent intent = new Intent(this, MyCynerixLoginActivity.class);
			// 登录的应用执行方法类型
			intent.putExtra("login_page_type", 1);
			// 多个产品类型的收藏标签
			intent.putExtra("from_tour_favourite", true);
			// 登陆返回
			startActivityForResult(intent, 100);
		}
	}
	/**
	 * 加载热门城市的内容
	 */
	private void fillTourHotCitys(){}
	
	/**
	 * 加载推荐的产品
	 */
	private void fillDataRecommentGoods(){
		// 新的推荐类型默认选中第一个
		intTypeSelectionLocation=0;
		// 移除推荐类型
		llTourRecommentType.removeAllViews();
		// 移除推荐获取
		llTourProductRecomment.removeAllViews();
		// Builds, for each group, one product section and one tab at the same index;
		// onScrollChangeListener, changeTyeViewUI and toScrollGoodType all depend on that index
		// match.
		for (int i = 0; i < lstGoods.size(); i++) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// A fresh section view is inflated for every group, since both containers were emptied
			// above.
			View vGoods = View.inflate(this, R.layout.activity_myaoyoutournew_recomment_item, null);
			TextView txtTourRecomment = (TextView) vGoods .findViewById(R.id.txt_tourrecomment);
			final String strTitle = lstGoods.get(i).getTitle();
			txtTourRecomment.setText(strTitle);
			// Title and label IDs are captured as finals so the header click opens the product
			// list for this group's labels, with a title-specific no-result notice.
			final List<Integer> lableID = lstGoods.get(i).getTitleIDList();
			RelativeLayout rlTourRecommentTitle = (RelativeLayout) vGoods .findViewById(R.id.rl_tourrecomment_title);
			rlTourRecommentTitle.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					SearchDto dto = new SearchDto();
					dto.setCityName(strTitle);
					dto.setLabelID(lableID);
					dto.setLoadQYH(true);
					dto.setNotingTitleNotice(getResources().getString(R.string.no_search_title));
					Intent intent = new Intent(MyCynerixTourNewActivity.this,TourListActivity.class);
					intent.putExtra("extra_search_dto", dto);
					startActivity(intent);
				}
			});
			LinearLayout llTourrecommentGoods = (LinearLayout) vGoods .findViewById(R.id.ll_tourrecomment_goods);
			// The adapter fills llTourrecommentGoods directly when created, so no reference to it
			// is kept; a product tap goes to toProductDetail.
			new MyTourRecommentAdapter(MyCynerixTourNewActivity.this, lstGoods.get(i).getProducts(), llTourrecommentGoods, new MyTourRecommentAdapter.ItemClickCallBack() {
				@Override
				public void onItemClickCallBack(TourRecommentGood good) {
					toProductDetail(good);
				}
			});
			vGoods.setLayoutParams(lp);
			llTourProductRecomment.addView(vGoods);
			// 设置推荐类型
			int intInterval = Utility.dip2px(this, 30);
			// Black is the normal tab color and master_background the selected one, the same pair
			// changeTyeViewUI switches between.
			int intColor=getResources().getColor(R.color.black);
			int intFocusColor=getResources().getColor(R.color.master_background);
			// Tabs share weight 1 in the strip; each tab after the first gets a 30 dp left margin.
			View vType = View.inflate(this, R.layout.activity_common_search_filter_navigate_item, null);
			TextView txtRecommentType = (TextView) vType.findViewById(R.id.txt_display_txt);
			txtRecommentType.setText(lstGoods.get(i).getTitle());
			txtRecommentType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			LinearLayout llStatus = (LinearLayout) vType.findViewById(R.id.linearlayout_status);
			LinearLayout.LayoutParams lpParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			// 选择
			if (i==0) {
				// The first tab starts highlighted with its underline visible, matching
				// intTypeSelectionLocation reset to 0 above.
				txtRecommentType.setTextColor(intFocusColor);
				llStatus.setVisibility(View.VISIBLE);
			}else{
				lpParam.setMargins(intInterval, 0, 0, 0);
			}
			vType.setLayoutParams(lpParam);
			// A tab tap only scrolls to its section; the highlight then changes through the scroll
			// tracking, not here.
			final int intCurrentLocation = i;
			vType.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					// 判断位置的
					if (intCurrentLocation!=intTypeSelectionLocation) {
						toScrollGoodType(intCurrentLocation);
					}
				}
			});
			// 增加到结构中
			llTourRecommentType.addView(vType);
		}
	}
	
	
	
	
	
	/**
	 * Resets what requestData is about to reload: selection, scroll position, all generated views
	 * and both adapters; lstCity is left as is until the next label result replaces it.
	 */
	void clearData(){
		// 清除数据
		intTypeSelectionLocation=0;
		// Scrolling to 0 also makes the scroll listener show the title buttons and hide
		// back-to-top.
		scTourNew.scrollTo(0, 0);
		// 删除所有的热门城市
		llTourHotCityItems.removeAllViews();
		// 移除推荐类型
		llTourRecommentType.removeAllViews();
		// 移除推荐获取
		llTourProductRecomment.removeAllViews();
		lstGoods=null;
		// 获取推荐的产品
		tourNewTypeAdapter=null;
		// 获取城市的信息
		tourCityAdapter=null;
	}
	
	/**
	 * 加载数据
	 */
	void requestData() {
		// A full reload clears the page first, unlike requestDataRefresh, which keeps the current
		// content until the results replace it.
		clearData();
		// Both requests use the current departure city and abroad flag; their results arrive
		// through the callbacks set in bindViews.
		int intDepartCityID = departCityVo.getCityID();
		// 获取推荐的产品
		myCynerixTourControllerImp.getTourHotLableProducts(intDepartCityID,blnIsAbroad);
		// 获取城市的信息
		myCynerixTourControllerImp.getTourHotLabels(intDepartCityID, blnIsAbroad);
	}

	// 在滑动中加载数据
	void requestDataRefresh(){
		// Used by the pull-down and clickToRefresh so the page stays filled while new data loads.
		int intDepartCityID = departCityVo.getCityID();
		// 获取推荐的产品
		myCynerixTourControllerImp.getTourHotLableProducts(intDepartCityID,blnIsAbroad);
		// 获取城市的信息
		myCynerixTourControllerImp.getTourHotLabels(intDepartCityID, blnIsAbroad);
	}

	/**
	 * 网络监听
	 */
	@Override
	public void onNetChange() {
		// Losing the network only shows the two banners; regaining it reloads everything before
		// hiding them.
		if(!isNetworkConnectedOk(this)){
			vNoNetworkTip.setVisibility(View.VISIBLE);
			vNoNetworkHideTip.setVisibility(View.VISIBLE);
		}else{
			requestData();
			vNoNetworkTip.setVisibility(View.GONE);
			vNoNetworkHideTip.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 获得普通的分享图片
	 * 
	 * @return
	 */
	Bitmap getNormalShareImage() {
		// The in-memory cache is tried first, then the file at filePath; the result is null when
		// neither holds an image.
		CommonCache cache = new CommonCache();
		Bitmap bitmapShare = (Bitmap) cache.getPicFrom(filePath);
		if (bitmapShare == null) {
			bitmapShare = TakePhotoTools.loadPic(filePath);
		}
		return bitmapShare;
	}
	
	/**
	 * Another screen may have changed the stored departure city; when its ID differs from
	 * departCityVo, the city is looked up again with the same fallback, the page reloads and both
	 * labels update.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// departCityVo is set in bindViews, so this check only guards the case where it has not
		// been set yet.
		if(departCityVo!=null){
			int departCityID = Settings.getSharedPreferenceAsInt("depart_city_id", 1);
			if (departCityID != departCityVo.getCityID()) {
				departCityVo = departCityDaoImp.findCityByCityID(departCityID);
				// 如果是第一次，则设置默认为北京
				if (departCityVo == null) {
					departCityVo = new CityVo();
					// 北京
					departCityVo.setCityID(1);
					departCityVo.setCityName("北京");
				}
				//重新加载数据
				requestData();
				txtTourSerach.setText(departCityVo.getCityName());
				txtTourTitleSerach.setText(departCityVo.getCityName());
			}
		}
	}
	/**
	 * Closes the pull-down page when the activity leaves the screen so it does not stay open on
	 * return.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		slideDown.finishRefresh(0);
	}
}
