package com.cynerix.android.util;

import android.app.Activity;
import android.content.Context;

import com.cynerix.android.common.Settings;
import com.unionpay.UPPayAssistEx;

/**
 * 支付工具类
 */
public abstract class PayUtils {

    /**
     * 是否已安装银联钱包
     */
    public static boolean isWalletInstalled(Context context) {
        return UPPayAssistEx.checkWalletInstalled(context, "00", "MERCHANT_ID_PLACEHOLDER");
    }

    /**
     * 获取Pay上下文
     */
    private static Context getPayContext(Context context) {
        // The application context is used only when the wallet is installed and the caller is an
        // Activity.
        if (isWalletInstalled(context) && context instanceof Activity) {
            return context.getApplicationContext();
        } else {
            return context;
        }
    }

    public static void startPay(Context context, String tn) {
        startPayInContext(context, tn, true);
    }

    public static void startPayInContext(Context context, String tn, boolean isInApp) {
        // Only calls outside the app switch context; startPay always keeps the given one.
        if (!isInApp) {
            context = getPayContext(context);
        }
        UPPayAssistEx.startPay(context, null, null, tn, Settings.Pay.UPPay.SERVER_MODE);
    }

    public static void startSePay(Context context, String tn, String seId, boolean isInWallet) {
        // 钱包已安装时改用 Application 上下文
        if (!isInWallet) {
            context = getPayContext(context);
        }
        UPPayAssistEx.startSEPay(context, null, null, tn, Settings.Pay.UPPay.SERVER_MODE, seId);
    }
}
