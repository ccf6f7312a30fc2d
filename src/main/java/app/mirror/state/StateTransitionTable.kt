/*
 * Indexed first by the current status, then by the event's class. Each row is built by zipping an
 * action list against events, so the order of events is the column order of every row.
 */
package app.mirror.state

import app.mirror.state.AppStateMachine.Event
import app.mirror.state.AppStateMachineImpl.InternalEvent
import app.mirror.state.StreamState.Status

/**
 * What each event does in each status: Transit runs its transition, Skip drops it, Error ends the
 * machine. A pair missing here ends the machine too.
 */
object StateTransitionTable {

    enum class Action { Skip, Transit, Error }

    private val S = Action.Skip
    private val T = Action.Transit
    private val E = Action.Error

    private val events: List<Class<out Event>> = listOf(
        Event.StartStream::class.java,
        Event.ReturnToServerStarted::class.java,
        Event.StartProjection::class.java,
        Event.StopStream::class.java,
        Event.Resync::class.java,
        Event.Restart::class.java,
        InternalEvent.RestartServer::class.java,
        InternalEvent.StartServer::class.java,
        InternalEvent.Failure::class.java,
        InternalEvent.ProjectionStopped::class.java,
        InternalEvent.Update::class.java,
        InternalEvent.Refresh::class.java,
        InternalEvent.Destroy::class.java,
    )

    /**
     * zip stops at the shorter list, so a row with fewer actions than events leaves its last
     * events unlisted.
     */
    private fun row(vararg actions: Action): Map<Class<out Event>, Action> = events.zip(actions).toMap()

    // Columns in the order of events above.
    val transitions: Map<Status, Map<Class<out Event>, Action>> = mapOf(
        Status.CREATED to row(E, E, E, S, T, E, E, T, T, S, T, T, T),
        Status.SERVER_STARTED to row(T, S, T, S, T, T, S, S, T, T, T, T, T),
        Status.PERMISSION_PENDING to row(T, T, T, T, T, T, S, S, T, T, T, T, T),
        Status.STREAMING to row(S, S, S, T, T, T, S, S, T, T, T, T, T),
        Status.RESTART_PENDING to row(S, S, S, S, T, S, T, S, T, S, T, T, T),
        Status.ERROR to row(S, S, S, S, T, T, S, S, T, S, T, T, T),
        Status.DESTROYED to row(S, S, S, S, S, S, S, S, S, S, S, S, S),
    )
}
