/*
 * Provides a pattern for temporary features: a TemporaryHandler answers needHandle for an input
 * and converts that input with handleData. isSupported gates a feature on the app's version code.
 * UnionPayHandler claims payment schemes that are non-null and have a non-empty policy list.
 */
package com.cynerix.android.util;

import android.content.Context;

import com.cynerix.android.common.Settings;
import com.cynerix.android.model.Payment.PaymentInitSchemeViewVo;

/**
 * 描述：临时功能处理类
 */
public class TempHandlerUtils {

    public interface TemporaryHandler<T, V> {
        boolean needHandle(T t);

        V handleData(T t);
    }

    public static class UnionPayHandler implements TemporaryHandler<PaymentInitSchemeViewVo, String> {

        public UnionPayHandler() {
        }

        @Override
        public boolean needHandle(PaymentInitSchemeViewVo t) {
            return t != null && ListUtil.isNotEmpty(t.getPolicyList());
        }

        @Override
        public String handleData(PaymentInitSchemeViewVo paymentInitSchemeViewVo) {
            // Returns an empty string whatever the scheme holds.
            return "";
        }
    }

    public static boolean isSupported(Context context, Settings.TEMPORARY temporary) {
        int versionCode = SystemUtils.getVersionCode(context);
        // Both bounds are inclusive: with min 100 and max 120, versions 100 and 120 qualify and
        // 121 does not.
        return versionCode >= temporary.min && versionCode <= temporary.max;
    }
}
