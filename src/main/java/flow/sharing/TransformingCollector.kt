/*
 * Wraps a collector so that each value first goes through a suspending side-effect transform, then
 * reaches downstream unchanged.
 */
package flow.sharing

import kotlinx.coroutines.flow.FlowCollector

class TransformingCollector<T>(
    private val downstream: FlowCollector<T>,
    private val transform: suspend (T) -> Unit
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        transform(value)
        downstream.emit(value)
    }
}
