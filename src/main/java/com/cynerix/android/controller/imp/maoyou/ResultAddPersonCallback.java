/*
 * Handles replies like ResultAddCallback, but the result is a
 * PassengerControllerImp.ResultAddPerson whose Data is kept as a string. ReturnCode 0 reaches the
 * callback, -2 and -1 only show the activity's dialog, other codes do nothing, and a failed
 * request gives null. All three package fields must be set first.
 */
package com.cynerix.android.controller.imp.maoyou;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ResultAddPersonCallback implements IVolleyCallback {
	PassengerControllerImp controller;
	BaseActivity activity;
	IControllerCallback controllerCallback;
		@Override
		public void callback(JSONObject root) {
			JSONObject jsobj;
			try {
				jsobj = new JSONObject(root.toString());
				if (jsobj.optInt("ReturnCode") == 0) {
					PassengerControllerImp.ResultAddPerson resultAdd=controller.new ResultAddPerson();
					resultAdd.setReturnCode(jsobj.optInt("ReturnCode"));
					resultAdd.setMessage(jsobj.optString("Message"));
					resultAdd.setData(jsobj.optString("Data"));
					controllerCallback.callback(resultAdd);
				}
				// If -2 arrives without Message, getString throws after the dismiss, so no dialog
				// is shown and the error is only logged.
				if (jsobj.optInt("ReturnCode") == -2) {
					activity.cynerixLoadingDialog.dismissDialog();
					activity.cynerixLoadingDialog.setDialogType(5, root.getString("Message"));
					activity.cynerixLoadingDialog.show();
				}
				if (jsobj.optInt("ReturnCode") == -1) {
					activity.cynerixLoadingDialog.dismissDialog();
					activity.cynerixLoadingDialog.setDialogType(2,null);
					activity.cynerixLoadingDialog.show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void errorMeg(String msg) {
			controllerCallback.callback(null);
		}
}
