/*
 * Describes one call to a service: method, URL, optional body, headers, how the body is encoded,
 * how the response is read, a retry count and whether token refresh is allowed. It is an immutable
 * value whose equals, hashCode and toString each cover all nine fields. The second constructor
 * fills in defaults for the arguments picked by a bit mask and forwards to the first.
 */
package app.network.body;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;
import cardstack.view.CardStackUtils;
import java.util.List;

public final class ServiceRequest {
    public final HttpMethod method;
    public final String url;
    public final RequestBody body;
    public final List<ServiceHeader> headers;
    public final ContentType contentType;
    public final RequestDataType responseType;
    public final ContentType responseContentType;
    /**
     * Becomes 5 when the defaults constructor fills it in.
     */
    public final int retry;
    /**
     * Read by TokenExpiryRetry to decide whether a failure may lead to a token refresh.
     */
    public final boolean shouldRefreshTokens;

    /**
     * body and responseContentType may be null; every other reference argument is checked.
     */
    public ServiceRequest(HttpMethod httpMethod, String str, RequestBody requestBody, List<ServiceHeader> list, ContentType contentType2, RequestDataType requestDataType, ContentType contentType3, int i, boolean z) {
        Intrinsics.checkNotNullParameter(httpMethod, "method");
        Intrinsics.checkNotNullParameter(str, "url");
        Intrinsics.checkNotNullParameter(list, "headers");
        Intrinsics.checkNotNullParameter(contentType2, "contentType");
        Intrinsics.checkNotNullParameter(requestDataType, "responseType");
        this.method = httpMethod;
        this.url = str;
        this.body = requestBody;
        this.headers = list;
        this.contentType = contentType2;
        this.responseType = requestDataType;
        this.responseContentType = contentType3;
        this.retry = i;
        this.shouldRefreshTokens = z;
    }

    // Each bit set in defaultsMask replaces the matching argument with its default value.
    public ServiceRequest(HttpMethod httpMethod, String str, RequestBody requestBody, List list, ContentType contentType2, RequestDataType requestDataType, ContentType contentType3, int i, boolean z, int defaultsMask) {
        // Bits 1 and 2 have no effect, so method and url are always taken as passed. Example: a
        // mask of 0x1FC, every bit from 4 to 0x100, gives no body, no headers, json, TextPayload,
        // no response content type, 5 retries and refresh on; a mask of 0x80 keeps every argument
        // except retry, which becomes 5.
        this(httpMethod, str, (defaultsMask & 4) != 0 ? null : requestBody, (defaultsMask & 8) != 0 ? EmptyList.INSTANCE : list,
                (defaultsMask & 0x10) != 0 ? ContentType.json : contentType2,
                (defaultsMask & 0x20) != 0 ? RequestDataType.TextPayload.INSTANCE : requestDataType,
                (defaultsMask & 0x40) != 0 ? null : contentType3, (defaultsMask & 0x80) != 0 ? 5 : i,
                (defaultsMask & 0x100) != 0 ? true : z);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServiceRequest)) {
            return false;
        }
        ServiceRequest serviceRequest = (ServiceRequest) obj;
        // Enum fields are compared by identity and the rest null-safely; headers are compared as
        // lists, so the same headers in another order make the requests unequal.
        if (this.method == serviceRequest.method && Intrinsics.areEqual(this.url, serviceRequest.url) && Intrinsics.areEqual(this.body, serviceRequest.body) && Intrinsics.areEqual(this.headers, serviceRequest.headers) && this.contentType == serviceRequest.contentType && Intrinsics.areEqual(this.responseType, serviceRequest.responseType) && this.responseContentType == serviceRequest.responseContentType && this.retry == serviceRequest.retry && this.shouldRefreshTokens == serviceRequest.shouldRefreshTokens) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int hashCode;
        int hashCode2 = this.method.hashCode();
        // With no body the body term is 0, so a request without a body still hashes.
        int m = (CardStackUtils.combineHash(this.url, hashCode2 * 31, 31) + (this.body == null ? 0 : this.body.hashCode())) * 31;
        int iCombineHash = CardStackUtils.combineHash(this.headers, m, 31);
        int hashCode3 = (this.responseType.hashCode() + ((this.contentType.hashCode() + iCombineHash) * 31)) * 31;
        int i = 0;
        ContentType contentType = this.responseContentType;
        if (contentType != null) {
            i = contentType.hashCode();
        }
        int i2 = (((hashCode3 + i) * 31) + this.retry) * 31;
        boolean z = this.shouldRefreshTokens;
        // The flag adds 1 when true and 0 when false as the last term.
        if (z) {
            hashCode = 1;
        } else {
            hashCode = z ? 1 : 0;
        }
        return i2 + hashCode;
    }

    public String toString() {
        StringBuilder a = new StringBuilder("RGServiceRequest(method=");
        a.append(this.method);
        a.append(", url=");
        a.append(this.url);
        a.append(", body=");
        a.append(this.body);
        a.append(", headers=");
        a.append(this.headers);
        a.append(", contentType=");
        a.append(this.contentType);
        a.append(", responseType=");
        a.append(this.responseType);
        a.append(", responseContentType=");
        a.append(this.responseContentType);
        a.append(", retry=");
        a.append(this.retry);
        a.append(", shouldRefreshTokens=");
        return a.append(this.shouldRefreshTokens).append(')').toString();
    }
}
