package timeout;

import ac.g_2;

import androidx.activity.k_2;

import com.google.android.gms.internal.ads.u_2;

import hd.o_2;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import app.coroutines.timeout.c0_2;
import app.coroutines.timeout.f1_2;
import app.coroutines.timeout.i1_2;
import app.coroutines.timeout.k1_2;
import app.coroutines.timeout.q0_2;

import ld.Continuation;
import ld.e_2;

import sd.l_2;
import sd.p_2;

import td.a0_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * TimedQueue - a class that allows to enqueue an asynchronous call with a timeout.
 *
 * Calls whose deadline has passed are cancelled when the queue is purged.
 */
public final class TimedQueue {
    /**
     * Added to the current time to form each node's deadline: now 1000 with timeout 500 gives
     * 1500.
     */
    public final long timeoutMillis;

    public final sd.a_2<Long> timeSource;

    public final io.ktor.util.internal.a_2 queue;

    /**
     * Volatile so await sees cancel() without locking; nothing shown ever sets it back to false.
     */
    private volatile boolean cancelled;

    public TimedQueue() {
        // Always throws; only the timeout constructor yields a usable queue.
        throw null;
    }

    /**
     * Creates a new [TimedQueue] with a given [timeoutMillis] as a timeout in milliseconds.
     */
    public TimedQueue(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        this.timeSource = UtcCalendarSupplier.INSTANCE;
        this.queue = new io.ktor.util.internal.a_2();
    }

    /**
     * Adds a [continuation] to the queue.
     * In addition to the normal continuation behaviour, this method adds this continuation
     * to the internal queue to track when it expires and installs a completion handler. In case of
     * the successful exit or an error, the continuation will be removed automatically.
     *
     * Since this call adds the continuation to the queue of running continuations,
     * it is able to purge the expired continuations.
     */
    public final Object await(p_2 block, g_2 cont) {
        md.a_2 coroutineSingletons = md.a_2.COROUTINE_SUSPENDED;
        e_2 context = cont.k;
        Intrinsics.checkNotNull(context);
        f1_2.b_2 key = f1_2.b_2.a;
        f1_2 job = context.a(key);
        // A caller whose job is already cancelled gets that job's exception before any node is
        // queued.
        if (job != null ? !job.d() : false) {
            e_2 context2 = cont.k;
            Intrinsics.checkNotNull(context2);
            f1_2 job2 = context2.a(key);
            if (job2 != null && job2.isCancelled()) {
                throw job2.w();
            }
        }
        Continuation continuation = k_2.i(cont);
        CancellableContinuation cancellableContinuation = new CancellableContinuation<>(continuation.getContext(), continuation);
        // Read once and used both for the deadline and for the purge below. With a timeout of 0 or
        // less the new node is already due (deadline <= now) and is fired in that same purge.
        long longValue = ((Number) this.timeSource.o()).longValue();
        io.ktor.util.internal.a_2 nodeList = this.queue;
        // Checked before enqueuing so a cancelled queue never gains a node.
        if (this.cancelled) {
            throw new CancellationException("Queue is cancelled");
        }
        final TimedContinuationNode timedContinuationNode = new TimedContinuationNode(this.timeoutMillis + longValue, cancellableContinuation);
        // The node is added before purging, so every await also sweeps out due nodes.
        nodeList.a(timedContinuationNode);
        purge(longValue, nodeList, this.cancelled);
        // Checked again because cancel() may set the flag after the first check, and its purge may
        // finish before this node was added; firing here keeps the node from being missed.
        if (this.cancelled) {
            timedContinuationNode.fire();
            throw new CancellationException("Queue is cancelled");
        }
        // Installed after the node is queued, so completing the continuation's job reaches the
        // node's onCancellation.
        DisposeHandlerInvoker disposeHandlerInvoker = new DisposeHandlerInvoker(timedContinuationNode);
        cancellableContinuation.W(disposeHandlerInvoker);
        Object obj;
        try {
            // The node may already have fired during the purge above; in that case the block never
            // runs.
            if (cancellableContinuation.isCancelled()) {
                throw cancellableContinuation.w();
            }
            a0_2.b(2, block);
            // The block gets the wrapper both as its first argument and as its continuation.
            obj = block.x(cancellableContinuation, cancellableContinuation);
        } catch (Throwable e) {
            // tryResume succeeds only if the delegate is still unclaimed; then this call owns the
            // failure and rethrows it. Otherwise the outcome goes through the delegate, and
            // suspension is reported.
            if (cancellableContinuation.tryResume()) {
                timedContinuationNode.e();
                throw e;
            }
            obj = coroutineSingletons;
        }
        // Immediate result: the delegate is claimed so that a later resume is dropped.
        if (obj != coroutineSingletons) {
            if (cancellableContinuation.tryResume()) {
                timedContinuationNode.e();
            }
        }
        if (obj == coroutineSingletons) {
            u_2.t(cont);
        }
        return obj;
    }

