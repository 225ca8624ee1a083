/*
 * Shows the choice list for one screening parameter. findViews reads the current MapScreenParmVo
 * under PARMSTRING and a type string from the intent. bindViews hands the list, that value object,
 * the type and the title view to MapControllerImp.getScreenIndo to fill. The type string also
 * picks the analytics page name: "1" and "2" each have their own, and any other value records no
 * page.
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

public class ATMScreenValueActivity extends BaseActivity {

	private ListView listView;

	private MapControllerImp mapControllerImp;

	private TextView textViewtitle;

	public static final String PARMSTRING = "type";

	public static final String TYPE = "0";
	
	public static final String CITY = "";

	public MapScreenParmVo atmScreenParmVo;

	public String parmTypeString;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		baseTitleText.setText("textview");

	
		setContentView(R.layout.activity_privilege_atmscreen_value);

		mapControllerImp = new MapControllerImp(this);

		init();

	}

	@Override
	public void findViews() {
		atmScreenParmVo = (MapScreenParmVo) getIntent().getSerializableExtra(
				PARMSTRING);
		// bindViews and the analytics calls in onResume and onPause all read this value.
		parmTypeString = (String) getIntent().getSerializableExtra(TYPE);
		
		listView=(ListView)findViewById(R.id.activity_value_listview);

	}

	@Override
	public void bindViews() {
		
		mapControllerImp.getScreenIndo(listView, atmScreenParmVo, parmTypeString, baseTitleText);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		if("1".equals(parmTypeString)){
			MobclickAgent.onPageStart("国家地区筛选");
		}else if("2".equals(parmTypeString)){
			MobclickAgent.onPageStart("城市筛选");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// This uses the same type test as onResume, so each started page is ended under the same
		// name.
		if("1".equals(parmTypeString)){
			MobclickAgent.onPageEnd("国家地区筛选");
		}else if("2".equals(parmTypeString)){
			MobclickAgent.onPageEnd("城市筛选");
		}
	}
}
