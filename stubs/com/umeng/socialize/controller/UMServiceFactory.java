// Stand-in for the Umeng share SDK (not served by any registry): old 4.x controller factory. There is no share server or platform client, so every
// request ends at once with a failure status (never 200) and no data.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.UMediaObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class UMServiceFactory {
    /** Status passed to listeners: the request could not be carried out. */
    public static final int STATUS_UNAVAILABLE = 40000;

    private static final Map<String, UMSocialService> SERVICES = new HashMap<>();

    public static synchronized UMSocialService getUMSocialService(String descriptor) {
        UMSocialService service = SERVICES.get(descriptor);
        if (service == null) {
            service = new Service();
            SERVICES.put(descriptor, service);
        }
        return service;
    }

    private static class Service implements UMSocialService {
        private final SocializeConfig config = new SocializeConfig();
        private final SocializeEntity entity = new SocializeEntity();
        private final CopyOnWriteArrayList<SocializeListeners.SnsPostListener> listeners = new CopyOnWriteArrayList<>();
        private String shareContent;
        private UMediaObject shareMedia;

        @Override
        public SocializeConfig getConfig() {
            return config;
        }

        @Override
        public SocializeEntity getEntity() {
            return entity;
        }

        @Override
        public void setShareContent(String content) {
            this.shareContent = content;
        }

        @Override
        public void setShareMedia(UMediaObject media) {
            this.shareMedia = media;
        }

        /**
         * Unlike the real SDK, nothing is sent to any platform: each registered listener, then the
         * given one, gets onStart and at once onComplete with STATUS_UNAVAILABLE, and a given
         * listener that is also registered is called only once.
         */
        @Override
        public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
            for (SocializeListeners.SnsPostListener l : listeners) {
                if (l != listener) {
                    l.onStart();
                    l.onComplete(platform, STATUS_UNAVAILABLE, entity);
                }
            }
            if (listener != null) {
                listener.onStart();
                listener.onComplete(platform, STATUS_UNAVAILABLE, entity);
            }
        }

        @Override
        public void registerListener(SocializeListeners.SnsPostListener listener) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        @Override
        public void unregisterListener(SocializeListeners.SnsPostListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void initEntity(Context context, SocializeListeners.SocializeClientListener listener) {
            if (listener != null) {
                listener.onStart();
                listener.onComplete(STATUS_UNAVAILABLE, entity);
            }
        }

        @Override
        public void deleteOauth(Context context, SHARE_MEDIA platform, SocializeListeners.SocializeClientListener listener) {
            if (listener != null) {
                listener.onStart();
                listener.onComplete(STATUS_UNAVAILABLE, entity);
            }
        }

        @Override
        public void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
            if (listener != null) {
                listener.onStart();
                listener.onComplete(STATUS_UNAVAILABLE, null);
            }
        }

        /**
         * Unlike the real SDK, no authorization screen opens: the listener gets onStart and then
         * onError at once, never onComplete.
         */
        @Override
        public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
            if (listener != null) {
                listener.onStart(platform);
                listener.onError(new SocializeException("no " + platform + " client: share SDK stand-in"), platform);
            }
        }
    }
}
