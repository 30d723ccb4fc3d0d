/*
 * Supplies holders for filter list entries. Items keyed by FilterItemViewHolder's class name get a
 * FilterItemViewHolder built on a new ConstraintLayout; TitledListView registers this factory on
 * its list.
 */
package app.browse2;

import android.content.Context;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.filters.FilterItemViewHolder;
import app.list.ViewHolderFactory;
import kotlin.jvm.internal.Intrinsics;

public final class SectionHolderFactory implements ViewHolderFactory {
    @Override
    public String getKey() {
        return FilterItemViewHolder.class.getName();
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        // The parent supplies only the context; the new layout is not added to it here.
        return new FilterItemViewHolder(new ConstraintLayout(context));
    }
}
