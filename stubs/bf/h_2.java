// kotlin-reflect's ProtoBuf.Function (a function's metadata) under its shrunk name bf.h_2, holding
// the served one.
package bf;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

public final class h_2 {
    public final ProtoBuf.Function proto;

    public h_2(ProtoBuf.Function proto) {
        this.proto = proto;
    }
}
