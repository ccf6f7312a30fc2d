/*
 * Turns messages from the mirroring service into screen state. Only State messages change
 * liveData; other message kinds leave it as it was.
 */
package app.audio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.mirroring.state.MirrorState
import app.mirror.service.ServiceMessage

/** The mirroring screen's state: what the service last said, "not mirroring" until it says more. */
class MirrorViewModel : ViewModel() {

    val serviceMessageData = MutableLiveData<ServiceMessage>()

    val liveData: LiveData<MirrorState>? = MediatorLiveData<MirrorState>().apply {
        value = MirrorState.Snapshot(isMirroring = false, isLoading = false)
        // A MediatorLiveData only observes its sources while it has an active observer. Messages
        // sent while no screen watches are therefore applied when one starts watching, and then
        // only the latest one.
        addSource(serviceMessageData) { message ->
            if (message is ServiceMessage.State) value = message.state
        }
    }
}
