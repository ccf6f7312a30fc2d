/*
 * Adapts a TimedQueue.CancelHandle into a one-argument completion handler. invoke passes the
 * Throwable cause to onCancellation and returns Unit.
 */
package timeout;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class DisposeHandlerInvoker extends Lambda implements Function1 {
    public final TimedQueue.CancelHandle handler;

    @Override
    public final Object invoke(Object obj) {
        Throwable cause = (Throwable) obj;
        this.handler.onCancellation(cause);
        return Unit.INSTANCE;
    }

    public DisposeHandlerInvoker(TimedQueue.TimedContinuationNode node) {
        super(1);
        this.handler = node;
    }
}
