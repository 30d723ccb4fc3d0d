/*
 * Presents the Watch Next list for a details screen. The constructor subscribes to the shared
 * Watch Next source, maps each value through MERGE_EPISODES and delivers it on the main thread.
 * When the source holds no entries yet, it also starts a load. loadWatchNext guards against
 * overlapping loads with the loading flag. getExtras hands the shared view model and the watchnext
 * section to two row types.
 */
package app.home2;

import app.browse.collection.ListingTracker;
import app.binding.EventConsumer;
import app.binding.UiConsumer;
import app.details.FilterViewModel;
import app.details.SelectedIndexViewModel;
import app.handlers.ActionDispatcher;
import app.home.rows.RowType;
import app.model.ContentSection;
import app.ui.actions.UiActionConsumer;
import app.drawable.ItemMapper;
import app.content.MediaTitle;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import predicates.Predicates;
import java.util.ArrayList;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.internal.functions.Functions;
import io.reactivex.Observable;
import kotlin.Pair;
import scheduling.MainThreadSchedulers;
import kotlin.collections.MapsKt;

public final class WatchNextPresenter extends MediaDetailsBase {

    public final SelectedIndexViewModel viewModel;
    public final FilterViewModel watchNextTabViewModel;
    public final ContentSection context;
    /**
     * True while a load started by loadWatchNext is in progress, so further calls return at once.
     * Only the no-subscription path in loadWatchNext resets it.
     */
    public boolean loading;
    public CompositeDisposable subscriptions = new CompositeDisposable();

    public WatchNextPresenter(SelectedIndexViewModel vm, FilterViewModel watchNextTabViewModel) {
        Intrinsics.checkNotNullParameter(vm, "vm");
        Intrinsics.checkNotNullParameter(watchNextTabViewModel, "watchNextTabViewModel");
        this.viewModel = vm;
        this.watchNextTabViewModel = watchNextTabViewModel;
        this.context = ContentSection.watchnext;

        CompositeDisposable disposables = new CompositeDisposable();
        Disposable watchSubscription = ListingTracker.instance.watchNext.source
                .map(ItemMapper.MERGE_EPISODES)
                .observeOn(MainThreadSchedulers.getMainThread())
                .subscribe(new ActionDispatcher(this, 8), EventConsumer.CASE_17,
                        Functions.EMPTY_ACTION, Functions.emptyConsumer());
        disposables.add(watchSubscription);

        CompositeDisposable old = this.subscriptions;
        // Disposes the composite made by the field initializer before replacing it with the one
        // holding the source subscription.
        old.dispose();
        this.subscriptions = disposables;

        ArrayList<MediaTitle> entries = ListingTracker.instance.watchNext.source.getValue();
        int count = entries == null ? 0 : entries.size();
        // A null or empty current value starts a load. When entries are already present, the
        // subscription above is enough.
        if (count == 0) {
            loadWatchNext();
        }
    }

    public final void loadWatchNext() {
        if (loading) {
            return;
        }
        loading = true;

        // load() may return null, and then no subscription exists and loading is cleared below so
        // a later call can try again.
        Observable<Object> currentContent = ListingTracker.instance.watchNext.load();
        Disposable subscription = null;
        if (currentContent != null) {
            // Null values are filtered out before reaching UiConsumer.
            Observable<?> source = currentContent.filter(Predicates.NOT_NULL);
            subscription = source.subscribe(
                    new UiConsumer(this, 11),
                    new UiActionConsumer(this, 10),
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer());
            Intrinsics.checkExpressionValueIsNotNull(this.compositeDisposable, "compositeDisposable");
            // Held in the base class's composite, so the load ends when that composite is
            // disposed.
            this.compositeDisposable.add(subscription);
        }
        if (subscription == null) {
            loading = false;
        }
    }

    @Override
    public Map<String, Object> getExtras(RowType type) {
        Map<String, Object> extras = null;
        // Only ordinals 3 and 4 get extras, both the same two-entry map. Any other row type gets
        // null.
        switch (type.ordinal()) {
            case 3:
                Pair[] pairs = new Pair[2];
                pairs[0] = new Pair<String, Object>("vm", viewModel);
                pairs[1] = new Pair<String, Object>("context", context);
                extras = MapsKt.mapOf(pairs);
                break;
            case 4:
                Pair[] pairs2 = new Pair[2];
                pairs2[0] = new Pair<String, Object>("vm", viewModel);
                pairs2[1] = new Pair<String, Object>("context", context);
                extras = MapsKt.mapOf(pairs2);
                break;
        }
        return extras;
    }
}
