// Stand-in: RxJava 2's ObservableElementAtMaybe.ElementAtObserver (what Observable.elementAt / firstElement subscribes), for the merged library code in app/home2/FeedAdapter.
package observables;

import io.reactivex.MaybeObserver;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Passes the item at position index (0: the first one) to the downstream as its one success
 * value and then disposes the source; a source that ends earlier completes the downstream empty.
 */
public final class DelayedObservable<T> implements Observer<T>, Disposable {

    final MaybeObserver<? super T> downstream;
    final long index;
    Disposable upstream;
    long count;
    boolean done;

    public DelayedObservable(MaybeObserver<? super T> downstream, long index) {
        this.downstream = downstream;
        this.index = index;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            downstream.onSubscribe(this);
        }
    }

    @Override
    public void dispose() {
        upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return upstream.isDisposed();
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        long c = count;
        if (c == index) {
            done = true;
            upstream.dispose();
            downstream.onSuccess(t);
            return;
        }
        count = c + 1;
    }

    @Override
    public void onError(Throwable t) {
        if (done) {
            RxJavaPlugins.onError(t);
            return;
        }
        done = true;
        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (!done) {
            done = true;
            downstream.onComplete();
        }
    }
}
