// Stand-in: Crashlytics' report JSON transform (CrashlyticsReportJsonTransform: its ObjectParser and its parse
// steps), for the merged library code in app/binding/DispatchTask.
package app.crashreport;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Crash report parts read from JSON: objects as maps (in key order), arrays as lists, numbers as
 * Long when whole and Double otherwise.
 */
public final class JsonCodec {
    /** Reads one part of a report. */
    public interface ObjectParser {
        Object readFromJson(JsonReader jsonReader) throws IOException;
    }

    private JsonCodec() {
    }

    /** Reads the next value. */
    public static Object read(JsonReader jsonReader) throws IOException {
        switch (jsonReader.peek()) {
            case BEGIN_OBJECT: {
                Map<String, Object> map = new LinkedHashMap<>();
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    map.put(name, read(jsonReader));
                }
                jsonReader.endObject();
                return map;
            }
            case BEGIN_ARRAY: {
                List<Object> list = new ArrayList<>();
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    list.add(read(jsonReader));
                }
                jsonReader.endArray();
                return list;
            }
            case BOOLEAN:
                return jsonReader.nextBoolean();
            case NUMBER: {
                String number = jsonReader.nextString();
                try {
                    return Long.parseLong(number);
                } catch (NumberFormatException e) {
                    return Double.parseDouble(number);
                }
            }
            case NULL:
                jsonReader.nextNull();
                return null;
            default:
                return jsonReader.nextString();
        }
    }

    /** Reads the next value, accepting the relaxed syntax (unquoted names, single quotes, comments). */
    public static Object readLenient(JsonReader jsonReader) throws IOException {
        jsonReader.setLenient(true);
        return read(jsonReader);
    }
}
