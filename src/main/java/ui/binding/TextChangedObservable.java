package ui.binding;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import reactive.k_2;

public final class TextChangedObservable extends a9.a_2<CharSequence> {
    public final TextView view;

    @Override
    public CharSequence V() {
        return view.getText();
    }

    public TextChangedObservable(TextView view) {
        this.view = view;
    }

    @Override
    public void W(k_2<? super CharSequence> observer) {
        // Each subscription gets its own watcher, because TextView keeps a list of watchers rather
        // than one slot.
        TextWatcherListener recentTextWatherListener = new TextWatcherListener(view, observer);
        // Handed to the observer before registering, so disposal can always find and remove this
        // exact watcher.
        observer.d(recentTextWatherListener);
        view.addTextChangedListener(recentTextWatherListener);
    }

    public static final class TextWatcherListener extends kc.a_2 implements TextWatcher {
        public final TextView view;
        public final k_2<? super CharSequence> observer;

        public TextWatcherListener(TextView view, k_2<? super CharSequence> observer) {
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
            // Edits that arrive after disposal are not forwarded.
            if (!h()) {
                observer.b(text);
            }
        }

        @Override
        public void a() {
            // Removes only this watcher; other subscribers on the same view keep receiving text.
            view.removeTextChangedListener(this);
        }
    }
}
