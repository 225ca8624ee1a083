/*
 * Detects repeated clicks through static state shared by every caller, so the last recorded click
 * for any id is compared with the next one.
 */
package com.cynerix.android.util;

import com.cynerix.lib_base.utils.LogUtil;

/**
 * 防重复点击判定辅助类。
 */
public abstract class ClickGuard {

    /**
     * 防快速重复点击的时间间隔
     */
    private static long mFastClickInterval = 1000;
    private static long mLastClickTime;
    private static int mLastClickId = -1;

    /**
     * 校验是否快速重复点击
     * @return Boolean 是否快速重复点击
     */
    public static boolean isFastClick() {
        return isRepeatedClick(-1, mFastClickInterval);
    }

    /**
     * 校验特定按钮是否快速重复点击
     * @param id 按钮/控件Id
     * @param interval 判定时间间隔
     * @return Boolean 是否快速重复点击
     */
    public static boolean isRepeatedClick(final int id, final long interval) {
        final long currentTime = System.currentTimeMillis();
        final long lastClickTime = mLastClickTime;
        // A repeat does not update the stored time. With interval 1000, same-id clicks at t=1000,
        // 1500 and 2100 give false, true, false, because 2100 − 1000 ≥ 1000.
        if (id == mLastClickId && lastClickTime > 0 && (currentTime - lastClickTime) < interval) {
            LogUtil.f("isFastDoubleClick短时间内按钮多次触发");
            return true;
        }

        mLastClickTime = currentTime;
        // A click on a different id replaces the stored one, so alternating ids are never reported
        // as repeats.
        mLastClickId = id;

        return false;
    }
}
