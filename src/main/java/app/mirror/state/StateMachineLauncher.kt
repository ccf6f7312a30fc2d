/*
 * Runs the app's state machine by collecting its event flow and, for each event, looking up the
 * action for the current status and event class in StateTransitionTable. Transit builds a new
 * StreamState through the machine's methods, keeps the old one in previousStreamState and
 * publishes a public state only when something visible changed. Skip and Transit both remove the
 * head of pendingEvents. Any throw ends collection, releases resources and publishes an ERROR
 * state.
 */
package app.mirror.state

import app.mirror.error.StreamFailure
import flow.sharing.TransformingFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

/**
 * Suspends until the event flow completes or a transition throws.
 */
internal suspend fun stateMachineLauncher(machine: AppStateMachineImpl) {
    TransformingFlow(
        transform = { event: AppStateMachine.Event ->
            val currentState = machine.streamState.status
            val action = StateTransitionTable.transitions[currentState]?.get(event::class.java)

            require(action != null) {
                "${StateTransitionTable::class.java.simpleName}#${StateTransitionTable.hashCode()}.skipEvent@${Thread.currentThread().name}: Unknown Sate-Event pair [$currentState, $event]"
            }

            when (action) {
                // The state is left as is, but the event still leaves pendingEvents.
                StateTransitionTable.Action.Skip -> machine.pendingEvents.pollFirst()

                StateTransitionTable.Action.Transit -> {
                    val streamState = machine.streamState
                    // Saved before the new state is computed, so the publish check below compares
                    // against it.
                    machine.previousStreamState = streamState

                    machine.streamState = when (event) {
                        is AppStateMachineImpl.InternalEvent.RestartServer -> machine.restartServer(streamState)
                        is AppStateMachineImpl.InternalEvent.StartServer -> machine.startServer(streamState)
                        is AppStateMachineImpl.InternalEvent.Failure ->
                            machine.releaseResources(streamState).copy(status = StreamState.Status.ERROR, error = event.error)
                        is AppStateMachineImpl.InternalEvent.ProjectionStopped -> {
                            // A projection ending while STREAMING stops the stream; while
                            // SERVER_STARTED the status falls back to PERMISSION_PENDING; any
                            // other status keeps the state.
                            if (streamState.status == StreamState.Status.STREAMING) machine.stopStreaming(streamState)
                            else if (streamState.status == StreamState.Status.SERVER_STARTED)
                                streamState.copy(status = StreamState.Status.PERMISSION_PENDING)
                            else streamState
                        }
                        is AppStateMachineImpl.InternalEvent.Update -> machine.applyUpdate(streamState, event.value)
                        is AppStateMachineImpl.InternalEvent.Refresh -> machine.refresh(streamState)
                        is AppStateMachineImpl.InternalEvent.Destroy ->
                            machine.releaseResources(streamState).copy(status = StreamState.Status.DESTROYED)

                        is AppStateMachine.Event.StartStream -> {
                            val intent = machine.projectionIntent
                            // With a stored intent, StartProjection is queued with no delay and
                            // this transition keeps the state; the projection starts when that
                            // event is handled.
                            if (intent != null) {
                                machine.sendEvent(AppStateMachine.Event.StartProjection(intent), 0L)
                                streamState
                            } else {
                                streamState.copy(status = StreamState.Status.PERMISSION_PENDING)
                            }
                        }
                        is AppStateMachine.Event.ReturnToServerStarted -> streamState.copy(status = StreamState.Status.SERVER_STARTED)
                        is AppStateMachine.Event.StartProjection -> machine.startProjection(streamState, event.intent)
                        is AppStateMachine.Event.StopStream -> machine.stopStreaming(streamState)
                        is AppStateMachine.Event.Resync -> machine.resync(streamState)
                        is AppStateMachine.Event.Restart -> {
                            // The queued RestartServer event does the restart; until then the
                            // status reads RESTART_PENDING and the old error is cleared.
                            machine.sendEvent(AppStateMachineImpl.InternalEvent.RestartServer, 0L)
                            streamState.copy(status = StreamState.Status.RESTART_PENDING, error = null)
                        }

                        else -> throw IllegalArgumentException("Unknown AppStateMachine.Event: $event")
                    }

                    // publish only when the status (except a change to DESTROYED), details or error changed
                    val newState = machine.streamState
                    val previousStreamState = machine.previousStreamState
                    // For example, STREAMING to DESTROYED with equal details and error publishes
                    // nothing, while SERVER_STARTED to STREAMING publishes.
                    if ((newState.status != StreamState.Status.DESTROYED && newState.status != previousStreamState.status) ||
                        newState.details != previousStreamState.details ||
                        newState.error != previousStreamState.error
                    ) {
                        machine.onStateChanged(machine.streamState.toPublicState())
                    }

                    machine.pendingEvents.pollFirst()
                }

                // Throwing here skips the pendingEvents poll and ends the flow through the catch
                // below.
                StateTransitionTable.Action.Error -> throw IllegalStateException("AppStateMachine in state [$currentState] event: $event")
            }
        },
        upstream = machine.eventFlow
    ).catch {
        // Reached for require failures, Error actions and any throw from the machine's methods;
        // the flow then completes, so no later events are handled.
        machine.streamState = machine.releaseResources(machine.streamState)
            .copy(status = StreamState.Status.ERROR, error = StreamFailure.Unexpected)
        machine.onStateChanged(machine.streamState.toPublicState())
    }.collect()

}
