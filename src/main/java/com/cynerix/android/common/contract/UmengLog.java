/*
 * Groups event label strings in one place so every caller uses the same text. The fields are
 * static but not final, so they are not compile-time constants and are read at runtime.
 */
package com.cynerix.android.common.contract;

/**
 * Umeng 日志
 */

public class UmengLog {

    public static String UMENG_STATISTICS_HOME_SIGN1_NAME_4 = "APP4遨游产品推荐位置1";
    public static String UMENG_STATISTICS_HOME_SIGN2_NAME_4 = "APP4遨游产品推荐位置2";
    public static String UMENG_STATISTICS_HOME_SIGN3_NAME_4 = "APP4遨游产品推荐位置3";
    public static String UMENG_STATISTICS_HOME_SIGN4_NAME_4 = "APP4遨游产品推荐位置4";
    public static String UMENG_STATISTICS_HOME_VISA_CHANNEL_4 = "APP4签证大厅频道页";
    public static String UMENG_STATISTICS_VISA_DESTINATION = "APP4签证目的地推荐";
    public static String UMENG_STATISTICS_BOOKING = "预订";
    public static String UMENG_ORDER_SUCCESS = "APP4订单成功";
}
