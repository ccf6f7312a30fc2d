// kotlin-reflect's MemberDeserializer under its shrunk name tf.y_2, holding the served one: e loads
// the descriptor of a function from its metadata.
package tf;

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer;

public final class y_2 {
    public final MemberDeserializer deserializer;

    public y_2(MemberDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    public Object e(bf.h_2 function) {
        return deserializer.loadFunction(function.proto);
    }
}
