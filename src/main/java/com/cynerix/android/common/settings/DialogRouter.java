/*
 * Builds and shows the version-update popup through VersionUpdatePopup's builder, with an overload
 * that leaves out the dialog callback.
 */
package com.cynerix.android.common.settings;

import app.listeners.DataCallback;
import app.listeners.ResultCallback;

import android.content.Context;

import com.cynerix.android.dialog.BasePopup;
import com.cynerix.android.dialog.VersionUpdatePopup;
import com.cynerix.android.model.VersionVo;

/**
 * dialog 路由
 */
public class DialogRouter {

    /**
     * 获取版本更新提示框
     *
     * @param context
     * @param versionVo
     * @param callback
     * @return
     */
    public static BasePopup showVersionUpdateDialog(Context context,
                                                    VersionVo versionVo, DataCallback callback) {
        // Passes null as the dialog callback, so only the data callback is wired.
        return showVersionUpdateDialog(context, versionVo, callback, null);
    }

    /**
     * 获取版本更新提示框
     *
     * @param context
     * @param versionVo
     * @param callback
     * @param dialogCallback
     * @return
     */
    public static BasePopup showVersionUpdateDialog(Context context, VersionVo versionVo, DataCallback callback, ResultCallback dialogCallback) {
        // Both callbacks are set on the builder before build(), and the value returned is whatever
        // show(versionVo) yields, typed as BasePopup.
        return new VersionUpdatePopup.Builder(context)
                .setCallback(callback)
                .setDialogCallback(dialogCallback)
                .build().show(versionVo);
    }
}
