/*
 * Shows the list of certificate types delivered through CommonControllerImp and hands the tapped
 * one back to the calling screen. onCreate builds an empty list and the controller, calls initData
 * and init, then shows the loading view. The callback registered in bindViews turns each
 * DescriptionVo from getCertificateCardType into a FilterItemValueVo, attaches the filled list to
 * the ListView and dismisses the loading view. A tap puts the item's id and name in a Bundle and
 * finishes with result code CERTIFICATE_CARD_TYPE.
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

public class CommonDoumentTypeActivity extends BaseActivity{
	
	public static final String DOUMENT_TYPE_ID = "type_id";
	public static final String DOUMENT_TYPE_NAME = "type_name";
	/**
	 * This is passed to setResult as the result code in place of RESULT_OK, so the caller
	 * recognises this picker's answer by this value.
	 */
	public static final int CERTIFICATE_CARD_TYPE = 10001;
	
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
		// The list must exist before any callback runs, because the callback appends to it rather
		// than replacing it.
		regionList = new ArrayList<FilterItemValueVo>();
		controller = new CommonControllerImp(this);
		controller.initData();
		init();
		// The loading view stays up until getCertificateCardType is called; both its null and
		// non-null branches dismiss it.
		showLoadingView();
	}

	@Override
	public void findViews() {
		doumentTypeListView = (ListView) findViewById(R.id.view_doument_type_list);
	}

	@Override
	public void bindViews() {
		baseTitleText.setText(getString(R.string.product_traveller_credentials_type));
		controller.setCardTypeControllerCallback(new CardTypeControllerCallback() {
			
			// Travel card types are ignored here; only the certificate list fills this screen.
			@Override
			public void getTravelCardType(List<DescriptionVo> regionList) {
				
			}
			
			@Override
			public void getCertificateCardType(List<DescriptionVo> regionList) {
				if (null!=regionList) {
					for (int i = 0; i < regionList.size(); i++) {
						FilterItemValueVo itemValueVo = new FilterItemValueVo();
						itemValueVo.setValueName(regionList.get(i).getDescription());
						itemValueVo.setId(regionList.get(i).getId());
						// The qualified name reaches the field, because the callback parameter of
						// the same name shadows it.
						CommonDoumentTypeActivity.this.regionList.add(itemValueVo);
					}
					adapter = new ListPickerAdapter(CommonDoumentTypeActivity.this, CommonDoumentTypeActivity.this.regionList);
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
					// The keys type_id and type_name are the same strings
					// CommonTravelCardTypeActivity uses, so a caller can read either result the
					// same way.
					bundle.putInt(DOUMENT_TYPE_ID, currentItem.getId());
					bundle.putString(DOUMENT_TYPE_NAME, currentItem.getValueName());
					intent.putExtras(bundle);
					setResult(CERTIFICATE_CARD_TYPE, intent);
					finish();
				}
			}
		});
	}

}
