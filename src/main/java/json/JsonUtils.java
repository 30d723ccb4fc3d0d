/*
 * Two recursions mirror each other: toMap and toList unpack values through fromJsonValue, which
 * calls back into them for nested objects and arrays, while toJsonValue, serialize and listToJson
 * build org.json values the same way in the other direction. toJson renders serialize's result as
 * text. The reading side passes JSONException to the caller; the writing side turns it into an
 * IllegalArgumentException.
 */
package json;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts between org.json values and plain maps and lists. Nested objects become maps and
 * nested arrays lists; JSON null becomes null. Maps keep the order of the keys.
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static Map<String, Object> toMap(JSONObject json) throws JSONException {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, fromJsonValue(json.get(key)));
        }
        return map;
    }

    public static List<Object> toList(JSONArray json) throws JSONException {
        // Sized to the array's length up front, since exactly one element is added per index.
        ArrayList<Object> list = new ArrayList<>(json.length());
        for (int i = 0; i < json.length(); i++) {
            list.add(fromJsonValue(json.get(i)));
        }
        return list;
    }

    public static List<String> toStringList(JSONArray json) throws JSONException {
        ArrayList<String> list = new ArrayList<>(json.length());
        for (int i = 0; i < json.length(); i++) {
            // Elements are read with getString rather than fromJsonValue, so nested objects or
            // arrays are not unpacked into maps or lists.
            list.add(json.getString(i));
        }
        return list;
    }

    private static Object fromJsonValue(Object value) throws JSONException {
        // JSONObject.NULL is one shared sentinel object, so identity comparison is enough.
        if (value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return toList((JSONArray) value);
        }
        // Strings, numbers and booleans are returned as org.json gave them.
        return value;
    }

    /**
     * Maps become JSONObjects and collections or arrays JSONArrays, at every depth; null becomes
     * JSONObject.NULL and every other value is kept.
     */
    public static Object toJsonValue(Object value) {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof Map) {
            return serialize((Map<?, ?>) value);
        }
        if (value instanceof Collection) {
            return listToJson((Collection<?>) value);
        }
        // Only object arrays match here; a primitive array such as int[] is not an Object[] and is
        // returned unchanged.
        if (value instanceof Object[]) {
            JSONArray array = new JSONArray();
            for (Object item : (Object[]) value) {
                array.put(toJsonValue(item));
            }
            return array;
        }
        return value;
    }

    public static JSONObject serialize(Map<?, ?> map) {
        JSONObject json = new JSONObject();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            try {
                // Keys become strings through String.valueOf, so a null key is written as "null",
                // and the keys 1 and "1" collide, with the later entry overwriting the earlier
                // one.
                json.put(String.valueOf(entry.getKey()), toJsonValue(entry.getValue()));
            } catch (JSONException e) {
                // The checked exception is rethrown unchecked, so serialize, toJsonValue and
                // toJson need no throws clause.
                throw new IllegalArgumentException(e);
            }
        }
        return json;
    }

    public static JSONArray listToJson(Collection<?> list) {
        JSONArray array = new JSONArray();
        for (Object item : list) {
            array.put(toJsonValue(item));
        }
        return array;
    }

    /**
     * The JSON text of a map.
     */
    public static String toJson(Map<?, ?> map) {
        return serialize(map).toString();
    }
}
