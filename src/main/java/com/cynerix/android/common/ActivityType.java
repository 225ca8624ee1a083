/*
 * Integer codes for activity kinds; each second-group code equals its first-group code plus 100,
 * so 1 pairs with 101, 4 with 104, 6 with 106 and 26 with 126.
 */
package com.cynerix.android.common;

public class ActivityType {
    /**
     * 团购
     */
    public static final int ACTIVITY_GROUP = 1;

    /**
     * 自由行
     */
    public static final int ACTIVITY_FREE = 4;

    /**
     * 本地玩乐
     */
    public static final int ACTIVITY_NATIVE_SERVICE = 6;

    /**
     * 机酒
     */
    public static final int ACTIVITY_TICKET = 26;

    /**
     * 团购机酒
     */
    public static final int ACTIVITY_DISCOUNT_GROUP = 101;

    /**
     * 自由行机酒
     */
    public static final int ACTIVITY_DISCOUNT_FREE = 104;

    /**
     * 本地玩乐机酒
     */
    public static final int ACTIVITY_DISCOUNT_NATIVE_SERVICE = 106;

    /**
     * 打折机票
     */
    public static final int ACTIVITY_DISCOUNT_TICKET = 126;
}
