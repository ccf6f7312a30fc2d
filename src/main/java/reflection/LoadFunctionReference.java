package reflection;

import bf.h_2;

import sd.p_2;

import td.g_2;
import kotlin.jvm.internal.Intrinsics;
import td.x_2;

import tf.y_2;

import zd.e_2;

public final class LoadFunctionReference extends g_2 implements p_2 {
    public static final LoadFunctionReference INSTANCE = new LoadFunctionReference();

    @Override
    public final Object x(Object obj, Object obj2) {
        y_2 metadataLoader = (y_2) obj;
        h_2 protoFunction = (h_2) obj2;
        Intrinsics.checkNotNullParameter(metadataLoader, "p0");
        Intrinsics.checkNotNullParameter(protoFunction, "p1");
        return metadataLoader.e(protoFunction);
    }

    public LoadFunctionReference() {
        // Arity 2 matches the two arguments that x takes.
        super(2);
    }

    @Override
    public final e_2 e() {
        // y_2 is the owner class of the referenced function.
        return x_2.a(y_2.class);
    }

    @Override
    public final String getName() {
        return "loadFunction";
    }

    @Override
    public final String h() {
        // JVM signature of loadFunction; it has to match the name and the parameter and return
        // types of the target.
        return "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;";
    }
}
