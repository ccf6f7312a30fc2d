/*
 * Bridges Kotlin reflection objects to Java reflection. getJavaMethod finds the Method behind a
 * KCallable through its internal implementation's caller. javaType maps a KType to a
 * java.lang.reflect.Type.
 */
package reflection;

import kotlin.reflect.jvm.internal.KCallableImpl;
import kotlin.reflect.jvm.internal.KTypeImpl;
import kotlin.reflect.jvm.internal.UtilKt;

import kotlin.reflect.jvm.internal.impl.name.FqName;

import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KCallable;
import kotlin.reflect.KType;
import kotlin.reflect.TypesJVMKt;

public final class KotlinReflectionKt {
    public static final Method getJavaMethod(KCallable<?> kCallable) {
        Intrinsics.checkNotNullParameter(kCallable, "<this>");
        // Reads the shared cache, which makes sure its holder class is initialised.
        FqName cacheMap = UtilKt.getJVM_STATIC();
        // Tries a direct KCallableImpl cast first, then the function view, then the property view.
        // If all of them fail, the result is null.
        KCallableImpl<?> kFunctionImpl = kCallable instanceof KCallableImpl ? (KCallableImpl<?>) kCallable : null;
        if (kFunctionImpl == null && (kFunctionImpl = UtilKt.asKFunctionImpl(kCallable)) == null) {
            kFunctionImpl = UtilKt.asKPropertyImpl(kCallable);
        }
        kotlin.reflect.jvm.internal.calls.Caller<?> caller = kFunctionImpl != null ? kFunctionImpl.getCaller() : null;
        Member member = caller != null ? caller.getMember() : null;
        // A caller whose member is a constructor or field yields null, because only a Method is
        // returned.
        Method method = member instanceof Method ? (Method) member : null;
        return method;
    }

    public static final Type javaType(KType kType) {
        Intrinsics.checkNotNullParameter(kType, "<this>");
        // The cast throws ClassCastException for KType implementations other than KTypeImpl. When
        // the cached type is null, the generic TypesJVMKt conversion computes it instead.
        Type jvmType = ((KTypeImpl) kType).getJavaType();
        return jvmType == null ? TypesJVMKt.getJavaType(kType) : jvmType;
    }
}
