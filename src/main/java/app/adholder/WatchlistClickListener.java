/*
 * An Rx consumer for the details header with two actions picked by kind. Kind 0 flips the
 * watchlist membership of the owner's unusedMediaItem with the details page as the prompt surface,
 * then dismisses any open tooltip. Other kinds record a love rating through the owner. The event
 * value is ignored, and the item actions are skipped when the owner has no item.
 */
package app.adholder;

import app.catalog.UserListKind;

import com.brisavo.rgkit.sdk.reelgood.resources.RGMediaUserRatingType;

import app.event.PromptSurface;
import app.actions.MediaActions;

import app.content.MediaTitle;

import app.tooltip.Tooltip;

public final class WatchlistClickListener implements io.reactivex.functions.Consumer {

    public final MediaDetailsHeaderHolder owner;
    public final int kind;

    public WatchlistClickListener(final MediaDetailsHeaderHolder owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(final Object event) {
        switch (kind) {
            case 0: {
                final MediaDetailsHeaderHolder owner = this.owner;
                final MediaTitle unusedMediaItem = owner.unusedMediaItem;
                if (unusedMediaItem != null) {
                    MediaActions.INSTANCE.updateMovieState(unusedMediaItem.getPKey(),
                            UserListKind.watchlist, !unusedMediaItem.isOnWatchlist(), null, PromptSurface.detailsPage, null);
                }
                // Any open tooltip is closed, whether or not there was an item to update.
                final Tooltip tooltip = owner.tooltip;
                if (tooltip != null) {
                    tooltip.dismiss();
                    break;
                }
                break;
            }
            default: {
                final MediaDetailsHeaderHolder owner = this.owner;
                final MediaTitle unusedMediaItem = owner.unusedMediaItem;
                if (unusedMediaItem != null) {
                    owner.didSelectUserRating(unusedMediaItem, RGMediaUserRatingType.love);
                    break;
                }
                break;
            }
        }
    }
}
