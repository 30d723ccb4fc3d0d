package regionchange;

import app.model.lists.SetupOption;

/**
 * The region changes the settings refresh reports as setup options.
 */
public final class RegionChange {

    private RegionChange() {
    }

    /**
     * A change from oldRegion to newRegion made at source. available tells whether the new region
     * is one the service offers.
     */
    public static final class Item implements SetupOption {
        public final ChangeSource source;
        public final String oldRegion;
        public final String newRegion;
        public final boolean available;

        public Item(ChangeSource source, String oldRegion, String newRegion, boolean available) {
            this.source = source;
            this.oldRegion = oldRegion;
            this.newRegion = newRegion;
            this.available = available;
        }

        @Override
        public String toString() {
            return "Item(source=" + source + ", oldRegion=" + oldRegion + ", newRegion=" + newRegion + ", available=" + available + ')';
        }
    }
}
