/*
 * ItemAdapter that, after each bind, tells its owning LoadMoreRecyclerView when the bound row is
 * near the end of the list. The owner is reached through a weak reference that the subclass
 * supplies.
 */
package app.list;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public abstract class LoadMoreItemAdapter extends ItemAdapter {
    public final int threshold;

    public LoadMoreItemAdapter(int threshold) {
        this.threshold = threshold;
    }

    public abstract WeakReference<LoadMoreRecyclerView> getWeakSelf();

    @Override // app.list.ItemAdapter, androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Close to the end of the list: ask the owning view to load more.
        if (position > this.items.size() - this.threshold) {
            int size = this.items.size();
            int remaining = this.items.size() - position;
            // If the view has been collected, no load is requested.
            LoadMoreRecyclerView loadMoreRecyclerView = getWeakSelf().get();
            if (loadMoreRecyclerView != null) {
                loadMoreRecyclerView.onLoadMore(size, remaining);
            }
        }
    }
}
