/*
 * Observable that subscribes each downstream observer to source through its own StickyObserver,
 * all sharing one StickyValue. Every new subscriber therefore receives the StickyValue's current
 * non-null value right after subscribing, followed by the source's own items.
 */
package sticky;

import io.reactivex.Observable;
import io.reactivex.Observer;

public final class StickyObservable<T> extends Observable<T> {
    public final Observable<T> source;
    public final StickyValue<T> sticky;

    public StickyObservable(Observable<T> observable, StickyValue<T> stickyValue) {
        this.source = observable;
        this.sticky = stickyValue;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        // A new StickyObserver per subscription, so each subscriber gets its own replay.
        this.source.subscribe(new StickyObserver<>(observer, this.sticky));
    }
}
