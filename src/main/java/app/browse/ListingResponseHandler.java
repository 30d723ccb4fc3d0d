/*
 * Turns a listing response into either a browse collection's items or a collection row's items,
 * choosing the mode by which constructor built the handler; fetchListing builds the collection
 * form. In both modes, items come from "results", then "content", then a bare List. A "metadata"
 * map is decoded with Moshi into RGListingMetadata and handed to ErrorLogger with ad-related
 * actions. A "metadata" key that does not decode clears the ad data with null.
 */
package app.browse;

import app.browse.collection.BrowseMediaCollection;
import app.view.ErrorLogger;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGListingMetadata;
import json.JsonUtils;
import app.browse.collection.CollectionRow;
import kotlin.Unit;
import realmaccess.RealmProvider;

import java.util.List;
import java.util.Map;

/**
 * Accepts three response shapes: a Map with "results", a Map with "content", or a bare List. Any
 * other shape passes FALSE to loading. Built for a listing row (with its url), it fills the row
 * instead of a browse collection.
 */
public final class ListingResponseHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    /**
     * Set only by the collection constructor; null in row mode.
     */
    public final BrowseMediaCollection collection;

    /**
     * Non-null only in row mode, and its presence sends invoke to invokeRow.
     */
    public final CollectionRow $listingViewModel;
    /**
     * Used only in the row-mode failure log.
     */
    public final String $url;

    public ListingResponseHandler(BrowseMediaCollection collection) {
        super(1);
        this.collection = collection;
        this.$listingViewModel = null;
        this.$url = null;
    }

    public ListingResponseHandler(final CollectionRow $listingViewModel, final String $url) {
        super(1);
        this.collection = null;
        this.$listingViewModel = $listingViewModel;
        this.$url = $url;
    }

    @Override
    public Object invoke(Object response) {
        // The row check runs first, so a handler built for a row never touches collection, which
        // is null there.
        if (this.$listingViewModel != null) {
            return invokeRow(response);
        }
        kotlin.Unit result = null;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "response");
        boolean isMap = response instanceof Map;
        Map responseT = null;
        if (isMap) {
            responseT = Map.class.cast(response);
        }
        if (responseT == null) {
            result = null;
        } else {
            BrowseMediaCollection target = collection;
            // Items are taken from results first, and from content only when results is missing or
            // not a List, so a response with both uses results.
            Object value = ((Map) responseT).get("results");
            List resultList = null;
            if (value instanceof List) {
                resultList = List.class.cast(value);
            }
            if (resultList == null) {
                result = null;
            } else {
                target.loadFromKeys(resultList);
                result = kotlin.Unit.INSTANCE;
            }
            // Fall back to "content" when the response has no "results" list.
            if (result == null) {
                value = ((Map) responseT).get("content");
                resultList = null;
                if (value instanceof List) {
                    resultList = List.class.cast(value);
                }
                if (resultList != null) {
                    target.loadFromKeys(resultList);
                }
            }
            Object metadataValue = ((Map) responseT).get("metadata");

            RGListingMetadata metadata;
            // A metadata value that is not a Map is not decoded, but its key still triggers the
            // clearing branch below.
            Map metadataMap = (metadataValue instanceof Map) ? (Map) metadataValue : null;
            if (metadataMap == null) {
                metadata = null;
            } else {
                RGListingMetadata.Companion companion = RGListingMetadata.Companion;
                // The map is serialized back to JSON so Moshi can build RGListingMetadata; a parse
                // exception is logged through Timber and counts as no metadata.
                final String from = JsonUtils.toJson(metadataMap);
                Object parsed;
                try {
                    parsed = companion.getMoshi()
                            .adapter(RGListingMetadata.class)
                            .nullSafe()
                            .fromJson(from);
                } catch (Exception e) {
                    timber.log.Timber.Forest.e(e);
                    parsed = null;
                }
                metadata = (RGListingMetadata) parsed;
            }
            if (metadata != null) {
                // Decoded metadata goes to ErrorLogger.write as a RemoveListingAction for the
                // collection together with an ApplyAdPlacementsAction.
                ErrorLogger.write(RealmProvider.instance, new RemoveListingAction(target, metadata), new ApplyAdPlacementsAction(metadata));
            } else if (((Map) response).keySet().contains("metadata")) {
                target.updateAdCreatives(null);
            }

            // Any Map counts as handled here, even one without results or content, so the List
            // fallback and the loading reset below run only for non-Map responses.
            result = kotlin.Unit.INSTANCE;
        }

        if (result == null) {
            List resultList = null;
            if (response instanceof List) {
                resultList = List.class.cast(response);
            }
            if (resultList == null) {
                result = null;
            } else {
                collection.loadFromKeys(resultList);
                result = kotlin.Unit.INSTANCE;
            }
        }
        // Reached only when the response is neither a Map nor a List.
        if (result == null) {
            collection.loading.accept(Boolean.FALSE);
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The row variant: counts the items into the row and raises its error flags when neither a map
     * nor a list arrives.
     */
    private Object invokeRow(final Object it) {
        Unit a = null;
        Map map;
        if (it instanceof Map) {
            map = (Map) it;
        } else {
            map = null;
        }
        Unit mapResult;
        if (map == null) {
            mapResult = null;
        } else {
            final CollectionRow $listingViewModel = this.$listingViewModel;
            final Object value = map.get("results");
            List list;
            if (value instanceof List) {
                list = (List) value;
            } else {
                list = null;
            }
            Unit a2;
            if (list == null) {
                a2 = null;
            } else {
                $listingViewModel.countItems(list);
                a2 = Unit.INSTANCE;
            }
            // Some responses carry their items under "content" instead of "results"
            if (a2 == null) {
                final Object value2 = map.get("content");
                List list2;
                if (value2 instanceof List) {
                    list2 = (List) value2;
                } else {
                    list2 = null;
                }
                if (list2 == null) {
                    a2 = null;
                } else {
                    $listingViewModel.countItems(list2);
                    a2 = Unit.INSTANCE;
                }
            }
            // A Map with neither list raises the row's error flags at once but still goes on to
            // read its metadata.
            if (a2 == null) {
                $listingViewModel.loading.accept(Boolean.FALSE);
                $listingViewModel.hasError.accept(Boolean.TRUE);
            }
            final Object value3 = map.get("metadata");
            Map map3;
            if (value3 instanceof Map) {
                map3 = (Map) value3;
            } else {
                map3 = null;
            }
            RGListingMetadata rgListingMetadata;
            if (map3 == null) {
                rgListingMetadata = null;
            } else {
                final RGListingMetadata.Companion companion = RGListingMetadata.Companion;
                final String safeMapToString = JsonUtils.toJson(map3);
                Object instance;
                try {
                    instance = companion.getMoshi().adapter(RGListingMetadata.class).nullSafe().fromJson(safeMapToString);
                } catch (Exception exception) {
                    timber.log.Timber.Forest.e(exception);
                    instance = null;
                }
                rgListingMetadata = (RGListingMetadata) instance;
            }
            if (rgListingMetadata != null) {
                // Row mode hands the metadata to ErrorLogger.executeWithCallbacks, with
                // ApplyMetadataAction updating this row's ad placements, alongside
                // AdCreativeApplier.
                ErrorLogger.executeWithCallbacks(RealmProvider.instance, new ApplyMetadataAction($listingViewModel, rgListingMetadata), new AdCreativeApplier(rgListingMetadata));
            } else if (((Map) it).keySet().contains("metadata")) {
                $listingViewModel.updateAdPlacements(null);
            }
            // As in collection mode, every Map counts as handled, so the failure log below runs
            // only for responses that are neither a Map nor a List.
            mapResult = Unit.INSTANCE;
        }
        if (mapResult == null) {
            List list;
            if (it instanceof List) {
                list = (List) it;
            } else {
                list = null;
            }
            // A bare List is counted into the row the same way as a results or content list.
            if (list != null) {
                this.$listingViewModel.countItems(list);
                a = Unit.INSTANCE;
            }
        } else {
            a = mapResult;
        }
        if (a == null) {
            // Logs the request url together with the whole response before raising the row's error
            // flags.
            final String $url = this.$url;
            final CollectionRow $listingViewModel = this.$listingViewModel;
            timber.log.Timber.Forest.i("Failed with url: " + $url + "\nResponse: " + it);
            $listingViewModel.loading.accept(Boolean.FALSE);
            $listingViewModel.hasError.accept(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
