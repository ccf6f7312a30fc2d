// Stand-in for Kotlin's ContinuationImpl as the copied timeout queue names it (shrunk name ac.g_2):
// a continuation whose context is held in k.
package ac;

import ld.Continuation;
import ld.e_2;

public abstract class g_2 implements Continuation<Object> {
    public e_2 k;

    @Override
    public e_2 getContext() {
        return k;
    }
}
