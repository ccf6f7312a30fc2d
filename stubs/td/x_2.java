// Kotlin's Reflection under its shrunk name td.x_2: a is the Kotlin class of a Java class, handed on
// to the standard library.
package td;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class x_2 {
    private x_2() {
    }

    public static zd.e_2 a(Class<?> javaClass) {
        KClass<?> kotlinClass = Reflection.getOrCreateKotlinClass(javaClass);
        return kotlinClass::getMembers;
    }
}
