// Stand-in for ConnectSDK (com.connectsdk), which no registry serves: finds UPnP MediaRenderers by
// SSDP. Each round sends an M-SEARCH to the address the system property "connectsdk.ssdp.address"
// names (host:port; default the SSDP multicast group 239.255.255.250:1900), reads each answer's
// device description, and reports every renderer once per start() on the main thread. A renderer
// that stops answering for LOST_ROUNDS rounds is reported removed. Devices stay usable after stop().
package com.connectsdk.discovery;

import android.content.Context;

import com.connectsdk.core.Util;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.DLNAService;
import com.connectsdk.service.command.ServiceCommandError;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DiscoveryManager {
    public static final String ADDRESS_PROPERTY = "connectsdk.ssdp.address";
    public static final String INTERVAL_PROPERTY = "connectsdk.ssdp.interval";
    static final String DEFAULT_ADDRESS = "239.255.255.250:1900";
    static final String MEDIA_RENDERER = "urn:schemas-upnp-org:device:MediaRenderer:1";
    static final int LOST_ROUNDS = 3;

    private static DiscoveryManager instance;

    private final List<DiscoveryManagerListener> listeners = new CopyOnWriteArrayList<>();
    // Every renderer ever described, by its USN, so that one renderer keeps one device object.
    private final Map<String, ConnectableDevice> known = new ConcurrentHashMap<>();
    private Search search;

    private DiscoveryManager() {
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new DiscoveryManager();
        }
    }

    public static synchronized DiscoveryManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("DiscoveryManager.init(Context) was not called");
        }
        return instance;
    }

    public void addListener(DiscoveryManagerListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DiscoveryManagerListener listener) {
        listeners.remove(listener);
    }

    public synchronized void start() {
        if (search == null) {
            search = new Search();
            Thread thread = new Thread(search, "SSDP discovery");
            thread.setDaemon(true);
            thread.start();
        }
    }

    public synchronized void stop() {
        if (search != null) {
            search.running = false;
            search = null;
        }
    }

    private final class Search implements Runnable {
        volatile boolean running = true;
        // The devices reported in this search, with the round each last answered in.
        private final Map<String, Integer> seen = new HashMap<>();

        @Override
        public void run() {
            String[] address = System.getProperty(ADDRESS_PROPERTY, DEFAULT_ADDRESS).split(":");
            long interval = Long.getLong(INTERVAL_PROPERTY, 3000L);
            String request = "M-SEARCH * HTTP/1.1\r\nHOST: " + address[0] + ":" + address[1]
                    + "\r\nMAN: \"ssdp:discover\"\r\nMX: 2\r\nST: " + MEDIA_RENDERER + "\r\n\r\n";
            byte[] bytes = request.getBytes(StandardCharsets.US_ASCII);
            try (DatagramSocket socket = new DatagramSocket()) {
                socket.setSoTimeout(200);
                InetSocketAddress target = new InetSocketAddress(address[0], Integer.parseInt(address[1]));
                for (int round = 0; running; round++) {
                    socket.send(new DatagramPacket(bytes, bytes.length, target));
                    long end = System.currentTimeMillis() + interval;
                    while (running && System.currentTimeMillis() < end) {
                        DatagramPacket packet = new DatagramPacket(new byte[2048], 2048);
                        try {
                            socket.receive(packet);
                        } catch (SocketTimeoutException e) {
                            continue;
                        }
                        answered(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8), round);
                    }
                    dropLost(round);
                }
            } catch (IOException | RuntimeException e) {
                final ServiceCommandError error = new ServiceCommandError(0, String.valueOf(e.getMessage()));
                Util.runOnUI(() -> {
                    for (DiscoveryManagerListener listener : listeners) {
                        listener.onDiscoveryFailed(DiscoveryManager.this, error);
                    }
                });
            }
        }

        private void answered(String response, int round) {
            String location = header(response, "LOCATION");
            if (!response.startsWith("HTTP/1.1 200") || location.isEmpty()) {
                return;
            }
            String usn = header(response, "USN");
            String key = usn.isEmpty() ? location : usn;
            if (seen.put(key, round) != null) {
                return;
            }
            ConnectableDevice device = known.get(key);
            if (device == null) {
                try {
                    device = describe(location);
                } catch (IOException e) {
                    seen.remove(key);
                    return;
                }
                known.put(key, device);
            }
            final ConnectableDevice added = device;
            Util.runOnUI(() -> {
                for (DiscoveryManagerListener listener : listeners) {
                    listener.onDeviceAdded(DiscoveryManager.this, added);
                }
            });
        }

        private void dropLost(int round) {
            for (Iterator<Map.Entry<String, Integer>> it = seen.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, Integer> entry = it.next();
                if (round - entry.getValue() >= LOST_ROUNDS) {
                    it.remove();
                    final ConnectableDevice lost = known.get(entry.getKey());
                    Util.runOnUI(() -> {
                        for (DiscoveryManagerListener listener : listeners) {
                            listener.onDeviceRemoved(DiscoveryManager.this, lost);
                        }
                    });
                }
            }
        }
    }

    static String header(String response, String name) {
        Matcher m = Pattern.compile("^" + name + ":[ \\t]*(.*?)\\s*$", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE)
                .matcher(response);
        return m.find() ? m.group(1) : "";
    }

    // Reads the device description at location: its name and its two control URLs.
    static ConnectableDevice describe(String location) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(location).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        String xml;
        try {
            xml = DLNAService.read(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
        String base = DLNAService.tag(xml, "URLBase");
        URL baseUrl = new URL(base.isEmpty() ? location : base);
        String avTransport = null;
        String renderingControl = null;
        Matcher services = Pattern.compile("<service>(.*?)</service>", Pattern.DOTALL).matcher(xml);
        while (services.find()) {
            String service = services.group(1);
            String type = DLNAService.tag(service, "serviceType");
            String control = new URL(baseUrl, DLNAService.tag(service, "controlURL")).toString();
            if (type.contains(":AVTransport:")) {
                avTransport = control;
            } else if (type.contains(":RenderingControl:")) {
                renderingControl = control;
            }
        }
        return new ConnectableDevice(DLNAService.tag(xml, "friendlyName"), new DLNAService(avTransport, renderingControl));
    }
}
