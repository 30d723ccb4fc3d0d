package common;

import java.util.Map;

/** The app helpers under the package some callers import. */
public final class AppUtils {
    private AppUtils() {
    }

    /** The JSON text of the map, nested maps and lists included (json.JsonUtils.toJson). */
    public static String safeMapToString(Map<?, ?> map) {
        return json.JsonUtils.toJson(map);
    }

    /** dp in pixels at the screen's density. */
    public static int dpToPixels(int dp) {
        return app.binding.AppUtils.dpToPixels(dp);
    }
}
