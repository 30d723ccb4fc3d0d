// Stand-in: DataTransport's CCT response parsing (LogResponse.fromJson), for the merged library code in
// app/binding/RunnableTask (kind 1).
package app.network.model;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;

/**
 * Reads an upload's JSON response.
 */
public final class Json {
    private Json() {
    }

    /**
     * The response's nextRequestWaitMillis (a number or a numeric string); other fields are skipped.
     *
     * @throws IOException when the field is missing or the JSON is malformed
     */
    public static ResponseBody parse(Reader reader) throws IOException {
        JsonReader jsonReader = new JsonReader(reader);
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                if (jsonReader.nextName().equals("nextRequestWaitMillis")) {
                    if (jsonReader.peek() == JsonToken.STRING) {
                        return new ResponseBody(Long.parseLong(jsonReader.nextString()));
                    }
                    return new ResponseBody(jsonReader.nextLong());
                }
                jsonReader.skipValue();
            }
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            jsonReader.close();
        }
    }
}
