/*
 * Copies one configured header onto the call's response. The header iteration passes each name
 * with its list of values, and each value is added as its own header entry, so a name with two
 * values yields two entries.
 */
package io.ktor.server.plugins.defaultheaders;

import io.ktor.server.response.ApplicationResponsePropertiesKt;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.ktor.server.application.PipelineCall;

/** Appends every value of a configured header to the response. */
public final class c_2$a extends Lambda implements Function2 {
    public final PipelineCall val$k;

    public c_2$a(PipelineCall call) {
        super(2);
        val$k = call;
    }

    @Override
    public final Object invoke(Object nameArgument, Object valuesArgument) {
        String name = (String) nameArgument;
        List values = (List) valuesArgument;
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(values, "value");
        // An empty value list adds nothing for that name.
        for (String value : (List<String>) values) {
            ApplicationResponsePropertiesKt.header(val$k.getResponse(), name, value);
        }
        return Unit.INSTANCE;
    }
}
