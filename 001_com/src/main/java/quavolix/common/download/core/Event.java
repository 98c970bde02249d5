package quavolix.common.download.core;

/**
 * Thrown by a download task to end it; the processor turns it into the request's result.
 */
public class Event extends RuntimeException {
    private final EventType eventType;

    private Event(EventType eventType, String message, Throwable cause) {
        super(message, cause);
        this.eventType = eventType;
    }

    public static void happen(EventType type, String message) {
        throw new Event(type, message, null);
    }

    public static void happen(EventType type, String message, Throwable cause) {
        throw new Event(type, message, cause);
    }

    public EventType getEventType() {
        return eventType;
    }

    @Override
    public String toString() {
        return "Event{" + eventType + ", " + getMessage() + (getCause() != null ? ", " + getCause() : "") + "}";
    }
}
