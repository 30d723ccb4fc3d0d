/*
 * Turns one ad placement creative attached to a listing into the reactive text, image and banner
 * streams that a media cell reads, and handles taps and impression context for it. The constructor
 * subscribes the listing's combiner into sourceSubject, which replays only its newest item. Each
 * display stream is a lazily built Observable derived from that subject, from the creative, or
 * from shared source settings. onSelected tracks an analytics event and opens the ad creative
 * route, while onLinkSelected logs the click and routes to the creative's external links.
 * onCleared hands the instance to the dispose helper, and the combiner subscription is held in
 * instanceCompositeDisposable.
 */
package adplacement;

import app.adtracking.AdPlacementLogger;
import app.analytics.AnalyticsEvent;
import app.analytics.ClickOrigin;
import app.analytics.ComponentType;
import app.analytics.ScreenName;
import app.binding.CombinerKt;
import app.binding.InstanceDisposableBinder;
import app.binding.Optional;
import app.browse.SourceRepository;
import app.catalog.AvailabilityType;
import app.catalog.ExternalLinkRouter;
import app.catalog.SourceChannel;
import app.catalog.SourceDetails;
import app.images.PosterUrlsFunction;
import app.mapping.MediaMappers;
import app.mapping.OverviewMappers;
import app.media.OfferMappers;
import app.media.SubtitleMappers;
import app.content.MediaTitle;
import app.navigation.AdPlacementNavigator;
import app.navigation.Route;
import app.selection.SourceSelectionFunction;
import app.settings.SourceSettings;
import app.tracking.EventTracker;
import app.ui.NavigationHost;
import app.util.MapUtils;

import com.brisavo.reelgood.impressions.helpers.RGAdPlacementCreative_ImpressionContextKt;
import com.brisavo.reelgood.impressions.helpers.RGMedia_ImpressionContextKt;
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGAdPlacementCreative;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGAdPlacementLinks;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGConfigContentKey;

