/*
 * Writes each boolean it receives into the capture's flagValue holder. invoke builds a fresh copy
 * with create, bound to the same capture and continuation and holding the unboxed argument in
 * value. invokeSuspend then runs on that copy once, never suspends and returns Unit.
 */
package app.capture;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.jvm.functions.Function2;

/** Stores each collected value in the capture's flag value. */
@DebugMetadata(c = "com.evvirio.screen.mirroring.tv.cast.app.mirrorcasting.data.image.BitmapCaptureApex$10", f = "BitmapCaptureApex.kt", l = {}, m = "invokeSuspend")
public final class BitmapCaptureFlagCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BitmapCapture capture;
    // Set only by create; the instance invoke is called on keeps its default false.
    public boolean value;

    public BitmapCaptureFlagCollector(BitmapCapture capture, Continuation<? super BitmapCaptureFlagCollector> continuation) {
        super(2, (Continuation) continuation);
        this.capture = capture;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here, so flagValue stays unchanged.
        ResultKt.throwOnFailure(result);
        boolean flag = this.value;
        this.capture.flagValue.set(flag);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object input, Continuation<?> continuation) {
        BitmapCaptureFlagCollector collector = new BitmapCaptureFlagCollector(this.capture, (Continuation<? super BitmapCaptureFlagCollector>)continuation);
        collector.value = ((Boolean) input).booleanValue();
        return (Continuation<Unit>) (Continuation) collector;
    }

    @Override
    public final Object invoke(Object input, Object continuation) {
        // The primitive cast goes through Boolean, so a null argument fails on unboxing and a
        // non-Boolean one on the cast.
        return ((BitmapCaptureFlagCollector) (Object) this.create((boolean)input, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
