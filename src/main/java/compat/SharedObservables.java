package compat;

import io.reactivex.Observable;

import rxutil.SharedObservableKt;

/**
 * Observable sharing as the Java views call it (the Kotlin extension with its default argument).
 */
public final class SharedObservables {
    private SharedObservables() {
    }

    /**
     * One upstream subscription shared among all subscribers while any is subscribed; a late
     * subscriber gets the latest replayCount values at once. Bit 1 of mask means replayCount was
     * left to its default, one value: rxutil's toSharedObservable.
     */
    public static <T> Observable<T> share(Observable<T> source, Integer replayCount, int mask, Object marker) {
        if ((mask & 1) != 0 || replayCount == null) {
            return SharedObservableKt.toSharedObservable(source);
        }
        return source.replay(replayCount).refCount();
    }
}
