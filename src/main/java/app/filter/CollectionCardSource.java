/*
 * Describes a collection card: its id, slug, content kind, title, sort key and filters, plus a
 * card image URL for a given content kind. CardUrls builds that URL from the id, slug and kind.
 */
package app.filter;

import com.brisavo.rgkit.sdk.reelgood.resources.RGCollectionContentKind;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public interface CollectionCardSource {
    String getCollectionId();
    String getSlug();
    RGCollectionContentKind getContentKind();
    String getTitle();
    String getSortKey();
    Map<FilterKey, FilterOption2> getFilters2();

    public static final class CardUrls {
        public static String buildCardUrl(CollectionCardSource collectionCardSource, RGCollectionContentKind contentKind) {
            Intrinsics.checkNotNullParameter(contentKind, "contentKind");
            return "https://img.media.example/collections/" + collectionCardSource.getCollectionId() + "/" + collectionCardSource.getSlug() + "/" + contentKind.getRawValue() + "/card@3x.jpg";
        }

        public static String getDefaultCardUrl(CollectionCardSource collectionCardSource) {
            // Asks the source's own getCardUrl, so an implementation's override decides the
            // default.
            return collectionCardSource.getCardUrl(collectionCardSource.getContentKind());
        }
    }

    String getCardUrl(RGCollectionContentKind contentKind);
}
