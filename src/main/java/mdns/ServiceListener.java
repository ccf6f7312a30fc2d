package mdns;

import java.util.EventListener;

/**
 * Listener for service updates.
 */
public interface ServiceListener extends EventListener {
    /**
     * A new service was discovered.
     */
    void serviceAdded(ServiceEvent event);

    /**
     * A service has been removed.
     */
    void serviceRemoved(ServiceEvent event);

    /**
     * A service has been resolved. Its details are now available in the ServiceInfo record.
     */
    void serviceResolved(ServiceEvent event);
}
