/*
 * Consumes the home configuration response and sends each optional section to its destination. The
 * homepage main rows and the homepage_collections and browse_rows lists are applied as Realm work
 * run through ErrorLogger.execute; genres and tags are parsed into model objects and stored with
 * AppUtils.putInMap; regions are sorted and published as a code-keyed map plus an ordered code
 * list; role_types is pushed as-is. Sections are independent, so a missing or wrongly typed
 * section is skipped without affecting the others, and a non-map response does nothing.
 */
package app.browse;

import app.catalog.ContentTag;
import app.catalog.Genre;
import app.catalog.Region;
import app.catalog.RegionsDisplayMap;
import app.homepage.HomepageRowClient;
import app.homepage.RowConfigLoader;
import app.util2.AppUtils;
import app.view.ErrorLogger;
import com.brisavo.rgkit.sdk.reelgood.resources.RGCollectionContentKind;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import realmaccess.RealmProvider;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class HomeDataHandler extends Lambda implements Function1 {
   public static final HomeDataHandler INSTANCE;

   public HomeDataHandler() {
      super(1);
   }

   @Override
   public Object invoke(Object response) {
      // roleTypes starts null and is set only when role_types is a map, so the final push is
      // skipped otherwise.
      Map roleTypes = null;
      Map data;
      if (response instanceof Map) {
         data = (Map)response;
      } else {
         data = null;
      }

      if (data != null) {
         Object homepageValue = data.get("homepage");
         Map homepage;
         if (homepageValue instanceof Map) {
            homepage = (Map)homepageValue;
         } else {
            homepage = null;
         }

         if (homepage != null) {
            Object mainRowsValue = homepage.get("main");
            List mainRows;
            if (mainRowsValue instanceof List) {
               mainRows = (List)mainRowsValue;
            } else {
               mainRows = null;
            }

            if (mainRows != null) {
               HomepageRowClient rowClient = HomepageRowClient.INSTANCE;
               // The main rows go to RowConfigLoader together with the row client and are applied
               // as one Realm operation through ErrorLogger.
               ErrorLogger.execute(RealmProvider.INSTANCE, null, new RowConfigLoader(rowClient, mainRows), 1);
            }
         }

         Object genresValue = data.get("genres");
         List genres;
         if (genresValue instanceof List) {
            genres = (List)genresValue;
         } else {
            genres = null;
         }

         if (genres != null) {
            // The cast assumes every element of genres is a map; a non-map element makes the loop
            // fail with ClassCastException.
            for (Map genreData : (List<Map>)genres) {
               Object idValue = genreData.get("id");
               Integer id;
               if (idValue instanceof Integer) {
                  id = (Integer)idValue;
               } else {
                  id = null;
               }

               Genre genre;
               // A genre needs an Integer id and a String name; entries missing either become null
               // and are skipped below. A missing slug defaults to the empty string and a missing
               // hidden flag to false.
               if (id != null) {
                  int genreId = id;
                  Object nameValue = genreData.get("name");
                  String name;
                  if (nameValue instanceof String) {
                     name = (String)nameValue;
                  } else {
                     name = null;
                  }

                  if (name != null) {
                     Object slugValue = genreData.get("slug");
                     String slugString;
                     if (slugValue instanceof String) {
                        slugString = (String)slugValue;
                     } else {
                        slugString = null;
                     }

                     String slug = slugString == null ? "" : slugString;
                     RGCollectionContentKind.Companion kindParser = RGCollectionContentKind.Companion;
                     Object kindValue = genreData.get("content_kind");
                     String kindRaw;
                     if (kindValue instanceof String) {
                        kindRaw = (String)kindValue;
                     } else {
                        kindRaw = null;
                     }

                     if (kindRaw == null) {
                        kindRaw = "";
                     }

                     // content_kind is lowercased before parsing, so "MOVIE" is looked up as
                     // "movie"; whenever fromRawValue returns null the kind falls back to both.
                     String kindLower = kindRaw.toLowerCase();
                     RGCollectionContentKind kind = kindParser.fromRawValue(kindLower);
                     if (kind == null) {
                        kind = RGCollectionContentKind.both;
                     }

                     Object hiddenValue = genreData.get("hidden");
                     Boolean hiddenFlag;
                     if (hiddenValue instanceof Boolean) {
                        hiddenFlag = (Boolean)hiddenValue;
                     } else {
                        hiddenFlag = null;
                     }

                     boolean hidden = hiddenFlag == null ? false : hiddenFlag.booleanValue();
                     genre = new Genre(genreId, name, slug, kind, hidden);
                  } else {
                     genre = null;
                  }
               } else {
                  genre = null;
               }

               if (genre == null) {
                  continue;
               }

               // Genres are stored in platformsSubject keyed by their numeric genreId.
               AppUtils.putInMap(SourceRepository.platformsSubject, genre, genre.genreId);
            }
         }

         Object tagsValue = data.get("tags");
         List tags;
         if (tagsValue instanceof List) {
            tags = (List)tagsValue;
         } else {
            tags = null;
         }

         if (tags != null) {
            // As with genres, every element of tags must be a map for the cast to hold.
            for (Map tagData : (List<Map>)tags) {
               Object slugValue = tagData.get("slug");
               String slug;
               if (slugValue instanceof String) {
                  slug = (String)slugValue;
               } else {
                  slug = null;
               }

               ContentTag tag;
               // A tag needs both a string slug and a string display_name; the third constructor
               // argument reads slug again, so it equals slug here.
               if (slug != null) {
                  Object displayNameValue = tagData.get("display_name");
                  String displayName;
                  if (displayNameValue instanceof String) {
                     displayName = (String)displayNameValue;
                  } else {
                     displayName = null;
                  }

                  if (displayName != null) {
                     Object slugCopyValue = tagData.get("slug");
                     String slugCopy;
                     if (slugCopyValue instanceof String) {
                        slugCopy = (String)slugCopyValue;
                     } else {
                        slugCopy = null;
                     }

                     String tagSlug = slugCopy == null ? "" : slugCopy;
                     tag = new ContentTag(slug, displayName, tagSlug, null, 8);
                     AppUtils.putInMap(SourceRepository.sourcesSubject, tag, slug);
                  } else {
                     tag = null;
                  }
               } else {
                  tag = null;
               }

               // Entries lacking slug or display_name are skipped; the rest of the list is still
               // processed.
               if (tag == null) {
                  continue;
               }

               AppUtils.putInMap(SourceRepository.sourcesSubject, tag, tag.id);
            }
         }

         Object collectionsValue = data.get("homepage_collections");
         Map collections;
         if (collectionsValue instanceof Map) {
            collections = (Map)collectionsValue;
         } else {
            collections = null;
         }

         if (collections != null) {
            Object mainCollectionsValue = collections.get("main");
            List mainCollections;
            if (mainCollectionsValue instanceof List) {
               mainCollections = (List)mainCollectionsValue;
            } else {
               mainCollections = null;
            }

            // Collection rows and browse rows both go to the shared BrowseFeed, through
            // BrowseRowsRefresher and BrowseRowsBuilder respectively, each as its own Realm
            // operation.
            if (mainCollections != null) {
               BrowseFeed browseFeed = BrowseFeed.INSTANCE;
               ErrorLogger.execute(RealmProvider.INSTANCE, null, new BrowseRowsRefresher(mainCollections, browseFeed), 1);
            }
         }

         Object browseRowsValue = data.get("browse_rows");
         List browseRows;
         if (browseRowsValue instanceof List) {
            browseRows = (List)browseRowsValue;
         } else {
            browseRows = null;
         }

         if (browseRows != null) {
            BrowseFeed browseFeed = BrowseFeed.INSTANCE;
            ErrorLogger.execute(RealmProvider.INSTANCE, null, new BrowseRowsBuilder(browseRows, browseFeed), 1);
         }

         Object regionsValue = data.get("regions");
         Map regionsMap;
         if (regionsValue instanceof Map) {
            regionsMap = (Map)regionsValue;
         } else {
            regionsMap = null;
         }

         if (regionsMap != null) {
            // Each map entry becomes a Region built from its key and value, both cast to String,
            // so a non-string value fails the cast.
            ArrayList regions = new ArrayList<>();
            for (Map.Entry entry : (Set<Map.Entry>)regionsMap.entrySet()) {
               regions.add(new Region((String)entry.getKey(), (String)entry.getValue()));
            }

            // Regions are ordered by ScoreComparator; that order is kept both in the LinkedHashMap
            // and in the code list below.
            Iterable sortedRegions = CollectionsKt.sortedWith(regions, new ScoreComparator<>());
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(sortedRegions, 10));
            // Capacity is Kotlin's mapCapacity for the region count, raised to at least 16; e.g.
            // with 3 regions the computed value is below 16, so 16 is used.
            int initialCapacity = capacity < 16 ? 16 : capacity;
            Map regionsByCode = new LinkedHashMap<>(initialCapacity);
            for (Region region : (Iterable<Region>)sortedRegions) {
               // Keyed by regionCode; if two regions share a code, the later one in sorted order
               // replaces the value while keeping the first position.
               regionsByCode.put(region.regionCode, region);
            }

            // sourceAliases receives a new read-only map built by toMap, replacing the previous
            // reference.
            SourceRepository.sourceAliases = MapsKt.toMap(regionsByCode);
            RegionsDisplayMap settings = SourceRepository.settings;
            ArrayList<String> regionCodes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sortedRegions, 10));
            for (Region region : (Iterable<Region>)sortedRegions) {
               regionCodes.add(region.regionCode);
            }

            // allRegions is replaced with the region codes in the same sorted order used for the
            // map above.
            settings.allRegions = regionCodes;
         }

         Object roleTypesValue = data.get("role_types");
         if (roleTypesValue instanceof Map) {
            roleTypes = (Map)roleTypesValue;
         }

         // The role_types map is forwarded whole to labelsSubject without checking its contents.
         if (roleTypes != null) {
            SourceRepository.labelsSubject.accept(roleTypes);
         }
      }

      return Unit.INSTANCE;
   }

   static {
      INSTANCE = new HomeDataHandler();
   }
}
