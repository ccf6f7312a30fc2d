// Kotlin's Function1 under its shrunk name sd.l_2 (as the copied timeout queue names it), with
// invoke shrunk to n as the copied code calls it.
package sd;

import kotlin.jvm.functions.Function1;

public interface l_2<P1, R> extends Function1<P1, R> {
    R n(P1 p1);

    @Override
    default R invoke(P1 p1) {
        return n(p1);
    }
}
