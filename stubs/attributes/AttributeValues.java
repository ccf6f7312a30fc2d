// Stand-in for a list of attribute keys held as one attribute, as the merged class
// androidx.activity.MediaUtils names it.
package attributes;

import java.util.ArrayList;
import java.util.List;

public final class AttributeValues {
    private final List<AttributeKey> items = new ArrayList<>();

    public List<AttributeKey> items() {
        return items;
    }
}
