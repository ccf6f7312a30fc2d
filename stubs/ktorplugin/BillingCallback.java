// Stand-in for the interceptor that Ktor's PluginBuilder.onCallRespond installs (an internal lambda
// in Ktor), under the name the copied DefaultHeaders plugin gives it: the phase, the plugin, the
// hook's name, its handler and how it runs.
package ktorplugin;

import io.ktor.util.pipeline.PipelinePhase;

public final class BillingCallback {
    public final PipelinePhase phase;
    public final PluginBuilder<?> plugin;
    public final String name;
    public final OnDefaultPhaseSuspendFunction handler;
    public final ExecutionPolicy policy;

    public BillingCallback(PipelinePhase phase, PluginBuilder<?> plugin, String name, OnDefaultPhaseSuspendFunction handler, ExecutionPolicy policy) {
        this.phase = phase;
        this.plugin = plugin;
        this.name = name;
        this.handler = handler;
        this.policy = policy;
    }
}
