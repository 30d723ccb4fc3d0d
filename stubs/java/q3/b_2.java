// Stand-in: firebase-crashlytics' parser of one stack frame (CrashlyticsReportJsonTransform::parseEventFrame, R8's q3.b_2), for the merged library code in app/binding/Dispatcher.
package q3;

import android.util.JsonReader;

import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads one stack frame of a crash event's thread: pc, symbol, file, offset and importance. The
 * frame is a map of those keys; file may be missing, the others are required.
 */
public final class b_2 implements CrashlyticsReportJsonTransform.ObjectParser<Map<String, Object>> {
    public static final b_2 z = new b_2();

    private b_2() {
    }

    @Override
    public Map<String, Object> c(JsonReader jsonReader) throws IOException {
        Long pc = null;
        String symbol = null;
        String file = null;
        Long offset = null;
        Integer importance = null;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            switch (jsonReader.nextName()) {
                case "pc":
                    pc = jsonReader.nextLong();
                    break;
                case "symbol":
                    symbol = jsonReader.nextString();
                    break;
                case "file":
                    file = jsonReader.nextString();
                    break;
                case "offset":
                    offset = jsonReader.nextLong();
                    break;
                case "importance":
                    importance = jsonReader.nextInt();
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        String missing = "";
        if (pc == null) {
            missing = missing + " pc";
        }
        if (symbol == null) {
            missing = missing + " symbol";
        }
        if (offset == null) {
            missing = missing + " offset";
        }
        if (importance == null) {
            missing = missing + " importance";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        Map<String, Object> frame = new LinkedHashMap<>();
        frame.put("pc", pc);
        frame.put("symbol", symbol);
        if (file != null) {
            frame.put("file", file);
        }
        frame.put("offset", offset);
        frame.put("importance", importance);
        return frame;
    }
}
