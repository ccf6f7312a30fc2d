// kotlin-reflect's internal helpers (kotlin.reflect.jvm.internal.UtilKt) under their shrunk name
// ce.y0_2, handed on to kotlin-reflect: a (the field) is the JvmStatic name, a and b (the methods)
// give the function or property implementation behind a callable, or null.
package ce;

import kotlin.reflect.jvm.internal.KCallableImpl;
import kotlin.reflect.jvm.internal.UtilKt;

public final class y0_2 {
    public static final gf.c_2 a = new gf.c_2(UtilKt.getJVM_STATIC());

    private y0_2() {
    }

    public static e_2 a(Object callable) {
        return of(UtilKt.asKFunctionImpl(callable));
    }

    public static e_2 b(Object callable) {
        return of(UtilKt.asKPropertyImpl(callable));
    }

    private static e_2 of(KCallableImpl<?> implementation) {
        return implementation == null ? null : () -> () -> implementation.getCaller().getMember();
    }
}
