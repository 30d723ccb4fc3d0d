/*
 * Rx Observable of a TextView's text: getInitialValue gives the current text, then each
 * onTextChanged call emits the new text until disposal removes the watcher. Watchers are added
 * rather than set, so several subscriptions can run side by side, each with its own
 * TextWatcherListener. Unlike CheckedChangeObservable, subscribeListener makes no main-thread
 * check.
 */
package ui.binding;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import io.reactivex.Observer;

public final class TextChangedObservable extends com.jakewharton.rxbinding3.InitialValueObservable<CharSequence> {
    public final TextView view;

    @Override
    public CharSequence getInitialValue() {
        return view.getText();
    }

    public TextChangedObservable(TextView view) {
        this.view = view;
    }

    @Override
    public void subscribeListener(Observer<? super CharSequence> observer) {
        // Passed to onSubscribe first, so the observer holds the disposable before any text event
        // reaches it.
        TextWatcherListener recentTextWatherListener = new TextWatcherListener(view, observer);
        observer.onSubscribe(recentTextWatherListener);
        view.addTextChangedListener(recentTextWatherListener);
    }

    public static final class TextWatcherListener extends io.reactivex.android.MainThreadDisposable implements TextWatcher {
        public final TextView view;
        public final Observer<? super CharSequence> observer;

        public TextWatcherListener(TextView view, Observer<? super CharSequence> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // no op
        }

        @Override
        public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            // no op
        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            // Drops changes that arrive after dispose but before the watcher is removed.
            if (!isDisposed()) {
                observer.onNext(text);
            }
        }

        @Override
        public void onDispose() {
            // Removes only this watcher and leaves other subscribers' watchers on the view.
            view.removeTextChangedListener(this);
        }
    }
}
