// Kotlin's Function0 under its shrunk name sd.a_2 (the copied timeout queue's clock), with invoke
// shrunk to o as the copied code calls it.
package sd;

import kotlin.jvm.functions.Function0;

public interface a_2<R> extends Function0<R> {
    R o();

    @Override
    default R invoke() {
        return o();
    }
}
