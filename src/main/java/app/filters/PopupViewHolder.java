/*
 * A RecyclerView holder that only wraps the given view, keeping it again in its own itemView
 * field.
 */
package app.filters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PopupViewHolder extends RecyclerView.ViewHolder {
    public View itemView;

    public PopupViewHolder(View view) {
        super(view);
        this.itemView = view;
    }
}
