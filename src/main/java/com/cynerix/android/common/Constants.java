/*
 * Shared constants: string keys, numeric codes, screen scale factors, precompiled validation
 * patterns and calendar content URIs, plus a few mutable static flags. The calendar URIs are
 * chosen once, when the class is first loaded, from the running SDK level. The remaining final
 * values are compile-time constants, so callers copy them in and the class keeps no other state.
 */
package com.cynerix.android.common;

import android.os.Build;

import java.util.regex.Pattern;

public final class Constants {

    //APP
    public static final String APPLICATION_PREFERENCE_NAME = "cynerix";


    /**
     * Each factor is 1.5 times the one before: 1 × 1.5 = 1.5, 1.5 × 1.5 = 2.25, 2.25 × 1.5 =
     * 3.375.
     */
    public static final float MDPI_SCALE_CHANGE = 1f;
    public static final float HDPI_SCALE_CHANGE = 1.5f;
    public static final float XHDPI_SCALE_CHANGE = 2.25f;
    public static final float XXHDPI_SCALE_CHANGE = 3.375f;


    public static final String PUSH_MESSAGE = "push_message";

    //相关参数
    public static final String JPUSH_ALIAS = "jpush_alias";
    /**
     * These string values are the lookup keys themselves; changing one changes the key under which
     * its value is found wherever it is used.
     */
    public static final String JPUSH_TAGS = "jpush_tags";
    public static final String USER_ID = "user_id";
    public static final String IS_READ_INFO = "isReadInfo";
    public static final String MANAGER_SET = "manager_set";
    public static final String MANAGER_WELCOME_STRING = "manager_welcome_string";
    public static final String USER_NEW_EMAIL = "user_new_email";
    public static final String PAY_PERSON_NUM = "pay_person_num";
    /**
     * User id "0" is the value used when no user is set.
     */
    public static final String DEFAULT_USER_ID = "0";
    public static final String CYNERIX_MANAGER_ID = "cynerix_manager_id";

    public static final String ISFILTER = "isfilter";
    public static final String DEPART_CITY_ID = "depart_city_id";
    public static final String DESTINATION_CITY_ID = "destination_city_id";
    public static final String DEPART_CITY_NAME = "depart_city_name";
    public static final String CITY_NAME = "city_name";
    public static final String TOUR_DESTINATION_TYPE = "tour_destination_type";

    //程序版本相关的键值
    public static final String APK_PATH = "apk_path";
    public static final String APK_VERSION = "apkVersion";
    public static final String VERSION_CODE = "versionCode";
    public static final String VERSION_NAME = "versionName";

    //地图翻译城市
    public static final String MAP_CITY = "map_city";//当地
    public static final String MAP_COUNTRY = "map_country";//当地国家
    public static final String MAP_UNIT = "map_unit"; //高德地图"0"（默认）为米、千米;1为英里


    public static final String MAP_ATM_UNIT = "atm_unit";//当地ATM 默认part-0：1 ,2
    public static final String MAP_ATM_CITY = "atm_city";//当地
    public static final String MAP_ATM_COUNTRY = "atm_country";

    public static final String MEMBER_LEVEL = "member_level";
    public static final String LOGIN_NAME = "login_name";
    public static final String USER_NAME = "user_name";
    public static final String USER_SEX = "user_sex";
    public static final String USER_EMAIL = "user_email";
    public static final String LOGIN_PWD = "login_pwd";
    public static final String USER_HEAD = "user_head";
    public static final String USER_PHONE = "user_phone";

    /**
     * Result codes are compared as strings, "0" for failure and "1" for success.
     */
    public static final String MYAOYOU_FAIL_CODE = "0";
    public static final String MYAOYOU_OK_CODE = "1";
    
    /**
     * -1 marks a filter with no limit.
     */
    public static final int FILTER_NO_LIMIT = -1;

    //筛选
    public static final int PRODUCTLIST_FILTER_TYPE_GROUP = 0;

    public static final int PRODUCTLIST_FILTER_TYPE_DATE_PICKER = 1;

    public static final int PRODUCTLIST_FILTER_TYPE_NUMBER_PICKER = 2;

    public static final int PRODUCTLIST_FILTER_TYPE_LIST_PICKER = 3;


    /**
     * Sex codes: 0 default, 1 female, 2 male.
     */
    public static final int SEX_DEFAULT = 0;

