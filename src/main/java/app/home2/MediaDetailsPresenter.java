package app.home2;

import adplacement.MediaCollectionItem;
import adplacement.MediaRow;
import app.adplacement.PromotedMedia;
import adplacement.ScreenType;
import app.ads.AdCreative;
import app.ads.AdPlacement;
import app.ads.MultiCreative;
import app.ads.SourcePlacement;
import app.binding.DisposableBinder;
import app.browse.BrowseCollection;
import app.browse.BrowseFilter;
import app.config.AppConfig;
import app.content.CastCredit;
import app.content.Episode;
import app.content.MediaTitle;
import app.content.Movie;
import app.content.Season;
import app.content.Show;
import app.details.CollapsibleItemsViewModel;
import app.details.MediaDetailsViewModel;
import app.details.PlayOnViewModel;
import app.details.SeasonSelectorViewModel;
import app.event.CardPlacement;
import app.filter.FilterLink;
import app.home.rows.Row;
import app.home.rows.RowType;
import app.model.DisplayContext;

import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGAdPlacementCreative;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGAdPlacementCreativeType;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGAdPlacementMultiCreative;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGConfigContentKey;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGConfigListingKey;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGSourceAdPlacement;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import core.disposables.CompositeDisposable;
import core.disposables.Disposable;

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
 * Builds the row list for a movie or show details screen and rebuilds it whenever the media, show,
 * season pick or info toggle changes. All subscriptions go into compositeDisposable.
 */
public final class MediaDetailsPresenter extends RowsViewModel implements DisposableBinder {

    public CompositeDisposable bindCompositeDisposable;
    public final MediaTitle media;
    public final CollapsibleItemsViewModel collapsibleItemsViewModel;
    public final MediaDetailsViewModel mediaDetailsVM;
    public SeasonSelectorViewModel seasonSelectorViewModel;

