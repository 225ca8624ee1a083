/*
 * Base for page controllers. It keeps the page Context and resolves the CynerixApplication from
 * it, which subclasses use for headers, the user agent and the request queue. The two protected
 * show methods both funnel into showMessageDialog, which picks a dialog or a Toast.
 */
package com.cynerix.android.controller.imp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import com.cynerix.android.R;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.controller.IController;

/**
 * 控制器基类
 * 1.保存页面传入的Context
 * 2.持有Application，子类通过它取请求头、UserAgent，并把Volley请求加入队列
 * 3.网络错误、超时的统一提示
 */
public class BaseControllerImp implements IController {

	public static final String TAG = BaseControllerImp.class.getName();

	protected Context context;

	protected CynerixApplication cynerixApplication;

	public BaseControllerImp(Context context) {
		this.context = context;
		// The application object is looked up through getApplicationContext first, and the second
		// branch covers being handed the application itself. If neither matches, or context is
		// null, cynerixApplication stays null.
		if (context != null) {
			Context app = context.getApplicationContext();
			if (app instanceof CynerixApplication) {
				cynerixApplication = (CynerixApplication) app;
			} else if (context instanceof CynerixApplication) {
				cynerixApplication = (CynerixApplication) context;
			}
		}
	}

	public Context getContext() {
		return context;
	}

	public CynerixApplication getCynerixApplication() {
		return cynerixApplication;
	}

	/**
	 * 网络错误提示：页面还在时弹对话框，否则只弹Toast
	 */
	protected void showNetworkErrorDialog() {
		showMessageDialog(R.string.network_error_title, R.string.network_error_message);
	}

	/**
	 * 网络超时提示
	 */
	protected void showNetworkTimeoutDialog() {
		showMessageDialog(R.string.network_error_title, R.string.network_timeout);
	}

	private void showMessageDialog(int titleId, int messageId) {
		if (context == null) {
			return;
		}
		// A dialog needs a live Activity window. A finishing Activity, or a non-Activity context
		// such as the application, falls back to a Toast that shows only the message, without the
		// title.
		if (context instanceof Activity && !((Activity) context).isFinishing()) {
			new AlertDialog.Builder(context)
					.setTitle(titleId)
					.setMessage(messageId)
					.setPositiveButton(android.R.string.ok, null)
					.show();
		} else {
			Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show();
		}
	}
}