    /**
     * Cancels the queue, so all the continuations will be cancelled immediately.
     */
    public final void cancel() {
        // Set before purging so that purge fires every node whatever its deadline.
        this.cancelled = true;
        purgeExpired();
    }

    /**
     * Purges all expired continuations and removes them from the queue.
     */
    public final void purgeExpired() {
        purge(((Number) this.timeSource.o()).longValue(), this.queue, this.cancelled);
    }

    /**
     * [TimedNode] is an abstract class that represents
     * every timed continuation in the [queue].
     */
    public static abstract class TimedNode extends io.ktor.util.internal.b_2 implements CancelHandle {
        /**
         * The time when the node should finish its job.
         */
        public final long time;

        /**
         * Creates a new [TimedNode] with a given [time].
         */
        public TimedNode(long time) {
            this.time = time;
        }

        /**
         * Called when the node has expired.
         */
        public abstract void fire();

        /**
         * Checks if the node is removable from the queue.
         */
        public boolean isRemovable() {
            return !(c() instanceof io.ktor.util.internal.d_2);
        }

        @Override
        public final void u() {
            // Disposing the handle and cancelling it both go through e().
            e();
        }

        @Override
        public final void onCancellation(Throwable cause) {
            e();
        }
    }

    /**
     * A public interface of the timed node handle.
     */
    public interface CancelHandle extends q0_2 {
        void onCancellation(Throwable cause);
    }

    /**
     * [TimedContinuationNode] is a just a specification of [TimedNode] for
     * the [continuation]s, so it holds the reference to a proper [continuation]
     * and knows how to stop it on timeout.
     */
    public static final class TimedContinuationNode extends TimedNode {
        /**
         * The job that is cancelled when the node expires.
         */
        public final f1_2 job;

        /**
         * Creates a new [TimedContinuationNode] with a given [time] and a wrapped [continuation]
         */
        public TimedContinuationNode(long time, CancellableContinuation cancellableContinuation) {
            super(time);
            this.job = cancellableContinuation;
        }

        @Override
        public final void fire() {
            // A null cause cancels the job without a specific exception.
            this.job.f(null);
        }

        @Override
        public final boolean isRemovable() {
            // Both checks must pass; purge then also needs e() to succeed before it fires.
            return super.isRemovable() && this.job.d();
        }
    }

    /**
     * [CancellableContinuation] is a continuation that can be cancelled on a timeout.
     * It delegates all job calls to the [job] property.
     */
    public static final class CancellableContinuation<T> implements Continuation<T>, f1_2, c0_2 {
        public final e_2 context;

        /**
         * A child job built with the caller's job as parent; every Job method below delegates to
         * it.
         */
        public final f1_2 job;
        /**
         * Holds the delegate until k or tryResume claims it; null means it is claimed. Only one of
         * them can take it.
         */
        private volatile Object state;
        public static final AtomicReferenceFieldUpdater stateUpdater = AtomicReferenceFieldUpdater.newUpdater(CancellableContinuation.class, Object.class, "state");

        /**
         * Creates a new [CancellableContinuation] with a given [continuation]
         * and its own [job] created from the job of the given context.
         */
        public CancellableContinuation(e_2 coroutineContext, Continuation<Object> delegate) {
            f1_2 parent = coroutineContext.a(f1_2.b_2.a);
            i1_2 childJob = new i1_2(parent);
            Intrinsics.checkNotNullParameter(coroutineContext, "context");
            this.job = childJob;
            this.context = coroutineContext.C(this.job);
            this.state = delegate;
        }

        public CancellableContinuation() {
            throw null;
        }

