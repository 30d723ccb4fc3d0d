package app.summary;

import app.filter.ItemSource;

/**
 * An item's summary (its title's summary), under the name the episode rows read it by; the getter
 * is ItemSource.ItemFields.getItemSummary.
 */
public final class ItemSummary {
    private ItemSummary() {
    }

    public static final class Companion {
        private Companion() {
        }

        public static String getItemSummary(ItemSource itemSource) {
            return ItemSource.ItemFields.getItemSummary(itemSource);
        }
    }
}
