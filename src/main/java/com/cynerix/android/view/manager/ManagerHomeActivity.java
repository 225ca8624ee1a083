/*
 * Builds the travel-manager home screen in code: a scrolling column with an unread-count line and
 * six entry buttons, three of which also show their own unread counts. onCreate builds the screen
 * only if the controller reports a manager already set. Otherwise it registers itself as the
 * callback, requests the member's manager detail and returns with no content.
 * onGetCynerixManagerDetail then either builds the screen or opens the intro activity and
 * finishes. unreadText stays null until a build, so it also marks whether the screen exists.
 */
package com.cynerix.android.view.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cynerix.android.controller.callback.CynerixManagerCallback;
import com.cynerix.android.controller.imp.ManagerControllerImp;
import com.cynerix.android.model.CynerixManagerDetailVo;
import app.common.PreferenceStore;
import com.cynerix.android.view.base.BaseActivity;

/**
 * 旅行管家首页：心愿单、出行必备、特价攻略、推荐、签证、管家设置各入口，并显示各类未读消息数。
 * 由 ManagerControllerImp.gotoManagerHomeActivity(type) 打开，type 放在 extra "manager_show_type"。
 * 本地没有管家设置时先向服务器取会员的管家（有则保存为本地设置），仍没有时进入选择页 ManagerChooseActivity。
 */
public class ManagerHomeActivity extends BaseActivity implements CynerixManagerCallback {

	/**
	 * Extra key for the show type. onCreate reads it with a default of 6 and passes it on to the
	 * intro activity.
	 */
	public static final String EXTRA_SHOW_TYPE = "manager_show_type";

	private ManagerControllerImp controller;
	private int showType;
	private Button wishListButton;
	private Button recommendButton;
	private Button strategyButton;
	private TextView unreadText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		controller = new ManagerControllerImp(this);
		showType = getIntent().getIntExtra(EXTRA_SHOW_TYPE, 6);
		if (!controller.checkManagerActivated()) {
			// The stored id is text, and only an all-digit value is parsed. For example, "42"
			// gives member 42, while "12a" gives 0.
			String memberId = new PreferenceStore(this).getString2("user_id", "0");
			controller.setCynerixManagerCallback(this);
			controller.getCynerixManagerDetail(memberId.matches("\\d+") ? Integer.parseInt(memberId) : 0);
			// Returns before setContentView, so the activity stays blank until the detail callback
			// arrives.
			return;
		}
		// Counts are not set here; onResume, which follows onCreate, fills them once unreadText
		// exists.
		setContentView(buildContentView());
	}

	@Override
	public void onGetCynerixManagerDetail(CynerixManagerDetailVo detail) {
		// The detail argument is not read. The result depends only on the controller's activation
		// check after the fetch.
		if (controller.checkManagerActivated()) {
			setContentView(buildContentView());
			// onResume may already have run while unreadText was still null, so the counts are
			// filled here.
			refreshUnreadCounts();
		} else {
			controller.gotoIntroActivity(showType);
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Skips the refresh while the manager detail is still pending, because the views do not
		// exist yet.
		if (unreadText != null) {
			refreshUnreadCounts();
		}
	}

	private View buildContentView() {
		ScrollView scrollView = new ScrollView(this);
		LinearLayout content = new LinearLayout(this);
		content.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(content);

		// Assigning unreadText here is what lets onResume start refreshing.
		unreadText = new TextView(this);
		content.addView(unreadText);

		// Only the wish-list, strategy and recommend buttons are kept in fields, because
		// refreshUnreadCounts relabels them.
		wishListButton = addEntry(content, "心愿单", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				controller.gotoWishListActivity();
			}
		});
		addEntry(content, "出行必备", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				controller.gotoEssentialItemListActivity();
			}
		});
		strategyButton = addEntry(content, "特价攻略", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ManagerHomeActivity.this, ManagerStrategyActivity.class));
			}
		});
		recommendButton = addEntry(content, "推荐", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ManagerHomeActivity.this, ManagerRecommendActivity.class));
			}
		});
		addEntry(content, "签证", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ManagerHomeActivity.this, ManagerVisaActivity.class));
			}
		});
		addEntry(content, "管家设置", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				controller.gotoIntroActivity(showType);
			}
		});
		return scrollView;
	}

	private Button addEntry(LinearLayout parent, String text, View.OnClickListener listener) {
		Button button = new Button(this);
		button.setText(text);
		button.setOnClickListener(listener);
		parent.addView(button);
		return button;
	}

	/**
	 * 未读数来自本地 T_MANAGER_MSG（心愿 1、推荐 4、攻略 5）
	 */
	private void refreshUnreadCounts() {
		// Rebuilds each label from its plain title, so counts never pile up across resumes. All
		// four views must already be set by buildContentView.
		unreadText.setText("未读消息：" + controller.getUserUnreadMessageCount());
		wishListButton.setText(withCount("心愿单", controller.getUserWishListUnreadMessageCount()));
		recommendButton.setText(withCount("推荐", controller.getRecommendListUnreadMessageCount()));
		strategyButton.setText(withCount("特价攻略", controller.getStrategyListUnreadMessageCount()));
	}

	private String withCount(String title, int count) {
		// A zero or negative count shows the bare title. For example, a count of 3 gives the title
		// followed by （3）.
		return count > 0 ? title + "（" + count + "）" : title;
	}
}
