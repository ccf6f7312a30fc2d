// Stand-in for how a hook of Ktor's PluginBuilder runs (an internal object in Ktor), under the name
// the copied DefaultHeaders plugin gives it.
package ktorplugin;

public final class ExecutionPolicy {
    public static final ExecutionPolicy INSTANCE = new ExecutionPolicy();

    private ExecutionPolicy() {
    }
}
