/*
 * Reimplements the coroutine timeout helpers on top of the library's internal TimeoutCoroutine,
 * which is why visibility checks are suppressed. Each public helper captures the caller's
 * continuation and wraps it in a TimeoutCoroutine. It then hands that to withTimeoutCore, which
 * arms the timer and runs the block. withTimeout always uses 2000 ms, while withTimeoutOrNull
 * takes a time and turns its own timeout into null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalCoroutinesApi::class)
package app.coroutines.timeout

import kotlinx.coroutines.TimeoutCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.unboxState
import kotlinx.coroutines.delay
import kotlinx.coroutines.disposeOnCompletion
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

private fun <U, T : U> withTimeoutCore(coroutine: TimeoutCoroutine<U, T>, block: suspend CoroutineScope.() -> T): Any? {
    // When the timer fires, the coroutine is cancelled with a TimeoutCancellationException. The
    // handle is disposed on completion so that a finished block leaves no pending timer.
    val disposableHandle = coroutine.uCont.context.delay.invokeOnTimeout(coroutine.time, coroutine, coroutine.context)
    coroutine.disposeOnCompletion(disposableHandle)
    var block = try {
        // Runs the block undispatched in the current thread. A synchronous throw becomes
        // CompletedExceptionally so that it takes the same completion path.
        block.startCoroutineUninterceptedOrReturn(coroutine, coroutine)
    } catch (th: Throwable) {
        CompletedExceptionally(th)
    }
    if (block != COROUTINE_SUSPENDED) {
        val makeCompletingOnce = coroutine.makeCompletingOnce(block)
        // This value means child coroutines are still running, so the caller suspends and is
        // resumed later.
        if (makeCompletingOnce != COMPLETING_WAITING_CHILDREN) {
            if (makeCompletingOnce is CompletedExceptionally) {
                val cause = makeCompletingOnce.cause
                // Any failure other than this coroutine's own timeout is rethrown. On its own
                // timeout, the block's exception is thrown if it failed; otherwise its raw value
                // is returned.
                if (cause !is TimeoutCancellationException || cause.coroutine != coroutine) {
                    throw cause
                }
                if (block is CompletedExceptionally) {
                    throw block.cause
                }
            } else {
                block = makeCompletingOnce.unboxState()
            }
            return block
        }
    }
    return COROUTINE_SUSPENDED
}

suspend fun <T> withTimeout(block: suspend CoroutineScope.() -> T): T {
    return suspendCoroutineUninterceptedOrReturn { uCont ->
        withTimeoutCore(TimeoutCoroutine(2000L, uCont), block)
    }
}

suspend fun <T> withTimeoutOrNull(time: Long, block: suspend CoroutineScope.() -> T): T? {
    // A non-positive time returns null without starting the block.
    if (time <= 0L) {
        return null
    }
    // Remembered so a timeout of this call can be told apart from one of an outer call
    var timeoutCoroutine: TimeoutCoroutine<T?, T>? = null
    return try {
        suspendCoroutineUninterceptedOrReturn { uCont ->
            val coroutine = TimeoutCoroutine<T?, T>(time, uCont)
            timeoutCoroutine = coroutine
            withTimeoutCore<T?, T>(coroutine, block)
        }
    } catch (e: TimeoutCancellationException) {
        // A timeout from an outer call is rethrown so that the outer call can handle it.
        if (e.coroutine === timeoutCoroutine) {
            null
        } else {
            throw e
        }
    }
}
