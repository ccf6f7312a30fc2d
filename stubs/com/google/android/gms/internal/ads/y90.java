// Stand-in for internal helpers merged under one shrunk name (y90) that the copied DefaultHeaders
// plugin calls: q sets a response header, as Ktor's ApplicationResponse.header does.
package com.google.android.gms.internal.ads;

import response.ServerResponse;

public final class y90 {
    private y90() {
    }

    public static void q(ServerResponse response, String name, String value) {
        response.headers().append(name, value, true);
    }
}
