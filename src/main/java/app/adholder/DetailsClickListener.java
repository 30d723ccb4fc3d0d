/*
 * An Rx consumer for the details header that runs one of two actions on the owner's
 * unusedMediaItem, chosen by kind at construction. Kind 0 toggles show tracking with the details
 * page as the prompt surface, and any other kind records a like rating through the owner. The
 * event value is ignored, and nothing happens when the owner has no item.
 */
package app.adholder;

import com.brisavo.rgkit.sdk.reelgood.resources.RGMediaUserRatingType;

import app.event.PromptSurface;
import app.actions.MediaActions;

import app.content.MediaTitle;

public final class DetailsClickListener implements io.reactivex.functions.Consumer {

    public final MediaDetailsHeaderHolder owner;
    public final int kind;

    public DetailsClickListener(final MediaDetailsHeaderHolder owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(final Object event) {
        // Kind is fixed per instance, so one class can back several header controls.
        switch (kind) {
            case 0: {
                final MediaDetailsHeaderHolder owner = this.owner;
                final MediaTitle unusedMediaItem = owner.unusedMediaItem;
                if (unusedMediaItem != null) {
                    MediaActions.INSTANCE.toggleShowTracking(unusedMediaItem.getPKey(), null, PromptSurface.detailsPage, null);
                    break;
                }
                break;
            }
            default: {
                final MediaDetailsHeaderHolder owner = this.owner;
                final MediaTitle unusedMediaItem = owner.unusedMediaItem;
                if (unusedMediaItem != null) {
                    owner.didSelectUserRating(unusedMediaItem, RGMediaUserRatingType.like);
                    break;
                }
                break;
            }
        }
    }
}
