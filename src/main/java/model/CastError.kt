package model

/** A fault of the stream server. */
sealed class CastError {

    /** The port from the settings is taken or can't be bound. */
    data class AddressInUse(val port: Int) : CastError()

    /** The server failed to start for another reason. */
    data class StartFailed(val cause: Throwable) : CastError()
}
