/*
 * Contract for sending a queue of string-keyed impression records, with optional success and
 * failure callbacks; the failure callback receives a record list.
 */
package impression;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Map;

public interface ImpressionSender {


    public boolean getConnectionIsAvailable();

    public void flush(
      @NonNull() ArrayList<Map<String, Object>> queue,
      @Nullable() Function0<Unit> success,
      @Nullable() Function1<? super ArrayList<Map<String, Object>>, Unit> failure
    );
}
