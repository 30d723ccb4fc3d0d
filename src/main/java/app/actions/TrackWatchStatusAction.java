package app.actions;

import app.catalog.UserListKind;

import com.brisavo.rgkit.sdk.reelgood.resources.RGMediaUserRatingType;

import io.reactivex.functions.Action;

/**
 * Shows the Watch Next or Seen List message once a title's list change is sent, as
 * WatchStateMessenger does, under the name the movie-state update uses.
 */
public final class TrackWatchStatusAction implements Action {
    public final WatchStateMessenger messenger;

    public TrackWatchStatusAction(UserListKind state, boolean added, String mediaTitle, RGMediaUserRatingType mediaRating) {
        this.messenger = new WatchStateMessenger(state, added, mediaTitle, mediaRating);
    }

    @Override
    public final void run() {
        this.messenger.run();
    }
}
