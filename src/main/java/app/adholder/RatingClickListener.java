/*
 * An Rx consumer for the details header whose action depends on kind. Kind 0 schedules the
 * watchlist tooltip on the main thread after 1000 ms and marks that one-time prompt as presented.
 * Kind 1 flips the seen state of the owner's unusedMediaItem and then dismisses any open tooltip.
 * Other kinds record a dislike rating. The event value is ignored in every case.
 */
package app.adholder;

import app.catalog.UserListKind;

import com.brisavo.rgkit.sdk.reelgood.resources.RGMediaUserRatingType;

import app.event.PromptSurface;
import app.actions.MediaActions;

import app.content.MediaTitle;

import app.tooltip.Tooltip;

import app.model.OneTimePrompt;

import app.core.RGKit;

public final class RatingClickListener implements io.reactivex.functions.Consumer {

    public final MediaDetailsHeaderHolder owner;
    public final int kind;

    public RatingClickListener(final MediaDetailsHeaderHolder owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(final Object event) {
        switch (kind) {
            case 0: {
                final MediaDetailsHeaderHolder owner = this.owner;
                // Show the watchlist tooltip after a short delay, and only once.
                RGKit.INSTANCE.delayedExecutionOnMain(1000L, new ShowWatchlistToolTipCoroutine(owner, null));
                // The flag is set at once, before the delayed tooltip actually runs.
                OneTimePrompt.watchlistMedia.setPresented(true);
                break;
            }
            case 1: {
                final MediaDetailsHeaderHolder owner = this.owner;
                final MediaTitle unusedMediaItem = owner.unusedMediaItem;
                if (unusedMediaItem != null) {
                    MediaActions.INSTANCE.updateMovieState(unusedMediaItem.getPKey(),
                            UserListKind.seen, !unusedMediaItem.isSeen(), null, PromptSurface.detailsPage, null);
                }
                // The tooltip is dismissed even when there is no item to update.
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
                    owner.didSelectUserRating(unusedMediaItem, RGMediaUserRatingType.dislike);
                    break;
                }
                break;
            }
        }
    }
}
