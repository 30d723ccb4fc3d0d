/*
 * A RecyclerView holder that registers itself as its view's click listener and, on click, opens
 * the bound row by key through the router, passing its current adapter position.
 */
package app.ui.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.browse.collection.CollectionRow;
import deeplink.Router;
import deeplink.RouterActions;
import app.filter.PagedCollection;
import grid2.CellPosition;

import kotlin.jvm.internal.Intrinsics;

public final class CardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public CollectionRow item;
    public View itemView;

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        CollectionRow row = this.item;
        // Rows that are not PagedCollection instances, or a null item, make the click do nothing.
        if (row instanceof PagedCollection) {
            RouterActions.openMediaByKey(Router.INSTANCE, row.key, false, new CellPosition((Integer) null, getAdapterPosition()));
        }

    }

    public CardViewHolder(View view) {
        super(view);
        this.itemView = view;
        view.setOnClickListener(this);
    }
}
