// Kotlin's collection functions (kotlin.collections.CollectionsKt) as the merged class
// androidx.activity.MediaUtils names them, handed on to the standard library. joinToString$default
// takes the separator, prefix, postfix and transform, with mask bits 1, 2, 4 and 32 asking for the
// defaults instead; plus puts an element before a collection.
package collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static <T> Set<T> toSet(Iterable<? extends T> items) {
        return CollectionsKt.toSet(items);
    }

    public static String joinToString$default(Iterable<?> items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return CollectionsKt.joinToString(items,
                (mask & 1) != 0 ? ", " : separator,
                (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix,
                -1, "...",
                (mask & 32) != 0 ? null : transform);
    }

    public static <T> ArrayList<T> plus(T element, Collection<? extends T> rest) {
        ArrayList<T> result = new ArrayList<>(rest.size() + 1);
        result.add(element);
        result.addAll(rest);
        return result;
    }

    public static <T> List<T> sortedWith(Iterable<? extends T> items, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(items, comparator);
    }
}
