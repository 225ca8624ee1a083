/*
 * Lists preferred merchants for a filter chosen on the previous screen. findViews reads the
 * MapScreenParmVo and a type string from the intent. bindViews then hands both, together with the
 * list view and the title view, to MapControllerImp.getSearchpmInfo.
 */
package com.cynerix.android.view.map;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.controller.imp.MapControllerImp;
import com.cynerix.android.model.MapScreenParmVo;
import com.cynerix.android.view.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 首选优惠商户筛选后按地区查询
 * 
 */
public class MerchantScreenValueActivity extends BaseActivity {

	public static final String TYPE = "0";
	public static final String PARMSTRING = "type";
	private ListView listView;
	private MapControllerImp mapControllerImp;
	public String parmTypeString;
	public MapScreenParmVo pmScreenParmVo;
	private TextView textViewtitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A placeholder title set before setContentView; the title view itself is passed to the
		// controller in bindViews.
		baseTitleText.setText("textview");
		setContentView(R.layout.activity_privilege_pmscreen_value);
		mapControllerImp = new MapControllerImp(this);
		init();
	}

	@Override
	public void findViews() {
		pmScreenParmVo = (MapScreenParmVo) getIntent().getSerializableExtra(
				PARMSTRING);
		parmTypeString = (String) getIntent().getSerializableExtra(TYPE);
		listView = (ListView) this
				.findViewById(R.id.activity_value_listview_pm);
	}

	@Override
	public void bindViews() {
		mapControllerImp.getSearchpmInfo(listView, parmTypeString,
				baseTitleText, pmScreenParmVo);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page analytics run only when the type is "3"; onPause checks the same value, so each
		// start is paired with an end.
		if("3".equals(parmTypeString)){
			MobclickAgent.onResume(this); // 页面1访问统计
			MobclickAgent.onPageStart("商户类型筛选");
		}
			
	}

	@Override
	protected void onPause() {
		super.onPause();
		if("3".equals(parmTypeString)){
			MobclickAgent.onPause(this);
			MobclickAgent.onPageEnd("商户类型筛选");
		}
	}
}
