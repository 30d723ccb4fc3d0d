package app.list;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderFactory {
    RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup);

    /**
     * Its hashCode must equal a ListItem key's hashCode for the factory to be chosen.
     */
    String getKey();
}
