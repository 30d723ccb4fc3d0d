package ui.settingstab;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brisavo.reelgood.R;
import com.brisavo.reelgood.ui.subclasses.RGButton;

import app.binding.EventConsumer;

import app.browse.collection.SourceSettings;

import core.disposables.Disposable;

import app.handlers.ActionDispatcher;

import rxutil.RxFunctions;

import scheduling.MainThreadSchedulers;

import sets.DisposableSet;

import app.ui.MenuClickListener;

/**
 * Holder for the service section. It wires the edit button and reacts to changes in the source
 * list.
 */
public final class SettingsTabServiceHolder extends RecyclerView.ViewHolder {
    public static final int INDEX;
    public View view;

    static {
        INDEX = 0;
    }

    public SettingsTabServiceHolder(View view) {
        super(view);
        this.view = view;
        ((RGButton) view.findViewById(R.id.settingsTabServiceEditButton)).setOnClickListener(MenuClickListener.SETTINGS);
        SourceSettings.Companion companion = SourceSettings.Companion;
        // Unchanged source lists are dropped and handling runs on the main thread. Errors go to
        // EventConsumer.CASE_24.
        Disposable disposable = SourceSettings.instance.sources.distinctUntilChanged().observeOn(MainThreadSchedulers.getMainThread()).subscribe(new ActionDispatcher(this, 10), EventConsumer.CASE_24, RxFunctions.EMPTY_ACTION, RxFunctions.EMPTY_CONSUMER);
        new DisposableSet<>(16, 0.75F).add(disposable);
    }
}
