/*
 * Static helpers over a Context or Activity: a channel lookup delegated to the framework Utility
 * class, a dp-to-pixel conversion from display density, and a capture that draws the window's
 * decor view into a bitmap.
 */
package com.cynerix.android.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 常用工具：渠道名、尺寸换算、截屏
 */
public abstract class Utility {

    /**
     * 渠道名（meta-data 中的 UMENG_CHANNEL），取不到时为 null
     */
    public static String getChannelName(Context context) {
        return new com.cynerix.aoyouframework.core.Utility(context).getChannelName(context);
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // plus 0.5 gives 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 屏幕高度（px）
     */
    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 截取当前窗口内容，失败时返回 null
     */
    public static Bitmap captureScreen(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return null;
        }
        View view = activity.getWindow().getDecorView();
        int width = view.getWidth();
        int height = view.getHeight();
        // Before layout the decor view has zero size and createBitmap would throw, so this returns
        // null. A 1080×1920 capture at 4 bytes per pixel takes about 8.3 MB.
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
