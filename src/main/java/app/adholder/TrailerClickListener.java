/*
 * An Rx consumer behind several details-header controls, with the action chosen by kind. Kind 0
 * takes a Boolean event and limits the summary text to 86 dp when it is true, or leaves it
 * unbounded when it is false. Kind 1 opens the seen-state action sheet, but only for shows. Any
 * other kind handles the trailer: with no usable URL it shows a no-trailer message, and a
 * non-YouTube link is opened by its URL. A YouTube link is looked up again in Realm by primary
 * key, then tracked and played in a trailer playback fragment that receives that key.
 */
package app.adholder;

import android.app.Application;
import android.content.res.Resources;
import android.os.Bundle;

import com.brisavo.reelgood.R;
import com.brisavo.reelgood.RGApplication;
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.Objects;

import app.actions.MediaActions;

import app.analytics.tracking.AnalyticsTracker;

import app.content.MediaTitle;
import app.content.VideoLink;

import app.deeplink.ActionSheetActions;
import app.deeplink.RGRouter;
import app.deeplink.RGRouter2;

import app.event.PromptSurface;

import app.ui.TrailerPlaybackFragment;

import app.util2.AppExtensions;

import common.AppUtils;

import realmaccess.RealmProvider;

public final class TrailerClickListener implements io.reactivex.functions.Consumer {

    public final MediaDetailsHeaderHolder owner;
    public final int kind;

    public TrailerClickListener(final MediaDetailsHeaderHolder owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(final Object event) {
        switch (kind) {
            case 0: {
                final MediaDetailsHeaderHolder owner = this.owner;
                // Kind 0 needs a non-null Boolean event, because the value is unboxed in the
                // condition below.
                final Boolean it = (Boolean) event;
                owner.getSummaryTextView().setMaxHeight(it ? AppUtils.dpToPixels(86) : Integer.MAX_VALUE);
                break;
            }
            case 1: {
                final MediaDetailsHeaderHolder owner = this.owner;
                final MediaTitle unusedMediaItem = owner.unusedMediaItem;
                // Movies and other content types do nothing for this kind.
                if (unusedMediaItem != null && unusedMediaItem.getContentTypeEnum() == RGMediaContentType.show) {
                    ActionSheetActions.toggleSeenStateDefault(RGRouter.ActionSheetPresenter.INSTANCE,
                            unusedMediaItem.getSlug(), null, PromptSurface.detailsPage, null, false, 16);
                    break;
                }
                break;
            }
            default: {
                final MediaDetailsHeaderHolder owner = this.owner;
                final MediaTitle unusedMediaItem = owner.unusedMediaItem;
                if (unusedMediaItem != null) {
                    final VideoLink videoLink = unusedMediaItem.getVideoLink();
                    Resources resources = null;
                    MediaTitle mediaTitle = null;
                    // Stays null when there is no trailer link or URL at all.
                    Boolean urlIsEmpty;
                    String url;
                    if (videoLink != null && (url = videoLink.getUrl()) != null) {
                        urlIsEmpty = url.length() == 0;
                    } else {
                        urlIsEmpty = null;
                    }
                    // Only an exact FALSE, meaning a link with a non-empty URL, goes on to play. A
                    // missing link or URL (null) or an empty URL (TRUE) shows the message instead.
                    if (!Objects.equals(urlIsEmpty, Boolean.FALSE)) {
                        final RGRouter instance = RGRouter.INSTANCE;
                        final Application instance2 = RGApplication.instance;
                        if (instance2 != null) {
                            resources = instance2.getResources();
                        }
                        String string;
                        // The message falls back to empty text when there is no application
                        // instance or no string resource.
                        if (resources == null
                                || (string = resources.getString(R.string.media_details_no_trailer)) == null) {
                            string = "";
                        }
                        RGRouter2.showMessage(instance, string);
                        break;
                    }
                    final VideoLink videoLink2 = unusedMediaItem.getVideoLink();
                    // Non-YouTube trailers are not played in the app. They are opened by the
                    // trailer URL instead.
                    if (!Objects.equals(videoLink2 == null ? null : videoLink2.getSite(), "youtube")) {
                        // videoLink is non-null here, because the URL check above only lets a
                        // present link through.
                        AppExtensions.openContentUri(MediaActions.NoOpListener.INSTANCE, videoLink.getUrl());
                        break;
                    }
                    final String pKey = unusedMediaItem.getPKey();
                    // An empty key skips the lookup and leaves mediaTitle null, so nothing plays
                    // and no message is shown.
                    if (pKey.length() != 0) {
                        // The content type is the part of the key before the first "-".
                        final String contentType = kotlin.collections.CollectionsKt.first(kotlin.text.StringsKt.split(pKey, new String[]{"-"}, false, 0));
                        // A lookup runs only when the key's prefix parses as a known content type.
                        if (RGMediaContentType.Companion.fromString(contentType) != null) {
                            final Realm realm = RealmProvider.INSTANCE.getRealm();
                            // checkIfValid throws when this Realm instance is closed, so the query
                            // is not built on a closed Realm.
                            realm.checkIfValid();
                            final RealmQuery<MediaTitle> query = new RealmQuery<>(realm, MediaTitle.class);
                            query.equalTo("_pKey", pKey);
                            // findFirst returns null when no stored title has this key, and
                            // playback is then skipped without notice.
                            final MediaTitle mediaTitle2 = query.findFirst();
                            if (mediaTitle2 != null) {
                                mediaTitle = mediaTitle2;
                            }
                        }
                    }
                    // From here on, the Realm copy, not the header's item, supplies the link, slug
                    // and key.
                    final MediaTitle t = mediaTitle;
                    if (t != null) {
                        final VideoLink trailer = t.getVideoLink();
                        if (trailer != null) {
                            trailer.getUrl();
                            AnalyticsTracker.trackMediaEventDefault(AnalyticsTracker.INSTANCE, t.getContentTypeEnum(),
                                    t.getSlug(), trailer.getUrl(), trailer.getSite(), false, null, null, 96);
                            final RGRouter instance = RGRouter.INSTANCE;
                            final String trailerPKey = t.getPKey();
                            final Bundle bundle = new Bundle();
                            // The title key reaches the fragment under "p_key" in its arguments.
                            bundle.putString("p_key", trailerPKey);
                            final TrailerPlaybackFragment fragment = new TrailerPlaybackFragment();
                            fragment.setArguments(bundle);
                            RGRouter.showFragmentDefault(instance, fragment, true, false, false, 12);
                        }
                    }
                }
                break;
            }
        }
    }
}
