/*
 * Adjusts the status bar of an Activity's window. setLightStatusBar flips only the
 * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR bit, and setTransparentStatusBar lays content under a
 * transparent bar. The other named methods are presets that combine these two, plus cutout
 * handling, for particular pages. Each method reads the decor view's current flags and changes
 * only its own bits, so calling the icon methods after setTransparentStatusBar keeps the
 * full-screen layout flags in place.
 */
package com.cynerix.android.videopicturebanner;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具：透明状态栏、状态栏颜色、深色/浅色图标、状态栏高度
 */
public final class StatusBarUtils {

    public StatusBarUtils() {
    }

    /** Dark status bar icons, for a light (white) title bar. */
    public static void setDarkStatusBarMode(Activity activity) {
        setLightStatusBar(activity, true);
    }

    /** Light status bar icons, for a dark or transparent title bar over the banner. */
    public static void setLightStatusBarMode(Activity activity) {
        setLightStatusBar(activity, false);
    }

    /**
     * 状态栏高度（像素）
     */
    public static int getStatusBarHeight(Context context) {
        // Reads the platform's own status_bar_height dimension by name. A missing resource gives
        // id 0, and this method then returns 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * @param light true 时状态栏图标为深色（用于浅色背景）
     */
    public static void setLightStatusBar(Activity activity, boolean light) {
        // The light-status-bar flag exists only from Android 6.0 (API 23), so older systems keep
        // their default icons.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // The flag asks for dark icons, so light true means a light background with dark icons;
        // setDarkStatusBarMode, for example, passes true.
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void enableLightStatusBar(Activity activity) {
        setLightStatusBar(activity, true);
    }

    public static void disableLightStatusBar(Activity activity) {
        setLightStatusBar(activity, false);
    }

    /**
     * 内容延伸到状态栏下，状态栏透明
     */
    public static void setTransparentStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // Clearing the translucent flag and requesting system bar backgrounds is what lets
        // setStatusBarColor take effect, here with a transparent color.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // LAYOUT_FULLSCREEN draws content beneath the status bar, and LAYOUT_STABLE keeps the
        // insets steady when bars show or hide.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * @param colorRes 颜色资源ID
     */
    public static void setStatusBarColor(Activity activity, int colorRes) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // colorRes is a resource id that is resolved here to a color value, so passing a color int
        // instead would fail the lookup.
        window.setStatusBarColor(activity.getResources().getColor(colorRes));
    }

    /**
     * 首页的状态栏样式：透明状态栏、深色图标
     */
    public static void applyStatusBarStyle(Activity activity) {
        setTransparentStatusBar(activity);
        enableLightStatusBar(activity);
    }

    /**
     * 我的页面的状态栏样式：透明状态栏、浅色图标
     */
    public static void applyStatusBar(Activity activity) {
        setTransparentStatusBar(activity);
        disableLightStatusBar(activity);
    }

    /** 内容延伸到状态栏下面（状态栏透明） */
    public static void coverStatusBar(Activity activity) {
        setTransparentStatusBar(activity);
    }

    /** 刘海屏：内容可以延伸到短边的刘海区域（Android 9 起） */
    public static void enableShortEdgesCutout(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // SHORT_EDGES lets the window extend into a cutout on the short screen edges, in both
            // orientations.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }
    }

    /** 详情页初始化：透明状态栏、刘海区域可用、浅色图标（盖在轮播图上） */
    public static void init(Activity activity) {
        // Sets the transparent bar first, then the cutout mode, then clears the light flag, which
        // gives light icons over the banner.
        setTransparentStatusBar(activity);
        enableShortEdgesCutout(activity);
        disableLightStatusBar(activity);
    }

    /** 标题栏透明（轮播图可见）时：浅色图标 */
    public static void setTransparentStyle(Activity activity) {
        disableLightStatusBar(activity);
    }

    /** 标题栏不透明（白色）时：深色图标 */
    public static void setOpaqueStyle(Activity activity) {
        enableLightStatusBar(activity);
    }
}
