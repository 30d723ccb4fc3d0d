package compat;

import io.reactivex.Observable;

/**
 * Observable sharing as the Java views call it (the Kotlin extension with its default argument).
 */
public final class SharedObservables {
    private SharedObservables() {
    }

    /**
     * One upstream subscription shared among all subscribers while any is subscribed; a late
     * subscriber gets the latest replayCount values at once (one by default, as
     * rxutil.toSharedObservable). Bit 1 of mask means replayCount was left to its default.
     */
    public static <T> Observable<T> share(Observable<T> source, Integer replayCount, int mask, Object marker) {
        int count = (mask & 1) != 0 || replayCount == null ? 1 : replayCount;
        return source.replay(count).refCount();
    }
}
