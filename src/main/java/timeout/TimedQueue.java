package timeout;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.jvm.internal.DebugProbesKt;

import kotlin.Unit;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;
import kotlinx.coroutines.ChildJob;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.ChildHandle;
import kotlinx.coroutines.selects.SelectClause0;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.sequences.Sequence;

import io.ktor.util.internal.LockFreeLinkedListHead;
import io.ktor.util.internal.LockFreeLinkedListNode;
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

    public final Function0<Long> timeSource;

    public final LockFreeLinkedListHead queue;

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
        this.queue = new LockFreeLinkedListHead();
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
    public final Object await(Function2 block, ContinuationImpl cont) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineContext context = cont.getContext();
        Intrinsics.checkNotNull(context);
        Job.Key key = Job.Key;
        Job job = context.get(key);
        // A caller whose job is already cancelled gets that job's exception before any node is
        // queued.
        if (job != null ? !job.isActive() : false) {
            CoroutineContext context2 = cont.getContext();
            Intrinsics.checkNotNull(context2);
            Job job2 = context2.get(key);
            if (job2 != null && job2.isCancelled()) {
                throw job2.getCancellationException();
            }
        }
        Continuation continuation = IntrinsicsKt.intercepted(cont);
        CancellableContinuation cancellableContinuation = new CancellableContinuation<>(continuation.getContext(), continuation);
        // Read once and used both for the deadline and for the purge below. With a timeout of 0 or
        // less the new node is already due (deadline <= now) and is fired in that same purge.
        long longValue = ((Number) this.timeSource.invoke()).longValue();
        LockFreeLinkedListHead nodeList = this.queue;
        // Checked before enqueuing so a cancelled queue never gains a node.
        if (this.cancelled) {
            throw new CancellationException("Queue is cancelled");
        }
        final TimedContinuationNode timedContinuationNode = new TimedContinuationNode(this.timeoutMillis + longValue, cancellableContinuation);
        // The node is added before purging, so every await also sweeps out due nodes.
        nodeList.addLast(timedContinuationNode);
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
        cancellableContinuation.invokeOnCompletion(disposeHandlerInvoker);
        Object obj;
        try {
            // The node may already have fired during the purge above; in that case the block never
            // runs.
            if (cancellableContinuation.isCancelled()) {
                throw cancellableContinuation.getCancellationException();
            }
            TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
            // The block gets the wrapper both as its first argument and as its continuation.
            obj = block.invoke(cancellableContinuation, cancellableContinuation);
        } catch (Throwable e) {
            // tryResume succeeds only if the delegate is still unclaimed; then this call owns the
            // failure and rethrows it. Otherwise the outcome goes through the delegate, and
            // suspension is reported.
            if (cancellableContinuation.tryResume()) {
                timedContinuationNode.remove();
                throw e;
            }
            obj = coroutineSingletons;
        }
        // Immediate result: the delegate is claimed so that a later resume is dropped.
        if (obj != coroutineSingletons) {
            if (cancellableContinuation.tryResume()) {
                timedContinuationNode.remove();
            }
        }
        if (obj == coroutineSingletons) {
            DebugProbesKt.probeCoroutineSuspended(cont);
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
        purge(((Number) this.timeSource.invoke()).longValue(), this.queue, this.cancelled);
    }

    /**
     * [TimedNode] is an abstract class that represents
     * every timed continuation in the [queue].
     */
    public static abstract class TimedNode extends LockFreeLinkedListNode implements CancelHandle {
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
            return !isRemoved();
        }

        @Override
        public final void dispose() {
            // Disposing the handle and cancelling it both go through remove().
            remove();
        }

        @Override
        public final void onCancellation(Throwable cause) {
            remove();
        }
    }

    /**
     * A public interface of the timed node handle.
     */
    public interface CancelHandle extends DisposableHandle {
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
        public final Job job;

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
            this.job.cancel((CancellationException) null);
        }

        @Override
        public final boolean isRemovable() {
            // Both checks must pass; purge then also needs remove() to succeed before it fires.
            return super.isRemovable() && this.job.isActive();
        }
    }

    /**
     * [CancellableContinuation] is a continuation that can be cancelled on a timeout.
     * It delegates all job calls to the [job] property.
     */
    public static final class CancellableContinuation<T> implements Continuation<T>, Job, CoroutineScope {
        public final CoroutineContext context;

        /**
         * A child job built with the caller's job as parent; every Job method below delegates to
         * it.
         */
        public final Job job;
        /**
         * Holds the delegate until resumeWith or tryResume claims it, then null. Only one of
         * them can take it.
         */
        private volatile Object state;
        public static final AtomicReferenceFieldUpdater stateUpdater = AtomicReferenceFieldUpdater.newUpdater(CancellableContinuation.class, Object.class, "state");

        /**
         * Creates a new [CancellableContinuation] with a given [continuation]
         * and its own [job] created from the job of the given context.
         */
        public CancellableContinuation(CoroutineContext coroutineContext, Continuation<Object> delegate) {
            Job parent = coroutineContext.get(Job.Key);
            JobImpl childJob = new JobImpl(parent);
            Intrinsics.checkNotNullParameter(coroutineContext, "context");
            this.job = childJob;
            this.context = coroutineContext.plus(this.job);
            this.state = delegate;
        }

        public CancellableContinuation() {
            throw null;
        }

        @Override
        public final ChildHandle attachChild(ChildJob childJob) {
            return this.job.attachChild(childJob);
        }

        @Override
        public final void cancel(CancellationException cancellationException) {
            this.job.cancel(cancellationException);
        }

        @Override
        public final CoroutineContext getContext() {
            return this.context;
        }

        @Override
        public final CoroutineContext getCoroutineContext() {
            return this.context;
        }

        @Override
        public final CancellationException getCancellationException() {
            return this.job.getCancellationException();
        }

        @Override
        public final CoroutineContext.Key<?> getKey() {
            return this.job.getKey();
        }

        @Override
        public final <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
            return this.job.fold(initial, operation);
        }

        @Override
        public final <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
            Intrinsics.checkNotNullParameter(key, "key");
            return this.job.get(key);
        }

        @Override
        public final CoroutineContext minusKey(CoroutineContext.Key<?> key) {
            Intrinsics.checkNotNullParameter(key, "key");
            return this.job.minusKey(key);
        }

        @Override
        public final CoroutineContext plus(CoroutineContext coroutineContext) {
            Intrinsics.checkNotNullParameter(coroutineContext, "context");
            return this.job.plus(coroutineContext);
        }

        @Override
        public final boolean isCompleted() {
            return this.job.isCompleted();
        }

        @Override
        public final boolean isCancelled() {
            return this.job.isCancelled();
        }

        @Override
        public final boolean isActive() {
            return this.job.isActive();
        }

        @Override
        public final Object join(Continuation<? super Unit> continuation) {
            return this.job.join(continuation);
        }

        @Override
        public final DisposableHandle invokeOnCompletion(Function1<? super Throwable, Unit> handler) {
            return this.job.invokeOnCompletion(handler);
        }

        @Override
        public final DisposableHandle invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, Function1<? super Throwable, Unit> handler) {
            Intrinsics.checkNotNullParameter(handler, "handler");
            return this.job.invokeOnCompletion(onCancelling, invokeImmediately, handler);
        }

        @Override
        public final boolean start() {
            return this.job.start();
        }

        @Override
        public final Job getParent() {
            return this.job.getParent();
        }

        @Override
        public final Sequence<Job> getChildren() {
            return this.job.getChildren();
        }

        @Override
        public final SelectClause0 getOnJoin() {
            return this.job.getOnJoin();
        }

        @Override
        public final Job plus(Job other) {
            return other;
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
            this.job.cancel((CancellationException) null);
            return true;
        }

        /**
         * Resumes the delegate only if this call claims it; results that arrive after tryResume or
         * an earlier k are dropped.
         */
        @Override
        public final void resumeWith(Object result) {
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
            delegate.resumeWith(result);
            this.job.cancel((CancellationException) null);
        }
    }

    /**
     * Works from the head and stops at the first entry that is not a TimedNode, or whose deadline
     * is later than millis unless cancelled. Deadline 1500 stops the walk at millis 1499 and is
     * handled at 1500.
     */
    public static void purge(long millis, LockFreeLinkedListHead nodeList, boolean cancelled) {
        while (true) {
            Object next = nodeList.getNext();
            TimedNode timedNode = next instanceof TimedNode ? (TimedNode) next : null;
            if (timedNode == null || (!cancelled && timedNode.time > millis)) {
                return;
            }
            // Fires only when isRemovable and remove() both return true.
            if (timedNode.isRemovable() && timedNode.remove()) {
                timedNode.fire();
            }
            // A node whose job is no longer active leaves without firing, so the walk moves on.
            timedNode.remove();
        }
    }
}
