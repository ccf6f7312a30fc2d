// Stand-in for Kotlin's coroutine intrinsics as the copied timeout queue names them (shrunk name
// androidx.activity.k_2): i gives a continuation with its dispatcher's interception; these
// continuations have no dispatcher, so it is the continuation itself.
package androidx.activity;

import ld.Continuation;

public final class k_2 {
    private k_2() {
    }

    public static Continuation i(ac.g_2 continuation) {
        return continuation;
    }
}
