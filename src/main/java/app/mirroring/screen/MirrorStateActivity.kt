/*
 * Subclasses draw each MirrorState in renderState, while the service messages come through
 * BaseActivity.
 */
package app.mirroring.screen

import app.mirroring.state.MirrorState

/** A screen linked to the mirroring service that shows the web mirroring state. */
abstract class MirrorStateActivity : BaseActivity() {

    abstract fun renderState(state: MirrorState)

    companion object {
        const val initialValue = 0
    }
}
