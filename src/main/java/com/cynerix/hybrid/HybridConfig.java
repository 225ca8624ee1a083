/*
 * Static settings for the H5 pages: HOST and DEBUG are constants, while debug and baseUrl can be
 * changed, and baseUrl starts as HOST.
 */
package com.cynerix.hybrid;

/**
 * 混合页面（H5）的配置
 */
public final class HybridConfig {

    /** H5页面的主机 */
    public static final String HOST = "https://app.tours-service.example";

    /** 是否打开WebView调试 */
    public static final boolean DEBUG = false;

    /** 当前是否为调试环境，由页面按 Settings.IS_DEBUG 设置 */
    public static boolean debug = false;

    /** H5页面的基础地址 */
    public static String baseUrl = HOST;

    /**
     * The class cannot be instantiated; only its static members are used.
     */
    private HybridConfig() {
    }
}
