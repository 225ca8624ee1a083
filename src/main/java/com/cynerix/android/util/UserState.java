/*
 * Keeps the signed-in user's state in shared preferences and clears it on logout. A single
 * instance is built from the first Context passed to getInstance, and later Contexts are ignored.
 * The user id doubles as the login flag, with "0" meaning nobody is signed in. logout resets the
 * preference keys, the application's user agent and header, stored messages, first-run settings
 * and a database cache entry.
 */
package com.cynerix.android.util;

import android.app.Activity;
import android.content.Context;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.common.contract.DBCacheSubType;
import com.cynerix.android.common.contract.DBCacheType;
import com.cynerix.android.dao.imp.ManagerMessageDaoImp;
import com.cynerix.android.dao.imp.ManagerSettingsDaoImp;
import com.cynerix.android.dao.imp.dbcache.DBCacheHelper;
import com.cynerix.android.dao.imp.dbcache.DBCacheVo;
import com.cynerix.aoyouframework.core.SharePreferenceHelper;

public class UserState {

    /** 登录状态 */
    private final SharePreferenceHelper helper;
    private static UserState mInstance;
    private final Context context;
    private CynerixApplication cynerixApplication;

    /**
     * cynerixApplication is taken from the Activity when one is passed, otherwise from the
     * application context. logout dereferences it.
     */
    private UserState(Context context) {
        this.context = context;
        helper = new SharePreferenceHelper(context);
        if (context instanceof Activity) {
            cynerixApplication = (CynerixApplication) ((Activity) context).getApplication();
        } else {
            // Both branches cast to CynerixApplication, so a Context whose application is another
            // class throws ClassCastException.
            cynerixApplication = (CynerixApplication) context.getApplicationContext();
        }
    }

    public static UserState getInstance(Context context) {
        if (null == mInstance) {
            synchronized (UserState.class) {
                if (null == mInstance) {
                    mInstance = new UserState(context);
                }
            }
        }
        return mInstance;
    }

    public String getUserID() {
        // Defaults to "0" when the key was never written, which isLogined reads as signed out.
        return helper.getSharedPreference("user_id", "0");
    }

    public void setUserID(String id) {
        helper.setSharedPreference("user_id", id);
    }

    public String getEmail() {
        // This key must match, character for character, the one cleared in logout.
        return helper.getSharedPreference("uesr_email", "");
    }

    public String getPhone() {
        return helper.getSharedPreference("user_phone", "");
    }

    public boolean isLogined() {
        return !"0".equals(getUserID());
    }

    public void logout() {
        helper.setSharedPreference("user_name", "");
        helper.setSharedPreference("uesr_email", "");
        helper.setSharedPreference("user_phone", "");
        // Writing "0" rather than removing the key keeps isLogined consistent with the default
        // used by getUserID.
        helper.setSharedPreference("user_id", "0");
        helper.setSharedPreference("member_id_no_encrypt", "0");
        helper.setSharedPreference("num_waitepay", "0");// 待付款
        helper.setSharedPreference("num_waiteout", "0");
        helper.setSharedPreference("num_waiteeval", "0"); // 待评价
        helper.setSharedPreferenceAsBoolean("IS_CAN_SEE_WALLET", false);
        // The in-memory user agent is reset too, so it does not keep the old id after the
        // preferences are cleared; refreshHeader is called right after.
        cynerixApplication.getUserAgent().setUserId("0");
        cynerixApplication.refreshHeader();

        helper.setSharedPreference("user_birthday_remind", ""); // 清理积分距生日
        helper.setSharedPreference("user_level_remind", "0");
        helper.setSharedPreference("birthday_remind_is_open", "0");
        helper.setSharedPreferenceAsBoolean("birthday_constellation_ismonth", false);               // 生日是否是月
        helper.setSharedPreference("birthday_constellation_name", "");          // 生日星座名称
        helper.setSharedPreference("birthday_constellation_time", "");

        new ManagerMessageDaoImp(cynerixApplication).deleteAllMessageHistory();           // 清理本地消息推送
        new ManagerSettingsDaoImp(cynerixApplication).deleteFirstSetting();

        // A cache entry of type MYAOYOU and subtype MYAOYOU_LOGIN, with result "0", is saved after
        // everything else has been cleared.
        DBCacheHelper mDBCacheHelper = new DBCacheHelper(context);
        DBCacheVo dbCacheVo = new DBCacheVo();
        dbCacheVo.setCacheType(DBCacheType.MYAOYOU.getCode());
        dbCacheVo.setCacheSubType(DBCacheSubType.MYAOYOU_LOGIN.getCode());
        dbCacheVo.setJsonResult("0");
        mDBCacheHelper.save(dbCacheVo);
    }

}
