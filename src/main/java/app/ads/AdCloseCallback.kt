/*
 * Lets callers that ignore whether an ad was shown implement only onAdClose, which runs for every
 * result.
 */
package app.ads

import nativeads.AdActions

/**
 * An ad listener that only needs to know that the ad-gated action may go on.
 */
interface AdCloseCallback : AdActions.ActionListener {
    fun onAdClose()

    override fun onResult(shown: Boolean) {
        onAdClose()
    }
}
