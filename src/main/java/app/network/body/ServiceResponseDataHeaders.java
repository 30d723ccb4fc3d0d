/*
 * Pairs the data decoded from a service response with the OkHttp headers that came with it, so
 * callers can read both from one value. The data may be null; the headers may not. Equality,
 * hashing and the text form cover both fields.
 */
package app.network.body;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Headers;

public final class ServiceResponseDataHeaders {
    public final Object data;
    public final Headers headers;

    public ServiceResponseDataHeaders(Object obj, Headers responseHeaders) {
        Intrinsics.checkNotNullParameter(responseHeaders, "headers");
        this.data = obj;
        this.headers = responseHeaders;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServiceResponseDataHeaders)) {
            return false;
        }
        ServiceResponseDataHeaders serviceResponseDataHeaders = (ServiceResponseDataHeaders) obj;
        // Both data and headers must match for equality, and the data is compared null-safely.
        if (Intrinsics.areEqual(data, serviceResponseDataHeaders.data) && Intrinsics.areEqual(headers, serviceResponseDataHeaders.headers)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int hashCode;
        Object obj = this.data;
        // Null data contributes 0, so the hash is then just the headers' hash; a response without
        // data can still be hashed and compared.
        if (obj == null) {
            hashCode = 0;
        } else {
            hashCode = obj.hashCode();
        }
        return this.headers.hashCode() + (hashCode * 31);
    }

    public String toString() {
        StringBuilder a = new StringBuilder("RGServiceResponseDataHeaders(data=");
        a.append(this.data);
        a.append(", headers=");
        a.append(this.headers);
        a.append(')');
        return a.toString();
    }
}
