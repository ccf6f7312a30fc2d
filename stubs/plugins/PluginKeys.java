// Stand-in for the attribute key under which a plugin configuration lists the keys of its supported
// types, as the merged class androidx.activity.MediaUtils names it: the value is a list of Ktor
// attribute keys.
package plugins;

import io.ktor.util.AttributeKey;

public final class PluginKeys {
    public static final AttributeKey KEY = new AttributeKey("SupportedTypeKeys");

    private PluginKeys() {
    }
}
