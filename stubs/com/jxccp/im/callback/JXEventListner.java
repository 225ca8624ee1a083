// Stand-in for the Jiaxin (jxccp) customer-service SDK (not served by any registry): event listener.
package com.jxccp.im.callback;

import com.jxccp.im.chat.manager.JXEventNotifier;

public interface JXEventListner {
    void onEvent(JXEventNotifier event);
}
