package timeout;

import hd.o_2;

import sd.l_2;

import td.k_2;

public final class DisposeHandlerInvoker extends k_2 implements l_2 {
    public final TimedQueue.CancelHandle handler;

    @Override
    public final Object n(Object obj) {
        // Unchecked cast; TimedNode.onCancellation ignores the cause, so null is accepted.
        Throwable cause = (Throwable) obj;
        this.handler.onCancellation(cause);
        return o_2.a;
    }

    public DisposeHandlerInvoker(TimedQueue.TimedContinuationNode node) {
        super(1);
        this.handler = node;
    }
}
