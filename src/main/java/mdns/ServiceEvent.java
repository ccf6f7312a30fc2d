package mdns;

import java.util.EventObject;

/**
 *  This encapsulates the event information passed back by listeners.
 */
public abstract class ServiceEvent extends EventObject implements Cloneable {

    /**
     * Creates a new service event.
     * @param source the source of the event.
     */
    public ServiceEvent(final Object source) {
        super(source);
    }

    /**
     * Returns the type of this event.
     * @return the type of this event.
     */
    public abstract String getType();

    /**
     * Returns the name of this event.
     * @return the name of this event.
     */
    public abstract String getName();

    /**
     * Returns the service info for this event.
     * @return the service info for this event.
     */
    public abstract ServiceInfo getInfo();

    /**
     * Returns the service registry for this event.
     *
     * @return the service registry
     */
    public abstract ServiceRegistry getRegistry();

    /**
     * Returns a shallow copy of this event, or null if it cannot be cloned.
     */
    public ServiceEvent copy() {
        // Shallow copy: the source and any subclass fields are shared with the original.
        // ServiceEvent implements Cloneable, so the exception cannot occur and null is never
        // returned.
        try {
            final ServiceEvent obj = (ServiceEvent) super.clone();
            return obj;
        } catch (final CloneNotSupportedException e) {
            // ignore
        }
        return null;
    }

    @Override
    public Object clone() {
        // Delegates to copy, so a subclass overriding copy also changes clone.
        return copy();
    }
}
