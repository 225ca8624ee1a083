/*
 * Shows a notice screen that VisaWebActivity opens when a page fails. The title back button only
 * closes this screen. A home icon opens HomeActivity and then closes this screen.
 */
package com.cynerix.android.view.visa;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cynerix.android.R;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.android.view.common.HomeActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class WebViewErrorActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Title and home icon are set up before the layout is inflated.
		baseTitleText.setText(getResources().getString(R.string.common_dialog_hint));
		baseTicketOrderItemMinus.setBackgroundResource(R.drawable.icon_index_white);
		baseTicketOrderItemMinus.setVisibility(View.VISIBLE);
		setContentView(R.layout.activity_web_error);
		init();
	}
	@Override
	public void findViews() {
		
	}
	@Override
	public void bindViews() {
		baseTitleBackBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Click is recorded before the screen closes.
				NBSEventTrace.onClickEvent(v);
				finish();
			}
		});
		baseTicketOrderItemMinus.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The home icon opens the home screen, then this error screen finishes.
				NBSEventTrace.onClickEvent(v);
				Intent intent = new Intent(WebViewErrorActivity.this, HomeActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}
}
