package app.events;

import android.view.View;

import app.binding.Reactive;

/** The entry to a view's event streams: wraps the view for the stream builders. */
public final class ViewEvents {
    private ViewEvents() {
    }

    public static <T extends View> Reactive<T> of(T view) {
        return new Reactive<>(view);
    }
}
