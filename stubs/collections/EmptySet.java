// Kotlin's empty set as the merged class androidx.activity.MediaUtils names it.
package collections;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class EmptySet {
    public static final Set<Object> INSTANCE = SetsKt.emptySet();

    private EmptySet() {
    }
}
