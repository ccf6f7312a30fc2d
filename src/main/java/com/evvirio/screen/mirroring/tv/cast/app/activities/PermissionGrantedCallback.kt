package com.evvirio.screen.mirroring.tv.cast.app.activities

import app.listeners.MirroringCallbacks
import nativeads.AdActions

/**
 * Result of the media permission request made by the pictures button below API 34. A grant shows
 * the interstitial and then opens the pictures tab through MirroringCallbacks; a refusal does
 * nothing.
 */
class PermissionGrantedCallback(private val activity: MainActivity) : (Boolean) -> Unit {

    override fun invoke(granted: Boolean) {
        if (granted) {
            AdActions.getInstance().showAd(activity, MirroringCallbacks(activity))
        }
    }
}
