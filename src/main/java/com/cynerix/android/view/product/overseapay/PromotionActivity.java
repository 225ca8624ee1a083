/*
 * Shows a city's promotion merchants in a pull-to-load list, with a horizontal strip of ZLP items
 * and two slide-out filter menus for merchant type and offer type. Loading runs as a chain of
 * controller callbacks registered in bindViews. The country/city list comes first. Next comes
 * either a choice-city popup, when the selected city is not listed, or the ads request, whose
 * reply starts page 0 of the merchant list. That first page in turn requests the ZLP strip, whose
 * reply builds the list adapter and dismisses the loading view. The selected city lives on the
 * application object and is read at each step, so any city pick stores it and restarts the chain
 * from the country list, while the two filter labels on screen hold the state every merchant
 * request reads.
 */
package com.cynerix.android.view.product.overseapay;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.R;
import com.cynerix.android.common.Settings;
import com.cynerix.android.controller.callback.overseapay.OnSeaChoiceCityResultReceivedCallback;
import com.cynerix.android.controller.callback.overseapay.OnSeaCountryCityResultReceivedCallback;
import com.cynerix.android.controller.callback.overseapay.OnSeaPromtionAdsResultReceivedCallback;
import com.cynerix.android.controller.callback.overseapay.OnSeaPromtionMerchantListResultReceivedCallback;
import com.cynerix.android.controller.callback.overseapay.OnSeaPromtionZLPbyCityResultReceivedCallback;
import com.cynerix.android.controller.imp.overseapay.SeaControllerImp;
import com.cynerix.android.model.adapter.overseapay.HorizontalListViewAdapter;
import com.cynerix.android.model.overseapay.ChoiceCityInfoVo;
import com.cynerix.android.model.overseapay.InfoCountryForCityVo;
import com.cynerix.android.model.overseapay.PrefMapAdsVo;
import com.cynerix.android.model.overseapay.ShopInfoVo;
import com.cynerix.android.model.overseapay.ZLPInfoVo;
import com.cynerix.android.util.ListUtil;
import com.cynerix.android.util.LogTools;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.product.aoyouhelp.CynerixDetailActivity;
import com.cynerix.android.view.product.aoyouhelp.CynerixSeachActivity;
import com.cynerix.android.view.product.aoyouhelp.HorizontalListView;
import com.cynerix.android.view.product.aoyouhelp.Utility;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The callbacks registered in bindViews must be in place before the getInfoCountryForCity call at
 * its end, because each reply is what triggers the next request in the chain.
 */
@SuppressLint("NewApi")
public class PromotionActivity extends BaseActivity {

