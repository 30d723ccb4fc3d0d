/*
 * Holds a RecyclerView row view in root so that binders can look up its child views.
 */
package app.ui.cards;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleHolder extends RecyclerView.ViewHolder {
    public View root;

    public SimpleHolder(View view) {
        super(view);
        this.root = view;
    }
}
