/*
 * Holds the state shared by share actions: the Context, the share title and text, and a platform
 * app id pair set by setup. The per-platform share methods and the activity-result and new-intent
 * hooks have empty bodies here, so they do nothing unless a subclass overrides them.
 */
package dataLoaded;

import android.content.Context;
import android.content.Intent;

/**
 * 友盟分享的基础类：保存分享文字和平台配置，各平台的分享由子类（app.share.SocialShare）实现
 */
public class UmengShareHelper {

    protected Context mContext;
    protected String shareText;
    protected String shareTitle;
    protected String appId;
    protected String appPublisherId;

    public UmengShareHelper(Context context) {
        this.mContext = context;
    }

    /** 分享所在的页面 */
    public Context getContext() {
        return mContext;
    }

    /** 设置分享平台的应用ID */
    public void setup(String id, String appPublisherID) {
        this.appId = id;
        this.appPublisherId = appPublisherID;
    }

    /**
     * Takes text before title, while setShareContent takes title before text; both write the same
     * two fields, so the later call wins.
     */
    public void setShareText(String text, String title) {
        this.shareText = text;
        this.shareTitle = title;
    }

    public void setShareContent(String title, String txt) {
        this.shareTitle = title;
        this.shareText = txt;
    }

    /**
     * The share methods receive their own title and text and do not read the stored fields here.
     */
    public void shareToWeixinFriend(String shareUrl, String shareImgThumb, String shareTxt, String shareTitle) {
    }

    public void shareToWeixinCircle(String shareUrl, String shareImgThumb, String shareTxt, String shareTitle) {
    }

    public void shareWithQrCode(String shareUrl, String shareImgThumb, String shareTxt, String shareTitle) {
    }

    public void shareToQQ(String shareUrl, String shareImgThumb, String shareTxt, String shareTitle) {
    }

    public void shareToQZone(String shareUrl, String shareImgThumb, String shareTxt, String shareTitle) {
    }

    public void shareToSina(String shareUrl, String shareImgThumb, String shareTxt) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }
}
