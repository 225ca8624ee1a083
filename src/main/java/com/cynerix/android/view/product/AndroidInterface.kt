/*
 * Bridges JavaScript in an AgentWeb page to native code. The page calls androidPostData with a
 * JSON string holding index, url and postParam. If the device is offline, an error JSON goes
 * straight back to the page. Otherwise a Volley request is queued on the application, and its
 * response or an error JSON is returned by running api.appcallback(index, result) in the WebView
 * on the UI thread. toNative opens a native screen from a JSON payload when a stored user id
 * exists, and otherwise opens the login screen.
 */
package com.cynerix.android.view.product

import android.text.TextUtils
import android.webkit.JavascriptInterface

import com.android.volley.Response
import com.cynerix.android.CynerixApplication
import com.cynerix.android.common.settings.PageRouter
import com.cynerix.android.network.volley.VolleyHttpRequest
import com.cynerix.android.util.ALog
import com.cynerix.android.view.common.CommonTool
import com.cynerix.android.view.myaoyou.login.MyCynerixLoginActivity
import com.cynerix.android.util.NetTools
import com.cynerix.aoyouframework.core.SharePreferenceHelper
import com.cynerix.hybrid.R
import com.cynerix.lib_base.utils.LogUtil
import com.just.agentweb.AgentWeb

import org.json.JSONException
import org.json.JSONObject

//支持api.js中的JS调用
class AndroidInterface(agent: AgentWeb, activity: AgentWebActivity) {
    private val agent: AgentWeb
    private val activity: AgentWebActivity

    /**
     * The page's JavaScript calls this through the bridge, off the UI thread. Malformed JSON or a
     * missing key makes getString throw JSONException, and the call is then dropped without any
     * callback to the page.
     */
    @JavascriptInterface
    fun androidPostData(param: String) {
        LogUtil.e("androidPostData-->param:$param")
        try {
            val jsonObject = JSONObject(param)
            val tag = jsonObject.getString("index")
            val url = jsonObject.getString("url")
            val jsonParam = jsonObject.getString("postParam")
            connectWeb(tag, url, jsonParam)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    //回调js
    fun callCallback(what: String?, jresult: String?) {
        LogUtil.e("callCallback-->what:$what jresult:$jresult")
        callJs("api.appcallback", what!!, jresult)
    }

    //回调js具体
    fun callJs(funtionName: String?, what: String, jsonParam: String?) {
        LogUtil.e("callCallback-->funtionName:$funtionName what:$what jresult:$jsonParam")
        // WebView methods must run on the UI thread, and bridge calls arrive on another thread, so
        // loadUrl is posted there.
        activity.runOnUiThread {
            if (agent.webCreator.webView != null) {
                // For example, what "3" and jsonParam {"a":1} give
                // javascript:api.appcallback('3',{"a":1}); where what is quoted as a string but
                // jsonParam is inserted raw, so it must be a valid JS expression, and null becomes
                // nothing.
                agent.webCreator.webView.loadUrl("javascript:" + (funtionName ?: "") + "('" + what + "'," + (jsonParam ?: "") + ");")
            }
        }
    }

    private fun connectWeb(what: String, url: String, param: String) {
        LogUtil.e("connectWeb-->param:$param")
        // 无网络时直接回调断网异常JSON
        if (!NetTools.isConnect(activity)) {
            val json =
                activity.exceptionJson.DisconnectionExceptionJson(activity.resources.getString(R.string.myaoyou_login_timeout))
            callCallback(what.toString(), json)
            return
        }
        dataProvider(what, url, param, 0)
    }

    private fun requestDataByHttp(what: String?, url: String, param: String, isUseCache: Int) {
        ALog.e("AgentWebActivity----requestDataByHttp  url==$url param:$param")
        val jsonObject: JSONObject?
        jsonObject = try {
            JSONObject(param)
        } catch (e1: JSONException) {
            ALog.e("AgentWebActivity----requestDataByHttp  JSONException")
            e1.printStackTrace()
            null
        }
        val mVolleyRequest = VolleyHttpRequest(
            activity.cynerixApplication?.headers,
            url,
            jsonObject,
            Response.Listener { response ->
                ALog.e("AgentWebActivity---onResponse---response==$response")
                // A null response becomes empty text, so callJs then emits a call with a missing
                // second argument.
                callCallback(what ?: "", response?.toString() ?: "")
            }, Response.ErrorListener { error ->
                ALog.e("AgentWebActivity----onErrorResponse==" + error)
                error.printStackTrace()
                val json =
                    activity.exceptionJson.DisconnectionExceptionJson(activity.resources.getString(R.string.myaoyou_login_timeout))
                // Every Volley error, not only a lost connection, reaches the page as the same
                // disconnection JSON used for the offline case.
                callCallback(what ?: "", json)
            }
        )
        // If cynerixApplication is null, nothing is queued and the page never receives a callback
        // for this index.
        activity.cynerixApplication?.addToRequestQueue(mVolleyRequest, activity.javaClass.name)
    }

    /**
     * Both url and param must be non-null here, or the !! conversion throws before any request is
     * built.
     */
    open fun dataProvider(what: String?, url: String?, param: String?, isUseCache: Int) {
        LogUtil.e(
            "dataProvider-->what" + what + " url" + url + " param:" + param + " isUseCache" + isUseCache
        )
        requestDataByHttp(what, url!!, param!!, isUseCache)
    }

    @JavascriptInterface
    fun toNative(json: String) {
        LogUtil.e("toNative-->json:$json")
        val sharePreferenceHelper = SharePreferenceHelper(CynerixApplication.getMContext())
        val myUserID =
            sharePreferenceHelper.getSharedPreference("user_id", "0")
        // A missing, empty or "0" user_id counts as logged out, and "0" is also the default
        // returned when the key is absent.
        if (!TextUtils.isEmpty(myUserID) && myUserID != "0") {
            CommonTool().redirectIntentWapToNative(activity, json)
        } else {
            PageRouter.show(activity, MyCynerixLoginActivity::class.java)
        }
    }

    /**
     * Copies the constructor arguments into the read-only backing properties used by every method.
     */
    init {
        this.agent = agent
        this.activity = activity
    }
}
