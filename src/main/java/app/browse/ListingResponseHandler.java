package app.browse;

import app.browse.collection.BrowseMediaCollection;
import app.view.ErrorLogger;
import com.brisavo.rgkit.sdk.reelgood.model.domain.RGListingMetadata;
import extensions.JsonUtils;
import realmaccess.RealmProvider;

import java.util.List;
import java.util.Map;

/**
 * Accepts three response shapes: a Map with "results", a Map with "content", or a bare List. Any
 * other shape passes FALSE to loading.
 */
public final class ListingResponseHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final BrowseMediaCollection collection;

    public ListingResponseHandler(BrowseMediaCollection collection) {
        super(1);
        this.collection = collection;
    }

    @Override
    public Object invoke(Object response) {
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
            // "results" takes precedence, and "content" is read only when "results" is missing or
            // not a List.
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
            // Metadata is turned back into JSON and parsed with Moshi. A parse error is logged and
            // treated as absent metadata.
            Object metadataValue = ((Map) responseT).get("metadata");

            RGListingMetadata metadata;
            Map metadataMap = (metadataValue instanceof Map) ? (Map) metadataValue : null;
            if (metadataMap == null) {
                metadata = null;
            } else {
                RGListingMetadata.Companion companion = RGListingMetadata.Companion;
                final String from = JsonUtils.toJson(metadataMap);
                Object parsed;
                try {
                    parsed = companion.getMoshi()
                            .a(RGListingMetadata.class)
                            .nullSafe()
                            .fromJson(from);
                } catch (Exception e) {
                    timber.log.Timber.Forest.e(e);
                    parsed = null;
                }
                metadata = (RGListingMetadata) parsed;
            }
            // A "metadata" key that cannot be parsed clears the ads with null. When the key is
            // absent the ads are left as they are.
            if (metadata != null) {
                ErrorLogger.write(RealmProvider.DEFAULT, new RemoveListingAction(target, metadata), new ApplyAdPlacementsAction(metadata));
            } else if (((Map) response).keySet().contains("metadata")) {
                target.applyAds(null);
            }

            // A Map response counts as handled even when neither list was present, so loading is
            // not passed FALSE here.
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
        if (result == null) {
            collection.loading.accept(Boolean.FALSE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
