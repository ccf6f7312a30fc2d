// Kotlin's TypeIntrinsics under its shrunk name td.a0_2: b checks that a value is a function of the
// given arity.
package td;

import kotlin.jvm.internal.TypeIntrinsics;

public final class a0_2 {
    private a0_2() {
    }

    public static Object b(int arity, Object function) {
        return TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, arity);
    }
}
