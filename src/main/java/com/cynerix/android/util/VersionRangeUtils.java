/*
 * Checks whether the version code from SystemUtils lies within a Settings.TEMPORARY window,
 * counting both min and max: with min 100 and max 120, codes 100 through 120 pass.
 * PaymentPolicyHelper reports whether payment data has a non-empty policy list.
 */
package com.cynerix.android.util;

import android.content.Context;

import com.cynerix.android.common.Settings;
import com.cynerix.android.model.Payment.PaymentInitSchemeViewVo;

public abstract class VersionRangeUtils {

    public static boolean isInVersionRange(Context context, Settings.TEMPORARY temporary) {
        int vc = SystemUtils.getVersionCode(context);
        if (vc >= temporary.min && vc <= temporary.max) {
            return true;
        }
        return false;
    }

    public static class PaymentPolicyHelper {

        public boolean hasPolicies(PaymentInitSchemeViewVo data) {
            return data != null && CollectionUtils.isNotEmpty(data.getPolicyList());
        }

        public String formatPolicy(PaymentInitSchemeViewVo data) {
            return "";
        }

    }
}