        @Override
        public final jg.k_2 n(k1_2 childJob) {
            return this.job.n(childJob);
        }

        @Override
        public final void f(CancellationException cancellationException) {
            this.job.f(cancellationException);
        }

        @Override
        public final e_2 getContext() {
            return this.context;
        }

        @Override
        public final e_2 z() {
            return this.context;
        }

        @Override
        public final CancellationException w() {
            return this.job.w();
        }

        @Override
        public final e_2.b_2<?> getKey() {
            return this.job.getKey();
        }

        @Override
        public final <R> R g(R initial, p_2<? super R, ? super e_2.a_2, ? extends R> operation) {
            return this.job.g(initial, operation);
        }

        @Override
        public final <E extends e_2.a_2> E a(e_2.b_2<E> key) {
            Intrinsics.checkNotNullParameter(key, "key");
            return this.job.a(key);
        }

        @Override
        public final e_2 c(e_2.b_2<?> key) {
            Intrinsics.checkNotNullParameter(key, "key");
            return this.job.c(key);
        }

        @Override
        public final e_2 C(e_2 coroutineContext) {
            Intrinsics.checkNotNullParameter(coroutineContext, "context");
            return this.job.C(coroutineContext);
        }

        @Override
        public final boolean Z() {
            return this.job.Z();
        }

        @Override
        public final boolean isCancelled() {
            return this.job.isCancelled();
        }

        @Override
        public final boolean d() {
            return this.job.d();
        }

        @Override
        public final Object u(Continuation<? super o_2> continuation) {
            return this.job.u(continuation);
        }

        @Override
        public final q0_2 W(l_2<? super Throwable, o_2> handler) {
            return this.job.W(handler);
        }

        @Override
        public final q0_2 m(boolean onCancelling, boolean invokeImmediately, l_2<? super Throwable, o_2> handler) {
            Intrinsics.checkNotNullParameter(handler, "handler");
            return this.job.m(onCancelling, invokeImmediately, handler);
        }

        @Override
        public final boolean start() {
            return this.job.start();
        }

        /**
         * Returns false if the delegate was already claimed. The inner loop retries the CAS while
         * the field is unchanged; the outer loop rereads it when another thread replaced it. A
         * successful claim cancels the job.
         */
        public final boolean tryResume() {
            boolean swapped;
            do {
                Object current = this.state;
                Continuation delegate = (Continuation) current;
                if (delegate == null) {
                    return false;
                }
                AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = stateUpdater;
                while (true) {
                    if (atomicReferenceFieldUpdater.compareAndSet(this, current, null)) {
                        swapped = true;
                        break;
                    } else if (atomicReferenceFieldUpdater.get(this) != current) {
                        swapped = false;
                        break;
                    }
                }
            } while (!swapped);
            this.job.f(null);
            return true;
        }

        /**
         * Resumes the delegate only if this call claims it; results that arrive after tryResume or
         * an earlier k are dropped.
         */
        @Override
        public final void k(Object result) {
            boolean swapped;
            Continuation<Object> delegate;
            do {
                Object current = this.state;
                delegate = (Continuation<Object>) current;
                if (delegate == null) {
                    return;
                }
                AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = stateUpdater;
                while (true) {
                    if (atomicReferenceFieldUpdater.compareAndSet(this, current, null)) {
                        swapped = true;
                        break;
                    } else if (atomicReferenceFieldUpdater.get(this) != current) {
                        swapped = false;
                        break;
                    }
                }
            } while (!swapped);
            delegate.k(result);
            f1_2.a_2.a(this.job);
        }
    }

    /**
     * Works from the head and stops at the first entry that is not a TimedNode, or whose deadline
     * is later than millis unless cancelled. Deadline 1500 stops the walk at millis 1499 and is
     * handled at 1500.
     */
    public static void purge(long millis, io.ktor.util.internal.a_2 nodeList, boolean cancelled) {
        while (true) {
            Object next = nodeList.c();
            TimedNode timedNode = next instanceof TimedNode ? (TimedNode) next : null;
            if (timedNode == null || (!cancelled && timedNode.time > millis)) {
                return;
            }
            // Fires only when isRemovable and e() both return true.
            if (timedNode.isRemovable() && timedNode.e()) {
                timedNode.fire();
            }
        }
    }
}
