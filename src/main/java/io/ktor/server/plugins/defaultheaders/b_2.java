/*
 * Creates the route-scoped "DefaultHeaders" plugin once, at class load, from the config
 * constructor reference and the lambda that installs the response hook.
 */
package io.ktor.server.plugins.defaultheaders;

import io.ktor.server.application.CreatePluginUtilsKt;
import io.ktor.server.application.RouteScopedPlugin;

/** Holds the default headers plugin instance. */
public final class b_2 {
    public static final RouteScopedPlugin a_5;

    static {
        b_2$a configFactory = b_2$a.s;
        a_5 = CreatePluginUtilsKt.createRouteScopedPlugin("DefaultHeaders", configFactory, b_2$b.k);
    }
}
