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
 * A stand-in for a TV that speaks DIAL on the local network: a plain JDK HTTP server on 127.0.0.1 at DIAL's port
 * that the app takes by default (8008). It answers its device description (/dd.xml, with the Application-URL
 * header), the state of each installed DIAL app (GET /apps/NAME), launches (POST /apps/NAME with the launch
 * parameters, which it keeps as the running app's); an app not installed is 404.
 * Apps are installed on it with install(). It records what it received (received()) and can answer the app's SSDP
 * searches for DIAL devices (answerSearches()).
 */
public final class DialStandIn {

    public static final int PORT = 8008;

    private final HttpServer server;
    private final String name;
    private final String uuid;
    /** Installed apps and, for the running ones, the parameters they were launched with (null: stopped). */
    private final Map<String, String> apps = new LinkedHashMap<>();
    private final List<String> received = Collections.synchronizedList(new ArrayList<>());
    private MulticastSocket ssdp;

    private DialStandIn(HttpServer server, String name, String uuid) {
        this.server = server;
        this.name = name;
        this.uuid = uuid;
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the TV on 127.0.0.1:8008, waiting a while if another run holds the port. */
    public static DialStandIn start(String name, String uuid) {
        return FixedPort.bindWhenFree(PORT, () -> new DialStandIn(HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0), name, uuid));
    }

    /** Answers SSDP searches for DIAL devices with the address of its description. */
    public DialStandIn answerSearches() throws IOException {
        ssdp = SsdpAnswers.answer("urn:dial-multiscreen-org:service:dial:1", "uuid:" + uuid + "::urn:dial-multiscreen-org:service:dial:1", "http://127.0.0.1:" + PORT + "/dd.xml", received);
        return this;
    }

    public void stop() {
        server.stop(0);
        if (ssdp != null) ssdp.close();
    }

    /** Installs a DIAL app on the TV, stopped. */
    public synchronized DialStandIn install(String app) {
        apps.putIfAbsent(app, null);
        return this;
    }

    /** The parameters the app was launched with while it runs, else null. */
    public synchronized String running(String app) {
        return apps.get(app);
    }

    /** The requests received, as "GET /apps/NAME" or "POST /apps/NAME?query body", and the searches answered. */
    public List<String> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String sent = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String app = path.startsWith("/apps/") ? path.substring(6) : null;
        int status = 200;
        String body = "";
        synchronized (this) {
            if (!path.equals("/dd.xml")) received.add(method + " " + path + (query == null ? "" : "?" + query) + (sent.isEmpty() ? "" : " " + sent));
            if ("GET".equals(method) && path.equals("/dd.xml")) {
                exchange.getResponseHeaders().add("Application-URL", "http://127.0.0.1:" + PORT + "/apps/");
                body = "<?xml version=\"1.0\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\"><device>"
                        + "<deviceType>urn:dial-multiscreen-org:device:dial:1</deviceType><friendlyName>" + name + "</friendlyName>"
                        + "<manufacturer>Stand-in</manufacturer><modelName>DIAL TV Stand-in</modelName><UDN>uuid:" + uuid + "</UDN></device></root>";
            } else if (app == null || !apps.containsKey(app)) {
                status = 404;
            } else if ("GET".equals(method)) {
                body = "<?xml version=\"1.0\"?><service xmlns=\"urn:dial-multiscreen-org:schemas:dial\" dialVer=\"2.1\"><name>" + app
                        + "</name><options allowStop=\"false\"/><state>" + (apps.get(app) == null ? "stopped" : "running") + "</state></service>";
            } else if ("POST".equals(method)) {
                apps.put(app, query != null ? query : sent);
                exchange.getResponseHeaders().add("Location", "http://127.0.0.1:" + PORT + "/apps/" + app + "/run");
                status = 201;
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
