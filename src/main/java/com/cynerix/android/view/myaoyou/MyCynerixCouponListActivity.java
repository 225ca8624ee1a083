/*
 * Lists the member's coupons in a pull-to-refresh list that pages through results from
 * MyCynerixControllerImp. Replies arrive in the callback registered in bindViews. That callback
 * appends to memberCouponList, the list the adapter shows, then ends the refresh indicator.
 * Pulling up asks for the next page. Pulling down, or a RESULT_OK return from the add-coupon
 * screen, clears the list and reloads all rows loaded so far in one request from page 1. bindViews
 * registers the callback before its first getCouponlist call.
 */
package com.cynerix.android.view.myaoyou;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cynerix.android.R;
import com.cynerix.android.controller.callback.MyCynerixCouponCallback;
import com.cynerix.android.controller.imp.MyCynerixControllerImp;
import com.cynerix.android.model.MemberCouponVo;
import com.cynerix.android.model.VoucherVo;
import com.cynerix.android.model.adapter.MyCynerixCouponListAdapter;
import com.cynerix.android.util.ListUtil;
import com.cynerix.android.util.NetTools;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.aoyouframework.widget.CynerixMoreSettingDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyCynerixCouponListActivity extends BaseActivity {
	private PullToRefreshListView pullView;
	private ListView couponListView;//优惠券list
	private List<MemberCouponVo> memberCouponList;//后台交互返回
	private MyCynerixCouponListAdapter myCynerixCouponListAdapter;//adapter
	private MyCynerixControllerImp myCynerixControllerImp;
	/**
	 * Counts the pages requested so far. It starts at 1 and only a pull-up raises it, so pageIndex
	 * times pageSize is how many rows the list may hold.
	 */
	private int pageIndex = 1; 
	private int pageSize =20 ; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addActivity(this);
		baseTitleText.setText(getResources().getString(
				R.string.myaoyou_coupon));
		baseCommitText.setText(getResources().getString(R.string.common_add));
		setContentView(R.layout.activity_myaoyou_coupon_list);
		if(baseTitleText!=null&&baseCommitText!=null)
		{
			baseTitleText.setText(R.string.myaoyou_coupon);
			baseCommitText.setVisibility(View.VISIBLE);
			baseCommitText.setOnClickListener(new View.OnClickListener() {	
				@Override
				public void onClick(View v) {
					goAddCoupon(v);
				}
			});
		}
		myCynerixControllerImp=new MyCynerixControllerImp(this);
		memberCouponList=new ArrayList<MemberCouponVo>();
		myCynerixCouponListAdapter=new MyCynerixCouponListAdapter(this, memberCouponList);
		showLoadingView();
		init();
	}

	@Override
	public void findViews() {
		pullView = (PullToRefreshListView) findViewById(R.id.my_cynerix_couponlist_listview);
		couponListView = pullView.getRefreshableView();
	}

	@Override
	public void bindViews() {
		pullView.setMode(PullToRefreshBase.Mode.BOTH);
		pullView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Reloads from page 1 with a single page big enough to cover everything loaded so
				// far. After two pull-ups pageIndex is 3, so 60 rows are asked for at once.
				// pageIndex stays 3, so the next pull-up still asks for page 4.
				int totalSize = pageSize * pageIndex;
				memberCouponList.clear();
				getCouponlist(1,totalSize);
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// The index is raised before the request and is not lowered if that page comes
				// back empty.
				pageIndex+=1;
				getCouponlist(pageIndex,pageSize);
			}
		});
		couponListView.setAdapter(myCynerixCouponListAdapter);
		myCynerixControllerImp.setMyCynerixCouponCallback(new MyCynerixCouponCallback() {
			@Override
			public void onReceivedCouponlist(
					List<MemberCouponVo> memberCouponVoList) {
				if (memberCouponVoList != null) {
					if (ListUtil.isNotEmpty(memberCouponVoList)) {
						// Rows are always appended, so a reload replaces the data only because its
						// caller cleared memberCouponList first.
						memberCouponList.addAll(memberCouponVoList);
						myCynerixCouponListAdapter.setList(memberCouponList);
						myCynerixCouponListAdapter.notifyDataSetChanged();		
					}
					// This checks the accumulated list, so the dialog shows only when nothing at
					// all has loaded, not when a later page is just empty.
					if (memberCouponList.size() <= 0) {
						CynerixMoreSettingDialog dialog = new CynerixMoreSettingDialog.Builder(
								MyCynerixCouponListActivity.this).setMessage(
								"亲，您目前还没有优惠券哦。").setPositiveButtonText(
								getString(R.string.common_ok),
								new android.content.DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								}).create();
						dialog.setCancelable(false);
						dialog.show();
					}
					if (NetTools.isConnect(MyCynerixCouponListActivity.this)) {
						loadingView.dismiss();
					} else {
						loadingView.dismiss();
					}
				}else{
					loadingView.dismiss();
				}
				// This is reached on both the null and the non-null branch, so the pull indicator
				// stops after either kind of reply.
				pullView.onRefreshComplete();
				
			}

			@Override
			public void onReceivedAddCoupon(String result) {
				
			}

			@Override
			public void onReceivedCouponCount(int couponCount) {
				
			}

			@Override
			public void onReceiverCouponValidlist(
					List<VoucherVo> voucherValidlist) {
				
			}
		} );
		getCouponlist(pageIndex, pageSize);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	private void getCouponlist(int pageIndex,int pageSize) {
		myCynerixControllerImp.getCouponlist(pageIndex,pageSize);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(resultCode){
		case RESULT_OK:
			// This asks for one row more than the loaded pages hold. With pageIndex 1 and pageSize
			// 20 it requests page 1 with size 21.
			int totalSize = pageSize * pageIndex + 1;
			memberCouponList.clear();
			getCouponlist(1,totalSize);
			break;
		default:
			break;
		}
		
	}

	public void goAddCoupon(View v)
	{
		Intent intent = new Intent(MyCynerixCouponListActivity.this,
				MyCynerixCouponAddActivity.class);
		// onActivityResult ignores this request code and reloads on any RESULT_OK result.
		startActivityForResult(intent,1000);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("我的优惠券");
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("我的优惠券");
	}
}
