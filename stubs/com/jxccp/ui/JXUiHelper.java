// Stand-in for the Jiaxin (jxccp) customer-service SDK (not served by any registry): UI-side state (suborg id, unread message-box count).
package com.jxccp.ui;

public class JXUiHelper {
    private static final JXUiHelper INSTANCE = new JXUiHelper();

    private String suborgId;
    private int messageBoxUnreadCount;

    public static JXUiHelper getInstance() {
        return INSTANCE;
    }

    public String getSuborgId() {
        return suborgId;
    }

    public void setSuborgId(String suborgId) {
        this.suborgId = suborgId;
    }

    public int getMessageBoxUnreadCount() {
        return messageBoxUnreadCount;
    }

    public void setMessageBoxUnreadCount(int count) {
        this.messageBoxUnreadCount = count;
    }
}
