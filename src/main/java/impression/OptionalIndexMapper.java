package impression;

import app.binding.Optional;
import io.reactivex.functions.Function;

/** Wraps each selected index in an Optional, so a combination can also carry "no index yet". */
public final class OptionalIndexMapper implements Function<Object, Optional<Object>> {
    @Override
    public Optional<Object> apply(Object index) {
        return new Optional<>(index);
    }
}
