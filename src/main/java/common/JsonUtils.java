package common;

import java.util.Map;

/** json.JsonUtils under the package some callers import. */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static org.json.JSONObject serialize(Map<?, ?> map) {
        return json.JsonUtils.serialize(map);
    }
}
