/*
 * Holds the caller's context and the application object that network helpers share.
 */
package app.helper;

import android.content.Context;

import com.cynerix.android.CynerixApplication;

/**
 * 网络请求辅助类的基类：保存调用方的 Context 和 Application（Volley 请求队列、请求头）
 */
public class BaseContextHelper {

    public Context context;

    public CynerixApplication app;

    public BaseContextHelper(Context context) {
        this.context = context;
        // A null context is accepted: app is then taken from CynerixApplication.getMContext, as it
        // also is when the application context is not a CynerixApplication.
        Context appContext = context != null ? context.getApplicationContext() : null;
        if (appContext instanceof CynerixApplication) {
            this.app = (CynerixApplication) appContext;
        } else {
            this.app = (CynerixApplication) CynerixApplication.getMContext();
        }
    }
}
