/*
 * Shows a paged, pull-to-refresh list of ATMs. The rows come either from search results passed in
 * the intent or from MapControllerImp, queried by city and bank-or-institution type. bindViews
 * picks the source. getatmList installs a callback that appends each received page to atmList,
 * dismisses the loading view and ends the refresh, then sends the request. Pull-down resets to
 * page 1 and clears the list, and pull-up moves to the next page. A result from the screening
 * activity resets city, type and page before reloading.
 */
package com.cynerix.android.view.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.MapControllerCallback;
import com.cynerix.android.controller.imp.MapControllerImp;
import com.cynerix.android.model.AtmVo;
import com.cynerix.android.model.MapATMBankInfoVo;
import com.cynerix.android.model.MapBankVo;
import com.cynerix.android.model.MapScreenParmVo;
import com.cynerix.android.model.MapSearchInfoVo;
import com.cynerix.android.model.ShopVo;
import com.cynerix.android.model.adapter.MapATMAdapter;
import com.cynerix.android.model.adapter.MapSearchATMAdapter;
import com.cynerix.android.view.base.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * ATM列表页面
 * 
 */
public class ATMListActivity extends BaseActivity {

	/**
	 * Holds the last created instance so ATMDetailActivity can finish it. It is cleared when that
	 * instance is destroyed.
	 */
	public static Activity atmListActivity;

	private PullToRefreshListView pullView;

	private ListView atmlistView;

	/**
	 * Backs atmadapter. Every fetch appends to it, so callers clear it before reloading from page
	 * 1.
	 */
	private List<AtmVo> atmList;

	public MapATMAdapter atmadapter;

	public MapSearchATMAdapter searchatmadapter;

	/**
	 * Backs searchatmadapter and is filled once, from the intent's search results.
	 */
	private List<MapATMBankInfoVo> searchatmlist;

	public static final int SCREEN = 1;

	public MapScreenParmVo atmScreenParmVo;

	public MapControllerImp mapControllerImp;

	// 当前页码
	private int pageIndex = 1;

	/**
	 * Sent only with the city/type request; the keyword search passes just the page index.
	 */
	private int pageSize = 20;

	public String country = "";

	/**
	 * Default city, restored by onActivityResult whenever the returned city is the unlimited
	 * label.
	 */
	public String city = "香港";

	/**
	 * atmType keeps the intent's original value, while atmScreenType is the value sent with
	 * requests. atmScreenType is reset to atmType before each screen result is applied.
	 */
	public String atmScreenType = "";

	public String atmType = "";

	public static final String ATM_SCREEN_LIST = "ATM_SCREEN_LIST";

	/**
	 * Non-null when the intent carried search results. In that case bindViews seeds the list from
	 * it and getatmList switches to the keyword search.
	 */
	private MapSearchInfoVo listatmList;

	public static final String SEARCHPMLIST = "SEARCHPMLIST";

	private String keyword;

	private TextView screenTextView;

	public static final String SEARCHKEY = "SEARCHKEY";

	public static final String BANKORINSTITUTION = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// onDestroy clears this reference only if it still points at this instance.
		atmListActivity = this;
		basePmScreenBtn.setVisibility(View.VISIBLE);
		baseTitleText.setText(getResources()
				.getString(R.string.map_atm_search));
		setContentView(R.layout.activity_privilege_atmlist);

		mapControllerImp = new MapControllerImp(this);

		atmList = new ArrayList<AtmVo>();

		searchatmlist = new ArrayList<MapATMBankInfoVo>();

