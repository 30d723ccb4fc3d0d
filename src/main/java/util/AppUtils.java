package util;

import app.event.UiEvent;
import io.realm.Realm;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.Map;

/**
 * The app helpers under the name these callers import; each is the one of the class named.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /** Sends the event to Mixpanel. */
    public static void trackEvent(UiEvent event) {
        app.analytics.MixpanelEvents.trackMixpanelEvent(event);
    }

    public static void trackMixpanelEvent(UiEvent event) {
        app.analytics.MixpanelEvents.trackMixpanelEvent(event);
    }

    public static <K, V> void putInMap(com.jakewharton.rxrelay2.BehaviorRelay<Map<K, V>> relay, V value, K key) {
        app.util.AppUtils.putInMap(relay, value, key);
    }

    public static void runInTransaction(Realm realm, Function0<?> block) {
        app.util.AppUtils.runInTransaction(realm, block);
    }

    /** Empties the relay's list. */
    public static <T> void clearList(com.jakewharton.rxrelay2.BehaviorRelay<ArrayList<T>> relay) {
        relay.accept(new ArrayList<>());
    }

    public static int dpToPixels(int dp) {
        return app.binding.AppUtils.dpToPixels(dp);
    }

    /** The filters keyed by their type (a later filter of the same type wins). */
    public static Map<app.filter.FilterKey, app.filter.FilterOption2> associateById(java.util.List<app.filter.FilterOption2> filters) {
        Map<app.filter.FilterKey, app.filter.FilterOption2> map = new java.util.LinkedHashMap<>();
        for (app.filter.FilterOption2 filter : filters) {
            map.put(filter.getType(), filter);
        }
        return map;
    }
}
