package app.adholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder with no binding logic; it only keeps the item view.
 */
public final class SimpleViewHolder extends RecyclerView.ViewHolder {
    public View itemView;
    
    public SimpleViewHolder(final View itemView) {
        super(itemView);
        this.itemView = itemView;
    }
}
