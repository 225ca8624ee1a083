// Stand-in for the Jiaxin (jxccp) customer-service SDK (not served by any registry): IM entry point. There is no IM server behind it:
// no app key is configured, no workgroups exist, and no events arrive (listeners are only kept).
package com.jxccp.im.chat.manager;

import com.jxccp.im.callback.JXEventListner;
import com.jxccp.im.chat.mcs.entity.JXWorkgroup;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class JXImManager {
    private static final JXImManager INSTANCE = new JXImManager();

    private String appKey = "";

    public static JXImManager getInstance() {
        return INSTANCE;
    }

    public String getAppKey() {
        return appKey;
    }

    public static class Message {
        private static final Message INSTANCE = new Message();
        private final CopyOnWriteArrayList<JXEventListner> listeners = new CopyOnWriteArrayList<>();

        public static Message getInstance() {
            return INSTANCE;
        }

        public void registerEventListener(JXEventListner listener) {
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public void removeEventListener(JXEventListner listener) {
            listeners.remove(listener);
        }
    }

    public static class McsUser {
        private static final McsUser INSTANCE = new McsUser();

        public static McsUser getInstance() {
            return INSTANCE;
        }

        /** The workgroup still in use for the suborg, or null when it has to be requested. */
        public JXWorkgroup isNeedRequest(String suborgId) {
            return null;
        }

        public List<JXWorkgroup> getCustomerServices(String suborgId) throws IOException {
            throw new IOException("no customer-service server: Jiaxin SDK stand-in");
        }
    }
}
