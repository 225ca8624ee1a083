/*
 * Static helpers for resource lookup, toasts, layout inflation, screen sizes, dp conversion and
 * null-tolerant dismissal of dialogs and popups; the only state kept is one shared Toast.
 */
package com.cynerix.android.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

public class UIUtils {
    /**
     * Reused by every showToast call and created with the first caller's Context, so a new message
     * replaces the text of the visible toast instead of queueing another one.
     */
    private static Toast myToast;

    public static void setBackgroundColor(Context ctx, View v, int resId) {
        v.setBackgroundColor(getColor(ctx, resId));
    }

    public static void setBackgroundDrawable(Context ctx, View v, int resId) {
        v.setBackgroundResource(resId);
    }

    public static void setImageResource(Context ctx, ImageView iv, int resId) {
        iv.setImageDrawable(getDrawable(ctx, resId));
    }

    public static Drawable getDrawable(Context ctx, int resId) {
        return ContextCompat.getDrawable(ctx, resId);
    }

    public static int getColor(Context ctx, int resId) {
        return ctx.getResources().getColor(resId);
    }

    public static void showToast(Context context, int resId) {
        UIUtils.showToast(context, StringUtils.getString(context, resId));
    }

    public static void showToast(Context context, String str) {
        if (myToast == null)
            myToast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
        else
            myToast.setText(str);
        myToast.show();
    }

    public static View inflate(Context context, int resId) {
        return UIUtils.inflate(context, resId, null);
    }

    public static View inflate(Context context, int resId, ViewGroup parent) {
        // With a null parent the inflated view is returned unattached, and its root layout params
        // are not applied.
        return LayoutInflater.from(context).inflate(resId, parent);
    }

    private static DisplayMetrics getMetrics(Activity activity) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics;
    }

    public static int getScreenHeight(Activity activity) {
        return getMetrics(activity).heightPixels;
    }

    public static int getScreenWidth(Activity activity) {
        return getMetrics(activity).widthPixels;
    }

    /**
     * Multiplies by the display density and adds 0.5 before truncating, which rounds to the
     * nearest pixel: 10 at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dip2px(Context context, int pxVal) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxVal * scale + 0.5f);
    }

    public static void dismiss(Dialog dialog) {
        // Only a dialog that is currently showing is dismissed; null is ignored.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public static void dismiss(PopupWindow pw, boolean isClear) {
        if (pw != null) pw.dismiss();
    }

    private static DisplayMetrics getRealMetrics(Activity activity) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        // getRealMetrics covers the whole display, including system decoration such as the
        // navigation bar, whereas getMetrics reports the area available to the app.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(outMetrics);
        return outMetrics;
    }

    /**
     * 实际屏幕高度
     */
    public static int getRealScreenHeight(Activity activity) {
        return getRealMetrics(activity).heightPixels;
    }
}
