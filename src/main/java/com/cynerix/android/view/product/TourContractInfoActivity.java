/*
 * Shows the contract for a tour order as two swipeable pages, the contract text and the contract
 * notice, with two buttons that jump between them. On creation it reads the order and tour type,
 * shows a loading view, and asks TourControllerImp for the contract info. The page list starts
 * empty and is filled only when a valid notice arrives. The HTML text comes through a separate
 * callback and is held in otherInfoString until the pages are built.
 */
package com.cynerix.android.view.product;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.OnTourContractInfoReceivedCallback;
import com.cynerix.android.controller.imp.TourControllerImp;
import com.cynerix.android.model.TourContractInfoVo;
import com.cynerix.android.model.TourOrderVo;
import com.cynerix.android.model.adapter.CommonFragmentPagerAdapter;
import com.cynerix.android.view.base.BaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

public class TourContractInfoActivity extends BaseActivity {
	public static final String EXTRA_TOUR_ORDER = "tour_order";
	public static final String EXTRA_TOUR_TYPE = "tour_type";
	
	private Button goBackButton;
	private Button contractNoticeButton;
	private Button contractInfoButton;
	
	private ViewPager viewPager;
	
	private TourControllerImp tourControllerImp;
	
	private TourContractInfoVo contractInfoVo;
	private TourOrderVo tourOrderVo;
	private int tourType;
	private String otherInfoString;
	private CommonFragmentPagerAdapter tourFragmentPagerAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addActivity(this);
		baseTitleText.setText(getResources().getString(R.string.product_contract_info));
		setContentView(R.layout.activity_tour_contract_info);
		tourOrderVo = (TourOrderVo) getIntent().getSerializableExtra(EXTRA_TOUR_ORDER);
		// -2 is used when the caller passes no tour type.
		tourType = getIntent().getIntExtra(EXTRA_TOUR_TYPE, -2);
		init();
		// Stays up until a valid contract notice arrives.
		showLoadingView();
	}

	@Override
	public void findViews() {
		tourControllerImp = new TourControllerImp(this);
		// Starts with no pages; getFragmentList supplies them once the data is in.
		tourFragmentPagerAdapter = new CommonFragmentPagerAdapter(getSupportFragmentManager(), new ArrayList<Fragment>());
		contractInfoButton = (Button) findViewById(R.id.tour_contract_content_item);
		contractNoticeButton = (Button) findViewById(R.id.tour_contract_notice_item);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
	}

	@Override
	public void bindViews() {
		contractInfoButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// Page 0 is the HTML contract text and page 1 is the notice, in the order
				// getFragmentList adds them.
				viewPager.setCurrentItem(0);
			}
		});
		
		contractNoticeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				viewPager.setCurrentItem(1);
			}
		});
		viewPager.setAdapter(tourFragmentPagerAdapter);
		
		
		tourControllerImp.setOnTourContractInfoReceivedCallback(new OnTourContractInfoReceivedCallback() {
			
			@Override
			public void onContractNoticeReceived(TourContractInfoVo vo) {
				if(vo!=null){
					// Only valid data dismisses the loading view and builds the pages; null or
					// invalid data shows a dialog instead.
					if(vo.isVoVaild()){
						loadingView.dismiss();
						contractInfoVo = vo;
						tourFragmentPagerAdapter.setFragmentList(getFragmentList());
						tourFragmentPagerAdapter.notifyDataSetChanged();
					}else{
						showDataIsInvaildDialog();
					}
				}else{
					showDataIsNullDialog();
				}

			}
			@Override
			public void onContractContentReceived(String html) {
				
				// Only stored here; the pages read it when they are built, so HTML that arrives
				// after the notice never reaches the page shown.
				otherInfoString = html;
			}
		});
		// Called after the callback is registered so neither reply is missed.
		tourControllerImp.getTourContractInfo(tourType, tourOrderVo);
	}
	
	/**
	 * Builds new fragments on each call: the first gets otherInfoString as HTML under "web_data",
	 * and the second gets the whole contractInfoVo under "contract_info".
	 */
	public List<Fragment> getFragmentList(){
		List<Fragment> list = new ArrayList<Fragment>();
		TourOtherFragment tourOtherFragment = new TourOtherFragment();
		Bundle otherBundle = new Bundle();
		otherBundle.putString("web_type", "html_data");
		otherBundle.putString("web_data", otherInfoString);
		tourOtherFragment.setArguments(otherBundle);
		list.add(tourOtherFragment);
		
		TourOrderBookNoticeFragment bookNoticeFragment = new TourOrderBookNoticeFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("contract_info", contractInfoVo);
		bookNoticeFragment.setArguments(bundle);
		list.add(bookNoticeFragment);
		
		return list;
	}

}
