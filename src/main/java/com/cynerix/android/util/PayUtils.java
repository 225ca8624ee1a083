/*
 * Starts UnionPay payments through UPPayAssistEx in the server mode from Settings, both plain and
 * SE payments. The caller can choose to switch to the application context when the wallet app is
 * installed. SEInfo carries the outcome of an SE lookup, either a card count or an error.
 */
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
        // Only an Activity is swapped, and only when the wallet is installed; any other context is
        // returned as passed.
        if (isWalletInstalled(context) && context instanceof Activity) {
            return context.getApplicationContext();
        } else {
            return context;
        }
    }

    public static void startPay(Context context, String tn) {
        // Passes true, so the wallet check is skipped and the given context is used unchanged.
        startPayInContext(context, tn, true);
    }

    public static void startPayInContext(Context context, String tn, boolean isInApp) {
        // false lets getPayContext replace the context.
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

    /**
     * 银联支付相关的数据
     */
    public static class UPPay {

        /**
         * 手机厂商 Pay（SE）查询结果：成功时带卡数量，失败时带错误码和描述
         */
        public static class SEInfo {
            public final String seName;
            public final String seType;
            public final int cardNum;
            public final String errorCode;
            public final String errorDesc;
            public final boolean isSuccess;

            /**
             * Success form: the error fields are null and isSuccess is true.
             */
            public SEInfo(String seName, String seType, int cardNum) {
                this.seName = seName;
                this.seType = seType;
                this.cardNum = cardNum;
                this.errorCode = null;
                this.errorDesc = null;
                this.isSuccess = true;
            }

            /**
             * Failure form: cardNum is 0 and isSuccess is false, so check isSuccess before reading
             * cardNum or the error fields.
             */
            public SEInfo(String seName, String seType, String errorCode, String errorDesc) {
                this.seName = seName;
                this.seType = seType;
                this.cardNum = 0;
                this.errorCode = errorCode;
                this.errorDesc = errorDesc;
                this.isSuccess = false;
            }
        }
    }
}
