package app.mirroring.state

/** The web mirroring state as the screens show it. */
sealed class MirrorState {

    /**
     * Whether the screen is being mirrored, whether a start or restart is under way, and the
     * address a browser opens once the server runs.
     */
    data class Snapshot(
        @JvmField val isMirroring: Boolean,
        @JvmField val isLoading: Boolean,
        @JvmField val address: String? = null
    ) : MirrorState()
}
