package app.auth;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the claims of a JSON Web Token without checking its signature. A token that is not three
 * dot-separated parts with a base64url JSON payload throws IllegalArgumentException.
 */
public final class JwtDecoder {
    public final Payload payload;

    public JwtDecoder(String jwt) {
        String[] parts = jwt.split("\\.");
        if (parts.length != 3) {
            throw new IllegalArgumentException("The token has " + parts.length + " parts instead of 3");
        }
        try {
            byte[] json = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            this.payload = new Payload(new JSONObject(new String(json, StandardCharsets.UTF_8)));
        } catch (IllegalArgumentException | JSONException e) {
            throw new IllegalArgumentException("The token's payload cannot be read", e);
        }
    }

    public static final class Payload {
        /** The "sub" claim, the id of the token's user; null when absent. */
        public final String subject;

        Payload(JSONObject claims) {
            this.subject = claims.has("sub") ? claims.optString("sub") : null;
        }
    }
}
