/*
 * Classifies the whole display from the system display metrics in dp, independent of the app's
 * resources and of orientation.
 */
package display;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕密度相关判断
 */
public class DensityUtils {

    /** 首页幕布需要的最小屏幕高度（dp） */
    private static final int CURTAIN_MIN_HEIGHT_DP = 480;

    /**
     * 屏幕高度够放下首页幕布时才启用幕布
     */
    public static boolean isCurtainEnabled() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        if (metrics == null || metrics.density <= 0) {
            return false;
        }
        // Using the longer side keeps the answer the same in both orientations; e.g. 1080x1920 at
        // density 3 gives 640dp, which is enough for the curtain.
        int heightDp = (int) (Math.max(metrics.heightPixels, metrics.widthPixels) / metrics.density);
        return heightDp >= CURTAIN_MIN_HEIGHT_DP;
    }

    /**
     * 是否平板：系统屏幕最短边不小于 600dp
     */
    public static boolean isTablet() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        if (metrics == null || metrics.density <= 0) {
            return false;
        }
        // The same screen's shorter side is 360dp, so it is not a tablet.
        int shortestDp = (int) (Math.min(metrics.heightPixels, metrics.widthPixels) / metrics.density);
        return shortestDp >= 600;
    }
}
