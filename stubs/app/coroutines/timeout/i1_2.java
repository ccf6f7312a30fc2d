// Stand-in for kotlinx.coroutines' JobImpl as the copied timeout queue names it (shrunk name i1_2):
// a job that is active until it is cancelled, a child of its parent, then runs its completion
// handlers and cancels its children once.
package app.coroutines.timeout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import hd.o_2;
import sd.l_2;

public class i1_2 implements k1_2 {
    private final List<l_2<? super Throwable, o_2>> handlers = new ArrayList<>();
    private final List<k1_2> children = new ArrayList<>();
    private CancellationException cause;

    public i1_2(f1_2 parent) {
        if (parent != null) {
            parent.n(this);
        }
    }

    @Override
    public ld.e_2.b_2<?> getKey() {
        return f1_2.b_2.a;
    }

    @Override
    public jg.k_2 n(k1_2 child) {
        synchronized (this) {
            if (cause == null) {
                children.add(child);
                return () -> {
                    synchronized (this) {
                        children.remove(child);
                    }
                };
            }
        }
        child.f(cause);
        return () -> {
        };
    }

    @Override
    public void f(CancellationException cancellationException) {
        List<l_2<? super Throwable, o_2>> toRun;
        List<k1_2> toCancel;
        synchronized (this) {
            if (cause != null) {
                return;
            }
            cause = cancellationException != null ? cancellationException : new CancellationException("Job was cancelled");
            toRun = new ArrayList<>(handlers);
            toCancel = new ArrayList<>(children);
            handlers.clear();
            children.clear();
        }
        for (l_2<? super Throwable, o_2> handler : toRun) {
            handler.n(cause);
        }
        for (k1_2 child : toCancel) {
            child.f(cause);
        }
    }

    @Override
    public synchronized CancellationException w() {
        if (cause == null) {
            throw new IllegalStateException("Job is still active");
        }
        return cause;
    }

    @Override
    public synchronized boolean d() {
        return cause == null;
    }

    @Override
    public synchronized boolean isCancelled() {
        return cause != null;
    }

    @Override
    public synchronized boolean Z() {
        return cause != null;
    }

    @Override
    public Object u(ld.Continuation<? super o_2> continuation) {
        if (Z()) {
            return o_2.a;
        }
        W(error -> {
            continuation.k(o_2.a);
            return null;
        });
        return md.a_2.COROUTINE_SUSPENDED;
    }

    @Override
    public q0_2 W(l_2<? super Throwable, o_2> handler) {
        return m(false, true, handler);
    }

    @Override
    public q0_2 m(boolean onCancelling, boolean invokeImmediately, l_2<? super Throwable, o_2> handler) {
        synchronized (this) {
            if (cause == null) {
                handlers.add(handler);
                return () -> {
                    synchronized (this) {
                        handlers.remove(handler);
                    }
                };
            }
        }
        if (invokeImmediately) {
            handler.n(cause);
        }
        return () -> {
        };
    }

    @Override
    public boolean start() {
        return false;
    }
}
