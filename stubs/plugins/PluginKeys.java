// Stand-in for the attribute key under which a plugin configuration lists the keys of its supported
// types, as the merged class androidx.activity.MediaUtils names it.
package plugins;

import attributes.AttributeKey;

public final class PluginKeys {
    public static final AttributeKey KEY = new AttributeKey("SupportedTypeKeys");

    private PluginKeys() {
    }
}
