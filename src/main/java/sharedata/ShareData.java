package sharedata;

/**
 * 优惠券商城页面的分享数据：标题、内容、链接、图片（imageUrl）和分享栏显示的平台（platforms）。
 * 交给 ShareBar 时由 syncFields 转成 shareplatform.ShareData 的字段。
 */
public class ShareData extends shareplatform.ShareData {
    public String title;
    public String content;
    public String url;
    public String[] platforms;

    @Override
    public void syncFields() {
        shareTitle = title;
        shareText = content;
        shareUrl = url;
        if (platforms != null) {
            shareTypes = platforms;
        }
    }
}
