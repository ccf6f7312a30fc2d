// Kotlin's union of two iterables (kotlin.collections.CollectionsKt.union) as the merged class
// androidx.activity.MediaUtils names it, handed on to the standard library.
package collections;

import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class SetOperations {
    private SetOperations() {
    }

    public static <T> Set<T> union(Iterable<? extends T> first, Iterable<? extends T> second) {
        return CollectionsKt.union((Iterable<T>) first, second);
    }
}
