// Ktor's marker of a removed list node (io.ktor.util.internal.Removed, not public) under its shrunk
// name d_2, as b_2.c returns it.
package io.ktor.util.internal;

public final class d_2 {
    public final LockFreeLinkedListNode ref;

    d_2(LockFreeLinkedListNode ref) {
        this.ref = ref;
    }
}
