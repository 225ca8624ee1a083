/*
 * Package-private immutable EventBase implementation returned by the EventBase factories. It
 * enforces non-null payload and priority, while allowing a null code.
 */
package app.transport.event;

import com.google.android.datatransport.Priority;

final class EventData extends EventBase {

    private final Integer code;
    private final Object payload;
    private final Priority priority;

    /**
     * Payload is checked before priority, so if both are null the message reports the payload.
     */
    EventData(Integer code, Object payload, Priority priority) {
        this.code = code;
        if (payload == null) {
            throw new NullPointerException("Null payload");
        } else {
            this.payload = payload;
            if (priority == null) {
                throw new NullPointerException("Null priority");
            } else {
                this.priority = priority;
            }
        }
    }

    @Override
    public Integer getCode() {
        return this.code;
    }

    @Override
    public Object getPayload() {
        return this.payload;
    }

    @Override
    public Priority getPriority() {
        return this.priority;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof EventBase)) {
            return false;
        } else {
            EventBase other = (EventBase) obj;
            // Compares against any EventBase through its getters, treating two null codes as
            // equal. Payload and priority are known to be non-null here.
            return (this.code == null ? other.getCode() == null : this.code.equals(other.getCode())) && this.payload.equals(other.getPayload()) && this.priority.equals(other.getPriority());
        }
    }

    @Override
    public int hashCode() {
        // Seeds with the code's hash, or 0 when the code is null, XORed with 1000003. Example: a
        // null code gives 1000003 before the payload and priority hashes are multiplied and XORed
        // in.
        int hashCode = (this.code == null ? 0 : this.code.hashCode()) ^ 1000003;
        return ((hashCode * 1000003) ^ this.payload.hashCode()) * 1000003 ^ this.priority.hashCode();
    }

    @Override
    public String toString() {
        return "Event{code=" + this.code + ", payload=" + this.payload + ", priority=" + this.priority + "}";
    }
}
