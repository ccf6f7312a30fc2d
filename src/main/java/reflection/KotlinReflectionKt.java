package reflection;

import ce.e_2;
import ce.m0_2;
import ce.y0_2;

import gf.c_2;

import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

import zd.f_2;
import zd.l_2;
import zd.r_2;

public final class KotlinReflectionKt {
    /**
     * Returns null if the callable cannot be resolved or its member is not a Method, such as a
     * Constructor or Field.
     */
    public static final Method getJavaMethod(f_2<?> kCallable) {
        Intrinsics.checkNotNullParameter(kCallable, "<this>");
        // Reads the shared cache, which makes sure its holder class is initialised.
        c_2 cacheMap = y0_2.a;
        e_2 kFunctionImpl = kCallable instanceof e_2 ? (e_2) kCallable : null;
        // Tried in order: a direct cast, then y0_2.a, then y0_2.b.
        if (kFunctionImpl == null && (kFunctionImpl = y0_2.a(kCallable)) == null) {
            kFunctionImpl = y0_2.b(kCallable);
        }
        de.e_2 caller = kFunctionImpl != null ? kFunctionImpl.d() : null;
        Member member = caller != null ? caller.o() : null;
        Method method = member instanceof Method ? (Method) member : null;
        return method;
    }

    public static final Type javaType(l_2 kType) {
        Intrinsics.checkNotNullParameter(kType, "<this>");
        Type jvmType = ((m0_2) kType).a();
        // Falls back to r_2.d when a() returns null.
        return jvmType == null ? r_2.d(kType) : jvmType;
    }
}
