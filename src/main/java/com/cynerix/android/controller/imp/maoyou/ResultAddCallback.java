/*
 * Turns the reply of an add or update call into a PassengerControllerImp.ResaultAdd. Its three
 * package fields must be set before the reply arrives, as the double-brace callers in
 * PassengerControllerImp do. ReturnCode 0 calls back, -2 shows the activity's dialog with the
 * server message, -1 shows dialog type 2, and a failed request calls back with null.
 */
package com.cynerix.android.controller.imp.maoyou;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.android.view.base.BaseActivity;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ResultAddCallback implements IVolleyCallback {
	PassengerControllerImp controller;
	BaseActivity activity;
	IControllerCallback controllerCallback;
		@Override
		public void callback(JSONObject root) {
			JSONObject jsobj;
			try {
				jsobj = new JSONObject(root.toString());
				if (jsobj.optInt("ReturnCode") == 0) {
					// ResaultAdd is an inner class, so controller supplies its enclosing instance
					// and must not be null here.
					PassengerControllerImp.ResaultAdd resultAdd=controller.new ResaultAdd();
					resultAdd.setReturnCode(jsobj.optInt("ReturnCode"));
					resultAdd.setMessage(jsobj.optString("Message"));
					resultAdd.setData(jsobj.optBoolean("Data"));
					controllerCallback.callback(resultAdd);
				}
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
