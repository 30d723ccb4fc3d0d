package app.adholder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brisavo.reelgood.R;

import app.home2.BrowseCollectionAdapter2;

public final class RelatedCollectionsViewHolder extends RecyclerView.ViewHolder {
    public View view;
    public LinearLayoutManager layoutManager;
    public io.reactivex.disposables.CompositeDisposable disposables;
    public BrowseCollectionAdapter2 collections;
    /** The row's view under the name the row binder uses. */
    public final View root;
    /** The adapter of the genre and collection cards that the row binder sets. */
    public BrowseCollectionAdapter2 genresAdapter;
    /** The disposables of the current bind, replaced by the row binder on each bind. */
    public io.reactivex.disposables.CompositeDisposable subscriptions;

    public RelatedCollectionsViewHolder(View view) {
        super(view);
        this.view = view;
        this.root = view;
        view.getContext();
        // Orientation 0 is horizontal in LinearLayoutManager, so the list scrolls sideways and is
        // not reversed.
        layoutManager = new LinearLayoutManager(view.getContext(), 0, false);
        ((RecyclerView) this.view.findViewById(R.id.mediaDetailsRelatedCollectionsRecyclerView))
                .setLayoutManager(layoutManager);
    }
}
