/*
 * Wraps a promoted title and its ad creative as a grid cell, swapping the plain media cell's
 * streams for creative-based ones: the source prefix as secondary text, the creative's image
 * override for posters, a services-based banner, and a promotion label as title. The banner,
 * poster and title streams are held in Lazy values built from the inner Function0 classes, so each
 * Observable is made on first read. The title stream reads the banner stream, and the banner
 * stream reads the user's services list in UserService. A tap logs an ad-click analytics event and
 * then opens the media options sheet. onSessionChanged logs two events and then opens the
 * creative's deep link.
 */
package adplacement;

import app.binding.AppUtils;
import app.binding.WeakObservables;
import app.browse.collection.UserService;
import app.compat.GridViewUtils;
import app.content.MediaTitle;
import app.deeplink.MediaActions;
import app.deeplink.RGRouter;
import app.details.FilterFunction;
import app.details.ListFilterMapper;
import app.event.PromoSurface;
import app.event.UiEvent;
import app.util2.Analytics;

import grid2.CellPosition;
import app.analytics.tracking.AnalyticsTracker;
import app.catalog.DeeplinkHandler;
import app.event.CardPlacement;
import app.event.ScreenSource;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGAdPlacementLinks;

import com.brisavo.reelgood.impressions.helpers.RGAdPlacementCreative_ImpressionContextKt;
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGAdPlacementCreative;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGConfigContentKey;


import impression.ImpressionEvent;
import impression.JsonSerializable;

