/*
 * Abstract event carrying an Integer code, a payload and a transport Priority. The two factories
 * build an EventData with VERY_LOW or DEFAULT priority.
 */
package app.transport.event;

import com.google.android.datatransport.Priority;

public abstract class EventBase {

    public EventBase() {
    }

    public abstract Integer getCode();

    public abstract Object getPayload();

    public abstract Priority getPriority();

    /**
     * The int type is boxed into the event's code, so events built here never have a null code.
     */
    public static EventBase ofVeryLow(int type,Object data) {
        return new EventData(type, data, Priority.VERY_LOW);
    }

    public static EventBase ofDefault(int type,Object data) {
        return new EventData(type, data, Priority.DEFAULT);
    }
}
