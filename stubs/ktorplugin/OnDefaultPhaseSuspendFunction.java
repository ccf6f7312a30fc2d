// Stand-in for the handler wrapper of Ktor's PluginBuilder.onCallRespond (an internal lambda in
// Ktor), under the name the copied DefaultHeaders plugin gives it: the suspending handler it runs
// for each call.
package ktorplugin;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function4;

public final class OnDefaultPhaseSuspendFunction {
    public final Function4 handler;
    public final Continuation<?> continuation;

    public OnDefaultPhaseSuspendFunction(Function4 handler, Continuation<?> continuation) {
        this.handler = handler;
        this.continuation = continuation;
    }
}
