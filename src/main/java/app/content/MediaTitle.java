/*
 * A Realm-persisted movie or show record that merges server data into itself and derives streaming
 * status, prices, genres and tags from what it holds. It also serves as a paged collection of its
 * similar titles. updateFromPartial and updateFromMap write incoming fields into this object and
 * into related Realm records: scores, per-source titles and their stores, people, and ad
 * placements. Many fields keep their current value when the incoming one is missing. addSimilar
 * resolves movie and show entries into MediaTitle records, appends them to similarTitles and
 * pushes a fresh copy through itemsState. The status and price getters read the sources, rent and
 * buy lists together with the shared SourceRepository and SourceSelection state, so their answers
 * change whenever that shared state changes.
 */
package app.content;

import app.ads.AdPlacement;
import app.ads.SourcePlacement;
import app.browse.ContentRepository;
import app.browse.SourceRepository;
import app.browse.collection.SourceSelection;
import app.catalog.AvailabilityType;
import app.catalog.ContentTag;
import app.catalog.Genre;
import app.catalog.SourcePlatformSettings;
import app.catalog.SourceSettings;
import app.catalog.StreamingStatus;
import app.filter.ImageSource;
import app.filter.Keyed;
import app.filter.PagedCollection;
import app.filter.RealmCreator;
import app.view2.TextSizer;
import app.util.AppUtils;
import app.view.ErrorLogger;
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGAdData;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGAdPlacementCreative;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGAdPlacementCreativeType;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGContentPartial;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGMediaMetadata;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGPersonDomain;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGSourceAdPlacement;
import com.brisavo.rgkit.sdk.reelgood.resources.RGMediaUserRatingType;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.content_MediaTitleRealmProxyInterface;
import realmaccess.RealmProvider;

import java.text.SimpleDateFormat;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The overridden paging members (getHeading, refresh, getPagingFlow, isLoading, hasMoreItems,
 * getItemsState) describe the row of this title's similar titles, and getId returns the primary
 * key.
 */
