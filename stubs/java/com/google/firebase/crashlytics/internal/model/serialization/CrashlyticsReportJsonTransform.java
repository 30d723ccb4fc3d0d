// Stand-in: firebase-crashlytics' CrashlyticsReportJsonTransform (crash reports to and from JSON), for the merged library code in app/binding/Dispatcher.
package com.google.firebase.crashlytics.internal.model.serialization;

import android.util.JsonReader;

import com.google.firebase.crashlytics.internal.model.ImmutableList;
import com.google.firebase.encoders.DataEncoder;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the parts of a crash report from JSON, and writes them as JSON.
 */
public final class CrashlyticsReportJsonTransform {
    private CrashlyticsReportJsonTransform() {
    }

    /**
     * Writes a report's values as JSON, each object's fields by name (null fields left out), as
     * the library's encoder built with ignoreNullValues does.
     */
    public static final DataEncoder CRASHLYTICS_REPORT_JSON_ENCODER = new DataEncoder() {
        private final Gson gson = new Gson();

        @Override
        public void encode(Object value, Writer writer) throws IOException {
            gson.toJson(value, writer);
            writer.flush();
        }

        @Override
        public String encode(Object value) {
            return gson.toJson(value);
        }
    };

    /**
     * Reads one JSON object of a report. c is the library's parse, under the short name that the
     * merged copy implements.
     */
    public interface ObjectParser<T> {
        T c(JsonReader jsonReader) throws IOException;
    }

    /** Reads a JSON array, each element with the given parser. */
    public static <T> ImmutableList<T> parseArray(JsonReader jsonReader, ObjectParser<T> objectParser) throws IOException {
        List<T> list = new ArrayList<>();
        jsonReader.beginArray();
        while (jsonReader.hasNext()) {
            list.add(objectParser.c(jsonReader));
        }
        jsonReader.endArray();
        return ImmutableList.from(list);
    }

    /**
     * Reads one JSON value of a report as it stands: objects as maps (keys in their order),
     * arrays as lists, numbers as doubles.
     */
    public static Object b(JsonReader jsonReader) throws IOException {
        switch (jsonReader.peek()) {
            case BEGIN_OBJECT: {
                Map<String, Object> map = new LinkedHashMap<>();
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    map.put(name, b(jsonReader));
                }
                jsonReader.endObject();
                return map;
            }
            case BEGIN_ARRAY: {
                List<Object> list = new ArrayList<>();
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    list.add(b(jsonReader));
                }
                jsonReader.endArray();
                return list;
            }
            case BOOLEAN:
                return jsonReader.nextBoolean();
            case NUMBER:
                return Double.parseDouble(jsonReader.nextString());
            case NULL:
                jsonReader.nextNull();
                return null;
            default:
                return jsonReader.nextString();
        }
    }
}
