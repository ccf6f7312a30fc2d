/*
 * Turns a stream of preference snapshots into a stream of one key's value, using the default
 * whenever a snapshot lacks that key.
 */
package app.settings.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PreferenceFlow<T>(val upstream: Flow<Preferences>, val key: Preferences.Key<T>, val defaultValue: T) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) = upstream.collect(PreferenceCollector(collector, key, defaultValue))

    class PreferenceCollector<T>(val downstream: FlowCollector<T>, val key: Preferences.Key<T>, val defaultValue: T) :
        FlowCollector<Preferences> {
        // Emits once for each upstream snapshot, with no de-duplication, so repeated equal values
        // reach the downstream collector again.
        override suspend fun emit(value: Preferences) = downstream.emit(value[key] ?: defaultValue)
    }
}
