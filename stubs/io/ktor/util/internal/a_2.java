// Ktor's LockFreeLinkedListHead under its shrunk name (io.ktor.util.internal.a_2), as the copied
// timeout queue names it: the served list head, with a = addLast and c = the first entry.
package io.ktor.util.internal;

public class a_2 extends LockFreeLinkedListHead {
    public final void a(LockFreeLinkedListNode node) {
        addLast(node);
    }

    public final Object c() {
        return getNext();
    }
}
