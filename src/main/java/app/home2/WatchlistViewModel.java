/*
 * Lists a BestOfLoader's items with media-row and card-row view factories. The constructor starts
 * a load when the loader holds an empty list. It then maps each items value on the main thread
 * through MultiCaseFunction with the loader's kind and passes the result to a callback wrapping
 * this adapter. onCleared disposes that subscription.
 */
package app.home2;

import app.binding.AppUtils;
import app.binding.InstanceDisposableBinder;
import app.browse.collection.BestOfItem;
import app.browse.collection.BestOfLoader;
import app.catalog.SourceCategory;
import app.dispatch.MultiCaseFunction;
import app.list.ItemAdapter;
import app.ui.holders.CardRowHolder;
import app.ui.holders.MediaRowHolder;
import app.view2.ViewUtils;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.internal.operators.observable.ObservableMap;
import scheduling.MainThreadSchedulers;

import java.util.ArrayList;

public final class WatchlistViewModel extends ItemAdapter implements InstanceDisposableBinder {
    public WatchlistViewModel(BestOfLoader loader) {
        addViewFactory(MediaRowHolder.Companion);
        addViewFactory(CardRowHolder.Companion);

        ArrayList<BestOfItem> currentItems = loader.items.getValue();
        // The load starts only for a non-null empty list; a null value does not start one.
        if (Intrinsics.areEqual(currentItems == null ? null : Boolean.valueOf(currentItems.isEmpty()), Boolean.TRUE)) {
            loader.load();
        }
        SourceCategory currentWatchlistSource = loader.kind;
        subscriptions.add(AppUtils.subscribeAll(new ObservableMap<>(loader.items.observeOn(MainThreadSchedulers.getMainThread()), new MultiCaseFunction(currentWatchlistSource, 2)), ViewUtils.toWeakReferenceCallback(ViewUtils.wrap(this))));
    }

    /**
     * This initializer runs before the constructor body, so the constructor can already add to it.
     */
    public final CompositeDisposable subscriptions = new CompositeDisposable();

    @Override
    public CompositeDisposable getInstanceCompositeDisposable() {
        return this.subscriptions;
    }

    @Override
    public void onCleared() {
        InstanceDisposableBinder.InstanceDisposeHelper.disposeInstance(this);
    }
}