public class MediaTitle extends RealmObject
    implements ImageSource, PagedCollection, Keyed, content_MediaTitleRealmProxyInterface, MediaTitleModelAccessors {
  public VideoLink trailer;
  /**
   * Defaults to 1970 in the constructor. Both update methods set it from the parsed release date,
   * and updateFromMap falls back to the last dash-separated number of the slug when the date gives
   * none.
   */
  public int releaseYear;
  /**
   * Holds "N/A" until a value arrives; updateFromPartial writes "N/A" again whenever the partial
   * carries no classification.
   */
  public String classification;
  /**
   * The linked ContentScores record, stored under the same primary key as this title. Both update
   * methods find or create it when this field is null.
   */
  public ContentScores details;
  /**
   * Set to true as the last step of every updateFromMap call that passes the validity check.
   */
  public boolean loaded;
  public boolean pending;
  /**
   * addSimilar appends to this list, so successive pages accumulate here. updateFromMap clears it
   * before adding a new "similar" list.
   */
  public RealmList<MediaTitle> similarTitles;
  public boolean onPlayer;
  public int sortIndex;
  public boolean hasAds;
  public boolean selected;
  public String tagline;
  public boolean tracking;
  public boolean watchlisted;
  public boolean watched;
  public boolean onFree;
  public boolean onRentPurchase;
  /**
   * Source ids resolved through SourceRepository.sources. Ids with no settings there are ignored
   * by the status and primary-source logic.
   */
  public RealmList<String> sources;
  /**
   * Its first entry, when there is one, is what getPrimarySourceId returns, ahead of any computed
   * choice.
   */
  public RealmList<String> featuredServices;
  /**
   * Filled by updateFromMap with the per-source Titles whose availability access type is not 3 and
   * that hold at least one store.
   */
  public RealmList<Title> rentSources;
  /**
   * Filled with the per-source Titles whose access type is 3. Every getLowest cost getter reads
   * its prices from this list, including the rental ones.
   */
  public RealmList<Title> buySources;
  public RealmList<PersonContent> people;
  public SourcePlacement adPlacement;
  public AdPlacement adMetadata;
  /**
   * Genre ids resolved through SourceRepository.genres by getGenres; both update methods replace
   * the list wholesale.
   */
  public RealmList<Integer> genreIds;
  /**
   * Tag slugs (the ids of ContentTag records) resolved through SourceRepository.tags by getTags
   * and read back through getTagSlugs.
   */
  public RealmList<String> tags;
  /**
   * The raw content-type string, "movie" by default. getContentTypeEnum maps any value it does not
   * recognise to movie.
   */
  public String contentType;
  /**
   * Release date text parsed on demand by getReleaseDate. The empty string means no date is known.
   */
  public String releasedOn;
  /**
   * The raw rating value, -1 after construction, exposed as a type through getUserRatingType.
   */
  public int userRating;
  @io.realm.annotations.PrimaryKey
  @io.realm.annotations.RealmField("_pKey")
  public String primaryKey;
  /**
   * Returned by getContentId, getExternalIdentifier, getName, getSummary and getRgId alike.
   */
  public String externalId;
  public String slug;
  public String title;
  public String overview;
  /**
   * Both the loading and has-more relays start at false in the constructor and are exposed through
   * isLoading and hasMoreItems.
   */
  public com.jakewharton.rxrelay2.BehaviorRelay<Boolean> loadingSubject;
  public com.jakewharton.rxrelay2.BehaviorRelay<Boolean> hasMoreSubject;
  /**
   * Starts as an empty list; addSimilar pushes a new copy of similarTitles each time it adds
   * items.
   */
  public com.jakewharton.rxrelay2.BehaviorRelay<ArrayList<MediaTitle>> itemsState;
  /**
   * Starts as an empty list.
   */
  public com.jakewharton.rxrelay2.BehaviorRelay<List<RGAdPlacementCreative>> adPlacements;

  /**
   * Each map must carry a string "content_type" of "m" for a movie or "s" for a show, plus a
   * string "id". Entries missing either, of any other type, or that findOrCreate cannot resolve
   * are skipped. Example: for [{content_type "m", id "x"}, {content_type "e", id "y"}] only the
   * movie is linked. Lookups here use this object's realm, so the resolved records can be linked
   * into similarTitles directly.
   */
  public final void addSimilar(List<? extends Map<String, ? extends Object>> data) {
    var items = new ArrayList<MediaTitle>();
    for (Map<String, ? extends Object> item : data) {
      Object pathTypeValue = item.get("content_type");
      String pathType = pathTypeValue instanceof String ? (String) pathTypeValue : null;
      Object idValue = item.get("id");
      String id = idValue instanceof String ? (String) idValue : null;
      if (pathType != null && id != null) {
        MediaTitle mediaTitle;
        if ("m".equals(pathType)) {
          // The movie record wraps its MediaTitle. A movie whose getItem is null is skipped just
          // like one that is not found.
          var movie = MovieItem.Companion.findOrCreate(id, null, getRealm());
          if (movie == null) {
            continue;
          }
          mediaTitle = movie.getItem();
          if (mediaTitle == null) {
            continue;
          }
        } else {
          if (!"s".equals(pathType)) {
            continue;
          }
          // For a show the linked MediaTitle comes from getShowInfo; a null one skips the entry.
          var show = Show.Companion.findOrCreate(id, null, getRealm());
          if (show == null) {
            continue;
          }
          mediaTitle = show.getShowInfo();
          if (mediaTitle == null) {
            continue;
          }
        }
        items.add(mediaTitle);
      }
    }

    // The collection is marked selected even when no entry resolved.
    setSelected(true);

    if (items.size() > 0) {
      // Appends without checking for titles already present, so a title returned on two pages
      // appears twice in the list.
      getSimilarTitles().addAll(items);
      // it's important that we create the new array because otherwise the array won't get deep compared
      getItemsState().accept(new ArrayList<>(getSimilarTitles()));
    }
    // applies the full data to the movies and shows in a write transaction
    ErrorLogger.runInRealm$default(RealmProvider.instance, null, realmArg -> {
      var realm = (Realm) realmArg;
      for (Map<String, ? extends Object> item : data) {
        Object pathTypeValue = item.get("content_type");
        String pathType = pathTypeValue instanceof String ? (String) pathTypeValue : null;
        Object idValue = item.get("id");
        String id = idValue instanceof String ? (String) idValue : null;
        if (pathType != null && id != null) {
          if ("m".equals(pathType)) {
            var movie = MovieItem.Companion.findOrCreate(id, null, realm);
            if (movie == null) {
              continue;
            }
            movie.applyData(item);
            continue;
          }
          if ("s".equals(pathType)) {
            var show = Show.Companion.findOrCreate(id, null, realm);
            if (show == null) {
              continue;
            }
            show.applyData(item);
          }
        }
      }
      // The block is a Kotlin function type, so it must return Unit.
      return kotlin.Unit.INSTANCE;
    }, 1);
  }

  /**
   * Chooses one status in a fixed order. First comes free: the title is on a free service, or some
   * known source is selected by the user or has a free platform. Then rentBuy, rent or buy from
   * the store prices, then subscription. Last, for a title with no sources at all, comingSoon or
   * notStreaming from the release date. Example: not on free, one unselected source without a free
   * platform, a rental price of 3.99 and no purchase price gives rent.
   */
  public final StreamingStatus getStreamingAvailability() {
    StreamingStatus notStreaming = StreamingStatus.notStreaming;
    if (!isOnFree()) {
      var sourceSettings = new ArrayList<SourceSettings>();
      for (String id : getSources()) {
        // Ids absent from SourceRepository.sources yield no settings and are dropped, so an
        // unknown source id can never make the title free or subscription.
        var settings = (SourceSettings) ((LinkedHashMap) SourceRepository.sources).get(id);
        if (settings != null) {
          sourceSettings.add(settings);
        }
      }
      // a selected source or one with a free platform counts as free
      boolean hasFreeSource = false;
      // One selected source, or one with a free platform, is enough; the loop stops at the first
      // match.
      for (SourceSettings source : sourceSettings) {
        if (SourceSelection.selectedSources.snapshot().contains(source.key) || source.hasFreePlatform()) {
          hasFreeSource = true;
          break;
        }
      }
      // Reached only when no free source was found. Otherwise control falls through to the free
      // result at the end.
      if (!hasFreeSource) {
        // The on-rent-purchase flag alone is enough for rentBuy, even with no known store price.
        // Without it, both a rental and a purchase price above zero are needed.
        if (hasRentOption() && hasBuyOption() || isOnRentPurchase()) {
          return StreamingStatus.rentBuy;
        }
        if (hasRentOption()) {
          return StreamingStatus.rent;
        }
        if (hasBuyOption()) {
          return StreamingStatus.buy;
        }
        // The source settings are collected again exactly as above, with unknown ids dropped.
        var altSubscriptionSources = new ArrayList<SourceSettings>();
        for (String id : getSources()) {
          var settings = (SourceSettings) ((LinkedHashMap) SourceRepository.sources).get(id);
          if (settings != null) {
            altSubscriptionSources.add(settings);
          }
        }
        boolean hasSubscription = false;
        for (SourceSettings source : altSubscriptionSources) {
          // Only sources the user has not selected are considered. Any platform of such a source
          // with subscription access makes the result subscription.
          if (!SourceSelection.selectedSources.snapshot().contains(source.key)) {
            Iterable<SourcePlatformSettings> platforms = source.platforms.values();
            // collectionSizeOrDefault only sizes the list, using 10 when the size of the iterable
            // is unknown.
            var accessTypes = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(platforms, 10));
            for (SourcePlatformSettings platform : platforms) {
              accessTypes.add(platform.accessType);
            }
            if (accessTypes.contains(AvailabilityType.subscription)) {
              hasSubscription = true;
              break;
            }
          }
        }
        if (hasSubscription) {
          return StreamingStatus.subscription;
        }
        // The release-date check runs only for a title with no source ids at all. A title whose
        // sources are all unselected and non-subscription stays notStreaming.
        if (getSources().size() == 0) {
          Date releaseDate = getReleaseDate();
          StreamingStatus releaseStatus;
          if (releaseDate == null) {
            releaseStatus = null;
          } else if (releaseDate.getTime() - new Date().getTime() < -2.0736E10) {
            releaseStatus = notStreaming;
          } else {
            releaseStatus = StreamingStatus.comingSoon;
          }
          // A missing or unparseable release date leaves notStreaming in place.
          if (releaseStatus != null) {
            notStreaming = releaseStatus;
          }
        }
        return notStreaming;
      }
    }
    return StreamingStatus.free;
  }

  /**
   * Maps each stored genre id, in stored order, through SourceRepository.genres. Ids the map lacks
   * are left out, and so is every id while the map has no value yet, so the result can be shorter
   * than genreIds.
   */
  public final List<Genre> getGenres() {
    var genres = new ArrayList<Genre>();
    for (Integer genreId : getGenreIds()) {
      Map<Integer, Genre> genresById = SourceRepository.genres.getValue();
      Genre genre = genresById == null ? null : genresById.get(genreId);
      if (genre != null) {
        genres.add(genre);
      }
    }
    return genres;
  }

  /**
   * Returns the rent-source Title whose source id equals the argument, or else the matching
   * buy-source Title, or null. When both lists hold the source, the rent entry wins.
   * Objects.equals lets a null argument match a Title whose source id is null.
   */
  public final Title findSource(String source) {
    boolean hasSource = false;
    for (Title sourceTitle : getRentSources()) {
      if (Objects.equals(sourceTitle.getSourceId(), source)) {
        hasSource = true;
        break;
      }
    }
    // The buy list is searched for existence only when the rent list had no match.
    if (!hasSource) {
      for (Title sourceTitle : getBuySources()) {
        if (Objects.equals(sourceTitle.getSourceId(), source)) {
          hasSource = true;
          break;
        }
      }
    }
    if (!hasSource) {
      return null;
    }
    // A match is known to exist here, so one of the next two loops returns it, rent list first.
    for (Title sourceTitle : getRentSources()) {
      if (Objects.equals(sourceTitle.getSourceId(), source)) {
        return sourceTitle;
      }
    }
    for (Title sourceTitle : getBuySources()) {
      if (Objects.equals(sourceTitle.getSourceId(), source)) {
        return sourceTitle;
      }
    }
    return null;
  }

  /**
   * Resolves each stored slug through SourceRepository.tags, in stored order. Slugs the map lacks,
   * or all of them while the map has no value, are left out.
   */
  public final List<ContentTag> getTags() {
    var contentTags = new ArrayList<ContentTag>();
    for (String tagSlug : getTagSlugs()) {
      Map<String, ContentTag> tagsBySlug = SourceRepository.tags.getValue();
      ContentTag tag = tagsBySlug == null ? null : tagsBySlug.get(tagSlug);
      if (tag != null) {
        contentTags.add(tag);
      }
    }
    return contentTags;
  }

  /** updateFromPartial under the name the ad records call. */
  public final void copy(RGContentPartial partial) {
    updateFromPartial(partial);
  }

  /**
   * Copies a partial content record into this title. For a managed object Realm requires every
   * setter here to run inside a write transaction. Slug, title and overview are overwritten as
   * given, and sources, genre ids and featured services are replaced wholesale. The tracking,
   * watchlist, seen and free/rent flags keep their current value when the partial has none. A
   * missing rating resets to none, a missing release date to "" and a missing classification to
   * "N/A".
   */
  public final void updateFromPartial(RGContentPartial partial) {
    setSlug(partial.getSlug());
    setTitle(partial.getTitle());
    setOverview(partial.getOverview());
    // An existing scores record is updated in place, and the lookup below runs only when there is
    // none.
    ContentScores scores = getDetails();
    ContentScores newScores = null;
    if (scores == null) {
      scores = null;
    } else {
      scores.copyFromPartial(partial);
    }

    // Finds the ContentScores stored under this title's primary key. When none exists it creates
    // one through SaveContentBlock in a transaction, then queries again for the stored copy.
    // Example: key "abc" with no scores row has the block save one under "abc", and the second
    // query finds it and receives the partial. An empty primary key skips all of this and sets
    // details to null.
    if (scores == null) {
      String pKey = getPrimaryKey();
      Realm realm = getRealm();
      ContentScores found;
      if (pKey.length() == 0) {
        found = null;
      } else {
        if (realm == null) {
          // An unmanaged title has no realm of its own, so the shared realm from RealmProvider is
          // used instead.
          realm = RealmProvider.instance.getRealm();
        }
        found = realm.where(ContentScores.class).equalTo("_pKey", pKey).findFirst();
        if (found == null) {
          AppUtils.runInTransaction(realm, new SaveContentBlock(pKey, null, realm));
          realm.checkIfValid();
          RealmQuery query = new RealmQuery<>(realm, ContentScores.class);
          query.equalTo("_pKey", pKey);
          found = (ContentScores) query.findFirst();
        }
      }
      if (found != null) {
        found.copyFromPartial(partial);
        newScores = found;
      }
      setDetails(newScores);
    }

    String releasedOnValue = partial.getReleasedOn();
    if (releasedOnValue != null) {
      // Tries three patterns in turn: with a numeric zone (Z), with no zone, and with an ISO zone
      // (XXX); the first that parses wins. Text that none of them parse leaves the release year
      // unchanged.
      Date date = TextSizer.parseDateOrNull(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ"), releasedOnValue);
      if (date == null) {
        date = TextSizer.parseDateOrNull(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"), releasedOnValue);
        if (date == null) {
          date = TextSizer.parseDateOrNull(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX"), releasedOnValue);
        }
      }
      if (date != null) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.get(1) is Calendar.YEAR, read in the calendar's default time zone.
        setReleaseYear(calendar.get(1));
      }
    }

    String partialReleasedOn = partial.getReleasedOn();
    // An absent date is stored as "", which getReleaseDate reads as no date.
    setReleasedOn(partialReleasedOn == null ? "" : partialReleasedOn);
    String partialClassification = partial.getClassification();
    setClassification(partialClassification == null ? "N/A" : partialClassification);
    // Clearing before adding makes each list mirror the partial exactly, so ids no longer sent are
    // dropped.
    getSources().clear();
    getSources().addAll(partial.getSources());
    getGenreIds().clear();
    getGenreIds().addAll(partial.getGenres());
    Boolean partialOnFree = partial.getOnFree();
    // A null flag in the partial keeps the current value; the same holds for rent/purchase,
    // tracking, watchlisted and seen below.
    setOnFree(partialOnFree == null ? isOnFree() : partialOnFree.booleanValue());
    Boolean partialOnRentPurchase = partial.getOnRentPurchase();
    setOnRentPurchase(partialOnRentPurchase == null ? isOnRentPurchase() : partialOnRentPurchase.booleanValue());
    RGMediaUserRatingType partialUserRating = partial.getUserRating();
    // Unlike the flags, a missing rating resets to none instead of keeping the current one.
    setUserRating(partialUserRating == null ? RGMediaUserRatingType.none : partialUserRating);
    Boolean partialTracking = partial.getTracking();
    setTracking(partialTracking == null ? isTracking() : partialTracking.booleanValue());
    Boolean partialWatchlisted = partial.getWatchlisted();
    setWatchlisted(partialWatchlisted == null ? isWatchlisted() : partialWatchlisted.booleanValue());
    Boolean partialSeen = partial.getSeen();
    setWatched(partialSeen == null ? isWatched() : partialSeen.booleanValue());
    getFeaturedServices().clear();
    getFeaturedServices().addAll(partial.getFeaturedServices());
  }

  /**
   * Merges a raw server map into this title and its related records. A key that is absent, or
   * holds a value of another type, leaves the current value. The exceptions are keys present
   * without a usable value: user_rating then resets to none, featured_services is emptied, and
   * source_ad_placement and metadata clear their link. Realm setters and inserts run throughout,
   * so a managed object needs a write transaction around this call.
   */
  public final void updateFromMap(Map<String, ? extends Object> data) {
    // A deleted or otherwise invalid managed object returns at once, before any field is touched.
    if (!RealmObject.isValid(this)) {
      return;
    }
    // Captured before any change; the AdPlacement near the end is stored under this key.
    String pKey = getPrimaryKey();

    Object slugValue = data.get("slug");
    String newSlug = slugValue instanceof String ? (String) slugValue : null;
    setSlug(newSlug == null ? getSlug() : newSlug);

    Object overviewValue = data.get("overview");
    String newOverview = overviewValue instanceof String ? (String) overviewValue : null;
    setOverview(newOverview == null ? getOverview() : newOverview);

    Object titleValue = data.get("title");
    String newTitle = titleValue instanceof String ? (String) titleValue : null;
    setTitle(newTitle == null ? getTitle() : newTitle);

    Object classificationValue = data.get("classification");
    String newClassification = classificationValue instanceof String ? (String) classificationValue : null;
    setClassification(newClassification == null ? getClassification() : newClassification);

    // Flags count only when they arrive as Boolean objects, so a string such as "true" leaves the
    // current value.
    Object trackingValue = data.get("tracking");
    Boolean newTracking = trackingValue instanceof Boolean ? (Boolean) trackingValue : null;
    setTracking(newTracking == null ? isTracking() : newTracking.booleanValue());

    Object onFreeValue = data.get("on_free");
    Boolean newOnFree = onFreeValue instanceof Boolean ? (Boolean) onFreeValue : null;
    setOnFree(newOnFree == null ? isOnFree() : newOnFree.booleanValue());

    Object onRentPurchaseValue = data.get("on_rent_purchase");
    Boolean newOnRentPurchase = onRentPurchaseValue instanceof Boolean ? (Boolean) onRentPurchaseValue : null;
    setOnRentPurchase(newOnRentPurchase == null ? isOnRentPurchase() : newOnRentPurchase.booleanValue());

    Object watchlistedValue = data.get("watchlisted");
    Boolean newWatchlisted = watchlistedValue instanceof Boolean ? (Boolean) watchlistedValue : null;
    setWatchlisted(newWatchlisted == null ? isWatchlisted() : newWatchlisted.booleanValue());

    // "watched" wins; "seen" is read only when "watched" is absent or not a Boolean.
    Object watchedValue = data.get("watched");
    Boolean newWatched = watchedValue instanceof Boolean ? (Boolean) watchedValue : null;
    if (newWatched == null) {
      Object seenValue = data.get("seen");
      newWatched = seenValue instanceof Boolean ? (Boolean) seenValue : null;
    }
    setWatched(newWatched == null ? isWatched() : newWatched.booleanValue());

    Object releasedOnValue = data.get("released_on");
    String newReleasedOn = releasedOnValue instanceof String ? (String) releasedOnValue : null;
    setReleasedOn(newReleasedOn == null ? getReleasedOn() : newReleasedOn);

    // When both keys hold strings, aired_at overwrites the value just taken from released_on. The
    // release year further down is still parsed from released_on only.
    Object airedAtValue = data.get("aired_at");
    String airedAt = airedAtValue instanceof String ? (String) airedAtValue : null;
    setReleasedOn(airedAt == null ? getReleasedOn() : airedAt);

    Object userRatingValue = data.get("user_rating");
    // Only an Integer counts. A rating sent as another number type is not taken and, because the
    // key is present, resets the rating to none below.
    Integer newUserRating = userRatingValue instanceof Integer ? (Integer) userRatingValue : null;
    if (newUserRating != null) {
      // A raw value that fromRawValue does not recognise keeps the current rating.
      RGMediaUserRatingType ratingType = RGMediaUserRatingType.Companion.fromRawValue(newUserRating.intValue());
      if (ratingType != null) {
        setUserRating(ratingType);
      }
    }
    if (newUserRating == null && data.keySet().contains("user_rating")) {
      setUserRating(RGMediaUserRatingType.none);
    }

    Object featuredValue = data.get("featured_services");
    Collection featured = featuredValue instanceof List ? (List) featuredValue : null;
    // A present list replaces the featured services; an empty list leaves them empty after the
    // clear.
    if (featured != null) {
      getFeaturedServices().clear();
      if (!featured.isEmpty()) {
        getFeaturedServices().addAll(featured);
      }
    }
    if (featured == null && data.keySet().contains("featured_services")) {
      getFeaturedServices().clear();
    }

    // Rebuilds rentSources and buySources from the "availability" list. Each entry needs a string
    // source_name and an Integer access_type. The Title for a source is found or inserted under
    // the primary key, a dash and the source name. Example: key "k" and source "svc" give Title
    // key "k-svc". An empty list still clears both lists below.
    Object availabilityValue = data.get("availability");
    List availability = availabilityValue instanceof List ? (List) availabilityValue : null;
    if (availability != null) {
      var titlesBySource = new LinkedHashMap<String, Title>();
      var rentTitles = new ArrayList<Title>();
      var buyTitles = new ArrayList<Title>();
      for (Map entry : (List<Map>) availability) {
        Object sourceNameValue = entry.get("source_name");
        String sourceName = sourceNameValue instanceof String ? (String) sourceNameValue : null;
        Object accessTypeValue = entry.get("access_type");
        Integer accessType = accessTypeValue instanceof Integer ? (Integer) accessTypeValue : null;
        if (sourceName != null && accessType != null) {
          // titlesBySource caches one Title per source name, so every entry for that source adds
          // its store to the same Title.
          Title sourceTitle = titlesBySource.get(sourceName);
          if (sourceTitle == null) {
            String contentKey = getPrimaryKey();
            Realm realm = getRealm();
            // With an empty primary key no Title is made, and the entry adds nothing.
            if (contentKey.length() == 0) {
              sourceTitle = null;
            } else {
              if (realm == null) {
                realm = RealmProvider.instance.getRealm();
              }
              sourceTitle = realm.where(Title.class).equalTo("_pKey", contentKey + "-" + sourceName).findFirst();
              if (sourceTitle == null) {
                sourceTitle = new Title();
                sourceTitle.setPrimaryKey(contentKey + "-" + sourceName);
                sourceTitle.setSourceId(sourceName);
                realm.insert(sourceTitle);
              }
            }
            titlesBySource.put(sourceName, sourceTitle);
          }
          if (sourceTitle != null) {
            Object sourceContentIdValue = entry.get("source_id");
            String sourceContentId = sourceContentIdValue instanceof String ? (String) sourceContentIdValue : null;
            // An entry without a string source_id adds no store. Its Title is still filed below if
            // it already holds stores.
            if (sourceContentId != null) {
              String titleKey = sourceTitle.getPrimaryKey();
              String sourceId = sourceTitle.getSourceId();
              StoreEntry store;
              // The StoreEntry key is the Title key, a dash and the source's content id, so
              // "k-svc" with "123" gives "k-svc-123". This lookup uses the shared RealmProvider
              // realm, not this object's realm.
              if (titleKey.length() == 0) {
                store = null;
              } else {
                Realm storeRealm = RealmProvider.instance.getRealm();
                store = storeRealm.where(StoreEntry.class).equalTo("_pKey", titleKey + "-" + sourceContentId).findFirst();
                if (store == null) {
                  store = new StoreEntry();
                  store.setPrimaryKey(titleKey + "-" + sourceContentId);
                  store.setTitleKey(titleKey);
                  store.setSourceContentId(sourceContentId);
                  store.setSourceId(sourceId);
                  storeRealm.insert(store);
                }
              }
              if (store != null) {
                // Each of the four prices keeps its current value unless the entry carries it as a
                // Double, so a price sent as an integer type is ignored.
                Object rentalHdValue = entry.get("rental_cost_hd");
                Double rentalHd = rentalHdValue instanceof Double ? (Double) rentalHdValue : null;
                store.setRentalCostHd(rentalHd == null ? store.getRentalCostHd() : rentalHd.doubleValue());
                Object rentalSdValue = entry.get("rental_cost_sd");
                Double rentalSd = rentalSdValue instanceof Double ? (Double) rentalSdValue : null;
                store.setRentalCostSd(rentalSd == null ? store.getRentalCostSd() : rentalSd.doubleValue());
                Object purchaseHdValue = entry.get("purchase_cost_hd");
                Double purchaseHd = purchaseHdValue instanceof Double ? (Double) purchaseHdValue : null;
                store.setPurchaseCostHd(purchaseHd == null ? store.getPurchaseCostHd() : purchaseHd.doubleValue());
                Object purchaseSdValue = entry.get("purchase_cost_sd");
                Double purchaseSd = purchaseSdValue instanceof Double ? (Double) purchaseSdValue : null;
                store.setPurchaseCostSd(purchaseSd == null ? store.getPurchaseCostSd() : purchaseSd.doubleValue());

                Object storeAccessTypeValue = entry.get("access_type");
                Integer storeAccessType = storeAccessTypeValue instanceof Integer ? (Integer) storeAccessTypeValue : null;
                // The raw access type is stored only when it equals the value of some
                // AvailabilityType; other numbers leave the store's current type.
                if (storeAccessType != null) {
                  int rawAccessType = storeAccessType.intValue();
                  AvailabilityType availabilityType = null;
                  for (AvailabilityType candidate : AvailabilityType.values()) {
                    if (candidate.value == rawAccessType) {
                      availabilityType = candidate;
                      break;
                    }
                  }
                  if (availabilityType != null) {
                    store.setAccessType(availabilityType.value);
                  }
                }

                Object sourceDataValue = entry.get("source_data");
                Map sourceData = sourceDataValue instanceof Map ? (Map) sourceDataValue : null;
                // Link and reference values present in the nested maps replace the stored ones,
                // and missing values keep what the store already had.
                if (sourceData != null) {
                  Object linksValue = sourceData.get("links");
                  Map links = linksValue instanceof Map ? (Map) linksValue : null;
                  if (links != null) {
                    String androidLink = (String) links.get("android");
                    if (androidLink == null) {
                      androidLink = store.getAndroidLink();
                    }
                    store.setAndroidLink(androidLink);
                    String webLink = (String) links.get("web");
                    if (webLink == null) {
                      webLink = store.getWebLink();
                    }
                    store.setWebLink(webLink);
                  }
                  Object referencesValue = sourceData.get("references");
                  Map references = referencesValue instanceof Map ? (Map) referencesValue : null;
                  if (references != null) {
                    Object webReferencesValue = references.get("web");
                    Map webReferences = webReferencesValue instanceof Map ? (Map) webReferencesValue : null;
                    if (webReferences != null) {
                      String movieId = (String) webReferences.get("movie_id");
                      if (movieId == null) {
                        movieId = store.getMovieId();
                      }
                      store.setMovieId(movieId);
                      String showId = (String) webReferences.get("show_id");
                      if (showId == null) {
                        showId = store.getShowId();
                      }
                      store.setShowId(showId);
                      String episodeId = (String) webReferences.get("episode_id");
                      if (episodeId == null) {
                        episodeId = store.getEpisodeId();
                      }
                      store.setEpisodeId(episodeId);
                      String seasonId = (String) webReferences.get("season_id");
                      if (seasonId == null) {
                        seasonId = store.getSeasonId();
                      }
                      store.setSeasonId(seasonId);
                    }
                  }
                }

                // purchase entries are only kept when they have an android link
                if (store.resolveStore() != AvailabilityType.purchase || store.getAndroidLink().length() > 0) {
                  // The current stores plus this one pass through toSet, which keeps the first of
                  // any equal entries and preserves their order.
                  ArrayList stores = new ArrayList<>(sourceTitle.getStores());
                  stores.add(store);
                  sourceTitle.getStores().clear();
                  sourceTitle.getStores().addAll(kotlin.collections.CollectionsKt.toSet(stores));
                }
              }
            }
            // A Title is filed only once it holds at least one store: access type 3 sends it to
            // buyTitles, any other value to rentTitles. A Title is added once per entry, and it
            // can land in both lists when its entries differ in access type.
            if (sourceTitle.getStores().size() > 0) {
              if (accessType.intValue() == 3) {
                buyTitles.add(sourceTitle);
              } else {
                rentTitles.add(sourceTitle);
              }
            }
          }
        }
      }
      // toSet removes the repeats that come from adding a Title once per entry, keeping first-seen
      // order. Each list is replaced only while it is still valid.
      if (getRentSources().isValid()) {
        getRentSources().clear();
        getRentSources().addAll(new ArrayList(kotlin.collections.CollectionsKt.toSet(rentTitles)));
      }
      if (getBuySources().isValid()) {
        getBuySources().clear();
        getBuySources().addAll(new ArrayList(kotlin.collections.CollectionsKt.toSet(buyTitles)));
      }
    }

    Object similarValue = data.get("similar");
    List similar = similarValue instanceof List ? (List) similarValue : null;
    // A present "similar" list replaces the old one. addSimilar then links the resolved titles,
    // pushes itemsState and applies each entry's data.
    if (similar != null) {
      getSimilarTitles().clear();
      addSimilar(similar);
    }

    Object peopleValue = data.get("people");
    Iterable peopleData = peopleValue instanceof List ? (List) peopleValue : null;
    // Each person map is turned back into JSON and parsed as RGPersonDomain with the content-type
    // and rating adapters registered. A map that fails to parse is logged and skipped. The rest
    // are found or created by person id and linked in input order. People are cleared first, so a
    // list where every entry fails leaves none.
    if (peopleData != null) {
      getPeople().clear();
      var persons = new ArrayList<PersonContent>();
      for (Map personData : (Iterable<Map>) peopleData) {
        String json = app.compat.AppUtils.safeMapToString(personData);
        Object parsed;
        try {
          // A fresh Moshi instance with the two adapters is built for every person.
          com.squareup.moshi.Moshi.Builder builder = new com.squareup.moshi.Moshi.Builder();
          Iterator iterator = AppUtils.listOfElements(new RGMediaContentType.Adapter(), new RGMediaUserRatingType.Adapter())
              .iterator();
          while (iterator.hasNext()) {
            builder.add(iterator.next());
          }
          parsed = builder.build().adapter(RGPersonDomain.class).nullSafe().fromJson(json);
        } catch (Exception exception) {
          timber.log.Timber.Forest.e(exception);
          parsed = null;
        }
        RGPersonDomain person = (RGPersonDomain) parsed;
        PersonContent personContent;
        if (person == null) {
          personContent = null;
        } else {
          personContent = RealmCreator.findOrCreate(PersonContent.class, PersonContent.Companion, person.id, person,
              true, getRealm());
        }
        if (personContent != null) {
          persons.add(personContent);
        }
      }
      getPeople().addAll(persons);
    }

    Object genresValue = data.get("genres");
    List genreList = genresValue instanceof List ? (List) genresValue : null;
    // A present genres list replaces the stored ids as given.
    if (genreList != null) {
      getGenreIds().clear();
      getGenreIds().addAll(genreList);
    }

    Object tagsValue = data.get("tags");
    Iterable tagList = tagsValue instanceof List ? (List) tagsValue : null;
    // Each tag map with a string slug and a string display_name becomes a ContentTag. The tag is
    // also put into SourceRepository.tags under its slug so that getTags can resolve it, and the
    // stored list keeps the tag's id. Entries missing either field are dropped. Example: {slug
    // "x", display_name "X"} adds one tag.
    if (tagList != null) {
      getTagSlugs().clear();
      AbstractList tagSlugs = getTagSlugs();
      var slugs = new ArrayList<String>();
      for (Map tagData : (Iterable<Map>) tagList) {
        Object tagSlugValue = tagData.get("slug");
        String tagSlug = tagSlugValue instanceof String ? (String) tagSlugValue : null;
        ContentTag tag;
        if (tagSlug != null) {
          Object displayNameValue = tagData.get("display_name");
          String displayName = displayNameValue instanceof String ? (String) displayNameValue : null;
          if (displayName != null) {
            Object tagKeyValue = tagData.get("slug");
            String tagKey = tagKeyValue instanceof String ? (String) tagKeyValue : null;
            if (tagKey == null) {
              tagKey = "";
            }
            tag = new ContentTag(tagSlug, displayName, tagKey, null, 8);
            app.util2.AppUtils.putInMap(SourceRepository.tags, tag, tagSlug);
          } else {
            tag = null;
          }
        } else {
          tag = null;
        }
        String tagId = tag == null ? null : tag.id;
        if (tagId != null) {
          slugs.add(tagId);
        }
      }
      tagSlugs.addAll(slugs);
    }

    // An existing scores record takes the whole map through populateFromMap. Otherwise the record
    // under the primary key is found and updated, or created from the map through SaveContentBlock
    // and queried back. An empty key leaves details null.
    ContentScores scores = getDetails();
    if (scores != null) {
      scores.populateFromMap(data);
    } else {
      String scoresKey = getPrimaryKey();
      Realm realm = getRealm();
      ContentScores found;
      if (scoresKey.length() == 0) {
        found = null;
      } else {
        if (realm == null) {
          realm = RealmProvider.instance.getRealm();
        }
        found = realm.where(ContentScores.class).equalTo("_pKey", scoresKey).findFirst();
        if (found != null) {
          found.populateFromMap(data);
        }
        if (found == null) {
          AppUtils.runInTransaction(realm, new SaveContentBlock(scoresKey, data, realm));
          realm.checkIfValid();
          RealmQuery query = new RealmQuery<>(realm, ContentScores.class);
          query.equalTo("_pKey", scoresKey);
          found = (ContentScores) query.findFirst();
        }
      }
      setDetails(found);
    }

    Object trailerValue = data.get("trailer");
    Map trailerData = trailerValue instanceof Map ? (Map) trailerValue : null;
    // The trailer data only updates an existing VideoLink; none is created while the trailer is
    // null.
    if (trailerData != null) {
      VideoLink videoLink = getTrailer();
      if (videoLink != null) {
        videoLink.populateFromMap(trailerData);
      }
    }

    // The year is taken from released_on with the same three patterns as elsewhere, tried in the
    // same order.
    Object releaseDateValue = data.get("released_on");
    String releaseDateText = releaseDateValue instanceof String ? (String) releaseDateValue : null;
    Integer parsedYear;
    if (releaseDateText != null) {
      Date date = TextSizer.parseDateOrNull(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ"), releaseDateText);
      if (date == null) {
        date = TextSizer.parseDateOrNull(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"), releaseDateText);
        if (date == null) {
          date = TextSizer.parseDateOrNull(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX"), releaseDateText);
        }
      }
      if (date != null) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        parsedYear = calendar.get(1);
      } else {
        parsedYear = null;
      }
    } else {
      parsedYear = null;
    }
    int year;
    if (parsedYear == null) {
      // fall back to the year at the end of the slug
      Object yearSlugValue = data.get("slug");
      String yearText;
      // The slug is split on "-" and its last part parsed as an integer. Example: "some-film-2019"
      // gives 2019, while "some-film" gives null and keeps the current year. The check needs a
      // string slug in the map, but it splits getSlug(), which was set from that same value above.
      if ((yearSlugValue instanceof String ? (String) yearSlugValue : null) != null
          && (yearText = kotlin.collections.CollectionsKt.lastOrNull(kotlin.text.StringsKt.split(getSlug(), new String[]{"-"}, false, 0))) != null) {
        parsedYear = kotlin.text.StringsKt.toIntOrNull(yearText);
      } else {
        parsedYear = null;
      }
      if (parsedYear == null) {
        year = getReleaseYear();
      } else {
        year = parsedYear;
      }
    } else {
      year = parsedYear;
    }
    setReleaseYear(year);

    Object sourcesValue = data.get("sources");
    List sourceList = sourcesValue instanceof List ? (List) sourcesValue : null;
    // A present sources list replaces the stored ids as given.
    if (sourceList != null) {
      getSources().clear();
      getSources().addAll(sourceList);
    }

    Object placementValue = data.get("source_ad_placement");
    Map placementData = placementValue instanceof Map ? (Map) placementValue : null;
    RGSourceAdPlacement placement;
    // The placement map is turned back into JSON and parsed as RGSourceAdPlacement with the
    // creative-type and content-type adapters. On success, the SourcePlacement under this title's
    // primary key is found or created with it and linked. Parse failures are logged and count as
    // no placement.
    if (placementData != null) {
      String json = app.compat.AppUtils.safeMapToString(placementData);
      Object parsed;
      try {
        com.squareup.moshi.Moshi.Builder builder = new com.squareup.moshi.Moshi.Builder();
        Iterator iterator = kotlin.collections.CollectionsKt.plus(kotlin.collections.CollectionsKt.listOf(new RGAdPlacementCreativeType.Adapter()),
            kotlin.collections.CollectionsKt.listOf(new RGMediaContentType.Adapter())).iterator();
        while (iterator.hasNext()) {
          builder.add(iterator.next());
        }
        parsed = builder.build().adapter(RGSourceAdPlacement.class).nullSafe().fromJson(json);
      } catch (Exception exception) {
        timber.log.Timber.Forest.e(exception);
        parsed = null;
      }
      placement = (RGSourceAdPlacement) parsed;
      if (placement != null) {
        SourcePlacement.Companion creator = SourcePlacement.Companion;
        String placementKey = getPrimaryKey();
        Realm realm = getRealm();
        setAdPlacement(RealmCreator.findOrCreate(SourcePlacement.class, creator, placementKey, placement, true,
            realm));
      } else {
        placement = null;
      }
    } else {
      placement = null;
    }
    // A key that is present but not a map, or that fails to parse, clears the linked placement.
    if (placement == null && data.keySet().contains("source_ad_placement")) {
      setAdPlacement(null);
    }

    Object metadataValue = data.get("metadata");
    Map metadataData = metadataValue instanceof Map ? (Map) metadataValue : null;
    RGAdData adData;
    // Parsed the same way as the placement. Only the ad data of the metadata is used, and it is
    // stored as an AdPlacement under the key captured at the start. Missing ad data clears the
    // link when the key is present.
    if (metadataData != null) {
      String json = app.compat.AppUtils.safeMapToString(metadataData);
      Object parsed;
      try {
        com.squareup.moshi.Moshi.Builder builder = new com.squareup.moshi.Moshi.Builder();
        Iterator iterator = kotlin.collections.CollectionsKt.plus(kotlin.collections.CollectionsKt.listOf(new RGAdPlacementCreativeType.Adapter()),
            kotlin.collections.CollectionsKt.listOf(new RGMediaContentType.Adapter())).iterator();
        while (iterator.hasNext()) {
          builder.add(iterator.next());
        }
        parsed = builder.build().adapter(RGMediaMetadata.class).nullSafe().fromJson(json);
      } catch (Exception exception) {
        timber.log.Timber.Forest.e(exception);
        parsed = null;
      }
      RGMediaMetadata metadata = (RGMediaMetadata) parsed;
      adData = metadata == null ? null : metadata.getAdData();
      if (adData != null) {
        AdPlacement.Companion creator = AdPlacement.Companion;
        Realm realm = getRealm();
        setAdMetadata(RealmCreator.findOrCreate(AdPlacement.class, creator, pKey, adData, true, realm));
      } else {
        adData = null;
      }
    } else {
      adData = null;
    }
    if (adData == null && data.keySet().contains("metadata")) {
      setAdMetadata(null);
    }
    // Set last, so an exception thrown earlier leaves the loaded flag unchanged.
    setLoaded(true);
  }

  /**
   * The first featured service wins. Failing that, the known sources that the user selected or
   * that have a free platform are sorted with AvailabilityComparator and the first key is taken.
   * Failing that, the result is "free" for a title on a free service and "" otherwise. Example: no
   * featured services, and sources a and b both selected, gives whichever AvailabilityComparator
   * orders first.
   */
  public final String getPrimarySourceId() {
    String sourceId = kotlin.collections.CollectionsKt.firstOrNull(getFeaturedServices());
    if (sourceId == null) {
      var sourceSettings = new ArrayList<SourceSettings>();
      for (String id : getSources()) {
        var settings = (SourceSettings) ((LinkedHashMap) SourceRepository.sources).get(id);
        if (settings != null) {
          sourceSettings.add(settings);
        }
      }
      var freeSources = new ArrayList<SourceSettings>();
      for (SourceSettings source : sourceSettings) {
        if (SourceSelection.selectedSources.snapshot().contains(source.key) || source.hasFreePlatform()) {
          freeSources.add(source);
        }
      }
      var bestSource = (SourceSettings) kotlin.collections.CollectionsKt.firstOrNull(kotlin.collections.CollectionsKt.sortedWith(freeSources, AvailabilityComparator.INSTANCE));
      sourceId = bestSource == null ? null : bestSource.key;
      if (sourceId == null) {
        sourceId = isOnFree() ? "free" : "";
      }
    }
    return sourceId;
  }

  /**
   * Gives every field a non-null default so the getters and list methods work before any server
   * data arrives. For a proxy instance the Realm object context is injected before any setter
   * runs.
   */
  public MediaTitle() {
    if (this instanceof io.realm.internal.RealmObjectProxy) {
      ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
    }
    setPrimaryKeyRaw("");
    setExternalIdRaw("");
    setSlug("");
    setTitle("");
    setOverview("");
    // 1970 is the year kept when neither the release date nor the slug yields one.
    setReleaseYear(1970);
    setClassification("N/A");
    setSimilarTitles(new RealmList<>());
    setTaglineRaw("");
    setSources(new RealmList<>());
    setFeaturedServices(new RealmList<>());
    setRentSources(new RealmList<>());
    setBuySources(new RealmList<>());
    Boolean initialValue = Boolean.FALSE;
    loadingSubject = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(initialValue);
    hasMoreSubject = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(initialValue);
    setPeople(new RealmList<>());
    itemsState = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(new ArrayList<>());
    adPlacements = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(kotlin.collections.EmptyList.INSTANCE);
    setGenreIds(new RealmList<>());
    setTagSlugs(new RealmList<>());
    setContentTypeRaw("movie");
    setReleasedOn("");
    // The rating starts at the raw value -1; getUserRatingType reads it through fromRawValue.
    setUserRatingValue(-1);
  }

  @Override
  public void setSelected(boolean value) {
    selected = value;
  }

  public void setTagline(String tagline) {
    setTaglineRaw(tagline);
  }

  /**
   * Loads the similar titles for this primary key through ContentRepository; getPagingFlow returns
   * this same observable.
   */
  @Override
  public io.reactivex.Observable<Object> refresh() {
    return ContentRepository.instance.loadSimilar(getPrimaryKey());
  }

  public void setExternalId(String externalId) {
    setExternalIdRaw(externalId);
  }

  @Override
  public void setAdPlacement(SourcePlacement placement) {
    adPlacement = placement;
  }

  public final void setUserRating(RGMediaUserRatingType type) {
    setUserRatingValue(type.getRawValue());
  }

  public final void setPrimaryKey(String primaryKey) {
    setPrimaryKeyRaw(primaryKey);
  }

  @Override
  public void setExternalIdRaw(String externalId) {
    this.externalId = externalId;
  }

  @Override
  public RealmList<String> getFeaturedServices() {
    return featuredServices;
  }

  @Override
  public void setTracking(boolean value) {
    tracking = value;
  }

  @Override
  public void setContentTypeRaw(String value) {
    contentType = value;
  }

  @Override
  public boolean isWatched() {
    return watched;
  }

  @Override
  public void setSortIndex(int value) {
    sortIndex = value;
  }

  @Override
  public int getReleaseYear() {
    return releaseYear;
  }

  @Override
  public String getTagline() {
    return tagline;
  }

  @Override
  public void setOnRentPurchase(boolean value) {
    onRentPurchase = value;
  }

  @Override
  public String getContentTypeRaw() {
    return contentType;
  }

  @Override
  public RealmList<PersonContent> getPeople() {
    return people;
  }

  @Override
  public void setTagSlugs(RealmList tagSlugs) {
    tags = tagSlugs;
  }

  @Override
  public void setLimit(int limit) {}

  @Override
  public boolean hasAds() {
    return hasAds;
  }

  @Override
  public com.jakewharton.rxrelay2.BehaviorRelay<ArrayList<MediaTitle>> getItemsState() {
    return itemsState;
  }

  @Override
  public RealmList<Title> getRentSources() {
    return rentSources;
  }

  @Override
  public boolean isOnRentPurchase() {
    return onRentPurchase;
  }

  @Override
  public void setRentSources(RealmList rentSources) {
    this.rentSources = rentSources;
  }

  @Override
  public int getUserRatingValue() {
    return userRating;
  }

  @Override
  public RealmList<String> getTagSlugs() {
    return tags;
  }

  @Override
  public void setFeaturedServices(RealmList featuredServices) {
    this.featuredServices = featuredServices;
  }

  @Override
  public void setAdMetadata(AdPlacement metadata) {
    adMetadata = metadata;
  }

  @Override
  public boolean isOnPlayer() {
    return onPlayer;
  }

  @Override
  public void setSlug(String slug) {
    this.slug = slug;
  }

  @Override
  public void setGenreIds(RealmList genreIds) {
    this.genreIds = genreIds;
  }

  @Override
  public ContentScores getDetails() {
    return details;
  }

  @Override
  public boolean isOnFree() {
    return onFree;
  }

  @Override
  public RealmList<MediaTitle> getSimilarTitles() {
    return similarTitles;
  }

  @Override
  public String getSlug() {
    return slug;
  }

  @Override
  public VideoLink getTrailer() {
    return trailer;
  }

  @Override
  public void setLoaded(boolean loaded) {
    this.loaded = loaded;
  }

  @Override
  public void setReleaseYear(int releaseYear) {
    this.releaseYear = releaseYear;
  }

  @Override
  public boolean isWatchlisted() {
    return watchlisted;
  }

  @Override
  public void setTaglineRaw(String value) {
    tagline = value;
  }

  @Override
  public boolean isSelected() {
    return selected;
  }

  /**
   * The cache key that the PagedCollection helper derives for this collection.
   */
  @Override
  public String getName2() {
    return PagedCollection.PagedCollectionHelpers.getCacheKey(this);
  }

  @Override
  public void setDetails(ContentScores scores) {
    details = scores;
  }

  @Override
  public void setPrimaryKeyRaw(String value) {
    primaryKey = value;
  }

  @Override
  public void setHasAds(boolean value) {
    hasAds = value;
  }

  @Override
  public String getPrimaryKey() {
    return primaryKey;
  }

  /**
   * Builds the row heading: "Because You Saw" plus the title for a movie, and "Because You Watch"
   * plus the title for any other type. An unrecognised content type counts as movie and gets the
   * first form.
   */
  @Override
  public String getHeading() {
    return new StringBuilder().append(getContentTypeEnum() == RGMediaContentType.movie ? "Because You Saw" : "Because You Watch")
        .append(' ').append(getTitle()).toString();
  }

  @Override
  public void setOnPlayer(boolean value) {
    onPlayer = value;
  }

  @Override
  public void setWatched(boolean value) {
    watched = value;
  }

  @Override
  public com.jakewharton.rxrelay2.BehaviorRelay<List<RGAdPlacementCreative>> getAdPlacements() {
    return adPlacements;
  }

  @Override
  public String getClassification() {
    return classification;
  }

  @Override
  public String getId() {
    return getPrimaryKey();
  }

  @Override
  public RealmList<String> getSources() {
    return sources;
  }

  /**
   * The keys of the stores that rent or sell the title (its getBuySources, access type 3), as the
   * rent/buy summary counts them.
   */
  public final RealmList<String> getStores() {
    // A new unmanaged list is built on each call, so adding to it changes nothing stored.
    RealmList<String> stores = new RealmList<>();
    for (Title title : getBuySources()) {
      stores.add(title.getSourceId());
    }
    return stores;
  }

  @Override
  public AdPlacement getAdMetadata() {
    return adMetadata;
  }

  @Override
  public void setTitle(String title) {
    this.title = title;
  }

  @Override
  public void setTrailer(VideoLink trailer) {
    this.trailer = trailer;
  }

  @Override
  public boolean isTracking() {
    return tracking;
  }

  @Override
  public RealmList<Title> getBuySources() {
    return buySources;
  }

  @Override
  public String getExternalIdentifier() {
    return getExternalId();
  }

  @Override
  public String getSubtitle() {
    return getTagline();
  }

  @Override
  public void setWatchlisted(boolean value) {
    watchlisted = value;
  }

  @Override
  public io.reactivex.Observable<Object> getPagingFlow() {
    return refresh();
  }

  public final RGMediaContentType getContentTypeEnum() {
    // A raw value that fromRawValue does not recognise falls back to movie.
    RGMediaContentType result = RGMediaContentType.Companion.fromRawValue(getContentTypeRaw());
    return result == null ? RGMediaContentType.movie : result;
  }

  @Override
  public boolean isPending() {
    return pending;
  }

  @Override
  public void setUserRatingValue(int value) {
    userRating = value;
  }

  /**
   * Sorts the HD purchase prices of the buy sources in ascending order and returns the first one
   * that is not zero. It returns 0.0 when there are no buy sources or every price is zero, which
   * hasBuyOption reads as no price. Example: prices 0.0, 4.99 and 3.99 sort to 0.0, 3.99, 4.99,
   * and the result is 3.99.
   */
  public final double getLowestPurchaseCostHd() {
    Iterable<Title> buyTitles = getBuySources();
    Collection costs = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(buyTitles, 10));
    for (Title buyTitle : buyTitles) {
      costs.add(buyTitle.getPurchaseCostHd());
    }
    Iterator iterator = kotlin.collections.CollectionsKt.sorted(costs).iterator();
    Object cost;
    do {
      if (!iterator.hasNext()) {
        cost = null;
        break;
      }
      cost = iterator.next();
    } while (((Number) cost).doubleValue() == 0.0);
    Double lowest = (Double) cost;
    return lowest != null ? lowest.doubleValue() : 0.0;
  }

  @Override
  public void setPending(boolean value) {
    pending = value;
  }

  @Override
  public SourcePlacement getAdPlacement() {
    return adPlacement;
  }

  @Override
  public String getReleasedOn() {
    return releasedOn;
  }

  /**
   * The SD counterpart of the HD purchase price getter, with the same zero-skipping and the same
   * 0.0 result when no price is found.
   */
  public final double getLowestPurchaseCostSd() {
    Iterable<Title> buyTitles = getBuySources();
    Collection costs = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(buyTitles, 10));
    for (Title buyTitle : buyTitles) {
      costs.add(buyTitle.getPurchaseCostSd());
    }
    Iterator iterator = kotlin.collections.CollectionsKt.sorted(costs).iterator();
    Object cost;
    do {
      if (!iterator.hasNext()) {
        cost = null;
        break;
      }
      cost = iterator.next();
    } while (((Number) cost).doubleValue() == 0.0);
    Double lowest = (Double) cost;
    return lowest != null ? lowest.doubleValue() : 0.0;
  }

  @Override
  public com.jakewharton.rxrelay2.BehaviorRelay<Boolean> isLoading() {
    return loadingSubject;
  }

  /**
   * Reads the rental prices stored on the buy sources, with the same sort-and-skip-zero rule as
   * the purchase getters.
   */
  public final double getLowestRentalCostHd() {
    Iterable<Title> buyTitles = getBuySources();
    Collection costs = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(buyTitles, 10));
    for (Title buyTitle : buyTitles) {
      costs.add(buyTitle.getRentalCostHd());
    }
    Iterator iterator = kotlin.collections.CollectionsKt.sorted(costs).iterator();
    Object cost;
    do {
      if (!iterator.hasNext()) {
        cost = null;
        break;
      }
      cost = iterator.next();
    } while (((Number) cost).doubleValue() == 0.0);
    Double lowest = (Double) cost;
    return lowest != null ? lowest.doubleValue() : 0.0;
  }

  @Override
  public void setOnFree(boolean value) {
    onFree = value;
  }

  @Override
  public void setReleasedOn(String date) {
    releasedOn = date;
  }

  /**
   * The SD counterpart of the HD rental price getter, also read from the buy sources.
   */
  public final double getLowestRentalCostSd() {
    Iterable<Title> buyTitles = getBuySources();
    Collection costs = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(buyTitles, 10));
    for (Title buyTitle : buyTitles) {
      costs.add(buyTitle.getRentalCostSd());
    }
    Iterator iterator = kotlin.collections.CollectionsKt.sorted(costs).iterator();
    Object cost;
    do {
      if (!iterator.hasNext()) {
        cost = null;
        break;
      }
      cost = iterator.next();
    } while (((Number) cost).doubleValue() == 0.0);
    Double lowest = (Double) cost;
    return lowest != null ? lowest.doubleValue() : 0.0;
  }

  @Override
  public void setClassification(String classification) {
    this.classification = classification;
  }

  /**
   * Parses releasedOn with the same three patterns as the update methods. An empty string, or text
   * none of them parse, gives null, which getStreamingAvailability treats as an unknown date.
   */
  public final Date getReleaseDate() {
    String releasedOnText = getReleasedOn();
    Date date = null;
    if (releasedOnText.length() == 0) {
      releasedOnText = null;
    }
    if (releasedOnText != null) {
      date = TextSizer.parseDateOrNull(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ"), releasedOnText);
      if (date == null) {
        date = TextSizer.parseDateOrNull(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"), releasedOnText);
        if (date == null) {
          date = TextSizer.parseDateOrNull(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX"), releasedOnText);
        }
      }
    }
    return date;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public boolean isLoaded() {
    return loaded;
  }

  @Override
  public void setPeople(RealmList value) {
    people = value;
  }

  @Override
  public RealmList<Integer> getGenreIds() {
    return genreIds;
  }

  public final RGMediaUserRatingType getUserRatingType() {
    // A raw value that fromRawValue does not recognise gives none.
    RGMediaUserRatingType ratingType = RGMediaUserRatingType.Companion.fromRawValue(getUserRatingValue());
    return ratingType == null ? RGMediaUserRatingType.none : ratingType;
  }

  @Override
  public String getOverview() {
    return overview;
  }

  /**
   * True when either lowest purchase price is above zero. It is computed afresh on each call from
   * the buy sources.
   */
  public final boolean hasBuyOption() {
    return getLowestPurchaseCostSd() > 0.0 || getLowestPurchaseCostHd() > 0.0;
  }

  @Override
  public String getExternalId() {
    return externalId;
  }

  @Override
  public void setSources(RealmList sources) {
    this.sources = sources;
  }

  public final boolean hasRentOption() {
    // True when either lowest rental price, taken from the buy sources' stores, is above zero.
    return getLowestRentalCostSd() > 0.0 || getLowestRentalCostHd() > 0.0;
  }

  @Override
  public int getSortIndex() {
    return sortIndex;
  }

  @Override
  public com.jakewharton.rxrelay2.BehaviorRelay<Boolean> hasMoreItems() {
    return hasMoreSubject;
  }

  @Override
  public void setBuySources(RealmList buySources) {
    this.buySources = buySources;
  }

  @Override
  public void setOverview(String overview) {
    this.overview = overview;
  }

  @Override
  public void setSimilarTitles(RealmList similarTitles) {
    this.similarTitles = similarTitles;
  }

  public final void setContentType(RGMediaContentType contentType) {
    setContentTypeRaw(contentType.getRawValue());
  }

  /**
   * The id the server knows the title by (no content-type prefix unless it came with one); the
   * image URLs and the API paths use it.
   */
  @Override
  public String getContentId() {
    return getExternalId();
  }

  public String getName() {
    return getExternalId();
  }

  public String getSummary() {
    return getExternalId();
  }

  public String getRgId() {
    return getExternalId();
  }

  public void setRgId(String rgId) {
    setExternalId(rgId);
  }

  public String getPKey() {
    return getPrimaryKey();
  }

  public String getKey() {
    return getPrimaryKey();
  }

  /**
   * Seen by the user; a season or show counts as seen when every episode is.
   */
  public boolean isReleased() {
    return isWatched();
  }

  public boolean isSeen() {
    return isWatched();
  }

  public boolean isToSee() {
    return isWatchlisted();
  }

  public boolean isTracked() {
    return isTracking();
  }

  public String getRating() {
    return getTitle();
  }

  public VideoLink getVideoLink() {
    return getTrailer();
  }

  public final RGMediaContentType getContentType() {
    return getContentTypeEnum();
  }

  public Realm getDatabase() {
    return getRealm();
  }

  // The names other screens and mappers read a title by.

  /** This title and its later changes. */
  public io.reactivex.Flowable<MediaTitle> observeChanges() {
    return asFlowable();
  }

  public io.reactivex.Flowable<MediaTitle> observeData() {
    return asFlowable();
  }

  public io.reactivex.Flowable<MediaTitle> getCombiner() {
    return asFlowable();
  }

  public io.reactivex.Flowable<MediaTitle> loadOffers() {
    return asFlowable();
  }

  public String getRgid() {
    return getRgId();
  }

  public String primaryKey() {
    return getPrimaryKey();
  }

  public String getDisplayTitle() {
    return getTitle();
  }

  public String getDescription() {
    return getOverview();
  }

  public boolean hasLoaded() {
    return isLoaded();
  }

  public StreamingStatus getAvailability() {
    return getStreamingAvailability();
  }

  public StreamingStatus getStreamingStatus() {
    return getStreamingAvailability();
  }

  public boolean isInWatchlist() {
    return isWatchlisted();
  }

  public boolean isOnWatchlist() {
    return isWatchlisted();
  }

  public boolean getWatchlisted() {
    return isWatchlisted();
  }

  public boolean getFollowed() {
    return isTracking();
  }

  public void setSeen(boolean seen) {
    setWatched(seen);
  }

  public ContentScores getScore() {
    return getDetails();
  }

  public ContentScores getScores() {
    return getDetails();
  }

  public RealmList<MediaTitle> getSimilar() {
    return getSimilarTitles();
  }

  public SourcePlacement getSourceAd() {
    return getAdPlacement();
  }

  public SourcePlacement getSourcePlacement() {
    return getAdPlacement();
  }

  public AdPlacement getMultiAd() {
    return getAdMetadata();
  }

  public RealmList<String> getSourceIds() {
    return getSources();
  }

  /** Any streaming source at all. */
  public boolean hasStreamingSources() {
    // True for any source id, even one that SourceRepository does not know.
    return !getSources().isEmpty();
  }

  public boolean hasStreamingAvailability() {
    return hasStreamingSources();
  }

  /** A rent or buy price from some store. */
  public boolean hasPurchaseOptions() {
    return hasRentOption() || hasBuyOption();
  }

  public boolean hasStoreAvailability() {
    return hasPurchaseOptions();
  }

  public boolean isRentable() {
    return hasRentOption();
  }

  public boolean isPurchasable() {
    return hasBuyOption();
  }

  public boolean isRentOrBuy() {
    return isOnRentPurchase();
  }

  public double getLowestRentalCost() {
    // Returns only the SD rental price.
    return getLowestRentalCostSd();
  }

  /** The rent sources, then the buy sources not already among them. */
  public List<Title> getRentBuyTitles() {
    // Starts from a copy, so adding the buy titles leaves rentSources untouched.
    var titles = new ArrayList<Title>(getRentSources());
    for (Title title : getBuySources()) {
      if (!titles.contains(title)) {
        titles.add(title);
      }
    }
    return titles;
  }
  // ---- The paging of the similar titles, as the similar and suggestions responses set it.

  /** Where the next page of similar titles starts (the response's next_skip); 0 before any page. */
  public Integer similarSkip = 0;

  /**
   * Whether the next page comes from content/similar rather than content/suggestions (the
   * response's use_similar_next_skip); similar before any page.
   */
  public Boolean useSimilar = true;

  public Integer getSimilarSkip() {
    // A null stored skip reads as 0.
    return similarSkip == null ? 0 : similarSkip;
  }

  public boolean isSimilar() {
    // Only an explicit false selects the suggestions endpoint; null counts as similar.
    return !Boolean.FALSE.equals(useSimilar);
  }

  /** The next skip, under the name the details responses write it by. */
  public void setCount(Integer nextSkip) {
    similarSkip = nextSkip;
  }

  /** use_similar_next_skip, under the name the details responses write it by. */
  public void setFlag(Boolean similar) {
    useSimilar = similar;
  }

  /** The next skip, under the name the suggestions response writes it by. */
  public void setWatchCount(int nextSkip) {
    similarSkip = nextSkip;
  }

  /** The titles of a suggestions page, added to the similar titles. */
  public void setMedia(List<? extends Map<String, ? extends Object>> items) {
    addSimilar(items);
  }

  /** A page from content/similar (a list): the next page comes from there too. */
  public void setDirty(boolean similar) {
    useSimilar = similar;
  }

  /** The similar titles loaded so far (the skip of the next page). */
  public int getEpisodeCount() {
    return getSimilarSkip();
  }

  public void setEpisodeCount(int nextSkip) {
    similarSkip = nextSkip;
  }

  /** The titles of a similar page, added to the similar titles. */
  public void appendItems(List<? extends Map<String, ? extends Object>> items) {
    addSimilar(items);
  }

  // ---- The user's flags under the names the list and tracking updates use.

  /** The details have been loaded, as the show fetch and the tracking updates set it. */
  public void setAvailable(boolean loaded) {
    setLoaded(loaded);
  }

  public boolean isAvailable() {
    return isLoaded();
  }

  /** Tracked, as the logout reset and the untrack clear it. */
  public void setFlagged(boolean tracked) {
    setTracking(tracked);
  }

  /** On the watchlist, as the logout reset clears it. */
  public void setInWatchlist(boolean watchlisted) {
    setWatchlisted(watchlisted);
  }

  /** Seen, as the logout reset clears it. */
  public void setInCollection(boolean seen) {
    setWatched(seen);
  }

  /** A show seen in full, as marking all its episodes sets it. */
  public void setFavorite(boolean seen) {
    setWatched(seen);
  }

  /** The details have been loaded. */
  public void setHasDetails(boolean loaded) {
    setLoaded(loaded);
  }

  /** Streams on some service. */
  public boolean isStreamable() {
    return hasStreamingSources();
  }

  /** Saved: on the watchlist. */
  public boolean isSaved() {
    return isWatchlisted();
  }

  /**
   * Every source listing of the title: the streaming ones (rentSources) followed by the purchase
   * ones (buySources), as applyDomain files them.
   */
  public List<Title> getListings() {
    ArrayList<Title> listings = new ArrayList<>(getRentSources());
    listings.addAll(getBuySources());
    return listings;
  }

  // ---- The record under the names more of its Java callers use.

  /** The title itself, as the screens holding a title hand it on. */
  public MediaTitle getItem() {
    return this;
  }

  /** The record as it changes (Realm's asFlowable, under its proxy accessor name). */
  public io.reactivex.Flowable<MediaTitle> c5() {
    return asFlowable();
  }

  /** The key that AppUtils.openContentUri opens the title's preferred link by. */
  public String getContentUri() {
    return getPKey();
  }

  /** The title's service listings (getListings), each with its stores. */
  public List<Title> getServiceTitles() {
    return getListings();
  }

  /** The titles of the similar-titles row, when the title is shown as a collection. */
  public RealmList<MediaTitle> getCollectionItems() {
    return getSimilarTitles();
  }

  /** The user's status for this title, in the order watchlisted, seen, tracking (the swipe mappers' userStatus). */
  public final app.event.WatchStatus getUserStatus() {
    // A title that is both watchlisted and tracked reports watchlisted.
    if (isWatchlisted()) {
      return app.event.WatchStatus.watchlisted;
    }
    if (isSeen()) {
      return app.event.WatchStatus.seen;
    }
    return isTracking() ? app.event.WatchStatus.tracking : app.event.WatchStatus.none;
  }

  /** True when the user has rated this title (any rating but none). */
  public final boolean hasUserRating() {
    return getUserRatingType() != RGMediaUserRatingType.none;
  }

  /**
   * The rent and buy listings (access type 3, getBuySources), beside the streaming ones that
   * getRentSources holds.
   */
  public final List<Title> getOtherSources() {
    // Returns a new list, so changes to it leave buySources untouched.
    ArrayList<Title> others = new ArrayList<>();
    others.addAll(getBuySources());
    return others;
  }

  /** Whether seen state is kept per episode: shows have episodes to mark, movies do not. */
  public final boolean supportsEpisodeTracking() {
    // An unrecognised content type maps to movie and so returns false.
    return getContentTypeEnum() == RGMediaContentType.show;
  }

  /** The entries of the title as a collection (its similar titles, getCollectionItems). */
  public final List<MediaTitle> getEntries() {
    List<MediaTitle> items = getCollectionItems();
    // A null similar list gives a new empty list, so callers can iterate without a null check.
    return items == null ? new ArrayList<>() : items;
  }

  /** The rent and buy offers of the title: its service listings with stores (getRentBuyTitles). */
  public final List<Title> getOffers() {
    return getRentBuyTitles();
  }
  /**
   * Links to the listings of this title's genres, one per known genre in genre order: each sets
   * the genres filter to that genre alone.
   */
  public final List<app.filter.FilterLink> getPrimaryFilterLinks() {
    List<app.filter.FilterLink> links = new ArrayList<>();
    // Genres that SourceRepository does not know give no link, because getGenres drops them.
    for (Genre genre : getGenres()) {
      // Each link carries a one-entry parameter map holding only the genres key.
      Map<app.filter.FilterKey, app.filter.FilterOption2> params = new LinkedHashMap<>();
      params.put(app.filter.FilterKey.genres,
          new app.filter.FilterOption2.GenresOption(java.util.Collections.singletonList(genre.getId())));
      links.add(new app.filter.FilterLink(genre.getTitle(), params));
    }
    return links;
  }

  /**
   * Links to the listings of this title's tags, one per known tag in tag order: each sets the
   * tags filter to that tag alone.
   */
  public final List<app.filter.FilterLink> getSecondaryFilterLinks() {
    List<app.filter.FilterLink> links = new ArrayList<>();
    // Tags that SourceRepository does not know give no link, because getTags drops them.
    for (ContentTag tag : getTags()) {
      Map<app.filter.FilterKey, app.filter.FilterOption2> params = new LinkedHashMap<>();
      params.put(app.filter.FilterKey.tags,
          new app.filter.FilterOption2.TagsOption(java.util.Collections.singletonList(tag.getSlug())));
      links.add(new app.filter.FilterLink(tag.getTitle(), params));
    }
    return links;
  }

  /**
   * A value copy of what the details rows show of this title. The live object changes in place,
   * so streams compare these copies to tell whether anything changed.
   */
  public final Item toItem() {
    SourcePlacement sourceAd = getSourceAd();
    // The ad id is null without a source placement, so adding or removing a placement changes
    // equality between copies.
    return new Item(getId(), getTitle(), getOverview(), getReleasedOn(), isWatched(), isWatchlisted(),
        isTracking(), getUserRatingType(), sourceAd == null ? null : sourceAd.getPlacementId());
  }

  /** The value copy made by toItem; equal when every field is. */
  public static final class Item {
    public final String id;
    public final String title;
    public final String overview;
    public final String releasedOn;
    public final boolean watched;
    public final boolean watchlisted;
    public final boolean tracking;
    public final RGMediaUserRatingType userRating;
    public final String sourceAdId;

    public Item(String id, String title, String overview, String releasedOn, boolean watched,
                boolean watchlisted, boolean tracking, RGMediaUserRatingType userRating, String sourceAdId) {
      this.id = id;
      this.title = title;
      this.overview = overview;
      this.releasedOn = releasedOn;
      this.watched = watched;
      this.watchlisted = watchlisted;
      this.tracking = tracking;
      this.userRating = userRating;
      this.sourceAdId = sourceAdId;
    }

    /**
     * Compares all nine fields, the flags by value, the rating by reference and the rest through
     * Objects.equals, so null strings compare equal to each other.
     */
    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof Item)) {
        return false;
      }
      Item that = (Item) other;
      return watched == that.watched && watchlisted == that.watchlisted && tracking == that.tracking
          && Objects.equals(id, that.id) && Objects.equals(title, that.title)
          && Objects.equals(overview, that.overview) && Objects.equals(releasedOn, that.releasedOn)
          && userRating == that.userRating && Objects.equals(sourceAdId, that.sourceAdId);
    }

    /**
     * Hashes the same nine fields that equals compares, so equal items always hash alike.
     */
    @Override
    public int hashCode() {
      return Objects.hash(id, title, overview, releasedOn, watched, watchlisted, tracking, userRating, sourceAdId);
    }
  }
}
