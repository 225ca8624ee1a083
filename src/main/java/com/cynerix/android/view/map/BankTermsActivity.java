/*
 * Fetches the bank's terms text through MapControllerImp and shows it in a scrolling TextView.
 * bindViews registers the callback first, then shows the loading view and calls getTerms, so the
 * reply always has a handler and a loading view to dismiss. Of the callback methods, only
 * onReceivedTerms does anything.
 */
package com.cynerix.android.view.map;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.MapControllerCallback;
import com.cynerix.android.controller.imp.MapControllerImp;
import com.cynerix.android.model.AtmVo;
import com.cynerix.android.model.MapBankVo;
import com.cynerix.android.model.MapSearchInfoVo;
import com.cynerix.android.model.ShopVo;
import com.cynerix.android.view.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/******************************************************************************
 *免责页面，显示银行的相关免责条款
 ******************************************************************************/
public class BankTermsActivity extends BaseActivity {
	/** 显示条款文字 TextView */
	private TextView termsTextView;
	private MapControllerImp mapControllerImp;
	/* (non-Javadoc)
	 * @see com.cynerix.android.view.base.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		baseTitleText.setText(getResources().getString(R.string.map_termstitle));
		setContentView(R.layout.activity_privilege_bankterms);
		// Created before init() because bindViews calls it.
		mapControllerImp=new MapControllerImp(this);
		init();
	}

	/* (non-Javadoc)
	 * @see com.cynerix.android.view.base.BaseActivity#findViews()
	 */
	@Override
	public void findViews() {
		termsTextView = (TextView) findViewById(R.id.activity_terms_content);
		// Lets the TextView scroll its own long text without an enclosing ScrollView.
		termsTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
		termsTextView.setScrollbarFadingEnabled(true);
		
	}

	/* (non-Javadoc)
	 * @see com.cynerix.android.view.base.BaseActivity#bindViews()
	 */
	@Override
	public void bindViews(){
		mapControllerImp.setMapControllerCallback(new MapControllerCallback() {
			
			@Override
			public void onReceivedTerms(String txtString) {
				
				// A null or empty reply only closes the loading view, leaving the text view as the
				// layout defined it.
				if (txtString == null || txtString.equals("")) {
					loadingView.dismiss();
				} else {
					// "<br>" tags are deleted, not turned into line breaks; for example "a<br>b"
					// is shown as "ab".
					String termsText = txtString;
					// 替换特征字符
					String cleanTerms = termsText.replaceAll("<br>", "");				
					//设置免责说明内容
					termsTextView.setText(cleanTerms);
					loadingView.dismiss();
				}
			}

			@Override
			public void onReceivedCountryList(ArrayList<String> countryArrayList) {			
			}
			
			@Override
			public void onReceivedCityList(ArrayList<String> cityArrayList) {
			}

			@Override
			public void onReceivedOrganizationList(
					ArrayList<String> organizationList) {
			}

			@Override
			public void onReceivedSearchInfo(MapSearchInfoVo searchInfo) {
				
			}

			@Override
			public void onReceivedPMTypeList(ArrayList<String> pmTypeList) {
				
			}

			@Override
			public void onReceivedPMList(List<ShopVo> plList) {
				
			}

			@Override
			public void onReceivedBankList(List<MapBankVo> bankList) {
				
			}

			@Override
			public void onReceivedATMList(List<AtmVo> atmList) {
				
			}
			
		});
		super.showLoadingView();
		mapControllerImp.getTerms();
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Analytics timing for this page starts here and is ended in onPause.
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("免责条款");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("免责条款");
	}
	
	
}
