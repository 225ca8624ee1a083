/*
 * Parses a response envelope into a list of adverts. Parsing happens only when ReturnCode is 0; it
 * then walks Data, then FourColumn, then AdvertList, and builds one Advert per array element. The
 * nested Advert class is a plain holder with getters and setters. The list is filled once, in the
 * constructor, and getAdvertList hands it out.
 */
package com.cynerix.android.model.home;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FourColumn {

    /**
     * Package-private and filled only by the constructor. It stays empty when ReturnCode is not 0.
     */
    List<Advert> advertList = new ArrayList<>();

    /**
     * The Context argument is accepted but not read here. Any JSONException from the required
     * getters propagates to the caller.
     */
    public FourColumn(JSONObject object, Context context) throws JSONException {
        // getInt throws if ReturnCode is missing or not numeric, so such a response builds no
        // instance instead of an empty one.
        if (object.getInt("ReturnCode") == 0) {
            // getJSONObject throws JSONException, rather than returning null, when Data or
            // FourColumn is absent. A response without them therefore fails the constructor.
            if (object.getJSONObject("Data") != null && object.getJSONObject("Data").getJSONObject
                    ("FourColumn") != null) {
                JSONObject fourColumn = object.getJSONObject("Data").getJSONObject("FourColumn");
                if (fourColumn != null && fourColumn.getJSONArray("AdvertList") != null) {
                    JSONArray advert = fourColumn.getJSONArray("AdvertList");
                    // getJSONObject(i) throws if an element is not an object, which aborts the
                    // whole list.
                    for (int i = 0; i < advert.length(); i++) {
                        JSONObject data = advert.getJSONObject(i);
                        // The opt getters fall back per field: a missing AdvertId gives 0 and a
                        // missing string gives "". One incomplete advert therefore still yields an
                        // entry.
                        int AdvertId = data.optInt("AdvertId");
                        String AdvertTitle = data.optString("AdvertTitle");
                        String AdvertImage = data.optString("AdvertImage");
                        String WapUrl = data.optString("WapUrl");
                        String IOSUrl = data.optString("IOSUrl");
                        String AndroidUrl = data.optString("AndroidUrl");
                        Advert adver = new Advert(AdvertId, AdvertTitle, AdvertImage, WapUrl,
                                IOSUrl, AndroidUrl);
                        advertList.add(adver);
                    }
                }
            }
        }
    }

    public List<Advert> getAdvertList() {
        return advertList;
    }

    /**
     * Plain value holder. Its fields are package-private, so code in this package can also set
     * them directly.
     */
    public static class Advert {
        int AdvertId;
        String AdvertTitle;
        String AdvertImage;
        String WapUrl;
        String IOSUrl;
        String AndroidUrl;

        public Advert(int advertId, String advertTitle, String advertImage, String wapUrl, String iosUrl, String androidUrl) {
            AdvertId = advertId;
            AdvertTitle = advertTitle;
            AdvertImage = advertImage;
            WapUrl = wapUrl;
            IOSUrl = iosUrl;
            AndroidUrl = androidUrl;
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
}
