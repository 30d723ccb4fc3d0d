package app.listeners;

import android.view.View;

import app.media.cards.ClickDispatcher;

/**
 * The shared click handler (ClickDispatcher: the kind picks the action, for example 10 toggles a
 * details summary) under the name the details header uses.
 */
public final class ClickListener implements View.OnClickListener {
    private final ClickDispatcher dispatcher;

    public ClickListener(Object target, int kind) {
        this.dispatcher = new ClickDispatcher(target, kind);
    }

    @Override
    public void onClick(View view) {
        dispatcher.onClick(view);
    }
}
