package mdns;

import java.net.Inet4Address;
import java.net.Inet6Address;

/**
 * ServiceInfo encapsulates information about a service.
 */
public abstract class ServiceInfo implements Cloneable {

    /**
     * Name component
     */
    public enum NameComponent {
        /**
         * Declaration order fixes ordinal() and values(); reordering changes any use that relies
         * on ordinals.
         */
        Domain,
        Protocol,
        Application,
        Instance,
        Subtype
    };

    /**
     * A zero-length array has no elements to modify, so this one instance can be shared by every
     * caller.
     */
    public static final byte[] EMPTY = new byte[0];

    @Override
    public ServiceInfo clone() {
        // Shallow copy: any array or object fields of a subclass, such as address arrays or text
        // bytes, are shared with the original, so changing them through one changes the other.
        // ServiceInfo implements Cloneable, so every subclass does too; the exception therefore
        // cannot occur and null is never returned.
        try {
            final ServiceInfo obj = (ServiceInfo) super.clone();
            return obj;
        } catch (final CloneNotSupportedException e) {
            // ignore
        }
        return null;
    }

    /**
     * Returns the fully qualified type of the service info.
     * 
     * @return Fully qualified service type.
     */
    public abstract String getType();

    /**
     * Returns the unqualified name of the service info.
     * 
     * @return Unqualified service name.
     */
    public abstract String getName();

    /**
     * Returns the qualified name of the service info.
     * @return Qualified service name.
     */
    public abstract String getQualifiedName();

    /**
     * Get a unique key for the service
     *
     * @return the key for the service info
     */
    public abstract String getKey();

    /**
     * Returns the unqualified short name of the service info.
     * 
     * @return Unqualified service name.
     */
    public abstract String getShortName();

    /**
     * Returns the server of the service info.
     *
     * @return Server name.
     */
    public abstract String getServer();

    /**
     * @return Service name.
     */
    @Deprecated
    public abstract String getDeprecatedName();

    /**
     * Returns the available IPv4 addresses of the service.
     * @return Service IPv4 addresses.
     */
    public abstract Inet4Address[] getInet4Addresses();

    /**
     * Returns the available IPv6 addresses of the service.
     * @return Service IPv6 addresses.
     */
    public abstract Inet6Address[] getInet6Addresses();

    /**
     * Returns the port for the service info.
     * @return Service port.
     */
    public abstract int getPort();

    /**
     * Returns the priority for the service info.
     * @return Service priority.
     */
    public abstract int getPriority();

    /**
     * Returns the weight for the service info.
     * @return Service weight.
     */
    public abstract int getWeight();

    /**
     * Retrieves the raw bytes of the service info's text property.
     * 
     * @return The service info's properties as a raw byte array.
     */
    public abstract byte[] getTextBytes();

    /**
     * Returns the service subtype.
     * 
     * @return Service info's subtype.
     */
    public abstract String getSubtype();

    /**
     * Indicates whether the service info is persistent.
     * @return <code>true</code> if it is persistent, <code>false</code> otherwise.
     */
    public abstract boolean isPersistent();

    /**
     * Indicates whether the <code>ServiceInfo</code> has been answered.
     * 
     * @return {@code true} if it has already been answered, {@code false} otherwise.
     */
    public abstract boolean isAnnounced();
}
