// Kotlin's Function2 under its shrunk name sd.p_2 (as the copied timeout queue and reflection
// helpers name it), with invoke shrunk to x as the copied code calls it.
package sd;

import kotlin.jvm.functions.Function2;

public interface p_2<P1, P2, R> extends Function2<P1, P2, R> {
    R x(P1 p1, P2 p2);

    @Override
    default R invoke(P1 p1, P2 p2) {
        return x(p1, p2);
    }
}
