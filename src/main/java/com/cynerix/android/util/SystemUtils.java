/*
 * Static helpers that either read this app's own package record or hand an Intent to another app.
 * The version lookups go through getPackageInfo, which turns any failure into null, so callers
 * fall back to 0 or an empty string. Every launcher builds an Intent and passes it to start. start
 * adds the new-task flag for non-Activity contexts and reports false instead of throwing when
 * nothing can handle the Intent. openDocument uses that result to fall back to the browser.
 */
package com.cynerix.android.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * 系统相关工具：版本信息、拨号、外部打开链接、应用设置页等
 */
public abstract class SystemUtils {

    /**
     * 可检测是否安装的第三方应用
     */
    public enum APP {
        WECHAT("com.tencent.mm");

        public final String packageName;

        APP(String packageName) {
            this.packageName = packageName;
        }
    }

    /**
     * Flags 0 asks for the basic record only. Any exception is printed and turned into null, which
     * getVersionCode and getVersionName map to their defaults.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 当前安装包的 versionCode，取不到时为 0
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 当前安装包的 versionName，取不到时为空串
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    /**
     * Installed means the package manager can find the package name. A missing package throws
     * NameNotFoundException, which becomes false.
     */
    public static boolean isAppInstalled(Context context, APP app) {
        try {
            context.getPackageManager().getPackageInfo(app.packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 微信分享使用普通网页卡片（true）还是小程序卡片（false）
     */
    public static boolean useWebLinkShare() {
        return true;
    }

    /**
     * Returns true only when startActivity did not throw ActivityNotFoundException. A null context
     * returns false before anything is started.
     */
    private static boolean start(Context context, Intent intent) {
        if (context == null) {
            return false;
        }
        // Starting an activity from an application or service context needs
        // FLAG_ACTIVITY_NEW_TASK, or Android refuses the launch. An Activity can start it in its
        // own task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 打开拨号界面并填入号码（不直接拨出，不需要权限）
     */
    public static void dial(Context context, String phone) {
        // A null number becomes an empty one, so the dialer opens with no digits rather than this
        // method throwing.
        String number = phone == null ? "" : phone.trim();
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    public static void callPhone(Context context, String phone) {
        dial(context, phone);
    }

    public static void phoneTo(Context context, String phone) {
        dial(context, phone);
    }

    /**
     * 网页中的 "tel:" 链接或号码
     */
    public static void dialPhone(Context context, String telUrl) {
        String number = telUrl == null ? "" : telUrl.trim();
        // The prefix check ignores case, so " TEL:123 " is trimmed to "TEL:123" and then cut to
        // "123" before it goes to dial, which adds its own tel: scheme.
        if (number.regionMatches(true, 0, "tel:", 0, 4)) {
            number = number.substring(4);
        }
        dial(context, number);
    }

    /**
     * 用外部浏览器打开链接
     */
    public static void openBrowser(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // CATEGORY_BROWSABLE limits the match to activities that accept links. openUrl, by
        // contrast, lets any handler of the URI take it.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        start(context, intent);
    }

    /**
     * 交给系统处理的链接（网页、应用内协议等）
     */
    public static void openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * 导航链接交给地图应用或浏览器
     */
    public static void openNavigation(Context context, String url) {
        openUrl(context, url);
    }

    /**
     * 下载链接交给浏览器下载
     */
    public static void openDownloadUrl(Context context, String url) {
        openBrowser(context, url);
    }

    /**
     * 文档（doc/docx）交给能打开它的应用，没有时交给浏览器
     */
    public static void openDocument(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // When no app is registered for this MIME type, start returns false and the same URL goes
        // to the browser instead.
        intent.setDataAndType(Uri.parse(url), "application/msword");
        if (!start(context, intent)) {
            openBrowser(context, url);
        }
    }

    /**
     * 系统分享纯文本
     */
    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Wrapping the Intent in a chooser makes the user pick the target each time. The null
        // title leaves the system's default title.
        start(context, Intent.createChooser(intent, null));
    }

    /**
     * 打开本应用的系统设置页（权限被拒后引导用户开启）
     */
    public static void openAppSettings(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        start(context, intent);
    }
}
