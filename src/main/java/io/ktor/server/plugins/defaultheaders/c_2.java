package io.ktor.server.plugins.defaultheaders;

import androidx.datastore.preferences.protobuf.e_2;
import androidx.datastore.preferences.protobuf.g_2;

import com.google.android.gms.internal.ads.y90;

import kotlin.Unit;

import date.DateCalculator;
import date.DateFields;

import java.util.Calendar;

import kotlin.ResultKt;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import http.DateFormatter;
import http.HeaderNames;
import http.HeaderScope;

import response.ResponseHeaders;
import response.ServerResponse;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.LongRef;

import ktorplugin.CallContext;
import ktorplugin.PluginBuilder;

/** Adds the configured headers and, where missing, the Date and Server headers to a response. */
@DebugMetadata(
        c = "io.ktor.server.plugins.defaultheaders.DefaultHeadersKt$DefaultHeaders$2$1",
        f = "DefaultHeaders.kt",
        l = {},
        m = "invokeSuspend")
public final class c_2 extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public CallContext n;
    public final HeaderScope o;
    public final String p;
    public final LongRef q;
    public final PluginBuilder<a_2> r;
    public final int s;
    public final d_2 t;

    public c_2(
            HeaderScope headerScope,
            String serverHeader,
            LongRef lastDateUpdate,
            PluginBuilder<a_2> builder,
            int cacheMillis,
            d_2 calendarHolder,
            Continuation<? super c_2> continuation
    ) {
        // Arity 4 matches invoke, which takes context, call, subject and continuation.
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
        CallContext call = this.n;
        // Configured headers go first, so the Date and Server checks below see the headers they
        // leave.
        o.forEach(new c_2$a(call));
        ResponseHeaders responseHeaders = call.response().headers();
        String[] headerNames = HeaderNames.names;
        String existingDate = responseHeaders.get("Date");
        // A Date header already on the response is left as it is.
        if (existingDate == null) {
            ServerResponse serverResponse = call.response();
            LongRef lastUpdate = this.q;
            PluginBuilder<a_2> builder = this.r;
            int cacheMillis = this.s;
            ThreadLocal calendarHolder = this.t;
            long lastMillis = lastUpdate.element;
            builder.config().b.getClass();
            long now = System.currentTimeMillis();
            // Rebuild the cached Date text once the cache period has passed
            if (lastMillis + cacheMillis <= now) {
                lastUpdate.element = now;
                a_2 config = builder.config();
                // Each thread formats with its own calendar from the ThreadLocal.
                Object calendar = calendarHolder.get();
                Intrinsics.checkNotNullExpressionValue(calendar, "calendar.get()");
                DateFields dateFields = DateCalculator.fromCalendar((Calendar) calendar, now);
                List<String> formatterEntries = DateFormatter.entries;
                String dayOfWeek = g_2.a(dateFields.dayOfWeek).concat(", ");
                String dayOfMonth = DateFormatter.pad(dateFields.dayOfMonth, 2) + " ";
                String month = e_2.a(dateFields.month).concat(" ");
                String year = DateFormatter.pad(dateFields.year, 4);
                String time = " " + DateFormatter.pad(dateFields.hours, 2) + ":" + DateFormatter.pad(dateFields.minutes, 2) + ":" + DateFormatter.pad(dateFields.seconds, 2) + " ";
                // The layout is day-of-week, a comma, day of width 2, month, year of width 4, then
                // hours:minutes:seconds each of width 2, then GMT.
                config.cachedDateText = dayOfWeek + dayOfMonth + month + year + time + "GMT";
            }

            // Written on every call that lacks a Date header, whether or not the text was rebuilt.
            y90.q(serverResponse, "Date", (String) builder.config().cachedDateText);
        }

        // A Server header already present, such as a configured one, is kept.
        if (call.response().headers().get("Server") == null) {
            call.response().headers().append("Server", p, true);
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object context, Object callArgument, Object subject, Object continuationArgument) {
        CallContext call = (CallContext) callArgument;
        Continuation continuation = (Continuation) continuationArgument;
        // Each call gets a fresh instance sharing the cache and headers, so the call field of this
        // template is never set here.
        c_2 responder = new c_2(o, p, q, r, s, t, continuation);
        responder.n = call;
        return responder.invokeSuspend(Unit.INSTANCE);
    }
}
