package app.json;

import org.json.JSONArray;

import java.util.Collection;
import java.util.Map;

/**
 * The JSON helpers of json.JsonUtils under the package and names these callers use.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    /**
     * The region-changed screen for a change from oldRegion to newRegion made changeSource, as
     * the router's launch presents it (Prompt.RegionChanged.show).
     */
    public static void present(app.deeplink.RGRouter.ReviewPresenter presenter, String oldRegion, String newRegion, app.model.Locality changeSource, boolean animated) {
        prompting.PromptingKt.show(prompts.Prompt.RegionChanged.INSTANCE, oldRegion, newRegion, changeSource, animated);
    }

    /** The JSON text of a map (nested maps and lists included). */
    public static String safeMapToString(Map<?, ?> map) {
        return json.JsonUtils.toJson(map);
    }

    public static JSONArray listToJson(Collection<?> list) {
        return json.JsonUtils.listToJson(list);
    }
}
