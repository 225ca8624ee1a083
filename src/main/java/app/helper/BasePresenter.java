/*
 * Base for home-screen helpers, holding the screen context and the application object.
 */
package app.helper;

import android.content.Context;

import com.cynerix.android.CynerixApplication;

/**
 * 首页数据辅助类的基类：保存页面 Context 和 Application（请求头、Volley 队列）
 */
public class BasePresenter {

    protected Context context;

    protected CynerixApplication application;

    public BasePresenter(Context context) {
        this.context = context;
        // The application always comes from CynerixApplication.getMContext and never from the
        // passed context, which is not dereferenced here.
        this.application = (CynerixApplication) CynerixApplication.getMContext();
    }

    public Context getContext() {
        return context;
    }
}
