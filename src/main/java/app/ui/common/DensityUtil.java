/*
 * Converts a pixel length into density-independent units by dividing it by the display density.
 */
package app.ui.common;

import android.content.Context;
import android.util.DisplayMetrics;

public class DensityUtil {

    /**
     * Instance method, so callers need a DensityUtil object. Float division means a zero density
     * gives infinity or NaN rather than an exception.
     */
    public float toDp(Context context, float px) {
        // 获取屏幕密度
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float density = dm.density;         // 屏幕密度（像素比例：0.75/1.0/1.5）

        // Example: 30px at density 1.5 returns 30 / 1.5 = 20.
        return px / density;
    }
}
