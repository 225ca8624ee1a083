/*
 * Helpers that dismiss dialogs and popups, step back through a WebView's history, clear
 * ViewGroups, and apply a listener, colour or visibility to several views in one call. Each helper
 * returns early on a null or empty argument list, but they differ on a null element inside the
 * list. removeAllChildViews and setVisibilityAll skip it, while the colour and listener helpers
 * throw NullPointerException.
 */
package com.cynerix.android.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cynerix.lib_base.utils.LogUtil;

/**
 * View相关辅助类。
 */
public abstract class ViewHelper {

    /**
     * 关闭对话框(带判定)
     * @param dialog 对话框
     * @return 真：关闭成功
     */
    public static boolean dismissDialog(final Dialog dialog) {
        // Returns false for a null or already hidden dialog, so the result tells whether this call
        // closed it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            return true;
        }
        return false;
    }

    /**
     * 关闭弹出框(带判定)
     * @param popup 弹出框
     * @return 真：关闭成功
     */
    public static boolean dismissPopup(final PopupWindow popup) {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
            return true;
        }
        return false;
    }

    /**
     * 返回 上一页面 或 结束Activity。
     * 历史记录中是否有可返回的页面，有则执行"返回"，没有则直接结束Activity。
     * @param webView WebView
     * @param activity Activity
     */
    public static void goBackOrFinish(final WebView webView, final Activity activity) {
        // Without a WebView, the Activity is left open as well.
        if (webView == null) {
            return;
        }

        // 历史记录中是否有可返回的页面。有则执行"返回"。
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }

        //历史记录中没有可返回的页面。结束Activity。
        LogUtil.f("webView.canGoBack 为 false");
        // activity is used only here, so a null activity is tolerated while the WebView can still
        // go back.
        activity.finish();
    }

    /**
     * 移除ViewGroup内所有子View
     * @param viewGroups ViewGroup数组
     */
    public static void removeAllChildViews(final ViewGroup...viewGroups) {
        if (viewGroups == null || viewGroups.length == 0) {
            return;
        }

        for (final ViewGroup viewGroup : viewGroups) {
            if (viewGroup == null) {
                continue;
            }

            // Empty groups are skipped, so removeAllViews runs only where there are children to
            // remove.
            if (viewGroup.getChildCount() > 0) {
                viewGroup.removeAllViews();
            }
        }
    }

    /**
     * 设置输入框的提示颜色
     * @param context 上下文
     * @param colorId 颜色值Id
     * @param textViews 输入框数组
     */
    public static void setHintColor(final Context context, final int colorId, final TextView...textViews) {
        if (textViews == null || textViews.length == 0) {
            return;
        }

        for (final TextView textView : textViews) {
            // The colour is looked up once per view, whereas setTextColors resolves it once before
            // its loop.
            textView.setHintTextColor(context.getResources().getColor(colorId));
        }
    }

    /**
     * 为Activity内的视图控件设置事件监听。
     * @param activity Activity
     * @param onClickListener 事件监听器
     * @param widgetIds 视图控件Id
     */
    public static void setClickListenersById(final Activity activity, final View.OnClickListener onClickListener, final Integer...widgetIds) {
        if (activity == null || widgetIds == null || widgetIds.length <= 0 || onClickListener == null) {
            return;
        }

        // Each Integer is unboxed, so a null id throws NullPointerException, and so does an id
        // with no matching view in the Activity.
        for (int widgetId : widgetIds) {
            final View view = activity.findViewById(widgetId);
            view.setOnClickListener(onClickListener);
        }
    }

    /**
     * 为视图控件设置事件监听。
     * @param onClickListener 事件监听器
     * @param views 视图控件
     */
    public static void setClickListeners(final View.OnClickListener onClickListener, final View...views) {
        if (views == null || views.length <= 0 || onClickListener == null) {
            return;
        }

        for (final View view : views) {
            view.setOnClickListener(onClickListener);
        }
    }

    /**
     * 设置文本颜色。
     * @param context Context
     * @param colorId 颜色值Id
     * @param textViews 需要设置文本颜色的控件
     */
    public static void setTextColors(final Context context, final int colorId, final TextView...textViews) {
        if (textViews == null || textViews.length == 0) {
            return;
        }

        // An unknown colour id throws Resources.NotFoundException before any view is changed.
        final int color = context.getResources().getColor(colorId);
        for (final TextView textView : textViews) {
            textView.setTextColor(color);
        }
    }

    /**
     * 设置Visibility
     * @param visibility Visibility
     * @param views View数组
     */
    public static void setVisibilityAll(final int visibility, final View...views) {
        if (views == null || views.length == 0) {
            return;
        }

        for (final View view : views) {
            if (view == null) {
                continue;
            }

            // Null views are skipped, so the remaining views in a partly missing set are still
            // updated.
            view.setVisibility(visibility);
        }
    }

    /**
     * 设置Visibility（同 setVisibilityAll）
     */
    public static void setVisibility(final int visibility, final View...views) {
        // Delegates entirely, so both names behave the same way.
        setVisibilityAll(visibility, views);
    }
}
