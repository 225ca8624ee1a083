package shareplatform;

/**
 * What a share panel shares: title, text, link, thumbnail, and the channel keys shown
 * ("weixin_share", "qq_friends", ...). favorite and memberId come from the hybrid page's share
 * request.
 */
public class ShareData {
    public String shareTitle;
    public String shareText;
    public String shareUrl;
    public String imageUrl;
    public String[] shareTypes;
    public String favorite;
    public String memberId;

    /**
     * 页面自己写法的分享数据（子类，字段名不同）在交给分享栏前把字段同步到上面这些字段；
     * 本类不需要同步。
     */
    public void syncFields() {
    }
}
