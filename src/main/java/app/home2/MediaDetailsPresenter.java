/*
 * Builds the ordered row list for a movie or show details screen and rebuilds it whenever the
 * stored media, the stored show or the user's selections change. The constructor subscribes to
 * these sources, and each emission calls addMovieSections or addShowSections. Those two methods
 * assemble a fresh list from the add*Row helpers and hand it to applyDiff. Each helper appends
 * zero or more rows to the list it is given, so the order of calls sets the order on screen.
 * getExtras supplies view models by row type, and every subscription is collected in the shared
 * compositeDisposable.
 */
package app.home2;

import adplacement.MediaCollectionItem;
import adplacement.MediaRow;
import app.browse.BrowseFeed;
import adplacement.AdPlacementCellModel;
import app.details.MediaCastViewModel;
import adplacement.ScreenType;
import app.ads.AdCreative;
import app.ads.AdPlacement;
import app.ads.MultiCreative;
import app.ads.SourcePlacement;
import app.binding.DisposableBinder;
import app.browse.collection.CollectionRow;
import app.browse.BrowseFilter;
import app.config.AppConfig;
import app.content.PersonContent;
import app.content.Episode;
import app.content.MediaTitle;
import app.content.MovieItem;
import app.content.Season;
import app.content.Show;
import app.details.SelectedIndexViewModel;
import app.details.MediaItemViewModel;
import app.details.SeasonViewModel;
import app.model.ContentSection;
import app.event.CardPlacement;
import app.filter.FilterLink;
import app.home.rows.Row;
import app.home.rows.RowType;

import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGAdPlacementCreative;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGAdPlacementCreativeType;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGAdPlacementMultiCreative;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGConfigContentKey;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGConfigListingKey;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGSourceAdPlacement;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.realm.RealmList;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/**
 * Holds the media record and the view models it was built with; the season view model exists only
 * for shows, so any code that reads it must allow null.
 */
public final class MediaDetailsPresenter extends MediaDetailsBase implements DisposableBinder {

    public CompositeDisposable bindCompositeDisposable;
    public final MediaTitle media;
    public final SelectedIndexViewModel collapsibleItemsViewModel;
    public final MediaItemViewModel mediaDetailsVM;
    /**
     * Set only in the show branch of the constructor and null for movies, so getExtras can map a
     * null season view model and addShowSections checks it before reading a selection.
     */
    public SeasonViewModel seasonViewModel;

