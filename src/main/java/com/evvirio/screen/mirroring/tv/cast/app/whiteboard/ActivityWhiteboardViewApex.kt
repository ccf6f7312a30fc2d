/*
 * Shows one whiteboard image whose file path comes in the "imgPath" extra, and wires delete, share
 * and back buttons to it. deleteImage removes an image through a content URI. When Android 10+
 * raises a RecoverableSecurityException, it starts the system consent request through
 * intentSenderLauncher. The launcher is registered in onCreate with a ResultDispatcher as its
 * callback, so deleteImage can only launch that request after onCreate has run.
 */
package com.evvirio.screen.mirroring.tv.cast.app.whiteboard

import android.app.RecoverableSecurityException
import android.content.ContentResolver
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.evvirio.screen.mirroring.tv.cast.app.R
import com.evvirio.screen.mirroring.tv.cast.app.databinding.ActivityWhiteboardViewApexBinding
import app.listeners.ResultDispatcher
import app.listeners.ViewClickHandler
import app.media.listener.MultiClickListener
import app.callbacks.ActionClickListener
import app.permissions.LocaleUtils
import java.io.File

class ActivityWhiteboardViewApex : AppCompatActivity() {
    private val binding by lazy { ActivityWhiteboardViewApexBinding.inflate(layoutInflater) }
    @JvmField
    var imageUris: ArrayList<Uri>? = null
    /**
     * Stays null until onCreate registers it, and the ?.launch call in deleteImage does nothing
     * while it is null.
     */
    @JvmField
    var intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest>? = null

    /**
     * On success, toasts and closes the viewer; when nothing was deleted, it toasts an error.
     * On Android 10+ a RecoverableSecurityException becomes a system consent request; any other
     * SecurityException, or one below that, toasts the same error.
     */
    fun deleteImage(apex: ActivityWhiteboardViewApex, uri: Uri) {
        // The delete goes through the passed activity's resolver, but the toasts and finish below
        // act on this instance.
        val contentResolver: ContentResolver = apex.contentResolver
        try {
            // No row deleted, as when the board's media id was not found, is no success.
            if (contentResolver.delete(uri, null, null) == 0) {
                Toast.makeText(this, getString(R.string.error_occurred_try_again_later), Toast.LENGTH_SHORT).show()
                return
            }
            Toast.makeText(this, getString(R.string.file_deleted_successfully), Toast.LENGTH_SHORT).show()
            // The viewer closes only after at least one row was deleted, so it never stays open on
            // a removed image.
            finish()
        } catch (securityException: SecurityException) {
            // On Android 10+ ask the user for permission to delete the file
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && securityException is RecoverableSecurityException) {
                val securityException =
                    securityException as RecoverableSecurityException
                // The user action's PendingIntent supplies the IntentSender that shows the
                // system's consent dialog.
                val intentSender = securityException.userAction.actionIntent.intentSender

                val intentSenderRequest = IntentSenderRequest.Builder(intentSender).build()
                // The outcome arrives in the ResultDispatcher callback registered in onCreate, and
                // deleteImage makes no second delete attempt itself.
                intentSenderLauncher?.launch(intentSenderRequest)
            }
            else {
                Toast.makeText(this, getString(R.string.error_occurred_try_again_later), Toast.LENGTH_SHORT).show()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleUtils.LocaleSettings.loadSavedLanguage(this)
        setContentView(binding.root)

        val imgPath = intent.getStringExtra("imgPath")

        // A missing or empty extra fails this check. The image, delete, share and back listeners
        // then all stay unset, and only the system back press closes the screen.
        if (imgPath?.isNotEmpty() == true) {
            val file = File(imgPath)
            binding.img.setImageURI(Uri.fromFile(file))
            binding.btnDelete.setOnClickListener(MultiClickListener(2, this, file))
            binding.btnShare.setOnClickListener(ActionClickListener(2, file, this))
            binding.backBtn.setOnClickListener(ViewClickHandler(8, this))
        }


        // registerForActivityResult must be called before the activity is started, which is why it
        // is done here in onCreate. The unchecked cast hands the ResultDispatcher over as the
        // typed callback the contract expects.
        intentSenderLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            @Suppress("UNCHECKED_CAST")
            (ResultDispatcher(3, this) as ActivityResultCallback<ActivityResult>)
        )
    }

    companion object {
        const val DEFAULT_INT = 0
    }

    override fun onBackPressed() {
        finish()
    }
}
