/*
 * The type and payload are fixed when the event is made. The source is set afterwards with
 * withSource, which returns the same instance so that creating and tagging an event can be
 * chained.
 */
package unnamed;

/**
 * One event on the app's bus: a numeric code (934734xxx app events, 8800360-8800368 ad events),
 * an optional payload and the object that sent it.
 */
public class BusEvent {

    /**
     * Marks a class whose instances send events on the bus.
     */
    public interface Listener {
    }

    public final int type;
    public final Object data;
    public Object source;

    public BusEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public static BusEvent create(int type) {
        return new BusEvent(type, null);
    }

    public BusEvent withSource(Object source) {
        this.source = source;
        return this;
    }

    /**
     * The payload as the type the reader expects.
     */
    @SuppressWarnings("unchecked")
    public <T> T get() {
        // The cast is unchecked: a reader asking for the wrong type gets a ClassCastException
        // where it uses the value, not here.
        return (T) data;
    }
}
