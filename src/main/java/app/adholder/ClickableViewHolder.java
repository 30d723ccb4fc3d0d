/*
 * Binds a list card to a collection item and an optional media category, and handles clicks on the
 * whole card view. A click first logs a collection-click UI event with the item's slug and title.
 * It then opens a filtered browse screen with the item's filters and the card's adapter position.
 * The nested table turns the category into a branch that picks the movies, TV or all-media browse.
 * The item must be set before a click does anything, because with a null item the click is
 * ignored.
 */
package app.adholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.catalog.MediaCategory;

import app.deeplink.RGRouter;
import app.deeplink.RGRouter2;

import app.event.ClickHowToPlayToTvAction;
import app.event.UiEvent;

import app.filter.CollectionCardSource;

import app.util2.AppExtensions;

import grid2.CellPosition;

public final class ClickableViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public CollectionCardSource item;
    public MediaCategory category;
    public View view;

    public ClickableViewHolder(View view) {
        super(view);
        this.view = view;
        this.view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        CollectionCardSource item = this.item;
        if (item != null) {
            ClickHowToPlayToTvAction details = ClickHowToPlayToTvAction.details;
            String rgId = item.getSlug();
            String name = item.getTitle();
            AppExtensions.trackMixpanelEvent(new UiEvent.ClickCollection(details, rgId, name, null));

            MediaCategory cat = this.category;
            // A null category gives -1, and any ordinal left at 0 in the table also falls to the
            // default all-media browse. For example, ordinal 0 maps to 2, which opens the movies
            // browse, and ordinal 3 maps to 1, which shares the default branch.
            switch (cat == null ? -1 : ClickableViewHolder.WhenMappings.$EnumSwitchMapping$0[cat.ordinal()]) {
                case 2:
                    RGRouter2.browseFilteredAllMovies(RGRouter.INSTANCE, item.getFilters2(), new CellPosition(null, getAdapterPosition()));
                    break;
                case 3:
                    RGRouter2.browseFilteredAllTv(RGRouter.INSTANCE, item.getFilters2(), new CellPosition(null, getAdapterPosition()));
                    break;
                case 1:
                default:
                    RGRouter2.browseFilteredAllMedia(RGRouter.INSTANCE, item.getFilters2(), new CellPosition(null, getAdapterPosition()));
                    break;
            }
        }
    }

    // Maps category ordinals to the branches of the switch in onClick.
    public static final class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;

        static {
            // The array is sized to every category value so any ordinal can index it, and entries
            // that are not set stay 0 and hit the default branch.
            int[] mapping = new int[MediaCategory.values().length];
            mapping[3] = 1;
            mapping[0] = 2;
            mapping[1] = 3;
            $EnumSwitchMapping$0 = mapping;
        }
    }
}
