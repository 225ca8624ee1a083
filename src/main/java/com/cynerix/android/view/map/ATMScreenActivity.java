/*
 * Lets the user choose ATM filters for country, city and unit from a list filled by
 * MapControllerImp. bindViews starts all three at the unlimited label and loads the list. The
 * reset text does the same and also blanks the stored atm_* preferences. A child value screen
 * returns a MapScreenParmVo under MODEL_LIST, which goes to the controller before the list is
 * reloaded. searchOk saves the chosen values to preferences, then opens the ATM search.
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
import com.umeng.analytics.MobclickAgent;

public class ATMScreenActivity extends BaseActivity {

	private ListView listView;

	private MapControllerImp mapControllerImp;

	public static final String MODEL_LIST = "MODEL_LIST";
	
	private String country;
	
	private String city;
	
	private String unit;
	
	public MapScreenParmVo atmScreenParmVo;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		baseTitleText.setText(getResources().getString(
				R.string.map_screen_title));
		baseCommitText.setText(getResources().getString(
				R.string.discount_filter_reset));
		baseCommitText.setVisibility(View.VISIBLE);
		setContentView(R.layout.activity_privilege_atm_screen);

		mapControllerImp = new MapControllerImp(this);
		
		init();

	}

	@Override
	public void findViews() {

		listView = (ListView) findViewById(R.id.activity_atm_listview_screen);
	}

	public void bindViews() {
		// Reset blanks the stored filters and reloads the list with all three at the unlimited
		// label.
		baseCommitText.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Settings.setSharedPreference("atm_country","");
				Settings.setSharedPreference("atm_city","");
				Settings.setSharedPreference("atm_unit","");
				mapControllerImp.setDefault(
						getString(R.string.map_screen_unlimited),
						getString(R.string.map_screen_unlimited),
						getString(R.string.map_screen_unlimited));
				mapControllerImp.atmListViewLoad(listView);
			}
		});
		country = Settings.getSharedPreference("atm_country","");
		city = Settings.getSharedPreference("atm_city","");
		unit = Settings.getSharedPreference("atm_unit","");
		// These overwrite the values just read from preferences, so every opening starts with all
		// three filters at unlimited.
		country = getString(R.string.map_screen_unlimited);
		city = getString(R.string.map_screen_unlimited);
		unit = getString(R.string.map_screen_unlimited);
		mapControllerImp.setDefault(country, city, unit);
		mapControllerImp.atmListViewLoad(listView);
	}

	// 接收结果在这里
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		try {
			// A null data intent throws here and is caught, so the current selection and list stay
			// as they were.
			MapScreenParmVo result = (MapScreenParmVo) data
					.getSerializableExtra(MODEL_LIST);
			atmScreenParmVo = result;
			mapControllerImp.atmResult(atmScreenParmVo);
			mapControllerImp.atmListViewLoad(listView);
		} catch (Exception e) {
		}
	}
	
	public void searchOk(View view){
		// atmScreenParmVo is set only by a returned child result. Without one, the preferences
		// keep their previous values and the search still opens.
		if(atmScreenParmVo != null){
			Settings.setSharedPreference("atm_country",atmScreenParmVo.getCountry());
			Settings.setSharedPreference("atm_city",atmScreenParmVo.getCity());
			Settings.setSharedPreference("atm_unit",atmScreenParmVo.getUnit());
		}
		mapControllerImp.gotoSearchATM();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("优惠地图筛选");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("优惠地图筛选");
	}
}
