/*
 * Turns the invoice type reply into an InvoiceTypeMsgVo for controllerCallback. ReturnCode other
 * than 0, malformed JSON and a failed request all pass null instead.
 */
package com.cynerix.android.controller.imp.maoyou;

import com.cynerix.android.controller.callback.IControllerCallback;
import com.cynerix.android.model.myaoyou.passenger.InvoiceTypeMsgVo;
import com.cynerix.aoyouframework.core.requestnetwork.IVolleyCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Standalone version of getInvoiceTypeMsg's handler. A missing "Data" on code 0 is logged
 * and reported to the callback as null.
 */
class InvoiceTypeMsgCallback implements  IVolleyCallback {
	/**
	 * Must be set before the reply arrives, because both callback and errorMeg call it on every
	 * path.
	 */
	IControllerCallback controllerCallback;

	@Override
	public void callback(JSONObject root) {
		JSONObject jsobj;
		try {
			jsobj = new JSONObject(root.toString());
			if (jsobj.optInt("ReturnCode") == 0) {
				JSONObject object = jsobj.getJSONObject("Data");
				InvoiceTypeMsgVo vo = new InvoiceTypeMsgVo(object);
				controllerCallback.callback(vo);
			} else {
				controllerCallback.callback(null);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			controllerCallback.callback(null);
		}
	}

	@Override
	public void errorMeg(String msg) {
		controllerCallback.callback(null);
			}
}
