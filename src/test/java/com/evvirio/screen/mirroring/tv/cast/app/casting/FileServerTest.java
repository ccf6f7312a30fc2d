/*
 * Checks MediaFileServer, the local HTTP server the TV fetches a cast file from, and the cast
 * screens' fallback from port 8080 to 8000. setUp writes a ten-byte file into the rig's directory
 * and finds a free port by opening and closing a probe socket. It then starts a server for that
 * file on that port, and tearDown stops the server before closing the rig. get builds a request
 * with an optional Range header, and body reads the whole response. The last two tests hold ports
 * 8080 and 8000 with local sockets to push the cast screens onto their fallback.
 */
package com.evvirio.screen.mirroring.tv.cast.app.casting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.callbacks.CastState;

import server.MediaFileServer;

/** The local server the TV fetches the cast file from, and the screens' fall back to port 8000. */
@RunWith(RobolectricTestRunner.class)
public class FileServerTest {
    /**
     * Ten digit bytes, so each offset equals its digit: range 2-5 returns "2345", and the total
     * length 10 appears in every Content-Range.
     */
    private static final byte[] DATA = "0123456789".getBytes();
    private CastRig rig;
    private File file;
    private int port;
    private MediaFileServer server;

    @Before
    public void setUp() throws Exception {
        rig = new CastRig();
        file = new File(rig.dir, "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(DATA);
        }
        // The probe is closed before the server starts, so the server can bind the port the probe
        // found.
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        server = new MediaFileServer(file.getPath(), "video/mp4", port);
    }

    @After
    public void tearDown() {
        server.stop();
        rig.close();
    }

    /**
     * Only opens the connection. The request goes out on the first call to getResponseCode,
     * getHeaderField or getInputStream.
     */
    private HttpURLConnection get(String path, String range) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        if (range != null) {
            connection.setRequestProperty("Range", range);
        }
        return connection;
    }

    private static byte[] body(HttpURLConnection connection) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            in.transferTo(out);
        }
        return out.toByteArray();
    }

    /**
     * Content-Range includes both ends, but copyOfRange excludes its end. So "bytes 2-5/10" is
     * compared with from 2, to 6.
     */
    private void assertRange(String range, String contentRange, int from, int to) throws IOException {
        HttpURLConnection connection = get("/clip.mp4", range);
        assertEquals(206, connection.getResponseCode());
        assertEquals(contentRange, connection.getHeaderField("Content-Range"));
        assertArrayEquals(Arrays.copyOfRange(DATA, from, to), body(connection));
    }

    @Test
    public void servesTheFileForAnyPathWithItsTypeAndLength() throws Exception {
        // A path that has nothing to do with the file, with encoded spaces, still gets the file.
        // The server answers every path with its one file.
        HttpURLConnection connection = get("/any/name%20at%20all.jpg", null);
        assertEquals(200, connection.getResponseCode());
        assertEquals("video/mp4", connection.getContentType());
        assertEquals(10, connection.getContentLength());
        assertEquals("bytes", connection.getHeaderField("Accept-Ranges"));
        assertArrayEquals(DATA, body(connection));
    }

    @Test
    public void servesByteRanges() throws Exception {
        assertRange("bytes=2-5", "bytes 2-5/10", 2, 6);
        // An open-ended range runs to the last byte: 7- of 10 bytes is 7-9.
        assertRange("bytes=7-", "bytes 7-9/10", 7, 10);
        // A suffix range counts from the end: -3 of 10 bytes is also 7-9.
        assertRange("bytes=-3", "bytes 7-9/10", 7, 10);
        // An end beyond the file is clipped to the last byte, so 8-99 gives 8-9.
        assertRange("bytes=8-99", "bytes 8-9/10", 8, 10);
        HttpURLConnection beyond = get("/clip.mp4", "bytes=10-");
        assertEquals(416, beyond.getResponseCode());
        assertEquals("bytes */10", beyond.getHeaderField("Content-Range"));
    }

    @Test
    public void aTakenPortIsRefusedAndAStoppedServerFreesIt() throws Exception {
        try {
            // While the first server holds the port, a second server on it must throw IOException.
            new MediaFileServer(file.getPath(), "video/mp4", port);
            fail("a second server on a taken port");
        } catch (IOException expected) {
        }
        // Binding the same port again after stop shows that stop releases the socket.
        server.stop();
        server = new MediaFileServer(file.getPath(), "video/mp4", port);
        assertEquals(200, get("/clip.mp4", null).getResponseCode());
    }

    @Test
    public void castScreenFallsBackToPort8000WhenItsPortIsBusy() throws Exception {
        // busy stays null when something else already holds 8080. Either way the screen cannot
        // bind it.
        ServerSocket busy = null;
        try {
            busy = new ServerSocket(8080);
        } catch (BindException alreadyBusy) {
            // Something else holds it, which serves the same.
        }
        try {
            AudioCastTest.cast(rig, 0, rig.wav("song.wav", 60000));
            // The TV must be handed a URI on port 8000 and fetch the song from there, with status
            // 200 and the WAV type.
            rig.awaitTv("SetAVTransportURI http://127.0.0.1:8000/song.wav -> 200 audio/x-wav");
        } finally {
            if (busy != null) {
                busy.close();
            }
        }
    }

    @Test
    public void castScreensTryPort8000OnceWhenBothPortsAreBusy() throws Exception {
        List<ServerSocket> busy = new ArrayList<>();
        // With both ports taken, the 8000 fallback fails too. The screens must then stop instead
        // of retrying.
        for (int taken : new int[] {8080, 8000}) {
            try {
                busy.add(new ServerSocket(taken));
            } catch (BindException alreadyBusy) {
                // Something else holds it, which serves the same.
            }
        }
        try {
            File song = rig.wav("song.wav", 1000);
            File video = rig.mp4("video.mp4", 1000);
            // Each returns after the port-8000 attempt fails instead of calling itself again.
            AudioCastTest.cast(rig, 0, song).castMedia(song.getPath(), "http://127.0.0.1:8080/song.wav", 8080);
            VideoCastTest.cast(rig, 0, video).castMedia(video.getPath(), "http://127.0.0.1:8080/video.mp4", 8080);
            PictureCastTest.cast(rig, 0, rig.picture("picture.png"));
            // After all three screens give up, neither listener may be left set in CastState.
            assertNull(CastState.castListener);
            assertNull(CastState.playbackListener);
        } finally {
            // Only sockets this test opened are closed; ports held by something else are left
            // alone.
            for (ServerSocket socket : busy) {
                socket.close();
            }
        }
    }
}
