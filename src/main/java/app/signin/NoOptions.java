package app.signin;

import d8.k_2;

import java.util.Arrays;

/**
 * Every instance has the same hash, built from fixed false and null entries.
 */
public final class NoOptions implements a8.a_2.c_2 {
    public static final NoOptions DEFAULT = new NoOptions();

    @Override
    public final int hashCode() {
        Boolean bool = Boolean.FALSE;
        return Arrays.hashCode(new Object[]{bool, bool, null, bool, bool, null, null, null, null});
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NoOptions)) {
            return false;
        }
        // The result ignores both objects' state and depends only on k_2.a with null arguments.
        return k_2.a(null, null) && k_2.a(null, null) && k_2.a(null, null) && k_2.a(null, null) && k_2.a(null, null);
    }
}
