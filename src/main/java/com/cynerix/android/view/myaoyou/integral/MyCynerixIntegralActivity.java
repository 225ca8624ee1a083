/*
 * Shows the member's remaining and expired points and sends taps to the detail, usage or rules
 * screens. onCreate sets the layout and creates the MemberApiClient. initView binds the views and
 * click listeners. initData reads the stored user id and requests the point data, and the
 * asynchronous callback stores the returned bean in detailBean. onClick forwards whatever
 * detailBean holds to MyCynerixScoreDetailActivity, so a tap before the response arrives forwards
 * null.
 */
package com.cynerix.android.view.myaoyou.integral;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.member.MemberApiClient;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.adapter.myaoyou.integral.IntegralDetailBean;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import scrollContainer.ResultCallback;

/**
 * 我的积分
 */
public class MyCynerixIntegralActivity extends BaseActivity<HomeViewModel> implements View.OnClickListener{

	private ImageView backButton;//返回按钮

	/**
	 * Stays null until a non-null response arrives, and is passed as-is in the detail intents, so
	 * the detail screen must cope with null.
	 */
	private IntegralDetailBean detailBean = null;

	private String userId;

	private MemberApiClient repository;
	//积分剩余值、过期积分、积分规则
	private TextView remainPointView, expiredPointView, ruleLink;

	private LinearLayout scoreDetailLayout;//积分详情

	private LinearLayout useDetailLayout;//使用详情

	/**
	 * The result comes through the callback rather than a return value, so the views change only
	 * when handleDetail runs.
	 */
	private void loadIntegralDetail() {
		repository.getMemberPoint(userId, new ResultCallback<IntegralDetailBean>() {
			@Override
			public void callback(IntegralDetailBean integralDetailBean) {
				handleDetail(integralDetailBean);
			}
		});
	}

	/**
	 * A null bean leaves detailBean and both displayed values unchanged. A non-null bean is
	 * assumed to carry non-null data, and the TextViews must already be bound by initView.
	 */
	private void handleDetail(IntegralDetailBean bean) {
		if (bean != null) {
			detailBean = bean;
			remainPointView.setText(bean.getData().getRemainPoint());
			expiredPointView.setText(bean.getData().getExpiredPoint());
		}
	}

	@Override
	public void initData() {
		// Falls back to "0" when no user id is stored, and that value is still sent with the point
		// request.
		userId = sharePreferenceHelper.getString("user_id", "0");
		loadIntegralDetail();
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(ResourceIds2.integralBack);
		remainPointView = (TextView) findViewById(ResourceIds2.integralRemainPoint);
		expiredPointView = findViewById(ResourceIds2.integralExpiredPoint);
		scoreDetailLayout = (LinearLayout) findViewById(ResourceIds2.integralScoreDetailLayout);
		useDetailLayout = (LinearLayout) findViewById(ResourceIds2.integralUseDetailLayout);
		ruleLink = findViewById(ResourceIds2.integralRuleLink);
		backButton.setOnClickListener(this);
		scoreDetailLayout.setOnClickListener(this);
		useDetailLayout.setOnClickListener(this);
		ruleLink.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {//返回按钮
			finish();
		} else if (v == scoreDetailLayout) {
			Intent intent = new Intent(this, MyCynerixScoreDetailActivity.class);
			intent.putExtra("integralDetailBean", detailBean);
			// detail_tag 1 opens the point-detail tab and 2 opens the usage tab;
			// MyCynerixScoreDetailActivity.initData reads this value.
			intent.putExtra("detail_tag", 1);
			startActivity(intent);
		} else if (v == useDetailLayout) {
			Intent intent = new Intent(this, MyCynerixScoreDetailActivity.class);
			intent.putExtra("integralDetailBean", detailBean);
			intent.putExtra("detail_tag", 2);
			startActivity(intent);
		} else if (v == ruleLink) {
			Intent intent = new Intent(this, OldWapTempActivity.class);
			intent.putExtra("url", "http://m.travelsite.example/about.html/integral");
			startActivity(intent);
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIdsMain.activityMyCynerixIntegral);
		baseTitleBar.setVisibility(View.GONE);
		// Must exist before initData runs, since loadIntegralDetail calls getMemberPoint on it.
		repository = new MemberApiClient(this);
		initPage();
	}

	@Override
	protected boolean isTitleBarHidden() {
		/**
		 * 隐藏顶部标题栏区域
		 */
		return true;
	}
}