		atmScreenParmVo = new MapScreenParmVo();
		listatmList = (MapSearchInfoVo) getIntent().getSerializableExtra(
				SEARCHPMLIST);
		// getExtras() is dereferenced directly, so the starting intent must carry extras.
		keyword = (String) getIntent().getExtras().getSerializable(SEARCHKEY);
		// Both type fields start from the same extra.
		atmType = atmScreenType = (String) getIntent().getSerializableExtra(
				BANKORINSTITUTION);
		// The loading view shown here is dismissed by the result callbacks registered in
		// getatmList.
		showLoadingView();
		init();
	}

	@Override
	public void findViews() {
		pullView = (PullToRefreshListView) findViewById(R.id.activity_atm_listview_pull);
		atmlistView = pullView.getRefreshableView();
	}

	@Override
	public void bindViews() {

		baseTitleBackBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				mapControllerImp.gotoMapIndexActivity();
			}
		});
		mapControllerImp.setBankOrinstitution(atmType);
		atmadapter = new MapATMAdapter(atmList, ATMListActivity.this);
		// When search results come with the intent, they are copied into atmList and no first
		// fetch is made.
		if (listatmList != null) {
			// Each search row is also copied into an AtmVo with the same address, institution and
			// id, so atmList holds the same entries as searchatmlist.
			searchatmlist.addAll(listatmList.getListAtm());
			for (MapATMBankInfoVo info : listatmList.getListAtm()) {
				AtmVo atmVo = new AtmVo();
				atmVo.setAtmAdresss(info.getAtmadresss());
				atmVo.setAtmBankOrInstitution(info.getAtmbankorinstitution());
				atmVo.setAtmID(info.getAtmid());
				atmList.add(atmVo);
			}
			searchatmadapter = new MapSearchATMAdapter(searchatmlist,
					ATMListActivity.this);
			atmlistView.setAdapter(searchatmadapter);
			searchatmadapter.notifyDataSetChanged();
		} else {
			getatmList();
		}
		// The refresh listeners below compare these values with the unlimited label.
		atmScreenParmVo.setCity(city);
		atmScreenParmVo.setUnit(atmType);
		atmlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Items are mapped by their type.
				if (parent.getItemAtPosition(position) instanceof MapATMBankInfoVo) {
					MapATMBankInfoVo mapATMBankInfoVo = (MapATMBankInfoVo) parent
							.getItemAtPosition(position);
					// A search row is converted to an AtmVo with the same three fields, so both
					// row kinds open the detail screen the same way.
					AtmVo atmVo = new AtmVo();
					atmVo.setAtmAdresss(mapATMBankInfoVo.getAtmadresss());
					atmVo.setAtmBankOrInstitution(mapATMBankInfoVo
							.getAtmbankorinstitution());
					atmVo.setAtmID(mapATMBankInfoVo.getAtmid());
					mapControllerImp.gotoATMInfoActivityList(
							"", atmVo);
				} else {
					AtmVo atmVo = (AtmVo) parent.getItemAtPosition(position);
					mapControllerImp.gotoATMInfoActivityList(
							"", atmVo);
				}

			}
		});

		// BOTH enables the pull-down and pull-up gestures, which map to the two callbacks below.
		pullView.setMode(PullToRefreshBase.Mode.BOTH);

		pullView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Pull-down reloads from the first page; getatmList registers the callback and
				// issues the request.
				pageIndex = 1;
				atmList.clear();
				atmadapter.notifyDataSetChanged();
				// Both outcomes of this check call getatmList, so the reload always goes through
				// the callback registered there.
				if (atmScreenParmVo
						.getCity()
						.trim()
						.equals(getString(R.string.map_screen_unlimited))
						&& atmScreenParmVo
								.getUnit()
								.trim()
								.equals(getString(R.string.map_screen_unlimited))) {
					getatmList();
				} else {
					getatmList();
				}

			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// The callback appends, so earlier pages stay visible. For example, after pages 1
				// and 2 of 20 rows each, the next pull-up asks for page 3 and the list grows to at
				// most 60 rows.
				pageIndex = pageIndex + 1;
				if (atmScreenParmVo
						.getCity()
						.trim()
						.equals(getString(R.string.map_screen_unlimited))
						&& atmScreenParmVo
								.getUnit()
								.trim()
								.equals(getString(R.string.map_screen_unlimited))) {
					getatmList();
				} else {
					getatmList();
				}
			}
		});

		// This runs after the search branch above, so in both cases the list ends up bound to
		// atmadapter over atmList. The AtmVo copies made above are what show the search results
		// through it.
		atmlistView.setAdapter(atmadapter);

		basePmScreenBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				gotoParam(v);
			}
		});

	}

	/**
	 * Each call replaces the controller's callback, so results go to the latest registration. The
	 * request then goes out for the current pageIndex: a keyword search when the screen began with
	 * search results, otherwise the city/type list.
	 */
	public void getatmList() {
		mapControllerImp.setMapControllerCallback(new MapControllerCallback() {

			public void onReceivedPMList(List<ShopVo> pmVos) {

			}

			public void onReceivedATMList(List<AtmVo> atmVo) {
				// A null result still dismisses the loading view and ends the refresh, so the pull
				// indicator does not stay spinning.
				if (atmVo != null) {
					atmList.addAll(atmVo);
					atmadapter.notifyDataSetChanged();
					loadingView.dismiss();
				} else {
					loadingView.dismiss();
				}
				pullView.onRefreshComplete();
			}

			@Override
			public void onReceivedTerms(String term) {

			}

			@Override
			public void onReceivedOrganizationList(ArrayList<String> list) {

			}

			@Override
			public void onReceivedCountryList(ArrayList<String> countryList) {

			}

			@Override
			public void onReceivedCityList(ArrayList<String> cityList) {

			}

			@Override
			public void onReceivedPMTypeList(ArrayList<String> pmTypeList) {

			}

			@Override
			public void onReceivedBankList(List<MapBankVo> bankVoList) {

			}

			@Override
			public void onReceivedSearchInfo(MapSearchInfoVo infoVo) {
				if (infoVo != null) {
					// Search results arrive as MapATMBankInfoVo and are converted to AtmVo so they
					// share atmList and atmadapter with the plain list.
					for (int i = 0; i < infoVo.getListAtm().size(); i++) {
						AtmVo atmVo = new AtmVo();
						atmVo.setAtmAdresss(infoVo.getListAtm().get(i)
								.getAtmadresss());
						atmVo.setAtmBankOrInstitution(infoVo.getListAtm()
								.get(i).getAtmbankorinstitution());
						atmVo.setAtmID(infoVo.getListAtm().get(i).getAtmid());
						atmList.add(atmVo);
					}
					atmadapter.notifyDataSetChanged();
					loadingView.dismiss();
				} else {
					loadingView.dismiss();
				}
				pullView.onRefreshComplete();
			}

		});
		if (listatmList != null) {
			mapControllerImp.getSearchinfo(keyword, pageIndex);
		} else {
			mapControllerImp.getATMList(city, atmScreenType, pageSize, pageIndex);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null data intent throws on the first read inside the try and is caught, so a screen
		// that returns nothing leaves the list as it was.
		try {
			atmScreenParmVo = (MapScreenParmVo) data
					.getSerializableExtra(ATM_SCREEN_LIST);
			// City, country and type are reset first, so a filter left unlimited falls back to the
			// default instead of keeping the previous choice. For example, picking a city but
			// leaving the unit unlimited sends that city with the original atmType.
			city = "香港";
			country = "";
			atmScreenType = atmType;
			if (!atmScreenParmVo.getCity().trim()
					.equals(getString(R.string.map_screen_unlimited))) {
				city = atmScreenParmVo.getCity();
			}
			if (!atmScreenParmVo.getUnit().trim()
					.equals(getString(R.string.map_screen_unlimited))) {
				atmScreenType = atmScreenParmVo.getUnit();
			}
			// The list is cleared and pageIndex is reset, so the reload starts from the first
			// page.
			pageIndex = 1;
			atmList.removeAll(atmList);
			// When both filters are unlimited, the keyword search is requested directly, without
			// registering a new callback here.
			if (atmScreenParmVo
					.getCity()
					.trim()
					.equals(getString(R.string.map_screen_unlimited))
					&& atmScreenParmVo
							.getUnit()
							.trim()
							.equals(getString(R.string.map_screen_unlimited))) {
				mapControllerImp.getSearchinfo(keyword, pageIndex);
			} else {
				getatmList();
			}
		} catch (Exception e) {
		}
	}

	public void gotoParam(View view) {
		mapControllerImp.gotoATMParamActivity(SCREEN);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the map index, and the key is still passed on to the default handling
		// afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mapControllerImp.gotoMapIndexActivity();
		}
		return super.onKeyDown(keyCode, event);

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("ATM列表");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("ATM列表");
	}

	@Override
	protected void onDestroy() {
		// The identity check keeps a newer instance's reference from being cleared by an older
		// one.
		if (atmListActivity == this) {
			atmListActivity = null;
		}
		super.onDestroy();
	}
}
