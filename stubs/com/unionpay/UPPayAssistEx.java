// Stand-in for the UnionPay payment SDK (UPPayAssistEx; not served by any registry): starts a payment. No payment is ever made:
// from an Activity, UPPayResultActivity is started for result (request code 10) and answers
// pay_result = "fail" (unpaid), unless a test has set another answer with setTestPayResult.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class UPPayAssistEx {
    public static final int REQUEST_CODE = 10;
    public static final int PLUGIN_VALID = 0;
    public static final String WALLET_PACKAGE = "com.unionpay";

    private static volatile String testPayResult;

    /** For tests only: the pay_result the next payments answer ("success", "fail", "cancel"); null = "fail". */
    public static void setTestPayResult(String payResult) {
        testPayResult = payResult;
    }

    static String payResult() {
        String r = testPayResult;
        return r != null ? r : "fail";
    }

    public static boolean checkWalletInstalled(Context context, String mode, String merchantId) {
        try {
            context.getPackageManager().getPackageInfo(WALLET_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        Intent intent = new Intent(context, UPPayResultActivity.class);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return PLUGIN_VALID;
    }

    public static int startSEPay(Context context, String spId, String sysProvider, String tn, String mode, String seType) {
        return startPay(context, spId, sysProvider, tn, mode);
    }
}
