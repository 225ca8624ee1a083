package com.cynerix.android.view.product.productlist.filter.calenderclass;

public class StringUtil {
    /**
     * 判断字符串是否为null或为空（只含空白字符也算空）
     *
     * @param str 指定的字符串
     * @return true或false
     */
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
