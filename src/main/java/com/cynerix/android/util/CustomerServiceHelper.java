/*
 * Lazy singleton that forwards customer-service requests to DeskUtils, using either the plain
 * entry or the one that carries an AiDeskBean. open and openOnlineServiceWithBean are aliases for
 * these two paths. Every method that takes a context returns without doing anything when that
 * context is null.
 */
package com.cynerix.android.util;

import android.content.Context;

import com.cynerix.lib_base.data.bean.AiDeskBean;

/**
 * 在线客服入口。打开客服页由 {@link DeskUtils} 完成（未登录时转到登录页）。
 */
public class CustomerServiceHelper {

    /**
     * Declared volatile so the double-checked lock in getInstance never hands another thread a
     * partly constructed instance.
     */
    private static volatile CustomerServiceHelper instance;

    private CustomerServiceHelper() {
    }

    public static CustomerServiceHelper getInstance() {
        if (instance == null) {
            synchronized (CustomerServiceHelper.class) {
                if (instance == null) {
                    instance = new CustomerServiceHelper();
                }
            }
        }
        return instance;
    }

    public void open(Context context) {
        openOnlineService(context);
    }

    public void openOnlineService(Context context) {
        if (context == null) {
            return;
        }
        DeskUtils.getSingleton().gotoServiceOnline(context);
    }

    /**
     * 带上咨询内容（如当前产品、订单）打开客服页
     */
    public void openAiDesk(Context context, AiDeskBean bean) {
        if (context == null) {
            return;
        }
        // A null bean falls back to the plain online-service entry.
        if (bean == null) {
            openOnlineService(context);
        } else {
            DeskUtils.getSingleton().gotoServiceOnline(context, bean);
        }
    }

    public void openOnlineServiceWithBean(Context context, AiDeskBean bean) {
        openAiDesk(context, bean);
    }

    /**
     * 退出登录时调用：客服会话跟随登录用户，没有需要单独清理的本地状态
     */
    public void logout() {
    }

    /**
     * 页面销毁时调用
     */
    public void release() {
    }
}
