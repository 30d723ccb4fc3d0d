/*
 * Contract for starting a flush; the completion callback may be null, as the timer task passes
 * null.
 */
package impression;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface FlushScheduler {
    void flush(Function0<Unit> complete);
}
