/*
 * Hosts a media card grid bound to a MediaCollectionItem presenter, whose item and header streams
 * feed the content and promoted lists. layoutItems places an optional empty row and promo banner
 * ahead of the laid-out content. The constructor registers holder factories for each item kind and
 * hooks a WeakGridCallbacks delegate into the layout for per-position spans, insets and margins.
 * It also subscribes weakly to scroll positions. Scroll direction, presenter and banner are
 * mutable fields shared with the separate handler and listener classes. For impressions the grid
 * adds no properties of its own and keeps only a weak link to a parent provider.
 */
package app.media.cards;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brisavo.reelgood.ui.recyclerview.layoutmanagers.spansizegridlayout.RGSpanSizeGridLayout;

import adplacement.MediaCollectionItem;
import app.avatar.StateMapper2;
import app.binding.AppUtils;
import app.binding.WeakObservables;
import app.emptystate.LoadingEmptyStateViewHolder;
import app.filter2.FilterSource;
import app.filters.ViewModelHolder;
import app.list.ItemAdapter;
import app.list.ListItem;
import app.ui.holders.BannerCardHolder;
import app.ui.holders.CardHolder;
import app.ui.holders.PromotedCardHolder;
import app.ui.holders.TextRowHolder;
import discover.EmptyRowHolder;
import impression.ImpressionContextProvider;
import impression.ImpressionEvent;
import impression.JsonSerializable;
import predicates.PresenceFilter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ContentGrid extends SpacedGridRecyclerView implements ImpressionContextProvider, MediaCollectionView {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Fixed at construction; decides whether bindPresenter takes the presenter's badge as
     * promoBanner.
     */
    public final boolean promoEnabled;

    @Nullable
    public FilterSource promoBanner;

    @Nullable
    public MediaCollectionItem presenter;

    /**
     * Starts true and is overwritten by ScrollTracker with dx > 0 on every scroll event.
     * ScrollPositionHandler passes it to setItemFocused.
     */
    public boolean scrolledDown;

    @Nullable
    public WeakReference<ImpressionContextProvider> parentImpressionContextProvider;

    public ContentGrid(final RGSpanSizeGridLayout layoutStrategy,
                       final SpacingStrategy spacingStrategy,
                       final boolean promoEnabled,
                       final @NonNull Context context,
                       final @Nullable AttributeSet attrs,
                       final int defStyle) {
        super(layoutStrategy, spacingStrategy, context, attrs, defStyle);

        this.promoEnabled = promoEnabled;

        this.scrolledDown = true;

        // Each item kind that layoutItems or the presenter streams can produce needs its factory
        // registered here so the data source can create a holder for it.
        this.getDataSource().addViewFactory(CardHolder.Companion);
        this.getDataSource().addViewFactory(PromotedCardHolder.Companion);
        this.getDataSource().addViewFactory(BannerCardHolder.Companion);
        this.getDataSource().addViewFactory(TextRowHolder.Companion);
        this.getDataSource().addViewFactory(LoadingEmptyStateViewHolder.Companion);
        this.getDataSource().addViewFactory(ViewModelHolder.Companion);
        this.getDataSource().addViewFactory(EmptyRowHolder.Companion);

        final WeakReference<ContentGrid> gridRef = new WeakReference<>(this);
        // The delegate holds the grid only weakly, so the layout does not keep the view alive. Its
        // callbacks fall back to defaults once the grid is gone.
        layoutStrategy.gridDelegate = new WeakGridCallbacks(gridRef);

        final io.reactivex.disposables.Disposable scrollObserver = WeakObservables.consumeWeak(
                this.getDataSource().scrollPositions,
                this,
                ScrollPositionHandler.instance);

        @NonNull final io.reactivex.disposables.CompositeDisposable compositeDisposable = this.getInstanceCompositeDisposable();

        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(compositeDisposable, "compositeDisposable");
        // This subscription is kept in the instance-level disposable, not the bind one, so
        // rebinding a presenter does not cancel scroll handling.
        compositeDisposable.add(scrollObserver);
        this.addOnScrollListener(new ScrollTracker(new WeakReference<>(this)));
    }

    /**
     * Can be called repeatedly. The new subscriptions are collected first, then the previous bind
     * disposable (null on the first call) is disposed and replaced, so only the latest presenter
     * drives the grid.
     */
    public final void bindPresenter(@NonNull final MediaCollectionItem itemSource) {
        this.presenter = itemSource;

        if (this.promoEnabled) {
            this.promoBanner = itemSource.getBadge();
        } else {
            this.promoBanner = null;
        }

        final io.reactivex.disposables.CompositeDisposable disposable = new io.reactivex.disposables.CompositeDisposable();

        final io.reactivex.internal.operators.observable.ObservableMap loadingStates = new io.reactivex.internal.operators.observable.ObservableMap<>(itemSource.getItems(), StateMapper2.INSTANCE);

        // Item emissions are mapped by StateMapper2, filtered by PresenceFilter and de-duplicated.
        // ItemsChangedHandler therefore resets the presenter only when a mapped value differs from
        // the previous one, not on every emission.
        disposable.add(WeakObservables.consumeWeak(
                new io.reactivex.internal.operators.observable.ObservableFilter<>(loadingStates, PresenceFilter.INSTANCE).distinctUntilChanged(),
                this,
                ItemsChangedHandler.instance
        ));

        disposable.add(AppUtils.subscribeTo(
                itemSource.getItems(),
                this.getContentItems$Reelgood_productionRelease()
        ));

        disposable.add(AppUtils.subscribeTo(
                itemSource.getHeaderItems(),
                this.getPromotedItems$Reelgood_productionRelease()
        ));

        final io.reactivex.disposables.CompositeDisposable bindCompositeDisposable = this.getBindCompositeDisposable();

        if (bindCompositeDisposable != null) {
            bindCompositeDisposable.dispose();
        }

        this.setBindCompositeDisposable(disposable);
    }

    @NonNull
    public Rect itemRect(@NonNull final RecyclerView.LayoutManager state,
                         final int position) {
        // Base grids add no insets; CompactContentGrid overrides this for full-width rows.
        return new Rect(0, 0, 0, 0);
    }

    @Nullable
    public Integer itemSpanOverride(@NonNull final RecyclerView.LayoutManager state,
                                    final int position) {
        final RecyclerView.Adapter adapter = this.getAdapter();
        @Nullable final ItemAdapter itemAdapter = (ItemAdapter) (
                adapter instanceof ItemAdapter ? adapter : null
        );

        if (itemAdapter == null) {
            return null;
        } else {
            final ListItem item = kotlin.collections.CollectionsKt.getOrNull(itemAdapter.items, position);

            // The three full-width kinds get -2. Anything else gets null, including every position
            // when there is no ItemAdapter and any out-of-range position.
            // WeakGridCallbacks.getSectionIndex returns this value unchanged.
            return (item instanceof LoadingEmptyStateViewHolder.LoadingEmptyStateItem
                    || item instanceof ViewModelHolder.ViewModelItem
                    || item instanceof EmptyRowHolder.EmptyItem) ?
                Integer.valueOf(-2) : null;
        }
    }

    @NonNull
    @Override
    public <T extends JsonSerializable> Map<String, Object> getContextProperties(@NonNull final ImpressionEvent state,
                                                                                 @NonNull final Class<T> event) {
        return ImpressionContextProvider.DefaultImpls.mergeContextProperties(this, state, event);
    }

    @Override
    public void onLoadMore(final int i, final int totalItemsCount) {
        // Both arguments are ignored. Loading more only resets the bound presenter, and does
        // nothing before bindPresenter.
        if (this.presenter != null) {
            this.presenter.reset();
        }
    }

    @Override
    public int getItemSpanSize(@NonNull final ListItem item) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
        // Banner cards span two columns and every other item one; a null item throws from the
        // parameter check.
        return item instanceof BannerCardHolder.BannerCardItem ? 2 : 1;
    }

    @Override
    public List<ListItem> layoutItems(final List<? extends ListItem> regularItems,
                                      final List<? extends ListItem> headerItems,
                                      final int columnCount) {
        final ArrayList<ListItem> out = new ArrayList<>();
        final ArrayList<ListItem> contentItems = new ArrayList<>(super.layoutItems(regularItems, headerItems, columnCount));

        // Comparing against Boolean.TRUE treats a missing presenter like an unloaded one. Example:
        // a loaded presenter, a set banner and five content items give seven entries: EmptyItem,
        // ViewModelItem, then the five.
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.presenter != null ? Boolean.valueOf(this.presenter.isLoaded()) : null, Boolean.TRUE)) {
            out.add(EmptyRowHolder.EmptyItem.INSTANCE);
        }

        if (this.promoBanner != null) {
            out.add(new ViewModelHolder.ViewModelItem(this.promoBanner));
        }

        out.addAll(contentItems);

        return (List<ListItem>) out;
    }

    @Nullable
    @Override
    public WeakReference<ImpressionContextProvider> getParentImpressionContextProvider() {
        return this.parentImpressionContextProvider;
    }

    @NonNull
    @Override
    public <T extends JsonSerializable> Map<String, Object> getOwnContextProperties(@NonNull final ImpressionEvent state,
                                                                                       @NonNull final Class<T> event) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
        // The grid contributes no impression properties of its own; null arguments throw first.
        return kotlin.collections.MapsKt.emptyMap();
    }

    @Override
    public void setParentImpressionContextProvider(@Nullable final WeakReference<ImpressionContextProvider> value) {
        this.parentImpressionContextProvider = value;
    }

}
