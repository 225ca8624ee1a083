/*
 * Asks the server for the app's version information and passes the result to a registered
 * callback. Callers set the callback with setUpdateNoticeCallback before calling getUpdateNotice,
 * because the response listener invokes that callback without a null check. The reply arrives
 * asynchronously through Volley listeners. Only a ReturnCode of 0 reaches the callback, carrying a
 * parsed VersionVo, or null when Data is absent. Network errors and unparsable replies are only
 * logged.
 */
package com.cynerix.android.controller.imp.uodatenotice;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cynerix.android.controller.callback.updatenotice.UpdateNoticeCallback;
import com.cynerix.android.controller.imp.BaseControllerImp;
import com.cynerix.android.model.VersionVo;
import com.cynerix.android.network.volley.VolleyHttpRequest;
import com.cynerix.android.util.ALog;
import com.cynerix.android.util.SystemUtils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateNoticeControllerImp extends BaseControllerImp {

    /**
     * Set through setUpdateNoticeCallback and read only when a successful response arrives.
     */
    private UpdateNoticeCallback updateNoticeCallback;

    /**
     * Kept so getUpdateNotice can read the installed version code from it.
     */
    private Context contextUpdatenotice;

    /**
     * The anonymous listener reads the field through this accessor when the reply arrives, so the
     * callback set at that moment is the one invoked, not the one set when the request was sent.
     */
    public static UpdateNoticeCallback getUpdateNoticeCallback(UpdateNoticeControllerImp updateNoticeController) {
        return updateNoticeController.updateNoticeCallback;
    }

    public UpdateNoticeControllerImp(Context context) {
        super(context);
        contextUpdatenotice = context;
    }

    /**
     * 获取App版本信息
     */
    public void getUpdateNotice() {
        // Read at request time and sent with apptype "android" in the JSON body.
        final int versionCode = SystemUtils.getVersionCode(contextUpdatenotice);
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("apptype", "android");
            jsonObject.put("version", versionCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VolleyHttpRequest volleyHttpRequest = new VolleyHttpRequest(cynerixApplication.getHeaders(), "/api40/AppVersion/GetAppVersion", jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            ALog.d("url = /api40/AppVersion/GetAppVersion"
                                    + "\n params = " + jsonObject.toString()
                                    + " \n response：" + response.toString());
                            // getInt throws JSONException when ReturnCode is missing or not
                            // numeric; the catch below only prints it, so the callback is not
                            // called.
                            int returnCode = response.getInt("ReturnCode");
                            // Any non-zero code ends here without notifying the callback.
                            if (returnCode == 0) {
                                JSONObject dataObject = response.optJSONObject("Data");
                                if (dataObject != null) {
                                    // Gson maps the Data object's fields onto VersionVo by name.
                                    VersionVo target = new Gson().fromJson(dataObject.toString(),
                                            VersionVo.class);
                                    getUpdateNoticeCallback(UpdateNoticeControllerImp.this).noticeInfo(target);
                                } else {
                                    // A successful reply without a Data object is reported as
                                    // null, so callbacks must handle null.
                                    getUpdateNoticeCallback(UpdateNoticeControllerImp.this).noticeInfo(null);
                                }
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The callback is not told about transport failures; they are only logged.
                ALog.d("url = /api40/AppVersion/GetAppVersion"
                        + "\nparams = " + jsonObject.toString()
                        + " \n error：" + error.toString());
            }
        });
        // The request is tagged with the class name of the controller's context, so requests from
        // one screen share a tag.
        cynerixApplication.addToRequestQueue(volleyHttpRequest, getContext().getClass().getName());
    }

    /**
     * Returns this so calls can be chained, e.g. new
     * UpdateNoticeControllerImp(ctx).setUpdateNoticeCallback(cb).getUpdateNotice().
     */
    public UpdateNoticeControllerImp setUpdateNoticeCallback(UpdateNoticeCallback updateNoticeCallback) {
        this.updateNoticeCallback = updateNoticeCallback;
        return this;
    }
}
