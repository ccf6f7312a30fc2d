package mdns;

import java.io.Closeable;

/**
 * A ServiceRegistry keeps track of all service registries for this (multicast) domain.
 */
public abstract class ServiceRegistry implements Closeable {

    /**
     * Unregisters the service of the given type with the given name.
     * @param type is the service type name.
     * @param name is the instance name.
     */
    public abstract void unregisterService(final String type, final String name);

    /**
     * Add a listener for a service type.
     * @param type is the listener type.
     * @param listener is the listener to register.
     */
    public abstract void addServiceListener(final String type, final ServiceListener listener);

    /**
     * Remove a listener for the a service type.
     * @param type is the listener type.
     * @param listener is the listener to unregister.
     */
    public abstract void removeServiceListener(final String type, final ServiceListener listener);
}
