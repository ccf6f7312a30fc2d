// Stand-in for Ktor's ApplicationCall as the copied DefaultHeaders plugin names it: its response.
package ktorplugin;

import response.ServerResponse;

public interface CallContext {
    ServerResponse response();
}
