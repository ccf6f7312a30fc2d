@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.datastore

import androidx.datastore.core.SingleProcessDataStore
import androidx.datastore.core.Data
import androidx.datastore.core.Final

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.ThrowingCollector
import kotlinx.coroutines.flow.dropWhile

internal class DataCollectCoroutine<T>(
    private val flow: SingleProcessDataStore<T>
) {
    suspend fun collect(collector: FlowCollector<T>) {
        val currentState = flow.downstreamFlow.value

        // Any state other than Data asks the actor for a read, passing the state seen so the actor
        // can tell a stale failure from a fresh one.
        if (currentState !is Data) {
            // collect called, trigger read in actor.
            flow.actor.offer(
                SingleProcessDataStore.Message.Read(lastState = currentState)
            )
        }

        // Skip the state seen above until a newer one arrives, unless it already holds data or is final.
        val downstreamFlow = flow.downstreamFlow
            .dropWhile {
                currentState !is Data &&
                    currentState !is Final &&
                    it === currentState
            }

        when (collector) {
            is ThrowingCollector -> throw collector.e
            else -> downstreamFlow.collect(StateMappingCollector(collector))
        }
    }
}
