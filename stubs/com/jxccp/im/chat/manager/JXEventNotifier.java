// Stand-in for the Jiaxin (jxccp) customer-service SDK (not served by any registry): an IM event.
package com.jxccp.im.chat.manager;

public class JXEventNotifier {
    public enum Event {
        MESSAGE_PUSH
    }

    private final Event event;

    public JXEventNotifier(Event event) {
        this.event = event;
    }

    public Event getEvent() {
        return event;
    }
}
