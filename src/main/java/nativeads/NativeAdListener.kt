/*
 * Writes into the adRef that the paired AdLoadCallback reads; an ad destroyed here never reaches
 * adRef, so the callback skips showing it.
 */
package nativeads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd
import kotlin.jvm.internal.Ref

/**
 * Keeps a loaded native ad in adRef, where the load callback picks it up. An ad that arrives after
 * its screen closed is destroyed instead.
 */
class NativeAdListener(
    private val context: Context,
    private val adRef: Ref.ObjectRef<NativeAd?>
) : NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(ad: NativeAd) {
        // Only an Activity context can be checked for finishing or destroyed; any other context
        // always keeps the ad.
        if (context is Activity && (context.isFinishing || context.isDestroyed)) {
            ad.destroy()
            return
        }
        adRef.element = ad
    }
}
