/*
 * Base class for the business implementations that reports failed or unexpected server replies to
 * a remote logging service. Subclasses call the protected recordErrorLog. It builds a JSON body
 * holding the reply, the failing method name, the app id and the request parameters. It posts that
 * body synchronously through the shared HttpManager and writes the service's answer to the local
 * log. Each checked failure while reporting is printed and swallowed, so a failed report does not
 * reach the caller.
 */
package com.cynerix.android.business.imp;

import com.cynerix.android.business.IBusiness;
import com.cynerix.android.network.UserAgent;
import com.cynerix.android.util.LogTools;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.garsatec.library.exception.BadServerException;
import com.garsatec.library.exception.NetworkErrorException;
import com.garsatec.library.exception.TimeOutException;
import com.garsatec.library.exception.UnauthorizedException;
import com.garsatec.library.network.HttpManager;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.GzipDecompressingEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公用函数
 */
public class BaseBusinessImp implements IBusiness {

	public static final String TAG = BaseBusinessImp.class.getName();
	
	/**
	 * Entry point for subclasses that delegates straight to sendErrorLog on the calling thread, so
	 * the caller waits for the whole network round trip.
	 */
	protected void recordErrorLog(Header[] headers, JSONObject logContent,
			String methodName, JSONObject param) {
		sendErrorLog(headers, logContent, methodName, param);
	}
	
	private void sendErrorLog(Header[] headers, JSONObject logContent,
			String methodName, JSONObject param) {
		JSONObject jsonParam = new JSONObject();
		try {
			// A null reply is replaced by a fixed placeholder so the entry always has a msg field;
			// a non-null object is sent as its JSON string form, not as a nested object.
			jsonParam.put("msg", logContent == null ? "No data return or return error data" : ( logContent instanceof JSONObject ? NBSJSONObjectInstrumentation.toString( logContent ) : logContent.toString() ));
			jsonParam.put("methodName", methodName);
			// Identifies the sending app under the key Traditional, using the app id from a fresh
			// UserAgent.
			jsonParam.put("Traditional", new UserAgent().getAppId());
			// Parameters are flattened to a string the same way, with a placeholder when none were
			// given.
			jsonParam.put("param", param == null ? "empty param" : ( param instanceof JSONObject ? NBSJSONObjectInstrumentation.toString( param ) : param.toString() ));
			HttpResponse r = HttpManager.getInstance().execute(headers, "https://mservice.tour.example/Log/Index", jsonParam);
			String logResult;
			// The reply body is unzipped only when the entity declares a gzip content encoding;
			// otherwise it is read as plain text.
			if (r.getEntity().getContentEncoding() != null && r.getEntity().getContentEncoding().getValue().contains("gzip")) {
				logResult = EntityUtils.toString(new GzipDecompressingEntity(r.getEntity()));
			} else {
				logResult = EntityUtils.toString(r.getEntity());
			}
			LogTools.e(this, "sendErrorLog result:" + ( logResult == null ? "null" : logResult));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (TimeOutException e) {
			e.printStackTrace();
		} catch (BadServerException e) {
			e.printStackTrace();
		} catch (NetworkErrorException e) {
			e.printStackTrace();
		} catch (UnauthorizedException e) {
			e.printStackTrace();
		}
	}
	
}
