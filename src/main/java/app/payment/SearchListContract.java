/*
 * Static helpers that check whether the WeChat and Alipay apps are installed, by package name, and
 * send an Alipay QR payment link to the Alipay app through a VIEW intent.
 */
package app.payment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * 支付渠道的小工具：判断微信、支付宝是否已安装，以及把支付宝收款码交给支付宝打开。
 * 只负责拉起支付宝，支付结果不从这里回来。
 */
public final class SearchListContract {

    private SearchListContract() {
    }

    public static boolean isWechatAvailable(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isAlipayAvailable(Context context) {
        return isInstalled(context, "com.eg.android.AlipayGphone");
    }

    /** 用支付宝打开收款码（qrCode 为码链接的最后一段）。 */
    public static void payByQrCode(Context context, String qrCode) {
        try {
            String url = "alipays://platformapi/startapp?saId=10000007&qrcode="
                    + Uri.encode("https://qr.alipay.com/" + qrCode);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // NEW_TASK lets a non-activity context start the activity. If Alipay is missing, the
            // exception is only logged, so check isAlipayAvailable first.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // On Android 11 and later this lookup also fails for packages the app is not allowed
            // to see.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
