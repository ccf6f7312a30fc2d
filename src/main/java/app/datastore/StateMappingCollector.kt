/*
 * Adapts a collector of plain values to the data store's state flow: data states pass their value
 * on, while final and read-error states rethrow their stored exception, which ends collection.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package app.datastore

import androidx.datastore.core.Data
import androidx.datastore.core.Final
import androidx.datastore.core.ReadException
import androidx.datastore.core.UnInitialized

import kotlinx.coroutines.flow.FlowCollector

private typealias State<T> = androidx.datastore.core.State<T>

internal class StateMappingCollector<T>(
    private val upstream: FlowCollector<T>
) : FlowCollector<State<T>> {
    // An uninitialized state is treated as impossible here and fails with an error instead of
    // being emitted.
    override suspend fun emit(value: State<T>) {
        when (value) {
            is Data -> upstream.emit(value.value)
            is UnInitialized -> error(
                "This is a bug in DataStore. Please file a bug at: " +
                    "https://issuetracker.google.com/issues/new?component=907884&template=1466542"
            )
            is Final -> throw value.finalException
            is ReadException -> throw value.readException
        }
    }
}
