/*
 * Filter screen for preferred merchants. It reads the stored country, city and unit from Settings,
 * passes them to MapControllerImp.setDefault, and then calls listViewLoad to draw the list. A
 * choice made on a sub-screen comes back through onActivityResult as a MapScreenParmVo and is kept
 * in mpScreenParmVo. searchOk writes that object back to Settings before asking the controller to
 * run the search.
 */
package com.cynerix.android.view.map;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cynerix.android.R;
import com.cynerix.android.common.Settings;
import com.cynerix.android.controller.imp.MapControllerImp;
import com.cynerix.android.model.MapScreenParmVo;
import com.cynerix.android.view.base.BaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 筛选
 * 
 */
public class MerchantScreenActivity extends BaseActivity {

	private ListView listView;
	private MapControllerImp mapControllerImp;
	private String country;
	private String city;
	private String unit;

	/**
	 * Null until a result comes back; searchOk saves it to Settings only when it is set.
	 */
	public MapScreenParmVo mpScreenParmVo;
	private static final String MODEL_LIST = "MODEL_LIST";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseCommitText.setText(getResources().getString(R.string.discount_filter_reset));
		baseCommitText.setVisibility(View.VISIBLE);
		baseTitleText.setText(getResources().getString(
						R.string.map_screen_title));
		setContentView(R.layout.activity_privilege_pm_screen);
		mapControllerImp = new MapControllerImp(this);
		init();
	}

	@Override
	public void findViews() {
		listView = (ListView) this.findViewById(R.id.activity_pm_listview_screen);

	}

	@Override
	public void bindViews() {
		baseCommitText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// Reset clears the stored filters and shows every field as the unlimited label,
				// without leaving the screen.
				Settings.setSharedPreference("map_country", "");
				Settings.setSharedPreference("map_city", "");
				Settings.setSharedPreference("map_unit", "");

				mapControllerImp.setDefault(
						getString(R.string.map_screen_unlimited),
						getString(R.string.map_screen_unlimited),
						getString(R.string.map_screen_unlimited));
				mapControllerImp.listViewLoad(listView);
			}
		});

		// 进行首选优惠商户筛选
		country = Settings.getSharedPreference("map_country", "");
		city = Settings.getSharedPreference("map_city", "");
		unit = Settings.getSharedPreference("map_unit", "");

		// Only an empty stored value becomes the unlimited label: with country "" and a city set,
		// the city is kept and country shows as unlimited.
		if (country != null && country.equals("")) {
			country = getString(R.string.map_screen_unlimited);
		}
		if (city != null && city.equals("")) {
			city = getString(R.string.map_screen_unlimited);
		}
		if (unit != null && unit.equals("")) {
			unit = getString(R.string.map_screen_unlimited);
		}

		mapControllerImp.setDefault(country, city, unit);
		mapControllerImp.listViewLoad(listView);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// A null data intent, as when the sub-screen closes without a result, throws here and
			// is caught, leaving the list and mpScreenParmVo as they were.
			MapScreenParmVo result = (MapScreenParmVo) data
					.getSerializableExtra(MODEL_LIST);
			mpScreenParmVo = result;
			mapControllerImp.pmResult(mpScreenParmVo);
			mapControllerImp.listViewLoad(listView);
		} catch (Exception e) {
		}
	}

	/**
	 * 筛选进行搜索
	 */
	public void searchOk(View view) {
		// With no returned result, the stored filters are left as they were before gotoSearchPM is
		// called.
		if (mpScreenParmVo != null) {
			Settings.setSharedPreference("map_country", mpScreenParmVo.getCountry());
			Settings.setSharedPreference("map_city", mpScreenParmVo.getCity());
			Settings.setSharedPreference("map_unit", mpScreenParmVo.getUnit());
		}
		mapControllerImp.gotoSearchPM();
	}

}
