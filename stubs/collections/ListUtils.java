// Kotlin's collectionSizeOrDefault as the merged class androidx.activity.MediaUtils names it: the
// size of a collection, or 10 for any other iterable.
package collections;

import java.util.Collection;

public final class ListUtils {
    private ListUtils() {
    }

    public static int capacityFor(Iterable<?> items) {
        return items instanceof Collection ? ((Collection<?>) items).size() : 10;
    }
}
