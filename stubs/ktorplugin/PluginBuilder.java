// Stand-in for Ktor's PluginBuilder as the copied DefaultHeaders plugin names it: the plugin's
// configuration and the hooks it installs.
package ktorplugin;

import java.util.ArrayList;

public class PluginBuilder<C> {
    public final ArrayList<PhaseInterceptor> hooks = new ArrayList<>();
    private final C config;

    public PluginBuilder(C config) {
        this.config = config;
    }

    public C config() {
        return config;
    }
}
