package io.ktor.server.plugins.defaultheaders;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.FunctionReferenceImpl;

/** Reference to the constructor of the plugin configuration. */
public final class b_2$a extends FunctionReferenceImpl implements Function0 {
    public static final b_2$a s = new b_2$a();

    /**
     * This is an arity 0 reference to the no-argument constructor of a_2, named by its JVM
     * descriptor.
     */
    public b_2$a() {
        super(0, a_2.class, "<init>", "<init>()V", 0);
    }

    /** Creates a new plugin configuration. */
    @Override
    public final Object invoke() {
        return new a_2();
    }
}
