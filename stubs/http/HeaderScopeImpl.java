// Stand-in for Ktor's HeadersImpl as the copied DefaultHeaders plugin names it: headers built from a
// map of names to values.
package http;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function2;

public class HeaderScopeImpl implements HeaderScope {
    private final Map<String, List<String>> values = new LinkedHashMap<>();

    public HeaderScopeImpl(Map<String, List<String>> values) {
        for (Map.Entry<String, List<String>> entry : values.entrySet()) {
            this.values.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
    }

    @Override
    public void forEach(Function2 action) {
        for (Map.Entry<String, List<String>> entry : values.entrySet()) {
            action.invoke(entry.getKey(), entry.getValue());
        }
    }
}