    public MediaDetailsPresenter(MediaTitle media,
                                 SelectedIndexViewModel collapsibleItemsViewModel,
                                 MediaItemViewModel mediaDetailsVM) {
        super();
        this.media = media;
        this.collapsibleItemsViewModel = collapsibleItemsViewModel;
        this.mediaDetailsVM = mediaDetailsVM;

        // Subscriptions only hold the presenter weakly so they don't keep it alive.
        final WeakReference<MediaDetailsPresenter> reference = new WeakReference<>(this);
        // Movies get their rows built here at once, then rebuilt on later data changes.
        if (media.getContentType() == RGMediaContentType.movie) {
            addMovieSections();
            final WeakReference<MediaDetailsPresenter> movieReference = new WeakReference<>(this);
            // Maps each stored emission to its item form and drops equal repeats, so only a real
            // content change rebuilds the rows; an error is printed and ends that stream.
            Disposable mediaDisposable = media.<MediaTitle>asFlowable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(MediaTitle::toItem)
                    .distinctUntilChanged()
                    .subscribe(item -> {
                        MediaDetailsPresenter presenter = movieReference.get();
                        if (presenter != null) {
                            presenter.addMovieSections();
                        }
                    }, Throwable::printStackTrace);
            compositeDisposable.add(mediaDisposable);
        } else if (media.getContentType() == RGMediaContentType.show) {
            // Created before any subscription, because addShowSections reads the selected season
            // number from it.
            seasonViewModel = new SeasonViewModel(media.getId());
            final WeakReference<MediaDetailsPresenter> showReference = new WeakReference<>(this);
            // With no stored Show for this id, neither content subscription is made, and only
            // season or info selection changes can trigger addShowSections, which does nothing
            // while the show is missing.
            Show show = Show.Companion.find(media.getId(), null, null);
            if (show != null) {
                // Nothing builds show rows directly; the first build comes once all three streams
                // have emitted. The source ad is wrapped in Optional because RxJava rejects null
                // values, so a missing ad still emits and can be compared by distinctUntilChanged.
                // throttleLatest lets the first change through at once, then delivers only the
                // latest change at the end of each 500 ms window; three updates within 100 ms give
                // one rebuild now and one at window end.
                Disposable itemsDisposable = Observable.combineLatest(
                                media.<MediaTitle>asFlowable()
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .map(MediaTitle::toItem)
                                        .distinctUntilChanged()
                                        .toObservable(),
                                media.<MediaTitle>asFlowable()
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .map(updated -> java.util.Optional.ofNullable(updated.getSourceAd()))
                                        .distinctUntilChanged()
                                        .toObservable(),
                                show.<Show>asFlowable()
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .map(Show::toItem)
                                        .distinctUntilChanged()
                                        .toObservable(),
                                Triple::new)
                        .throttleLatest(500L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(items -> {
                            MediaDetailsPresenter presenter = showReference.get();
                            if (presenter != null) {
                                presenter.addShowSections();
                            }
                        }, Throwable::printStackTrace);
                compositeDisposable.add(itemsDisposable);

                // Season count is watched on its own, so adding or removing a season triggers a
                // rebuild that does not pass through the throttle above.
                Disposable seasonsDisposable = show.<Show>asFlowable()
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(updatedShow -> updatedShow.getSeasons().size())
                        .distinctUntilChanged()
                        .subscribe(seasonCount -> {
                            MediaDetailsPresenter presenter = showReference.get();
                            if (presenter != null) {
                                presenter.addShowSections();
                            }
                        }, Throwable::printStackTrace);
                compositeDisposable.add(seasonsDisposable);
            }
            SeasonViewModel selector = seasonViewModel;
            Observable<Integer> selectedSeason;
            // Each null check short-circuits the chain; if any link is missing, no season
            // subscription is made.
            if (selector == null) {
                selectedSeason = null;
            } else {
                selectedSeason = selector.selectedSeason;
            }
            Observable<Integer> seasonChanges;
            if (selectedSeason == null) {
                seasonChanges = null;
            } else {
                // skip(1) drops the first emitted selection so only later picks rebuild, and
                // distinctUntilChanged ignores choosing the same season again.
                seasonChanges = selectedSeason.skip(1L).distinctUntilChanged();
            }
            if (seasonChanges != null) {
                Disposable seasonDisposable = seasonChanges.subscribe(seasonNumber -> {
                    MediaDetailsPresenter presenter = reference.get();
                    if (presenter != null) {
                        presenter.addShowSections();
                    }
                }, Throwable::printStackTrace);
                compositeDisposable.add(seasonDisposable);
            }
        }
        // The info/episodes toggle applies to both content types; the first value is skipped, and
        // the handler chooses the rebuild by content type, so any type that is not movie takes the
        // show path.
        Disposable infoDisposable = mediaDetailsVM.selectedSubject.skip(1L).distinctUntilChanged()
                .subscribe(infoSelected -> {
                    MediaDetailsPresenter presenter = reference.get();
                    if (presenter != null) {
                        if (presenter.media.getContentType() == RGMediaContentType.movie) {
                            presenter.addMovieSections();
                        } else {
                            presenter.addShowSections();
                        }
                    }
                }, Throwable::printStackTrace);
        compositeDisposable.add(infoDisposable);
    }

    @Override
    public Map<String, Object> getExtras(RowType rowType) {
        // Matched by the position of the row type in RowType.
        switch (rowType.ordinal()) {
            case 14:
                return MapsKt.mapOf(
                        new Pair<String, Object>("vm", collapsibleItemsViewModel),
                        new Pair<String, Object>("context", ContentSection.details));
            case 11:
            case 15:
            case 21:
                return MapsKt.mapOf(new Pair<String, Object>("vm", mediaDetailsVM));
            case 20:
                // For movies seasonViewModel is null, so this map then carries a null value.
                return MapsKt.mapOf(new Pair<String, Object>("vm", seasonViewModel));
            default:
                return null;
        }
    }

    /**
     * Always appends a visible "Cast Crew" title, even when the media has no people, then one
     * PersonRow per person id in stored order.
     */
    public final void addCastRows(ArrayList<Row> rows) {
        Row title = new Row.MediaDetailsSubSectionTitleRow("Cast Crew");
        title.visible = true;
        rows.add(title);
        RealmList<PersonContent> cast = media.getPeople();
        // The capacity is only a sizing hint; since a RealmList is a Collection its size is used,
        // and 10 applies only to non-collections.
        ArrayList<Row> castRows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(cast, 10));
        for (PersonContent credit : cast) {
            castRows.add(new Row.PersonRow(credit.getId()));
        }
        rows.addAll(castRows);
    }

