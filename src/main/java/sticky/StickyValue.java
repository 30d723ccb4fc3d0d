/*
 * Endpoint for both RxJava Observable and Reactive Streams sources whose only state is latest,
 * which StickyObserver reads when it replays. Both onSubscribe methods ignore their argument.
 */
package sticky;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observer;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Remembers the latest value seen; falls back to the initial one on completion or error.
 */
public final class StickyValue<T> implements Observer<T>, Subscriber<T> {
    public final T initial;
    /**
     * Volatile, so a value written on the source's thread is seen by a StickyObserver reading it
     * on another thread.
     */
    public volatile T latest;

    public StickyValue(T initial) {
        this.initial = initial;
        // Starts at initial, so a subscriber that arrives before any item still gets initial when
        // it is non-null.
        this.latest = initial;
    }

    @Override
    public void onSubscribe(Subscription subscription) {
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onComplete() {
        this.latest = this.initial;
    }

    @Override
    public void onNext(T value) {
        // Each item overwrites the last; e.g. initial 0, then items 5 and 7, leaves 7, and a later
        // completion or error resets it to 0.
        this.latest = value;
    }

    @Override
    public void onError(Throwable error) {
        this.latest = this.initial;
    }
}
