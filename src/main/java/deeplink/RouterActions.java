/*
 * Each method unwraps the Router handle to the one RGRouter it holds and passes it, with the other
 * arguments unchanged, to the RGRouter2 call of the same purpose; no state is kept here.
 */
package deeplink;

import app.deeplink.RGRouter2;
import app.filter.FilterKey;
import app.filter.FilterOption2;
import app.model.OneTimePrompt;
import grid2.CellPosition;

import java.util.List;
import java.util.Map;

/**
 * The router's navigation calls (RGRouter2) on the Router handle.
 */
public final class RouterActions {
    /**
     * Only static calls are offered, so no instance is ever made.
     */
    private RouterActions() {
    }

    /** Opens the person (or best-of listing) with this id. */
    public static void browseById(Router router, String id, CellPosition cellPosition) {
        RGRouter2.presentPerson(router.getRouter(), id, cellPosition);
    }

    /**
     * The filter map is handed on as given, keyed by FilterKey, with no copy or check.
     */
    public static void browseFilteredAllMedia(Router router, Map<FilterKey, ? extends FilterOption2> filters, CellPosition cellPosition) {
        RGRouter2.browseFilteredAllMedia(router.getRouter(), filters, cellPosition);
    }

    /**
     * suppressTracking and the cell position go straight through to RGRouter2.openMediaByKey.
     */
    public static void openMediaByKey(Router router, String pKey, boolean suppressTracking, CellPosition cellPosition) {
        RGRouter2.openMediaByKey(router.getRouter(), pKey, suppressTracking, cellPosition);
    }

    public static void removeMenuItems(Router router, List<? extends OneTimePrompt> prompts) {
        RGRouter2.removeMenuItems(router.getRouter(), prompts);
    }
}
