package ui.binding;

import android.widget.CompoundButton;

import reactive.k_2;

public final class CheckedChangeObservable extends a9.a_2<Boolean> {
    public final CompoundButton view;

    public CheckedChangeObservable(CompoundButton compoundButton) {
        view = compoundButton;
    }

    @Override
    public Boolean V() {
        return view.isChecked();
    }

    @Override
    public void W(k_2<? super Boolean> observer) {
        // When c0.b_2.i rejects the observer, no listener is attached and no values are ever
        // delivered.
        if (!c0.b_2.i(observer)) {
            return;
        }
        CheckedChangeListener listener = new CheckedChangeListener(view, observer);
        // The observer gets the listener before it is installed, so disposing can detach it even
        // if it happens during subscription.
        observer.d(listener);
        // A CompoundButton holds one checked-change listener, so a newer subscription replaces
        // this one.
        view.setOnCheckedChangeListener(listener);
    }

    public static final class CheckedChangeListener extends kc.a_2 implements CompoundButton.OnCheckedChangeListener {
        public final CompoundButton view;
        public final k_2<? super Boolean> observer;

        public CheckedChangeListener(CompoundButton compoundButton, k_2<? super Boolean> observer) {
            this.view = compoundButton;
            this.observer = observer;
        }

        @Override
        public void a() {
            // Clears the button's only listener slot, whichever listener currently occupies it.
            view.setOnCheckedChangeListener(null);
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // Changes after disposal are dropped.
            if (!h()) observer.b(isChecked);
        }
    }
}
