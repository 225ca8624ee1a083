/*
 * Single-choice picker that lists FilterItemValueVo values and returns the tapped item to the
 * caller. When the request code is 2 and the title equals the destination filter string, the list
 * is rebuilt from cities that DiscountControllerImp fetches for the departure city. In that case
 * the views are set up only when the callback arrives; otherwise initializeComponents runs at
 * once. Duplicate and empty names are removed before the adapter is set. onResume and onPause
 * report a page name to the analytics agent, and pageStarted keeps each page end matched to a
 * start.
 */
package com.cynerix.android.view.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.OnCityVoListReceived;
import com.cynerix.android.controller.imp.DiscountControllerImp;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.DestCityVo;
import com.cynerix.android.model.FilterItemValueVo;
import com.cynerix.android.model.adapter.ListPickerAdapter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表单选筛选界面
 */
@NBSInstrumented
public class CommonListPickerActivity extends Activity {

	public static final String PARAM_REQUEST_CODE = "request_code";
	public static final String PARAM_REQUEST_TITLE = "request_title";
	public static final String PARAM_VALUE_COLLECTION = "value_collection";
	public static final String PARAM_RESULT_COLLECTION = "result_collection";
	public static final String PARAM_REQUEST_VALUE = "request_value";
	public static final String COME_TYPE = "come_type";
	public static final int RESPONSE_PICK_ITEM = 2000;

	private ListView pickerList = null;
	private Button goBackButton;
	public static final String EXTRA_DEPART_CITYVO = "departCityVo";

	private int requestCode;
	private ArrayList<FilterItemValueVo> valueCollection = null;

	private TextView titleView;
	private int comeType;
	private String requestTitle = null;
	private CityVo departCityVo;
	private DiscountControllerImp discoutControllerImp;
	/**
	 * Set only when onPageStart was reported, so onPause ends only a page that was started.
	 */
	private boolean pageStarted = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_picker);
		this.valueCollection = (ArrayList<FilterItemValueVo>) this.getIntent()
				.getExtras().get(PARAM_VALUE_COLLECTION);
		this.requestTitle = (String) this.getIntent().getExtras()
				.get(PARAM_REQUEST_TITLE);
		// Falls back to -10086 when no request code was sent; that value is then used as the
		// result code and the extra key.
		this.requestCode = getIntent().getIntExtra(PARAM_REQUEST_CODE, -10086);
		departCityVo = (CityVo) getIntent().getSerializableExtra(
				"depart_city");
		// A comeType of 4399 selects a fixed analytics page name in onResume and onPause instead
		// of one built from the title.
		comeType = Integer.valueOf(getIntent().getIntExtra(COME_TYPE, 0));

		discoutControllerImp = new DiscountControllerImp(
				CommonListPickerActivity.this);
		String str = getResources().getString(
				R.string.common_filter_destination);
		// requestTitle must be non-null whenever requestCode is 2, because equals is called on it.
		if (this.requestCode == 2 && this.requestTitle.equals(str)) {
			discoutControllerImp
					.setOnDestCityVoListReceived(new OnCityVoListReceived() {

						@Override
						public void onReceived(List<CityVo> cityList) {
							if (null != cityList) {
								// Replaces whatever list came in the Intent with the fetched
								// cities.
								valueCollection = new ArrayList<FilterItemValueVo>();
								for (int i = 0; i < cityList.size(); i++) {
									// Cities whose cityID is 0 are left out of the list.
									if (cityList.get(i).getCityID() == 0
											&& cityList.get(i).getCityID() == 0) {
										continue;
									}
									FilterItemValueVo fiv = new FilterItemValueVo();
									fiv.setId(cityList.get(i).getId());
									// The city ID becomes the item value, while the item id is
									// copied from the city's own id.
									fiv.setValue(cityList.get(i).getCityID());
									fiv.setValueName(cityList.get(i)
											.getCityName());
									valueCollection.add(fiv);
								}
								// View setup waits for this call; if cityList is null it is
								// skipped, titleView stays null and onResume reports no page.
								initializeComponents();
							}
						}

						@Override
						public void onReceived_Dest(List<DestCityVo> cityList) {

						}

					});
			discoutControllerImp.getDiscountDestCityList(departCityVo);
		} else {
			initializeComponents();
		}
	}

	private void initializeComponents() {

		this.titleView = (TextView) this.findViewById(R.id.picker_title);
		this.titleView.setText("" + this.requestTitle);

		this.pickerList = (ListView) this
				.findViewById(R.id.activity_list_picker_list);

		if (valueCollection != null) {
			// 去掉重复项和空名称项
			for (int i = 0; i < valueCollection.size() - 1; i++) {
				// Removes later duplicates of each name and any empty name after index 0, walking
				// j downward so removals skip nothing; for example, names A, "", A, B become A, B.
				for (int j = valueCollection.size() - 1; j > i; j--) {
					if (valueCollection
							.get(j)
							.getValueName()
							.equals(valueCollection.get(i).getValueName())
							|| valueCollection.get(j).getValueName()
									.equals("")) {
						valueCollection.remove(j);
					}
				}
			}
			// The inner loop never reaches index 0, so an empty first name is removed here.
			if (!valueCollection.isEmpty()
					&& valueCollection.get(0).getValueName().equals("")) {
				valueCollection.remove(0);
			}
		}

		final ListPickerAdapter adapter = new ListPickerAdapter(this,
				valueCollection);
		this.pickerList.setAdapter(adapter);
		this.pickerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// The whole item goes into the extra under the request code as text; putExtra
				// accepting it means FilterItemValueVo is Serializable or Parcelable.
				FilterItemValueVo selectedItem = (FilterItemValueVo) parent
						.getItemAtPosition(position);
				CommonListPickerActivity.this.setResult(
						requestCode,
						new Intent().putExtra("" + requestCode,
								selectedItem));
				CommonListPickerActivity.this.finish();
			}
		});

		this.goBackButton = (Button) this
				.findViewById(R.id.ticket_order_item_add);
		// Back finishes without setResult, so the caller gets no item.
		this.goBackButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonListPickerActivity.this.finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// titleView is null until initializeComponents runs, for example while destinations are
		// still loading, so no page is started then.
		if (titleView != null) {
			pageStarted = true;
			if (comeType == 4399) {
				MobclickAgent.onPageStart("抢优惠目的地筛选");
			} else {
				MobclickAgent.onPageStart(titleView.getText() + "筛选");
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Skips onPageEnd when no matching onPageStart was reported.
		if (titleView != null && pageStarted) {
			pageStarted = false;
			if (comeType == 4399) {
				MobclickAgent.onPageEnd("抢优惠目的地筛选");
			} else {
				MobclickAgent.onPageEnd(titleView.getText() + "筛选");
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Reports the start and stop of this activity to the NBS monitor.
		NBSApplicationStateMonitor.getInstance().activityStarted();
	}

	@Override
	protected void onStop() {
		super.onStop();
		NBSApplicationStateMonitor.getInstance().activityStopped();
	}
}
