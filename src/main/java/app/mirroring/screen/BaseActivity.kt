/*
 * Every subclass observes messages from onCreate and handles them in onServiceMessage. The
 * screen-capture consent result arrives through onActivityResult.
 */
package app.mirroring.screen

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import actions.CastAction.CastSessionOpener
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import app.mirror.service.MirrorService
import app.mirror.service.ServiceMessage

/**
 * A screen linked to the mirroring service: it gets the service's messages while started, and
 * starts web mirroring once the user grants the screen capture it asked for.
 */
abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to this screen's lifecycle: messages arrive only while it is started, and the
        // observer is removed when the screen is destroyed.
        MirrorService.messages.observe(this, Observer { onServiceMessage(it) })
    }

    open fun onServiceMessage(serviceMessage: ServiceMessage) {
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A declined or cancelled request, or one without data, is ignored. The consent is stored
        // before CastSessionOpener.start runs.
        if (requestCode == CastSessionOpener.CONSENT_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            CastSessionOpener.consent = data
            CastSessionOpener.start(this)
        }
    }
}
