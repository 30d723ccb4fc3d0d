/*
 * Creates a PopupViewHolder, inflated from the browse collection card layout, for list items keyed
 * by PopupViewHolder's class name. GenreCollectionItem uses that key, and OptionRowView registers
 * this factory on its horizontal list.
 */
package app.browse2;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.compat.GridViewUtils;
import app.filters.PopupViewHolder;
import app.list.ViewHolderFactory;
import com.brisavo.reelgood.R;
import kotlin.jvm.internal.Intrinsics;

public final class CollectionHolderFactory implements ViewHolderFactory {
    @Override
    public String getKey() {
        return PopupViewHolder.class.getName();
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        return new PopupViewHolder(GridViewUtils.inflate(viewGroup, R.layout.layout_browse_collection_item, false));
    }
}
