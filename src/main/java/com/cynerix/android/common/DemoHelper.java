/*
 * Holds a single conversation-change listener. Setting a listener replaces the earlier one, and
 * the static getter reads it from a given helper for other code in the package.
 */
package com.cynerix.android.common;

public class DemoHelper {
    private OnConversationListener conversationListener;

    public static OnConversationListener getConversationListener(DemoHelper helper) {
        return helper.conversationListener;
    }

    public interface OnConversationListener {
        void onConversationChanged();
    }

    public void setConversationListListener(OnConversationListener listener) {
        conversationListener = listener;

    }
}
