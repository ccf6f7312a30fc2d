/*
 * Writes each int it receives into the capture's amountValue holder. invoke makes a fresh copy
 * through create, which binds the same capture and continuation and unboxes the argument into
 * value. It then runs invokeSuspend on that copy once, which never suspends and returns Unit.
 */
package app.capture;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.jvm.functions.Function2;

/** Stores each collected value in the capture's amount value. */
@DebugMetadata(c = "com.evvirio.screen.mirroring.tv.cast.app.mirrorcasting.data.image.BitmapCaptureApex$4", f = "BitmapCaptureApex.kt", l = {}, m = "invokeSuspend")
public final class BitmapCaptureActiveCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BitmapCapture capture;
    // Filled only by create; the instance that invoke is called on keeps its default 0 here.
    public int value;

    public BitmapCaptureActiveCollector(BitmapCapture capture, Continuation<? super BitmapCaptureActiveCollector> continuation) {
        super(2, (Continuation) continuation);
        this.capture = capture;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed result, so nothing is written in that case.
        ResultKt.throwOnFailure(result);
        int newValue = this.value;
        this.capture.amountValue.set(newValue);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object input, Continuation<?> continuation) {
        BitmapCaptureActiveCollector collector = new BitmapCaptureActiveCollector(this.capture, (Continuation<? super BitmapCaptureActiveCollector>)continuation);
        collector.value = ((Number) input).intValue();
        return (Continuation<Unit>) (Continuation) collector;
    }

    @Override
    public final Object invoke(Object input, Object continuation) {
        // A null argument fails here on unboxing and a non-Number one on the cast, both before
        // anything is stored.
        return ((BitmapCaptureActiveCollector) (Object) this.create(((Number) input).intValue(), (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
