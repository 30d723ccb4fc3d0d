package app.network.body;

import errors.NoWhenBranchException;
import http.ContentMediaType;

public enum ContentType {
    json("application/json"),
    form("application/x-www-form-urlencoded");

    public final String mimeType;

    ContentType(String str) {
        this.mimeType = str;
    }

    public final ContentMediaType toMediaType() {
        int ordinal = ordinal();
        // Only the two declared constants are handled; any other ordinal throws
        // NoWhenBranchException.
        if (ordinal != 0 && ordinal != 1) {
            throw new NoWhenBranchException();
        }
        ContentMediaType companion = ContentMediaType.COMPANION;
        return ContentMediaType.parse("application/json; charset=utf-8");
    }
}
