@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package app.datastore

import androidx.datastore.core.SingleProcessDataStore
import androidx.datastore.core.Data
import androidx.datastore.core.Final
import androidx.datastore.core.ReadException
import androidx.datastore.core.UnInitialized

/**
 * Handles a message sent to the data store's actor: a read request triggers a read of the
 * data when the current state needs one, an update is passed on to the store.
 */
internal class SingleProcessDataStoreActor<T>(private val store: SingleProcessDataStore<T>) {

    @Suppress("UNCHECKED_CAST")
    suspend fun handleMessage(message: SingleProcessDataStore.Message<T>) {
        when (message) {
            is SingleProcessDataStore.Message.Read -> {
                when (val currentState = store.downstreamFlow.value) {
                    is Data -> {
                        // There's an initial value
                    }
                    is ReadException -> {
                        // Re-read only if this failure is the one the collector saw; if another
                        // state has replaced it, a newer result is already on its way.
                        if (currentState === message.lastState) {
                            store.readAndInit()
                        }
                    }
                    // Nothing has been read yet, so the first read starts here.
                    UnInitialized -> {
                        store.readAndInit()
                    }
                    is Final -> error("Can't read in final state.")
                }
            }
            is SingleProcessDataStore.Message.Update<*> -> {
                store.handleUpdate(message as SingleProcessDataStore.Message.Update<T>)
            }
        }
    }
}
