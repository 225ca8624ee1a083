/*
 * Reads a channel string from the app's manifest meta-data and scales integer sizes by screen
 * width, with 320 pixels as factor 1. Scaling uses the Context given at construction, which must
 * be an Activity, while getChannel uses only its own argument.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.math.BigDecimal;

public final class DeviceHelper {
    private final Context context;

    public DeviceHelper(Context context) {
        this.context = context;
    }

    /**
     * 获取渠道名(meta-data中的UMENG_CHANNEL)
     */
    public String getChannel(Context context) {
        // A null context gives an empty string, but a missing package, meta-data bundle or key
        // gives null instead.
        if(context == null) return "";

        String channelName = null;
        try {
            final PackageManager packageManager = context.getPackageManager();

            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null && applicationInfo.metaData != null) {
                    channelName = applicationInfo.metaData.getString("UMENG_CHANNEL");
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return channelName;
    }

    /**
     * 根据屏幕宽度缩放数值
     *
     * @param value
     * @return 缩放后的值(舍去小数)
     */
    public int scaleForScreen(int value) {
        BigDecimal decimal = new BigDecimal(value);
        BigDecimal bigDecimal = null;
        // The cast throws ClassCastException unless the constructor received an Activity; the
        // width is read in pixels.
        int screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        // Known widths use fixed factors.
        switch (screenWidth) { // 手机屏幕宽度
            // Each fixed factor equals width/320, so these cases give the same result as the
            // default branch would.
            case 320:
                bigDecimal = new BigDecimal(1.0);
                break;
            case 480:
                bigDecimal = new BigDecimal(1.5);
                break;
            case 640:
                bigDecimal = new BigDecimal(2.0);
                break;
            case 720:
                bigDecimal = new BigDecimal(2.25);
                break;
            case 1080:
                bigDecimal = new BigDecimal(3.375);
                break;
            default:
                // Exact decimal division, so 1440 gives 4.5 and widths under 320 give a factor below 1.
                bigDecimal = new BigDecimal(((Activity) context).getWindowManager().getDefaultDisplay().getWidth()).divide(new BigDecimal(320));
        }
        BigDecimal bigDecimal2 = decimal.multiply(bigDecimal);
        // ROUND_DOWN truncates toward zero: 100 at width 1080 gives 337.5 and returns 337, and -3
        // at width 480 gives -4.5 and returns -4.
        return bigDecimal2.setScale(0, BigDecimal.ROUND_DOWN).intValue();
    }
}
