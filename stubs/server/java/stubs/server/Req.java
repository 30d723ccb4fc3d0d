package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One HTTP request as the stand-in reads it: method, path segments, query parameters (repeated
 * keys kept), headers and a body that may be JSON, a url-encoded form or a multipart form. The app
 * marks some bodies as forms and the rest as JSON, and its form encoder is still unsettled, so
 * every body is recognised by its content rather than by its Content-Type.
 */
final class Req {
    final String method;
    /** Path without the leading "/v3.0/" for API calls, or the raw path (from "/") otherwise. */
    final String path;
    final String[] seg;
    final Map<String, List<String>> query = new LinkedHashMap<>();
    final HttpExchange exchange;
    final String rawBody;
    /** A JsonObject or JsonArray; a form becomes a JsonObject of strings; JsonNull when empty. */
    final JsonElement body;

    Req(HttpExchange ex, String path) throws IOException {
        this.exchange = ex;
        this.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        this.path = path;
        this.seg = path.isEmpty() ? new String[0] : path.split("/");
        for (int i = 0; i < seg.length; i++) seg[i] = decode(seg[i]);
        String rq = ex.getRequestURI().getRawQuery();
        if (rq != null) parseForm(rq, query);
        this.rawBody = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        this.body = parseBody(rawBody, header("Content-Type"));
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The token of an "Authorization: Bearer ..." header, or null. */
    String bearer() {
        String h = header("Authorization");
        if (h == null) return null;
        h = h.trim();
        if (h.regionMatches(true, 0, "Bearer ", 0, 7)) h = h.substring(7).trim();
        return h.isEmpty() ? null : h;
    }

    String seg(int i) {
        return i < seg.length ? seg[i] : null;
    }

    /** First value of a query parameter, or null. */
    String q(String name) {
        List<String> v = query.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    /** First value of a query parameter whose name matches ignoring case, or null. */
    String qi(String name) {
        for (Map.Entry<String, List<String>> e : query.entrySet())
            if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) return e.getValue().get(0);
        return null;
    }

    /** Every value of a repeated parameter, each also split on commas; blanks dropped. */
    List<String> qAll(String name) {
        List<String> out = new ArrayList<>();
        List<String> v = query.get(name);
        if (v != null) for (String s : v) for (String p : s.split(",")) if (!p.isBlank()) out.add(p.trim());
        return out;
    }

    /** Raw values of a repeated parameter, in order (not split). */
    List<String> qList(String name) {
        List<String> v = query.get(name);
        return v == null ? List.of() : v;
    }

    int qInt(String name, int def) {
        try {
            String v = q(name);
            return v == null ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A body field (JSON or form), or null. */
    JsonElement field(String name) {
        if (body instanceof JsonObject o && o.has(name) && !o.get(name).isJsonNull()) return o.get(name);
        return null;
    }

    /** A body field as text (JSON strings, numbers and booleans), falling back to the query. */
    String str(String name) {
        JsonElement e = field(name);
        if (e != null && e.isJsonPrimitive()) return e.getAsString();
        return e == null ? q(name) : null;
    }

    /** A body field read as a boolean (JSON true/false or form "true"/"1"), falling back to the query. */
    Boolean bool(String name) {
        JsonElement e = field(name);
        String s = e != null && e.isJsonPrimitive() ? e.getAsString() : (e == null ? q(name) : null);
        if (s == null) return null;
        return s.equalsIgnoreCase("true") || s.equals("1");
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static void parseForm(String raw, Map<String, List<String>> into) {
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    static JsonElement parseBody(String raw, String contentType) {
        String t = raw.trim();
        if (t.isEmpty()) return JsonNull.INSTANCE;
        if (t.startsWith("{") || t.startsWith("[")) {
            try {
                return JsonParser.parseString(t);
            } catch (RuntimeException e) {
                throw new BackendStandIn.ApiError(400, "Malformed JSON body");
            }
        }
        JsonObject form = new JsonObject();
        String ct = contentType == null ? "" : contentType;
        int b = ct.indexOf("boundary=");
        if (ct.toLowerCase(Locale.ROOT).contains("multipart") && b >= 0) {
            String boundary = "--" + ct.substring(b + 9).replace("\"", "").split(";")[0].trim();
            for (String part : raw.split(java.util.regex.Pattern.quote(boundary))) {
                int m = part.indexOf("name=\"");
                int sep = part.indexOf("\r\n\r\n");
                if (m < 0 || sep < 0) continue;
                String name = part.substring(m + 6, part.indexOf('"', m + 6));
                String value = part.substring(sep + 4);
                if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
                form.addProperty(name, value);
            }
            return form;
        }
        Map<String, List<String>> fields = new LinkedHashMap<>();
        parseForm(t, fields);
        fields.forEach((k, v) -> form.add(k, new JsonPrimitive(v.get(0))));
        return form;
    }

    // --- small JSON helpers shared by the stand-in ---

    static JsonArray arr(Iterable<?> items) {
        JsonArray a = new JsonArray();
        for (Object o : items) a.add(json(o));
        return a;
    }

    static JsonElement json(Object o) {
        if (o == null) return JsonNull.INSTANCE;
        if (o instanceof JsonElement e) return e;
        if (o instanceof String s) return new JsonPrimitive(s);
        if (o instanceof Number n) return new JsonPrimitive(n);
        if (o instanceof Boolean b) return new JsonPrimitive(b);
        throw new IllegalArgumentException("not JSON: " + o);
    }

    /** obj("a", 1, "b", "x") builds {"a":1,"b":"x"}; null values are written as JSON null. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static String s(JsonObject o, String k, String def) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : def;
    }

    static List<String> strings(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (x.isJsonPrimitive()) out.add(x.getAsString());
        return out;
    }
}
