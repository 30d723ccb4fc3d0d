/*
 * RecyclerView row holder that keeps its view and exposes a CompositeDisposable to
 * DisposableBinder. onDestroy passes the holder to DisposeHelper.dispose, which works on that
 * composite.
 */
package app.emptystate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.DisposableBinder;

public final class LoadingViewHolder extends RecyclerView.ViewHolder implements DisposableBinder {
    public io.reactivex.disposables.CompositeDisposable bindCompositeDisposable;
    /**
     * Shadows the inherited ViewHolder.itemView with the same view. The callbacks in this package
     * read this field.
     */
    public View itemView;

    public LoadingViewHolder(View view) {
        super(view);
        this.itemView = view;
    }

    @Override // app.binding.DisposableBinder
    public io.reactivex.disposables.CompositeDisposable getBindCompositeDisposable() {
        return this.bindCompositeDisposable;
    }

    @Override // app.binding.DisposableBinder
    public void onDestroy() {
        DisposableBinder.DisposeHelper.dispose(this);
    }
}
