/*
 * When run, notifies the conversation listener held by demoHelper, or does nothing if no listener
 * is set.
 */
package com.cynerix.android.common;

class ConversationChangedRunnable implements Runnable{
    DemoHelper demoHelper;
    @Override
    public void run() {
        if (DemoHelper.getConversationListener(demoHelper) != null) {
            DemoHelper.getConversationListener(demoHelper).onConversationChanged();
        }
    }
}
