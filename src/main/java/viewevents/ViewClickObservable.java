/*
 * Turns clicks on one View into an Observable that emits Unit for each click. Subscribing on the
 * main thread installs a listener that also serves as the subscription's Disposable. Disposing it
 * removes the listener, and clicks that arrive after disposal are dropped. setOnClickListener
 * replaces any earlier listener, so a new subscription takes over the view's clicks from the
 * previous one.
 */
package viewevents;

import android.view.View;

import com.jakewharton.rxbinding3.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.android.MainThreadDisposable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ViewClickObservable extends Observable<Unit> {
  public final View view;

  public ViewClickObservable(View view) {
    this.view = view;
  }

  @Override
  public void subscribeActual(Observer<? super Unit> observer) {
    Intrinsics.checkParameterIsNotNull(observer, "observer");
    // Off the main thread, checkMainThread signals an error to the observer and returns false, so
    // no listener is installed.
    if (!Preconditions.checkMainThread(observer)) return;

    ViewClickListener listener = new ViewClickListener(view, observer);
    // onSubscribe is called before the listener is set, so the observer can dispose before any
    // click arrives.
    observer.onSubscribe(listener);

    view.setOnClickListener(listener);
  }

  /**
   * The listener and the Disposable are one object, so disposing the subscription is what detaches
   * it from the view.
   */
  public static class ViewClickListener extends MainThreadDisposable implements View.OnClickListener {
    public final View view;

    public final Observer<? super Unit> observer;

    public ViewClickListener(View view, Observer<? super Unit> observer) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      this.view = view;
      this.observer = observer;
    }

    @Override
    public void onDispose() {
      // MainThreadDisposable runs onDispose on the main thread, which View listener changes
      // require.
      view.setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
      Intrinsics.checkParameterIsNotNull(v, "v");
      // Checked on each click, because a click can still be queued after disposal.
      if (!isDisposed()) observer.onNext(Unit.INSTANCE);
    }
  }

  /** The click listener under the name the inlined clicks subscriptions (app/home2/FeedAdapter) use. */
  public static final class Listener extends ViewClickListener {
    public Listener(View view, Observer<? super Unit> observer) {
      super(view, observer);
    }
  }
}
