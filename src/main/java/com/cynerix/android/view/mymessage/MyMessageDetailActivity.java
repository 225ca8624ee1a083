/*
 * Shows one message from the message centre, or hands a string extra straight to the web page
 * screen. onCreate checks the extras first: a non-null string value opens OldWapTempActivity when
 * it is non-empty, and this screen finishes either way. Otherwise initData loads message types and
 * messages. It then reloads the lists if none came back, or shows the "message_info" message from
 * the intent in the WebView that initViews binds. Back navigation goes to HomeActivity unless that
 * is already the task's base activity.
 */
package com.cynerix.android.view.mymessage;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ResourceIds2;
import com.cynerix.android.ResourceIdsMain;
import com.cynerix.android.model.mymesssage.MyMessageResultVo;
import com.cynerix.android.model.mymesssage.MyMessageVo;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.HomeActivity;
import com.cynerix.android.view.product.OldWapTempActivity;
import com.cynerix.lib_base.utils.LogUtil;

import java.util.List;

import adBannerView.DetailCallback;
import adBannerView.ListCallback;
import adBannerView.ListResultCallback;
import messages.MessageService;
import searchHistoryStore.SearchHistoryStore;

public class MyMessageDetailActivity extends BaseActivity<HomeViewModel> {

	private WebView webView;
	private MessageService messageService;
	private SearchHistoryStore pageHelper;
	private Bundle extras;

	/**
	 * Returning from any launched screen, whatever the codes, refreshes the local message state
	 * and then closes this screen.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		afterActivityResult();
        finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIdsMain.activity_my_message_detail);
		if (baseTitleText != null) {
			baseTitleText.setText(AppResourceIds.my_message_detail_title);
		}
		initTitleBar();
		messageService = new MessageService(this);
		pageHelper = new SearchHistoryStore(this);
		extras = getIntent().getExtras();
		if(extras != null){
			String keyValue = "";
			// Keeps only the value of the last key the loop visits. getString gives null for a
			// value that is not a String, and a null value skips the jump below.
			for(String key : extras.keySet()){
				keyValue = extras.getString(key);
			}
            LogUtil.l("MyMessageDetailActivity","value=="+keyValue);

			//处理打开跳转Wap页面功能
			if(keyValue !=null){
				if (!keyValue.isEmpty()) {
                    OldWapTempActivity.launch(getActivityContext(),keyValue);
				}
				// Finishes even for an empty value, so any non-null extra ends this screen.
				finish();
			}
		}
	}

	@Override
	public void initViews() {
		webView = (WebView) findViewById(ResourceIds2.message_detail_webview);
	}
	// 当消息列表为空的情况下 重新加载消息类型列表和消息列表
	private void loadMessageList(){
		messageService.reloadMessageTypes();
		messageService.reloadMessages(new ListCallback() {
			@Override
			public void onListLoaded(List result) {
				common.dismissLoading();
			}
		});
	}
	//当消息列表不为空的情况下 直接加载消息详细内容
	private void loadMessageDetail(){
		// Shows the detail from the intent at once, then again after refreshMessages calls back.
		showMessageDetail();
		messageService.refreshMessages(new DetailCallback() {
			@Override
			public void onDetailLoaded(MyMessageResultVo result) {
				showMessageDetail();
			}
		});
	}
	
	@Override
	public void initData() {
		// 加载消息类型数据
		messageService.loadMessageTypes();
		//访问消息中心接口 加载消息数据
		messageService.loadMessages(new ListResultCallback() {
			@Override
			public void onMessagesLoaded(List messages){
				// A null or empty list takes the reload path, whose callback only dismisses the
				// loading indicator; any messages take the detail path.
				if(messages==null || messages.size()==0){
					loadMessageList();
				}else{
					loadMessageDetail();
				}
			}
		});
		if (baseTitleBackBtn != null) {
			baseTitleBackBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					goBack(view);
					
				}
			});
		}
	}
	/**
	 * 从跳转的页面返回后刷新本地消息状态
	 */
	private void afterActivityResult() {
		if (messageService != null) {
			messageService.refreshMessages(null);
		}
	}

	private void showMessageDetail() {
		Intent intent = getIntent();
		MyMessageVo item = (MyMessageVo) intent
				.getSerializableExtra("message_info");
		if (item != null) {
			// A null read flag is left alone; only an explicit false gets marked as read.
			if(item.getMesssageRead() != null && item.getMesssageRead() == false)
			messageService.markRead(item.getMessageId());
			messageService.openMessage(item.getMessageId(), item.getMessageType());
			webView.loadDataWithBaseURL(null, item.getMessageInfo(), "text/html",
					"UTF-8", null);
			common.dismissLoading();
		}
	}

	/** 返回首页 */
	public void goBack(View v) {
		Intent intent = new Intent(MyMessageDetailActivity.this, HomeActivity.class);
		ActivityManager manager=(ActivityManager)this.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTasks = manager.getRunningTasks(1);
		// If HomeActivity is the base of the top task, the screen only closes with result 1.
		// Otherwise HomeActivity is started first.
		if(runningTasks.size() > 0 && runningTasks.get(0).baseActivity.equals(intent.getComponent())){
			setResult(1, getIntent());
            finish();
			return;
		}else{
			startActivity(intent);
		}
        finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back does what goBack does, except that result 1 is set without the intent. Every key,
		// back included, returns false, and super is never called.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(MyMessageDetailActivity.this, HomeActivity.class);
			ActivityManager manager=(ActivityManager)this.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> runningTasks = manager.getRunningTasks(1);
			if(runningTasks.size() > 0 && runningTasks.get(0).baseActivity.equals(intent.getComponent())){
				setResult(1);
                finish();
				return false;
			}else{
				startActivity(intent);
			}
            finish();
		}
		return false;
	}
}
