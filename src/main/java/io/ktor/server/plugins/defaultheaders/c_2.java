/*
 * Acts as the default headers plugin's response hook. b_2$b builds one template holding the
 * prebuilt configured headers, the Server text, a shared timestamp holder, the cache period and a
 * per-thread calendar. invoke copies that template with the call and continuation and runs
 * invokeSuspend at once. Each response first gets every configured header, then a Date header if
 * none is set, then a Server header if none is set.
 */
package io.ktor.server.plugins.defaultheaders;

import io.ktor.http.DateUtilsKt;
import io.ktor.util.date.DateJvmKt;

import io.ktor.server.response.ApplicationResponsePropertiesKt;

import kotlin.Unit;

import io.ktor.http.Headers;
import io.ktor.util.date.GMTDate;

import java.util.Calendar;

import kotlin.ResultKt;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import io.ktor.http.HttpHeaders;

import io.ktor.server.response.ResponseHeaders;
import io.ktor.server.response.ApplicationResponse;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.LongRef;

import io.ktor.server.application.PipelineCall;
import io.ktor.server.application.PluginBuilder;

/** Adds the configured headers and, where missing, the Date and Server headers to a response. */
@DebugMetadata(
        c = "io.ktor.server.plugins.defaultheaders.DefaultHeadersKt$DefaultHeaders$2$1",
        f = "DefaultHeaders.kt",
        l = {},
        m = "invokeSuspend")
public final class c_2 extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    // Set per call by invoke; the template instance leaves it null.
    public PipelineCall n;
    public final Headers o;
    public final String p;
    // Shared by all copies. It holds the millisecond time of the last Date text rebuild and starts
    // at 0, so the first response rebuilds it.
    public final LongRef q;
    public final PluginBuilder<a_2> r;
    public final int s;
    public final d_2 t;

    public c_2(
            Headers headerScope,
            String serverHeader,
            LongRef lastDateUpdate,
            PluginBuilder<a_2> builder,
            int cacheMillis,
            d_2 calendarHolder,
            Continuation<? super c_2> continuation
    ) {
        super(4, (Continuation) continuation);
        o = headerScope;
        p = serverHeader;
        q = lastDateUpdate;
        r = builder;
        s = cacheMillis;
        t = calendarHolder;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        PipelineCall call = this.n;
        o.forEach(new c_2$a(call));
        ResponseHeaders responseHeaders = call.getResponse().getHeaders();
        HttpHeaders headerNames = HttpHeaders.INSTANCE;
        String existingDate = responseHeaders.get("Date");
        // Date is only added when the response lacks one, so a Date set earlier is kept.
        if (existingDate == null) {
            ApplicationResponse serverResponse = call.getResponse();
            LongRef lastUpdate = this.q;
            PluginBuilder<a_2> builder = this.r;
            int cacheMillis = this.s;
            ThreadLocal calendarHolder = this.t;
            long lastMillis = lastUpdate.element;
            builder.getPluginConfig().b.getClass();
            // Example: with cacheMillis 1000 and the last rebuild at 5000, a call at 5999 reuses
            // the cached text because 6000 is greater than 5999, while a call at 6000 rebuilds it.
            long now = System.currentTimeMillis();
            // Rebuild the cached Date text once the cache period has passed
            if (lastMillis + cacheMillis <= now) {
                lastUpdate.element = now;
                a_2 config = builder.getPluginConfig();
                // d_2 hands each thread its own Calendar, so formatting never shares one mutable
                // calendar between threads.
                Object calendar = calendarHolder.get();
                Intrinsics.checkNotNullExpressionValue(calendar, "calendar.get()");
                GMTDate dateFields = DateJvmKt.toDate((Calendar) calendar, now);
                config.cachedDateText = DateUtilsKt.toHttpDate(dateFields);
            }

            // Reads the text from the shared config, so a call that skipped the rebuild still gets
            // the latest cached value.
            ApplicationResponsePropertiesKt.header(serverResponse, "Date", (String) builder.getPluginConfig().cachedDateText);
        }

        // Checked after the configured headers were copied, so a configured Server header takes
        // the place of the default one.
        if (call.getResponse().getHeaders().get("Server") == null) {
            call.getResponse().getHeaders().append("Server", p, true);
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object context, Object callArgument, Object subject, Object continuationArgument) {
        PipelineCall call = (PipelineCall) callArgument;
        Continuation continuation = (Continuation) continuationArgument;
        // A fresh copy per call keeps the template's fields unchanged and holds the call only on
        // the copy.
        c_2 responder = new c_2(o, p, q, r, s, t, continuation);
        responder.n = call;
        return responder.invokeSuspend(Unit.INSTANCE);
    }
}
