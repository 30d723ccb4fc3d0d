/*
 * Rx Observable of a CompoundButton's checked state: subscribers first get isChecked through
 * getInitialValue, then one Boolean per change, until disposal clears the listener. The button
 * holds a single OnCheckedChangeListener, so a new subscription replaces any listener set before,
 * including an earlier subscriber's.
 */
package ui.binding;

import android.widget.CompoundButton;

import io.reactivex.Observer;

public final class CheckedChangeObservable extends com.jakewharton.rxbinding3.InitialValueObservable<Boolean> {
    public final CompoundButton view;

    public CheckedChangeObservable(CompoundButton compoundButton) {
        view = compoundButton;
    }

    @Override
    public Boolean getInitialValue() {
        return view.isChecked();
    }

    @Override
    public void subscribeListener(Observer<? super Boolean> observer) {
        // Off the main thread nothing is registered.
        if (!com.jakewharton.rxbinding3.internal.Preconditions.checkMainThread(observer)) {
            return;
        }
        CheckedChangeListener listener = new CheckedChangeListener(view, observer);
        // onSubscribe runs before the listener is attached, so the observer holds the disposable
        // before any event arrives.
        observer.onSubscribe(listener);
        view.setOnCheckedChangeListener(listener);
    }

    public static final class CheckedChangeListener extends io.reactivex.android.MainThreadDisposable implements CompoundButton.OnCheckedChangeListener {
        public final CompoundButton view;
        public final Observer<? super Boolean> observer;

        public CheckedChangeListener(CompoundButton compoundButton, Observer<? super Boolean> observer) {
            this.view = compoundButton;
            this.observer = observer;
        }

        @Override
        public void onDispose() {
            view.setOnCheckedChangeListener(null);
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // Changes that arrive after disposal are dropped.
            if (!isDisposed()) observer.onNext(isChecked);
        }
    }
}
