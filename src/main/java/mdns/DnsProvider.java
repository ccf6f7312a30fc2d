/*
 * Lazily builds one shared DnsProvider. getInstance asks the factory stored in factoryRef, and
 * falls back to a new r_2 when no factory is set or the factory returns null. Set the factory
 * before the first getInstance call, because later changes are ignored once an instance exists.
 */
package mdns;

import cd.r_2;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A simple abstraction for loading a [DnsProvider].
 */
public interface DnsProvider {

    public static final class ProviderLoader {

        /**
         * Volatile so threads that take the unlocked fast path see a fully published provider.
         */
        public static volatile DnsProvider instance;

        public static final AtomicReference<ProviderFactory> factoryRef = new AtomicReference<ProviderFactory>();

        /**
         * Returns the shared provider, creating it on first use.
         */
        public static DnsProvider getInstance() {
            if (instance == null) {
                synchronized (ProviderLoader.class) {
                    // The second check under the class lock stops two racing threads from each
                    // creating a provider.
                    if (instance == null) {
                        ProviderFactory factory = factoryRef.get();
                        DnsProvider provider = factory != null ? factory.create() : null;
                        instance = provider == null ? new r_2() : provider;
                    }
                }
            }
            return instance;
        }

        /**
         * Factory for creating a [DnsProvider].
         */
        public static interface ProviderFactory {
            public DnsProvider create();
        }
    }
}
