/*
 * Shows the bank categories of the offers map as buttons in two columns, along with a keyword
 * search box and a link to the nearby-shop map. bindViews registers one MapControllerCallback on
 * the shared MapControllerImp and only then calls getBankList. Bank-list and search results
 * therefore arrive through that callback; its other methods are left empty here. A search stores
 * its text in keyWord, and the callback forwards it with the result to an ATM or shop list screen.
 * Choices are passed on to later screens through Settings shared preferences under the atm_* and
 * map_* keys.
 */
package com.cynerix.android.view.map;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynerix.android.R;
import com.cynerix.android.common.Settings;
import com.cynerix.android.controller.callback.MapControllerCallback;
import com.cynerix.android.controller.imp.MapControllerImp;
import com.cynerix.android.model.AtmVo;
import com.cynerix.android.model.MapBankVo;
import com.cynerix.android.model.MapSearchInfoVo;
import com.cynerix.android.model.ShopVo;
import com.cynerix.android.view.base.BaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 优享专用
 * 
 */
public class MapIndexActivity extends BaseActivity {

	private TextView nearbyShop; // 附近商家
	private TextView businessContent;
	/**
	 * Shared by every listener and by the callback; it must exist before the bank list is
	 * requested at the end of bindViews.
	 */
	private MapControllerImp mapControllerImp;
	private LinearLayout layoutOne;
	private LinearLayout layoutTwo;
	private String keyWord;
	private AutoCompleteTextView searchView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseTitleText.setText(getResources().getString(
				R.string.map_deals_map_youhui));
		setContentView(R.layout.activity_privilege_map);
		mapControllerImp = new MapControllerImp(this);
		init();

	}

	@SuppressLint("NewApi")
	@Override
	public void findViews() {

		// 搜索框控件
		searchView = (AutoCompleteTextView) this
				.findViewById(R.id.search_bank_or_business);

		// 银行列表布局
		layoutOne = (LinearLayout) this.findViewById(R.id.linearlayoutOne);
		layoutTwo = (LinearLayout) this.findViewById(R.id.linearlayoutTwo);
		// 查看更多商家查看
		businessContent = (TextView) findViewById(R.id.business_content);

	}

	@SuppressLint("NewApi")
	@Override
	public void bindViews() {
		baseTitleBackBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				NBSEventTrace.onClickEvent(arg0);
				mapControllerImp.gotoHomeActivity();
			}
		});
		// 设置抗锯齿
		businessContent.getPaint().setAntiAlias(true);

		searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Runs once per editor action and skips an empty query; keyWord is kept so the
				// result callback can pass the same text on.
				if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
					// Reached for the key-up half of a hardware Enter press; a null event, as sent
					// for a soft-keyboard action, goes on to the search.
					return false;
				}
				String searchKey = v.getText().toString();
				// Whitespace-only text such as "   " counts as empty and sends nothing; any other
				// text is sent untrimmed.
				if (searchKey.trim().length() == 0) {
					return false;
				}
				// The loading view shown here is dismissed in onReceivedSearchInfo on both the
				// null and the non-null branch.
				showLoadingView();
				keyWord = searchKey;
				mapControllerImp.getSearchinfo(searchKey, 1);
				// Returns false in every case, so the event is never marked as consumed.
				return false;
			}
		});

		// 跳转到附近的商家界面
		baseNearbyShop.setVisibility(View.VISIBLE);
		baseNearbyShop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				Intent intent = new Intent(MapIndexActivity.this,
						AtmShopMapActivity.class);
				startActivity(intent);
			}
		});
		mapControllerImp.setMapControllerCallback(new MapControllerCallback() {

			@Override
			public void onReceivedTerms(String txtString) {
			}

			@Override
			public void onReceivedPMList(List<ShopVo> list) {
			}

			@Override
			public void onReceivedPMTypeList(ArrayList<String> list) {
			}

			@Override
			public void onReceivedOrganizationList(ArrayList<String> list) {
			}

			@Override
			public void onReceivedCountryList(ArrayList<String> list) {
			}

			@Override
			public void onReceivedCityList(ArrayList<String> list) {

			}

			@Override
			public void onReceivedSearchInfo(MapSearchInfoVo vo) {
				if (vo != null) {
					// ATM results take priority: with 2 ATMs and 5 shops the next branch opens
					// AtmSearchListActivity and the shops are not shown. The shop screen opens
					// only when there are no ATM results.
					if (vo.getListAtm().size() <= 0
							&& vo.getListPm().size() <= 0) {
						Toast.makeText(MapIndexActivity.this, "没有搜索到数据", Toast.LENGTH_SHORT)
								.show();
					} else if (vo.getListAtm().size() > 0) {
						Intent intent = new Intent();
						// Empties the stored ATM country, city and unit before the list opens; the
						// whole result object goes along in the intent under the same keys as the
						// shop branch.
						Settings.setSharedPreference("atm_country", "");
						Settings.setSharedPreference("atm_city", "");
						Settings.setSharedPreference("atm_unit", "");
						intent.setClass(MapIndexActivity.this,
								AtmSearchListActivity.class);
						intent.putExtra("SEARCHKEY", keyWord);
						intent.putExtra("SEARCHPMLIST", vo);
						startActivity(intent);
					} else if (vo.getListPm().size() > 0) {
						Intent intent = new Intent();
						Settings.setSharedPreference("map_country", "");
						Settings.setSharedPreference("map_city", "");
						Settings.setSharedPreference("map_unit", "");
						intent.setClass(MapIndexActivity.this,
								ShopSearchListActivity.class);
						intent.putExtra("SEARCHKEY", keyWord);
						intent.putExtra("SEARCHPMLIST", vo);
						startActivity(intent);
					}
					loadingView.dismiss();
				} else {
					loadingView.dismiss();
				}
			}

			@Override
			public void onReceivedBankList(List<MapBankVo> list) {

				if (list != null) {
					for (int i = 0; i < list.size(); i++) {

						// Each button takes its height from getScaleValue(25) and spans the full
						// width, with side margins of 10 and a bottom margin of 20 pixels.
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT, getScaleValue(25));
						params.leftMargin = 10;
						params.rightMargin = 10;
						params.bottomMargin = 20;
						params.width = LinearLayout.LayoutParams.MATCH_PARENT;
						params.gravity = Gravity.CENTER;

						// Inflated with the application context and no parent; its layout params
						// are supplied by addView below.
						Button btn = (Button) View.inflate(
								getApplicationContext(), R.layout.atm_btn_name,
								null);
						btn.setText(list.get(i).getName());
						btn.setTextSize(8);
						btn.getPaint().setAntiAlias(true);
						// 银行列表商家点击事件
						btn.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {
								NBSEventTrace.onClickEvent(arg0);
								// Stores a fixed country and city, with the tapped bank's label as
								// the unit, and then opens the ATM list.
								Settings.setSharedPreference("atm_country",
										"中国");
								Settings.setSharedPreference("atm_city", "香港");
								Settings.setSharedPreference("atm_unit",
										((Button) arg0).getText().toString());

								Intent intent = new Intent(
										MapIndexActivity.this,
										ATMListActivity.class);
								intent.putExtra("", ((Button) arg0).getText());
								startActivity(intent);

							}
						});

						// 按奇偶分到两列
						if (i % 2 == 0) {
							// With five banks, indices 0, 2 and 4 go to the first column and
							// indices 1 and 3 go to the second.
							layoutOne.addView(btn, params);
						} else if (i % 2 == 1) {
							layoutTwo.addView(btn, params);
						}

					}
					loadingView.dismiss();
				} else {
					loadingView.dismiss();
				}
			}

			@Override
			public void onReceivedATMList(List<AtmVo> list) {

			}
		});
		// Shown just before getBankList; onReceivedBankList dismisses it whether or not a list
		// came back.
		showLoadingView();
		// 查询优享地图的银行分类
		mapControllerImp.getBankList();

	}

	/**
	 * 默认有效条款跳转
	 */
	public void gotoTerms(View view) {
		mapControllerImp.gotoTermsActivity();
	}

	/**
	 * 按商户类型跳转到商户列表
	 */
	public void gotoPMList(View view) {
		// The tapped button's own label serves as the merchant type; it is stored as map_unit with
		// country and city emptied, then handed to the controller.
		String stringPMName = ((Button) view).getText().toString();
		Settings.setSharedPreference("map_country", "");
		Settings.setSharedPreference("map_city", "");
		Settings.setSharedPreference("map_unit", stringPMName);
		mapControllerImp.gotoPMListActivity(stringPMName);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back goes to the home screen through the controller, and the key event is still passed
		// on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mapControllerImp.gotoHomeActivity();
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPause under the same page name, so each visible period is recorded as one
		// page view.
		MobclickAgent.onResume(this); // 页面1访问统计
		MobclickAgent.onPageStart("优惠地图");
	}

	@Override
	protected void onPause() {
		super.onPause();

		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("优惠地图");
	}

}
