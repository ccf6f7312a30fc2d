package io.ktor.server.plugins.defaultheaders;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import headers.HeaderStorage;

import http.HeaderNames;
import http.HeaderScopeImpl;

import io.ktor.util.pipeline.PipelinePhase;

import response.PipelinePhases;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.LongRef;

import ktorplugin.BillingCallback;
import ktorplugin.ExecutionPolicy;
import ktorplugin.OnDefaultPhaseSuspendFunction;
import ktorplugin.PhaseInterceptor;
import ktorplugin.PluginBuilder;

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
        HeaderStorage configuredHeaders = ((a_2) builder.config()).a;
        String[] headerNames = HeaderNames.names;
        String version;
        // A Server entry among the configured headers, or no implementation version on the
        // package, makes the version "debug", giving "Ktor/debug".
        if ((List<String>) configuredHeaders.values.get("Server") != null
                || (version = builder.config().getClass().getPackage().getImplementationVersion()) == null) {
            version = "debug";
        }

        HeaderStorage headerStorage = ((a_2) builder.config()).a;
        HeaderScopeImpl headerScope = new HeaderScopeImpl(headerStorage.values);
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
        ArrayList hooks = builder.hooks;
        PipelinePhase phase = PipelinePhases.respondPhase;
        ExecutionPolicy policy = ExecutionPolicy.INSTANCE;
        // The responder is only a template, and each call builds its own copy with its
        // continuation.
        OnDefaultPhaseSuspendFunction handler = new OnDefaultPhaseSuspendFunction((Function4) responder, null);
        // Runs the responder in the respond phase of every call.
        hooks.add(new PhaseInterceptor(phase, new BillingCallback(phase, builder, "onCallRespond", handler, policy)));
        return Unit.INSTANCE;
    }
}
