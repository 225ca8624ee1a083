/*
 * Lists the travellers of an order: the PersonVo list and the order type and subtype come from the
 * intent extras and are handed to a TouristAdapter shown in a ListView.
 */
package com.cynerix.android.view.myaoyou;

import android.os.Bundle;
import android.widget.ListView;

import com.cynerix.android.R;
import com.cynerix.android.model.PersonVo;
import com.cynerix.android.model.adapter.TouristAdapter;
import com.cynerix.android.view.base.BaseActivity;

import java.util.List;

public class MyCynerixTouristActivity extends BaseActivity{
	
	private TouristAdapter touristAdapter;
	private List<PersonVo> tourist;
	private int orderSubtype;
	private int orderType;
	private ListView touristInfo;
	
	public static final String EXTRA_TOURIST = "extra_tourist";
	public static final String ORDER_SUB_TYPE = "order_sub_type";
	public static final String ORDER_TYPE = "order_type";
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		addActivity(this);
		baseTitleText.setText(getResources().getString(R.string.myaoyou_order_people_info));
		setContentView(R.layout.order_detail_item_tourist_detail);
		
		// The cast is unchecked, and a missing extra gives null; both int extras fall back to 0
		// when absent.
		tourist = (List<PersonVo>) this.getIntent().getSerializableExtra(EXTRA_TOURIST);
		orderSubtype = this.getIntent().getIntExtra(ORDER_SUB_TYPE, 0);
		orderType = this.getIntent().getIntExtra(ORDER_TYPE, 0);
		
		// The adapter is built before init() so that bindViews has it ready to attach.
		touristAdapter = new TouristAdapter(cynerixApplication, tourist, orderSubtype,orderType);
		init();
	}

	@Override
	public void findViews() {
		
		touristInfo = (ListView)findViewById(R.id.myaoyou_order_people_info);
	}

	@Override
	public void bindViews() {
		
		touristInfo.setAdapter(touristAdapter);
	}
}
