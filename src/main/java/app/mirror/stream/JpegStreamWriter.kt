/*
 * Serves one browser's MJPEG stream. jpegStreamHandler identifies the session by
 * FrameCache.hashKey of the remote address and user agent, and answers 404 unless FrameCache
 * contains it. Otherwise it responds with JpegStreamContent, whose writeTo first writes the
 * boundary and the latest JPEG. It then writes each frame from the shared frames flow, conflating
 * when the channel is slower, reporting bytes sent and flagging lag in the session entry. When the
 * stream completes, the entry is marked closed and, unless pinned, given a short expiry.
 */
package app.mirror.stream

import io.ktor.server.response.respond
import io.ktor.http.content.OutgoingContent
import io.ktor.server.request.userAgent
import io.ktor.server.routing.RoutingContext
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.writeFully
import java.net.InetSocketAddress
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.SharedFlow
import mjpeg.writeMjpegFrame
import net.remoteSocketAddress
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode

fun jpegStreamHandler(
    sessions: FrameCache,
    contentType: ContentType,
    frames: SharedFlow<ByteArray>,
    header: ByteArray,
    lastJpeg: AtomicReference<ByteArray>,
    jpegPrefix: ByteArray,
    jpegSuffix: ByteArray,
    jpegEnd: ByteArray,
): suspend RoutingContext.() -> Unit = {
    val call = this.call
    val remoteAddress = remoteSocketAddress(call.request)
    val deviceName = call.request.userAgent().orEmpty()
    val sessionId = FrameCache.hashKey(remoteAddress, deviceName)
    if (!sessions.contains(sessionId, remoteAddress, deviceName)) {
        call.respond(HttpStatusCode.NotFound)
    } else {
        call.respond(
            JpegStreamContent(
                contentType,
                frames,
                sessions,
                sessionId,
                remoteAddress,
                deviceName,
                header,
                lastJpeg,
                jpegPrefix,
                jpegSuffix,
                jpegEnd,
            )
        )
    }
}

class JpegStreamContent(
    override val contentType: ContentType,
    val frames: SharedFlow<ByteArray>,
    val config: FrameCache,
    val sessionId: Long,
    val remoteAddress: InetSocketAddress,
    val deviceName: String,
    val header: ByteArray,
    val lastJpeg: AtomicReference<ByteArray>,
    val jpegPrefix: ByteArray,
    val jpegSuffix: ByteArray,
    val jpegEnd: ByteArray,
) : OutgoingContent.WriteChannelContent() {
    override val status: HttpStatusCode = HttpStatusCode.OK

    override suspend fun writeTo(channel: ByteWriteChannel) {
        // emittedFrames numbers each frame as it arrives from frames, and writtenFrames counts
        // frames handled in onEach; the gap between them is what conflation skipped.
        val emittedFrames = AtomicLong(0)
        val writtenFrames = AtomicLong(0)
        frames
            .onStart {
                config.onStreamStarted(sessionId, remoteAddress, deviceName)
                channel.writeFully(header, 0, header.size)
                // The result of writeMjpegFrame is what gets reported to onBytesSent as the bytes
                // sent.
                val written = writeMjpegFrame(jpegPrefix, jpegSuffix, header, channel, lastJpeg.get())
                config.onBytesSent(written, sessionId)
            }
            .onCompletion {
                // Lets the session expire shortly after the stream ends unless it is pinned.
                val entry = config.entries[sessionId]
                if (entry != null) {
                    synchronized(entry) {
                        entry.closed = true
                        if (!entry.pinned) {
                            // A stream ending at time t gets expiresAt t + 5000 ms; a pinned entry
                            // keeps its expiry.
                            entry.expiresAt = System.currentTimeMillis() + 5000
                        }
                    }
                }
            }
            .map { frame -> Pair(emittedFrames.incrementAndGet(), frame) }
            .conflate()
            .onEach { (index, frame) ->
                // Flags the session as lagging once conflation has dropped five or more frames.
                if (index - writtenFrames.incrementAndGet() >= 5L) {
                    writtenFrames.set(index)
                    val entry = config.entries[sessionId]
                    if (entry != null) {
                        synchronized(entry) {
                            entry.lagging = true
                        }
                    }
                }
                // Checked on every frame, so once the session leaves the cache the browser
                // receives jpegEnd instead of the live frame.
                val written = if (config.contains(sessionId, remoteAddress, deviceName)) {
                    writeMjpegFrame(jpegPrefix, jpegSuffix, header, channel, frame)
                } else {
                    writeMjpegFrame(jpegPrefix, jpegSuffix, header, channel, jpegEnd)
                }
                config.onBytesSent(written, sessionId)
            }
            .catch { }
            .collect()
    }
}
