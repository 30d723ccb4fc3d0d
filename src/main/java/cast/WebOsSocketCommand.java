/*
 * Holds the fields of one command message and renders them as a JSON object with toJson. equals,
 * hashCode and toString cover all five fields and treat uri, payload and parameters as nullable.
 * The constructor rejects a null id or type with Kotlin's null-check exception, which is why
 * hashCode can call id.hashCode() and type.hashCode() directly.
 */
package cast;

import app.compat.GridViewUtils;
import json.JsonUtils;
import java.util.Map;

public final class WebOsSocketCommand {
    public final String id;
    public final String type;
    public final String uri;
    public final Map<String, Object> payload;
    public final Map<String, Object> parameters;

    public final String toJson() {
        String id = this.id;
        String type = this.type;
        Map<String, Object> payload = this.payload;

        // The object starts with id, type and payload in a mutable map. payload is put even when
        // it is null, while uri is added only when it is set.
        Map map = kotlin.collections.MapsKt.mutableMapOf(new kotlin.Pair[]{new kotlin.Pair<>("id", id), new kotlin.Pair<>("type", type), new kotlin.Pair<>("payload", payload)});
        String uri = this.uri;
        if (uri != null) {
            map.put("uri", uri);
        }

        Map<String, ?> params = this.parameters;
        if (params != null) {
            // parameters go into the same map after the fixed keys. The merge function passed
            // along returns its second argument for a key that is already present.
            GridViewUtils.putAllSorted(map, params, (oldValue, newValue) -> newValue);
        }

        // String.valueOf turns a null result from serialize into the text "null" rather than
        // returning null.
        return String.valueOf(JsonUtils.serialize(map));
    }

    /**
     * uri is the second argument, ahead of type, although it is optional.
     */
    public WebOsSocketCommand(String id, String uri, String type, Map<String, ?> payload, Map<String, ?> parameters) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");

        this.id = id;
        this.uri = uri;
        this.type = type;
        // The maps are cast, not copied, so later changes to the caller's maps show up in toJson,
        // equals and hashCode.
        this.payload = (Map<String, Object>) payload;
        this.parameters = (Map<String, Object>) parameters;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = true;
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof WebOsSocketCommand)) {
            return false;
        }

        WebOsSocketCommand other = (WebOsSocketCommand) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.id, other.id)) {
            equal = false;
        } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.uri, other.uri)) {
            equal = false;
        } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.type, other.type)) {
            equal = false;
        } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.payload, other.payload)) {
            equal = false;
        } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.parameters, other.parameters)) {
            equal = false;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        int idHash = this.id.hashCode();
        String uri = this.uri;
        int uriHash = uri == null ? 0 : uri.hashCode();
        int typeHash = this.type.hashCode();
        Map<String, Object> payload = this.payload;
        int payloadHash = payload == null ? 0 : payload.hashCode();
        Map<String, Object> parameters = this.parameters;
        int parametersHash = parameters == null ? 0 : parameters.hashCode();
        // 31-based hash over the five fields, with 0 for each null. Example: with uri, payload and
        // parameters all null, the result is idHash * 923521 + typeHash * 961, that is 31 to the
        // fourth and 31 squared, in int arithmetic that may wrap.
        return ((((idHash * 31 + uriHash) * 31 + typeHash) * 31 + payloadHash) * 31 + parametersHash);
    }

    @Override
    public String toString() {
        String id = this.id;
        String uri = this.uri;
        String type = this.type;
        Map<String, Object> payload = this.payload;
        Map<String, Object> parameters = this.parameters;

        return "WebOSSocketCommand(id=" + id + ", uri=" + uri + ", type=" + type + ", payload=" + payload + ", parameters=" + parameters + ')';
    }
}
