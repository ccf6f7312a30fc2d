/*
 * Handles one click by running one of four actions chosen by kind, each of which casts target to
 * the type it needs. Kind 0 builds and shows a rating dialog on an ActivityMenu, and kind 1 opens
 * ActivityMenu from MainActivity. Kind 2 seeks the connected cast device forward, and any other
 * kind clears a ClearTextEndIconDelegate's input. A kind paired with a target of the wrong type,
 * or a null target, fails at that cast. Playback position and duration come from static fields on
 * ActivityVideoCastingScreenApex, and the device comes from CastState.
 */
package app.listeners

import app.callbacks.CastState.CastUtils
import app.callbacks.CastState
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.evvirio.screen.mirroring.tv.cast.app.R
import com.evvirio.screen.mirroring.tv.cast.app.activities.ActivityMenu
import com.evvirio.screen.mirroring.tv.cast.app.activities.MainActivity
import com.evvirio.screen.mirroring.tv.cast.app.casting.ActivityVideoCastingScreenApex
import com.connectsdk.service.capability.MediaControl
import inputfield.ClearTextEndIconDelegate
import me.zhanghai.android.materialratingbar.MaterialRatingBar

// kind selects which click action runs on target
class ClickActionListener2(val kind: Int, val target: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The built dialog is stored on this activity as dismissableDialog, so it stays
                // reachable after this method returns.
                val activity = target as ActivityMenu
                try {
                    val inflater =
                        activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val dialogRating: View? = inflater.inflate(R.layout.dialog_rating, null)
                    val builder = AlertDialog.Builder(activity)
                    // Back presses and outside taps do not dismiss this dialog.
                    builder.setCancelable(false)
                    if (dialogRating != null) {
                        try {
                            builder.setView(dialogRating)
                            val alertDialog = builder.create()
                            activity.dismissableDialog = alertDialog
                            if (alertDialog.window != null) {
                                val window = activity.dismissableDialog!!.window
                                if (window != null) {
                                    // A transparent window background lets the inflated layout
                                    // draw its own shape in place of the default dialog frame.
                                    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                }
                            }
                            val rateAllow =
                                dialogRating.findViewById<TextView>(R.id.rateUsAllow)
                            val noThanks = dialogRating.findViewById<ImageView>(R.id.noThanks)
                            val rateStars =
                                dialogRating.findViewById<MaterialRatingBar>(R.id.rateStars)
                            // The stars start at 4 before any listener is attached, so the change
                            // listener set below does not see this initial value.
                            rateStars.setRating(4.0f)
                            noThanks.setOnClickListener(
                                DialogClickListener(
                                    0,
                                    activity
                                )
                            )
                            // The label rateAllow goes to both the rating-change listener and the
                            // submit listener, and the submit listener also gets the star bar, so
                            // both act on views of this same dialog.
                            rateStars.setOnRatingChangeListener(
                                CastCallbacks(rateAllow)
                            )
                            rateAllow.setOnClickListener(
                                RatingFeedbackClickListener(
                                    activity,
                                    rateAllow,
                                    rateStars,
                                    0
                                )
                            )
                            val dialog = activity.dismissableDialog
                            dialog?.show()
                            // Returning here skips the fallback return. Any exception above is
                            // only printed, and a null inflation result also ends with no dialog
                            // shown.
                            return
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
                return
            }
            1 -> {
                // In this branch target must be a MainActivity, and an explicit intent opens the
                // menu screen.
                val activity = target as MainActivity
                activity.startActivity(
                    Intent(
                        activity,
                        ActivityMenu::class.java
                    )
                )
                return
            }
            2 -> {
                val activity = target as ActivityVideoCastingScreenApex
                val mediaControl: MediaControl
                val position: Long
                Log.d("valTest", "forward : ${ActivityVideoCastingScreenApex.currentPosition}")
                // Skip forward 15 seconds, clamped to just before the end
                val forwardPosition = ActivityVideoCastingScreenApex.currentPosition + 15000
                CastUtils.showBufferingDialog(activity)
                val videoDuration = ActivityVideoCastingScreenApex.totalDuration
                if (forwardPosition < videoDuration) {
                    position = forwardPosition.toLong()
                    // With no connected device, or a device without media control, the click ends
                    // here and no seek happens.
                    val device = CastState.connectedDevice ?: return
                    mediaControl = device.mediaControl ?: return
                } else {
                    position = (videoDuration - 1000).toLong()
                    val device = CastState.connectedDevice ?: return
                    mediaControl = device.mediaControl ?: return
                }
                // A null listener means the seek's result is not observed.
                mediaControl.seek(
                    position,
                    null
                )
                return
            }
            else -> {
                // Every kind other than 0 to 2 lands here, so target must be a
                // ClearTextEndIconDelegate.
                val clearTextDelegate = target as ClearTextEndIconDelegate
                val input: EditText? = clearTextDelegate.inputField
                // onInputCleared runs only when the input field exists. With a null field, nothing
                // is cleared and the delegate is not notified.
                input?.let {
                    val text = it.text
                    text?.clear()
                    clearTextDelegate.onInputCleared()
                    return
                }
                return
            }
        }
    }
}
