/*
 * Api options with no settings, shared through one DEFAULT instance. Every instance equals every
 * other and all have the same fixed hash code.
 */
package app.signin;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class NoOptions implements Api.ApiOptions {
    public static final app.signin.NoOptions DEFAULT = new app.signin.NoOptions();

    @Override
    public final int hashCode() {
        Boolean bool = Boolean.FALSE;
        // The hash comes from a constant array of false and null values, so it never varies
        // between instances.
        return Arrays.hashCode(new Object[]{bool, bool, null, bool, bool, null, null, null, null});
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof app.signin.NoOptions)) {
            return false;
        }
        // Every comparison is null against null, so this is always true once the type check
        // passes.
        return Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null);
    }
}
