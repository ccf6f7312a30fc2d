package com.evvirio.screen.mirroring.tv.cast.app.activities

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.evvirio.screen.mirroring.tv.cast.app.R

import app.permissions.LocaleUtils

import app.listeners.ClickActionListener
import app.listeners.ClickActionListener2
import app.listeners.ClickDispatcher
import app.listeners.FeedbackSendClickListener
import app.listeners.MenuActionClickListener
import app.listeners.PlaybackClickListener
import app.listeners.PreviousAndMenuClickListener
import app.listeners.ShareAndNextClickListener
import app.listeners.ViewActionClickListener

import com.evvirio.screen.mirroring.tv.cast.app.databinding.ActivityMenuBinding

import androidx.viewbinding.ViewBindings

import android.view.View

/**
 * Menu screen. It wires six menu rows and a back image to click listeners, owns the feedback
 * dialog, and restarts itself when a new locale has been applied.
 */
class ActivityMenu : AppCompatActivity() {

    /**
     * Companion For Values
     */
    companion object {
        /**
         * Mode flag passed to getSharedPreferences. Changing it changes who can access the
         * "rating" preferences file.
         */
        const val DEFAULT_MODE = 0
    }

    /**
     * Binding object for the main layout of this activity.
     * This holds references to all the views in the layout.
     */
    lateinit var binding: ActivityMenuBinding

    /**
     * SharedPreferences for storing data about app reviews.
     */
    lateinit var ratingPrefs: SharedPreferences

    /**
     * A secondary dialog, dismissed when the activity is destroyed if it is showing.
     */
    @JvmField
    var dismissableDialog: androidx.appcompat.app.AlertDialog? = null

    /**
     * A dialog used for collecting feedback from the user.
     */
    @JvmField
    var feedbackDialog: AlertDialog? = null

