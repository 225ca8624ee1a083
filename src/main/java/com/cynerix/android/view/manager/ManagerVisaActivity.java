/*
 * Shows visa countries in a grid. bindViews requests the list from the controller, and the visa
 * callback hands a non-null result to the adapter and closes the loading view. Tapping a cell
 * starts ManagerVisaCountryActivity with the chosen country's ID, URL and group ID as extras.
 */
package com.cynerix.android.view.manager;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.ManagerVisaCallback;
import com.cynerix.android.controller.imp.ManagerControllerImp;
import com.cynerix.android.model.VisaVo;
import com.cynerix.android.model.adapter.ManagerVisaAdapter;
import com.cynerix.android.view.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ManagerVisaActivity extends BaseActivity{
	
	private Button managerHomeButton;
	private List<VisaVo> countryList;
	private ManagerControllerImp controller;
	private GridView visaGridView;
	private ManagerVisaAdapter managerVisaAdapter;
	public static final String COUNTRY_ID = "CountryID";
	public static final String COUNTRY_URL = "CountryUrl";
	public static final String GROUP_ID = "CountryUrl";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manager_visa);
		showLoadingView();
		// The controller and list are created before init so that the view-binding methods can use
		// them.
		controller = new ManagerControllerImp(this);
		countryList = new ArrayList<VisaVo>();
		init();
	}

	@Override
	public void findViews() {
		managerHomeButton=(Button)findViewById(R.id.manager_recommend_view_btn);
		visaGridView = (GridView)findViewById(R.id.visaGridview);
		
	}

	@Override
	public void bindViews() {
		controller.getVisa();
		// The adapter starts empty and is filled only when the callback delivers data.
		managerVisaAdapter = new ManagerVisaAdapter(this,new ArrayList<VisaVo>());
		visaGridView.setAdapter(managerVisaAdapter);
		// A transparent selector removes the default highlight on pressed cells.
		visaGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		
		controller.setManagerVisaCallback(new ManagerVisaCallback(){

			@Override
			public void onReceivedManagerVisaCallback(
					List<VisaVo> visaVoList) {
				// A null list leaves the grid and the loading view as they were.
				if(visaVoList!=null){
					countryList = visaVoList;
					// The adapter receives the same list object stored in countryList.
					managerVisaAdapter.setCountryList(countryList);
					managerVisaAdapter.notifyDataSetChanged();
					loadingView.dismiss();
				}
			}
			
		});
		
		visaGridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> arg0, View v,
					int index, long arg3) {
				// The item is read from the grid's adapter at the tapped position.
				VisaVo visaVo=(VisaVo)arg0.getAdapter().getItem(index);
				Intent intent = new Intent(ManagerVisaActivity.this,ManagerVisaCountryActivity.class);
				intent.putExtra(COUNTRY_ID, visaVo.getCountryID());
				intent.putExtra(COUNTRY_URL,visaVo.getCountryUrl());
				intent.putExtra(GROUP_ID,visaVo.getGroupID());
				startActivity(intent);
			}
			
		});
		
		managerHomeButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}
			
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The page start is paired with the page end in onPause under the same name.
		MobclickAgent.onPageStart("签证须知选择国家"); // 统计页面
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("签证须知选择国家"); 
	}
}
