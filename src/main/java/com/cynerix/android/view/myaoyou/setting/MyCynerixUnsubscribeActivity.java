/*
 * Shows an unsubscribe notice whose text contains a service phone number as a tappable link that
 * starts a call. onCreate sets the layout, hides the base title bar and calls initialize();
 * initView must bind contentText before initData builds the spanned text into it.
 */
package com.cynerix.android.view.myaoyou.setting;

import app.listeners.FinishClickListener;

import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.cynerix.android.AppResourceIds;
import com.cynerix.android.ColorOrDimenIds;
import com.cynerix.android.DestGroupFragment;
import com.cynerix.android.ProductListHelper;
import com.cynerix.android.network.HomeViewModel;
import com.cynerix.android.util.SystemUtils;
import com.cynerix.android.util.TextUtil;
import com.cynerix.android.util.ViewHelper;
import com.cynerix.android.util.ViewUtils;
import com.cynerix.android.view.base.BaseActivity;

public class MyCynerixUnsubscribeActivity extends BaseActivity<HomeViewModel> {
	
	private TextView contentText;

	@Override
	public void initData() {
		// A tap sets the TextView highlight colour to transparent to remove the press tint, then
		// dials through SystemUtils; updateDrawState colours the number and removes the default
		// underline.
		ClickableSpan clickableSpan = new ClickableSpan() {
			
			@Override
			public void onClick(View widget) {
				if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(getResources().getColor(android.R.color.transparent));
                }
				SystemUtils.callPhone(MyCynerixUnsubscribeActivity.this, "4005550100");
			}
			
			@Override
			public void updateDrawState(TextPaint ds) {
				ds.setColor(ViewUtils.getColor2(getContext(), ColorOrDimenIds.colorIdLowerM));
				ds.setUnderlineText(false);
			}
		};

		// LinkMovementMethod is what sends taps on the TextView to the ClickableSpan; without it
		// the span is drawn but never fires.
		contentText.setMovementMethod(LinkMovementMethod.getInstance());
		String resultStr = String.format(TextUtil.getString(this, AppResourceIds.unsubscribeTip), "400-555-0100");

		// The span starts at the first occurrence of the dashed number in the formatted string and
		// covers 12 characters, the length of that dashed literal.
		int indexStart = resultStr.indexOf("400-555-0100");
		contentText.setText(new TextUtil.SpanBuilder(String.format(resultStr, "400-555-0100")).addCustomSpan(indexStart,indexStart + 12,clickableSpan).build());
				
				
	}

	@Override
	public void initView() {
		contentText = (TextView)findViewById(DestGroupFragment.unsubscribeText);
		// One FinishClickListener serves both the back and the cancel view, so each of them closes
		// the screen the same way.
		ViewHelper.setClickListenersById(this, new FinishClickListener(this), DestGroupFragment.unsubscribeBack, DestGroupFragment.unsubscribeCancel);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ProductListHelper.unsubscribeActivityLayout);
		baseTitleBar.setVisibility(View.GONE);
		initialize();
	}

}
