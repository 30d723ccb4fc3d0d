/*
 * Turns a report's JSON into plain Java values by recursive descent over an android JsonReader,
 * and writes values back out as JSON text through ENCODER, using org.json.
 */
package serialization;

import android.util.JsonReader;

import encoders.DataEncoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Crash reports to and from JSON: a report is read as nested maps and lists.
 */
public final class ReportJsonTransform {
    /**
     * JSONObject.wrap turns maps, collections and arrays into their org.json forms, and toString
     * then prints them as JSON text.
     */
    public static final DataEncoder ENCODER = value -> org.json.JSONObject.wrap(value).toString();

    /** Reads one JSON object of a report. */
    public interface ObjectParser {
        Object parse(JsonReader jsonReader) throws IOException;
    }

    /**
     * Reads exactly one value at the reader's position, recursing into nested objects and arrays.
     * Objects become LinkedHashMaps, so key order is kept, and a repeated key keeps its last
     * value.
     */
    public static Object parseReport(JsonReader jsonReader) throws IOException {
        switch (jsonReader.peek()) {
            case BEGIN_OBJECT: {
                Map<String, Object> map = new LinkedHashMap<>();
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    map.put(name, parseReport(jsonReader));
                }
                jsonReader.endObject();
                return map;
            }
            case BEGIN_ARRAY: {
                List<Object> list = new ArrayList<>();
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    list.add(parseReport(jsonReader));
                }
                jsonReader.endArray();
                return list;
            }
            case BOOLEAN:
                return jsonReader.nextBoolean();
            case NUMBER:
                // Every number becomes a Double: 3 is read as 3.0, and a whole number above 2^53
                // loses precision.
                return Double.parseDouble(jsonReader.nextString());
            case NULL:
                jsonReader.nextNull();
                return null;
            default:
                return jsonReader.nextString();
        }
    }
}
