package com.cynerix.android.util;

/**
 * 描述：手机品牌相关工具类
 */
public enum  PhoneBrand {
    /**
     * 小米
     */
    XIAOMI,
    /**
     * 红米
     */
    REDMI,
    /**
     * 魅族
     */
    MEIZU,
    /**
     * 华为
     */
    HUAWEI,
    /**
     * 荣耀
     */
    HORNOR;

    /**
     * Has an empty body.
     */
    public void openPermission() {

    }
}
