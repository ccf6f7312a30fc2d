/*
 * Stores each int it receives as the capture's scalePercent and calls reconfigure only when that
 * value changed. invoke builds a fresh copy through create, bound to the same capture and
 * continuation and holding the unboxed argument in value. It then runs invokeSuspend once, which
 * never suspends.
 */
package app.capture;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.jvm.functions.Function2;

/** Stores each collected value and reconfigures the capture when it changes. */
@DebugMetadata(c = "com.evvirio.screen.mirroring.tv.cast.app.mirrorcasting.data.image.BitmapCaptureApex$1", f = "BitmapCaptureApex.kt", l = {}, m = "invokeSuspend")
public final class BitmapCaptureXCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BitmapCapture capture;
    public int value;

    public BitmapCaptureXCollector(BitmapCapture capture, Continuation<? super BitmapCaptureXCollector> continuation) {
        super(2, (Continuation) continuation);
        this.capture = capture;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        int newValue = this.value;
        // getAndSet returns the previous value. With 100 stored, receiving 75 returns 100 and
        // triggers reconfigure. Receiving 75 again returns 75 and skips it.
        if (this.capture.scalePercent.getAndSet(newValue) != newValue) {
            this.capture.reconfigure();
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object input, Continuation<?> continuation) {
        BitmapCaptureXCollector collector = new BitmapCaptureXCollector(this.capture, (Continuation<? super BitmapCaptureXCollector>)continuation);
        collector.value = ((Number) input).intValue();
        return (Continuation<Unit>) (Continuation) collector;
    }

    @Override
    public final Object invoke(Object input, Object continuation) {
        // A null or non-Number argument fails on this cast or unboxing before scalePercent is
        // touched.
        return ((BitmapCaptureXCollector) (Object) this.create(((Number) input).intValue(), (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
