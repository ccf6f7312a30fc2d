// Ktor's LockFreeLinkedListNode under its shrunk name (io.ktor.util.internal.b_2), as the copied
// timeout queue names it: the served node, with c = the next entry (a d_2 once this node is
// removed) and e = remove.
package io.ktor.util.internal;

public class b_2 extends LockFreeLinkedListNode {
    public final Object c() {
        Object next = getNext();
        return next instanceof Removed ? new d_2(((Removed) next).ref) : next;
    }

    public final boolean e() {
        return remove();
    }
}
