// Stand-in for Ktor's HeadersBuilder as the copied DefaultHeaders plugin names it: the headers the
// plugin is configured to add.
package http;

import headers.HeaderStorage;

public class HeaderMap extends HeaderStorage {
}
