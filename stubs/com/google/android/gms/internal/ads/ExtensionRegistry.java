// Stand-in for protobuf's ExtensionRegistryLite as the Mobile Ads SDK bundles it: the empty registry.
package com.google.android.gms.internal.ads;

public final class ExtensionRegistry {
    public static final ExtensionRegistry EMPTY_REGISTRY = new ExtensionRegistry();

    private ExtensionRegistry() {
    }
}
