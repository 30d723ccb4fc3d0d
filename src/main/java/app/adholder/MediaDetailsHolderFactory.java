/*
 * Supplies season-tab rows to a list: the one shared INSTANCE builds a SeasonSelectorHolder around
 * a new, empty LinearLayout for each row it is asked for.
 */
package app.adholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.list.ViewHolderFactory;

public final class MediaDetailsHolderFactory implements ViewHolderFactory {
    public static final MediaDetailsHolderFactory INSTANCE = new MediaDetailsHolderFactory();
    
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        return new SeasonSelectorHolder(new LinearLayout(context));
    }
    
    @Override
    public String getKey() {
        // The key is the holder's class name, so it names the same type that createViewHolder
        // returns.
        return SeasonSelectorHolder.class.getName();
    }
}
