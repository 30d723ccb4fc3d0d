/*
 * Shows the streaming-services row of the settings list and keeps it subscribed to the source list
 * only while its view is attached to a window. Attaching opens a new subscription and stores it;
 * detaching disposes the stored one, so a detached view gets no updates.
 */
package ui.settingstab;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavo.reelgood.R;
import com.brisavo.reelgood.ui.subclasses.RGButton;

import app.binding.EventConsumer;

import app.browse.collection.SourceSettings;

import io.reactivex.disposables.Disposable;

import app.handlers.ActionDispatcher;

import io.reactivex.internal.functions.Functions;

import scheduling.MainThreadSchedulers;

import io.reactivex.internal.util.OpenHashSet;

import app.ui.MenuClickListener;

public final class SettingsTabServiceHolder extends RecyclerView.ViewHolder {
    public static final int INDEX;
    public static final int $stable = 0;
    public View view;
    /**
     * Null until the first attach, and replaced on each later attach.
     */
    private Disposable sourcesDisposable;

    static {
        INDEX = 0;
    }

    public SettingsTabServiceHolder(View view) {
        super(view);
        this.view = view;
        ((RGButton) view.findViewById(R.id.settingsTabServiceEditButton)).setOnClickListener(MenuClickListener.SETTINGS);
        SourceSettings.Companion companion = SourceSettings.Companion;
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                sourcesDisposable = subscribeSources();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Assumes an attach ran first; before any attach this field is still null.
                sourcesDisposable.dispose();
            }
        });
    }

    private Disposable subscribeSources() {
        // Equal consecutive source lists are skipped, and updates are handled on the main thread
        // by ActionDispatcher index 10; errors go to EventConsumer.CASE_24.
        Disposable disposable = SourceSettings.instance.sources.distinctUntilChanged().observeOn(MainThreadSchedulers.getMainThread()).subscribe(new ActionDispatcher(this, 10), EventConsumer.CASE_24, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        new OpenHashSet<>(16, 0.75F).add(disposable);
        return disposable;
    }
}
