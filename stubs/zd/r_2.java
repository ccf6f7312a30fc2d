// Kotlin's type helpers (kotlin.reflect.TypesJVMKt) under their shrunk name zd.r_2: d is the Java
// type of a Kotlin type, handed on to the standard library.
package zd;

import java.lang.reflect.Type;

public final class r_2 {
    private r_2() {
    }

    public static Type d(l_2 type) {
        return kotlin.reflect.TypesJVMKt.getJavaType(type);
    }
}
