/*
 * Lists the two request body encodings the network layer supports, each tied to its MIME string,
 * and turns one into an OkHttp MediaType.
 */
package app.network.body;

import kotlin.NoWhenBranchMatchedException;
import okhttp3.MediaType;

public enum ContentType {
    json("application/json"),
    form("application/x-www-form-urlencoded");

    public final String mimeType;

    ContentType(String str) {
        this.mimeType = str;
    }

    public final MediaType toMediaType() {
        int ordinal = ordinal();
        if (ordinal != 0 && ordinal != 1) {
            throw new NoWhenBranchMatchedException();
        }
        // The charset is always appended, so json becomes application/json; charset=utf-8.
        return MediaType.parse(this.mimeType + "; charset=utf-8");
    }
}
