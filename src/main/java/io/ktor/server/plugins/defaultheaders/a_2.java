package io.ktor.server.plugins.defaultheaders;

import app.callbacks.CastingHelpers;

import io.ktor.http.HeadersBuilder;

/** Holds the configured default headers and the cached text of the Date header. */
public final class a_2 {
    public final HeadersBuilder a = new HeadersBuilder();
    public final CastingHelpers b = new CastingHelpers();
    /**
     * Volatile so that Date text written by one request thread is seen by the others.
     */
    volatile Object cachedDateText = "";
}
