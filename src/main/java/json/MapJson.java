package json;

import java.util.Map;

/**
 * The JSON text of a map (JsonUtils.toJson) under the name the search results use.
 */
public final class MapJson {
    private MapJson() {
    }

    public static String safeMapToString(Map<?, ?> map) {
        return JsonUtils.toJson(map);
    }
}