import impression.ImpressionContextProvider;
import impression.ImpressionEvent;
import impression.ImpressionState;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdPlacementViewModel implements MediaCellInfo, InstanceDisposableBinder {
    public final RGAdPlacementCreative creative;
    public final MediaTitle listingSource;
    /**
     * Held weakly so this view model does not keep its parent provider alive; it stays null until
     * setParentImpressionContextProvider is called.
     */
    public WeakReference<ImpressionContextProvider> parentImpressionContextProvider;
    public MediaCollectionItem lastState = null;
    public final io.reactivex.disposables.CompositeDisposable instanceCompositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    /**
     * A replay size of 1 keeps only the newest listing value, so a stream built lazily after the
     * first emission still starts from the current listing instead of waiting for the next one.
     */
    public final io.reactivex.subjects.ReplaySubject<MediaTitle> sourceSubject = io.reactivex.subjects.ReplaySubject.createWithSize(1);
    public final Lazy pendingRequest;
    /**
     * Each Lazy stream is created on the first getValue call from its getter and reused after
     * that. Getter names differ from field names: getPrimaryText returns availability,
     * getSecondaryText returns imageUrl, getAccessibilityText returns overview, isAvailable
     * returns isShow and getCellBannerType returns subscriptionFlow.
     */
    public final Lazy<io.reactivex.Observable<Boolean>> isShow;
    public final Lazy<io.reactivex.Observable<String>> title;
    public final Lazy<io.reactivex.Observable<String>> subtitle;
    public final Lazy<io.reactivex.Observable<String>> availability;
    public final Lazy<io.reactivex.Observable<String>> overview;
    public final Lazy<io.reactivex.Observable<String>> imageUrl;
    public final Lazy<io.reactivex.Observable<List<String>>> posterImageUrls;
    public final Lazy<io.reactivex.Observable<CellBannerType>> subscriptionFlow;

    public AdPlacementViewModel(final MediaTitle listingSource, final RGAdPlacementCreative creative, final MediaCollectionItem requestItem) {
        this.listingSource = listingSource;
        this.creative = creative;
        // Derived from the listing through MediaMappers.IS_SHOW, with Boolean.FALSE passed to the
        // final call; title, overview and subtitle follow the same chain with their own mappers
        // and an empty string.
        this.isShow = CombinerKt.thenReplyFirst(() -> this.sourceSubject.B(MediaMappers.IS_SHOW).s().I(Boolean.FALSE));
        this.title = CombinerKt.thenReplyFirst(() -> this.sourceSubject.B(MediaMappers.TITLE).s().I(""));
        this.overview = CombinerKt.thenReplyFirst(() -> this.sourceSubject.B(OverviewMappers.OVERVIEW).s().I(""));
        this.subtitle = CombinerKt.thenReplyFirst(() -> this.sourceSubject.B(SubtitleMappers.SUBTITLE).s().I(""));
        // Looks up the creative's source in SourceRepository.sources, then that source's channel
        // by channelId, and maps the channel's availability to a fixed label; a missing source,
        // channels map or channel leaves availabilityType null. For example, a channel marked
        // tvEverywhere yields "Watch via TV Everywhere", and an unknown source id yields
        // "Subscribe to Watch".
        this.availability = CombinerKt.thenReplyFirst(() -> {
            Map<String, SourceDetails> sources = SourceRepository.sources;
            SourceDetails sourceDetails = sources.get(this.creative.getSourceId());
            AvailabilityType availabilityType = null;
            Map<String, SourceChannel> channels;
            if (sourceDetails == null) {
                channels = null;
            } else {
                channels = sourceDetails.channels;
            }
            if (channels != null) {
                SourceChannel channel = channels.get(this.creative.channelId);
                if (channel != null) {
                    availabilityType = channel.availability;
                }
            }
            // Channels without a known availability are shown as subscriptions.
            String text;
            switch (availabilityType == null ? AvailabilityType.subscription : availabilityType) {
                case free:
                    text = "Free to Watch";
                    break;
                case tvEverywhere:
                    text = "Watch via TV Everywhere";
                    break;
                case subscription:
                    text = "Subscribe to Watch";
                    break;
                case purchase:
                    text = "Rent or Buy to Watch";
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            return s2.k_2.g(new io.reactivex.internal.operators.observable.ObservableJust<>(text), io.reactivex.internal.operators.observable.ObservableNever.INSTANCE);
        });
        // Built from the creative's source id string; getSecondaryText returns this stream.
        this.imageUrl = CombinerKt.thenReplyFirst(() -> s2.k_2.g(io.reactivex.Observable.just(this.creative.getSourceId()), io.reactivex.internal.operators.observable.ObservableNever.INSTANCE));
        // Poster URLs come from the listing through a PosterUrlsFunction constructed with the
        // creative's own posterUrl and 1, with an empty list passed to the final call.
        this.posterImageUrls = CombinerKt.thenReplyFirst(() -> {
            String posterUrl = this.creative.posterUrl;
            return this.sourceSubject.B(new PosterUrlsFunction(posterUrl, 1)).s().I(EmptyList.INSTANCE);
        });
        this.pendingRequest = CombinerKt.thenReplyFirst(() -> this.sourceSubject.B(OfferMappers.OFFERS).s().I(new Optional<>(null)));
        // Takes the selected source ids from SourceSettings.shared and maps them with a
        // SourceSelectionFunction for this creative's source id, giving the stream that
        // getCellBannerType returns.
        this.subscriptionFlow = CombinerKt.thenReplyFirst(() -> {
            String sourceId = this.creative.getSourceId();
            return s2.k_2.g(SourceSettings.shared.selectedSourceIds.s().B(new SourceSelectionFunction(sourceId, 2)), io.reactivex.internal.operators.observable.ObservableNever.INSTANCE);
        });
        // Starts feeding sourceSubject from the listing's Flowable. The subscription is passed to
        // instanceCompositeDisposable, the disposable this binder exposes, so it lives with the
        // instance.
        io.reactivex.Flowable combiner = listingSource.getCombiner();
        this.instanceCompositeDisposable.a(CombinerKt.subscribeTo(new io.reactivex.internal.operators.observable.ObservableFromPublisher<>(combiner), this.sourceSubject));
    }

    @Override
    public <T extends ImpressionEvent> Map<String, Object> getCombinedImpressionContext(ImpressionState state, Class<T> event) {
        return ImpressionContextProvider.DefaultImpls.getCombinedImpressionContext(this, state, event);
    }

    @Override
    public void onSelected(MediaCollectionItem item, ClickOrigin origin, NavigationHost host) {
        RGAdPlacementCreative creative = this.creative;
        int id = creative.id;
        String name = creative.name;
        int campaignId = creative.campaignId;
        int placementId = creative.placementId;
        String description = RGAdPlacementCreative_ImpressionContextKt.getDescription(creative.placementType);
        String channelId = creative.channelId;
        String sourceId = creative.getSourceId();
        RGConfigContentKey key = creative.contentKey;
        String contentId = key == null ? null : key.id;
        RGMediaContentType contentType;
        String contentTypeValue;
        if (key != null && (contentType = key.contentType) != null) {
            contentTypeValue = contentType.getValue();
        } else {
            contentTypeValue = null;
        }
        // isSelectedSource is true only when the selected source id list is present and contains
        // the creative's source id; a null list counts as not selected.
        ArrayList<String> selectedSourceIds = SourceSettings.shared.selectedSourceIds.U();
        boolean isSelectedSource = selectedSourceIds == null ? false : selectedSourceIds.contains(creative.getSourceId());
        // The event always carries the label "Subscribe to Watch", whatever text the availability
        // stream shows.
        EventTracker.track(new AnalyticsEvent.AdPlacementClicked("Subscribe to Watch", id, name, campaignId, placementId,
                description, channelId, sourceId, contentId, contentTypeValue, isSelectedSource));
        Route.AdCreative route = Route.AdCreative.INSTANCE;
        String listingId = this.listingSource.getId();
        // Only a CollectionRowItem carries a collection context; any other item type opens the
        // route with a null context.
        CollectionRowItem rowItem;
        if (item instanceof CollectionRowItem) {
            rowItem = (CollectionRowItem) item;
        } else {
            rowItem = null;
        }
        AdPlacementNavigator.open(route, listingId, rowItem == null ? null : rowItem.collectionContext, this.creative, origin, host);
    }

    @Override
    public void onLinkSelected(String key) {
        RGAdPlacementCreative creative = this.creative;
        RGAdPlacementLinks links = creative.links;
        if (links == null) {
            return;
        }
        AdPlacementLogger logger = AdPlacementLogger.INSTANCE;
        logger.logClick("Subscribe to Watch", creative);
        // The tracked flag is true when the listing is either tracked or watchlisted; the screen
        // is always home and the component is always adPlacementQuad.
        logger.logAction(listingSource.getContentType(), listingSource.getSlug(), this.creative.channelId, ScreenName.home,
                listingSource.isTracked() || listingSource.isWatchlisted(), null, null, ComponentType.adPlacementQuad);
        try {
            String deepLinkUrl;
            String webUrl;
            // A null deep link or web URL is passed on as an empty string.
            ExternalLinkRouter.INSTANCE.route(new ExternalLinkRouter.Destination.AdPlacement(listingSource.getId(), this.creative.channelId,
                    (deepLinkUrl = links.deepLinkUrl) == null ? "" : deepLinkUrl,
                    (webUrl = links.webUrl) != null ? webUrl : ""));
        } catch (Exception exception) {
            // Any exception from routing is logged and swallowed here, so it never reaches the
            // caller.
            timber.log.Timber.Forest.e(exception);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof AdPlacementViewModel) {
            String id = listingSource.getId();
            AdPlacementViewModel other = (AdPlacementViewModel) o;
            if (Intrinsics.areEqual(id, other.listingSource.getId()) && creative.id == other.creative.id) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        String id = listingSource.getId();
        return 31 * (id == null ? 0 : id.hashCode()) + creative.id;
    }

    @Override
    public <T extends ImpressionEvent> Map<String, Object> getImpressionContext(ImpressionState state, Class<T> event) {
        Pair[] pairs = new Pair[2];
        String id = listingSource.getId();
        pairs[0] = new Pair<>("content_listing", id);
        pairs[1] = new Pair<>("content_listing_type", "quad");
        Map map = kotlin.collections.MapsKt.mutableMapOf(pairs);
        MapUtils.mergeInto(map, RGMedia_ImpressionContextKt.getImpressionContext(listingSource), MediaMerger.INSTANCE);
        MapUtils.mergeInto(map, RGAdPlacementCreative_ImpressionContextKt.getImpressionContext(creative), CreativeMerger.INSTANCE);
        return map;
    }

    @Override
    public io.reactivex.Observable<String> getAccessibilityText() {
        return this.overview.getValue();
    }

    @Override
    public io.reactivex.Observable<List<String>> getImageUrls() {
        return this.posterImageUrls.getValue();
    }

    @Override
    public io.reactivex.Observable<String> getPrimaryText() {
        return this.availability.getValue();
    }

    @Override
    public io.reactivex.Observable<CellBannerType> getCellBannerType() {
        return this.subscriptionFlow.getValue();
    }

    @Override
    public io.reactivex.Observable<Boolean> isAvailable() {
        return this.isShow.getValue();
    }

    @Override
    public final io.reactivex.disposables.CompositeDisposable getInstanceCompositeDisposable() {
        return this.instanceCompositeDisposable;
    }

    @Override
    public WeakReference<ImpressionContextProvider> getParentImpressionContextProvider() {
        return this.parentImpressionContextProvider;
    }

    @Override
    public io.reactivex.Observable<String> getTitle() {
        return this.title.getValue();
    }

    @Override
    public io.reactivex.Observable<String> getSecondaryText() {
        return this.imageUrl.getValue();
    }

    @Override
    public void onCleared() {
        // Hands this binder to the shared dispose helper, which can reach the combiner
        // subscription through getInstanceCompositeDisposable.
        InstanceDisposableBinder.InstanceDisposeHelper.disposeInstance(this);
    }

    @Override
    public void setParentImpressionContextProvider(WeakReference<ImpressionContextProvider> weakReference) {
        this.parentImpressionContextProvider = weakReference;
    }
}
