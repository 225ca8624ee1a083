package com.cynerix.aoyouframework.core.requestnetwork;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley请求回调<br>
 * callback: the response JSON of a successful request;
 * errorMeg: a message for the user when the request failed (already turned into text, e.g. by
 * VolleyErrorHelper) or the reply could not be used.
 */
public interface IVolleyCallback {

	/**
	 * 请求成功
	 * @param response the reply as JSON
	 * @throws JSONException when the reply does not have the expected fields
	 */
	void callback(JSONObject response) throws JSONException;

	/**
	 * 请求失败
	 * @param msg message to show
	 */
	void errorMeg(String msg);
}
