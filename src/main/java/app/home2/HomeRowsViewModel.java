/*
 * Drives the home screen list: it registers seven row view factories and wires three subscriptions
 * around the rows relay. RowsLoadAction writes the row configurations from HomepageRowClient into
 * rows. Each distinct rows value is switch-mapped into a Triple that AvailabilityAction may answer
 * by refreshing rows. RowsMapper turns rows into list items for this adapter. onCleared releases
 * all three subscriptions.
 */
package app.home2;

import app.avatar.StateMapper2;
import app.binding.AppUtils;
import app.binding.InstanceDisposableBinder;
import app.binding.WeakObservables;
import app.casting.ValueMapper;
import discover.CollectionSectionViewHolder;
import discover.DiscoverTabViewHolder;
import discover.LoadingRowHolder;
import discover.MediaCollectionRowHolder;
import discover.SkeletonRowHolder;
import app.drawable.ItemMapper;
import app.homepage.HomepageRowClient;
import app.list.ItemAdapter;
import app.ui.cards.DiscoverHeaderViewHolder;
import app.ui.holders.SimpleCardHolder;
import app.view2.ViewUtils;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.collections.EmptyList;
import com.jakewharton.rxrelay2.BehaviorRelay;
import scheduling.MainThreadSchedulers;

import java.util.List;

public final class HomeRowsViewModel extends ItemAdapter implements InstanceDisposableBinder {
    public HomeRowsViewModel() {
        addViewFactory(MediaCollectionRowHolder.Companion);
        addViewFactory(CollectionSectionViewHolder.Companion);
        addViewFactory(SimpleCardHolder.Companion);
        addViewFactory(DiscoverHeaderViewHolder.Companion );
        addViewFactory(LoadingRowHolder.Companion);
        addViewFactory(DiscoverTabViewHolder.Companion);
        addViewFactory(SkeletonRowHolder.Companion);

        // flatMap is called without error delay and with no concurrency limit, so lists from all
        // inner streams reach rows in the order they arrive.
        subscriptions.add(WeakObservables.consumeWeakWithError(
            HomepageRowClient.rowConfigurations.flatMap(
                ValueMapper.DEVICE_LIST,
                false,
                Integer.MAX_VALUE
            ).observeOn(MainThreadSchedulers.getMainThread()),
            this,
            RowsLoadAction.instance,
            RowsErrorLogAction.instance));

        // switchMap drops the inner stream for the previous rows whenever a new distinct value
        // arrives.
        subscriptions.add(WeakObservables.consumeWeakWithError(
            this.rows.distinctUntilChanged()
                .switchMap(ItemMapper.COMBINE_ROWS),
            this,
            AvailabilityAction.instance,
            RowsErrorAction.instance));

        // Here rows is not deduplicated before RowsMapper, so every emission is mapped again. Only
        // equal mapped lists are dropped before StateMapper2.hasLink is applied.
        subscriptions.add(
            AppUtils.subscribeAll(
                WeakObservables.mapWeak(
                    this.rows.observeOn(MainThreadSchedulers.getMainThread()),
                    this,
                    RowsMapper.instance
                )
                    .distinctUntilChanged()
                    .map(StateMapper2.hasLink),
                ViewUtils.toWeakReferenceCallback(
                    ViewUtils.wrap(this)
                )
            )
        );
    }

    /**
     * Java runs field initializers before the constructor body, so the constructor can already use
     * subscriptions and rows.
     */
    public final CompositeDisposable subscriptions = new CompositeDisposable();
    public final BehaviorRelay<List<Object>> rows = BehaviorRelay.createDefault(EmptyList.INSTANCE);

    @Override
    public final CompositeDisposable getInstanceCompositeDisposable() {
        return this.subscriptions;
    }

    @Override
    public void onCleared() {
        InstanceDisposableBinder.InstanceDisposeHelper.disposeInstance(this);
    }
}
