// Kotlin's MutableCollection.addAll(Iterable) (kotlin.collections.CollectionsKt) as the merged class
// androidx.activity.MediaUtils names it: adds every item of the first to the second.
package collections;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

public final class CompletedExceptionally {
    private CompletedExceptionally() {
    }

    public static <T> boolean addAll(Iterable<? extends T> items, Collection<? super T> target) {
        return CollectionsKt.addAll(target, items);
    }
}
