/*
 * Runs when the source ad button is clicked, receiving the placement view and an empty click
 * value. When the view model's media title has a source placement, it logs a media event. When
 * that placement also has a creative, it first builds and sends an ad-click event from the
 * creative's campaign and content fields. It then always records a clicked impression for the view
 * and opens the placement's deeplink or its landing page outside the app. The shared instance
 * keeps no state, so one object serves every view.
 */
package mediadetails.sourcead;

import com.brisavo.reelgood.impressions.MediaDetailsSourceAdPlacementImpression;
import com.brisavo.reelgood.impressions.helpers.RGAdPlacementCreative_ImpressionContextKt;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGAdPlacementCreative;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGConfigContentKey;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGSourceAdPlacement;

import app.ads.AdCreative;
import app.ads.SourcePlacement;
import app.analytics.tracking.AnalyticsTracker;
import app.content.MediaTitle;
import app.event.CardPlacement;
import app.event.ScreenSource;
import app.event.UiEvent;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import impression.ImpressionEvent;
import tracking.ImpressionReporter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.deeplink.Router;
import app.deeplink.RouterExtensions;

import app.browse.collection.SourceSettings;

import kotlin.Unit;

import tracking.EventTracking;

/**
 * Handles a click on the source ad placement button: records the click and opens the ad's link.
 */
public final class SourceAdClickHandler extends Lambda implements Function2 {

    /**
     * Stateless singleton given to the view's weak click subscription, so no per-view handler
     * object is created.
     */
    public static final SourceAdClickHandler instance = new SourceAdClickHandler();

    public SourceAdClickHandler() {
        // Arity 2 matches invoke's two arguments: the subscribing view and the click value.
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The first argument is the view the weak subscription is bound to, so its view model and
        // ad placement are read from it rather than from a field here.
        SourceAdPlacementView sourceAdPlacementView = (SourceAdPlacementView) obj;
        Unit unit = (Unit) obj2;
        Intrinsics.checkNotNullParameter(sourceAdPlacementView, "$this$subscribeWeak");
        Intrinsics.checkNotNullParameter(unit, "it");
        MediaTitle mediaTitle = sourceAdPlacementView.getViewModel().mediaTitle;
        // Both analytics calls below need the media title and its source placement; if either is
        // null, tracking is skipped but the impression and link opening further down still run.
        if (mediaTitle != null) {
            SourcePlacement sourcePlacement = mediaTitle.getSourcePlacement();
            if (sourcePlacement != null) {
                AdCreative adCreative = sourcePlacement.getCreative();
                if (adCreative != null) {
                    String sourceTitle = sourcePlacement.getSourceTitle();
                    RGAdPlacementCreative adPlacementCreative = adCreative.toDomain();
                    // Throws if the placement has no source title, which ends invoke early: no
                    // click event, media event, impression or link opening follows.
                    Intrinsics.checkNotNullParameter(sourceTitle, "text");
                    int creativeId = adPlacementCreative.id;
                    String campaignName = adPlacementCreative.campaignName;
                    int campaignId = adPlacementCreative.campaignId;
                    int advertiserId = adPlacementCreative.advertiserId;
                    String description = RGAdPlacementCreative_ImpressionContextKt.getDescription(adPlacementCreative.adCreativeTypeId);
                    String sourceId = adPlacementCreative.sourceId;
                    String sourcePrefix = adPlacementCreative.getSourcePrefix();
                    RGConfigContentKey contentKey = adPlacementCreative.contentKey;
                    String contentType = null;
                    // The content id needs only a key, but the type below also needs the key's
                    // type to be non-null; otherwise either stays null in the event.
                    String contentId = contentKey == null ? null : contentKey.contentId;
                    if (!(contentKey == null || contentKey.contentType == null)) {
                        contentType = contentKey.contentType.getRawValue();
                    }
                    SourceSettings.Companion companion = SourceSettings.Companion;
                    ArrayList<String> sources = SourceSettings.Preferences.selectedSources.getValue();
                    // True only when the user's selected sources list exists and holds the
                    // creative's source prefix; for example, prefix "abc" with selections ["abc",
                    // "xyz"] gives true, while a null list gives false.
                    boolean hasSource = sources == null ? false : sources.contains(adPlacementCreative.getSourcePrefix());
                    UiEvent.ClickAd event = new UiEvent.ClickAd(sourceTitle, creativeId, campaignName, campaignId, advertiserId, description, sourceId, sourcePrefix, contentId, contentType, hasSource);
                    EventTracking.trackMixpanelEvent(event);
                }
                // Sent whenever a source placement exists, even without a creative; the flag is
                // true if the title is tracked or watched.
                AnalyticsTracker.INSTANCE.trackMediaEvent(mediaTitle.getContentTypeEnum(), mediaTitle.getContentId(), sourcePlacement.getSourceName(), ScreenSource.details, mediaTitle.isTracked() || mediaTitle.isWatched(), null, null, CardPlacement.adPlacementPromotedButton);
            }
        }
        // Runs on every click, whether or not analytics ran above.
        ImpressionReporter.INSTANCE.track(sourceAdPlacementView, ImpressionEvent.clicked, MediaDetailsSourceAdPlacementImpression.FACTORY, sourceAdPlacementView);
        RGSourceAdPlacement rGSourceAdPlacement = sourceAdPlacementView.adPlacement;
        // The flag picks exactly one link; if the chosen link is null nothing opens, and the other
        // link is never used as a fallback.
        if (rGSourceAdPlacement.useDeeplink) {
            String deeplink = rGSourceAdPlacement.deeplink;
            if (deeplink != null) {
                RouterExtensions.openUrlExternally(Router.instance, deeplink);
            }
        } else {
            String landingPageLink = rGSourceAdPlacement.landingPageLink;
            if (landingPageLink != null) {
                RouterExtensions.openUrlExternally(Router.instance, landingPageLink);
            }
        }
        return Unit.INSTANCE;
    }
}
