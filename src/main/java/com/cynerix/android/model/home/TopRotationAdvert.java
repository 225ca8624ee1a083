/*
 * Parses a server response into an ordered list of rotating adverts. The constructor walks from
 * ReturnCode to Data, then TopRotationAdvert, then its AdvertList array, and turns each array
 * element into an Advert in array order. If ReturnCode is not 0, or either object is absent, the
 * list simply stays empty. Callers read the result through getAdvertList once construction has
 * finished.
 */
package com.cynerix.android.model.home;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告轮播
 */

public class TopRotationAdvert {
    /**
     * Holds one advert's id, title, image and three link strings exactly as read from its JSON
     * element; missing keys arrive as 0 or as empty strings.
     */
    public static class Advert {
        int AdvertId;
        String AdvertTitle;
        String AdvertImage;
        String WapUrl;
        String IOSUrl;
        String AndroidUrl;
        public Advert(int advId, String title, String img, String wap, String ios, String android){
            this.AdvertId = advId;
            this.AdvertTitle = title;
            this.AdvertImage = img;
            this.WapUrl = wap;
            this.IOSUrl = ios;
            this.AndroidUrl = android;
        }

        public int getAdvertId() {
            return AdvertId;
        }

        public String getAdvertImage() {
            return AdvertImage;
        }

        public String getAdvertTitle() {
            return AdvertTitle;
        }

        public String getAndroidUrl() {
            return AndroidUrl;
        }

        public String getIOSUrl() {
            return IOSUrl;
        }

        public String getWapUrl() {
            return WapUrl;
        }

        public void setAdvertId(int advertId) {
            AdvertId = advertId;
        }

        public void setAdvertImage(String advertImage) {
            AdvertImage = advertImage;
        }

        public void setAdvertTitle(String advertTitle) {
            AdvertTitle = advertTitle;
        }

        public void setAndroidUrl(String androidUrl) {
            AndroidUrl = androidUrl;
        }

        public void setIOSUrl(String IOSUrl) {
            this.IOSUrl = IOSUrl;
        }

        public void setWapUrl(String wapUrl) {
            WapUrl = wapUrl;
        }
    }

    /**
     * Created empty when the field is initialised, so it is never null even when the constructor
     * adds nothing.
     */
    List<Advert> advertList = new ArrayList<>();

    public TopRotationAdvert(JSONObject data,Context context) throws JSONException {

       // getInt throws JSONException when "ReturnCode" is missing or of the wrong type; a
       // missing "Data" or "TopRotationAdvert" leaves jo or json null here instead of failing
       // before the ReturnCode check below is reached.
       int code =  data.getInt("ReturnCode");
        JSONObject jo = data.optJSONObject("Data");
       JSONObject json =  jo != null ? jo.optJSONObject("TopRotationAdvert") : null;


        // Any non-zero code, for example 1, skips parsing and leaves the list empty without an
        // exception.
        if (data.getInt("ReturnCode") == 0 ) {
            if (jo != null) {
                if (json != null) {
                    JSONObject js = data.getJSONObject("Data");
                    String sss = js.getJSONObject("TopRotationAdvert").toString();
                    // Cannot throw here because the optJSONObject checks above already proved that
                    // both objects exist.
                    JSONObject jsonObject = data.getJSONObject("Data").getJSONObject("TopRotationAdvert");

                    // getJSONArray throws JSONException when AdvertList is absent or not an array,
                    // so such a response aborts the constructor instead of yielding an empty list.
                    if(jsonObject != null && jsonObject.getJSONArray("AdvertList") != null){
                        JSONArray adjo = jsonObject.getJSONArray("AdvertList");//广告轮播
                        for (int i = 0; i < adjo.length(); i++) {
                            // getJSONObject throws for an element that is not an object, which
                            // ends both the loop and the constructor; adverts already added are
                            // lost with the unfinished object.
                            JSONObject joadv = adjo.getJSONObject(i);
                                // optInt gives 0 and optString gives an empty string for an absent
                                // key, so an element like {"AdvertId":7} becomes an Advert with id
                                // 7 and five empty strings.
                                int AdvertId = joadv.optInt("AdvertId");
                                String AdvertTitle = joadv.optString("AdvertTitle");
                                String AdvertImage = joadv.optString("AdvertImage");
                                String WapUrl = joadv.optString("WapUrl");
                                String IOSUrl = joadv.optString("IOSUrl");
                                String AndroidUrl = joadv.optString("AndroidUrl");
                            advertList.add(new Advert(AdvertId,AdvertTitle,AdvertImage,WapUrl,IOSUrl,AndroidUrl));
                        }
                    }
                    String size = advertList.size() + "";
                }
            }
        }
    }

    /**
     * Returns the field itself, so a caller that adds or removes entries changes this object's
     * list.
     */
    public List<Advert> getAdvertList() {
        return advertList;
    }
}