    public MediaDetailsPresenter(MediaTitle media,
                                 CollapsibleItemsViewModel collapsibleItemsViewModel,
                                 MediaDetailsViewModel mediaDetailsVM) {
        super();
        this.media = media;
        this.collapsibleItemsViewModel = collapsibleItemsViewModel;
        this.mediaDetailsVM = mediaDetailsVM;

        // Subscriptions only hold the presenter weakly so they don't keep it alive.
        final WeakReference<MediaDetailsPresenter> reference = new WeakReference<>(this);
        // Movies are loaded at once and then reloaded whenever the media item changes.
        // distinctUntilChanged skips emissions that map to an equal item.
        if (media.getContentType() == RGMediaContentType.movie) {
            loadMovieRows();
            final WeakReference<MediaDetailsPresenter> movieReference = new WeakReference<>(this);
            Disposable mediaDisposable = media.<MediaTitle>asFlowable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(MediaTitle::toItem)
                    .distinctUntilChanged()
                    .subscribe(item -> {
                        MediaDetailsPresenter presenter = movieReference.get();
                        if (presenter != null) {
                            presenter.loadMovieRows();
                        }
                    }, Throwable::printStackTrace);
            compositeDisposable.add(mediaDisposable);
        } else if (media.getContentType() == RGMediaContentType.show) {
            seasonSelectorViewModel = new SeasonSelectorViewModel(media.getId());
            final WeakReference<MediaDetailsPresenter> showReference = new WeakReference<>(this);
            // If the show is not found here, no data subscriptions are made. Rows are then built
            // only when the season or info selection changes.
            Show show = Show.Companion.find(media.getId(), null, null);
            if (show != null) {
                // A rebuild needs all three sources to have emitted at least once. After that, any
                // change to the media item, its source ad or the show item triggers one.
                // throttleLatest runs the first rebuild at once, then at most one every 500 ms,
                // and always keeps the latest.
                Disposable itemsDisposable = Observable.combineLatest(
                                media.<MediaTitle>asFlowable()
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .map(MediaTitle::toItem)
                                        .distinctUntilChanged()
                                        .toObservable(),
                                media.<MediaTitle>asFlowable()
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .map(MediaTitle::getSourceAd)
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
                                presenter.loadShowRows();
                            }
                        }, Throwable::printStackTrace);
                compositeDisposable.add(itemsDisposable);

                // This is a separate stream on the season count only, so adding or removing a
                // season rebuilds the rows even when the show item compares equal.
                Disposable seasonsDisposable = show.<Show>asFlowable()
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(updatedShow -> updatedShow.getSeasons().size())
                        .distinctUntilChanged()
                        .subscribe(seasonCount -> {
                            MediaDetailsPresenter presenter = showReference.get();
                            if (presenter != null) {
                                presenter.loadShowRows();
                            }
                        }, Throwable::printStackTrace);
                compositeDisposable.add(seasonsDisposable);
            }
            SeasonSelectorViewModel selector = seasonSelectorViewModel;
            Observable<Integer> selectedSeason;
            if (selector == null) {
                selectedSeason = null;
            } else {
                selectedSeason = selector.selectedSeason;
            }
            Observable<Integer> seasonChanges;
            if (selectedSeason == null) {
                seasonChanges = null;
            } else {
                // skip(1) drops the first value delivered on subscribing. Only later season picks
                // that differ from the previous one rebuild the rows.
                seasonChanges = selectedSeason.skip(1L).distinctUntilChanged();
            }
            if (seasonChanges != null) {
                Disposable seasonDisposable = seasonChanges.subscribe(seasonNumber -> {
                    MediaDetailsPresenter presenter = reference.get();
                    if (presenter != null) {
                        presenter.loadShowRows();
                    }
                }, Throwable::printStackTrace);
                compositeDisposable.add(seasonDisposable);
            }
        }
        // This applies to every content type. Anything that is not a movie goes through
        // loadShowRows, which does nothing if no show is found.
        Disposable infoDisposable = mediaDetailsVM.infoSelected.skip(1L).distinctUntilChanged()
                .subscribe(infoSelected -> {
                    MediaDetailsPresenter presenter = reference.get();
                    if (presenter != null) {
                        if (presenter.media.getContentType() == RGMediaContentType.movie) {
                            presenter.loadMovieRows();
                        } else {
                            presenter.loadShowRows();
                        }
                    }
                }, Throwable::printStackTrace);
        compositeDisposable.add(infoDisposable);
    }

    @Override
    public Map<String, Object> getArguments(RowType rowType) {
        // Matched by the position of the row type in RowType.
        switch (rowType.ordinal()) {
            case 14:
                return MapsKt.mapOf(
                        new Pair<String, Object>("vm", collapsibleItemsViewModel),
                        new Pair<String, Object>("context", DisplayContext.details));
            case 11:
            case 15:
            case 21:
                return MapsKt.mapOf(new Pair<String, Object>("vm", mediaDetailsVM));
            case 20:
                return MapsKt.mapOf(new Pair<String, Object>("vm", seasonSelectorViewModel));
            default:
                return null;
        }
    }

    /**
     * The section title is added even when the cast is empty. Each credit becomes one row, in cast
     * order.
     */
    public final void addCastRows(ArrayList<Row> rows) {
        Row title = new Row.SectionTitle("Cast Crew");
        title.visible = true;
        rows.add(title);
        RealmList<CastCredit> cast = media.getCast();
        // collectionSizeOrDefault uses the collection's own size. The 10 applies only to iterables
        // that are not collections.
        ArrayList<Row> castRows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(cast, 10));
        for (CastCredit credit : cast) {
            castRows.add(new Row.CastMember(credit.getPerson()));
        }
        rows.addAll(castRows);
    }

    /**
     * The row gets a live stream of the media item, not a snapshot, so it can update on its own.
     */
    public final void addStatusRow(ArrayList<Row> rows) {
        Observable<?> status = media.<MediaTitle>asFlowable()
                .map(MediaTitle::toItem)
                .toObservable();
        Row row = new Row.MediaStatus(status);
        row.visible = true;
        rows.add(row);
    }

    /**
     * Uses only the first creative of type quad. A row is added only when its content key resolves
     * to a movie or show in the same database as this media. Any other content type adds nothing.
     */
    public final void addQuadAdRow(ArrayList<Row> rows) {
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
            PromotedMedia promoted;
            if (key != null) {
                switch (key.contentType) {
                    case movie: {
                        Movie movie = Movie.Companion.find(key.id, null, media.getDatabase());
                        MediaTitle promotedMedia;
                        if (movie == null) {
                            promotedMedia = null;
                        } else {
                            promotedMedia = movie.getMedia();
                        }
                        if (promotedMedia == null) {
                            promoted = null;
                            break;
                        }
                        promoted = new PromotedMedia(promotedMedia, creative, null);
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
                        promoted = new PromotedMedia(promotedMedia, creative, null);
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
                Row row = new Row.PromotedItem(promoted, null);
                row.visible = true;
                rows.add(row);
            }
        }
    }

    public final void addCollectionRows(ArrayList<Row> rows) {
        ScreenType detailsPage = ScreenType.detailsPage;
        // The media's own collection always comes first, then the optional carousel collection,
        // then the filter collections.
        ArrayList<MediaRow> collections = CollectionsKt.arrayListOf(new MediaRow[]{new MediaCollectionItem(media, detailsPage)});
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
                BrowseCollection collection;
                if (key != null) {
                    // The carousel collection is added only when its listing key is found in the
                    // shared collections.
                    Map<String, BrowseCollection> collectionsByKey = AppConfig.sharedCollections.getValue();
                    if (collectionsByKey != null) {
                        collection = collectionsByKey.get(key.key);
                    } else {
                        collection = null;
                    }
                } else {
                    collection = null;
                }
                if (collection != null) {
                    collections.add(new MediaCollectionItem(collection, detailsPage));
                }
            }
        }
        Iterable<FilterLink> filterLinks = CollectionsKt.take(
                CollectionsKt.plus(media.getPrimaryFilterLinks(), media.getSecondaryFilterLinks()), 2);
        // Only the first two links are taken, primary before secondary, and links with empty
        // params are dropped afterwards, so dropped links are not replaced. For example, primary
        // [a with no params, b] and secondary [c] take a and b, drop a, and yield only b.
        ArrayList<MediaCollectionItem> filterRows = new ArrayList<>();
        for (FilterLink link : filterLinks) {
            MediaCollectionItem item;
            if (link.getParams().keySet().isEmpty()) {
                item = null;
            } else {
                BrowseFilter baseFilter;
                // Movies build on the movie filter. Every other content type builds on the show
                // filter.
                if (media.getContentType() == RGMediaContentType.movie) {
                    baseFilter = AppConfig.movieFilter;
                } else {
                    baseFilter = AppConfig.showFilter;
                }
                BrowseFilter filter = baseFilter.withParams(link.getParams());
                item = new MediaCollectionItem(filter, detailsPage);
            }
            if (item != null) {
                filterRows.add(item);
            }
        }
        collections.addAll(filterRows);
        ArrayList<Row> collectionRows = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(collections, 10));
        for (MediaRow mediaRow : collections) {
            Row row = new Row.Collection(mediaRow);
            row.visible = true;
            collectionRows.add(row);
        }
        rows.addAll(collectionRows);
    }

    /**
     * Adds nothing when the media has no source ad. Otherwise the stored fields are copied into a
     * placement in constructor order.
     */
    public final void addSourceAdRow(ArrayList<Row> rows) {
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
            // The row holds the view model only weakly, so the row does not keep it alive.
            WeakReference<MediaDetailsViewModel> viewModelReference = new WeakReference<>(mediaDetailsVM);
            Row row = new Row.SourceAd(placement, viewModelReference);
            row.visible = true;
            rows.add(row);
        }
    }

    /**
     * Returns null, not an empty list, when there is no placement or it has no creatives. Callers
     * check for null before searching.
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
     * Row order here is the order on screen. Ad and collection rows may add nothing, and the
     * header, Play On, overview, info, cast title and footer are always present.
     */
    public final void loadMovieRows() {
        ArrayList<Row> rows = new ArrayList<>();
        Row header = new Row.Header(media.toItem());
        header.visible = true;
        rows.add(header);
        addSourceAdRow(rows);
        Row playOn = new Row.PlayOn(new PlayOnViewModel(media, true, CardPlacement.detailsPlayOn));
        playOn.visible = true;
        rows.add(playOn);
        Row overview = new Row.Overview(media.toItem());
        overview.visible = true;
        rows.add(overview);
        addQuadAdRow(rows);
        addCollectionRows(rows);
        Row info = new Row.Info(media.toItem());
        info.visible = true;
        rows.add(info);
        addCastRows(rows);
        Row footer = Row.Footer.INSTANCE;
        footer.visible = true;
        rows.add(footer);
        setRows(rows, CollectionsKt.arrayListOf(new RowType[]{RowType.mediaDetailsRGScore}));
    }

    public final void loadShowRows() {
        // The show is looked up again on every rebuild. If it is not found, the current rows are
        // left unchanged.
        Show show = Show.Companion.find(media.getId(), null, null);
        if (show != null) {
            ArrayList<Row> rows = new ArrayList<>();
            Row header = new Row.Header(media.toItem());
            header.visible = true;
            rows.add(header);
            rows.add(new Row.ShowInfo(show.toItem()));
            addSourceAdRow(rows);
            // Play On is left out only for a show that is in progress and has a next episode.
            if (!show.isInProgress() || show.getNextEpisode() == null) {
                Row playOn = new Row.PlayOn(new PlayOnViewModel(media, true, CardPlacement.detailsPlayOn));
                playOn.visible = true;
                rows.add(playOn);
            }
            Row seasonSelector = Row.SeasonSelector.INSTANCE;
            seasonSelector.visible = true;
            rows.add(seasonSelector);
            // A null value counts as not FALSE, so the details layout is shown until the info
            // selection is explicitly false.
            if (Boolean.FALSE.equals(mediaDetailsVM.infoSelected.getValue())) {
                Row seasonHeader = new Row.SeasonHeader(show.toItem());
                seasonHeader.visible = true;
                rows.add(seasonHeader);
                if (!show.isReleased()) {
                    addStatusRow(rows);
                }
                // Picks the first season whose number equals the selected number. With no
                // selection or no match, no episode rows are added.
                Season selectedSeason = null;
                for (Season season : show.getSeasons()) {
                    int seasonNumber = season.getNumber();
                    SeasonSelectorViewModel selector = seasonSelectorViewModel;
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
                            // The index is the episode's position within the selected season,
                            // starting at 0.
                            list.add(new Row.EpisodeItem(episode.toItem(), index));
                            index++;
                        }
                        episodeRows = list;
                    }
                }
                rows.addAll(episodeRows == null ? CollectionsKt.<Row>emptyList() : episodeRows);
            } else {
                if (show.isReleased()) {
                    Row overview = new Row.Overview(media.toItem());
                    overview.visible = true;
                    rows.add(overview);
                    addQuadAdRow(rows);
                    addCollectionRows(rows);
                    Row info = new Row.Info(media.toItem());
                    info.visible = true;
                    rows.add(info);
                    addCastRows(rows);
                } else {
                    addStatusRow(rows);
                }
                // The footer is added only in the details layout, not in the episode list.
                Row footer = Row.Footer.INSTANCE;
                footer.visible = true;
                rows.add(footer);
            }
            setRows(rows, CollectionsKt.arrayListOf(new RowType[]{RowType.mediaDetailsRGScore, RowType.mediaDetailsSeasonSelector}));
        }
    }

    @Override
    public void unbind() {
        // Delegates to the interface's default unbind.
        DisposableBinder.DefaultImpls.unbind(this);
    }

    @Override
    public CompositeDisposable getBindCompositeDisposable() {
        return bindCompositeDisposable;
    }
}
