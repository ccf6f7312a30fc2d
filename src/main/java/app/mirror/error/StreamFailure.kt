package app.mirror.error

import model.CastError

/** Why web mirroring stopped with an error. */
sealed class StreamFailure {

    /** Something the state machine did not expect; it gives up and releases everything. */
    object Unexpected : StreamFailure()

    /** The stream server reported a fault, such as its port being taken. */
    data class Server(val error: CastError) : StreamFailure()
}
