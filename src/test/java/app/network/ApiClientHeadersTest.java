/*
 * Sends one GET through an ApiClient whose OkHttp client ends in an interceptor that records the
 * request and answers 200 itself. It then checks that the client's default header and the
 * request's own header both reach OkHttp. A latch waits for the call, which may run on another
 * thread, before the recorded request is read.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

import app.network.body.HttpMethod;
import impression.ApiClient;
import impression.HttpHeader;
import impression.NetworkReachability;
import impression.NetworkSessionRequest;
import impression.QueryParameter;

public class ApiClientHeadersTest {

    @Test
    public void defaultAndRequestHeadersAreSent() throws Exception {
        AtomicReference<okhttp3.Request> sent = new AtomicReference<>();
        // The latch counts down once, inside the interceptor, after the request has been recorded.
        CountDownLatch latch = new CountDownLatch(1);
        okhttp3.OkHttpClient http = new okhttp3.OkHttpClient.Builder().addInterceptor(chain -> {
            sent.set(chain.request());
            latch.countDown();
            // Returning a built response instead of calling chain.proceed ends the chain here, so
            // the URL's host is never contacted.
            return new okhttp3.Response.Builder().request(chain.request()).protocol(okhttp3.Protocol.HTTP_1_1)
                    .code(200).message("OK").body(okhttp3.ResponseBody.create("", null)).build();
        }).build();
        ApiClient client = new ApiClient() {
            @Override
            public List<HttpHeader> defaultHeaders() {
                return Collections.singletonList(new HttpHeader("X-Default", "d"));
            }

            @Override
            public List<QueryParameter> defaultParameters() {
                // No default query parameters are given, since the test looks only at headers.
                return null;
            }

            @Override
            public okhttp3.OkHttpClient getClient() {
                return http;
            }

            @Override
            public boolean getIgnoreCache() {
                return false;
            }

            @Override
            public io.reactivex.disposables.CompositeDisposable getInstanceCompositeDisposable() {
                return new io.reactivex.disposables.CompositeDisposable();
            }

            @Override
            public NetworkReachability getReachability() {
                return null;
            }
        };

        client.call(new NetworkSessionRequest(HttpMethod.get, "https://h.example/x", null,
                Collections.singletonList(new HttpHeader("X-Request", "r")), 0), null, null, null);

        // await returns false after ten seconds without failing, and assertNotNull below turns a
        // call that never arrived into a failure.
        latch.await(10, TimeUnit.SECONDS);
        assertNotNull(sent.get());
        // Both headers on one request show that the defaults are merged with the request's own
        // headers, not replaced by them.
        assertEquals("d", sent.get().header("X-Default"));
        assertEquals("r", sent.get().header("X-Request"));
    }
}
