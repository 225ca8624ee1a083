/*
 * Builds small JSON strings that hold a "ReturnCode" and a "Message" pair. One method uses the
 * fixed code "-3" and the other uses a code the caller passes in. A JSONException from put is only
 * printed, and the object built so far is still serialized.
 */
package com.cynerix.android.view.product;

import org.json.JSONException;
import org.json.JSONObject;

public class ExceptionJson {

	public String DisconnectionExceptionJson(String message) {
		String jsonResult;
		JSONObject object = null;
		object = new JSONObject();
		try {
			object.put("ReturnCode", "-3");
			object.put("Message", message);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		jsonResult = object.toString();
		return jsonResult;
	}

	public String getExceptionJson(String returnCode, String message) {
		String jsonResult = "";
		JSONObject object = null;
		object = new JSONObject();
		try {
			object.put("ReturnCode", returnCode);
			object.put("Message", message);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		jsonResult = object.toString();
		return jsonResult;
	}
}
