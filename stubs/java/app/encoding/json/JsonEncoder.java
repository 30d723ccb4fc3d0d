// Stand-in: firebase-encoders-json's data encoder (the DataEncoder that JsonDataEncoderBuilder builds), for the
// merged library code in app/binding/RunnableTask (kind 1); Gson writes the fields.
package app.encoding.json;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Writer;

import app.encoder.Encoder;

/**
 * Writes a value as JSON, its fields by name, into a writer.
 */
public class JsonEncoder implements Encoder<Object, Writer> {
    private final Gson gson = new Gson();

    /** Writes the value and flushes the writer (the caller closes it). */
    @Override
    public void encode(Object obj, Writer writer) throws IOException {
        this.gson.toJson(obj, writer);
        writer.flush();
    }
}
