package app.adholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder with no binding logic; it only keeps the item view.
 */
public final class SimpleViewHolder extends RecyclerView.ViewHolder {
    public View itemView;
    /** The row's view under the name the row binder uses. */
    public final View root;
    
    public SimpleViewHolder(final View itemView) {
        super(itemView);
        this.itemView = itemView;
        this.root = itemView;
    }
}
