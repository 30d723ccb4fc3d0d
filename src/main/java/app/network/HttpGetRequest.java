/*
 * Performs an HTTPS GET and returns its status code and body as an HttpResponse. buildUrl appends
 * the parameter map to the base URL as a query string. execute opens the connection with fixed
 * timeouts and the caller-filled headers, then reads the whole body as UTF-8 text. Headers must be
 * added to the mutable headers map before execute is called.
 */
package app.network;

import android.util.Log;

import d5.HttpResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpGetRequest {

    public final String url;
    public final Map<String, String> params;
    public final Map<String, String> headers;

    public HttpGetRequest(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap<String, String>();
    }

    // Appends the parameters as a query string; null values are written as empty.
    public final String buildUrl(String url, Map<String, String> params) {
        String paramsStr = null;

        // With an empty map paramsStr stays null and the URL is returned unchanged below.
        if (!params.isEmpty()) {

            StringBuilder dataBfr = new StringBuilder();
            Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
            // The first pair is written without a leading '&'. For example, {a=1, b=null} gives
            // "a=1&b=". Keys and values are appended as given, so the caller supplies any
            // encoding.
            Map.Entry<String, String> entry = iterator.next();

            dataBfr.append(entry.getKey()).append("=");
            dataBfr.append(entry.getValue() != null ? entry.getValue() : "");

            while (iterator.hasNext()) {
                entry = iterator.next();
                dataBfr.append("&").append(entry.getKey()).append("=");
                dataBfr.append(entry.getValue() != null ? entry.getValue() : "");
            }
            paramsStr = dataBfr.toString();
        }

        if (paramsStr == null || paramsStr.isEmpty()) return url;

        // A URL that already has a query gets the parameters joined with '&'.
        if (url.contains("?")) {
            // A trailing '&' avoids doubling the separator. Both "x?y=1" and "x?y=1&" with {a=1}
            // become "x?y=1&a=1".
            paramsStr = url.endsWith("&") ? paramsStr : ("&" + paramsStr);
            url += paramsStr;
        } else {
            url += ("?" + paramsStr);
        }

        return url;
    }

    /**
     * Throws IOException on connection or read failure. The stream and connection are closed in
     * finally either way.
     */
    public HttpResponse execute() throws IOException {
        HttpsURLConnection conn = null;
        InputStream inputStream = null;

        try {
            String url = buildUrl(this.url, params);
            String message = "GET Request URL: " + url;
            // Logs the full URL only when verbose logging is enabled for that tag.
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", message, null);
            }
            // The cast requires an https URL; a plain http URL yields a different connection class
            // and throws ClassCastException.
            conn = (HttpsURLConnection) new URL(url).openConnection();

            // Ten-second limits apply separately to connecting and to each read.
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(10000);
            conn.setRequestMethod("GET");

            for (Map.Entry<String, String> entry : headers.entrySet()) {
                conn.addRequestProperty(entry.getKey(), entry.getValue());
            }

            conn.connect();
            int responseCode = conn.getResponseCode();

            // HttpURLConnection throws IOException here for error status codes, so those responses
            // never become an HttpResponse.
            inputStream = conn.getInputStream();
            String responseStr = null;
            if (inputStream != null) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                int read;
                int bufferSize = 8192;
                char[] buffer = new char[bufferSize];
                StringBuilder responseBfr = new StringBuilder();
                // Reads in 8192-char chunks and appends only the count actually read.
                while ((read = reader.read(buffer)) != -1) {
                    responseBfr.append(buffer, 0, read);
                }
                responseStr = responseBfr.toString();
            }
            // The body is null only if no stream was returned.
            return new HttpResponse(responseCode, responseStr);
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
