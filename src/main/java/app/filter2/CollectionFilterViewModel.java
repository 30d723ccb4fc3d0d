/*
 * Backs a filter list of collections in which row 0 is an "All" row and row n stands for the
 * option at index n-1. Two incoming streams drive it. The options observable is copied into the
 * options relay, and the externally chosen slugs pass through SelectedIndexUpdater, which rewrites
 * both selection relays. Taps arrive through toggleSelection, which edits the slug and row-index
 * relays together. It then turns the row indices into zero-based option indices and passes them
 * through changes and then commit. Every subscription is held in disposables and released in
 * onCleared.
 */
package app.filter2;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;
import app.binding.InstanceDisposableBinder;
import app.binding.WeakObservables;
import app.deeplink.AppEventKeys;
import app.details.FilterFunction;
import app.details.FilterTransform;
import app.filter.CollectionCardSource;
import app.filters.FilterItemViewHolder;
import app.list.ListItem;
import app.util2.AppUtils;
import kotlin.jvm.functions.Function1;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import io.reactivex.internal.operators.observable.ObservableMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public final class CollectionFilterViewModel extends ViewModel implements CollectionsView, InstanceDisposableBinder {
    /**
     * Maps zero-based option indices to an Option.Changes; toggleSelection always calls this first
     * and hands its result straight to commit.
     */
    public final Function1<List<Integer>, Option.Changes> changes;
    public final Function1<Option.Changes, Unit> commit;

    public final CompositeDisposable disposables;
    /**
     * Slugs of the selected options. It is kept in step with selectedIndexes, so a slug and its
     * row position are added or removed together.
     */
    public final com.jakewharton.rxrelay2.BehaviorRelay<ArrayList<String>> selectedCollections;
    /**
     * Row positions, not option indices: option k is stored as k+1, because row 0 is the "All"
     * row.
     */
    public final com.jakewharton.rxrelay2.BehaviorRelay<ArrayList<Integer>> selectedIndexes;
    /**
     * Latest option list. Row titles and slug lookups read its current value synchronously, so
     * both see nothing until the first emission.
     */
    public final com.jakewharton.rxrelay2.BehaviorRelay<List<CollectionCardSource>> options;
    public final String title;

    public CollectionFilterViewModel(String title, Function1<? super List<Integer>, Option.Changes> changes, Function1<? super Option.Changes, Unit> commit, Observable<List<String>> set, Observable<List<CollectionCardSource>> options) {
        super();
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(changes, "changes");
        Intrinsics.checkNotNullParameter(set, "set");
        Intrinsics.checkNotNullParameter(options, "options");
        this.title = title;
        this.changes = (Function1<List<Integer>, Option.Changes>) (Function1) changes;
        this.commit = (Function1<Option.Changes, Unit>) commit;
        this.disposables = new CompositeDisposable();
        this.selectedCollections = AppEventKeys.emptyEventList();
        this.selectedIndexes = AppEventKeys.emptyEventList();
        this.options = com.jakewharton.rxrelay2.BehaviorRelay.create();
        // Each list from the options observable is pushed into the relay; the subscription is kept
        // in disposables so that onCleared can stop it.
        this.disposables.add(app.binding.AppUtils.subscribeWeakOn(options, this.options));
        // Identical consecutive slug lists are dropped before SelectedIndexUpdater rebuilds both
        // selection relays, so repeats do not re-emit the selection.
        this.disposables.add(WeakObservables.consumeWeak(set.distinctUntilChanged(), this, SelectedIndexUpdater.INSTANCE));
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public Observable<List<ListItem>> getCollections() {
        // Rows are rebuilt from the relay on each emission by CollectionItemsMapper, which puts
        // the "All" row in front of one row per option.
        return WeakObservables.bindWeak(this.options, this, CollectionItemsMapper.INSTANCE);
    }

    @Override
    public String getCollectionTitle(int position) {
        // Row 0 and any row whose option is missing or has a null title show "All". For example,
        // with options [A, B], position 2 reads index 1 and gives B's title, while position 3
        // gives "All".
        List<CollectionCardSource> list = this.options.getValue();
        String str = null;
        if (list != null) {
            CollectionCardSource option = kotlin.collections.CollectionsKt.getOrNull(list, position - 1);
            if (option != null) {
                str = option.getTitle();
            }
        }
        if (str == null) {
            return "All";
        }
        return position == 0 ? "All" : str;
    }

    @Override
    public Observable<Boolean> isCollectionSelected(String collection) {
        Observable observable;
        // The "all" row derives its state from the whole slug list through
        // FilterTransform.EmptyListCheckFour. Every other row uses a FilterFunction built from its
        // own slug.
        if (Intrinsics.areEqual(collection, "all")) {
            com.jakewharton.rxrelay2.BehaviorRelay<ArrayList<String>> names = this.selectedCollections;
            FilterTransform emptyCheck = FilterTransform.EmptyListCheckFour;
            Objects.requireNonNull(names);
            observable = new ObservableMap(names, emptyCheck);
        } else {
            com.jakewharton.rxrelay2.BehaviorRelay<ArrayList<String>> names = this.selectedCollections;
            FilterFunction filterFunction = new FilterFunction(collection, 2);
            Objects.requireNonNull(names);
            observable = new ObservableMap(names, filterFunction);
        }
        // Bound rows receive a value only when their selected state changes, not on every edit to
        // the slug list.
        return observable.distinctUntilChanged();
    }

    @Override
    public void toggleSelection(int position) {
        // Tapping "All" empties both relays rather than selecting every option, so the changes
        // function then receives an empty index list.
        if (position == 0) {
            this.selectedCollections.accept(new ArrayList<String>());
            this.selectedIndexes.accept(new ArrayList<Integer>());
        } else {
            List<CollectionCardSource> list = this.options.getValue();
            Collection destination = null;
            // Row n maps to option n-1. If no option list has arrived yet, a1 stays null and the
            // method returns before anything is committed.
            CollectionCardSource a1 = list == null ? null : list.get(position - 1);
            if (a1 == null) {
                return;
            }
            ArrayList<String> current = this.selectedCollections.getValue();
            Boolean valueOf = current == null ? null : Boolean.valueOf(current.contains(a1.getSlug()));
            // The current slug list decides the branch. A null list counts as not selected, so the
            // option is appended.
            if (Intrinsics.areEqual(valueOf, Boolean.TRUE)) {
                com.jakewharton.rxrelay2.BehaviorRelay<ArrayList<String>> names = this.selectedCollections;
                // The slug list is non-null here because the contains check above returned true.
                Iterable selected = names.getValue();
                if (selected != null) {
                    destination = new ArrayList<Object>();
                    for (Object item : selected) {
                        if (!Intrinsics.areEqual((String) item, a1.getSlug())) {
                            destination.add(item);
                        }
                    }
                }
                names.accept(new ArrayList<String>(destination));
                Iterable indexes = this.selectedIndexes.getValue();
                if (indexes != null) {
                    com.jakewharton.rxrelay2.BehaviorRelay<ArrayList<Integer>> indexSubject = this.selectedIndexes;
                    Collection remaining = new ArrayList<Object>();
                    for (Object element : indexes) {
                        // The removal filter compares against the row position, the same form that
                        // is stored in selectedIndexes.
                        if (((Number) element).intValue() != position) {
                            remaining.add(element);
                        }
                    }
                    indexSubject.accept(new ArrayList<Integer>(remaining));
                }
            } else {
                // Appends the slug and the row position as a pair. For example, tapping row 2 adds
                // options[1]'s slug and the integer 2.
                AppUtils.appendToList(this.selectedCollections, a1.getSlug());
                AppUtils.appendToList(this.selectedIndexes, position);
            }
        }
        Function1 commitFunction = this.commit;
        Function1 changesFunction = this.changes;
        // The relay is non-null by now: row 0 set it, and the other branches either filtered it or
        // appended to it.
        Iterable indexPaths = this.selectedIndexes.getValue();
        Intrinsics.checkNotNull(indexPaths);
        Collection destIndexPaths = new ArrayList<Object>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(indexPaths, 10));
        for (Number number : (Iterable<Number>) indexPaths) {
            // Row positions become option indices by subtracting one. For example, selectedIndexes
            // [2, 3] becomes [1, 2] for the changes function.
            destIndexPaths.add(number.intValue() - 1);
        }
        // The commit runs after every successful toggle, including a tap on "All".
        commitFunction.invoke(changesFunction.invoke(destIndexPaths));
    }

    @Override
    public CompositeDisposable getInstanceCompositeDisposable() {
        return this.disposables;
    }

    @Override
    public void onCleared() {
        // Disposes everything added to disposables, which includes both constructor subscriptions.
        InstanceDisposableBinder.InstanceDisposeHelper.disposeInstance(this);
    }

    /**
     * One row of the collection list. It pairs a slug, or "all", with the view that answers the
     * row's title and selected-state queries.
     */
    public static final class InlineCollectionsItem extends ListItem {
        public final String collection;
        public final CollectionsView viewModel;

        public InlineCollectionsItem(String collection, CollectionsView viewModel) {
            super();
            Intrinsics.checkNotNullParameter(collection, "collection");
            this.collection = collection;
            this.viewModel = viewModel;
        }

        @Override
        public void bind(RecyclerView.ViewHolder holder) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            if (holder instanceof FilterItemViewHolder) {
                FilterItemViewHolder filterItemViewHolder = (FilterItemViewHolder) holder;
                String id = this.collection;
                CollectionsView viewModel = this.viewModel;
                Intrinsics.checkNotNullParameter(id, "collection");
                Intrinsics.checkNotNullParameter(viewModel, "viewModel");
                // Points the holder at this row's view model before new subscriptions are made.
                filterItemViewHolder.item = viewModel;
                CompositeDisposable newInstanceDisposable = new CompositeDisposable();
                // The title is looked up by the holder's adapter position rather than by slug, so
                // the row's position must match the layout that CollectionItemsMapper builds.
                filterItemViewHolder.titleSubject.onNext(viewModel.getCollectionTitle(filterItemViewHolder.getAdapterPosition()));
                newInstanceDisposable.add(app.binding.AppUtils.subscribeTo(viewModel.isCollectionSelected(id), filterItemViewHolder.selectedSubject));
                // A recycled holder still carries the previous row's subscription. Disposing it
                // first stops the old selected state from reaching this row.
                CompositeDisposable previous = filterItemViewHolder.bindDisposables;
                if (previous != null) {
                    previous.dispose();
                }
                filterItemViewHolder.bindDisposables = newInstanceDisposable;
            }
        }

        @Override
        public String getKey() {
            // Every row returns the same key, the holder class name, so all rows share one kind of
            // holder.
            return FilterItemViewHolder.class.getName();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CollectionFilterViewModel.InlineCollectionsItem)) {
                return false;
            }
            CollectionFilterViewModel.InlineCollectionsItem inlineCollectionsItem = (CollectionFilterViewModel.InlineCollectionsItem) other;
            if (!Intrinsics.areEqual(this.collection, inlineCollectionsItem.collection)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.viewModel, inlineCollectionsItem.viewModel)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Uses the same two fields as equals, so equal rows get equal hashes.
            return this.viewModel.hashCode() + (this.collection.hashCode() * 31);
        }

        @Override
        public String toString() {
            StringBuilder a2 = new StringBuilder("InlineCollectionsItem(collection=");
            a2.append(this.collection);
            a2.append(", viewModel=");
            a2.append(this.viewModel);
            a2.append(')');
            return a2.toString();
        }
    }
}
