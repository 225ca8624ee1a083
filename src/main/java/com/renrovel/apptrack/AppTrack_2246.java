package com.renrovel.apptrack;

import android.app.Activity;
import android.os.Handler;
import android.webkit.WebView;

import java.util.Map;

/**
 * 统计接入类
 */
public class AppTrack_2246 {

    // 设置数据传送地址
    static String _VIEW_URL_ = "http://2246.oadz.com/acnt;A1;2246;*;YOUR_VIEW_SIGNATURE;";
    /**
     * Click, error and recommend endpoints follow the view endpoint's pattern; the recommend one
     * uses a different host and the C1 tag.
     */
    static String _CLICK_URL_ = "http://2246.oadz.com/ajcnt;A1;2246;*;YOUR_CLICK_SIGNATURE;";
    static String _ERROR_URL_ = "http://2246.oadz.com/aerr;A1;2246;*;YOUR_ERROR_SIGNATURE;";
    static String _RECOMMEND_URL_ = "http://p.oadz.com/arec;C1;2246;*;YOUR_RECOMMEND_SIGNATURE;";

    static {
	// The static block hands all four endpoints to SZ_AppTrack on class load, so any call through
	// this class sees them set first.
	SZ_AppTrack.set_VIEW_URL_(_VIEW_URL_);
	SZ_AppTrack.set_CLICK_URL_(_CLICK_URL_);
	SZ_AppTrack.set_ERROR_URL_(_ERROR_URL_);
	SZ_AppTrack.set_RECOMMEND_URL(_RECOMMEND_URL_);
    }

    /**
     * 设置调试Log
     * 
     * @param isShow
     */
    public static void setShowLog(boolean isShow) {
	SZ_AppTrack.setShowLog(isShow);
    }

    /**
     * 设置打开时的url
     * 
     * @param url
     */
    public static void setOpenUrl(String url) {
	SZ_AppTrack.setOpenUrl(url);
    }
    /**
     * 设置安卓app版本
     * 
     * @param ozappver
     */
    public static void setOzAppVer(String ozappver) {
        SZ_AppTrack.setOzAppVer(ozappver);
    }

    /**
     * 设置安卓app版本
     * 
     * @param ozappver
     */
    @Deprecated
    public static void setOzappver(String ozappver) {
	// Deprecated spelling; forwards to the same setter as setOzAppVer, so both set one value.
	SZ_AppTrack.setOzAppVer(ozappver);
    }

    /**
     * 设置渠道信息
     * 
     * @param ozchannel
     */
    public static void setOzChannel(String ozchannel) {
        SZ_AppTrack.setOzChannel(ozchannel);
    }

    /**
     * 设置渠道信息
     * 
     * @param ozchannel
     */
    @Deprecated
    public static void setOzchannel(String ozchannel) {
	// Deprecated spelling; same effect as setOzChannel.
	SZ_AppTrack.setOzChannel(ozchannel);
    }

    /**
     * 设置渠道来源
     * 
     * @param ozsource
     */
    public static void setOzSource(String ozsource) {
        SZ_AppTrack.setOzSource(ozsource);
    }

    /**
     * 设置ozaid
     * 
     * @param ozaid
     */
    public static void setOzaid(String ozaid) {
	SZ_AppTrack.setOzaid(ozaid);
    }

    /**
     * 设置其它参数
     * 
     * @param key
     * @param value
     */
    public static void setOzprmKV(String key, String value) {
	SZ_AppTrack.setOzprmKV(key, value);
    }

    /**
     * 设置系统参数
     * 
     * @param key
     * @param value
     */
    public static void setOzSysParamKV(String key, String value) {
        SZ_AppTrack.setOzSysParamKV(key, value);
    }

    /**
     * 设置系统参数
     * 
     * @param syspara
     */
    public static void setOzSysPara(String syspara) {
        SZ_AppTrack.setOzSysPara(syspara);
    }


    /**
     * 设置系统参数
     * 
     * @param syspara
     */
    @Deprecated
    public static void setOzsyspara(String syspara) {
	// Deprecated spelling; same effect as setOzSysPara.
	SZ_AppTrack.setOzSysPara(syspara);
    }

