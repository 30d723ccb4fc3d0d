/*
 * Base grid cell model for one media title. The constructor feeds a one-item ReplaySubject from
 * the title's change stream and derives the display streams from it by mapping, so late
 * subscribers still get the latest title. Most text streams drop repeats and start with an empty
 * value, so bound views have something before data arrives. primaryText, subtitleSource, rating,
 * availability and imageUrls have no start value. The banner type is a Lazy built from the primary
 * and secondary text. Equality and hashing use only the media id.
 */
package adplacement;

import app.binding.AppUtils;
import app.binding.Optional;
import app.binding.WeakObservables;
import app.content.MediaTitle;
import app.deeplink.MediaActions;
import app.deeplink.RGRouter;
import app.details.ContentMapper;
import app.details.FilterTransform;
import app.event.PromoSurface;
import app.filter2.FilterChangeMapper;
import app.filter2.FilterValueMapper;

import com.brisavo.reelgood.impressions.helpers.RGMedia_ImpressionContextKt;


import io.reactivex.disposables.Disposable;

import grid2.CellPosition;

import impression.ImpressionContextProvider;
import impression.ImpressionEvent;
import impression.JsonSerializable;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableMap;
import reactive.subject.ReplaySubject;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

public class MediaCellModel implements MediaCellView {

    public final Lazy cellBannerType;
    public final Observable<Boolean> isAvailableState;
    public final Observable<String> availabilityText;
    public final Observable<List<String>> imageUrls;
    public final MediaTitle media;
    public final Observable<String> primaryText;
    /**
     * Held weakly, so the cell by itself does not keep its parent provider reachable.
     */
    public WeakReference<ImpressionContextProvider> parentProvider;
    /**
     * Replays only the latest MediaTitle to each new subscriber. The derived streams all map from
     * it.
     */
    public final ReplaySubject<MediaTitle> mediaState;
    public final Observable<String> secondaryText;
    public final Observable<String> title;
    public final Observable<String> subtitle;
    public final Observable<String> subtitleSource;
    public final Observable<String> ratingText;
    public final MediaCollectionItem owner;

    @Override
    public Observable<String> getSecondaryText() {
        return this.secondaryText;
    }

    @Override
    public Observable<String> getTitle() {
        return this.title;
    }

    /**
     * Returns only the media's own impression keys, which subclasses extend. getContextProperties
     * passes this provider to the shared mergeContextProperties helper.
     */
    @Override
    public <T extends JsonSerializable> Map<String, Object> getOwnContextProperties(ImpressionEvent state, Class<T> event) {
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(event, "event");
        return RGMedia_ImpressionContextKt.getImpressionContext(this.media);
    }

    @Override
    public WeakReference<ImpressionContextProvider> getParentImpressionContextProvider() {
        return parentProvider;
    }

    @Override
    public void setParentImpressionContextProvider(WeakReference<ImpressionContextProvider> provider) {
        parentProvider = provider;
    }

    @Override
    public <T extends JsonSerializable> Map<String, Object> getContextProperties(ImpressionEvent state, Class<T> event) {
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(event, "event");
        return ImpressionContextProvider.DefaultImpls.mergeContextProperties(this, state, event);
    }

