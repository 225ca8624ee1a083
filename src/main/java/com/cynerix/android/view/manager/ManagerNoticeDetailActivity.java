/*
 * Shows one notice (reminder item) and lets the user mark it prepared, delete it if it is
 * user-made, or turn its calendar reminder on or off. onCreate marks an unread notice as read and
 * saves it before building the screen. bindViews reloads the notice through the controller, fills
 * the text and button labels, and wires the three buttons. Each button writes through
 * ManagerControllerImp and closes the screen, except "set reminder", which opens
 * ManagerNoticeAddActivity. That screen's answer comes back through onActivityResult, which only
 * updates the reminder label.
 */
package com.cynerix.android.view.manager;

import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.common.Constants;
import com.cynerix.android.controller.imp.ManagerControllerImp;
import com.cynerix.android.model.NoticeVo;
import com.cynerix.android.view.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * Manager进入事件提醒详细页
 * 
 */
public class ManagerNoticeDetailActivity extends BaseActivity {

	/**
	 * Request code for ManagerNoticeAddActivity; a successful return is recognised by result code
	 * 11 + 11 = 22.
	 */
	public static final int ADD_FINISH_OK_REQUEST = 11;
	private NoticeVo noticeVo;
	private ManagerControllerImp managerControllerImp;
	private TextView noticeDetailTitle;
	private TextView noticeDetailText;
	private TextView detailText;
	private Button btnPrepared;
	private Button btnRemind;
	private Button btnDelete;
	private RelativeLayout remindLayout;
	private RelativeLayout detailLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manager_notice_detail);

		managerControllerImp = new ManagerControllerImp(this);
		// Same extra key that the list screen and this screen use when passing a notice to
		// ManagerNoticeAddActivity.
		noticeVo = (NoticeVo) getIntent().getSerializableExtra("manager_essential_item_notice");
		
		// Opening the detail counts as reading it: isread goes from 0 to 1 and is saved at once,
		// so the list shows it as read on return.
		if(noticeVo != null && noticeVo.getIsread() == 0) {
			noticeVo.setIsread(1);
			managerControllerImp.changeNoticeStatus(noticeVo);
		}
		
		init();
	}
	
	@Override
	public void findViews() {
		noticeDetailTitle = (TextView) findViewById(R.id.notice_detail_title);
		noticeDetailText = (TextView) findViewById(R.id.notice_detail_text);
		btnPrepared = (Button) findViewById(R.id.notice_detail_prepared);
		btnRemind = (Button) findViewById(R.id.notice_detail_remind);
		btnDelete = (Button) findViewById(R.id.notice_delete_btn);
		remindLayout = (RelativeLayout) findViewById(R.id.notice_detail_remind_layout);
		detailLayout = (RelativeLayout) findViewById(R.id.notice_detail);
		detailText = (TextView) findViewById(R.id.notice_detail_remark_content);
	}

	@Override
	public void bindViews() {
		// Replaces the intent's copy with the controller's current record, so changes saved
		// elsewhere are shown rather than the values frozen into the intent.
		noticeVo = managerControllerImp.refreshNotice(noticeVo);
		
		// Only notices with ID 0 and a non-empty title can be deleted; all other notices get an
		// invisible (space-keeping) delete button.
		if(noticeVo !=null && noticeVo.getNoticeID() == 0 && !noticeVo.getNoticeTitle().equals("")) {
			btnDelete.setVisibility(View.VISIBLE);
			btnDelete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					managerControllerImp.deleteNotice(noticeVo);
					finish();
				}
			});
		} else {
			btnDelete.setVisibility(View.INVISIBLE);
		}
		
		/**
		 * 重组信息
		 */
		if (noticeVo != null && noticeVo.getNoticeID() == 0) {

			// Notices with ID 0 get a fixed "details" heading instead of their own title; apart
			// from this line, both branches fill the views the same way.
			noticeDetailTitle.setText(getString(R.string.manager_essential_item_details));

			// With a user remark, the main text shows the title and the remark section shows the
			// user remark as HTML. Without one, the main text shows the built-in remark as HTML
			// and the remark section is removed from layout.
			if(noticeVo.getUserRemark() != null && noticeVo.getUserRemark().length() != 0 ) {
				noticeDetailText.setText(noticeVo.getNoticeTitle());
				detailText.setText(Html.fromHtml(noticeVo.getUserRemark()));
			} else {
				noticeDetailText.setText(Html.fromHtml(noticeVo.getRemark()));
				detailLayout.setVisibility(View.GONE);
			}

			if (noticeVo.getIsready() == 1) {
				btnPrepared.setText(getString(R.string.manager_essential_item_prepared_cancel));
			} else {
				btnPrepared.setText(getString(R.string.manager_essential_item_prepared));
			}

			if(noticeVo.getIsremind() == 1) {
				btnRemind.setText(R.string.manager_essential_item_remind_del);
			} else {
				btnRemind.setText(getString(R.string.manager_essential_item_remind));
			}
			
			// Visibility is set only when no reminder exists. It is hidden if the linked essential
			// item has alarmStatus 0, and shown otherwise, including when there is no linked item.
			// With isremind 1 the layout keeps its XML visibility.
			if(noticeVo.getIsremind() == 0) {
				if(noticeVo.getEssentialItemVo() != null && noticeVo.getEssentialItemVo().getAlarmStatus() == 0) {
					remindLayout.setVisibility(View.GONE);
				} else {
					remindLayout.setVisibility(View.VISIBLE);
				}
			}

						
		} else if (noticeVo != null) {

			// This branch is skipped when noticeVo is null.
			noticeDetailTitle.setText(noticeVo.getNoticeTitle());
			
			if(noticeVo.getUserRemark() != null && noticeVo.getUserRemark().length() != 0 ) {
				noticeDetailText.setText(noticeVo.getNoticeTitle());
				detailText.setText(Html.fromHtml(noticeVo.getUserRemark()));
			} else {
				noticeDetailText.setText(Html.fromHtml(noticeVo.getRemark()));
				detailLayout.setVisibility(View.GONE);
			}

			if (noticeVo.getIsready() == 1) {
				btnPrepared.setText(getString(R.string.manager_essential_item_prepared_cancel));
			} else {
				btnPrepared.setText(getString(R.string.manager_essential_item_prepared));
			}

			if(noticeVo.getIsremind() == 1) {
				btnRemind.setText(R.string.manager_essential_item_remind_del);
			} else {
				btnRemind.setText(getString(R.string.manager_essential_item_remind));
			}
			
			if(noticeVo.getIsremind() == 0) {
				if(noticeVo.getEssentialItemVo() != null && noticeVo.getEssentialItemVo().getAlarmStatus() == 0) {
					remindLayout.setVisibility(View.GONE);
				} else {
					remindLayout.setVisibility(View.VISIBLE);
				}
			}
		}
		
		/**
		 * 注册准备物品 准备状态: 1 已准备, 0 未准备
		 */
		btnPrepared.setOnClickListener(new View.OnClickListener() {

			// Flips isready (1 ↔ 0), saves the notice and closes, so the list reloads with the new
			// state.
			public void onClick(View view) {

				if (noticeVo != null) {
					if (noticeVo.getIsready() == 1) {
						noticeVo.setIsready(0);
					} else {
						noticeVo.setIsready(1);
					}
					managerControllerImp.changeNoticeStatus(noticeVo);
					finish();
				}
			}
		});

		/**
		 * 设置提醒按钮功能
		 */
		btnRemind.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {

				// isremind 1 means a reminder exists, so this tap removes it; otherwise the add
				// screen is opened to create one.
				if (noticeVo.getIsremind() == 1) {

					// 如果取消提醒闹钟，删除系统日历数据
					Uri remindDeleteUri = ContentUris.withAppendedId(
							Uri.parse(Constants.CALANDER_REMIDER_URL),
							noticeVo.getRemindID());
					// The reminder and the event are deleted as two separate rows, each found by
					// appending the stored ID to its base calendar URI.
					Uri eventDeleteURI = ContentUris.withAppendedId(
							Uri.parse(Constants.CALANDER_EVENT_URL),
							noticeVo.getEventID());

					getContentResolver().delete(remindDeleteUri, null, null);
					getContentResolver().delete(eventDeleteURI, null, null);

					// Called after both calendar rows are deleted, so the controller's update
					// follows the removal.
					managerControllerImp.setNotice(noticeVo);

					finish();
				} else {
					Intent intent = new Intent(ManagerNoticeDetailActivity.this,
							ManagerNoticeAddActivity.class);
					intent.putExtra("manager_essential_item_notice",
							noticeVo);
					// Started for a result so that the reminder label can be updated here when the
					// add screen reports success.
					startActivityForResult(intent, ADD_FINISH_OK_REQUEST);
				}
			}
		});	
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only result code 22 from request 11 counts. The returned notice then replaces the held
		// one, but only the reminder button label is redrawn.
		if (requestCode == ADD_FINISH_OK_REQUEST && resultCode == ADD_FINISH_OK_REQUEST+11) {
			/* 获取返回的提醒数据 */
			noticeVo = (NoticeVo) data.getSerializableExtra("noticeVo");

			if (noticeVo.getIsremind() == 1) {
				btnRemind.setText(R.string.manager_essential_item_remind_del);
			} else {
				btnRemind.setText(getString(R.string.manager_essential_item_remind));
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	/**
	 * Takes a View so it can serve as a click handler; it just closes the screen.
	 */
	public void goBack(View v) {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Reports the page to Umeng analytics; the page start here pairs with the page end in
		// onPause.
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("事件详细资料");
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("事件详细资料");
	}
}
