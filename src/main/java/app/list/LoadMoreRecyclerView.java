/*
 * Abstract list view that replaces the base adapter with a LoadMoreItemAdapter. That adapter calls
 * onLoadMore when a row within the threshold of the end is bound, which lets the subclass fetch
 * the next page.
 */
package app.list;

import android.content.Context;
import android.util.AttributeSet;

import java.lang.ref.WeakReference;

public abstract class LoadMoreRecyclerView extends BaseRecyclerView {
    public final ItemAdapter adapter;
    /**
     * The weak reference the adapter uses to call back, so the adapter never keeps the view alive.
     */
    public final WeakReference<LoadMoreRecyclerView> weakSelf = new WeakReference<>(this);

    public LoadMoreRecyclerView(int threshold, Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.adapter = new LoadMoreItemAdapter(threshold) {
            @Override // app.list.LoadMoreItemAdapter
            public WeakReference<LoadMoreRecyclerView> getWeakSelf() {
                return LoadMoreRecyclerView.this.weakSelf;
            }
        };
        // This call is needed because the base constructor's setAdapter(getDataSource()) runs this
        // class's override before adapter is assigned, so it passes null.
        setAdapter(this.adapter);
    }

    @Override // app.list.BaseRecyclerView
    public final ItemAdapter getDataSource() {
        return this.adapter;
    }

    /**
     * itemCount is the list size, and remainingCount is the number of items from the bound
     * position to the end.
     */
    public abstract void onLoadMore(int itemCount, int remainingCount);
}
