/*
 * A dialog that shows a title and a message, with optional custom labels for its two buttons.
 * Views are looked up and bound in onCreate, so they exist only after the dialog is first shown.
 * The OK area passes ok_str to the listener. The cancel area only dismisses the dialog.
 */
package com.cynerix.android.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.android.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class MyInfoDialog extends Dialog {

	private String content;
	private String title;
	/**
	 * Both labels stay null when the four-argument constructor is used.
	 */
	private String ok_str;
	private String cancle_str;
	private OnCustomDialogListener customDialogListener;
	TextView info_title_tv;
	TextView info_content_tv;
	TextView infodialog_cancle_tv;
	TextView infodialog_ok_tv;
	View line01;
	RelativeLayout info_title_rl;
	RelativeLayout infodialog_ok_rl;
	RelativeLayout infodialog_cancle_rl;

	public MyInfoDialog(Context context, String title, String content,OnCustomDialogListener customDialogListener) {
		super(context, R.style.ctbri_setting_dialog_style);
		this.content = content;
		this.title = title;
		this.customDialogListener = customDialogListener;
	}
	
	public MyInfoDialog(Context context, String title, String content,String ok_str,String cancle_str,OnCustomDialogListener customDialogListener) {
		super(context, R.style.ctbri_setting_dialog_style);
		this.content = content;
		this.title = title;
		this.ok_str=ok_str;
		this.cancle_str=cancle_str;
		this.customDialogListener = customDialogListener;
	}

	public RelativeLayout getInfo_title_rl() {
		return info_title_rl;
	}

	/**
	 * onCreate replaces this field with the view from the layout, so a value set before the dialog
	 * is shown is overwritten.
	 */
	public void setInfo_title_rl(RelativeLayout info_title_rl) {
		this.info_title_rl = info_title_rl;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_info_dialog);
		line01 = findViewById(R.id.line01);
		info_title_rl = (RelativeLayout) findViewById(R.id.info_title_rl);
		info_title_tv = (TextView) findViewById(R.id.info_title_tv);
		info_content_tv = (TextView) findViewById(R.id.info_content_tv);
		infodialog_cancle_tv = (TextView) findViewById(R.id.infodialog_cancle_tv);
		infodialog_ok_tv = (TextView) findViewById(R.id.infodialog_ok_tv);
		infodialog_cancle_rl = (RelativeLayout) findViewById(R.id.infodialog_cancle_rl);
		infodialog_ok_rl = (RelativeLayout) findViewById(R.id.infodialog_ok_rl);
		
		// Tapping the cancel area dismisses without calling the listener's cancle.
		infodialog_cancle_rl.setOnClickListener(clickListener);
		info_title_tv.setText(title);
		info_content_tv.setText(content);
		// A null or empty label leaves the text that the layout already has.
		if(!TextUtils.isEmpty(ok_str))
			infodialog_ok_tv.setText(ok_str);
		if(!TextUtils.isEmpty(cancle_str))
			infodialog_cancle_tv.setText(cancle_str);
		infodialog_ok_rl.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						NBSEventTrace.onClickEvent(v);
						// The listener receives ok_str, which is null with the four-argument
						// constructor. The dialog is not dismissed here, so the listener must do
						// that if needed.
						customDialogListener.ok(ok_str);
					}
				});
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			NBSEventTrace.onClickEvent(v);
			dismiss();
		}
	};

	/**
	 * 自定义dialog监听事件
	 * 
	 */
	public interface OnCustomDialogListener {
		void ok(String ok_str);
		void cancle(String cancle_str);
	}

}
