/*
 * Puts a ShareBar into a host view and routes its button taps to platform share calls. init
 * creates the bar, attaches it and initialises the ShareService singleton. initFromJson or
 * initWithData then fill a ShareData, install a click listener (the built-in one forwards to
 * ShareService unless the caller supplies one) and hand the data to the bar; show or toggleShare
 * opens it. A separate lazily created shared instance forwards another family of share calls to a
 * ShareHandler set at run time. init must run before the bar and service methods.
 */
package com.cynerix.hybrid.share;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.cynerix.hybrid.CookieHelper;
import com.cynerix.lib_base.utils.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import shareplatform.ShareData;
import shareplatform.ShareService;
import dataLoaded.UmengShareHelper;

/**
 * 分享管理类
 */
public class ShareManager {

    private ShareBar shareBar;
    /**
     * The last parsed or passed data; it also gets the member id from the cookie.
     */
    private ShareData shareData;
    private Context context;
    private ShareService shareService;

    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        // Needs init to have run, since shareService is set there.
        shareService.onActivityResult(requestCode, responseCode, data);
    }

    /**
     * 初始化
     *
     * @param callView 调用View
     */
    public void init(Context context, View callView, UmengShareHelper installH5Helper) {
        this.context = context;
        shareBar = new ShareBar(context, null);
        View view = callView;
        // Only a RelativeLayout or FrameLayout gets the bar; for any other view the bar is created
        // but never attached.
        if (view instanceof RelativeLayout) {
            ((RelativeLayout) view).addView(shareBar);
        } else if (view instanceof FrameLayout) {
            ((FrameLayout) view).addView(shareBar);
        }
        shareService = ShareService.getInstance();
        // Initialises the shared service with the given helper on every init call.
        shareService.init(installH5Helper);
    }

    /**
     * @param result   前台页面返回json字符串
     * @param listener 按钮点击监听
     */
    public void initFromJson(String result, ShareBar.OnShareClickListener listener) {
        // Null or empty input shows the prompt and leaves everything as it was.
        if (result == null || result.equals("")) {
            ToastUtil.showTextToast(context, "融合框架提示：请设置分享初始化数据");
            return;
        }
        // The field is replaced before parsing, so after a failure it holds a partly filled object
        // while the bar keeps its previous data.
        shareData = new ShareData();
        JSONObject json;
        try {
            // share_image_url, share_url, share_txt and share_title are read with getString, so a
            // missing one throws JSONException and ends in the prompt path.
            json = new JSONObject(result);

            // share_type must be present, non-null and non-empty, otherwise the prompt is shown.
            if (json.isNull("share_type")
                    || json.getJSONArray("share_type")
                    .length() == 0) {
                ToastUtil.showTextToast(context, "融合框架提示：请设置分享初始化数据");
                return;
            }
            // 分享按钮列表数组
            JSONArray buttonArray = json.getJSONArray("share_type");
            // share_type is only checked for presence; the buttons come from the fixed eight-type
            // list that follows, in that order, whatever the array holds.
            shareData.shareTypes = new String[buttonArray.length()];
            // 分享按钮列表
            shareData.shareTypes = new String[]{"weixin_share",
                    "qq_friends", "pengy_share", "weixin_collect",
                    "weib_share", "qq_zone", "duanx_share",
                    "lianjie_share"};
            // 分享图片链接
            shareData.imageUrl = json.getString("share_image_url");
            // 分享链接
            shareData.shareUrl = json.getString("share_url");
            // 分享描述，需要UrlDecode解码
            shareData.shareText = URLDecoder.decode(
                    json.getString("share_txt"), "utf8");
            // 分享标题，需要UrlDecode解码
            shareData.shareTitle = URLDecoder.decode(
                    json.getString("share_title"), "utf8");
            // favorite is optional and stays unset when absent or null.
            if (!json.isNull("favorite")) {
                shareData.favorite = json.getString("favorite");
            }
            // The member id is taken from the cookie named memberid.
            shareData.memberId = new CookieHelper(context).getCookie("memberid");
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showTextToast(context, "融合框架提示：请设置分享初始化数据");
            return;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            ToastUtil.showTextToast(context, "融合框架提示：请设置分享初始化数据");
            return;
        }
        // 设置分享回调接口
        setListener(listener);
        // Setting data rebuilds the bar's buttons from shareTypes.
        shareBar.setData(shareData);
    }

    /**
     * @param data     分享数据
     * @param listener 按钮点击监听
     */
    public void initWithData(ShareData data, ShareBar.OnShareClickListener listener) {
        if (data == null) {
            ToastUtil.showTextToast(context, "融合框架提示：请设置分享初始化数据");
            return;
        }
        shareData = data;
        // The member id is written into the caller's own object.
        shareData.memberId = new CookieHelper(context).getCookie("memberid");
        // 设置分享回调接口
        setListener(listener);
        shareBar.setData(data);
    }

    /**
     * 分享回调
     */
    private ShareBar.OnShareClickListener shareListener = new ShareBar.OnShareClickListener() {

        public void shareWeixin(String shareUrl, String imageUrl,
                                String content, String title) {
            shareService.shareWeixin(shareUrl, imageUrl, content, title);
        }

        // Forwards its three arguments in the order received; the bar passes share URL, image URL
        // and title in these positions, whatever the parameter names say.
        public void shareSms(String iconUrl, String content, String shareUrl) {
            shareService.shareSms(iconUrl, content, shareUrl);
        }

        public void shareQqFriends(String shareUrl, String iconUrl,
                                   String content, String title) {
            shareService.shareQqFriends(shareUrl, iconUrl, content, title);
        }

        public void shareQqZone(String shareUrl, String imageUrl,
                                String content, String title) {
            shareService.shareQqZone(shareUrl, imageUrl, content, title);
        }

        public void shareWeixinMoments(String shareUrl, String imageUrl,
                                       String content, String title) {
            shareService.shareWeixinMoments(shareUrl, imageUrl, content, title);
        }

        public void shareLink(String shareUrl, String content) {
            shareService.shareLink(shareUrl, content);
        }

        public void collectWeixin(String url, String iconUrl, String content,
                                  String title) {
            shareService.collectWeixin(url, iconUrl, content, title);
        }

        public void shareWeibo(String shareUrl, String iconUrl, String content) {
            shareService.shareWeibo(shareUrl, iconUrl, content);
        }

    };

    public void setListener(ShareBar.OnShareClickListener listener) {
        // A null listener keeps the current one, the built-in forwarder or the last one set.
        if (listener != null) {
            shareListener = listener;
        }
        // Needs init first, since the bar is created there.
        shareBar.setOnShareClickListener(shareListener);
    }

    /**
     * 显示分享界面，同 toggleShare()
     */
    public void show() {
        toggleShare();
    }

    // ---- 供 ShareBussiness 使用：共享实例 + 具体分享实现（ShareHandler） ----

    private static ShareManager instance;
    private ShareHandler shareHandler;

    /**
     * ShareBussiness 共用的实例；页面自己 new 出来的 ShareManager 与它互不影响
     */
    public static synchronized ShareManager getInstance() {
        // Lazily created under the class lock; this instance has no bar or service until init is
        // called on it.
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    /**
     * 设置具体分享实现，后一次调用替换前一次；未设置时以下各方法什么都不做
     */
    public void setShareHandler(ShareHandler shareHandler) {
        // Each call replaces the previous handler; null turns the methods below back into no-ops.
        this.shareHandler = shareHandler;
    }

    public void activityResult(int requestCode, int resultCode, Intent data) {
        // Without a handler the call is dropped.
        if (shareHandler != null) {
            shareHandler.activityResult(requestCode, resultCode, data);
        }
    }

    public void favorite(String favoriteContent) {
        if (shareHandler != null) {
            shareHandler.favorite(favoriteContent);
        }
    }

    public void shareWeibo(String title, String text, String shareUrl) {
        if (shareHandler != null) {
            shareHandler.shareWeibo(title, text, shareUrl);
        }
    }

    public void shareWeixinCollect(String title, String text, String imageUrl, String shareUrl) {
        if (shareHandler != null) {
            shareHandler.shareWeixinCollect(title, text, imageUrl, shareUrl);
        }
    }

    public void shareWeixin(String title, String text, String imageUrl, String shareUrl) {
        if (shareHandler != null) {
            shareHandler.shareWeixin(title, text, imageUrl, shareUrl);
        }
    }

    public void shareQqZone(String title, String text, String imageUrl, String shareUrl) {
        if (shareHandler != null) {
            shareHandler.shareQqZone(title, text, imageUrl, shareUrl);
        }
    }

    public void shareQq(String title, String text, String imageUrl, String shareUrl) {
        if (shareHandler != null) {
            shareHandler.shareQq(title, text, imageUrl, shareUrl);
        }
    }

    public void shareFriend(String title, String text, String imageUrl, String shareUrl) {
        if (shareHandler != null) {
            shareHandler.shareFriend(title, text, imageUrl, shareUrl);
        }
    }

    public void shareLink(String shareUrl, String copyUrl) {
        if (shareHandler != null) {
            shareHandler.shareLink(shareUrl, copyUrl);
        }
    }

    public void shareSms(String title, String text, String shareUrl) {
        if (shareHandler != null) {
            shareHandler.shareSms(title, text, shareUrl);
        }
    }

    /**
     * 显示分享界面
     */
    public void toggleShare() {
        // showShare never closes the bar: while open it only refreshes the grid, and during a
        // slide the call is ignored.
        shareBar.showShare();
    }

}
