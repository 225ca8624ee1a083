/*
 * Shows one ATM's institution and address. findViews reads the AtmVo from the intent's
 * serializable extra under STRINGPM and looks up the views. bindViews fills the title and address
 * text and makes the title back button return to the ATM list through MapControllerImp. gotoPMList
 * stores the chosen unit in shared preferences, closes the open ATM list screen and opens the
 * merchant list for that unit.
 */
package com.cynerix.android.view.map;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.common.Settings;
import com.cynerix.android.controller.imp.MapControllerImp;
import com.cynerix.android.model.AtmVo;
import com.cynerix.android.view.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class ATMDetailActivity extends BaseActivity {

	public MapControllerImp mapControllerImp;

	public static final String STRINGPM = "";

	public AtmVo atmVo;

	public TextView titleTextView;

	public TextView addressTextView;

	public ListView listView;

	private RelativeLayout merchantLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		baseTitleText.setText(getResources().getString(
				R.string.map_atm_search_detail));

		setContentView(R.layout.activity_privilege_atminfo);

		mapControllerImp = new MapControllerImp(this);

		init();
	}

	@Override
	public void findViews() {

		// bindViews reads this field later, so the extra must be present and hold an AtmVo.
		atmVo = (AtmVo) getIntent().getSerializableExtra(
				STRINGPM);
		
		titleTextView=(TextView)findViewById(R.id.atm_info_title);
		addressTextView=(TextView)findViewById(R.id.atm_info_value_textview);
		merchantLayout=(RelativeLayout)findViewById(R.id.merchant_address_layout);

	}


	public void bindViews() {
		baseTitleBackBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				mapControllerImp.gotoATMList();
			}
		});
		
		// Both the institution and the address are trimmed, so the AtmVo must carry non-null
		// values for them.
		titleTextView.setText(atmVo.getAtmBankOrInstitution().trim());
		
		addressTextView.setText(atmVo.getAtmAdresss().trim());

	}



	/**
	 * The clicked Button's label becomes the unit. Country and city preferences are blanked so
	 * only the unit is stored as a filter.
	 */
	public void gotoPMList(View view) {
		Button button = (Button) view;
		String unit = button.getText().toString();
		Settings.setSharedPreference("map_country","");
		Settings.setSharedPreference("map_city","");
		Settings.setSharedPreference("map_unit",unit);
		// The static reference is cleared by ATMListActivity.onDestroy, so it is non-null only
		// while a list instance is alive.
		if (ATMListActivity.atmListActivity != null) {
			ATMListActivity.atmListActivity.finish();
		}
		mapControllerImp.gotoPMListActivity(unit);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The page name matches the one passed to onPageEnd in onPause, so the analytics page
		// start and end pair up.
		MobclickAgent.onPageStart("商户详情");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("商户详情");
	}
}