	public static int BANNER_INDEX;
	private Button backButton;
	private Button arrowButtonDepartCity;
	private RelativeLayout rl_departCity;
	private View header;
	private TextView tv_departCity;
	/**
	 * Whether the city being checked appeared in the last non-empty country list; a null or empty
	 * reply leaves it at its earlier value.
	 */
	private boolean m_isCityInList = false;
	private List<InfoCountryForCityVo> mCountryList;
	/**
	 * Rebuilt by initLocationList on each non-empty country-list reply and set to null after a
	 * pick from its full city list, so the city-bar click checks it for null before showing it.
	 */
	private LocationPopuWindow cityPopuWindow;
	private List<ChoiceCityInfoVo> mChoiceList;
	private CityAdapter1 myCityAdapter;
	/**
	 * Cities of all countries flattened in list order; the full-list click handler uses the row id
	 * as an index into it.
	 */
	List<LocationBean> mBbeans = new ArrayList<LocationBean>();
	/**
	 * Search matches listed under the popup's search box; it backs CityAdapter1 and is refilled in
	 * place on each keystroke.
	 */
	private List<String> mCityList = new ArrayList<String>();
	private ListView city_listview_search;
	private EditText city_edt_search;
	/**
	 * Page number of the merchant list: reset to 0 when the ads reply arrives or a filter changes,
	 * and incremented on each pull-up.
	 */
	int index = 0;
	/**
	 * ZLP items from the last reply, trimmed to at most 8; null when that reply was null.
	 */
	private List<ZLPInfoVo> infoVos;
	/**
	 * Merchant rows shared by reference with the list adapter, so rows added here show after
	 * notifyDataSetChanged.
	 */
	private List<ShopInfoVo> infoVos2;
	private SeaControllerImp seaControllerImp;
	private CynerixApplication cynerixApplication;
	HorizontalListView hListView;
	HorizontalListViewAdapter hZlpListViewAdapter;
	public static final String PARAM_DESTINATION_CITY_INFO = "destination_city_info";
	private String m_departCityName;
	private PullToRefreshListView pullToRefreshListView;
	private ListView promotionListView;
	private MerchantListAdapter1 promotionListAdapter;
	private View promotion;
	private RelativeLayout more_promtion;
	private LinearLayout indicator;
	public static final int REQUEST_SEARCH_CODE = 1010;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The loading view is shown before init() so that it covers the whole request chain; the
		// callbacks in bindViews dismiss it.
		super.onCreate(savedInstanceState);
		addActivity(this);
		setContentView(R.layout.osp_activity_promotion);
		seaControllerImp = new SeaControllerImp(this);
		showLoadingView();
		cynerixApplication = (CynerixApplication) this.getApplication();
		init();
	}

	@Override
	public void findViews() {
		// header supplies the banner pager and dot indicator; promotion holds the ZLP strip and is
		// handed to the merchant adapter in initListview.
		header = LayoutInflater.from(this).inflate(
				R.layout.osp_promotion_header, null);
		promotion = LayoutInflater.from(this).inflate(
				R.layout.osp_promotion_item, null);
		// Each filter list is sized to its full content height, which translate later uses as the
		// distance to slide it.
		this.bottomMenuListViewLeft = (ListView) findViewById(R.id.promotion_listview);
		bottomMenuListViewLeft.setAdapter(new BottomMenuAdapter(this, 0,
				merchantTypes));
		Utility.setListViewHeightBasedOnChildren(bottomMenuListViewLeft);

		this.bottomMenuListViewRight = (ListView) findViewById(R.id.promotion_listview1);
		bottomMenuListViewRight
				.setAdapter(new BottomMenuAdapter(this, 0, favorableWays));
		Utility.setListViewHeightBasedOnChildren(bottomMenuListViewRight);
		setOnitemOnclick();

		backButton = (Button) findViewById(R.id.go_back_home);
		bannerBgViewPager = (AutoScrollViewPager) header
				.findViewById(R.id.index_banner_bg_viewpager);
		bannerBgViewPager.setFocusable(true);
		bannerBgViewPager.setFocusableInTouchMode(true);
		bannerBgViewPager.requestFocus();

		rl_departCity = (RelativeLayout) findViewById(R.id.index_depart_city_layout);
		tv_departCity = (TextView) findViewById(R.id.index_depart_city);
		arrowButtonDepartCity = (Button) findViewById(R.id.index_depart_city_arrow);

		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.list_view);
		promotionListView = pullToRefreshListView.getRefreshableView();
		// Only pulling up from the end triggers a load; the pull-down handler is empty.
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		pullToRefreshListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {

			}

			// 上拉加载更多
			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				pullMoreAction();
			}
		});
		View dividerview = LayoutInflater.from(this).inflate(
				R.layout.ayh_listview_divider_line, null);
		// Added here, before initListview sets the adapter, which ListView requires on older
		// platform versions.
		promotionListView.addFooterView(dividerview);
		indicator = (LinearLayout) header.findViewById(R.id.indicator);
		hListView = (HorizontalListView) promotion
				.findViewById(R.id.horizon_listview);
		this.more_promtion = (RelativeLayout) promotion
				.findViewById(R.id.more_promtion);
		// Opening the full ZLP screen closes any open filter menu first.
		more_promtion.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				hideBottomMenu();
				Intent intent = new Intent(PromotionActivity.this,
						PreciousShowActivity.class);
				startActivity(intent);
			}
		});
		RelativeLayout line = (RelativeLayout) this.findViewById(R.id.a1);
		this.bottomMenubutton1 = (Button) findViewById(R.id.bottom_menubutton1);
		this.bottomMenubutton2 = (Button) findViewById(R.id.bottom_menubutton2);

	}

	/**
	 * 加载更多
	 */
	protected void pullMoreAction() {
		// Advances the page and asks for it; the merchant reply appends it once the list already
		// holds 10 or more rows.
		index++;
		getShopInfoList(index);
	}

	/**
	 * 获取商户信息列表
	 */
	private void getShopInfoList(int index2) {
		// Page 0 is a fresh query, so old rows are dropped first; the adapter shares this list and
		// sees the change on its next refresh.
		if (index2 == 0) {
			if (infoVos2 != null) {
				infoVos2.clear();
			}
		}
		// The filters are read back from the labels under the two menu buttons, so those labels
		// must be set before this is called; the first entry of each array means no filter and is
		// sent as null.
		String merchantType = ((TextView) findViewById(R.id.b)).getText()
				.toString();
		boolean isMerchant = false;
		boolean isFavorable = false;
		if (merchantType == null || merchantType.equals(merchantTypes[0])) {
			isMerchant = true;
			merchantType = null;
		}
		String favorableWay = ((TextView) findViewById(R.id.b1)).getText()
				.toString();
		if (favorableWay.equals(favorableWays[0])) {
			isFavorable = true;
			favorableWay = null;
		}

		// The ZLP strip is shown only when neither filter is active, that is both labels show
		// their first entries.
		if (isFavorable && isMerchant) {
			promotion.findViewById(R.id.zlp_rl_layout).setVisibility(View.VISIBLE);
		}else {
			promotion.findViewById(R.id.zlp_rl_layout).setVisibility(View.GONE);
		}
		// Requests the given page for the application's selected city; the reply arrives in the
		// merchant-list callback.
		seaControllerImp.getShopInfoList(cynerixApplication.getSelectedCityName(), 
				index2, merchantType, favorableWay);
	}

	@Override
	public void bindViews() {
		if (baseTitleBar != null) {
			baseTitleBar.setVisibility(View.GONE);
		}
		// Falls back to a fixed default name when no departure city is stored; the bar text
		// prefers the application's selected city.
		m_departCityName = Settings.getSharedPreference("depart_city_name",
				"北京");

		if (cynerixApplication.getSelectedCityName() != null) {
			tv_departCity.setText(cynerixApplication.getSelectedCityName());
		} else {
			tv_departCity.setText(m_departCityName);
		}
		backButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				finish();
			}
		});
		// First link of the chain. A non-empty reply replaces mCountryList, rebuilds the city
		// popup and checks whether the current city is listed; with no city selected yet, a listed
		// departure city becomes the selection.
		seaControllerImp
				.setOnSeaCountryCityResultReceivedCallback(new OnSeaCountryCityResultReceivedCallback() {
					@Override
					public void onReceived(List<InfoCountryForCityVo> result) {
						if (result != null && result.size() > 0) {
							mCountryList = new ArrayList<InfoCountryForCityVo>();
							mCountryList.addAll(result);
							initLocationList(mCountryList);
							if (null == cynerixApplication.getSelectedCityName()) {
								m_isCityInList = checkHasTheCity(
										m_departCityName, mCountryList);

								if (m_isCityInList) {
									cynerixApplication
											.setSelectedCityName(m_departCityName);
								}
							} else {
								m_isCityInList = checkHasTheCity(
										cynerixApplication.getSelectedCityName(),
										mCountryList);
							}
						}

						// An unlisted city asks for choice cities, whose reply opens the popup.
						// Otherwise the ads request goes out for the selected city, or for the
						// departure city when none is selected, in which case the ads reply starts
						// no merchant request.
						if (!m_isCityInList && mCountryList != null
								&& mCountryList.size() > 0) {
							// 如果城市不在列表中，则获取可选城市列表
							seaControllerImp.getChoiceCityInfo();
						} else {
							if (null == cynerixApplication.getSelectedCityName()) {
								seaControllerImp
										.getAppPrefMapAds(m_departCityName);
							} else {
								seaControllerImp
										.getAppPrefMapAds(cynerixApplication
												.getSelectedCityName());
							}
						}
					}
				});
		seaControllerImp
				.setOnSeaChoiceCityResultReceivedCallback(new OnSeaChoiceCityResultReceivedCallback() {

					@Override
					public void onReceived(List<ChoiceCityInfoVo> result) {
						// Fills the header of the popup built by initLocationList and opens it; an
						// empty or null reply only dismisses the loading view.
						if (result != null && result.size() > 0) {
							mChoiceList = new ArrayList<ChoiceCityInfoVo>();
							mChoiceList.addAll(result);
							initCountryCityPopuWindowHeader(result);
							if (loadingView != null) {
								loadingView.dismiss();
							}
							showCityPopWindow();
						} else if (loadingView != null) {
							loadingView.dismiss();
						}
					}
				});
		// The ad list itself is not used here; the reply only starts page 0 of the merchant list,
		// and only when a city is selected.
		seaControllerImp.setOnSeaPromtionAdsResultReceivedCallback(new OnSeaPromtionAdsResultReceivedCallback() {

			@Override
			public void onReceived(List<PrefMapAdsVo> result) {
				if (cynerixApplication.getSelectedCityName() != null) {
					index = 0;
					getShopInfoList(index);
				}
			}
		});
		seaControllerImp
				.setOnSeaPromtionMerchantListResultReceivedCallback(new OnSeaPromtionMerchantListResultReceivedCallback() {

					@Override
					public void onReceived(List<ShopInfoVo> result) {
						// Stops the pull-up spinner whatever the reply holds.
						pullToRefreshListView.onRefreshComplete();
						if (infoVos2 == null) {
							infoVos2 = new ArrayList<ShopInfoVo>();
						}
						// Snapshot of the list size before this page is merged. A size under 10
						// means the first page is loaded or being replaced, so the incoming result
						// overwrites the list instead of appending to it. A null result is treated
						// as empty.
						int index = infoVos2.size();
						if (result != null && result.size() > 0) {
							if (index < 10) {
								infoVos2.clear();
								infoVos2.addAll(result);
							} else {
								infoVos2.addAll(result);
							}
						}

						// 无更多数据时
						if (result == null || result.size() == 0
								|| index == infoVos2.size()) {
							// Fires whenever the size did not change. A null or empty reply does
							// this, and so does a first page of 5 rows replacing an earlier 5.
							Toast.makeText(PromotionActivity.this, "没有更多数据了",
									Toast.LENGTH_SHORT).show();
						}

						// On the very first page no adapter exists yet; the ZLP callback creates
						// it.
						if (promotionListAdapter != null
								&& promotionListView.getAdapter() != null) {
							promotionListAdapter.notifyDataSetChanged();
						}

						// Scrolls to the last row held before the merge, e.g. 20 rows plus 10 new
						// ones selects row 19.
						if (index > 0) {
							promotionListView.setSelection(index - 1);
						}
						// This reads the field, not the local snapshot. Page 0 requests the ZLP
						// strip, whose reply rebuilds the adapter and dismisses the loading view,
						// while later pages end the loading view here.
						if (PromotionActivity.this.index == 0 && cynerixApplication
								.getSelectedCityName() != null) {
							seaControllerImp
							.getZLPByCityInfo(cynerixApplication
									.getSelectedCityName());
						} else {
							if (loadingView != null) {
								loadingView.dismiss();
							}
						}
					}
				});
		seaControllerImp
				.setOnSeaPromtionZLPbyCityResultReceivedCallback(new OnSeaPromtionZLPbyCityResultReceivedCallback() {

					@Override
					public void onReceived(List<ZLPInfoVo> result) {
						// Stored before trimming; the loop below removes items from this same
						// list, so infoVos also ends with at most 8.
						infoVos = result;
						if (result != null && result.size() > 0) {
							// Keeps the first 8 items, e.g. 11 items lose the last 3.
							while (result.size() > 8) {
								result.remove(result.size() - 1);
							}
							// Returning here skips initListview and leaves the loading view up.
							if (hListView == null) {
								return;
							}
							hListView.setAdapter(new HorizontalListViewAdapter(
									PromotionActivity.this, result));
							hListView
									.setOnItemClickListener(new AdapterView.OnItemClickListener() {
										@Override
										public void onItemClick(
												AdapterView<?> parent, View view,
												int position, long id) {
											hideBottomMenu();
											ZLPInfoVo sea = (ZLPInfoVo) parent
													.getAdapter().getItem(position);
											if (sea != null) {
												Intent intent = new Intent(
														PromotionActivity.this,
														CynerixDetailActivity.class);
												// The detail screen receives origin 0 and the item's
												// tid as a string under topic_id.
												intent.putExtra("from", 0);
												intent.putExtra("topic_id", sea
														.getTid()
														+ "");
												startActivity(intent);
											}
										}
									});
						}else {
							// With no ZLP items the strip is hidden, overriding the visibility
							// chosen in getShopInfoList.
							promotion.findViewById(R.id.zlp_rl_layout).setVisibility(View.GONE);
						}
						// Runs for empty and non-empty replies alike, so the merchant list appears
						// either way.
						initListview();
						if (loadingView != null) {
							loadingView.dismiss();
						}
					}
				});

		// The arrow points up while the popup is open and down after it closes; unlike
		// showCityPopWindow, closing this popup never finishes the screen.
		rl_departCity.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				if (ListUtil.isNotEmpty(mCountryList) && cityPopuWindow != null) {
					arrowButtonDepartCity
							.setBackgroundResource(R.drawable.index_depart_city_arrow_up2);
					cityPopuWindow.showAtLocation(
							(View) PromotionActivity.this.findViewById(R.id.main),
							Gravity.CENTER, 0, 0);
					cityPopuWindow
							.setOnDismissListener(new OnDismissListener() {
								@Override
								public void onDismiss() {
									arrowButtonDepartCity
											.setBackgroundResource(R.drawable.index_depart_city_arrow_down2);
								}
							});
				} else {
					// The country list or its popup is missing, so tapping the city bar retries
					// the request instead of opening the popup.
					showLoadingView();
					// With no network the screen closes after the toast.
					if (isNetworkConnected(PromotionActivity.this)) {
						seaControllerImp.getInfoCountryForCity();
					} else {
						if (loadingView != null) {
							loadingView.dismiss();
						}
						Toast.makeText(PromotionActivity.this, "网络连接错误",
								Toast.LENGTH_SHORT).show();
						finish();
					}

				}

			}
		});

		// Starts the chain with the country list; offline, the screen shows an error toast and
		// closes.
		if (isNetworkConnected(this)) {
			seaControllerImp.getInfoCountryForCity();
		} else {
			if (loadingView != null) {
				loadingView.dismiss();
			}
			Toast.makeText(PromotionActivity.this, "网络连接错误", Toast.LENGTH_SHORT)
					.show();
			finish();
		}

	}

	protected void initListview() {
		// Does nothing before the first merchant reply creates infoVos2. Each call builds a new
		// adapter over the shared list and the promotion view, passing whether the ZLP reply was
		// non-null.
		if (infoVos2 == null) {
			return;
		}
		promotionListAdapter = new MerchantListAdapter1(infoVos2,
				PromotionActivity.this, promotion, infoVos != null);
		promotionListView.setAdapter(promotionListAdapter);
		promotionListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						hideBottomMenu();
						ShopInfoVo infoVo = (ShopInfoVo) parent.getAdapter()
								.getItem(position);
						Intent intent = new Intent(PromotionActivity.this,
								PreciousPreferentialInfoActivity.class);
						// The next screen receives only the merchant's PM_ID, under the key PMID.
						intent.putExtra("PMID", infoVo.getPM_ID());
						startActivity(intent);
					}
				});
	}

	public boolean isNetworkConnected(Context context) {
		// False for a null context or when there is no active network; otherwise the active
		// network's isAvailable().
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager
					.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}

	void showCityPopWindow() {
		// Called from the choice-city reply; closing this popup while no city is selected finishes
		// the screen.
		arrowButtonDepartCity
				.setBackgroundResource(R.drawable.index_depart_city_arrow_up2);
		cityPopuWindow.showAtLocation(
				(View) PromotionActivity.this.findViewById(R.id.main), Gravity.CENTER,
				0, 0);
		cityPopuWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				arrowButtonDepartCity
						.setBackgroundResource(R.drawable.index_depart_city_arrow_down2);
				if (null == cynerixApplication.getSelectedCityName()) {
					finish();
				}
			}
		});
	}

	protected void initCountryCityPopuWindowHeader(List<ChoiceCityInfoVo> result) {
		cityPopuWindow.setChoiceHeader(result);
	}

	protected void initLocationList(List<InfoCountryForCityVo> mRegionList2) {

		// Builds one LocationBean per city, flattened across countries, and marks the first city
		// of each country as visible, presumably for a section header. mBbeans is cleared first,
		// so each country-list response rebuilds the cities.
		mBbeans.clear();
		for (int i = 0; i < mRegionList2.size(); i++) {
			InfoCountryForCityVo cityVo = mRegionList2.get(i);
			for (int j = 0; j < cityVo.getCity().size(); j++) {
				String city = cityVo.getCity().get(j);
				LocationBean bean = new LocationBean();
				if (j == 0) {
					bean.setVisibilty(true);
				}
				bean.setContry(cityVo.getCountry());
				bean.setCity(city);
				mBbeans.add(bean);
			}
		}

		// isCityIn checks the departure city, not the selected one; both go to the popup.
		boolean isCityIn = false;
		if (m_departCityName != null && m_departCityName.length() > 0) {
			isCityIn = checkHasTheCity(m_departCityName,
					mCountryList);
		}
		// A new popup is built on every non-empty country-list reply. The first listener serves
		// the full city list and the second the choice-city header.
		cityPopuWindow = new LocationPopuWindow(PromotionActivity.this,
				new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// id indexes mBbeans, and a negative id is ignored. After a pick the popup
						// is dropped and rebuilt by the country-list reply that the refetch below
						// brings.
						if (id >= 0) {
							LocationBean bean = mBbeans.get((int) id);
							tv_departCity.setText(bean.getCity());
							cynerixApplication.setSelectedCityName(bean.getCity());
							cityPopuWindow.dismiss();
							cityPopuWindow = null;
							BottomMenuAdapter bottomMenuAdapterRight =  (BottomMenuAdapter)bottomMenuListViewRight.getAdapter();
							BottomMenuAdapter bottomMenuAdapterLeft =  (BottomMenuAdapter)bottomMenuListViewLeft.getAdapter();
							// Both filters go back to their first entries so the new city's first
							// page is unfiltered.
							bottomMenuAdapterRight.setMarker(0);
							bottomMenuAdapterLeft.setMarker(0);
							resetBottomMenu();
							showLoadingView();
							seaControllerImp.getInfoCountryForCity();
						}
					}
				}, new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// id indexes mChoiceList, and with no choice list the click does nothing.
						// Like every pick, it stores the city and restarts the chain from the
						// country list.
						if (mChoiceList == null || mChoiceList.size() == 0) {
							return;
						}
						ChoiceCityInfoVo bean = mChoiceList.get((int) id);
						tv_departCity.setText(bean.getCity());
						cynerixApplication.setSelectedCityName(bean.getCity());
						cityPopuWindow.dismiss();
						showLoadingView();
						seaControllerImp.getInfoCountryForCity();
					}
				}, mBbeans, isCityIn, cynerixApplication.getSelectedCityName());

		city_edt_search = cityPopuWindow.getSearchEdtitext();
		city_listview_search = cityPopuWindow.getListview();
		// The search adapter is recreated with each popup but always wraps the same mCityList.
		myCityAdapter = new CityAdapter1(this, 0, mCityList);
		cityPopuWindow.getDqTextView().setText(m_departCityName);

		city_listview_search.setAdapter(myCityAdapter);
		city_listview_search
				.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// A search match is stored and reloaded the same way as the other city
						// lists.
						String c = (String) parent.getAdapter().getItem(
								position);
						tv_departCity.setText(c);
						 cynerixApplication.setSelectedCityName(c);
						cityPopuWindow.dismiss();
						resetBottomMenu();
						showLoadingView();
						seaControllerImp.getInfoCountryForCity();

					}
				});
		city_edt_search.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean handled = false;
				// Only the Done action is handled; other actions return false so the default
				// handling runs.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					cityPopuWindow.getNoDataHintView().setVisibility(
							View.GONE);
					hideBottomMenu();
					InputMethodManager imm = (InputMethodManager) city_edt_search
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					// The soft keyboard is hidden before the typed city is validated.
					imm.hideSoftInputFromWindow(city_edt_search
							.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					String strText = city_edt_search.getText().toString();
					// Blank or whitespace-only input only shows a toast asking for a city.
					if (strText == null || strText.length() == 0
							|| strText.trim().length() == 0) {
						Toast.makeText(PromotionActivity.this, "请输入城市",
								Toast.LENGTH_SHORT).show();
						handled = true;
					} else {
						// The trimmed text must equal a listed city exactly, case included;
						// anything else only shows the no-data hint.
						boolean isHas = checkHasTheCity(strText.trim(),
								mCountryList);
						if (isHas) {
							tv_departCity.setText(strText.trim());
							cynerixApplication.setSelectedCityName(strText.trim());
							cityPopuWindow.dismiss();
							resetBottomMenu();
							showLoadingView();
							seaControllerImp.getInfoCountryForCity();
						} else {
							cityPopuWindow.getNoDataHintView().setVisibility(
									View.VISIBLE);
						}

						handled = true;
					}

				}
				return handled;
			}
		});
		city_edt_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Each keystroke rebuilds mCityList with every city containing the keyword,
				// case-sensitive: "ab" matches "abc" and "xab" but not "ba". A city listed under
				// two countries appears twice.
				cityPopuWindow.getNoDataHintView()
						.setVisibility(View.GONE);
				if (TextUtils.isEmpty(s)) {
					city_listview_search.setVisibility(View.INVISIBLE);
				} else {
					city_listview_search.setVisibility(View.VISIBLE);
				}
				String keyword = city_edt_search.getText().toString();
				mCityList.clear();
				myCityAdapter.notifyDataSetChanged();
				// An empty keyword leaves mCityList cleared, while the list itself is hidden.
				if (keyword != null && keyword.length() > 0) {
					// Before any country list arrives the search stays empty.
					if (mCountryList == null) {
						return;
					}
					for (int i = 0; i < mCountryList.size(); i++) {
						InfoCountryForCityVo cityVo = mCountryList.get(i);
						for (int j = 0; j < cityVo.getCity().size(); j++) {
							String city = cityVo.getCity().get(j);
							if (city.contains(keyword)) {
								mCityList.add(city);
							}
						}
					}
					if (mCityList.size() == 0) {
						cityPopuWindow.getNoDataHintView()
								.setVisibility(View.VISIBLE);
					} else {
						cityPopuWindow.getNoDataHintView()
								.setVisibility(View.GONE);
					}
					myCityAdapter.notifyDataSetChanged();
				}
			}
		});
	}


	private boolean checkHasTheCity(String dstCityName,
			List<InfoCountryForCityVo> regionList) {
		// Linear scan with exact equals over every country's cities; both arguments must be
		// non-null, and an empty list gives false.
		for (InfoCountryForCityVo country : regionList) {
			for (String cityName : country.getCity()) {
				if (dstCityName.equals(cityName)) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Starts analytics tracking for this page.
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("优惠购");
	}



	public void gotoSearch(View view) {
		// Opens the search screen with the extra aoyoubangactivity set to 1.
		Intent searchIntent = new Intent(this, CynerixSeachActivity.class);
		searchIntent.putExtra("aoyoubangactivity", 1);
		startActivity(searchIntent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// resultCode is not checked, so any reply for REQUEST_SEARCH_CODE that carries extras is
		// handled; the keyword is read under the request code turned into a string.
		if (data != null && data.getExtras() != null) {
			switch (requestCode) {
			case REQUEST_SEARCH_CODE:// search request
				String keyWord = data.getStringExtra(REQUEST_SEARCH_CODE+"");
				LogTools.e(this, "Promotion list search:"+keyWord);
				// Requests page 0 of the merchant search for the keyword.
				seaControllerImp.getSearchPrefMerchantList(0,keyWord);
				break;
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("抢优惠产品列表");
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	public void showDepartCityWindow() {
		View view = View.inflate(this, R.layout.tour_depart_city_list, null);
		RelativeLayout btn_close = (RelativeLayout) view
				.findViewById(R.id.tour_depart_list_panel_close);
		btn_close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);

			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	/**
	 * back key event handler
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// finish() is called and the event still goes to the superclass, so its default handling
		// runs as well.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	private List<TextView> initIndicator(List<PrefMapAdsVo> list) {
		// Adds one dot of scaled width 18 and height 6 per ad to indicator, the first in the
		// focused style, without removing earlier dots. When ListUtil.isNotEmpty is false it hides
		// the indicator and returns null.
		List<TextView> textViewList = null;
		if (ListUtil.isNotEmpty(list)) {
			textViewList = new ArrayList<TextView>();
			for (int i = 0; i < list.size(); i++) {
				TextView textView = new TextView(this);
				textView.setWidth(getScaleValue(18));
				textView.setHeight(getScaleValue(6));
				if (i == 0) {
					textView.setBackgroundResource(R.drawable.dot_foucs);
				} else {
					textView.setBackgroundResource(R.drawable.dot_normal);
				}
				indicator.addView(textView);
				textViewList.add(textView);
			}
		} else {
			indicator.setVisibility(View.INVISIBLE);
		}
		return textViewList;
	}

	private AutoScrollViewPager bannerBgViewPager;
	private ListView bottomMenuListViewLeft;
	private ListView bottomMenuListViewRight;

	/**
	 * 城市搜索结果列表适配器
	 * */
	public class CityAdapter1 extends ArrayAdapter<String> {
		private int marker = 0;
		public int getMarker() {
			return marker;
		}

		@Override
		public int getCount() {
			// Counts mCityList directly, the same list handed to super.
			return mCityList.size();
		}

		public void setMarker(int marker) {
			this.marker = marker;
			notifyDataSetChanged();
		}

		public CityAdapter1(Context context, int resource, List<String> objects) {
			super(context, resource, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			ViewHolder holder = null;
			// Rows are reused through ViewHolder tags, and the state icon is always hidden in
			// search results.
			if (convertView == null) {
				view = LayoutInflater.from(PromotionActivity.this).inflate(
						R.layout.ayh_item_select_city, null);
				holder = new ViewHolder();
				holder.text = (TextView) view.findViewById(R.id.text);
				holder.states = (ImageView) view.findViewById(R.id.state);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}
			holder.text.setText(getItem(position));
			holder.states.setVisibility(View.GONE);
			return view;
		}

		class ViewHolder {
			TextView text;
			ImageView states;
		}
	}

	PromotionBottomPopu bottomPopu;// 底部下拉框
	/**
	 * Index 0 of each array is the "all" entry that getShopInfoList sends as null.
	 */
	private String[] favorableWays = { "全部优惠", "折扣", "优惠券", "特别礼遇", "返现", "赠礼", "其他" };
	private String[] merchantTypes = { "全部商户", "购物", "餐饮", "娱乐", "健康", "其他" };

	private Button bottomMenubutton1;// 底部下拉框按钮1
	private Button bottomMenubutton2;// 底部下拉框按钮2

	public class BottomMenuAdapter extends ArrayAdapter<String> {
		/**
		 * Position of the selected row; each menu starts with row 0 selected.
		 */
		private int marker = 0;

		public int getMarker() {
			return marker;
		}

		public void setMarker(int marker) {
			this.marker = marker;
			notifyDataSetChanged();
		}

		public BottomMenuAdapter(Context context, int resource, String[] objects) {
			super(context, resource, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			ViewHolder holder = null;
			if (convertView == null) {
				view = LayoutInflater.from(PromotionActivity.this).inflate(
						R.layout.osp_item_promotion_bottom_popu, null);
				holder = new ViewHolder();
				holder.text = (TextView) view.findViewById(R.id.text);
				holder.states = (ImageView) view.findViewById(R.id.state);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}
			holder.text.setText(getItem(position));
			// The selected row shows the state icon and red text; other rows keep the icon's space
			// with INVISIBLE and use black text.
			if (position == marker) {
				holder.states.setVisibility(View.VISIBLE);
				holder.text.setTextColor(Color.RED);
			} else {
				holder.states.setVisibility(View.INVISIBLE);
				holder.text.setTextColor(Color.BLACK);
			}
			return view;
		}

		class ViewHolder {
			TextView text;
			ImageView states;
		}
	}

	private boolean merchant = true;// 是否为关闭
	private boolean favorable = true;// 是否为关闭
	private boolean flag = false;
	private boolean already = true;

	/**
	 * 点击商家类别
	 */
	@SuppressLint("NewApi")
	public void allMerchant(View v) {
		((TextView) findViewById(R.id.b1)).setTextColor(Color.BLACK);
		// Only one menu is open at a time, so an open offer menu slides back first.
		if (!favorable) {
			translate(bottomMenuListViewRight, favorable,
					bottomMenuListViewRight.getHeight());
			favorable = true;
			bottomMenubutton2.setBackground(getResources().getDrawable(
					R.drawable.index_depart_city_arrow_up));
		}

		TextView tv = ((TextView) findViewById(R.id.b));
		// Toggles the merchant menu: when closed it slides up by its own height and its label
		// turns red; when open it slides back.
		if (merchant) {
			translate(bottomMenuListViewLeft, merchant,
					bottomMenuListViewLeft.getHeight());
			bottomMenubutton1.setBackground(getResources().getDrawable(
					R.drawable.index_depart_city_arrow_down));
			merchant = false;
			tv.setTextColor(Color.RED);
		} else {
			translate(bottomMenuListViewLeft, merchant,
					bottomMenuListViewLeft.getHeight());
			bottomMenubutton1.setBackground(getResources().getDrawable(
					R.drawable.index_depart_city_arrow_up));
			merchant = true;

		}

	}

	/**
	 * 点击优惠方式
	 */
	@SuppressLint("NewApi")
	public void allFavorable(View v) {

		((TextView) findViewById(R.id.b)).setTextColor(Color.BLACK);

		// An open merchant menu is closed first, keeping at most one menu open.
		if (!merchant) {
			translate(bottomMenuListViewLeft, merchant,
					bottomMenuListViewLeft.getHeight());
			merchant = true;
			bottomMenubutton1.setBackground(getResources().getDrawable(
					R.drawable.index_depart_city_arrow_up));
		}

		TextView tv = ((TextView) findViewById(R.id.b1));

		// Toggles the offer menu the same way as allMerchant does for merchants.
		if (favorable) {
			translate(bottomMenuListViewRight, favorable,
					bottomMenuListViewRight.getHeight());
			bottomMenubutton2.setBackground(getResources().getDrawable(
					R.drawable.index_depart_city_arrow_down));
			favorable = false;
			tv.setTextColor(Color.RED);

		} else {
			translate(bottomMenuListViewRight, favorable,
					bottomMenuListViewRight.getHeight());
			bottomMenubutton2.setBackground(getResources().getDrawable(
					R.drawable.index_depart_city_arrow_up));
			favorable = true;

		}
	}

	/**
	 * 重置底部菜单
	 */
	@SuppressLint("NewApi")
	public void resetBottomMenu() {
		// Labels go back to the first entries because getShopInfoList reads its filters from them;
		// the markers are reset to match.
		if (bottomMenuListViewLeft == null || bottomMenuListViewRight == null) {
			return;
		}
		TextView bottomText = (TextView) findViewById(R.id.b);
		bottomText.setText(merchantTypes[0]);
		TextView bottomText1 = (TextView) findViewById(R.id.b1);
		bottomText1.setText(favorableWays[0]);
		((BottomMenuAdapter) bottomMenuListViewLeft.getAdapter()).setMarker(0);
		((BottomMenuAdapter) bottomMenuListViewRight.getAdapter()).setMarker(0);
		hideBottomMenu();
	}

	@SuppressLint("NewApi")
	private void hideBottomMenu() {
		if (bottomMenuListViewLeft == null || bottomMenuListViewRight == null) {
			return;
		}
		// Closes whichever menu is open; only one can be open, since each toggle closes the other
		// first.
		if (!merchant) {
			translate(bottomMenuListViewLeft, merchant,
					bottomMenuListViewLeft.getHeight());
			merchant = true;
			bottomMenubutton1.setBackground(getResources().getDrawable(
					R.drawable.index_depart_city_arrow_up));
			((TextView) findViewById(R.id.b)).setTextColor(Color.BLACK);
		} else if (!favorable) {
			translate(bottomMenuListViewRight, favorable,
					bottomMenuListViewRight.getHeight());
			favorable = true;
			bottomMenubutton2.setBackground(getResources().getDrawable(
					R.drawable.index_depart_city_arrow_up));
		}
	}

	public void setOnitemOnclick() {
		bottomMenuListViewLeft
				.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The marker is set and the menu closed first, then the label is set
						// before getShopInfoList(0) reads it back as the filter.
						BottomMenuAdapter adapter = (BottomMenuAdapter) parent
								.getAdapter();
						adapter.setMarker(position);

						// With the menu open, this toggle closes it.
						allMerchant(view);
						TextView bottomText = (TextView) findViewById(R.id.b);
						bottomText.setText(merchantTypes[position]);
						index = 0;
						getShopInfoList(0);
					}
				});
		bottomMenuListViewRight
				.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						BottomMenuAdapter adapter = (BottomMenuAdapter) parent
								.getAdapter();
						adapter.setMarker(position);
						allFavorable(view);
						TextView bottomText1 = (TextView) findViewById(R.id.b1);
						bottomText1.setText(favorableWays[position]);
						index = 0;
						getShopInfoList(0);
					}
				});
	}

	@SuppressLint("NewApi")
	private void translate(final ListView view, boolean upordown, int h) {
		ObjectAnimator translate2;
		if (upordown) {
			translate2 = ObjectAnimator.ofFloat(view, "translationY", 0, -h);
		} else {
			translate2 = ObjectAnimator.ofFloat(view, "translationY", -h, 0);
		}
		translate2.setDuration(500);
		translate2.start();
		translate2.addListener(new AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {

			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});

	}

}
