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

    public RelatedCollectionsViewHolder(View view) {
        super(view);
        this.view = view;
        view.getContext();
        // Orientation 0 is horizontal in LinearLayoutManager, so the list scrolls sideways and is
        // not reversed.
        layoutManager = new LinearLayoutManager(view.getContext(), 0, false);
        ((RecyclerView) this.view.findViewById(R.id.mediaDetailsRelatedCollectionsRecyclerView))
                .setLayoutManager(layoutManager);
    }
}
