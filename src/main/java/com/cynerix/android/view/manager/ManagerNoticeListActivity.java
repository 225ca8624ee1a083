/*
 * Lists the notices that belong to one essential item at a destination city, with a tip line, a
 * city header and an "add new" footer row. bindViews sets up the tip, header, footer and an empty
 * adapter, and registers a controller callback. onStart then asks the controller to refresh the
 * item and fetch its notices, and the callback fills the adapter and closes the loading view.
 * Because the fetch is in onStart, returning from the add screen or from the detail screen reloads
 * the list.
 */
package com.cynerix.android.view.manager;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.ManagerControllerEssentialItemCallback;
import com.cynerix.android.controller.imp.ManagerControllerImp;
import com.cynerix.android.model.CityVo;
import com.cynerix.android.model.EssentialItemVo;
import com.cynerix.android.model.ManagerSettingsVo;
import com.cynerix.android.model.NoticeVo;
import com.cynerix.android.model.adapter.ManagerNoticeAdapter;
import com.cynerix.android.view.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 查看事件列表贴士 
 *
 */
public class ManagerNoticeListActivity extends BaseActivity {

	/**
	 * Comes from the intent; onStart replaces it with the controller's refreshed copy before each
	 * fetch.
	 */
	private EssentialItemVo essentialItemVo;
	private ManagerControllerImp managerControllerImp;
	private ListView noticeListView;
	private TextView  noticeTips;
	private ManagerNoticeAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manager_notice_list);
		// Dismissed in the notice-list callback, whether or not a list arrives.
		showLoadingView();
		
		managerControllerImp = new ManagerControllerImp(this);
		essentialItemVo = (EssentialItemVo) getIntent().getSerializableExtra("manager_essential_item_notice");
				
		init();
	}

	@Override
	public void findViews() {
		noticeListView = (ListView) findViewById(R.id.manager_notice_list);
		noticeTips = (TextView) findViewById(R.id.manager_notice_tips);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void bindViews() {

		// Default name, used unless manager settings exist; then the nickname replaces it.
		String managerShe = getString(R.string.manager_she);
		String cityName = essentialItemVo.getDestCity().getCityName();
		String tips;
		
		ManagerSettingsVo managerSettingsVo = managerControllerImp.getManagerSettings();
		if (managerSettingsVo != null) {
			managerShe = managerSettingsVo.getNickName();
		}

		// Sex code 2 picks the male tip template filled with the city name; any other value picks
		// the female template filled with the nickname.
		if (managerControllerImp.getManagerSex() == 2) {
			 tips = String.format(getString(R.string.manager_essential_item_notice_tips_male),cityName);
		} else {
			tips = String.format(getString(R.string.manager_essential_item_notice_tips_female),managerShe);
		}
		noticeTips.setText(tips);
		
		// Starts empty; rows appear only after onReceivedNoticeList hands over data.
		adapter = new ManagerNoticeAdapter(this,new ArrayList<NoticeVo>());
		managerControllerImp.setEssentialItemCallback(new ManagerControllerEssentialItemCallback() {
			
			@Override
			public void onReceivedNoticeList(List<NoticeVo> noticeList) {
				
				if(noticeList != null) {
					//将自定义条目放在最后
					List<NoticeVo> myNoticeList = new ArrayList<NoticeVo>();
					
					// Moves notices with ID 0 to the end, keeping their order. After a removal, i
					// is stepped back so the element that slid into slot i is checked too. For IDs
					// [0,5,0,7] this gives [5,7] plus [0,0], so [5,7,0,0].
					for(int i=0;i<noticeList.size();i++) {
						if(noticeList.get(i).getNoticeID() == 0) {
							myNoticeList.add(noticeList.get(i));
							noticeList.remove(i);
							i--;
						}
					}
					
					if(myNoticeList.size()>0) {
						noticeList.addAll(myNoticeList);
					}
					
					adapter.setNoticeList(noticeList);
					adapter.notifyDataSetChanged();
					loadingView.dismiss();
				} else {
					loadingView.dismiss();
				}
			}
			
			@Override
			public void onReceivedEssentialItemList(List<EssentialItemVo> essentialItemList) {}			
			@Override
			public void onReceivedEssentialItemCityList(List<CityVo> cityList) {}
			@Override
			public void onReceivedAddEssentialItemResult(String result) {}
			@Override
			public void onReceivedDeleteEssentialItem(Map<Integer, String> result) {}
		});
		
		// Header and footer are added before setAdapter; older ListView versions refuse
		// addHeaderView once an adapter is set.
		noticeListView.setDivider(new ColorDrawable(Color.TRANSPARENT));
		noticeListView.addHeaderView(createListHeader());
		noticeListView.addFooterView(createListFooter());
		noticeListView.setAdapter(adapter);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		if(essentialItemVo != null) {
			essentialItemVo = managerControllerImp.refreshEssentialItemVo(essentialItemVo);
			// Runs on every start, not once. The result arrives in the callback registered in
			// bindViews.
			managerControllerImp.getNoticeList(essentialItemVo);
		}
	}
	
	private View createListHeader() {
		
		// Header row is 45 scaled units high, with the city name 13 units from the left and a
		// 3-unit orange bar along the bottom.
		RelativeLayout layout = new RelativeLayout(this);
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getScaleValue(45));
		layout.setBackgroundColor(getResources().getColor(R.color.white));
		layout.setLayoutParams(params);
		
		TextView textView = new TextView(this);
		textView.setText(essentialItemVo.getDestCity().getCityName());
		textView.setTextAppearance(this, R.style.common_brown_dark_font_l);
		RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT,AbsListView.LayoutParams.WRAP_CONTENT);
		textParams.leftMargin = getScaleValue(13);
		textParams.addRule(RelativeLayout.CENTER_VERTICAL);
		
		TextView divider = new TextView(this);
		divider.setBackgroundColor(getResources().getColor(R.color.orange));
		RelativeLayout.LayoutParams dividerLayoutParams = new RelativeLayout.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getScaleValue(3));
		dividerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		
		
		layout.addView(textView,textParams);
		layout.addView(divider, dividerLayoutParams);
		
		return layout;
	}
	
	private View createListFooter() {

		// Reuses the notice row layout as an "add new" entry, with its divider hidden.
		View footer = View.inflate(this, R.layout.manager_essential_item_notice, null);
		
		TextView noticeTitle = (TextView) footer.findViewById(R.id.notice_title);
		noticeTitle.setText(getString(R.string.manager_essential_item_fast_new));
		TextView divider = (TextView) footer.findViewById(R.id.divider);
		divider.setVisibility(View.INVISIBLE);
		
		footer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// A blank notice that carries only the essential item, so the add screen knows
				// which item to attach the new notice to. It is not started for a result, because
				// onStart reloads the list on return.
				NoticeVo noticeVo = new NoticeVo();
				noticeVo.setEssentialItemVo(essentialItemVo);

				Intent intent = new Intent(ManagerNoticeListActivity.this,ManagerNoticeAddActivity.class);
				intent.putExtra("manager_essential_item_notice",noticeVo);
				startActivity(intent);
			}
		});
		
		return footer;
	}

	public void goBack(View v) {
		finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("必备物品详情");
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("必备物品详情");
	}
}
