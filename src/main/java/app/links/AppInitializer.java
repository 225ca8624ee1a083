/*
 * Keeps per-traveller health answers for the order being filled in, in a private SharedPreferences
 * file. Each value is stored under a prefix plus the MemberGuestID, so travellers never share a
 * key. init wipes the whole file, so it must run before the first save of a new order.
 */
package app.links;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 订单填写页的出行人健康信息：按出行人ID（MemberGuestID）保存健康状况和备注，
 * 提交预订时随出行人一起发出。每次进入订单填写页（init）清空上一单的记录。
 */
public class AppInitializer {

    private static final String PREF_NAME = "order_health_info";
    /**
     * Example: guest "1024" uses keys "HealthStatus_1024" and "HealthRemark_1024".
     */
    private static final String KEY_STATUS = "HealthStatus_";
    private static final String KEY_REMARK = "HealthRemark_";

    private AppInitializer() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** 新的订单开始，清空之前填写的健康信息 */
    public static void init(Context context) {
        // clear removes every traveller's entries at once; apply writes in the background.
        prefs(context).edit().clear().apply();
    }

    /** 保存某个出行人的健康状况和备注 */
    public static void saveHealthInfo(Context context, String memberGuestId, String status, String remark) {
        // Status and remark go into one edit, so both are committed together.
        prefs(context).edit()
                .putString(KEY_STATUS + memberGuestId, status)
                .putString(KEY_REMARK + memberGuestId, remark)
                .apply();
    }

    /** 健康状况，未填写时为空串 */
    public static String getHealthStatus(Context context, String memberGuestId) {
        return prefs(context).getString(KEY_STATUS + memberGuestId, "");
    }

    /** 健康备注，未填写时为空串 */
    public static String getHealthRemark(Context context, String memberGuestId) {
        return prefs(context).getString(KEY_REMARK + memberGuestId, "");
    }

    public static boolean isHealthFilled(Context context, String memberGuestId) {
        // Only the status counts; a remark with an empty status is still reported as not filled.
        return !TextUtils.isEmpty(getHealthStatus(context, memberGuestId));
    }
}
