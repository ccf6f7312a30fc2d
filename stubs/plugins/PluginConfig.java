// Stand-in for a plugin configuration with Ktor attributes, as the merged class
// androidx.activity.MediaUtils names it.
package plugins;

import io.ktor.util.Attributes;
import io.ktor.util.AttributesJvmKt;

public class PluginConfig {
    public final Attributes attributes = AttributesJvmKt.Attributes(false);
}
