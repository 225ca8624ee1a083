package com.cynerix.android.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

/**
 * View相关工具类。
 */
public abstract class ViewUtils {

    /**
     * dp转px
     */
    public static int dp2px(final Context context, final int dpValue) {
        final float density = context.getResources().getDisplayMetrics().density;

        // Adding 0.5 rounds to nearest instead of truncating. For example, 3 dp at density 2.75 is
        // 8.25 + 0.5, which becomes 8 px, and 5 dp gives 13.75 + 0.5, which becomes 14 px.
        return (int) ((dpValue * density) + 0.5f);
    }

    /**
     * 关闭对话框(带判定)
     */
    public static void dismissDialog(final Dialog dialog) {
        // isShowing is checked so that dismissing a dialog that was never shown or is already
        // closed is skipped.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 关闭弹出框(带判定)
     * @param popup 弹出框
     * @param animationEnabled 未使用
     */
    public static void dismissPopup(final PopupWindow popup, final boolean animationEnabled) {
        // Unlike ViewHelper.dismissPopup, this does not check isShowing and always calls dismiss.
        if (popup != null) {
            popup.dismiss();
        }
    }

    /**
     * 根据Id获取颜色值(int)
     */
    public static int getColor(final Context context, final int colorId) {
        return getColor2(context, colorId);
    }

    /**
     * 根据Id获取颜色值(int)（同 getColor）
     */
    public static int getColor2(final Context context, final int colorId) {
        // Uses the non-themed Resources.getColor; the colour is read without applying the Context
        // theme.
        return context.getResources().getColor(colorId);
    }

    /**
     * 根据Id获取drawable
     */
    public static Drawable getDrawable(final Context context, final int drawableId) {
        // ContextCompat picks the themed getDrawable where the platform supports it, so callers
        // don't need version checks.
        return ContextCompat.getDrawable(context, drawableId);
    }

    /**
     * 获取屏幕的尺寸(分辨率)
     * @param activity Activity(或View所在activity)
     * @return 屏幕尺寸
     */
    private static DisplayMetrics getScreenMetrics(final Activity activity) {
        // getMetrics gives the app's usable display area, which can exclude system decorations
        // such as the navigation bar. Use getRealScreenMetrics for the full physical size.
        final Display display = activity.getWindowManager().getDefaultDisplay();
        final DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);

        return dm;
    }

    /**
     * 获取屏幕的真实尺寸(分辨率)
     * @param activity Activity(或View所在activity)
     * @return 屏幕尺寸
     */
    private static DisplayMetrics getRealScreenMetrics(final Activity activity) {
        final Display display = activity.getWindowManager().getDefaultDisplay();
        final DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics includes system decorations, so its height can be larger than
        // getScreenHeight on the same device.
        display.getRealMetrics(dm);

        return dm;
    }

    /**
     * 获取屏幕的真实高度(分辨率)
     * @param activity Activity(或View所在activity)
     * @return 屏幕高度
     */
    public static int getRealScreenHeight(final Activity activity) {
        final DisplayMetrics dm = getRealScreenMetrics(activity);
        return dm.heightPixels;
    }

    /**
     * 获取屏幕的高度(分辨率)
     * @param activity Activity(或View所在activity)
     * @return 屏幕高度
     */
    public static int getScreenHeight(final Activity activity) {
        final DisplayMetrics dm = getScreenMetrics(activity);
        return dm.heightPixels;
    }

    /**
     * 获取屏幕的宽度(分辨率)
     * @param activity Activity(或View所在activity)
     * @return 屏幕宽度
     */
    public static int getScreenWidth(final Activity activity) {
        final DisplayMetrics dm = getScreenMetrics(activity);
        return dm.widthPixels;
    }

    /**
     * 创建View
     * @param contextEx Context
     * @param layoutId 布局Id
     * @return View
     */
    public static View inflateView(final Context contextEx, final int layoutId) {
        // A null root means the inflated view is not attached and its root layout params are not
        // applied.
        return inflateView(contextEx, layoutId, null);
    }

    /**
     * 创建View
     * @param contextEx Context
     * @param layoutId 布局Id
     * @param rootViewGroup ViewGroup
     * @return View
     */
    public static View inflateView(final Context contextEx, final int layoutId, final ViewGroup rootViewGroup) {
        final LayoutInflater inflater = LayoutInflater.from(contextEx);

        // With a non-null root this two-argument inflate also attaches the view to that root and
        // returns the root, not the inflated view.
        return inflater.inflate(layoutId, rootViewGroup);
    }

    /**
     * 设置背景颜色
     * @param context Context
     * @param targetView 目标View
     * @param colorId 颜色值
     */
    public static void setBackgroundColor(final Context context, final View targetView, final int colorId) {
        targetView.setBackgroundColor(getColor2(context, colorId));
    }

    /**
     * 设置背景图片
     * @param context Context
     * @param targetView 目标View
     * @param drawableId 图片资源Id
     */
    public static void setBackgroundRes(final Context context, final View targetView, final int drawableId) {
        // The context parameter is not used here.
        targetView.setBackgroundResource(drawableId);
    }

    /**
     * 设置图片
     * @param context Context
     * @param imageView ImageView
     * @param drawableId 图片资源Id
     */
    public static void setImageRes(final Context context, final ImageView imageView, final int drawableId) {
        imageView.setImageDrawable(getDrawable(context, drawableId));
    }

    /**
     * 加载图片资源（同 setImageRes，imageView 为空时不处理）
     */
    public static void loadImage(final Context context, final ImageView imageView, final int drawableId) {
        if (imageView == null) {
            return;
        }
        setImageRes(context, imageView, drawableId);
    }
}
