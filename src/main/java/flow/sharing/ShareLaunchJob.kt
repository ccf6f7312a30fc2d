/*
 * Drives a shared flow from an upstream flow according to a SharingStarted policy. Eagerly
 * collects at once, Lazily waits for the first subscriber, and any other policy follows commands
 * derived from the subscriber count. Those commands collect upstream on START and empty or refill
 * the replay cache on STOP_AND_RESET_REPLAY_CACHE.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package flow.sharing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingCommand.START
import kotlinx.coroutines.flow.SharingCommand.STOP_AND_RESET_REPLAY_CACHE
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.NO_VALUE

private suspend fun <T> ShareLaunchJob(
    started: SharingStarted,
    upstream: Flow<T>,
    shared: MutableSharedFlow<T>,
    initialValue: T
) {
    when {
        started === SharingStarted.Eagerly -> {
            upstream.collect(shared)
        }

        started === SharingStarted.Lazily -> {
            // Suspends until subscriptionCount first exceeds zero; later drops to zero never stop
            // collection.
            shared.subscriptionCount.first { it > 0 }
            upstream.collect(shared)
        }

        else -> {
            // only a change of command has an effect; a new command cancels the running one
            val commands = started.command(shared.subscriptionCount).distinctUntilChanged()
            val commandHandler: suspend (command: SharingCommand) -> Unit = {
                when (it) {
                    START -> {
                        upstream.collect(shared)
                    }

                    STOP_AND_RESET_REPLAY_CACHE -> {
                        // NO_VALUE means no initial value, so the cache is emptied; otherwise
                        // initialValue is emitted again.
                        if (initialValue === NO_VALUE) shared.resetReplayCache()
                        else shared.tryEmit(initialValue)
                    }
                    else -> {}
                }
            }
            commands.collectLatest(commandHandler)
        }
    }
}
