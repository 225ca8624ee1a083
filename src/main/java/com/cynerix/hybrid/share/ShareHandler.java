/*
 * Eight share methods, each taking plain strings. shareSms and shareWeibo take no image URL, and
 * shareLink takes a share URL plus a separate copy URL. activityResult has the same parameters as
 * Activity.onActivityResult, so a screen can pass its results through; setWeixinSecret takes an
 * app id and secret.
 */
package com.cynerix.hybrid.share;

import android.content.Intent;

/**
 * 具体分享功能的接口，ShareBase 为默认实现（只实现短信和复制链接），各平台由子类（如 ShareUmeng）实现
 */
public interface ShareHandler {
    void shareQq(String title, String text, String imageUrl, String shareUrl);

    void shareFriend(String title, String text, String imageUrl, String shareUrl);

    void shareSms(String title, String text, String shareUrl);

    void shareQqZone(String title, String text, String imageUrl, String shareUrl);

    void shareWeibo(String title, String text, String shareUrl);

    void shareLink(String shareUrl, String copyUrl);

    void shareWeixin(String title, String text, String imageUrl, String shareUrl);

    void shareWeixinCollect(String title, String text, String imageUrl, String shareUrl);

    void activityResult(int requestCode, int resultCode, Intent data);

    void setWeixinSecret(String appID, String appSecret);

    void favorite(String favoritContent);
}
