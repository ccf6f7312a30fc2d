package app.datastore

import kotlinx.coroutines.flow.FlowCollector

internal class StateMappingCollector<T>(
    private val upstream: FlowCollector<T>
) : FlowCollector<State<T>> {
    /**
     * Hands plain values to the caller; a final or failed-read state ends collection by throwing
     * its stored exception.
     */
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
