package airticket;

/**
 * One banner advert of the air ticket channel: picture, the link the app opens (AndroidUrl,
 * a JSON link understood by AppUtils.openActivityFromJson) and its name.
 */
public class AdvertiseVo {
    private String picUrl;
    private String androidUrl;
    private String adName;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }
}
