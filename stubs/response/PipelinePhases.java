// Ktor's send pipeline phases as the copied DefaultHeaders plugin names them: respondPhase is the
// served ApplicationSendPipeline's Transform phase, where onCallRespond hooks run.
package response;

import io.ktor.server.response.ApplicationSendPipeline;
import io.ktor.util.pipeline.PipelinePhase;

public final class PipelinePhases {
    public static final PipelinePhase respondPhase = ApplicationSendPipeline.Phases.getTransform();

    private PipelinePhases() {
    }
}
