// kotlin-reflect's FqName (a fully qualified name) under its shrunk name gf.c_2, holding the served one.
package gf;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public final class c_2 {
    public final FqName name;

    public c_2(FqName name) {
        this.name = name;
    }
}