    public static final int SEX_FEMALE = 1;

    public static final int SEX_MALE = 2;

    //树形地区分类常量
    public static final String PREFERENCE_LATEST_DOWNLOAD_TOKEN = "latest_download_token";
    public static final String PREFERENCE_GET_GPS_LOCATION = "get_gps_location";
    public static final String PREFERENCE_LATEST_CACHE_TOKEN = "latest_cache_token";

    public static final String PREFERENCE_LAST_NEAREST_SUPPORTED_CITY_ID = "last_nearest_supported_city_id";

    public static final int USER_POINT_MONEY_UNINT = 100;
    public static final String PREFERENCE_SHOW_WELCOME_SLIDE = "show_welcome_slide";
    //关于我们页面的，启用自动更新开关
    public static final String PREFERENCE_ENABLE_AUTO_UPDATE = "enable_auto_update";
    //关于我们页面的，启用系统下载器开关
    public static final String PREFERENCE_USE_ANDROID_DOWNLOAD = "use_android_download";

    /**
     * These fields are not final, so they form process-wide state that any class can read and
     * change; nothing here guards them against concurrent access.
     */
    public static String NETERROR = "1";

    public static String UPDATE = "1";

    public static boolean isSwitchCity = false;

    public static boolean isMyOrderListNo = false;

    public static int msg_count = 0;
    public static boolean isFirstPay = true;

    /**
     * Left without initializers and assigned in the static block below.
     */
    public static String CALANDER_URL;
    public static String CALANDER_EVENT_URL;
    public static String CALANDER_REMIDER_URL;

    static {
        // FROYO is API level 8; from that level on the com.android.calendar authority is used,
        // otherwise the older calendar authority.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            CALANDER_URL = "content://com.android.calendar/calendars";
            CALANDER_EVENT_URL = "content://com.android.calendar/events";
            CALANDER_REMIDER_URL = "content://com.android.calendar/reminders";
        } else {
            CALANDER_URL = "content://calendar/calendars";
            CALANDER_EVENT_URL = "content://calendar/events";
            CALANDER_REMIDER_URL = "content://calendar/reminders";
        }
    }

    public static final String PREFERENCE_BANNER_VIEW_PAGER = "banner_view_pager";
    //启动画面广告图Uri
    public static final String START_SCREEN_IMAGE_URI = "start_screen_image_uri";
    //启动画面广告图Name
    public static final String START_SCREEN_IMAGE_NAME = "start_screen_image_name";
    //启动画面广告图点击跳转Url
    public static final String START_SCREEN_IMAGE_JUMP_URL = "start_screen_image_jump_url";
    //启动画面广告图显示时间
    public static final String START_SCREEN_IMAGE_DURATION = "start_screen_image_duration";

    public static final String APP_KEY = "YOUR_WEIBO_APP_KEY";//App Key
    public static final String REDIRECT_URL = "http://www.sina.com";// 回调的页面
    public static final String SCOPE = "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write";

    // 终端id
    public static final int TERMINAL_ID = 195002;

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";//App Id


    // 直接预订
    public static final String DIRECT_BOOKING_USER_ID = "USERID";// 群体直接预订 存储userid 在预订流程中调用

    /**
     * 团期日历显示类型（1日历显示；2列表显示）
     */
    public static final String KEY_CALENDAR_SHOW_TYPE = "calendar_show_type";


    /**
     * Matches a whole string such as "/Date(1400000000000)/": an optional minus sign followed by
     * 12 or 13 digits.
     */
    public static final Pattern C_DATE_PATTERN = Pattern.compile("^/Date\\(-?\\d{12,13}\\)/$");
    public static final Pattern EMAIL_PATTERN = Pattern.compile("^[_\\.0-9a-z-]+@([0-9a-zv][0-9a-z-]+\\.){1,4}[a-z]{2,3}$");
    /**
     * Eleven digits starting with 13, 15 or 18, such as 13912345678; a number starting with 17
     * fails.
     */
    public static final Pattern MOBILEL_PATTERN = Pattern.compile("^(13[0-9]|15[0-9]|18[0-9])\\d{8}$");
    /**
     * Either 15 digits, or 18 characters made of 17 digits and a final digit, x or X.
     */
    public static final Pattern ID_CARD_PATTERN = Pattern.compile("^\\d{15}(\\d{2}[xX0-9])?$");
}
