/*
 * Adapter whose view type for each item is the hash of its key string. Factories are registered
 * under the same hash, so every key in items needs a factory with a matching key, and keys with
 * equal hashes share one factory. Each bind runs the item's bind, then publishes the position and
 * item to boundItems and the holder and position to boundHolders. Row clicks reach itemClicks
 * through a DispatchClickListener that is attached at bind time.
 */
package app.list;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.ReplaySubject;
import kotlin.Pair;

public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Public and mutable; getItemCount and the bind read it directly, so RecyclerView must be
     * notified of each change, for example through a DiffUtil result.
     */
    public ArrayList<ListItem> items = new ArrayList();
    /**
     * Keyed by the hash of the factory key; a later factory with the same hash replaces the
     * earlier one.
     */
    public final Map<Integer, ViewHolderFactory> viewFactories = new LinkedHashMap();
    public final PublishSubject<Pair<Integer, ListItem>> itemClicks = PublishSubject.create();
    /**
     * Replays only the latest bind, so a late subscriber gets just the most recent position and
     * item.
     */
    public final ReplaySubject<Pair<Integer, ListItem>> boundItems = ReplaySubject.createWithSize(1);
    /** boundItems (the position and item of each bind), under the name the content grid follows scrolling by. */
    public final ReplaySubject<Pair<Integer, ListItem>> scrollPositions = boundItems;
    /**
     * No replay: subscribers see only the binds that happen after they subscribe.
     */
    public final PublishSubject<Pair<RecyclerView.ViewHolder, Integer>> boundHolders = PublishSubject.create();

    /**
     * Both checks use isSameAs. With the default isSameAs, which returns false, every old item
     * counts as removed and every new one as inserted.
     */
    public static final class DiffCallback extends DiffUtil.Callback {
        public final List<ListItem> newItems;
        public final List<ListItem> oldItems;

        /**
         * Arguments come new list first, then old list.
         */
        public DiffCallback(List<? extends ListItem> newItems, List<? extends ListItem> oldItems) {
            this.newItems = (List<ListItem>) newItems;
            this.oldItems = (List<ListItem>) oldItems;
        }

        @Override // androidx.recyclerview.widget.DiffUtil.Callback
        public boolean areContentsTheSame(int oldPosition, int newPosition) {
            return this.oldItems.get(oldPosition).isSameAs(this.newItems.get(newPosition));
        }

        @Override // androidx.recyclerview.widget.DiffUtil.Callback
        public boolean areItemsTheSame(int oldPosition, int newPosition) {
            return this.oldItems.get(oldPosition).isSameAs(this.newItems.get(newPosition));
        }

        @Override // androidx.recyclerview.widget.DiffUtil.Callback
        public int getNewListSize() {
            return this.newItems.size();
        }

        @Override // androidx.recyclerview.widget.DiffUtil.Callback
        public int getOldListSize() {
            return this.oldItems.size();
        }
    }

    /** DiffCallback under the name the list bindings create it by (new items, then old items). */
    public static final class ItemDiffCallback extends DiffUtil.Callback {
        /**
         * Every method delegates to a DiffCallback built from the same lists.
         */
        private final DiffCallback callback;

        public ItemDiffCallback(List<? extends ListItem> newItems, List<? extends ListItem> oldItems) {
            this.callback = new DiffCallback(newItems, oldItems);
        }

        @Override
        public boolean areContentsTheSame(int oldPosition, int newPosition) {
            return callback.areContentsTheSame(oldPosition, newPosition);
        }

        @Override
        public boolean areItemsTheSame(int oldPosition, int newPosition) {
            return callback.areItemsTheSame(oldPosition, newPosition);
        }

        @Override
        public int getNewListSize() {
            return callback.getNewListSize();
        }

        @Override
        public int getOldListSize() {
            return callback.getOldListSize();
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        // Example: the key "header" gives type "header".hashCode(), and onCreateViewHolder looks
        // up the factory under that same int.
        return this.items.get(position).getKey().hashCode();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Attached once per view; a recycled view keeps its listener. The listener holds the
        // holder rather than a position.
        if (!holder.itemView.hasOnClickListeners()) {
            holder.itemView.setOnClickListener(new DispatchClickListener(this, holder, 0));
        }
        ListItem listItem = this.items.get(position);
        listItem.bind(holder);
        // Published only after bind has run, so subscribers see a filled row.
        this.boundItems.onNext(new Pair<>(Integer.valueOf(position), listItem));
        this.boundHolders.onNext(new Pair<>(holder, Integer.valueOf(position)));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ViewHolderFactory viewHolderFactory = this.viewFactories.get(Integer.valueOf(viewType));
        // If no factory is registered for viewType, the lookup returns null and holder creation
        // fails.
        return viewHolderFactory.createViewHolder(viewGroup);
    }

    public final void addViewFactory(ViewHolderFactory factory) {
        this.viewFactories.put(Integer.valueOf(factory.getKey().hashCode()), factory);
    }

    /** The name the filter views call addViewFactory by. */
    public final void registerFactory(ViewHolderFactory factory) {
        addViewFactory(factory);
    }
}
