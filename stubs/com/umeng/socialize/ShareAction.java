// Stand-in for the Umeng share SDK (not served by any registry): 6.x/7.x share builder. No platform client is present here, so share() reports an
// error to the callback and never a result. bySystem() hands plain text to the Android share sheet.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.media.UMediaObject;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private String text;
    private UMediaObject media;
    private boolean bySystem;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction withMedia(UMMin min) {
        this.media = min;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction bySystem() {
        this.bySystem = true;
        return this;
    }

    public void share() {
        if (bySystem) {
            if (callback != null) {
                callback.onStart(platform);
            }
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, systemText());
            try {
                activity.startActivity(Intent.createChooser(send, null));
            } catch (RuntimeException e) {
                if (callback != null) {
                    callback.onError(platform, e);
                }
            }
            return;
        }
        // With no callback, this stub returns without doing anything. The Umeng SDK still runs the
        // share to the chosen platform, because its callback is optional.
        if (callback == null) {
            return;
        }
        callback.onStart(platform);
        callback.onError(platform, new UnsupportedOperationException(
                "cannot share to " + platform + ": Umeng share SDK stand-in has no platform client"));
    }

    private String systemText() {
        StringBuilder sb = new StringBuilder();
        if (text != null) {
            sb.append(text);
        }
        if (media instanceof BaseMediaObject) {
            BaseMediaObject m = (BaseMediaObject) media;
            for (String part : new String[]{m.getTitle(), m.getDescription(),
                    media instanceof UMWeb ? ((UMWeb) media).toUrl() : media instanceof UMMin ? ((UMMin) media).toUrl() : null}) {
                if (part != null && !part.isEmpty() && sb.indexOf(part) < 0) {
                    if (sb.length() > 0) {
                        sb.append('\n');
                    }
                    sb.append(part);
                }
            }
        }
        return sb.toString();
    }
}
