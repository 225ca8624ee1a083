/*
 * Hotel page share fields that syncFields copies onto shareplatform.ShareData: title to
 * shareTitle, description to shareText and webUrl to shareUrl, each always overwritten. platforms
 * replaces shareTypes only when it is non-null.
 */
package shareutil;

/**
 * 酒店二级页的分享数据：标题、描述、链接、图片（imageUrl）和分享栏显示的平台（platforms）。
 * 交给 ShareBar 时由 syncFields 转成 shareplatform.ShareData 的字段。
 */
public class ShareData extends shareplatform.ShareData {
    public String title;
    public String description;
    public String webUrl;
    public String[] platforms;

    @Override
    public void syncFields() {
        shareTitle = title;
        shareText = description;
        shareUrl = webUrl;
        if (platforms != null) {
            shareTypes = platforms;
        }
    }
}
