/*
 * Runs after a user-list change and shows a confirmation message for the title. The message
 * depends on the list kind's ordinal. Ordinal 1 reports Watch Next additions and removals, and
 * ordinal 2 reports the seen list, adding a rating reminder when the title is unrated. Any other
 * ordinal shows nothing.
 */
package app.actions;

import app.catalog.UserListKind;
import app.deeplink.RGRouter;
import app.deeplink.RGRouter2;

import com.brisavo.rgkit.sdk.reelgood.resources.RGMediaUserRatingType;

import kotlin.jvm.internal.Intrinsics;

public final class WatchStateMessenger implements io.reactivex.functions.Action {

    public final UserListKind state;

    public final boolean added;

    public final String mediaTitle;

    /**
     * Only checked against none, which decides whether the seen message adds the rating reminder.
     */
    public final RGMediaUserRatingType mediaRating;

    public WatchStateMessenger(
        final UserListKind state,
        final boolean added,
        final String mediaTitle,
        final RGMediaUserRatingType mediaRating
    ) {
        this.state = state;
        this.added = added;
        this.mediaTitle = mediaTitle;
        this.mediaRating = mediaRating;
    }

    @Override
    public final void run() {
        final UserListKind state = this.state;
        final boolean added = this.added;
        final String mediaTitle = this.mediaTitle;
        final RGMediaUserRatingType mediaRating = this.mediaRating;

        // Null references fail here before any message; added is a primitive and needs no check.
        Intrinsics.checkNotNullParameter(state, "$state");
        Intrinsics.checkNotNullParameter(mediaTitle, "$mediaTitle");
        Intrinsics.checkNotNullParameter(mediaRating, "$mediaRating");

        // The branch follows declaration order, so reordering UserListKind's constants changes
        // which list each message describes.
        switch (state.ordinal()) {
        case 1:
            // For "Dune" with added false, the message reads "Dune removed from Watch Next".
            RGRouter2.showMessage(
                RGRouter.instance,
                mediaTitle + (added ? " added to Watch Next" : " removed from Watch Next")
            );
            break;
        case 2:
            // For "Dune" added with rating none, the message reads "Dune marked seen! Don't forget
            // to rate it."; with any other rating the reminder is an empty string, and a removal
            // reads "Dune removed from Seen List".
            RGRouter2.showMessage(
                RGRouter.instance,
                added
                    ? (mediaTitle + " marked seen! " + (
                    mediaRating == RGMediaUserRatingType.none
                        ? "Don't forget to rate it."
                        : ""
                )
                ) : mediaTitle + " removed from Seen List"
            );
            break;
        }
    }

}
