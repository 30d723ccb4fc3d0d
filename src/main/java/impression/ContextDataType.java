/*
 * Binds a JSON-serializable class to a Moshi instance so that context data strings can be parsed
 * into that class. Implementers supply only the class and the Moshi instance. The default methods
 * delegate to the static helper, which asks Moshi for an adapter on each call and then parses with
 * it.
 */
package impression;

import androidx.annotation.NonNull;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;

import core.logging.ErrorReporter;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public interface ContextDataType<This extends JsonSerializable> {
    @NonNull()
    Class<This> getClazz();

    @NonNull()
    Moshi getMoshi();

    @NonNull()
    default JsonAdapter<This> getAdapter() { return ContextDataTypeHelper.adapterOf(this); }

    default This fromContextData(@NonNull() String data) throws IOException { return ContextDataTypeHelper.parseData(this, data); }

    public static final class ContextDataTypeHelper {
        public static <This extends JsonSerializable> JsonAdapter<This> adapterOf(ContextDataType<This> ctx) {
            return ctx.getMoshi().adapter(ctx.getClazz());
        }

        public static <This extends JsonSerializable> This parseData(ContextDataType<This> ctx, @NonNull() String data)
                throws IOException {
            Intrinsics.checkNotNullParameter(data, "data");

            try {
                return (This) ctx.getAdapter().fromJson(data);
            } catch (JsonDataException e) {
                // Data errors are reported here and then rethrown, so callers still see the
                // failure; other IOExceptions pass through unreported.
                ErrorReporter.instance.report(e);
                throw e;
            }
        }
    }
}
