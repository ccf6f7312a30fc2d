// Stand-in for a TV: a plain UPnP MediaRenderer for trying the app's casting on one machine.
// It answers SSDP M-SEARCH on the UDP port it is given, serves its device description over HTTP,
// and handles the AVTransport and RenderingControl actions, printing each one. It fetches the media
// it is told to play and reports its content type and size; it shows nothing.
// Usage: java -cp <classes> tv.TvRenderer <ssdpPort> [httpPort] [friendlyName]
package tv;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TvRenderer {
    static final String AV_TRANSPORT = "urn:schemas-upnp-org:service:AVTransport:1";
    static final String RENDERING_CONTROL = "urn:schemas-upnp-org:service:RenderingControl:1";
    static final String MEDIA_RENDERER = "urn:schemas-upnp-org:device:MediaRenderer:1";

    final String name;
    /**
     * A fresh UUID on every construction, where a UPnP device keeps its UDN across restarts, so a
     * control point sees each run as a new device.
     */
    final String uuid = "uuid:" + UUID.randomUUID();
    final DatagramSocket ssdp;
    final ServerSocket http;
    // Transport state; guarded by this.
    String state = "NO_MEDIA_PRESENT";
    String uri = "";
    long durationMs;
    long positionMs;
    long playingSince;
    int volume = 50;
    // Every action line it prints, in order, for a caller that runs it in its own process.
    public final List<String> actions = new CopyOnWriteArrayList<>();

    public TvRenderer(int ssdpPort, int httpPort, String name) throws IOException {
        this.name = name;
        MulticastSocket socket = new MulticastSocket(ssdpPort);
        try {
            socket.joinGroup(InetAddress.getByName("239.255.255.250"));
        } catch (IOException e) {
            System.out.println("[tv] not in the SSDP multicast group: " + e.getMessage());
        }
        ssdp = socket;
        http = new ServerSocket(httpPort);
    }

    // A TV on this machine alone: both sockets on the loopback address and no multicast group, so
    // it answers only searches sent to 127.0.0.1 and its SSDP port.
    public TvRenderer(int ssdpPort, int httpPort, String name, InetAddress loopback) throws IOException {
        this.name = name;
        ssdp = new DatagramSocket(ssdpPort, loopback);
        http = new ServerSocket(httpPort, 50, loopback);
    }

    public static void main(String[] args) throws IOException {
        int ssdpPort = Integer.parseInt(args[0]);
        int httpPort = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        TvRenderer tv = new TvRenderer(ssdpPort, httpPort, args.length > 2 ? args[2] : "Stand-in TV");
        tv.start();
        System.out.println("[tv] \"" + tv.name + "\" answers SSDP on UDP " + ssdpPort
                + ", HTTP on port " + tv.http.getLocalPort());
        // The server threads are daemons, so the program lives as long as this one waits.
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            tv.close();
        }
    }

    /**
     * Starts only the search answerer and the HTTP server: unlike a UPnP device, it sends no
     * ssdp:alive or ssdp:byebye announcements, so only an active M-SEARCH finds it.
     */
    public void start() {
        daemon(this::answerSearches);
        daemon(this::acceptHttp);
    }

    public void close() {
        ssdp.close();
        try {
            http.close();
        } catch (IOException ignored) {
        }
    }

    public int httpPort() {
        return http.getLocalPort();
    }

    public int ssdpPort() {
        return ssdp.getLocalPort();
    }

    static void daemon(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setDaemon(true);
        thread.start();
    }

    void answerSearches() {
        byte[] buffer = new byte[4096];
        while (!ssdp.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                ssdp.receive(packet);
                String request = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                Matcher st = Pattern.compile("^ST:\\s*(.*?)\\s*$", Pattern.MULTILINE | Pattern.CASE_INSENSITIVE).matcher(request);
                if (!request.startsWith("M-SEARCH") || !st.find()) {
                    continue;
                }
                String target = st.group(1);
                // Only these three targets get an answer, one reply each with the target echoed,
                // sent at once; a UPnP device also answers searches for its UUID and service
                // types, sends one reply per advertised type for ssdp:all, and waits a random
                // delay up to MX.
                if (!target.equals(MEDIA_RENDERER) && !target.equals("ssdp:all") && !target.equals("upnp:rootdevice")) {
                    continue;
                }
                InetAddress local;
                try (DatagramSocket probe = new DatagramSocket()) {
                    probe.connect(packet.getAddress(), packet.getPort());
                    local = probe.getLocalAddress();
                }
                String answer = "HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\n"
                        + "LOCATION: http://" + local.getHostAddress() + ":" + http.getLocalPort() + "/description.xml\r\n"
                        + "SERVER: Linux/1.0 UPnP/1.0 TvRenderer/1.0\r\nST: " + target + "\r\n"
                        + "USN: " + uuid + "::" + target + "\r\n\r\n";
                byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
                ssdp.send(new DatagramPacket(bytes, bytes.length, packet.getAddress(), packet.getPort()));
                System.out.println("[tv] M-SEARCH from " + packet.getAddress().getHostAddress() + ":" + packet.getPort());
            } catch (IOException e) {
                if (!ssdp.isClosed()) {
                    System.out.println("[tv] SSDP: " + e.getMessage());
                }
            }
        }
    }

    void acceptHttp() {
        while (!http.isClosed()) {
            try {
                final Socket client = http.accept();
                daemon(() -> serve(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    void serve(Socket client) {
        try (Socket socket = client) {
            InputStream in = socket.getInputStream();
            String requestLine = line(in);
            String soapAction = "";
            int length = 0;
            for (String header = line(in); !header.isEmpty(); header = line(in)) {
                String lower = header.toLowerCase(Locale.US);
                if (lower.startsWith("content-length:")) {
                    length = Integer.parseInt(header.substring(15).trim());
                } else if (lower.startsWith("soapaction:")) {
                    soapAction = header.substring(11).trim().replace("\"", "");
                }
            }
            byte[] body = in.readNBytes(length);
            OutputStream out = socket.getOutputStream();
            // Only the description is served: the SCPD and event URLs it lists get 404 here, so
            // there is no service description and no GENA subscription. A POST is taken on any
            // path, with the service read from SOAPACTION rather than from the control URL.
            if (requestLine.startsWith("GET /description.xml")) {
                reply(out, 200, description());
            } else if (requestLine.startsWith("POST ") && soapAction.contains("#")) {
                String service = soapAction.substring(0, soapAction.indexOf('#'));
                String action = soapAction.substring(soapAction.indexOf('#') + 1);
                String result;
                int status = 200;
                try {
                    result = handle(action, new String(body, StandardCharsets.UTF_8));
                } catch (IllegalStateException e) {
                    status = 500;
                    result = null;
                    System.out.println("[tv] " + action + " refused: " + e.getMessage());
                    reply(out, 500, envelope("<s:Fault><faultcode>s:Client</faultcode><faultstring>UPnPError</faultstring>"
                            + "<detail><UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\"><errorCode>701</errorCode>"
                            + "<errorDescription>" + e.getMessage() + "</errorDescription></UPnPError></detail></s:Fault>"));
                }
                if (status == 200) {
                    reply(out, 200, envelope("<u:" + action + "Response xmlns:u=\"" + service + "\">" + result
                            + "</u:" + action + "Response>"));
                }
            } else {
                reply(out, 404, "");
            }
        } catch (IOException | RuntimeException e) {
            System.out.println("[tv] HTTP: " + e);
        }
    }

    static String line(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (int c = in.read(); c >= 0 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                sb.append((char) c);
            }
        }
        return sb.toString();
    }

    static void reply(OutputStream out, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\nContent-Type: text/xml; charset=\"utf-8\"\r\n"
                + "Content-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(bytes);
        out.flush();
    }

    static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>" + body + "</s:Body></s:Envelope>";
    }

    String description() {
        return "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\"><specVersion><major>1</major>"
                + "<minor>0</minor></specVersion><device><deviceType>" + MEDIA_RENDERER + "</deviceType>"
                + "<friendlyName>" + name.replace("&", "&amp;").replace("<", "&lt;") + "</friendlyName>"
                + "<manufacturer>Stand-in</manufacturer><modelName>TvRenderer</modelName><UDN>" + uuid + "</UDN><serviceList>"
                + service(AV_TRANSPORT, "AVTransport") + service(RENDERING_CONTROL, "RenderingControl")
                + "</serviceList></device></root>";
    }

    static String service(String type, String name) {
        return "<service><serviceType>" + type + "</serviceType><serviceId>urn:upnp-org:serviceId:" + name + "</serviceId>"
                + "<SCPDURL>/" + name + "/scpd.xml</SCPDURL><controlURL>/" + name + "/control</controlURL>"
                + "<eventSubURL>/" + name + "/event</eventSubURL></service>";
    }

    synchronized String handle(String action, String body) throws IOException {
        advance();
        String detail = "";
        String result = "";
        // The InstanceID, Channel, Unit and metadata arguments are ignored, and Seek takes only a
        // time target, so any other target parses to 0. Pause outside PLAYING and Seek in any
        // state succeed, where a UPnP renderer refuses a transition its state doesn't allow.
        switch (action) {
            case "SetAVTransportURI":
                uri = unescape(arg(body, "CurrentURI"));
                detail = " " + uri + " -> " + fetch(uri);
                state = "STOPPED";
                positionMs = 0;
                break;
            case "Play":
                if (uri.isEmpty()) {
                    throw new IllegalStateException("no media");
                }
                if (!state.equals("PLAYING")) {
                    state = "PLAYING";
                    playingSince = System.currentTimeMillis();
                }
                break;
            case "Pause":
                if (state.equals("PLAYING")) {
                    state = "PAUSED_PLAYBACK";
                }
                break;
            case "Stop":
                if (!uri.isEmpty()) {
                    state = "STOPPED";
                }
                positionMs = 0;
                break;
            case "Seek":
                positionMs = Math.min(parseTime(arg(body, "Target")), durationMs);
                playingSince = System.currentTimeMillis();
                detail = " " + arg(body, "Target");
                break;
            case "GetPositionInfo":
                // TrackMetaData is left out of this reply, though a UPnP renderer includes it.
                result = "<Track>1</Track><TrackDuration>" + time(durationMs) + "</TrackDuration><TrackURI>"
                        + escape(uri) + "</TrackURI><RelTime>" + time(positionMs) + "</RelTime><AbsTime>"
                        + time(positionMs) + "</AbsTime><RelCount>2147483647</RelCount><AbsCount>2147483647</AbsCount>";
                detail = " " + time(positionMs) + " / " + time(durationMs);
                break;
            case "GetTransportInfo":
                result = "<CurrentTransportState>" + state + "</CurrentTransportState>"
                        + "<CurrentTransportStatus>OK</CurrentTransportStatus><CurrentSpeed>1</CurrentSpeed>";
                detail = " " + state;
                break;
            case "GetVolume":
                result = "<CurrentVolume>" + volume + "</CurrentVolume>";
                detail = " " + volume;
                break;
            case "SetVolume":
                volume = Math.max(0, Math.min(100, Integer.parseInt(arg(body, "DesiredVolume").trim())));
                detail = " " + volume;
                break;
            // Actions a UPnP renderer has to offer, such as GetMediaInfo, GetTransportSettings,
            // Next and Previous, land here. They get the same fault as every other refusal, not
            // the Invalid Action error.
            default:
                throw new IllegalStateException("invalid action " + action);
        }
        String line = action + detail + (action.startsWith("Get") ? "" : " (" + state + ")");
        actions.add(line);
        System.out.println("[tv] " + line);
        return result;
    }

    // Moves the position on while playing; at the end of the media the transport stops at 0.
    void advance() {
        // The position is wall-clock time since Play, not decoded media, so it runs on even when
        // the fetch failed. With an unknown duration of 0 it never reaches an end.
        if (state.equals("PLAYING")) {
            long now = System.currentTimeMillis();
            positionMs += now - playingSince;
            playingSince = now;
            if (durationMs > 0 && positionMs >= durationMs) {
                state = "STOPPED";
                positionMs = 0;
            }
        }
    }

    String fetch(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            int code = connection.getResponseCode();
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            if (code < 400) {
                try (InputStream in = connection.getInputStream()) {
                    in.transferTo(data);
                }
            }
            connection.disconnect();
            durationMs = duration(data.toByteArray());
            return code + " " + connection.getContentType() + ", " + data.size() + " bytes, duration " + time(durationMs);
        } catch (IOException e) {
            durationMs = 0;
            return "fetch failed: " + e;
        }
    }

    // The play time of an MP4/MOV (its mvhd box), a WAV or a constant-rate MP3; 0 for anything else.
    static long duration(byte[] d) {
        ByteBuffer b = ByteBuffer.wrap(d);
        int mvhd = indexOf(d, "mvhd".getBytes(StandardCharsets.US_ASCII));
        if (mvhd >= 4 && d.length >= mvhd + 36) {
            boolean v1 = d[mvhd + 4] == 1;
            long scale = b.getInt(mvhd + (v1 ? 24 : 16)) & 0xffffffffL;
            long units = v1 ? b.getLong(mvhd + 28) : b.getInt(mvhd + 20) & 0xffffffffL;
            return scale == 0 ? 0 : units * 1000 / scale;
        }
        b.order(ByteOrder.LITTLE_ENDIAN);
        if (d.length >= 44 && new String(d, 0, 4, StandardCharsets.US_ASCII).equals("RIFF")
                && new String(d, 8, 4, StandardCharsets.US_ASCII).equals("WAVE")) {
            int data = indexOf(d, "data".getBytes(StandardCharsets.US_ASCII));
            long byteRate = b.getInt(28) & 0xffffffffL;
            return data < 0 || byteRate == 0 ? 0 : (b.getInt(data + 4) & 0xffffffffL) * 1000 / byteRate;
        }
        int start = 0;
        if (d.length > 10 && d[0] == 'I' && d[1] == 'D' && d[2] == '3') {
            start = 10 + ((d[6] & 0x7f) << 21 | (d[7] & 0x7f) << 14 | (d[8] & 0x7f) << 7 | (d[9] & 0x7f));
        }
        // MPEG-1 Layer III frame header: its bitrate index gives the rate in kbit/s.
        int[] kbps = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 0};
        if (d.length > start + 4 && (d[start] & 0xff) == 0xff && (d[start + 1] & 0xfe) == 0xfa) {
            int rate = kbps[(d[start + 2] >> 4) & 0x0f];
            return rate == 0 ? 0 : (long) (d.length - start) * 8 / rate;
        }
        return 0;
    }

    static int indexOf(byte[] data, byte[] word) {
        outer:
        for (int i = 0; i + word.length <= data.length; i++) {
            for (int j = 0; j < word.length; j++) {
                if (data[i + j] != word[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static String arg(String body, String name) {
        Matcher m = Pattern.compile("<" + name + "(?:\\s[^>]*)?>(.*?)</" + name + ">", Pattern.DOTALL).matcher(body);
        return m.find() ? m.group(1) : "";
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String unescape(String s) {
        return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&");
    }

    static String time(long ms) {
        return String.format(Locale.US, "%d:%02d:%02d.%03d", ms / 3600000, ms / 60000 % 60, ms / 1000 % 60, ms % 1000);
    }

    static long parseTime(String time) {
        Matcher m = Pattern.compile("(\\d+):(\\d+):(\\d+)(?:\\.(\\d+))?").matcher(time.trim());
        if (!m.matches()) {
            return 0;
        }
        long ms = (Long.parseLong(m.group(1)) * 3600 + Long.parseLong(m.group(2)) * 60 + Long.parseLong(m.group(3))) * 1000;
        return m.group(4) == null ? ms : ms + Math.round(Double.parseDouble("0." + m.group(4)) * 1000);
    }
}
