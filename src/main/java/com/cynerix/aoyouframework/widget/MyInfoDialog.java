/*
 * A two-button confirmation dialog. The constructor only stores the title, content, button labels
 * and listener; onCreate inflates my_info_dialog, binds the views and wires the buttons. The
 * cancel area dismisses the dialog and then reports cancle with its label. The OK area reports ok
 * with its label but leaves the dialog open, so the listener must dismiss it if needed. Empty
 * labels keep the layout's default button text.
 */
package com.cynerix.aoyouframework.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynerix.aoyouframework.R;

public class MyInfoDialog extends Dialog {
	private String title;
	private String content;
	RelativeLayout info_title_rl;
	TextView info_content_tv;
	TextView info_title_tv;
	TextView infodialog_ok_tv;
	RelativeLayout infodialog_cancle_rl;
	RelativeLayout infodialog_ok_rl;
	View line01;
	TextView infodialog_cancle_tv;
	private String ok_str;
	private String cancle_str;
	private OnCustomDialogListener customDialogListener;
	/**
	 * Each callback receives the label string given to the constructor, which may be null or
	 * empty.
	 */
	public interface OnCustomDialogListener {  
		public void ok(String ok_str);
		public void cancle(String cancle_str);
    }  
	public MyInfoDialog(Context context,String title, String content,String ok_str,
			String cancle_str, OnCustomDialogListener customDialogListener) {
		super(context, R.style.ctbri_setting_dialog_style);
		this.content = content;
		this.title = title;
		this.ok_str= ok_str;
		this.cancle_str = cancle_str;
		// No views are touched here, because they don't exist until onCreate runs on the first
		// show.
		this.customDialogListener = customDialogListener;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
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
		
		// clickListener is a field initializer, so it is assigned before onCreate can run.
		infodialog_cancle_rl.setOnClickListener(clickListener);
		// The title and content are set even when null or empty, unlike the button labels.
		info_title_tv.setText(title);
		info_content_tv.setText(content);
		if (!TextUtils.isEmpty(ok_str)) {
			infodialog_ok_tv.setText(ok_str);
			}
		
		if (!TextUtils.isEmpty(cancle_str)) {
			infodialog_cancle_tv.setText(cancle_str);
		}
		infodialog_ok_rl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				customDialogListener.ok(ok_str);
			}
		});
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			// The dialog is dismissed before the listener is notified, so the listener sees it
			// already closed.
			dismiss();
			customDialogListener.cancle(cancle_str);
		}
	};
}
