/*
 * Frames one JPEG for a multipart stream on a Ktor write channel, counts every byte it writes, and
 * flushes once the whole part is out.
 */
package mjpeg

import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.writeFully

private val CRLF = "\r\n".toByteArray()

/**
 * Writes one part of a multipart MJPEG stream: prefix, the JPEG's length, suffix, the JPEG, then
 * the boundary line that opens the next part. Returns the bytes written; a null jpeg writes nothing.
 */
suspend fun writeMjpegFrame(
    prefix: ByteArray,
    suffix: ByteArray,
    boundary: ByteArray,
    channel: ByteWriteChannel,
    jpeg: ByteArray?
): Long {
    if (jpeg == null) return 0L
    // The length goes out as decimal text, so a 5120-byte JPEG writes the four bytes of "5120".
    val length = jpeg.size.toString().toByteArray()
    var written = 0L
    for (part in arrayOf(prefix, length, suffix, jpeg, CRLF, boundary)) {
        channel.writeFully(part, 0, part.size)
        written += part.size
    }
    channel.flush()
    return written
}