    /**
     * Called when the activity is first created.
     * Inflates and binds the menu layout and sets up the click listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)  // Ensure the parent class is properly initialized
        this.window.apply {
            addFlags(0x80000000.toInt()) // Draw the system bar backgrounds
            statusBarColor = Color.WHITE // Set status bar color
        }

        LocaleUtils.LocaleSettings.loadSavedLanguage(this)
        // Inflated with no parent, so the root's layout params are not resolved against a
        // container until setContentView attaches it.
        val layoutInflater = this.layoutInflater.inflate(R.layout.activity_menu, null, false)
        // Every required view must be present in the layout, otherwise fail with its resource name
        var id: Int = R.id.arrow1
        (ViewBindings.findChildViewById<View>(layoutInflater, id) as ImageView?) ?: throw NullPointerException("Missing required view with ID: ${
            layoutInflater.resources.getResourceName(id)
        }")
        id = R.id.arrow2
        (ViewBindings.findChildViewById<View>(layoutInflater, id) as ImageView?) ?: throw NullPointerException("Missing required view with ID: ${
            layoutInflater.resources.getResourceName(id)
        }")
        id = R.id.arrow3
        (ViewBindings.findChildViewById<View>(layoutInflater, id) as ImageView?) ?: throw NullPointerException("Missing required view with ID: ${
            layoutInflater.resources.getResourceName(id)
        }")
        id = R.id.arrow4
        (ViewBindings.findChildViewById<View>(layoutInflater, id) as ImageView?) ?: throw NullPointerException("Missing required view with ID: ${
            layoutInflater.resources.getResourceName(id)
        }")
        id = R.id.arrow5
        (ViewBindings.findChildViewById<View>(layoutInflater, id) as ImageView?) ?: throw NullPointerException("Missing required view with ID: ${
            layoutInflater.resources.getResourceName(id)
        }")
        id = R.id.arrow6
        (ViewBindings.findChildViewById<View>(layoutInflater, id) as ImageView?) ?: throw NullPointerException("Missing required view with ID: ${
            layoutInflater.resources.getResourceName(id)
        }")
        id = R.id.btnFeedback
        val relativeLayout = (ViewBindings.findChildViewById<View>(layoutInflater, id) as RelativeLayout?) ?: throw NullPointerException("Missing required view with ID: ${
            layoutInflater.resources.getResourceName(id)
        }")

        id = R.id.btnHowToUse
        val relativeLayout2 = (ViewBindings.findChildViewById<View>(layoutInflater, id) as RelativeLayout?) ?: throw NullPointerException("Missing required view with ID: ${
            layoutInflater.resources.getResourceName(id)
        }")

        id = R.id.btnLanguages
        val relativeLayout3 = (ViewBindings.findChildViewById<View>(layoutInflater, id) as RelativeLayout?) ?: throw NullPointerException("Missing required view with ID: ${
            layoutInflater.resources.getResourceName(id)
        }")

        id = R.id.btnPrivacy
        val relativeLayout4 = (ViewBindings.findChildViewById<View>(layoutInflater, id) as RelativeLayout?) ?: throw NullPointerException("Missing required view with ID: ${
            layoutInflater.resources.getResourceName(id)
        }")

        id = R.id.btnRate
        val relativeLayout5 = (ViewBindings.findChildViewById<View>(layoutInflater, id) as RelativeLayout?) ?: throw NullPointerException("Missing required view with ID: ${
            layoutInflater.resources.getResourceName(id)
        }")

        id = R.id.btnShare
        val relativeLayout6 = (ViewBindings.findChildViewById<View>(layoutInflater, id) as RelativeLayout?) ?: throw NullPointerException("Missing required view with ID: ${
            layoutInflater.resources.getResourceName(id)
        }")

        // Icons are required to exist but are not kept. Removing one from the layout still fails
        // onCreate with its resource name.
        id = R.id.icon1
        val imageView2 = (ViewBindings.findChildViewById<View>(layoutInflater, id) as ImageView?) ?: throw NullPointerException("Missing required view with ID: ${
            layoutInflater.resources.getResourceName(id)
        }")

        id = R.id.icon2
        val imageView3 = (ViewBindings.findChildViewById<View>(layoutInflater, id) as ImageView?) ?: throw NullPointerException("Missing required view with ID: ${
            layoutInflater.resources.getResourceName(id)
        }")

        id = R.id.icon3
        val imageView4 = (ViewBindings.findChildViewById<View>(layoutInflater, id) as ImageView?) ?: throw NullPointerException("Missing required view with ID: ${
            layoutInflater.resources.getResourceName(id)
        }")

        id = R.id.icon4
        val imageView5 = (ViewBindings.findChildViewById<View>(layoutInflater, id) as ImageView?) ?: throw NullPointerException("Missing required view with ID: ${
            layoutInflater.resources.getResourceName(id)
        }")

        id = R.id.icon5
        val imageView6 = (ViewBindings.findChildViewById<View>(layoutInflater, id) as ImageView?) ?: throw NullPointerException("Missing required view with ID: ${
            layoutInflater.resources.getResourceName(id)
        }")

        id = R.id.icon6
        val imageView7 = (ViewBindings.findChildViewById<View>(layoutInflater, id) as ImageView?) ?: throw NullPointerException("Missing required view with ID: ${
            layoutInflater.resources.getResourceName(id)
        }")

        id = R.id.img_back
        val imageView8 = (ViewBindings.findChildViewById<View>(layoutInflater, id) as ImageView?) ?: throw NullPointerException("Missing required view with ID: ${
            layoutInflater.resources.getResourceName(id)
        }")
        id = R.id.layoutTop
        val linearLayout = (ViewBindings.findChildViewById<View>(layoutInflater, id) as LinearLayout?) ?: throw NullPointerException("Missing required view with ID: ${
            layoutInflater.resources.getResourceName(id)
        }")
        // The layout root must be a RelativeLayout or bind()'s cast throws. bind() looks up every
        // view with an id again, so the arrow, icon and layoutTop lookups above
        // only enforce that those views exist.
        binding = ActivityMenuBinding.bind(layoutInflater)
        setContentView(binding.root)
        // DEFAULT_MODE is 0, the value of Context.MODE_PRIVATE, so the "rating" file is readable
        // only by this app.
        ratingPrefs = getSharedPreferences("rating", DEFAULT_MODE)
        // Every listener gets this activity plus the selector 0. Some constructors take (int,
        // activity) and others (activity, int), so match each signature when adding a button.
        this.binding.imgBack.setOnClickListener(PlaybackClickListener(this, 0))
        this.binding.btnLanguages.setOnClickListener(MenuActionClickListener(this, 0))
        val imageSelectListener = ViewActionClickListener(0, this)
        binding.btnHowToUse.setOnClickListener(imageSelectListener)
        binding.btnPrivacy.setOnClickListener(ClickActionListener(this, 0))
        binding.btnRate.setOnClickListener(ClickActionListener2(0, this))
        binding.btnShare.setOnClickListener(ShareAndNextClickListener(this, 0))
        binding.btnFeedback.setOnClickListener(PreviousAndMenuClickListener(this, 0))


    }

    /**
     * Called when the activity becomes visible to the user.
     * Restarts this activity when a new locale has been applied.
     */
    override fun onResume() {
        super.onResume()

        // Check if the locale has been applied.
        if (LocaleUtils.localeApplied) {
            // Cleared first, so the restarted menu does not restart again.
            LocaleUtils.localeApplied = false
            // If the locale has been applied, restart this activity.
            this@ActivityMenu.startActivity(Intent(
                this@ActivityMenu, ActivityMenu::class.java))

            // Disable the transition animation.
            this@ActivityMenu.overridePendingTransition(0, 0)

            // Finish the current activity.
            this@ActivityMenu.finish()
        }
    }


