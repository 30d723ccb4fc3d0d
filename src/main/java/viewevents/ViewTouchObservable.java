/*
 * Turns touch events on one View into an Observable of MotionEvent, filtered by a handled
 * predicate. When the predicate returns true, the event is emitted and the touch is consumed. When
 * it returns false, the view handles the touch as usual. The listener is also the Disposable:
 * disposing it clears the view's touch listener. A predicate that throws ends the stream with an
 * error and disposes the listener.
 */
package viewevents;

import android.view.MotionEvent;
import android.view.View;

import com.jakewharton.rxbinding3.internal.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.android.MainThreadDisposable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ViewTouchObservable extends Observable<MotionEvent> {
  public final View view;

  public final Function1<MotionEvent, Boolean> handled;

  public ViewTouchObservable(View view, Function1<? super MotionEvent, Boolean> handled) {
    this.view = view;
    // Unchecked cast that narrows the input type so the predicate can be stored and passed to the
    // listener.
    this.handled = (Function1<MotionEvent, Boolean>) handled;
  }

  @Override
  public void subscribeActual(Observer<? super MotionEvent> observer) {
    Intrinsics.checkParameterIsNotNull(observer, "observer");
    // Off the main thread, the observer receives an error and no listener is installed.
    if (!Preconditions.checkMainThread(observer)) return;

    ViewTouchListener listener = new ViewTouchListener(view, handled, observer);
    // onSubscribe comes before setOnTouchListener, so an early dispose happens before any event is
    // delivered.
    observer.onSubscribe(listener);

    view.setOnTouchListener(listener);
  }

  public static final class ViewTouchListener extends MainThreadDisposable implements View.OnTouchListener {
    public final View view;

    public final Function1<MotionEvent, Boolean> handled;

    public final Observer<? super MotionEvent> observer;

    public ViewTouchListener(View view, Function1<? super MotionEvent, Boolean> handled,
                             Observer<? super MotionEvent> observer) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      Intrinsics.checkParameterIsNotNull(handled, "handled");
      this.view = view;
      this.handled = (Function1<MotionEvent, Boolean>) handled;
      this.observer = observer;
    }

    @Override
    public void onDispose() {
      // Runs on the main thread through MainThreadDisposable, as View listener changes require.
      view.setOnTouchListener(null);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
      Intrinsics.checkParameterIsNotNull(v, "v");
      Intrinsics.checkParameterIsNotNull(event, "event");

      // Returning false after disposal lets the view handle the touch normally.
      if (isDisposed()) return false;

      try {
        // The predicate returns a boxed Boolean, so a null result throws on unboxing, and the
        // catch below turns that into onError.
        if (handled.invoke(event)) {
          observer.onNext(event);
          // True tells the view the event was consumed, so its own touch handling is skipped.
          return true;
        }
      } catch (Exception e) {
        // The error is sent before disposing, and disposing removes the listener, so no later
        // touch reaches the finished observer.
        observer.onError(e);
        dispose();
      }

      // Reached when the predicate rejects the event or has just thrown; in both cases the view
      // keeps its normal handling.
      return false;
    }
  }
}
