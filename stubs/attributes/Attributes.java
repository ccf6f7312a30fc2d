// Stand-in for an attribute map (as Ktor's Attributes), as the merged class
// androidx.activity.MediaUtils names it: get fails on a missing key, find gives null.
package attributes;

import java.util.HashMap;
import java.util.Map;

public final class Attributes {
    private final Map<AttributeKey, Object> values = new HashMap<>();

    public void put(AttributeKey key, Object value) {
        values.put(key, value);
    }

    public Object get(AttributeKey key) {
        Object value = values.get(key);
        if (value == null) {
            throw new IllegalStateException("No instance for key " + key);
        }
        return value;
    }

    public Object find(AttributeKey key) {
        return values.get(key);
    }
}
