/*
 * Closes the hosting activity, first showing a short toast when a non-empty message is given.
 */
package com.cynerix.android.view.common;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

public class TbJsBridge {
	private Activity mActivity;
	public TbJsBridge(Activity activity) {
		mActivity = activity;
	}
	public void closePage(String str) {
		if( !TextUtils.isEmpty(str)){
			Toast.makeText(mActivity, str, Toast.LENGTH_SHORT).show();
		}
		mActivity.finish();
	}
}
