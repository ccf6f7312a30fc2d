// Stand-in for Ktor's ApplicationResponse as the copied DefaultHeaders plugin names it: its headers.
package response;

public interface ServerResponse {
    ResponseHeaders headers();
}