    /**
     * Displays a feedback dialog where users can submit their feedback or questions.
     * The dialog includes a message input field and a button to send the feedback.
     * If the dialog is already showing, it is dismissed instead.
     *
     * @param context The context in which the dialog will be shown.
     */
    fun showFeedbackDialog(context: Context) {
        // The outer catch swallows every failure without logging, so a failed build simply shows
        // no dialog.
        try {
            val builder = AlertDialog.Builder(context)
            val inflater = LayoutInflater.from(context)
            // A null root means the dialog layout's own root layout params are dropped. The
            // AlertDialog window decides its size.
            val dialogView = inflater.inflate(R.layout.dialog_feedback, null)  // Inflate the feedback dialog layout
            builder.setView(dialogView)

            // Find views in the dialog layout
            val closeButton = dialogView.findViewById<ImageView>(R.id.dismiss)
            // findViewById returns null if the ID is absent from dialog_feedback. A null
            // closeButton throws inside the inner try before the send listener is set, leaving
            // both buttons inactive.
            val feedbackMessage = dialogView.findViewById<EditText>(R.id.etMessage)
            val submitfeedbackButton = dialogView.findViewById<TextView>(R.id.btnSend)

            try {
                // Set listener for the close button
                closeButton.setOnClickListener(ClickDispatcher(1, this@ActivityMenu))

                // Set listener for the submit feedback button
                submitfeedbackButton.setOnClickListener(
                    FeedbackSendClickListener(
                        feedbackMessage,
                        context as ActivityMenu,
                        this@ActivityMenu
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()  // Handle any exceptions that occur during setting up the dialog
            }

            try {
                // Create the dialog and set its background to transparent
                // A dialog still showing is kept, so the check below dismisses it.
                if (feedbackDialog?.isShowing != true) feedbackDialog = builder.create()
                if (feedbackDialog?.window != null) {
                    // The inset is 20 pixels on every side, not dp, so the transparent margin
                    // around the dialog content looks thinner on denser screens.
                    val insetDrawable = InsetDrawable(ColorDrawable(Color.TRANSPARENT), 20)  // Create a transparent background with padding
                    feedbackDialog?.window!!.setBackgroundDrawable(insetDrawable)
                }
            } catch (e: Exception) {
                e.printStackTrace()  // Handle exceptions related to dialog creation
            }

            // If the dialog is already showing, dismiss it; otherwise, show it
            if (feedbackDialog != null && feedbackDialog!!.isShowing) {
                feedbackDialog!!.dismiss()
            } else {
                feedbackDialog?.show()
            }

        } catch (e: Exception) {
            // Any other failure is ignored
        }
    }

    /**
     * Handles the back button press by finishing the activity.
     */
    override fun onBackPressed() {
        // Finishes directly, with no extra handling of the back press.
        finish()
    }


    /**
     * Handles the cleanup when the activity is destroyed.
     * This includes dismissing the dialogs to prevent window leaks.
     */
    override fun onDestroy() {
        // Dismiss feedback dialog if it exists
        if (feedbackDialog != null) {
            // Dialog.dismiss() does nothing when the dialog is not showing, so no isShowing check
            // is needed. Dismissing before super.onDestroy keeps the dialog window from outliving
            // the activity.
            feedbackDialog!!.dismiss()
        }

        // Dismiss the secondary dialog if it exists and is showing
        if (dismissableDialog != null && dismissableDialog!!.isShowing) {
            dismissableDialog!!.dismiss()
        }

        // Call the superclass method to ensure proper cleanup
        super.onDestroy()
    }
}
