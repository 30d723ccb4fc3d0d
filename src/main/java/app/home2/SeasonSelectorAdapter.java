/*
 * Shows the seasons of a show as a selectable list tied to a shared season view model. The show's
 * data is reduced to its season numbers. That stream picks a default season once and feeds a
 * behavior relay, and the relay's values become selector items delivered to this adapter. Clicks
 * go back to the view model, and each bound item follows the selected season to mark itself. Every
 * subscription is held in compositeDisposable.
 */
package app.home2;

import androidx.recyclerview.widget.RecyclerView;

import app.view2.ViewUtils;
import app.binding.InstanceDisposableBinder;
import binding.StreamBindings;
import binding.WeakBindings;
import io.reactivex.disposables.CompositeDisposable;
import filters.ItemFilter;
import hashing.HashHelpers;
import app.adholder.SeasonSelectorHolder;
import app.adholder.MediaDetailsHolderFactory;
import app.list.ItemAdapter;
import app.list.ListItem;
import app.content.Show;
import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.BehaviorRelay;
import kotlin.jvm.internal.Intrinsics;
import selectors.DataSelectors;
import io.reactivex.internal.operators.observable.ObservableFromPublisher;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.Observable;
import transforms.ItemTransforms;
import app.details.SeasonViewModel;

public final class SeasonSelectorAdapter extends ItemAdapter implements InstanceDisposableBinder {

    public final SeasonViewModel viewModel;

    public final CompositeDisposable compositeDisposable;

    public SeasonSelectorAdapter(Show show, SeasonViewModel viewModel) {
        this.viewModel = viewModel;
        this.compositeDisposable = new CompositeDisposable();
        // Holds the latest season list. A behavior relay replays that value to a new subscriber,
        // so the item subscription below still receives a list pushed before it subscribed.
        BehaviorRelay updateSubject = BehaviorRelay.create();
        addViewFactory(MediaDetailsHolderFactory.INSTANCE);
        // distinctUntilChanged keeps a consecutively repeated season list from rebuilding the rows.
        Observable items = new ObservableMap<>(new ObservableFromPublisher<>(show.observeData()), DataSelectors.SEASON_NUMBERS).distinctUntilChanged();
        // Selects the first season once, if none is selected yet.
        compositeDisposable.add(WeakBindings.subscribeWeak(WeakBindings.unwrap(new ObservableMap<>(items, ItemTransforms.FIRST_SEASON)).take(1L), this, SeasonSelectedHandler.INSTANCE));
        // items is subscribed twice, here and for the default season above. Since neither chain
        // shares its source, each subscribes to the show's data separately.
        compositeDisposable.add(StreamBindings.bindToRelay(items, updateSubject));
        // Each relay value is mapped through SeasonItemMapper with this adapter, and the resulting
        // items are handed back to this adapter as its list.
        compositeDisposable.add(StreamBindings.subscribeAll(WeakBindings.mapWeak(updateSubject, this, SeasonItemMapper.INSTANCE), ViewUtils.toWeakReferenceCallback(ViewUtils.wrap(this))));
        // Clicks reach SeasonChangeHandler, which ignores any item that is not a season item.
        compositeDisposable.add(WeakBindings.subscribeWeak(itemClicks, this, SeasonChangeHandler.INSTANCE));
    }

    @Override
    public CompositeDisposable getInstanceCompositeDisposable() {
        return this.compositeDisposable;
    }

    @Override
    public void onCleared() {
        InstanceDisposableBinder.DefaultImpls.onCleared(this);
    }

    /**
     * One row per season. It carries the view model so that a bound holder can follow the
     * selection itself.
     */
    public static final class SeasonSelectorItem extends ListItem {
        public final int seasonNumber;

        public final String title;

        public final SeasonViewModel viewModel;

        @Override
        public void bind(RecyclerView.ViewHolder viewHolder) {
            // Holders of any other type are left unbound.
            if (viewHolder instanceof SeasonSelectorHolder) {
                SeasonSelectorHolder bindTo = (SeasonSelectorHolder) viewHolder;
                int seasonNumber = this.seasonNumber;
                String seasonTitle = this.title;
                SeasonViewModel viewModel = this.viewModel;
                bindTo.titleBinding.update(seasonTitle);
                CompositeDisposable compositeDisposable = new CompositeDisposable();
                // The holder's selection marker follows the view model's selected season through
                // an ItemFilter built with this season number.
                compositeDisposable.add(StreamBindings.subscribeTo(viewModel.selectedSeason.map(new ItemFilter(seasonNumber, 1)), bindTo.selectionConsumer));
                // The previous binding's subscriptions are disposed only after the new one is
                // made, so a recycled holder stops following the season it showed before.
                CompositeDisposable previousDisposables = bindTo.bindCompositeDisposable;
                if (previousDisposables != null) {
                    previousDisposables.dispose();
                }
                bindTo.bindCompositeDisposable = compositeDisposable;
            }
        }

        @Override
        public String getKey() {
            // The key is the holder class name, the same for every season item, so it does not
            // tell seasons apart; isSameAs does that.
            return SeasonSelectorHolder.class.getName();
        }

        public SeasonSelectorItem(int seasonNumber, String title, SeasonViewModel viewModel) {
            this.seasonNumber = seasonNumber;
            this.title = title;
            this.viewModel = viewModel;
        }

        @Override
        public boolean isSameAs(ListItem listItem) {
            if (listItem instanceof SeasonSelectorItem) {
                SeasonSelectorItem seasonSelectorItem = (SeasonSelectorItem) listItem;
                // The view model is compared by reference here, while equals compares it with
                // areEqual.
                if (seasonSelectorItem.seasonNumber != this.seasonNumber || (!Intrinsics.areEqual(seasonSelectorItem.title, this.title)) || seasonSelectorItem.viewModel != this.viewModel) {
                    return false;
                }
                return true;
            }
            return false;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SeasonSelectorItem)) {
                return false;
            }
            SeasonSelectorItem item = (SeasonSelectorItem) other;
            if (seasonNumber != item.seasonNumber) {
                return false;
            }
            if (!Intrinsics.areEqual(title, item.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(viewModel, item.viewModel)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Starts from the season number times 31, mixes in the title, and then adds the view
            // model's hash.
            int result = seasonNumber * 31;
            int combined = HashHelpers.combine(title, result, 31);
            return viewModel.hashCode() + combined;
        }

        @Override
        public String toString() {
            return new StringBuilder("SeasonSelectorItem(number=").append(seasonNumber).append(", title=").append(title)
                    .append(", viewModel=").append(viewModel).append(')').toString();
        }
    }
}
