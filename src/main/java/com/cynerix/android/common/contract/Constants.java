/*
 * Holds process-wide mutable state and fixed keys as static members. Screen size and status bar
 * height are read from the system resources when the class loads, and several layout bounds are
 * then seeded from them; later code can overwrite any of these fields. The rest are run-time
 * flags, keys for passing values between screens and to preferences, and small nested holders of
 * links, excluded addresses and member levels.
 */
package com.cynerix.android.common.contract;

import android.content.res.Resources;

import java.util.regex.Pattern;

/**
 * 运行期共享的状态（屏幕尺寸、页面开关）以及页面间传值的 key。
 * 屏幕相关的值先取系统显示参数，页面测量后会覆盖。
 */
public final class Constants {

    /**
     * No instances; every member is static.
     */
    private Constants() {
    }

    // ---------------- 屏幕与动画 ----------------

    /** 屏幕高度（px） */
    public static int sHeigth;
    /** 屏幕宽度（px） */
    public static int screenWidth;
    /** 状态栏高度（px） */
    public static int statusBarHeight1;
    /** 可视区域顶部（列表展开动画用） */
    public static int selectedDepartIndex;
    /** 可视区域高度 */
    public static int selectedArriveIndex;
    /** 可视区域宽度 */
    public static int selectedCabinIndex;
    /** 拆分动画的上下边界 */
    public static int splitTop;
    public static int splitBottom;
    /** 内容区的上下边界 */
    public static int contentTop;
    public static int contentBottom;

