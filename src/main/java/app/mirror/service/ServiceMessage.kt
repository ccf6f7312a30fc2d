package app.mirror.service

import app.mirroring.state.MirrorState

/** What the mirroring service tells the screens. */
sealed class ServiceMessage {

    /** The web mirroring state changed. */
    class State(val state: MirrorState) : ServiceMessage()
}
