/*
 * Joins the two native ad callbacks: NativeAdListener fills adRef with the ad, and this listener
 * passes it on when loading succeeds. If adRef is still null, for instance because the listener
 * destroyed the ad for a closing screen, onLoaded is not called.
 */
package nativeads

import android.util.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import kotlin.jvm.internal.Ref

/**
 * Hands the native ad kept in adRef to onLoaded once loading finishes; a failed load goes to
 * onFailed.
 */
class AdLoadCallback(
    private val adRef: Ref.ObjectRef<NativeAd?>,
    private val onLoaded: (NativeAd) -> Unit,
    private val adLoader: AdLoader?,
    private val onFailed: (() -> Unit)? = null
) : AdListener() {
    override fun onAdLoaded() {
        adRef.element?.let(onLoaded)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        Log.d("adTest", "native ad failed : ${error.code}: ${error.message}")
        onFailed?.invoke()
    }
}
