// Stand-in for Ktor's hook of a plugin into a pipeline phase, as the copied DefaultHeaders plugin
// names it.
package ktorplugin;

import io.ktor.util.pipeline.PipelinePhase;

public final class PhaseInterceptor {
    public final PipelinePhase phase;
    public final BillingCallback handler;

    public PhaseInterceptor(PipelinePhase phase, BillingCallback handler) {
        this.phase = phase;
        this.handler = handler;
    }
}
