/*
 * Backs a tab over ListingTracker's coming-soon listings. The constructor subscribes to the
 * coming-soon items, merged and deduplicated, and hands them on the main thread to an
 * ActionDispatcher for this tab. If no items are held yet, it calls fetchContent. fetchContent
 * requests more listings and uses the loading flag to allow one request at a time. getExtras
 * supplies the placeholder section and view model for coming-soon show rows.
 */
package app.home2;

import app.binding.DispatchConsumer;
import app.binding.EventConsumer;
import app.browse.collection.ListingTracker;
import app.content.MediaTitle;
import app.details.FilterViewModel;
import app.details.SelectedIndexViewModel;
import app.drawable.ItemMapper;
import app.handlers.ActionDispatcher;
import app.home.rows.RowType;
import app.model.ContentSection;
import app.ui.actions.UiActionConsumer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import scheduling.MainThreadSchedulers;

import java.util.ArrayList;
import java.util.Map;

public final class WatchNextTab extends MediaDetailsBase {
    public WatchNextTab(final SelectedIndexViewModel vm, final FilterViewModel watchNextTabViewModel) {
        Intrinsics.checkNotNullParameter(vm, "vm");
        Intrinsics.checkNotNullParameter(watchNextTabViewModel, "watchNextTabViewModel");
        // These fields are set before the subscription below, so callbacks that run during
        // subscribe see them.
        this.viewModel = vm;
        this.watchNextViewModel = watchNextTabViewModel;
        this.subscriptions = new CompositeDisposable();
        this.placeholder = ContentSection.comingSoon;
        CompositeDisposable compositeDisposableNew = new CompositeDisposable();
        compositeDisposableNew.add(ListingTracker.instance.comingSoon.items.map(ItemMapper.MERGE_SHOWS).distinctUntilChanged().observeOn(MainThreadSchedulers.getMainThread()).subscribe(new ActionDispatcher(this, 7), EventConsumer.CASE_13, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        this.subscriptions.dispose();
        // From here on, subscriptions holds only the coming-soon subscription.
        this.subscriptions = compositeDisposableNew;

        ArrayList<MediaTitle> comingSoon = ListingTracker.instance.comingSoon.items.getValue();
        // A null list counts as zero items, so both a missing list and an empty list start a
        // fetch.
        if ((comingSoon == null ? 0 : comingSoon.size()) == 0) {
            fetchContent();
        }
    }

    public boolean loading;

    public final void fetchContent() {
        Disposable disposable;
        if (this.loading) {
            return;
        }
        this.loading = true;

        Observable<Object> request = ListingTracker.instance.comingSoon.loadMore();
        // loadMore may return null; then nothing is subscribed and the flag is reset below.
        Observable scheduled = request == null ? null : request.observeOn(Schedulers.io());
        if (scheduled == null) {
            disposable = null;
        } else {
            disposable = scheduled.subscribe(new UiActionConsumer(this, 8), new DispatchConsumer(this, 9), Functions.EMPTY_ACTION, Functions.emptyConsumer());

            // The request goes into the inherited compositeDisposable, not into subscriptions.
            CompositeDisposable compositeDisposable = this.compositeDisposable;
            Intrinsics.checkExpressionValueIsNotNull(compositeDisposable, "compositeDisposable");
            compositeDisposable.add(disposable);
        }
        // After a successful subscribe, loading stays true; this method does not clear it, so a
        // later call returns early until something resets it.
        if (disposable == null) {
            this.loading = false;
        }
    }

    public final SelectedIndexViewModel viewModel;
    public final ContentSection placeholder;
    public final FilterViewModel watchNextViewModel;
    
    public CompositeDisposable subscriptions;

    @Override
    public Map<String, Object> getExtras(RowType item) {
        Map<String, Object> contextHashMap = null;
        // Only comingSoonShow gets extras; other types return null, and a null type throws from
        // the switch.
        switch (item) {
            case comingSoonShow:
                contextHashMap = MapsKt.mapOf(
                    new Pair<String, Object>("context",   this.placeholder),
                    new Pair<String, Object>("vm",        this.viewModel)
                );
                break;

            default:
                break;
        }
        return contextHashMap;
    }
}
