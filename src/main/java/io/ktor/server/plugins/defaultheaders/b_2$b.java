package io.ktor.server.plugins.defaultheaders;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import io.ktor.http.HeadersBuilder;

import io.ktor.http.HttpHeaders;
import io.ktor.http.Headers;

import io.ktor.util.pipeline.PipelinePhase;


import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.LongRef;

import io.ktor.server.application.PluginBuilder;

/** Installs the response hook that adds the configured, Date and Server headers. */
public final class b_2$b extends Lambda implements Function1 {
    public static final b_2$b k = new b_2$b();

    public b_2$b() {
        super(1);
    }

    @Override
    public final Object invoke(Object receiver) {
        PluginBuilder builder = (PluginBuilder) receiver;
        Intrinsics.checkNotNullParameter(builder, "$this$createRouteScopedPlugin");
        HeadersBuilder configuredHeaders = ((a_2) builder.getPluginConfig()).a;
        HttpHeaders headerNames = HttpHeaders.INSTANCE;
        String version;
        // A Server entry among the configured headers, or no implementation version on the
        // package, makes the version "debug", giving "Ktor/debug".
        if (configuredHeaders.getAll("Server") != null
                || (version = builder.getPluginConfig().getClass().getPackage().getImplementationVersion()) == null) {
            version = "debug";
        }

        HeadersBuilder headerStorage = ((a_2) builder.getPluginConfig()).a;
        Headers headerScope = headerStorage.build();
        // HTTP Date headers are stated in GMT.
        TimeZone timeZone = TimeZone.getTimeZone("GMT");
        Intrinsics.checkNotNull(timeZone);
        // One LongRef is shared by every call, so one Date text is reused across requests.
        LongRef lastDateUpdate = new LongRef();
        // Calendar is not thread-safe, so each thread gets its own.
        d_2 calendarHolder = new d_2(timeZone);
        String serverHeader = "Ktor/".concat(version);
        // The Date header text is reused for up to 1000 ms
        c_2 responder = new c_2(headerScope, serverHeader, lastDateUpdate, builder, 1000, calendarHolder, null);
        // The responder is only a template, and each call builds its own copy with its
        // continuation.
        // Runs the responder in the respond phase of every call.
        builder.onCallRespond((Function4) responder);
        return Unit.INSTANCE;
    }
}
