// Kotlin's Lambda under its shrunk name td.k_2, as the copied timeout queue's helpers name it.
package td;

import kotlin.jvm.internal.Lambda;

@SuppressWarnings("rawtypes")
public abstract class k_2 extends Lambda {
    public k_2(int arity) {
        super(arity);
    }
}
