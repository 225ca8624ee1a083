/*
 * Process-wide singleton that routes share-panel actions to the UmengShareHelper set by init.
 * WeChat friend and moments, QQ friend and zone, and Weibo go straight to the helper, while SMS
 * and copy-link use it only for its Context. Each of these methods checks the helper first, so a
 * call with no helper set, or after init(null), returns without effect. WeChat favourites only
 * log, whatever the helper.
 */
package shareplatform;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import dataLoaded.UmengShareHelper;

/**
 * 分享服务：把分享面板的各个按钮转给友盟分享帮助类（UmengShareHelper）。
 * 短信和复制链接在本地完成，不经过分享平台。init() 之前的调用什么都不做。
 */
public class ShareService {

    private static final String TAG = "ShareService";
    /**
     * Lazily created in getInstance. The synchronized method keeps two threads from each creating
     * one.
     */
    private static ShareService instance;

    /**
     * The only mutable state. Each share method reads it at call time, so whichever helper is
     * current when a button is pressed handles it.
     */
    private UmengShareHelper helper;

    private ShareService() {
    }

    public static synchronized ShareService getInstance() {
        if (instance == null) {
            instance = new ShareService();
        }
        return instance;
    }

    /**
     * 设置当前页面的分享帮助类，后一次调用替换前一次
     */
    public void init(UmengShareHelper helper) {
        this.helper = helper;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results are dropped when no helper is set.
        if (helper != null) {
            helper.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void shareWeixin(String shareUrl, String imageUrl, String content, String title) {
        if (helper != null) {
            helper.shareToWeixinFriend(shareUrl, imageUrl, content, title);
        }
    }

    public void shareWeixinMoments(String shareUrl, String imageUrl, String content, String title) {
        if (helper != null) {
            helper.shareToWeixinCircle(shareUrl, imageUrl, content, title);
        }
    }

    public void shareQqFriends(String shareUrl, String iconUrl, String content, String title) {
        if (helper != null) {
            helper.shareToQQ(shareUrl, iconUrl, content, title);
        }
    }

    public void shareQqZone(String shareUrl, String imageUrl, String content, String title) {
        if (helper != null) {
            helper.shareToQZone(shareUrl, imageUrl, content, title);
        }
    }

    public void shareWeibo(String shareUrl, String iconUrl, String content) {
        if (helper != null) {
            helper.shareToSina(shareUrl, iconUrl, content);
        }
    }

    /**
     * 微信收藏：分享帮助类没有收藏渠道，只记录日志
     */
    public void collectWeixin(String url, String iconUrl, String content, String title) {
        Log.i(TAG, "collectWeixin not supported by the share helper: " + url);
    }

    /**
     * 打开短信应用，正文为内容加链接；没有短信应用时只记录日志
     */
    public void shareSms(String iconUrl, String content, String shareUrl) {
        // A null helper, or a helper without a Context, ends the call quietly.
        Context context = helper == null ? null : helper.getContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        // The body is the content followed directly by the link, with no separator. Content
        // "Deal:" and link "U" give "Deal:U", and both null gives an empty body.
        StringBuilder body = new StringBuilder();
        if (content != null) {
            body.append(content);
        }
        if (shareUrl != null) {
            body.append(shareUrl);
        }
        intent.putExtra("sms_body", body.toString());
        // NEW_TASK lets startActivity work from a non-activity Context, such as an application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // ActivityNotFoundException, thrown when no app handles smsto:, is caught here, so a
            // missing SMS app only logs.
            context.startActivity(intent);
        } catch (Exception e) {
            Log.w(TAG, "no sms app: " + e);
        }
    }

    /**
     * 把分享链接复制到剪贴板
     */
    public void shareLink(String shareUrl, String content) {
        Context context = helper == null ? null : helper.getContext();
        // Nothing is copied without a link. content only supplies the clip label, and a null
        // content becomes an empty label.
        if (context == null || shareUrl == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // getSystemService may return null, so the clipboard is checked before use.
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(content == null ? "" : content, shareUrl));
        }
    }
}