    /**
     * 设置当前产品的属性
     * 
     * @param pdtAttMap
     */
    public static void setSku(Map<String, String> pdtAttMap) {
	SZ_AppTrack.setSku(pdtAttMap);
    }

    /**
     * 设置当前订单的属性
     * 
     * @param ordAttMap
     */
    public static void setOrder(Map<String, String> ordAttMap) {
	SZ_AppTrack.setOrder(ordAttMap);
    }

    /**
     * 初始化WebView
     * 
     * @param webView
     */
    public static void initWebView(WebView webView) {
	// Delegates WebView setup to SZ_AppTrack.
	SZ_AppTrack.initWebView(webView);
    }

    /**
     * 初始化推荐产品
     * @param recoResult 推荐结果
     * @param outerHandler
     */
    public static void initRecoProducts(RecoResult recoResult, Handler outerHandler) {
	// The handler is passed through with the recommendation result to SZ_AppTrack.
	SZ_AppTrack.initRecoProducts(recoResult, outerHandler);
    }

    /**
     * 连续打开时间间隔
     * 
     * @param openIntervalSecond
     */
    public static void setOpenIntervalSecond(long openIntervalSecond) {
	// The interval is in seconds, as the name states.
	SZ_AppTrack.setOpenIntervalSecond(openIntervalSecond);
    }

    /**
     * Activity恢复时调用
     * 
     * @param activity
     */
    public static void onResume(Activity activity) {
	// Paired with onPause; both take the same Activity.
	SZ_AppTrack.onResume(activity);
    }

    /**
     * Activity暂停时调用
     * 
     * @param activity
     */
    public static void onPause(Activity activity) {
	SZ_AppTrack.onPause(activity);
    }

    /**
     * 统计应用打开
     * 
     * @param activity
     */
    public static void countAppOpen(Activity activity) {
	SZ_AppTrack.countAppOpen(activity);
    }



    /**
     * 发送页面访问
     * 
     * @param pageTopic
     */
    @Deprecated
    public static void countView(String pageTopic) {
	// Old form; title and extra parameters are sent as empty strings.
	SZ_AppTrack.countView(pageTopic, "", "");
    }

    /**
     * 发送页面访问
     * 
     * @param pageTopic
     * @param pageOzprm
     */
    @Deprecated
    public static void countView(String pageTopic, String pageOzprm) {
	// Old form; only the title is sent empty.
	SZ_AppTrack.countView(pageTopic, "", pageOzprm);
    }

    /**
     * 发送页面访问
     * 
     * @param pageTopic
     * @param pageTitle
     * @param pageOzprm
     */
    public static void countView(String pageTopic, String pageTitle, String pageOzprm) {
	SZ_AppTrack.countView(pageTopic, pageTitle, pageOzprm);
    }

    /**
     * 发送页面点击
     * 
     * @param pageTopic
     * @param clickObjNm
     */
    @Deprecated
    public static void countClick(String pageTopic, String clickObjNm) {
	// Old form; title and extra parameters are sent as empty strings.
	SZ_AppTrack.countClick(pageTopic, "", clickObjNm, "");
    }

    /**
     * 发送页面点击
     * 
     * @param pageTopic
     * @param clickObjNm
     * @param pageOzprm
     */
    @Deprecated
    public static void countClick(String pageTopic, String clickObjNm, String pageOzprm) {
	// Old form; only the title is sent empty, clickObjNm moves to third place.
	SZ_AppTrack.countClick(pageTopic, "", clickObjNm, pageOzprm);
    }

    /**
     * 发送页面点击
     * 
     * @param pageTopic
     * @param pageTitle
     * @param clickObjNm
     * @param pageOzprm
     */
    public static void countClick(String pageTopic, String pageTitle, String clickObjNm, String pageOzprm) {
	// Argument order differs from the deprecated overloads: title comes second.
	SZ_AppTrack.countClick(pageTopic, pageTitle, clickObjNm, pageOzprm);
    }

    /**
     * 发送程序错误
     * 
     * @param thread
     * @param ex
     */
    public static void countError(Thread thread, Throwable ex) {
	// Passes the failing thread and throwable on for error reporting.
	SZ_AppTrack.countError(thread, ex);
    }
}
