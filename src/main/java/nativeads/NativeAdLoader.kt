/*
 * Builds an AdLoader on each call that pairs a NativeAdListener and an AdLoadCallback through a
 * fresh adRef, then fills the frame once the ad arrives. showAd binds each asset view, registers
 * the ad with the view and replaces whatever the frame held.
 */
package nativeads

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.evvirio.screen.mirroring.tv.cast.app.R
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import kotlin.jvm.internal.Ref

/**
 * Loads one native ad into a screen's ad frame. The shimmer placeholder shows while loading; on
 * failure both the placeholder and the frame are hidden so no empty slot stays on screen.
 */
class NativeAdLoader {
    @Suppress("UNUSED_PARAMETER")
    fun loadAd(activity: Activity, frame: ViewGroup, shimmer: View, large: Boolean) {
        // A new holder on each call, so two loads into different frames never share an ad.
        val adRef = Ref.ObjectRef<NativeAd?>()
        val builder = AdLoader.Builder(activity, activity.getString(R.string.native_advance_id))
        builder.forNativeAd(NativeAdListener(activity, adRef))
        // Video ads start with the sound off.
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        builder.withNativeAdOptions(NativeAdOptions.Builder().setVideoOptions(videoOptions).build())
        builder.withAdListener(
            AdLoadCallback(adRef, { ad -> showAd(activity, frame, shimmer, ad) }, null) {
                shimmer.visibility = View.GONE
                frame.visibility = View.GONE
            }
        )
        builder.build().loadAd(AdRequest.Builder().build())
    }

    /** Puts the ad's assets into the ad layout and swaps it in for the placeholder. */
    private fun showAd(activity: Activity, frame: ViewGroup, shimmer: View, ad: NativeAd) {
        // Inflated with no parent, because the view is added to the frame only after it is filled.
        val adView = LayoutInflater.from(activity).inflate(R.layout.native_ad_layout_mini_small, null) as NativeAdView
        // The asset views are registered on the NativeAdView before setNativeAd, which the ads SDK
        // needs in order to track them.
        adView.headlineView = adView.findViewById(R.id.app_des)
        adView.starRatingView = adView.findViewById(R.id.ratingbar)
        adView.callToActionView = adView.findViewById(R.id.button)
        adView.iconView = adView.findViewById(R.id.app_icon)
        adView.advertiserView = adView.findViewById(R.id.tvAd)
        (adView.headlineView as TextView).text = ad.headline
        val callToAction = ad.callToAction
        // A missing call to action is made invisible and so keeps its space, while a missing
        // rating further down is removed from the layout.
        adView.callToActionView?.visibility = if (callToAction == null) View.INVISIBLE else View.VISIBLE
        (adView.callToActionView as? TextView)?.text = callToAction
        // Without an icon image, the icon view keeps whatever the layout gives it.
        ad.icon?.drawable?.let { (adView.iconView as ImageView).setImageDrawable(it) }
        val rating = ad.starRating
        adView.starRatingView?.visibility = if (rating == null) View.GONE else View.VISIBLE
        if (rating != null) (adView.starRatingView as RatingBar).rating = rating.toFloat()
        adView.setNativeAd(ad)
        // The old contents are cleared, so a second load into the same frame replaces the ad
        // rather than stacking a new one.
        frame.removeAllViews()
        frame.addView(adView)
        shimmer.visibility = View.GONE
        frame.visibility = View.VISIBLE
    }
}
