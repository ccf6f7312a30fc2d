/*
 * Runs a small blocking HTTP/1.1 server with one accept thread and one thread per connection.
 * Every request gets the file at path, whatever its path or method: HEAD gets only the headers,
 * and a single byte range in the Range header gets a 206 partial answer. Each answer closes its
 * connection, and callback hears every status sent. clients tracks the live connections so that
 * stop can close them.
 */
package server;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The local HTTP server that lets the TV fetch the file being cast: it serves one file, for any
 * request path, with its content type and byte ranges. The constructor throws when the port is
 * taken, and stop() closes the server and every open transfer.
 */
public final class MediaFileServer {

    /** Told the HTTP status of every answer the server sends. */
    public interface StatusCallback {
        void onStatus(int status);
    }

    /**
     * Matches a single range only, with start and end each optional; a list of ranges fails to
     * match and gets the whole file.
     */
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");

    public final String path;
    public final String mimeType;
    public volatile StatusCallback callback;
    private final ServerSocket serverSocket;
    /**
     * Concurrent because the accept thread adds to it, client threads remove from it, and stop
     * walks it, all at the same time.
     */
    private final Set<Socket> clients = ConcurrentHashMap.newKeySet();
    private final Thread acceptThread;

    public MediaFileServer(String path, String mimeType, int port) throws IOException {
        this.path = path;
        this.mimeType = mimeType;
        serverSocket = new ServerSocket();
        // Reuse is set before bind, where it takes effect, so a port that was just closed can be
        // bound again.
        serverSocket.setReuseAddress(true);
        try {
            serverSocket.bind(new InetSocketAddress(port));
        } catch (IOException e) {
            // The socket is closed before rethrowing, so a failed constructor leaves no open
            // socket behind.
            serverSocket.close();
            throw e;
        }
        acceptThread = new Thread(this::acceptLoop, "MediaFileServer:" + port);
        // Daemon threads don't keep the process alive if stop is never called.
        acceptThread.setDaemon(true);
        acceptThread.start();
    }

    public void stop() {
        try {
            // Closing the server socket makes the blocked accept throw, which ends acceptLoop;
            // closing each client makes that thread's read or write fail.
            serverSocket.close();
        } catch (IOException ignored) {
        }
        for (Socket client : clients) {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
        // The port is free again only once the blocked accept has returned, so that the next
        // server may take the same port.
        try {
            acceptThread.join(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket client = serverSocket.accept();
                clients.add(client);
                Thread thread = new Thread(() -> serve(client), "MediaFileServer client");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                // Any accept failure ends the loop, including the one that stop causes.
                return;
            }
        }
    }

    private void serve(Socket client) {
        try (Socket socket = client) {
            // ISO-8859-1 maps each byte to one char, so header bytes are read exactly as they
            // arrive.
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
            String requestLine = in.readLine();
            if (requestLine == null) {
                return;
            }
            Map<String, String> headers = new HashMap<>();
            // Headers are read up to the blank line. Names are lowercased so that lookups like
            // "range" ignore case, and a repeated name keeps its last value.
            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    headers.put(line.substring(0, colon).trim().toLowerCase(Locale.US), line.substring(colon + 1).trim());
                }
            }
            respond(socket.getOutputStream(), requestLine.startsWith("HEAD "), headers);
        } catch (IOException e) {
            Log.d("serverTest", "transfer ended: " + e.getMessage());
        } finally {
            clients.remove(client);
        }
    }

    private void respond(OutputStream out, boolean headOnly, Map<String, String> headers) throws IOException {
        File file = new File(path);
        long length = file.length();
        if (!file.isFile()) {
            send(out, 404, "Not Found", "Content-Length: 0\r\n");
            return;
        }
        long start = 0;
        long end = length - 1;
        int status = 200;
        String range = headers.get("range");
        Matcher m = range == null ? null : RANGE.matcher(range.trim());
        // "bytes=-", with both sides empty, counts as no range and gets the whole file with 200.
        if (m != null && m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            if (m.group(1).isEmpty()) {
                // A suffix range takes the last N bytes: with length 1000, "bytes=-100" gives
                // start 900 and end 999, and an N larger than the length starts at 0.
                start = Math.max(0, length - Long.parseLong(m.group(2)));
            } else {
                start = Long.parseLong(m.group(1));
                if (!m.group(2).isEmpty()) {
                    // An end past the file is cut to the last byte: "bytes=500-5000" on 1000 bytes
                    // serves 500-999.
                    end = Math.min(end, Long.parseLong(m.group(2)));
                }
            }
            // A start at or past the end, such as "bytes=1000-" on 1000 bytes, gets 416 with the
            // full length.
            if (start >= length || start > end) {
                send(out, 416, "Range Not Satisfiable", "Content-Range: bytes */" + length + "\r\nContent-Length: 0\r\n");
                return;
            }
            status = 206;
        }
        StringBuilder head = new StringBuilder()
                .append("Content-Type: ").append(mimeType).append("\r\n")
                .append("Content-Length: ").append(end - start + 1).append("\r\n")
                .append("Accept-Ranges: bytes\r\n");
        if (status == 206) {
            head.append("Content-Range: bytes ").append(start).append('-').append(end).append('/').append(length).append("\r\n");
        }
        // Answers a DLNA renderer's content-features request header with a fixed features line.
        if (headers.containsKey("getcontentfeatures.dlna.org")) {
            head.append("contentFeatures.dlna.org: DLNA.ORG_OP=01;DLNA.ORG_FLAGS=01700000000000000000000000000000\r\n");
        }
        send(out, status, status == 206 ? "Partial Content" : "OK", head.toString());
        if (headOnly) {
            return;
        }
        try (RandomAccessFile data = new RandomAccessFile(file, "r")) {
            data.seek(start);
            byte[] buffer = new byte[64 * 1024];
            long left = end - start + 1;
            while (left > 0) {
                // Each read is capped at the buffer size or the bytes left, so end - start + 1
                // bytes go out unless the file ends first.
                int n = data.read(buffer, 0, (int) Math.min(buffer.length, left));
                if (n < 0) {
                    break;
                }
                out.write(buffer, 0, n);
                left -= n;
            }
        }
        out.flush();
    }

    private void send(OutputStream out, int status, String reason, String headers) throws IOException {
        out.write(("HTTP/1.1 " + status + " " + reason + "\r\n" + headers + "Connection: close\r\n\r\n")
                .getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        // Read once into a local, so the null check and the call use the same listener even if
        // another thread changes it.
        StatusCallback listener = callback;
        if (listener != null) {
            listener.onStatus(status);
        }
    }
}