    /**
     * Two cells are equal when both are MediaCellModel instances with matching media ids. So an
     * AdPlacementCellModel and a plain cell for the same title compare equal. hashCode uses the
     * same id, which keeps the two methods consistent.
     */
    @Override
    public boolean equals(Object other) {
        boolean result;
        check:
        {
            result = other instanceof MediaCellModel;
            boolean mismatch = false;
            if (result) {
                String id = this.media.getId();
                final String otherId = ((MediaCellModel) other).media.getId();
                if (Intrinsics.areEqual(id, otherId)) {
                    result = true;
                    break check;
                }

                result = mismatch;
            } else {
                result = false;
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        return this.media.getId().hashCode();
    }

    /**
     * Opens the action sheet for this title through RGRouter.showActionSheet. It passes the row's
     * collection when the source is a MediaRow and null otherwise.
     */
    @Override
    public void logImpression(MediaCollectionItem source, CellPosition position) {
        MediaRow mediaRow;
        if (source instanceof MediaRow) {
            mediaRow = (MediaRow) source;
        } else {
            mediaRow = null;
        }

        if (mediaRow != null) {
            RGRouter.showActionSheet(MediaActions.ActionSheetPresenter.INSTANCE, media.getId(), mediaRow.collection, position);
        } else {
            RGRouter.showActionSheet(MediaActions.ActionSheetPresenter.INSTANCE, media.getId(), null, position);
        }
    }

    /**
     * Both arms of the id choice pass media.getId(); only the collection depends on the source
     * being a MediaRow. Unlike AdPlacementCellModel.logEvent, no creative is passed.
     */
    @Override
    public void logEvent(MediaCollectionItem source, PromoSurface promoSurface, CellPosition position) {
        MediaRow mediaRow = source instanceof MediaRow ? (MediaRow) source : null;

        RGRouter.showMediaOptions$default(MediaActions.ActionSheetPresenter.INSTANCE, mediaRow != null ? media.getId() : media.getId(), mediaRow != null ? mediaRow.collection : null, null, promoSurface, position, 4);
    }

    @Override
    public Observable<String> getSubtitle() {
        return this.subtitle;
    }

    @Override
    public Observable<String> getAvailabilityText() {
        return this.availabilityText;
    }

    @Override
    public Observable<String> getSubtitleSource() {
        return this.subtitleSource;
    }

    @Override
    public Observable<List<String>> getImageUrls() {
        return this.imageUrls;
    }

    @Override
    public Observable<String> getPrimaryText() {
        return this.primaryText;
    }

    @Override
    public Observable<String> getRatingText() {
        return this.ratingText;
    }

    /**
     * The first call runs CombinedText, and later calls return the Observable the Lazy already
     * holds.
     */
    @Override
    public Observable<CellBannerType> getCellBannerType() {
        Object value = this.cellBannerType.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-cellBannerType>(...)");
        return (Observable) value;
    }

    @Override
    public Observable<Boolean> isAvailable() {
        return this.isAvailableState;
    }

    /**
     * mediaState is created first because every derived stream wraps it. The feed from
     * media.observeChanges is attached last. Because the subject replays its latest title, streams
     * subscribed after that still receive it.
     */
    public MediaCellModel(MediaTitle media, MediaCollectionItem owner) {
        Intrinsics.checkNotNullParameter(media, "media");
        this.media = media;
        this.owner = owner;
        this.mediaState = ReplaySubject.create(1);
        isAvailableState = new ObservableMap<>(mediaState, ContentMapper.isShow).distinctUntilChanged().startWith(Boolean.FALSE);
        title = new ObservableMap<>(mediaState, ContentMapper.hasRating).distinctUntilChanged().startWith("");
        new ObservableMap<>(mediaState, FilterTransform.toExtraText).distinctUntilChanged().startWith("");
        subtitle = new ObservableMap<>(mediaState, FilterValueMapper.toSubtitle).distinctUntilChanged().startWith("");
        secondaryText = new ObservableMap<>(mediaState, FilterChangeMapper.toSecondaryText).distinctUntilChanged().startWith("");
        new ObservableMap<>(mediaState, ContentMapper.toCollectionWrapper).distinctUntilChanged().startWith(new Optional<>((Object) null));
        cellBannerType = AppUtils.createDefaultLazy(new CombinedText());
        primaryText = new ObservableMap<>(mediaState, FilterTransform.toPrimaryText).distinctUntilChanged();
        subtitleSource = new ObservableMap<>(mediaState, FilterValueMapper.toSubtitleSource).distinctUntilChanged();
        // Takes the title's scores through mapOptional, then flatMaps them through toRating with
        // delayErrors false and no concurrency limit. scoreLabel then turns them into text.
        Observable ratingSource = WeakObservables.mapOptional(mediaState, ContentIdSelector.INSTANCE).flatMap(FilterChangeMapper.toRating, false, Integer.MAX_VALUE);
        ratingText = new ObservableMap<>(ratingSource, ContentMapper.scoreLabel).distinctUntilChanged();
        // MediaIdSelector also returns the title's scores. toAvailability expands them, and
        // toAvailabilityText labels the result.
        Observable availabilitySource = WeakObservables.mapOptional(mediaState, MediaIdSelector.INSTANCE).flatMap(FilterTransform.toAvailability, false, Integer.MAX_VALUE);
        availabilityText = new ObservableMap<>(availabilitySource, FilterValueMapper.toAvailabilityText).distinctUntilChanged();
        Observable imageSource = this.mediaState;
        FilterChangeMapper.toImageUrls.getClass();
        this.imageUrls = (new ObservableMap<>(imageSource, FilterChangeMapper.toImageUrls)).distinctUntilChanged();
        // Feeds the media's updates into mediaState.
        Disposable subscription = AppUtils.subscribeTo(new io.reactivex.internal.operators.observable.ObservableFromPublisher<>(media.observeChanges()), this.mediaState);
        new io.reactivex.internal.util.OpenHashSet<>(16, 0.75F).add(subscription);
    }


    /**
     * Builds the default banner stream by pairing the latest primary and secondary text with
     * combineLatest and mapping each pair through FilterTransform.toCellBannerType. It calls the
     * getters rather than the fields, so a subclass that overrides them changes the input. Since
     * primaryText has no start value, no banner is emitted until mediaState does.
     */
    final class CombinedText extends Lambda implements Function0 {

        @Override
        public Object invoke() {
            Observable<String> primary = MediaCellModel.this.getPrimaryText();
            Observable<String> secondary = MediaCellModel.this.getSecondaryText();
            Intrinsics.checkParameterIsNotNull(primary, "source1");
            Intrinsics.checkParameterIsNotNull(secondary, "source2");
            return Observable.combineLatest(primary, secondary, app.combine.Combiners.TO_PAIR).map(FilterTransform.toCellBannerType).distinctUntilChanged();
        }

        CombinedText() {
            super(0);
        }
    }
}
