/*
 * Lets the user pick one reminder time from a list of strings passed in by the caller, and returns
 * the choice. The list arrives under the extra key "2316" (the request code as text). The chosen
 * string goes back under key "2317" with result code 2317, and the screen closes.
 */
package com.cynerix.android.view.manager;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cynerix.android.R;
import com.cynerix.android.model.adapter.ManagerNoticeRemindAdapter;
import com.cynerix.android.util.ListUtil;
import com.cynerix.android.view.base.BaseActivity;

import java.util.ArrayList;

/**
 * Manager事件提醒设置
 *
 */
public class ManagerNoticeRemindTimeActivity extends BaseActivity {

	/**
	 * Request code 2316; its text form is also the extra key for the incoming list. The result
	 * code and return key are 2317.
	 */
	public static final int MANAGER_NOTICE_REMIND_REQUEST_CODE = 2316; 
	public static final int MANAGER_NOTICE_REMIND_RESULT_CODE = MANAGER_NOTICE_REMIND_REQUEST_CODE + 1;
	
	private ListView remindList;
	private ManagerNoticeRemindAdapter adapter;
	private ArrayList<String> remindTextList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manager_notice_remind);
		
		adapter = new ManagerNoticeRemindAdapter(this, new ArrayList<String>());
		remindTextList =  getIntent().getStringArrayListExtra(String.valueOf(MANAGER_NOTICE_REMIND_REQUEST_CODE));
		
		init();
	}

	@Override
	public void findViews() {
		remindList = (ListView) findViewById(R.id.manager_notice_remind_list);
	}

	@Override
	public void bindViews() {
		
		remindList.setDivider(new ColorDrawable(Color.TRANSPARENT));
		remindList.setAdapter(adapter);
		remindList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				Intent intent = new Intent();
				// The result is keyed by the result code as text, so the caller reads extra "2317"
				// once it sees result code 2317.
				intent.putExtra(String.valueOf(MANAGER_NOTICE_REMIND_RESULT_CODE), (String)adapter.getItem(position));
				setResult(MANAGER_NOTICE_REMIND_RESULT_CODE, intent);
				finish();
			}
		});
		
		// Only a list that ListUtil.isNotEmpty accepts is given to the adapter; otherwise the list
		// shows no rows.
		if(ListUtil.isNotEmpty(remindTextList)) {
			adapter.setRemindStrList(remindTextList);
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	public void goBack(View v) {
		finish();
	}
}
