/*
 * A copy of this state passes through every transition of AppStateMachineImpl and reaches the
 * screens through toPublicState.
 */
package app.mirror.state

import app.mirror.error.StreamFailure
import app.mirroring.state.MirrorState

/**
 * The state machine's state. details holds the address a browser opens to watch the stream, once
 * the server runs.
 */
data class StreamState(
    val status: Status = Status.CREATED,
    val details: String? = null,
    val error: StreamFailure? = null
) {

    enum class Status { CREATED, SERVER_STARTED, PERMISSION_PENDING, STREAMING, RESTART_PENDING, ERROR, DESTROYED }

    /**
     * ERROR and PERMISSION_PENDING show neither mirroring nor loading, and the address is passed
     * on whatever the status.
     */
    fun toPublicState(): MirrorState = MirrorState.Snapshot(
        isMirroring = status == Status.STREAMING,
        isLoading = status == Status.CREATED || status == Status.RESTART_PENDING,
        address = details
    )
}
