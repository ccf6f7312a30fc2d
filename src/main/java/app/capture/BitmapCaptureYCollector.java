/*
 * Stores each int it receives as the capture's maxFrameRate and calls reconfigure only when that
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
@DebugMetadata(c = "com.evvirio.screen.mirroring.tv.cast.app.mirrorcasting.data.image.BitmapCaptureApex$2", f = "BitmapCaptureApex.kt", l = {}, m = "invokeSuspend")
public final class BitmapCaptureYCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BitmapCapture capture;
    public int value;

    public BitmapCaptureYCollector(BitmapCapture capture, Continuation<? super BitmapCaptureYCollector> continuation) {
        super(2, (Continuation) continuation);
        this.capture = capture;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        int newValue = this.value;
        // getAndSet returns the previous value. With 30 stored, receiving 60 returns 30 and
        // triggers reconfigure. Receiving 60 again returns 60 and skips it.
        if (this.capture.maxFrameRate.getAndSet(newValue) != newValue) {
            this.capture.reconfigure();
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object input, Continuation<?> continuation) {
        BitmapCaptureYCollector collector = new BitmapCaptureYCollector(this.capture, (Continuation<? super BitmapCaptureYCollector>)continuation);
        collector.value = ((Number) input).intValue();
        return (Continuation<Unit>) (Continuation) collector;
    }

    @Override
    public final Object invoke(Object input, Object continuation) {
        // A null or non-Number argument fails on this cast or unboxing before maxFrameRate is
        // touched.
        return ((BitmapCaptureYCollector) (Object) this.create(((Number) input).intValue(), (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
