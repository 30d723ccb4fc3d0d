package app.adholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.list.ViewHolderFactory;

/**
 * Despite its name, this factory always builds a SeasonSelectorHolder on a fresh LinearLayout.
 */
public final class MediaDetailsHolderFactory implements ViewHolderFactory {
    public static final MediaDetailsHolderFactory INSTANCE = new MediaDetailsHolderFactory();
    
    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        pe.f_2.h(parent, "parent");
        Context context = parent.getContext();
        pe.f_2.g(context, "parent.context");
        return new SeasonSelectorHolder(new LinearLayout(context));
    }
    
    @Override
    public String getKey() {
        // The key is the class name of the holder type this factory builds.
        return SeasonSelectorHolder.class.getName();
    }
}
