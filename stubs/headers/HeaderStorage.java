// Stand-in for Ktor's StringValuesBuilderImpl as the copied DefaultHeaders plugin names it: the
// values of each header name, in the order the names were added.
package headers;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HeaderStorage {
    public final Map<String, List<String>> values = new LinkedHashMap<>();
}
