package filtermodel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Rx functions that CaseDispatcher's retry handler flat-maps with.
 */
public final class StreamFunctions {
    /** Each value as a one-item stream: every error let through triggers one more attempt. */
    public static final Function<Object, ObservableSource<Object>> FLATTEN = new Function<Object, ObservableSource<Object>>() {
        @Override
        public ObservableSource<Object> apply(Object value) {
            return Observable.just(value);
        }
    };

    private StreamFunctions() {
    }
}
