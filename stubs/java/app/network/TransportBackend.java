// Stand-in: DataTransport's CCT backend (com.google.android.datatransport.cct.CctTransportBackend: its encoder,
// read timeout and HTTP request/response), for the merged library code in app/binding/RunnableTask (kind 1).
package app.network;

import java.net.URL;

import app.encoder.Encoder;
import app.network.model.EventBatch;

/**
 * Uploads event batches over HTTP: the body is written by the encoder, reads wait at most timeout ms.
 */
public final class TransportBackend {
    public final Encoder encoder;
    public final int timeout;

    public TransportBackend(Encoder encoder, int timeout) {
        this.encoder = encoder;
        this.timeout = timeout;
    }

    /** One upload: where it goes, what it carries, and the API key it sends (none when null). */
    public static final class Request {
        public final URL url;
        public final EventBatch body;
        public final String apiKey;

        public Request(URL url, EventBatch body, String apiKey) {
            this.url = url;
            this.body = body;
            this.apiKey = apiKey;
        }
    }

    /** An upload's outcome: the status code, the redirect target (or null) and the wait before the next upload. */
    public static final class Response {
        public final int code;
        public final URL redirectUrl;
        public final long waitMillis;

        public Response(int code, URL redirectUrl, long waitMillis) {
            this.code = code;
            this.redirectUrl = redirectUrl;
            this.waitMillis = waitMillis;
        }
    }
}
