/*
 * Serves as the app-wide context holder and the source of request headers. onCreate stores the
 * application context in a static field, builds a UserAgent from the saved user_id (default "0"),
 * derives the User-Agent header and preloads a WebView. The Context constructor builds a separate
 * helper that only sets up the UserAgent and headers. Callers use getHeaders and
 * addToRequestQueue, and refreshHeader has to run again after user or device data changes.
 */
package com.cynerix.android;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.cynerix.android.network.UserAgent;
import com.cynerix.lib_base.base.App;
import com.cynerix.lib_base.data.local.IpManager;

import app.common.PreferenceStore;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * 应用的Application（清单中的android:name）
 * 1.持有全局Context、Volley请求队列和预加载的WebView
 * 2.维护当前用户的UserAgent和请求头
 */
public class CynerixApplication extends App {

    /**
     * Set only in onCreate, so getMContext returns null before that has run, and helper instances
     * never set it.
     */
    private static Context mContext;

    /** 预加载的WebView，混合页面直接拿来用 */
    public WebView webView;

    /**
     * Created lazily by getRequestQueue; each instance, helper ones included, gets its own queue.
     */
    private RequestQueue requestQueue;
    private UserAgent userAgent;
    private Header[] headers;
    private String selectedCityName;
    private String deviceID = "";

    public static Context getMContext() {
        return mContext;
    }

    /** 清单创建Application时使用 */
    public CynerixApplication() {
        super();
    }

    /**
     * 网页类页面自己new出来的帮助实例：挂到应用Context上，
     * 只提供请求头、UserAgent和Volley队列，不走onCreate
     */
    public CynerixApplication(Context context) {
        super();
        // Uses the application context when there is one, otherwise the given context itself.
        Context base = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Attaching a base lets getApplicationContext and the other Context calls on this instance
        // work even though the system did not create it.
        attachBaseContext(base);
        userAgent = new UserAgent();
        userAgent.setUserId(new PreferenceStore(base).getString2("user_id", "0"));
        refreshHeader();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        userAgent = new UserAgent();
        // 用户ID以本地保存的登录信息为准，未登录为"0"
        userAgent.setUserId(new PreferenceStore(this).getString2("user_id", "0"));
        refreshHeader();
        webView = new WebView(this);
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * 加入Volley请求队列，tag用于按页面取消请求
     */
    public <T> void addToRequestQueue(Request<T> request, Object tag) {
        // 未构建的请求（如合同接口按产品类型只发其一）不发送
        if (request == null) {
            return;
        }
        // The tag is set before queuing so RequestQueue.cancelAll with the same tag can find and
        // cancel it later.
        request.setTag(tag);
        getRequestQueue().add(request);
    }

    public UserAgent getUserAgent() {
        return userAgent;
    }

    public Header[] getHeaders() {
        // Builds the headers on first use; this needs userAgent, which is set only by onCreate or
        // the Context constructor.
        if (headers == null) {
            refreshHeader();
        }
        return headers;
    }

    /**
     * 用户或设备信息变化后重新生成请求头
     */
    public void refreshHeader() {
        // The same UA string goes both to IpManager and into the single User-Agent header, so the
        // two stay in step.
        String ua = userAgent.generateUA();
        IpManager.INSTANCE.saveUserAgent(ua);
        headers = new Header[] { new BasicHeader("User-Agent", ua) };
    }

    public void initDeviceID(String deviceId) {
        // A null id is stored as an empty string, and the headers are rebuilt at once.
        this.deviceID = deviceId == null ? "" : deviceId;
        refreshHeader();
    }

    public String getSelectedCityName() {
        return selectedCityName;
    }

    public void setSelectedCityName(String selectedCityName) {
        this.selectedCityName = selectedCityName;
    }

    /**
     * 给链接带上当前会员ID参数
     */
    public String getUrlParamMemberID(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String memberId = userAgent.getUserId();
        // A missing id or "0" (not logged in) leaves the url unchanged.
        if (TextUtils.isEmpty(memberId) || "0".equals(memberId)) {
            return url;
        }
        // Example: "page?x=1" with id 42 gives "page?x=1&MemberID=42", and "page" gives
        // "page?MemberID=42".
        return url + (url.contains("?") ? "&" : "?") + "MemberID=" + memberId;
    }

    /**
     * 系统版本标识，如 android + 去掉点的系统版本号
     */
    public String getSystemVersion() {
        // Example: release "8.1.0" gives "android810".
        return "android" + Build.VERSION.RELEASE.replace(".", "");
    }
}
