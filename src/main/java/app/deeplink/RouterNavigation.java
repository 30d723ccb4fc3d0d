/*
 * Java-facing forwarders to RGRouter2's launch and its recent-additions browse. Every argument,
 * including the mask, passes through unchanged.
 */
package app.deeplink;

import android.content.Context;

import app.model.LaunchOption;

import grid2.CellPosition;

import java.util.Map;

import kotlin.jvm.functions.Function0;

/**
 * RGRouter2's start routing and the added-this-month browse, under the names some screens use.
 */
public final class RouterNavigation {
    private RouterNavigation() {
    }

    public static void navigateHome(RGRouter router, Context context, LaunchOption launchOption, Function0 completion, int mask) {
        // launchOption and completion may be null, which is how RouterFunctions' navigateHome
        // calls it.
        RGRouter2.launch$default(router, context, launchOption, completion, mask);
    }

    public static void navigateBrowse(RGRouter router, Map map, CellPosition cellPosition, int mask) {
        // Opens the filtered recent browse, not a general one.
        RGRouter2.browseFilteredRecent$default(router, map, cellPosition, mask);
    }
}
