/*
 * Two tests without Robolectric. One runs a real CIO server on a free local port with b_2.a_5
 * installed and checks the headers of a plain response. The other builds TimedQueue's internal
 * queue by hand and calls purge on it directly.
 */
package com.evvirio.screen.mirroring.tv.cast.app.mirroring

import io.ktor.server.application.install
import io.ktor.server.cio.CIO
import io.ktor.server.engine.embeddedServer
import io.ktor.server.plugins.defaultheaders.b_2
import io.ktor.server.response.respondText
import io.ktor.server.routing.get
import io.ktor.server.routing.routing
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import timeout.TimedQueue

/** The copies of Ktor's default headers plugin and of its CIO timeout queue. */
class ServerCopiesTest {

    @Test
    fun defaultHeadersCopyAddsTheDateAndServerHeaders() {
        val port = ServerSocket(0).use { it.localPort }
        val server = embeddedServer(CIO, port = port) {
            install(b_2.a_5)
            routing { get("/") { call.respondText("ok") } }
        }.start()
        try {
            val connection = URL("http://127.0.0.1:$port/").openConnection() as HttpURLConnection
            assertEquals(200, connection.responseCode)
            assertEquals("Ktor/debug", connection.getHeaderField("Server"))
            assertNotNull(connection.getHeaderField("Date"))
        } finally {
            // With a zero grace period and timeout, the server shuts down at once and frees the
            // port.
            server.stop(0, 0)
        }
    }

    /**
     * The timeout makes a purge that never returns fail the test instead of hanging the run.
     */
    @Test(timeout = 10000)
    fun timeoutQueuePurgeDropsANodeWhoseJobIsNoLongerActive() {
        // Cancelled, with its node still queued: the state before the completion handler removes it.
        val waiting = TimedQueue.CancellableContinuation<Any?>(EmptyCoroutineContext, Continuation(EmptyCoroutineContext) {})
        waiting.cancel(null as CancellationException?)
        val queue = TimedQueue(1000)
        queue.queue.addLast(TimedQueue.TimedContinuationNode(0, waiting))
        // Only the node added above is in the queue, so an empty queue afterwards shows purge
        // removed it for its cancelled continuation.
        TimedQueue.purge(1, queue.queue, false)
        assertTrue(queue.queue.isEmpty)
    }
}
