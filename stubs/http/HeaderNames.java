// Stand-in for Ktor's HttpHeaders as the copied DefaultHeaders plugin names it: names holds the
// header names it reads.
package http;

public final class HeaderNames {
    public static final String[] names = {"Date", "Server"};

    private HeaderNames() {
    }
}
