/*
 * Fills a RecyclerView with language rows and, when ads may be shown, puts a native ad row at
 * every seventh slot. The item count, the view type and the row-to-language mapping in
 * onBindViewHolder all depend on shouldShowAd, so they line up only while it gives the same
 * answer. Language rows load their flag by name, mark the stored selection and pass taps to
 * LanguageClickListener.
 */
package app.adapters

import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.permissions.BillingPrefs
import app.permissions.PermissionUtils
import com.evvirio.screen.mirroring.tv.cast.app.R
import models.LanguageItem
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import java.util.ArrayList

class LanguageAdapter(
    private val context: Context,
    private val languages: ArrayList<LanguageItem>,
    @JvmField
    val preferences: SharedPreferences
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index into languages of the row shown as selected; it is set while binding the row that
     * matches the stored preference, so it is current only after that row has been bound.
     */
    @JvmField
    var selectedPosition = 0
    @JvmField
    var onItemSelected: ((String, Int) -> Unit)? = null

    /**
     * The ad shown in every ad row; while it is null, ad rows are bound without any change.
     */
    @JvmField
    var nativeAd: NativeAd? = null

    /**
     * Both views are looked up inside the nativeLayout container and stay null when it or they are
     * missing, so binding checks them before use.
     */
    inner class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val nativeAdView = itemView.findViewById<ConstraintLayout>(R.id.nativeLayout)
        val shimmerContainer: ShimmerFrameLayout? = nativeAdView?.findViewById(R.id.shimmerContainerSetting)
        val adFrame: FrameLayout? = nativeAdView?.findViewById(R.id.adFrame)
    }

    inner class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val layout: ConstraintLayout = itemView.findViewById(R.id.layoutParent)
        val flagView: ImageView = itemView.findViewById(R.id.ivFlag)
        val titleView: TextView =
            itemView.findViewById(R.id.tvLanguage)
        @JvmField
        val backgroundView: ImageView =
            itemView.findViewById(R.id.imgBackground)
    }


    /**
     * Type 1 is an ad row and 0 a language row: with ads on, positions 6, 13, 20 and so on, where
     * position + 1 divides by 7, are ads.
     */
    override fun getItemViewType(position: Int): Int {
        return if (shouldShowAd() && ((position + 1) % 7 == 0)) 1 else 0
    }

    override fun getItemCount(): Int {
        // Room is made for two ad rows on top of the languages, e.g. 12 languages give 14 rows,
        // with ads at positions 6 and 13.
        return if (shouldShowAd()) languages.size + 2 else languages.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(context).inflate(
                    R.layout.design_language_apex,
                    viewGroup,
                    false
                )
                LanguageViewHolder(view)
            }

            else -> AdViewHolder(
                LayoutInflater.from(context).inflate(R.layout.design_ad_view, viewGroup, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is LanguageViewHolder) {
            if (holder is AdViewHolder) {
                // A fresh ad view is inflated on each bind and replaces whatever the frame held
                // before.
                val binding = LayoutInflater.from(context).inflate(R.layout.native_ad_layout_mini_small, null)
                val adView = binding as NativeAdView
                val nativeAdToDisplay: NativeAd? = nativeAd

                if (nativeAdToDisplay != null) {
                    val unifiedAdViewExtra: NativeAdView = adView
                    unifiedAdViewExtra.headlineView = unifiedAdViewExtra.findViewById(R.id.app_des)
                    unifiedAdViewExtra.starRatingView = unifiedAdViewExtra.findViewById(R.id.ratingbar)
                    unifiedAdViewExtra.callToActionView = unifiedAdViewExtra.findViewById(R.id.button)

                    unifiedAdViewExtra.iconView =
                        unifiedAdViewExtra.findViewById(R.id.app_icon)
                    adView.advertiserView = adView.findViewById(R.id.tvAd)

                    (adView.headlineView as TextView).text = nativeAdToDisplay.headline

                    if (nativeAdToDisplay.callToAction == null) {
                        // 4 is View.INVISIBLE: the button is hidden but keeps its space in the
                        // layout.
                        adView.callToActionView?.visibility = 4

                    } else {
                        adView.callToActionView?.visibility = View.VISIBLE
                        (adView.callToActionView as TextView).text = nativeAdToDisplay.callToAction
                    }
                    // The icon is set only when both the view and the ad's icon drawable exist;
                    // otherwise it keeps the image from the layout.
                    if (adView.iconView != null && nativeAdToDisplay.icon?.drawable != null) {
                        (adView.iconView as ImageView).setImageDrawable(nativeAdToDisplay.icon?.drawable)
                    }
                    (adView.headlineView as TextView).text = nativeAdToDisplay.headline
                    adView.iconView?.visibility = View.VISIBLE
                    adView.headlineView?.visibility = View.VISIBLE
                    adView.advertiserView?.visibility = View.VISIBLE
                    // The rating bar is filled only when the ad has a star rating; without one,
                    // its visibility stays as the layout sets it.
                    if (nativeAdToDisplay.starRating != null) {
                        val rating = nativeAdToDisplay.starRating
                        if (rating != null) {
                            adView.starRatingView?.visibility = View.VISIBLE
                            (adView.starRatingView as RatingBar).rating = rating.toFloat()
                        } else {
                            adView.starRatingView?.visibility = View.GONE
                        }
                    }
                    adView.setNativeAd(nativeAdToDisplay)
                    // With the ad ready, the loading shimmer is stopped and hidden, and the frame
                    // is shown with the new ad view as its only child.
                    val shimmerContainer = holder.shimmerContainer
                    if (shimmerContainer != null) {
                        shimmerContainer.stopShimmer()
                        shimmerContainer.visibility = View.GONE
                    }
                    val adFrame = holder.adFrame
                    if (adFrame != null) {
                        adFrame.visibility = View.VISIBLE
                        adFrame.removeAllViews()
                        adFrame.addView(adView)
                    }
                }
            }
            return
        }

        @Suppress("NAME_SHADOWING")
        var position = position

        // Shifts the adapter position past the ad rows before it: position 8 minus 8 / 7 = 1 gives
        // language 7, and position 14 minus 2 gives language 12.
        if (shouldShowAd()) {
            val decrementBy = position / 7
            position -= decrementBy
        }

        val currentItem = languages[position]

        val context = context

        val flagName = currentItem.flagName

        // An unknown flagName gives id 0; the drawable lookup then throws, and the catch falls
        // back to R.drawable.ur.
        val resourceId = context.resources.getIdentifier(
            flagName, "drawable", context.packageName
        )
        var drawable: Drawable? = null
        try {
            drawable = AppCompatResources.getDrawable(context, resourceId)
        } catch (e: Exception) {
            e.printStackTrace()
            drawable = ContextCompat.getDrawable(
                context,
                R.drawable.ur
            )
        }

        holder.flagView.setImageDrawable(drawable)
        holder.titleView.text = currentItem.title

        // The stored index is compared with the language index, not the adapter position; with
        // nothing stored, index 1 counts as selected.
        val l = preferences.getInt("selectedLanguagePosition", 1)
        if (position == l) {
            holder.backgroundView.setImageResource(R.drawable.bg_language_selected)
            selectedPosition = position
        } else {
            holder.backgroundView.setImageResource(R.drawable.bg_language_unselected)
        }

        holder.layout.setOnClickListener(
            LanguageClickListener(
                position,
                this,
                currentItem,
                holder
            )
        )
    }

    /**
     * Ads show only when the device is online, ad display is enabled in BillingPrefs, and neither
     * the premium nor the lifetime purchase is recorded there.
     */
    private fun shouldShowAd(): Boolean {
        // True when native ads are mixed into the language list
        return PermissionUtils.isNetworkConnected(context)
                && !BillingPrefs.getInstance(context).isPremiumPurchased()
                && BillingPrefs.getInstance(context).isAdShowEnabled()
                && !BillingPrefs.getInstance(context).isLifetimePurchased()
    }
}