    static {
        // If any lookup throws, the stack trace is printed and the fields not yet set stay 0; the
        // seeding below still runs because it follows the try.
        try {
            Resources system = Resources.getSystem();
            sHeigth = system.getDisplayMetrics().heightPixels;
            screenWidth = system.getDisplayMetrics().widthPixels;
            // getIdentifier returns 0 when the name is not found, and the height then stays 0.
            int id = system.getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight1 = id > 0 ? system.getDimensionPixelSize(id) : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Example: a 1080 by 2340 screen with a 63 px status bar gives 63 for selectedDepartIndex,
        // splitTop and contentTop, 2340 for selectedArriveIndex, splitBottom and contentBottom,
        // and 1080 for selectedCabinIndex.
        selectedDepartIndex = statusBarHeight1;
        selectedArriveIndex = sHeigth;
        selectedCabinIndex = screenWidth;
        splitTop = statusBarHeight1;
        contentTop = statusBarHeight1;
        splitBottom = sHeigth;
        contentBottom = sHeigth;
    }

    /** 设备内存（GB），0 表示未知；2 及以下时跳过较重的动画 */
    public static int totalRam = 0;
    /** 设备内存（GB），启动时由 AppUtils.getTotalMemoryGb 写入 */
    public static int defaultAdultCount = 0;

    /** 是否播放拆分动画 */
    public static boolean showSplitAnimation = true;
    /** 拆分动画结束后待恢复 */
    public static boolean pendingSplitRestore = false;

    // ---------------- 运行状态 ----------------

    public static boolean isCountryDataReady = false;
    /**
     * From here through registerPromptShown, each flag is a plain mutable static, and all start
     * false except isFirstLaunch and isHttps, which start true.
     */
    public static boolean isWebResault = false;
    /** 微信登录的一次性标记：已发起过请求后为 true */
    public static boolean isTestMode = false;
    /** 微信第三方账号校验结果 */
    public static boolean isDebugLog = false;
    public static boolean isShowAd = false;
    public static boolean isOfflineMode = false;
    public static boolean isFirstLaunch = true;
    public static boolean isClickWeChat = false;
    public static boolean isBindWeChatResault = false;
    public static boolean isHttps = true;
    public static boolean isSearchRunning = false;
    public static boolean bounceAdBlocked = false;
    public static boolean registerPromptShown = false;
    /** 当前页面栈深度 */
    public static int pageDepth = 0;
    public static int pageCount = 0;

    /** 微博 AppKey 与回调地址，ShareConfigManager 从配置中覆盖 */
    public static String weiboAppKey = "YOUR_WEIBO_APP_KEY";
    public static String sinaUrl = "YOUR_WEIBO_REDIRECT_URL";

    /** "/Date(毫秒)/" 格式的日期 */
    public static final Pattern datePattern = Pattern.compile("/Date\\((-?\\d+)([+-]\\d{4})?\\)/");

    // ---------------- 页面传值 key ----------------

    public static final String FROM_PAGE = "from_page";
    /**
     * Every key string in this section is distinct; two equal strings would overwrite each other
     * in one Bundle or preference file, so a new key needs a new string.
     */
    public static final String EXTRA_PASSENGER_ITEM = "extra_passenger_item";
    public static final String MEMBER_GUEST_ID = "member_guest_id";
    public static final String PRODUCT_INTER_FLAG = "product_inter_flag";
    public static final String ORDER_WRITE_FLAG = "order_write_flag";
    public static final String passengerIdKey = "passenger_id";
    public static final String passengerInterFlagKey = "passenger_inter_flag";
    public static final String passengerOriginChannelKey = "passenger_origin_channel";
    public static final String invoiceInfoKey = "invoice_info";
    public static final String addressInfoKey = "address_info";
    /** 稍后补录的出游人ID（SharedPreferences key） */
    public static final String passengerInsertLaterIdKey = "passenger_insert_later_id";
    /**
     * Its string differs from that of passengerInsertLaterIdKey, so the two name separate entries.
     */
    public static final String PASSENGER_PASSSENGERID_INSERT_LATER = "passenger_passengerid_insert_later";
    public static final String CHAIN_STORE_LIST = "chain_store_list";
    public static final String CHAIN_STORE_ITEM = "chain_store_item";
    public static final String CHAIN_STORE_CITY = "chain_store_city";
    public static final String CUSTOM_SERVICE_ID = "custom_service_id";
    public static final String CUSTOM_SERVICE_URL = "custom_service_url";
    public static final String CUSTOM_SERVICE_TITLE = "custom_service_title";
    public static final String CUSTOM_SERVICE_CONTENT = "custom_service_content";
    public static final String CUSTOM_SERVICE_PATH = "custom_service_path";
    public static final String CUSTOM_SERVICE_RESID = "custom_service_resid";
    /** 机票多程第四段（SharedPreferences key） */
    public static final String MULTI_FOURTH_LEG_ENABLED = "multi_fourth_leg_enabled";
    /**
     * These share the multi_fourth_ prefix with MULTI_FOURTH_LEG_ENABLED.
     */
    public static final String MULTI_FOURTH_CITY_NAME = "multi_fourth_city_name";
    public static final String MULTI_FOURTH_CITY_CODE = "multi_fourth_city_code";

    // ---------------- 退税国家（三个数组按下标对应） ----------------

    public static final String[] countryNames = {};
    /**
     * All three arrays are empty, so a loop over them does nothing; an entry must be added to each
     * array at the same index.
     */
    public static final int[] countryIconResIds = {};
    public static final int[] countryNameResIds = {};

    // ---------------- 链接 ----------------

    public static final class Links {
        /** 扫码得到此地址时用外部浏览器打开 */
        public static final String BROWSER_URL = "https://YOUR_BROWSER_URL";
    }

    public static final class AppDownloadConfig {
        /** 应用下载地址（扫码得到时直接下载） */
        public static final String apkUrl = "https://YOUR_APK_DOWNLOAD_URL";
    }

    /**
     * 扫码得到的内部地址中，不打开页面而只提示信息的地址
     */
    public static final class Exclude {

        /**
         * One excluded address and its message; both fields are final and are set only here.
         */
        public static final class ExcludeItem {
            public final String url;
            public final String msg;

            public ExcludeItem(String url, String msg) {
                this.url = url;
                this.msg = msg;
            }
        }

        /**
         * Empty, so no address is excluded until entries are added.
         */
        public static final ExcludeItem[] items = {};
    }

    public static final class UserInfo {
        /**
         * 会员等级名称及图标（图标资源未配置时为 0）
         */
        public enum UserLevel {
            /**
             * In declared order, ordinal runs from 0 for NORMAL to 4 for DIAMOND.
             */
            NORMAL("普通会员", 0),
            SILVER("银卡会员", 0),
            GOLD("金卡会员", 0),
            PLATINUM("白金会员", 0),
            DIAMOND("钻石会员", 0);

            /**
             * This field holds the display text, while the built-in name() still returns the
             * constant name, such as NORMAL.
             */
            public final String name;
            public final int imgResId;

            UserLevel(String name, int imgResId) {
                this.name = name;
                this.imgResId = imgResId;
            }
        }
    }
}
