/*
 * Declares the events that the service and the machine exchange, and the two calls that drive the
 * machine: sendEvent queues an event and destroy ends the machine.
 */
package app.mirror.state

import android.content.Intent

/** Web mirroring as a state machine: events go in, StreamState changes come out. */
interface AppStateMachine {

    sealed class Event {
        /** Start capturing; without a consent Intent the machine waits for one. */
        object StartStream : Event()

        /** The user declined the capture consent: back to a running server without capture. */
        object ReturnToServerStarted : Event()

        class StartProjection(val intent: Intent) : Event()

        object StopStream : Event()

        /** Publishes the current state again. */
        object Resync : Event()

        /** Restarts the server, clearing an error. */
        object Restart : Event()

        /**
         * Returns the runtime simple class name, so logged events read as StartStream or
         * StartProjection, without the Intent.
         */
        override fun toString(): String = this::class.java.simpleName
    }

    fun sendEvent(event: Event, timeout: Long = 0)

    fun destroy()
}
