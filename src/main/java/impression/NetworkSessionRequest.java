/*
 * Immutable description of an HTTP request: method, URL, optional payload, headers and a retry
 * count. Equality, hash and string form cover all five fields. The second constructor fills
 * defaults selected by mask bits.
 */
package impression;

import app.network.body.HttpMethod;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class NetworkSessionRequest {
    @NonNull()
    public final HttpMethod method;
    @NonNull()
    public final String url;
    @Nullable()
    public final RequestPayload body;
    @NonNull()
    public final List<HttpHeader> headers;
    public final int retry;

    public NetworkSessionRequest(
       @NonNull()  HttpMethod method,
        @NonNull()  String url,
                    RequestPayload body,
        @NonNull()  List<HttpHeader> headers,
                    int retry) {
        // body is the only field allowed to be null.
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(headers, "headers");

        this.method = method;
        this.url = url;
        this.body = body;
        this.headers = headers;
        this.retry = retry;
    }

    // mask bit 8 defaults headers to an empty list, bit 16 defaults retry to 3; body is always null here
    public NetworkSessionRequest(HttpMethod method, String url, RequestPayload body, List headers, int retry, int mask) {
        // Mask 0x10 is bit 16. Mask 24 (8 plus 16) gives an empty header list and retry 3 whatever
        // was passed, and mask 0 keeps both as passed.
        this(method, url, null, (mask & 8) != 0 ? CollectionsKt.emptyList() : headers, (mask & 0x10) != 0 ? 3 : retry);
    }

    @NonNull()
    @Override
    public boolean equals(@Nullable()Object other) {
        // method is compared by reference; url, body and headers by equals with nulls handled;
        // retry by value.
        if (this == other) {
            return true;
        } else if (!(other instanceof NetworkSessionRequest)) {
            return false;
        } else if (this.method != ((NetworkSessionRequest) other).method) {
            return false;
        } else if (!Intrinsics.areEqual(this.url, ((NetworkSessionRequest) other).url)) {
            return false;
        } else if (!Intrinsics.areEqual(this.body, ((NetworkSessionRequest) other).body)) {
            return false;
        } else if (!Intrinsics.areEqual(this.headers, ((NetworkSessionRequest) other).headers)) {
            return false;
        } else {
            return this.retry == ((NetworkSessionRequest) other).retry;
        }
    }

    @NonNull()
    @Override
    public int hashCode() {
        // Combines fields in order with multiplier 31; a null body contributes 0, consistent with
        // equals treating two null bodies as equal.
        int result = this.method.hashCode();
        result = result * 31 + this.url.hashCode();
        result = result * 31 + (body == null ? 0 : this.body.hashCode());
        result = result * 31 + (headers.hashCode());
        result = result * 31 + this.retry;
        return result;
    }

    @NonNull()
    @Override
    public String toString() {
        return "NetworkSessionRequest(method=" + this.method
          + ", url=" + this.url
          + ", body=" + this.body
          + ", headers=" + this.headers
          + ", retry=" + this.retry
          + ')';
    }


}
