/*
 * Builds the latest-version request with a fixed TerminalId and adds it to the application's
 * Volley queue; run() returns once the request is queued. On success the answer is parsed through
 * CommonControllerImp.parseLastestVersion and posted as what 3 to the controller's handler, as
 * null when parsing fails. Errors go to VolleyErrorHelper and post nothing, so the version
 * listener is not called. controller must be set before run().
 */
package com.cynerix.android.controller.imp;

import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cynerix.android.model.VersionVo;
import com.cynerix.android.network.volley.VolleyErrorHelper;
import com.cynerix.android.network.volley.VolleyHttpRequest;
import com.cynerix.android.util.LogTools;

import org.json.JSONException;
import org.json.JSONObject;

class LatestVersionRunnable implements Runnable {

	CommonControllerImp controller;

	@Override
	public void run() {
		JSONObject paramjson = new JSONObject();
		try {
			paramjson.put("TerminalId", 195002);
			LogTools.e(this, "getLastestVersion param:" + paramjson.toString());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		VolleyHttpRequest vollRequest = new VolleyHttpRequest(controller.cynerixApplication.getHeaders(), "/api35/BaseInfo/GetLatestVersion", paramjson, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject j) {
				VersionVo versionVo = CommonControllerImp.parseLastestVersion(controller, j);
				Message m = new Message();
				m.what = 3;
				m.obj = versionVo;
				controller.getHandler().sendMessage(m);
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				VolleyErrorHelper.onErrResponse(error, controller.context);
			}
		});
		controller.cynerixApplication.addToRequestQueue(vollRequest, controller.context);

	}

}
