package mdns;

import java.util.EventListener;

/**
 * Listener for service type updates.
 */
public interface ServiceTypeListener extends EventListener {
}
