package app.mirroring.state

/** The web mirroring state as the screens show it. */
sealed class MirrorState {

    /** Whether the screen is being mirrored, and whether a start or restart is under way. */
    data class MirrorCallback(
        @JvmField val isMirroring: Boolean,
        @JvmField val isLoading: Boolean
    ) : MirrorState()
}
