/*
 * Shows the list of travel document types delivered through CommonControllerImp and hands the
 * tapped one back to the calling screen. onCreate builds an empty list and the controller, calls
 * initData and init, then shows the loading view. The callback registered in bindViews turns each
 * DescriptionVo from getTravelCardType into a FilterItemValueVo, attaches the list to the ListView
 * and dismisses the loading view. A tap returns the item's id and name in a Bundle with result
 * code TRAVEL_CARD_TYPE.
 */
package com.cynerix.android.view.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.CardTypeControllerCallback;
import com.cynerix.android.controller.imp.CommonControllerImp;
import com.cynerix.android.model.DescriptionVo;
import com.cynerix.android.model.FilterItemValueVo;
import com.cynerix.android.model.adapter.ListPickerAdapter;
import com.cynerix.android.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CommonTravelCardTypeActivity extends BaseActivity{
	
	public static final String TRAVEL_CARD_TYPE_ID = "type_id";
	public static final String TRAVEL_CARD_TYPE_NAME = "type_name";
	/**
	 * This is the result code in place of RESULT_OK; the Bundle keys are the same as the
	 * certificate picker's, so this code is what tells the two results apart.
	 */
	public static final int TRAVEL_CARD_TYPE = 10002;
	
	private CommonControllerImp controller;
	private ListView doumentTypeListView;
	private List<FilterItemValueVo> regionList;
	private ListPickerAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doument_type_list);
		if (null!=baseTitleText) {
			baseTitleText.setText(R.string.myaoyou_input_id_type);
		}
		// The list must exist before the callback appends to it.
		regionList = new ArrayList<FilterItemValueVo>();
		controller = new CommonControllerImp(this);
		controller.initData();
		init();
		// The loading view stays up until getTravelCardType is called; both its branches dismiss
		// it.
		showLoadingView();
	}

	@Override
	public void findViews() {
		doumentTypeListView = (ListView) findViewById(R.id.view_doument_type_list);
	}

	@Override
	public void bindViews() {
		// Sets the travel documents title, replacing the ID-type title that onCreate may have set.
		baseTitleText.setText(getString(R.string.common_travel_documents));
		controller.setCardTypeControllerCallback(new CardTypeControllerCallback() {
			
			// Certificate types are ignored on this screen.
			@Override
			public void getCertificateCardType(List<DescriptionVo> regionList) {
				
			}
			
			@Override
			public void getTravelCardType(List<DescriptionVo> regionList) {
				if (null!=regionList) {
					for (int i = 0; i < regionList.size(); i++) {
						FilterItemValueVo itemValueVo = new FilterItemValueVo();
						itemValueVo.setValueName(regionList.get(i).getDescription());
						itemValueVo.setId(regionList.get(i).getId());
						// The qualified name reaches the field, because the callback parameter of
						// the same name shadows it.
						CommonTravelCardTypeActivity.this.regionList.add(itemValueVo);
					}
					adapter = new ListPickerAdapter(CommonTravelCardTypeActivity.this, CommonTravelCardTypeActivity.this.regionList);
					doumentTypeListView.setAdapter(adapter);
					loadingView.dismiss();
				}else {
					loadingView.dismiss();
				}
			}
		});
		doumentTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The cast holds because the adapter was built from the FilterItemValueVo list.
				FilterItemValueVo currentItem = (FilterItemValueVo) parent.getAdapter()
						.getItem(position);
				if (null!=currentItem) {
					Intent intent = new Intent();
					Bundle bundle = new Bundle();
					bundle.putInt(TRAVEL_CARD_TYPE_ID, currentItem.getId());
					bundle.putString(TRAVEL_CARD_TYPE_NAME, currentItem.getValueName());
					intent.putExtras(bundle);
					setResult(TRAVEL_CARD_TYPE, intent);
					finish();
				}
			}
		});
	}

}
