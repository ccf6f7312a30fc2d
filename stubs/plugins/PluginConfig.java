// Stand-in for a plugin configuration with attributes, as the merged class
// androidx.activity.MediaUtils names it.
package plugins;

import attributes.Attributes;

public class PluginConfig {
    public final Attributes attributes = new Attributes();
}
