// Stand-in for the Umeng share SDK (not served by any registry): the old 4.x share content (text, title, image, link).
package com.umeng.socialize.media;

public abstract class BaseShareContent implements UMediaObject {
    private String shareContent;
    private String title;
    private String targetUrl;
    private UMImage shareImage;

    public BaseShareContent() {
    }

    public BaseShareContent(UMImage image) {
        this.shareImage = image;
    }

    public void setShareContent(String content) {
        this.shareContent = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTargetUrl(String url) {
        this.targetUrl = url;
    }

    public void setShareImage(UMImage image) {
        this.shareImage = image;
    }
}
