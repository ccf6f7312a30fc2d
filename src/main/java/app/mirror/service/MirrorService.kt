/*
 * Screens start the service through start with the consent Intent. onStartCommand enters the
 * foreground once, makes sure a live machine exists, hands it the consent and queues StartStream.
 * The machine reports each state through publish, which posts it to messages and, once in the
 * foreground, refreshes the notification with the stream address. machine and foreground live as
 * long as the service instance, and onDestroy ends both the machine and the published state.
 */
package app.mirror.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import app.mirror.state.AppStateMachine
import app.mirror.state.AppStateMachineImpl
import app.mirror.state.StreamState
import app.mirroring.state.MirrorState
import app.settings.data.ReadOnlySettings
import com.evvirio.screen.mirroring.tv.cast.app.R
import com.evvirio.screen.mirroring.tv.cast.app.mirroring.ActivityScreenMirroring
import org.koin.core.context.GlobalContext
import app.mirroring.screen.ScreenExtra

/**
 * Runs web mirroring: its state machine with the stream server and, once the user gave the
 * screen-capture consent, the capture. With a consent it runs in the foreground as a media
 * projection service, as Android requires before the projection is taken.
 */
class MirrorService : Service() {

    /**
     * Written on the main thread in onStartCommand and onDestroy, and read in publish, which the
     * machine may call from its Default-dispatcher threads.
     */
    @Volatile
    private var machine: AppStateMachineImpl? = null
    /**
     * Set once the service is in the foreground and never cleared, so startForeground runs at most
     * once per service instance and later consents only reach the machine.
     */
    private var foreground = false

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        @Suppress("DEPRECATION")
        val consent = intent?.getParcelableExtra<Intent>(EXTRA_CONSENT)
        if (consent != null && !foreground) {
            // The address may still be null here, as on a first start, so the notification shows
            // only its title until publish refreshes it.
            val notification = notification(machine?.streamState?.details)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION)
            } else {
                startForeground(NOTIFICATION_ID, notification)
            }
            foreground = true
        }
        var machine = machine
        // A machine is replaced when none exists, when its scope is no longer active (as after its
        // loop ended), or when it sits in ERROR. A running machine is reused, so a second start
        // only adds a consent and a StartStream.
        if (machine == null || !machine.isActive || machine.streamState.status == StreamState.Status.ERROR) {
            machine?.destroy()
            // ReadOnlySettings is resolved from the Koin container, and ::publish becomes the
            // machine's onStateChange.
            machine = AppStateMachineImpl(this, GlobalContext.get().get<ReadOnlySettings>(), ::publish)
            this.machine = machine
            machine.start()
        }
        // The consent goes in before StartStream is queued, so StartStream is handled with it in
        // place. Without a consent, projectionIntent keeps whatever it held.
        if (consent != null) machine.projectionIntent = consent
        machine.sendEvent(AppStateMachine.Event.StartStream)
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        machine?.destroy()
        machine = null
        messages.postValue(ServiceMessage.State(MirrorState.Snapshot(isMirroring = false, isLoading = false)))
        super.onDestroy()
    }

    // A machine stopped with the service may still finish a transition; the screens keep "stopped".
    private fun publish(state: MirrorState) {
        if (machine == null) return
        // postValue is used because publish may run off the main thread; when several posts come
        // before the main thread runs, LiveData delivers only the latest.
        messages.postValue(ServiceMessage.State(state))
        // Before the service is in the foreground there is no notification to update, so none is
        // posted.
        if (foreground) {
            getSystemService(NotificationManager::class.java)
                .notify(NOTIFICATION_ID, notification(machine?.streamState?.details))
        }
    }

    /**
     * Built for startForeground and rebuilt on every published state. On Oreo and later the
     * channel must exist before its notifications are shown, and creating an existing channel
     * again leaves it in place.
     */
    private fun notification(address: String?): Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.web_mirroring_channel), NotificationManager.IMPORTANCE_LOW)
            )
        }
        // Tapping opens the mirroring screen on its web tab through ScreenExtra.Mirror. SINGLE_TOP
        // hands the Intent to an instance already on top instead of stacking a new one.
        val open = Intent(this, ActivityScreenMirroring::class.java)
            .putExtra("EXTRA_PARCELABLE", ScreenExtra.Mirror)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val pending = PendingIntent.getActivity(
            this, 0, open, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.app_icon)
            .setContentTitle(getString(R.string.web_mirroring_running))
            .setContentText(address?.let { getString(R.string.web_mirroring_open_address, it) })
            .setContentIntent(pending)
            .setOngoing(true)
            .build()
    }

    companion object {
        const val EXTRA_CONSENT = "consent"
        private const val CHANNEL_ID = "web_mirroring"
        /**
         * startForeground and notify share this id, so each notify replaces the foreground
         * notification rather than adding another.
         */
        private const val NOTIFICATION_ID = 277

        /** What the service tells the screens; the last message stays for screens opened later. */
        @JvmField
        val messages = MutableLiveData<ServiceMessage>()

        /** Starts web mirroring with the consent Intent the user granted. */
        fun start(context: Context, consent: Intent) {
            val intent = Intent(context, MirrorService::class.java).putExtra(EXTRA_CONSENT, consent)
            // startForegroundService obliges the service to call startForeground soon, and the
            // consent extra is what makes onStartCommand do so.
            ContextCompat.startForegroundService(context, intent)
        }
    }
}