    public final void addStatusRow(ArrayList<Row> rows) {
        // The row receives a live observable of the media item, so it can follow later updates
        // after the list is built; unlike the constructor's streams, no main-thread observeOn is
        // applied.
        Observable<?> status = media.<MediaTitle>asFlowable()
                .map(MediaTitle::toItem)
                .toObservable();
        Row row = new Row.MediaStatus(status);
        row.visible = true;
        rows.add(row);
    }

    public final void addQuadAdRow(ArrayList<Row> rows) {
        // Only the first creative typed quad is used; without multi creatives or a quad one, no
        // row is added.
        List<RGAdPlacementMultiCreative> creatives = getMultiCreatives();
        RGAdPlacementCreative creative;
        if (creatives != null) {
            RGAdPlacementMultiCreative quad = null;
            for (RGAdPlacementMultiCreative multiCreative : creatives) {
                if (multiCreative.creative.type == RGAdPlacementCreativeType.quad) {
                    quad = multiCreative;
                    break;
                }
            }
            if (quad != null) {
                creative = quad.creative;
            } else {
                creative = null;
            }
        } else {
            creative = null;
        }
        if (creative != null) {
            RGConfigContentKey key = creative.contentKey;
            AdPlacementCellModel promoted;
            // A row is added only when the creative has a content key that resolves in this
            // media's database to a stored movie's details or a show's media; other content types
            // or failed lookups add nothing.
            if (key != null) {
                switch (key.contentType) {
                    case movie: {
                        MovieItem movie = MovieItem.Companion.find(key.id, null, media.getDatabase());
                        MediaTitle promotedMedia;
                        if (movie == null) {
                            promotedMedia = null;
                        } else {
                            promotedMedia = movie.getDetails();
                        }
                        if (promotedMedia == null) {
                            promoted = null;
                            break;
                        }
                        promoted = new AdPlacementCellModel(promotedMedia, null, creative);
                        break;
                    }
                    case show: {
                        Show show = Show.Companion.find(key.id, null, media.getDatabase());
                        MediaTitle promotedMedia;
                        if (show == null) {
                            promotedMedia = null;
                        } else {
                            promotedMedia = show.getMedia();
                        }
                        if (promotedMedia == null) {
                            promoted = null;
                            break;
                        }
                        promoted = new AdPlacementCellModel(promotedMedia, null, creative);
                        break;
                    }
                    default:
                        promoted = null;
                        break;
                }
            } else {
                promoted = null;
            }
            if (promoted != null) {
                Row row = new Row.MediaDetailsAdPlaceholderRow(promoted, null);
                row.visible = true;
                rows.add(row);
            }
        }
    }

