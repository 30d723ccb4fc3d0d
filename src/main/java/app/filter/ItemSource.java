/*
 * Reads the name, summary, release flag and rating from the MediaTitle held by an item source.
 */
package app.filter;

import app.content.MediaTitle;
import kotlin.jvm.internal.Intrinsics;

public interface ItemSource extends ImageSource {
    MediaTitle getItem();

    public static final class ItemFields {
        public static String getItemName(ItemSource itemSource) {
            MediaTitle item = itemSource.getItem();
            // checkNotNull throws when getItem returns null, so each helper here may only be
            // called once the source holds an item.
            Intrinsics.checkNotNull(item);
            return item.getName();
        }

        /** The item's id, as getItemName gives it (the tracking service's name). */
        public static String getId(ItemSource itemSource) {
            // The result is identical to getItemName.
            return getItemName(itemSource);
        }

        public static String getItemSummary(ItemSource itemSource) {
            MediaTitle item = itemSource.getItem();
            Intrinsics.checkNotNull(item);
            return item.getSummary();
        }

        /** The item's rgId (getItemSummary), as the tracking prompts name it. */
        public static String getItemId(ItemSource itemSource) {
            // Identical to getItemSummary, so it is the summary value that is returned.
            return getItemSummary(itemSource);
        }

        public static boolean isItemReleased(ItemSource itemSource) {
            MediaTitle item = itemSource.getItem();
            Intrinsics.checkNotNull(item);
            // Fails the same way as the other helpers when no item is present.
            return item.isReleased();
        }

        public static String getItemRating(ItemSource itemSource) {
            MediaTitle item = itemSource.getItem();
            Intrinsics.checkNotNull(item);
            return item.getRating();
        }
    }
}
