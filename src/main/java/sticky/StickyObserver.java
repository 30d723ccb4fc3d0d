/*
 * Relays every signal from the source to the downstream observer unchanged and, on subscription,
 * also emits the shared StickyValue's latest value. It only reads sticky.latest and never writes
 * it.
 */
package sticky;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observer;

public final class StickyObserver<T> implements Observer<T> {
    public final Observer<? super T> downstream;
    public final StickyValue<T> sticky;

    public StickyObserver(Observer<? super T> observer, StickyValue<T> stickyValue) {
        this.downstream = observer;
        this.sticky = stickyValue;
    }

    @Override
    public void onComplete() {
        this.downstream.onComplete();
    }

    @Override
    public void onNext(T value) {
        this.downstream.onNext(value);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Downstream must receive onSubscribe before any onNext, so the replay comes after this
        // call.
        this.downstream.onSubscribe(disposable);
        // Replay the remembered value to the new subscriber
        T latest = this.sticky.latest;
        // Null is skipped because RxJava 2 does not allow null items, and nothing is sent if
        // downstream disposed during onSubscribe.
        if (latest != null && !disposable.isDisposed()) {
            this.downstream.onNext(latest);
        }
    }

    @Override
    public void onError(Throwable error) {
        this.downstream.onError(error);
    }
}
