/*
 * A browser gets a key from register and later presents it, with its address and name, to
 * contains. onStreamStarted makes the entry permanent while streaming, and onBytesSent adds to its
 * counter. The map is concurrent, and each entry is locked on itself when its fields change
 * together.
 */
package app.mirror.stream

import app.settings.data.ReadOnlySettings
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.first

/**
 * The browsers allowed to open the stream. Loading the page registers the browser for the
 * settings' timeout in seconds; its stream keeps the entry while it runs, and an entry expires a
 * while after its stream ends unless it is pinned. onStop stops the server.
 */
class FrameCache(private val settings: ReadOnlySettings, val onStop: () -> Unit) {

    class Entry(val address: InetSocketAddress, val name: String, var expiresAt: Long) {
        var closed = false
        var pinned = false
        var lagging = false
        var bytesSent = 0L
    }

    val entries: MutableMap<Long, Entry> = ConcurrentHashMap()

    /** Registers the browser at address named name, or renews its entry; returns its key. */
    suspend fun register(address: InetSocketAddress, name: String): Long {
        val id = hashKey(address, name)
        // timeout is read once per call, in seconds; with 30, the entry lives until now plus 30000
        // ms.
        val expiresAt = System.currentTimeMillis() + settings.timeout.first() * 1000L
        val entry = entries.getOrPut(id) { Entry(address, name, expiresAt) }
        synchronized(entry) {
            // A running stream keeps Long.MAX_VALUE. Only an entry that is not streaming, or one
            // marked closed, gets the new expiry.
            if (entry.closed || entry.expiresAt != Long.MAX_VALUE) entry.expiresAt = expiresAt
        }
        return id
    }

    /** Whether id is a live entry of this address and name; an expired entry is dropped. */
    fun contains(id: Long, address: InetSocketAddress, name: String): Boolean {
        val entry = entries[id] ?: return false
        synchronized(entry) {
            // An entry expiring in this very millisecond already counts as expired.
            if (entry.expiresAt <= System.currentTimeMillis()) {
                entries.remove(id)
                return false
            }
            // Only the host is compared, since each new connection from the same browser comes
            // from another port.
            return entry.address.hostString == address.hostString && entry.name == name
        }
    }

    /** The entry's stream runs: it stays until the stream ends. */
    fun onStreamStarted(id: Long, address: InetSocketAddress, name: String) {
        val entry = entries[id] ?: return
        synchronized(entry) {
            entry.closed = false
            entry.lagging = false
            entry.expiresAt = Long.MAX_VALUE
        }
    }

    fun onBytesSent(bytes: Long, id: Long) {
        val entry = entries[id] ?: return
        synchronized(entry) {
            entry.bytesSent += bytes
        }
    }

    /**
     * hashKey puts the host hash in the high 32 bits and the name hash in the low 32. The mask
     * stops a negative name hash, such as -1, from sign-extending into the host bits.
     */
    companion object {
        /** One key per browser: its host (not its port, which differs per connection) and name. */
        fun hashKey(address: InetSocketAddress, name: String): Long =
            (address.hostString.hashCode().toLong() shl 32) or (name.hashCode().toLong() and 0xFFFFFFFFL)
    }
}
