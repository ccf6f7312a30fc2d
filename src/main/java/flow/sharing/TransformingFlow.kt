/*
 * Runs a suspending transform on each upstream value before handing it to the collector; an
 * exception from transform ends collection.
 */
package flow.sharing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TransformingFlow<T : Any>(
    private val transform: suspend (T) -> Unit,
    private val upstream: Flow<T>
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(TransformingCollector(collector, transform))
    }
}
