/*
 * Value type wrapping an event payload with no code and the fixed Priority.DEFAULT. equals,
 * hashCode and toString all combine the payload with that priority.
 */
package transport.event;

import com.google.android.datatransport.Priority;

public final class TransportEvent {
    public final Object payload;

    /**
     * A null payload is accepted here, but equals and hashCode then throw NullPointerException.
     */
    public TransportEvent(Object payload) {
        this.payload = payload;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof TransportEvent) {
            TransportEvent other = (TransportEvent) obj;
            if (!this.payload.equals(other.payload) || !Priority.DEFAULT.equals(Priority.DEFAULT)) {
                return false;
            }
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return ((this.payload.hashCode() ^ 0xd5009d89) * 1000003) ^ Priority.DEFAULT.hashCode();
    }

    public final String toString() {
        return "Event{code=null, payload=" + this.payload + ", priority=" + Priority.DEFAULT + "}";
    }
}
