/*
 * A Kotlin function reference to MemberDeserializer.loadFunction that can be called as a
 * two-argument function. invoke takes the deserializer as its receiver and a ProtoBuf.Function,
 * then returns the result of loadFunction. The owner, name and signature overrides describe that
 * target to reflection.
 */
package reflection;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer;

import kotlin.reflect.KDeclarationContainer;

public final class LoadFunctionReference extends FunctionReference implements Function2 {
    /**
     * Shared singleton, since the reference holds no state.
     */
    public static final LoadFunctionReference INSTANCE = new LoadFunctionReference();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MemberDeserializer metadataLoader = (MemberDeserializer) obj;
        ProtoBuf.Function protoFunction = (ProtoBuf.Function) obj2;
        // The casts above already throw ClassCastException on wrong types. These checks reject
        // nulls and report them as p0 and p1.
        Intrinsics.checkNotNullParameter(metadataLoader, "p0");
        Intrinsics.checkNotNullParameter(protoFunction, "p1");
        return metadataLoader.loadFunction(protoFunction);
    }

    public LoadFunctionReference() {
        // Arity 2 matches the two arguments invoke expects.
        super(2);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(MemberDeserializer.class);
    }

    @Override
    public final String getName() {
        return "loadFunction";
    }

    @Override
    public final String getSignature() {
        // JVM descriptor of the target: one ProtoBuf.Function argument, returning a
        // SimpleFunctionDescriptor.
        return "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;";
    }
}
