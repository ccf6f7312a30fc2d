// Stand-in for Ktor's ResponseHeaders as the copied DefaultHeaders plugin names it: the value of a
// header, and append, which adds a value (safeOnly refuses headers a server may not set).
package response;

public interface ResponseHeaders {
    String get(String name);

    void append(String name, String value, boolean safeOnly);
}
