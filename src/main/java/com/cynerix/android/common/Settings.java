/*
 * Holds app-wide constants and mutable static settings, and gives static get and set access to
 * stored preferences. Each accessor builds a PreferenceStore over CynerixApplication's stored
 * context, so it relies on CynerixApplication.onCreate having run. Reads of strings, longs and
 * booleans turn any exception into the default value, while int reads and all writes let
 * exceptions reach the caller.
 */
package com.cynerix.android.common;

import android.content.Context;

import com.cynerix.android.CynerixApplication;

import app.common.PreferenceStore;

/**
 * 全局设置：第三方账号、调试开关、默认值，以及"cynerix" SharedPreferences 的静态读写入口。
 * The static accessors use the application context and the same preference file as
 * {@link PreferenceStore} and SharePreferenceHelper, so a key written here is seen there too.
 */
public final class Settings {

    /**
     * No instances; every member is static.
     */
    private Settings() {
    }

    /**
     * 是否调试模式（WebView 调试、https 证书放行等）
     */
    public static boolean IS_DEBUG = false;

    /**
     * 微信 AppID，ShareConfigManager 从配置中覆盖
     */
    public static String weixinAppID = "YOUR_WEIXIN_APP_ID";

    /**
     * QQ AppID，ShareConfigManager 从配置中覆盖
     */
    public static String qqID = "YOUR_QQ_APP_ID";

    /**
     * 默认出发城市ID（北京）
     */
    public static final int DEFAULT_DEPARTURE_CITY_ID = 1;

    /**
     * 首页当前选中的 tab 位置，HomeActivity.selectTab 写入
     */
    public static int fragmentTag = 0;

    /**
     * 搜索入口来源，首页搜索框为 1
     */
    public static int searchSource = 0;

    /**
     * 自定义状态栏时使用的主色调（颜色资源ID）
     */
    public static int DOMINANT_HUE = android.R.color.holo_red_dark;

    /**
     * 埋点 key
     */
    public static final String SENSORS_DATA_TRACK = "sensors_data_track";

    /**
     * 光大存管开户页地址（外部地址，按实际环境配置）
     */
    public static String cebCaseDepositUrl = "https://YOUR_CEB_CASE_DEPOSIT_URL/?";

    /**
     * 搜索结果 tab 的产品类型排序（ProductTypeEnum 的代码）
     */
    public static final int[] productTypeSort = {1, 1001, 4, 5, 26, 29, 1002, 96, 99};

    /**
     * 搜索时排除的产品类型（机票）
     */
    public static final int[] ExcludeProductTypeList = {7};

    /**
     * 银联支付初始化时上传的银行代码
     */
    public static final int[] UNION_PAY_BANK_CODE = {
            Integer.parseInt(Pay.UPPay.BankCode.UNION.bankCode),
            Integer.parseInt(Pay.UPPay.BankCode.UNIONNEW.bankCode)};

    /**
     * 快捷支付的银行代码
     */
    public static final String[] QUICK_PAY_BANK_CODE = {};

    /**
     * 页面请求码/返回码
     */
    public enum CODE {
        /**
         * In each constant the request code and the result code carry the same number.
         */
        QR_CODE(1001, 1001),
        SELECT_CITY(1002, 1002);

        public final int requestCode;
        public final int resultCode;

        CODE(int requestCode, int resultCode) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
        }
    }

    /**
     * 临时功能的版本区间（versionCode，两端包含）
     */
    public enum TEMPORARY {
        /**
         * Holds no constants yet, so values() is empty; a version range is added as a constant
         * with its min and max.
         */
        ;

        public final int min;
        public final int max;

        TEMPORARY(int min, int max) {
            this.min = min;
            this.max = max;
        }
    }

    /**
     * HEADER_VISIBLE_URLS starts empty, so no keyword is set.
     */
    public static final class Filter {
        /**
         * URL 中包含任一关键字时显示原生标题栏
         */
        public static final String[] HEADER_VISIBLE_URLS = {};
    }

    public static final class Pay {

        /**
         * 优惠银行的展示状态
         */
        public enum BankState {
            /**
             * state is set for each constant and happens to equal ordinal plus one; reordering the
             * constants would change the ordinal but not state.
             */
            DISCOUNT_DEFAULT(1),
            DISCOUNT_REBATE(2);

            public final int state;

            BankState(int state) {
                this.state = state;
            }
        }

        public static final class UPPay {
            /**
             * 银联控件环境："00" 正式环境，"01" 测试环境
             */
            public static final String SERVER_MODE = "00";

            /**
             * 支付方式的银行代码（服务端 BankId）。WeChat "129" 与微信回调写入的代码一致；
             * 其余为占位值，按服务端实际配置替换。
             */
            public enum BankCode {
                /**
                 * UNION and UNIONNEW are parsed with Integer.parseInt into UNION_PAY_BANK_CODE
                 * when Settings loads, giving {101, 102}, so their codes must stay numeric strings
                 * or Settings fails to initialize.
                 */
                UNION("101"),
                UNIONNEW("102"),
                ALi_Native("111"),
                ALi_NativeNew("112"),
                SH_ALi_Native("113"),
                WeChat("129"),
                WeChatNew("130"),
                SH_WeChat_Native("131");

                /**
                 * Codes are kept as strings; in this class only UNION and UNIONNEW are parsed to
                 * ints.
                 */
                public final String bankCode;

                BankCode(String bankCode) {
                    this.bankCode = bankCode;
                }
            }
        }
    }

    /**
     * A fresh PreferenceStore is made on every call rather than kept in a field.
     */
    private static PreferenceStore store() {
        Context context = CynerixApplication.getMContext();
        return new PreferenceStore(context);
    }

    public static String getSharedPreference(String key, String defValue) {
        try {
            // Any exception, including one thrown from store(), yields defValue.
            return store().getString2(key, defValue);
        } catch (Exception e) {
            return defValue;
        }
    }

    public static void setSharedPreference(String key, String value) {
        store().putString(key, value);
    }

    public static int getSharedPreferenceAsInt(String key, int defValue) {
        // getIntSafe is called without a try, so an exception here reaches the caller.
        return store().getIntSafe(key, defValue);
    }

    public static void setSharedPreferenceAsInt(String key, int value) {
        store().putInt(key, value);
    }

    public static long getSharedPreferenceAsLong(String key, long defValue) {
        // As with strings, any exception from the store gives defValue.
        try {
            return store().getLong2(key, defValue);
        } catch (Exception e) {
            return defValue;
        }
    }

    public static void setSharedPreferenceAsLong(String key, long value) {
        store().putLong(key, value);
    }

    public static boolean getSharedPreferenceAsBoolean(String key, boolean defValue) {
        try {
            return store().getBoolean2(key, defValue);
        } catch (Exception e) {
            return defValue;
        }
    }

    public static void setSharedPreferenceAsBoolean(String key, boolean value) {
        store().putBoolean(key, value);
    }
}
