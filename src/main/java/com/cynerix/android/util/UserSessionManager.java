/*
 * Wraps the user entries in PreferenceStore for the whole process. Getters read the stored account
 * fields with defaults, and the id "0" marks the signed-out state. clearUserInfo resets every
 * session entry, the user agent's id and the cached login record. The single instance keeps the
 * Context passed to the first getInstance call, and contexts passed later are ignored.
 */
package com.cynerix.android.util;

import android.app.Activity;
import android.content.Context;

import com.cynerix.android.CynerixApplication;
import com.cynerix.android.common.contract.DBCacheSubType;
import com.cynerix.android.common.contract.DBCacheType;

import app.common.PreferenceStore;
import app.database.ManagerMsgCleaner;
import app.database.ManagerSettingsCleaner;
import app.cache.DbCacheManager;
import app.cache.DBCacheEntry;

/**
 * 用户会话管理器
 * 管理用户登录状态、账号信息
 */
public class UserSessionManager {

    private final Context context;
    private final PreferenceStore preferences;
    /**
     * Taken from the Activity when the Context passed in is an Activity, otherwise from the
     * Context's application Context.
     */
    private CynerixApplication application;

    private static UserSessionManager instance;

    private UserSessionManager(Context context) {
        this.context = context;
        this.preferences = new PreferenceStore(context);
        // The application object must be a CynerixApplication, otherwise the cast throws
        // ClassCastException.
        if (context instanceof Activity) {
            this.application = (CynerixApplication)((Activity)context).getApplication();
        } else {
            this.application = (CynerixApplication) context.getApplicationContext();
        }
    }

    /**
     * 获取单例实例（双重检查锁）
     */
    public static UserSessionManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UserSessionManager.class) {
                if (instance == null) {
                    instance = new UserSessionManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 获取用户邮箱
     */
    public String getUserEmail() {
        // The key "uesr_email" must stay identical here and in clearUserInfo, or logout will not
        // clear the stored value.
        return preferences.getString2("uesr_email", "");
    }

    /**
     * 获取用户绑定的手机号
     */
    public String getUserPhone() {
        return preferences.getString2("user_phone", "");
    }

    /**
     * 获取用户账号名（登录时保存的 user_name）
     */
    public String getAccountName() {
        return preferences.getString2("user_name", "");
    }

    /**
     * 获取用户ID
     */
    public String getUserId() {
        // "0" is the default when no id is stored and is also the value clearUserInfo writes, so
        // both cases read as signed out.
        return preferences.getString2("user_id", "0");
    }

    /**
     * 判断用户是否已登录
     */
    public boolean isLoggedIn() {
        // Any other stored value counts as signed in, including an empty string.
        return !"0".equals(this.getUserId());
    }

    /**
     * 清除用户信息（退出登录时调用）
     */
    public void clearUserInfo() {
        // 基本信息
        preferences.putString("user_name", "");
        preferences.putString("uesr_email", "");
        preferences.putString("user_phone", "");
        preferences.putString("user_id", "0");
        preferences.putString("member_id_no_encrypt", "0");

        // 订单数量
        preferences.putString("num_waitepay", "0");
        preferences.putString("num_waiteout", "0");
        preferences.putString("num_waiteeval", "0");
        preferences.putBoolean("IS_CAN_SEE_WALLET", false);

        // 更新UserAgent
        application.getUserAgent().setUserId("0");
        application.refreshHeader();

        // 生日提醒和星座信息
        preferences.putString("user_birthday_remind", "");
        preferences.putString("user_level_remind", "0");
        preferences.putString("birthday_remind_is_open", "0");
        preferences.putBoolean("birthday_constellation_ismonth", false);
        preferences.putString("birthday_constellation_name", "");
        preferences.putString("birthday_constellation_time", "");

        // 清除数据库缓存
        new ManagerMsgCleaner(application).clearManagerMsg();
        new ManagerSettingsCleaner(application).clearSettings();

        // 登录缓存
        DbCacheManager cacheManager = new DbCacheManager(context);
        // Saves a login cache record with the MYAOYOU type, the MYAOYOU_LOGIN subtype and user id
        // "0", so the cached login state matches the cleared preferences.
        DBCacheEntry cacheEntry = new DBCacheEntry();
        cacheEntry.setType(DBCacheType.MYAOYOU.getCode());
        cacheEntry.setSubType(DBCacheSubType.MYAOYOU_LOGIN.getCode());
        cacheEntry.setUserId("0");
        cacheManager.save(cacheEntry);
    }

    /**
     * 设置用户ID
     * @param userId 用户ID
     */
    public void setUserId2(String userId) {
        // Only the id is written. Other account fields and the user agent keep their current
        // values.
        preferences.putString("user_id", userId);
    }

}
