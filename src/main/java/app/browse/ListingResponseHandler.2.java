package app.browse;

import com.brisavo.rgkit.sdk.reelgood.model.domain.RGListingMetadata;
import common.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import realmaccess.RealmProvider;
import app.view.ErrorLogger;
import app.browse.collection.CollectionRow;

import java.util.List;
import java.util.Map;

/**
 * Completion handler for one listing row. It accepts a map or a bare list, counts the items into
 * the row, and raises error flags when neither works.
 */
public final class ListingResponseHandler extends Lambda implements Function1 {
    public final CollectionRow $listingViewModel;
    public final String $url;

    public ListingResponseHandler(final CollectionRow $listingViewModel, final String $url) {
        super(1);
        this.$listingViewModel = $listingViewModel;
        this.$url = $url;
    }

    @Override
    public Object invoke(final Object it) {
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
            // Items come from "results" first and from "content" only when "results" is not a
            // list. For example, {"results":[a,b]} counts two items and never looks at "content".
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
            // With no usable list the row is flagged as failed here. Metadata is still processed,
            // and mapResult is set, so the failure log below does not also run.
            if (a2 == null) {
                $listingViewModel.isLoading.accept(Boolean.FALSE);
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
                final String safeMapToString = AppUtils.safeMapToString(map3);
                Object instance;
                try {
                    instance = companion.getMoshi().a(RGListingMetadata.class).nullSafe().fromJson(safeMapToString);
                } catch (Exception exception) {
                    timber.log.Timber.a.c(exception);
                    instance = null;
                }
                rgListingMetadata = (RGListingMetadata) instance;
            }
            // Parsed metadata is stored by ApplyMetadataAction, and AdCreativeApplier is given to
            // the same executeWithCallbacks call.
            if (rgListingMetadata != null) {
                ErrorLogger.executeWithCallbacks(RealmProvider.instance, new ApplyMetadataAction($listingViewModel, rgListingMetadata), new AdCreativeApplier(rgListingMetadata));
            } else if (((Map) it).keySet().contains("metadata")) {
                $listingViewModel.updateAdPlacements(null);
            }
            mapResult = Unit.INSTANCE;
        }
        // A bare list response is counted directly and carries no metadata.
        if (mapResult == null) {
            List list;
            if (it instanceof List) {
                list = (List) it;
            } else {
                list = null;
            }
            if (list != null) {
                this.$listingViewModel.countItems(list);
                a = Unit.INSTANCE;
            }
        } else {
            a = mapResult;
        }
        // Any other response, such as null or a string, is logged with the url and flags the row
        // as failed.
        if (a == null) {
            final String $url = this.$url;
            final CollectionRow $listingViewModel = this.$listingViewModel;
            timber.log.Timber.a.a("Failed with url: " + $url + "\nResponse: " + it);
            $listingViewModel.isLoading.accept(Boolean.FALSE);
            $listingViewModel.hasError.accept(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
