/*
 * Api options whose equals and hashCode both throw NullPointerException on every call.
 */
package app.signin;

import com.google.android.gms.common.api.Api;

public final class StubOptions implements Api.ApiOptions {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
