// Stand-in for Ktor's Headers as the copied DefaultHeaders plugin names it: forEach calls the action
// with each name and the list of its values.
package http;

import kotlin.jvm.functions.Function2;

public interface HeaderScope {
    void forEach(Function2 action);
}