import kotlin.Lazy;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AdPlacementCellModel extends MediaCellModel implements MediaCellInfo {

    public final RGAdPlacementCreative adPlacementCreative;
    /**
     * Each Lazy yields an Observable that the getters cast back on read; getValue runs the
     * matching inner source class.
     */
    public final Lazy creativeCellBannerType;
    public final Lazy creativePosterImageUrls;
    public final Lazy creativeTitle;

    /**
     * Replaces the media-derived secondary text with one fixed value, the creative's source
     * prefix, emitted once per subscriber. Through the MediaCellInfo and MediaCellSource defaults
     * it also serves as getPrimarySource and primarySourceKey.
     */
    @Override
    public Observable<String> getSecondaryText() {
        return Observable.just(this.adPlacementCreative.getSourcePrefix());
    }

    /**
     * Builds the map in three layers: first the quad listing keys, then the parent's media context
     * merged with SecondValueSelector, then the creative's context merged with
     * ImpressionContextSelector. Both selectors return their second argument, and the order of the
     * mergeInto calls decides which layer is merged last.
     */
    @Override
    public <T extends JsonSerializable> Map<String, Object> getOwnContextProperties(ImpressionEvent state, Class<T> event) {
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(event, "event");
        LinkedHashMap<String, Object> properties = new LinkedHashMap<>();
        // A quad's own listing (AdPlacementViewModel.getImpressionContext): its title's id; a row's collection overrides it.
        properties.put("content_listing", this.media.getId());
        properties.put("content_listing_type", "quad");
        GridViewUtils.mergeInto(properties, super.getOwnContextProperties(state, event), SecondValueSelector.INSTANCE);
        GridViewUtils.mergeInto(properties, RGAdPlacementCreative_ImpressionContextKt.getImpressionContext(this.adPlacementCreative), ImpressionContextSelector.INSTANCE);
        return properties;
    }


    @Override
    public Observable<List<String>> getImageUrls() {
        // The first read runs PosterUrlSource. The non-null check guards the cast back to
        // Observable.
        Object value = this.creativePosterImageUrls.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-creativePosterImageUrls>(...)");
        return (Observable) value;
    }

    @Override
    public Observable<String> getPrimaryText() {
        // The first read runs TitleSource, which also calls getCellBannerType, so it forces the
        // banner Lazy as well.
        return (Observable) this.creativeTitle.getValue();
    }

    @Override
    public Observable<CellBannerType> getCellBannerType() {
        Object value = this.creativeCellBannerType.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-creativeCellBannerType>(...)");
        return (Observable) value;
    }

    /**
     * Unpacks the creative for the ad-click event, which gets an empty label here while
     * onSessionChanged sends a text label. contentId and the raw content type are null when the
     * creative has no content key. The on-service flag is false while the services list has no
     * value. After that it opens the media options sheet, passing the row's collection only when
     * the source is a MediaRow, and the creative itself.
     */
    @Override
    public void logEvent(MediaCollectionItem source, PromoSurface promoSurface, CellPosition position) {
        RGAdPlacementCreative creative = this.adPlacementCreative;
        Intrinsics.checkNotNullParameter(creative, "creative");
        int id = creative.id;
        String campaignName = creative.campaignName;
        int campaignId = creative.campaignId;
        int advertiserId = creative.advertiserId;
        String description = RGAdPlacementCreative_ImpressionContextKt.getDescription(creative.adCreativeTypeId);
        String sourceId = creative.sourceId;
        String sourcePrefix = creative.getSourcePrefix();
        RGConfigContentKey contentKey = creative.contentKey;
        String contentId = contentKey == null ? null : contentKey.contentId;
        RGMediaContentType contentType;
        String rawContentType;
        // Both the key and its contentType must be present. A key whose contentType is null still
        // gives a null raw type.
        if (contentKey != null && (contentType = contentKey.contentType) != null) {
            rawContentType = contentType.getRawValue();
        } else {
            rawContentType = null;
        }

        ArrayList<String> onServices = UserService.shared.onServices.getValue();
        // Counts as on a service only when the user's service list holds the creative's source
        // prefix.
        boolean isOnService = onServices == null ? false : onServices.contains(creative.getSourcePrefix());

        Analytics.trackMixpanelEvent(new UiEvent.ClickAd("", id, campaignName, campaignId, advertiserId, description, sourceId, sourcePrefix, contentId, rawContentType, isOnService));
        RGRouter.ActionSheetPresenter presenter = MediaActions.ActionSheetPresenter.INSTANCE;
        String mediaId = media.getId();
        MediaRow mediaRow;
        if (source instanceof MediaRow) {
            mediaRow = (MediaRow) source;
        } else {
            mediaRow = null;
        }

        RGRouter.showMediaOptions(presenter, mediaId, mediaRow == null ? null : mediaRow.collection, adPlacementCreative, promoSurface, position);
    }

    /**
     * The parent constructor runs first and feeds mediaState from the media's changes. The
     * creative is stored before the three Lazy values whose sources read it. Only media is
     * null-checked.
     */
    public AdPlacementCellModel(MediaTitle media, MediaCollectionItem owner, RGAdPlacementCreative adPlacementCreative) {
        super(media, owner);
        Intrinsics.checkNotNullParameter(media, "media");
        this.adPlacementCreative = adPlacementCreative;
        this.creativeCellBannerType = AppUtils.createDefaultLazy(new AdPlacementCellModel.CellBannerSource());
        this.creativePosterImageUrls = AppUtils.createDefaultLazy(new AdPlacementCellModel.PosterUrlSource());
        this.creativeTitle = AppUtils.createDefaultLazy(new AdPlacementCellModel.TitleSource());
    }

    /** The promoted title's overview, which the quad card reads out as its accessibility text. */
    @Override
    public Observable<String> getAccessibilityText() {
        // The empty start value gives subscribers "" before mediaState replays a title.
        // distinctUntilChanged drops repeats of the same overview.
        return mediaState.map(AdPlacementCellModel::overviewOf).distinctUntilChanged().startWith("");
    }

    /**
     * Maps a missing overview to "" because RxJava 2 rejects a null returned from map.
     */
    static String overviewOf(MediaTitle media) {
        String overview = media.getOverview();
        return overview == null ? "" : overview;
    }

    /**
     * A source picked on the quad card: the click is logged (ad click, then the media event on the
     * home screen's quad placement), then the creative's app link opens, or its web page when there
     * is no app link. A creative without links does nothing. Opening failures are logged, not
     * thrown.
     */
    @Override
    public void onSessionChanged(String sourceId) {
        RGAdPlacementCreative creative = this.adPlacementCreative;
        RGAdPlacementLinks links = creative.links;
        // Returning here happens before either event is sent, so a creative without links is not
        // counted as a click.
        if (links == null) {
            return;
        }
        RGConfigContentKey contentKey = creative.contentKey;
        String contentId = contentKey == null ? null : contentKey.contentId;
        // Uses the same null rules as logEvent: a missing key or content type gives null.
        String rawContentType = contentKey == null || contentKey.contentType == null ? null : contentKey.contentType.getRawValue();
        ArrayList<String> onServices = UserService.shared.onServices.getValue();
        boolean isOnService = onServices != null && onServices.contains(creative.getSourcePrefix());
        Analytics.trackMixpanelEvent(new UiEvent.ClickAd("Subscribe to Watch", creative.id, creative.campaignName, creative.campaignId, creative.advertiserId,
                RGAdPlacementCreative_ImpressionContextKt.getDescription(creative.adCreativeTypeId), creative.sourceId, creative.getSourcePrefix(),
                contentId, rawContentType, isOnService));
        // The tracked flag is true when the title is either tracked or watchlisted. The event is
        // always recorded as coming from the home screen.
        AnalyticsTracker.INSTANCE.trackMediaEvent(media.getContentTypeEnum(), media.getContentId(), creative.sourceId, ScreenSource.home,
                media.isTracked() || media.isWatchlisted(), null, null, CardPlacement.adPlacementQuad);
        // Both links go into the destination. Any Exception from opening it is only logged, after
        // both events have already been sent.
        try {
            DeeplinkHandler.INSTANCE.openServiceDeeplink(new DeeplinkHandler.Destination.ServiceContent(media.getId(), creative.sourceId, links.getAndroid(), links.getWeb()));
        } catch (Exception exception) {
            timber.log.Timber.e(exception);
        }
    }

    /**
     * Replaces the parent's text-based banner stream. Each distinct emission of the user's
     * services list is mapped through FilterFunction with the creative's source prefix.
     */
    public final class CellBannerSource extends Lambda implements Function0 {
        CellBannerSource() {
            super(0);
        }

        @Override
        public Object invoke() {
            // The prefix is read once, when the stream is built, not on every emission.
            String sourcePrefix = adPlacementCreative.getSourcePrefix();
            return UserService.shared.onServices.distinctUntilChanged().map(new FilterFunction(sourcePrefix, 3));
        }

    }

    /**
     * Maps every mediaState update through ListFilterMapper together with the creative's
     * imageOverride. It drops repeated lists and starts with an empty list, so the image view has
     * a value before the media replays.
     */
    public final class PosterUrlSource extends Lambda implements Function0 {

        PosterUrlSource() {
            super(0);
        }

        @Override
        public Object invoke() {
            String imageOverride = adPlacementCreative.imageOverride;
            return mediaState.map(new ListFilterMapper(imageOverride, 1))
                    .distinctUntilChanged()
                    .startWith(EmptyList.INSTANCE);
        }
    }

    /**
     * Pairs the media's primary text with the banner type and turns each pair into the label
     * through ReleaseStateTextMapper, bound weakly to this model. combineLatest emits only after
     * both sources have emitted, so no title appears until the media and the services list have
     * each produced a value.
     */
    public final class TitleSource extends Lambda implements Function0 {

        TitleSource() {
            super(0);
        }

        @Override
        public Object invoke() {
            // Reads the inherited primaryText field, not the overridden getPrimaryText, so the
            // title stream does not depend on itself.
            Observable<String> primary = primaryText;
            Observable<CellBannerType> bannerType = getCellBannerType();
            Intrinsics.checkParameterIsNotNull(primary, "source1");
            return WeakObservables.bindWeak(Observable
                            .combineLatest(primary, bannerType, app.combine.Combiners.TO_PAIR),
                    AdPlacementCellModel.this, ReleaseStateTextMapper.INSTANCE);
        }
    }
}
