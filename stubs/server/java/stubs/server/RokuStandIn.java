package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A stand-in for a Roku TV on the local network: a plain JDK HTTP server on 127.0.0.1 at the port of
 * Roku's External Control Protocol that the app fixes (8060). It answers from its own small state:
 * the device description (/ and /dial/dd.xml), /query/device-info, the installed apps (/query/apps),
 * the app in front (/query/active-app), and POSTs of /keypress/KEY, /launch/ID and /install/ID, which
 * it records with the reads of the apps (received()) and applies (a launch brings the app to the front, Home leaves it).
 * It can answer the app's SSDP searches too (answerSearches()).
 */
public final class RokuStandIn {

    public static final int ECP_PORT = 8060;

    private final HttpServer server;
    private final String name;
    private final String serial;
    private final Map<String, String> apps = new LinkedHashMap<>();
    private String activeApp;
    private MulticastSocket ssdp;
    private final List<String> received = Collections.synchronizedList(new ArrayList<>());

    private RokuStandIn(HttpServer server, String name, String serial) {
        this.server = server;
        this.name = name;
        this.serial = serial;
        apps.put("837", "VidTube");
        apps.put("50502", "CineVault");
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the TV on 127.0.0.1:8060, waiting a while if another run holds the port. */
    public static RokuStandIn start(String name, String serial) {
        return FixedPort.bindWhenFree(ECP_PORT, () -> new RokuStandIn(HttpServer.create(new InetSocketAddress("127.0.0.1", ECP_PORT), 0), name, serial));
    }

    /**
     * Answers SSDP searches for Roku devices (M-SEARCH, ST roku:ecp) sent to 239.255.255.250:1900, as a Roku does,
     * with the address of its description on this machine, and records each search it answered.
     */
    public RokuStandIn answerSearches() throws IOException {
        ssdp = SsdpAnswers.answer("roku:ecp", "uuid:roku:ecp:" + serial, "http://127.0.0.1:" + ECP_PORT + "/", received);
        return this;
    }

    public void stop() {
        server.stop(0);
        if (ssdp != null) ssdp.close();
    }

    /** The POSTs received, as "POST /keypress/Home" (with the query, if any), and "GET /query/apps". */
    public List<String> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    public synchronized String activeApp() {
        return activeApp;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        exchange.getRequestBody().readAllBytes();
        int status = 200;
        String body = "";
        synchronized (this) {
            if ("GET".equals(method) && (path.equals("/") || path.equals("/dial/dd.xml"))) {
                exchange.getResponseHeaders().add("Application-URL", "http://127.0.0.1:" + ECP_PORT + "/dial/");
                body = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<root xmlns=\"urn:schemas-upnp-org:device-1-0\">"
                        + "<specVersion><major>1</major><minor>0</minor></specVersion><device>"
                        + "<deviceType>urn:roku-com:device:player:1-0</deviceType>"
                        + "<friendlyName>" + name + "</friendlyName><manufacturer>Roku</manufacturer>"
                        + "<modelName>Roku Stand-in</modelName><serialNumber>" + serial + "</serialNumber>"
                        + "<UDN>uuid:roku:ecp:" + serial + "</UDN></device></root>";
            } else if ("GET".equals(method) && path.equals("/query/device-info")) {
                body = "<device-info><serial-number>" + serial + "</serial-number><vendor-name>Roku</vendor-name>"
                        + "<model-name>Roku Stand-in</model-name><user-device-name>" + name + "</user-device-name>"
                        + "<network-type>wifi</network-type></device-info>";
            } else if ("GET".equals(method) && path.equals("/query/apps")) {
                received.add("GET " + path);
                StringBuilder out = new StringBuilder("<apps>");
                for (Map.Entry<String, String> app : apps.entrySet()) {
                    out.append("<app id=\"").append(app.getKey()).append("\" type=\"appl\" version=\"1.0.0\">")
                            .append(app.getValue()).append("</app>");
                }
                body = out.append("</apps>").toString();
            } else if ("GET".equals(method) && path.equals("/query/active-app")) {
                body = activeApp == null ? "<active-app><app>Roku</app></active-app>"
                        : "<active-app><app id=\"" + activeApp + "\" type=\"appl\">" + apps.get(activeApp) + "</app></active-app>";
            } else if ("POST".equals(method) && path.startsWith("/keypress/")) {
                received.add("POST " + path);
                if (path.equals("/keypress/Home")) activeApp = null;
            } else if ("POST".equals(method) && path.startsWith("/launch/")) {
                received.add("POST " + path + (query == null ? "" : "?" + query));
                String id = path.substring("/launch/".length());
                if (apps.containsKey(id)) activeApp = id; else status = 404;
            } else if ("POST".equals(method) && path.startsWith("/install/")) {
                received.add("POST " + path + (query == null ? "" : "?" + query));
                String id = path.substring("/install/".length());
                apps.putIfAbsent(id, "App " + id);
                activeApp = id;
            } else {
                status = 404;
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