    public final void addCollectionRows(ArrayList<Row> rows) {
        // Row order is this media's own collection first, then an optional carousel listing, then
        // at most two filter rows.
        ScreenType detailsPage = ScreenType.detailsPage;
        ArrayList<MediaCollectionItem> collections = CollectionsKt.arrayListOf(new MediaCollectionItem[]{new MediaRow(media, detailsPage)});
        List<RGAdPlacementMultiCreative> creatives = getMultiCreatives();
        RGAdPlacementMultiCreative carousel = null;
        if (creatives != null) {
            for (RGAdPlacementMultiCreative multiCreative : creatives) {
                if (multiCreative.creative.type == RGAdPlacementCreativeType.carousel) {
                    carousel = multiCreative;
                    break;
                }
            }
        }
        if (carousel != null) {
            RGAdPlacementCreative creative = carousel.creative;
            if (creative != null) {
                RGConfigListingKey key = creative.listingKey;
                CollectionRow collection;
                if (key != null) {
                    // The listing is looked up by its pKey in the current value of
                    // BrowseFeed.selectedListings; if that map is not filled yet or lacks the key,
                    // no carousel row is added.
                    Map<String, CollectionRow> collectionsByKey = BrowseFeed.selectedListings.getValue();
                    if (collectionsByKey != null) {
                        collection = collectionsByKey.get(key.pKey);
                    } else {
                        collection = null;
                    }
                } else {
                    collection = null;
                }
                if (collection != null) {
                    collections.add(new MediaRow(collection, detailsPage));
                }
            }
        }
        // take(2) runs before links with empty params are dropped, so an empty link still uses a
        // slot; with primary links [A with no params, B] and secondary [C], only B becomes a row.
        Iterable<FilterLink> filterLinks = CollectionsKt.take(
                CollectionsKt.plus(media.getPrimaryFilterLinks(), media.getSecondaryFilterLinks()), 2);
        ArrayList<MediaCollectionItem> filterRows = new ArrayList<>();
        for (FilterLink link : filterLinks) {
            MediaCollectionItem item;
            if (link.getParams().keySet().isEmpty()) {
                item = null;
            } else {
                BrowseFilter baseFilter;
                // Any non-movie content type starts from the show filter before the link's params
                // are applied.
                if (media.getContentType() == RGMediaContentType.movie) {
                    baseFilter = AppConfig.movieFilter;
                } else {
                    baseFilter = AppConfig.showFilter;
                }
                BrowseFilter filter = baseFilter.withParams(link.getParams());
                item = new MediaRow(filter, detailsPage);
            }
            if (item != null) {
                filterRows.add(item);
            }
        }
        collections.addAll(filterRows);
        ArrayList<Row> collectionRows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(collections, 10));
        for (MediaCollectionItem mediaRow : collections) {
            Row row = new Row.MediaDetailsCollectionRow(mediaRow);
            row.visible = true;
            collectionRows.add(row);
        }
        rows.addAll(collectionRows);
    }

    public final void addSourceAdRow(ArrayList<Row> rows) {
        // With no source ad, no row is added; otherwise every stored field is copied into an
        // RGSourceAdPlacement, including the converted creative when present.
        SourcePlacement sourceAd = media.getSourceAd();
        if (sourceAd != null) {
            String placementId = sourceAd.getPlacementId();
            String sourceId = sourceAd.getSourceId();
            String title = sourceAd.getTitle();
            String description = sourceAd.getDescription();
            String imageUrl = sourceAd.getImageUrl();
            String link = sourceAd.getLink();
            String buttonText = sourceAd.getButtonText();
            String trackingUrl = sourceAd.getTrackingUrl();
            boolean enabled = sourceAd.isEnabled();
            String campaign = sourceAd.getCampaign();
            String analyticsId = sourceAd.getAnalyticsId();
            AdCreative adCreative = sourceAd.getCreative();
            RGAdPlacementCreative creative = adCreative == null ? null : adCreative.toCreative();
            RGSourceAdPlacement placement = new RGSourceAdPlacement(placementId, sourceId, title, description,
                    imageUrl, link, buttonText, trackingUrl, enabled, campaign, analyticsId, creative);
            // The row receives the view model only weakly, so it does not keep the view model
            // alive.
            WeakReference<MediaItemViewModel> viewModelReference = new WeakReference<>(mediaDetailsVM);
            Row row = new Row.MediaDetailsSourceAdPlacementRow(placement, viewModelReference);
            row.visible = true;
            rows.add(row);
        }
    }

    /**
     * Returns null rather than an empty list when there is no multi ad or it has no creatives,
     * which is why both ad helpers test for null; otherwise each creative is paired with its key
     * in stored order.
     */
    public final List<RGAdPlacementMultiCreative> getMultiCreatives() {
        AdPlacement placement = media.getMultiAd();
        ArrayList<RGAdPlacementMultiCreative> list = null;
        if (placement != null && !placement.getCreatives().isEmpty()) {
            RealmList<MultiCreative> creatives = placement.getCreatives();
            list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(creatives, 10));
            for (MultiCreative multiCreative : creatives) {
                AdCreative adCreative = multiCreative.getCreative();
                RGAdPlacementCreative creative = adCreative.toCreative();
                String key = multiCreative.getKey();
                list.add(new RGAdPlacementMultiCreative(creative, key));
            }
        }
        return list;
    }

    /**
     * Each call rebuilds the full list from scratch: header, source ad, play-on, summary, quad ad,
     * collections, score, cast and feedback footer, then passes it to applyDiff together with the
     * score row type.
     */
    public final void addMovieSections() {
        ArrayList<Row> rows = new ArrayList<>();
        Row header = new Row.MediaDetailsHeaderRow(media.getId());
        header.visible = true;
        rows.add(header);
        addSourceAdRow(rows);
        Row playOn = new Row.MediaDetailsPlayOnRow(new MediaCastViewModel(media, true, CardPlacement.detailsPlayOn));
        playOn.visible = true;
        rows.add(playOn);
        Row overview = new Row.MediaDetailsSummaryRow(media.getId());
        overview.visible = true;
        rows.add(overview);
        addQuadAdRow(rows);
        addCollectionRows(rows);
        Row info = new Row.MediaDetailsRGScoreRow(media.getId());
        info.visible = true;
        rows.add(info);
        addCastRows(rows);
        Row footer = Row.MediaDetailsFeedbackRow.INSTANCE;
        footer.visible = true;
        rows.add(footer);
        applyDiff(rows, CollectionsKt.arrayListOf(new RowType[]{RowType.mediaDetailsRGScore}));
    }

    public final void addShowSections() {
        // The show is looked up again on every call so current stored state is used; if it is
        // missing, nothing is applied.
        Show show = Show.Companion.find(media.getId(), null, null);
        if (show != null) {
            ArrayList<Row> rows = new ArrayList<>();
            Row header = new Row.MediaDetailsHeaderRow(media.getId());
            header.visible = true;
            rows.add(header);
            rows.add(Row.MediaDetailsShowSegmentRow.INSTANCE);
            addSourceAdRow(rows);
            // The play-on row is left out only when the show is in progress and has a next
            // episode; a finished show, or one with no next episode, gets the row.
            if (!show.isInProgress() || show.getNextEpisode() == null) {
                Row playOn = new Row.MediaDetailsPlayOnRow(new MediaCastViewModel(media, true, CardPlacement.detailsPlayOn));
                playOn.visible = true;
                rows.add(playOn);
            }
            Row seasonSelector = new Row.MediaDetailsSeasonSelectorRow(media.getId());
            seasonSelector.visible = true;
            rows.add(seasonSelector);
            // Only an explicit FALSE selects the episodes view; TRUE or a null value falls through
            // to the info view.
            if (Boolean.FALSE.equals(mediaDetailsVM.infoSelected.getValue())) {
                Row seasonHeader = new Row.MediaDetailsContinueWatchingRow(media.getId());
                seasonHeader.visible = true;
                rows.add(seasonHeader);
                // An unreleased show gets the status row above its episode list.
                if (!show.isReleased()) {
                    addStatusRow(rows);
                }
                Season selectedSeason = null;
                // Finds the season whose number equals the selected number; with no selection or
                // no match, no episode rows are added, but the rows above stay.
                for (Season season : show.getSeasons()) {
                    int seasonNumber = season.getNumber();
                    SeasonViewModel selector = seasonViewModel;
                    Integer selectedNumber;
                    if (selector != null && selector.selectedSeason != null) {
                        selectedNumber = selector.selectedSeason.getValue();
                    } else {
                        selectedNumber = null;
                    }
                    if (selectedNumber != null && seasonNumber == selectedNumber.intValue()) {
                        selectedSeason = season;
                        break;
                    }
                }
                Collection<Row> episodeRows = null;
                if (selectedSeason != null) {
                    RealmList<Episode> episodes = selectedSeason.getEpisodes();
                    if (episodes != null) {
                        ArrayList<Row> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(episodes, 10));
                        int index = 0;
                        for (Episode episode : episodes) {
                            // The index is the zero-based position within the season's episode
                            // list, so the third episode gets 2.
                            list.add(new Row.ShowEpisodeRow(episode.getId(), index));
                            index++;
                        }
                        episodeRows = list;
                    }
                }
                rows.addAll(episodeRows == null ? CollectionsKt.<Row>emptyList() : episodeRows);
            } else {
                // Released shows get the same info rows as movies; unreleased ones get only the
                // status row. The footer is added in the info view only, never after episodes.
                if (show.isReleased()) {
                    Row overview = new Row.MediaDetailsSummaryRow(media.getId());
                    overview.visible = true;
                    rows.add(overview);
                    addQuadAdRow(rows);
                    addCollectionRows(rows);
                    Row info = new Row.MediaDetailsRGScoreRow(media.getId());
                    info.visible = true;
                    rows.add(info);
                    addCastRows(rows);
                } else {
                    addStatusRow(rows);
                }
                Row footer = Row.MediaDetailsFeedbackRow.INSTANCE;
                footer.visible = true;
                rows.add(footer);
            }
            // Both the score and season selector row types are passed to applyDiff along with the
            // rows.
            applyDiff(rows, CollectionsKt.arrayListOf(new RowType[]{RowType.mediaDetailsRGScore, RowType.mediaDetailsSeasonSelector}));
        }
    }

    @Override
    public void onDestroy() {
        // Teardown goes only through unbind, which delegates to the DisposableBinder default
        // implementation.
        unbind();
    }

    @Override
    public void unbind() {
        DisposableBinder.DefaultImpls.unbind(this);
    }

    @Override
    public CompositeDisposable getBindCompositeDisposable() {
        return bindCompositeDisposable;
    }
    // Content type ordinal to the branch callers take: 1 movie sections, 2 show sections
    // (app.binding.WeakActionConsumer switches on it).
    public static final class WhenMappings {
        public static final int[] $EnumSwitchMapping$0;

        static {
            // The array has one slot per enum constant, so every ordinal can be looked up;
            // ordinals other than movie and show read 0.
            int[] mapping = new int[RGMediaContentType.values().length];
            mapping[RGMediaContentType.movie.ordinal()] = 1;
            mapping[RGMediaContentType.show.ordinal()] = 2;
            $EnumSwitchMapping$0 = mapping;
        }
    }
}
