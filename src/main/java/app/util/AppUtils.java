package app.util;

import io.realm.Realm;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Realm helpers.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /**
     * Runs block inside a write transaction on realm: inside the one already open, or in a new one
     * that is committed after block (and cancelled if block throws).
     */
    public static void runInTransaction(Realm realm, Function0<?> block) {
        if (realm.isInTransaction()) {
            block.invoke();
        } else {
            realm.executeTransaction(r -> block.invoke());
        }
    }

    /**
     * Puts value under key into a copy of the relay's map (a missing map starts empty) and emits
     * the copy.
     */
    public static <K, V> void putInMap(com.jakewharton.rxrelay2.BehaviorRelay<java.util.Map<K, V>> relay, V value, K key) {
        java.util.Map<K, V> current = relay.getValue();
        java.util.Map<K, V> map = current == null ? new java.util.LinkedHashMap<>() : new java.util.LinkedHashMap<>(current);
        map.put(key, value);
        relay.accept(map);
    }

    /**
     * Emits the relay's value again unchanged, so subscribers see a change made in place; a null
     * value is skipped.
     */
    public static <T> void refreshListValue(com.jakewharton.rxrelay2.BehaviorRelay<T> relay) {
        T current = relay.getValue();
        if (current != null) {
            relay.accept(current);
        }
    }

    /**
     * Runs block with realm and closes realm afterwards, also when block throws.
     */
    public static <T> T useRealm(Realm realm, Function1<? super Realm, ? extends T> block) {
        try {
            return block.invoke(realm);
        } finally {
            realm.close();
        }
    }

    // The text styles under the names their callers use (see text.AppUtils).

    public static app.drawable.DagoFont createBoldTextStyleForView(android.view.View view, float size) {
        return text.AppUtils.createBoldTextStyleForView(view, size);
    }

    public static app.drawable.DagoFont createMediumTextStyleForView(android.view.View view, float size) {
        return text.AppUtils.createMediumTextStyleForView(view, size);
    }

    /** The medium style at size, scaled as the view's other texts (sp). */
    public static app.drawable.DagoFont scaledTextSize(android.view.View view, float size) {
        return text.AppUtils.createMediumTextStyleForView(view, size);
    }

    /** Bold Proxima Nova at size, or the platform bold face when the font can't be loaded. */
    public static app.drawable.DagoFont boldTextStyle(android.content.Context context, float size) {
        android.graphics.Typeface typeface = androidx.core.content.res.ResourcesCompat.getFont(context, com.brisavo.reelgood.R.font.proxima_nova_bold);
        return new app.drawable.DagoFont(size, typeface != null ? typeface : android.graphics.Typeface.DEFAULT_BOLD);
    }

    /** Medium Proxima Nova at size, or the platform default face when the font can't be loaded. */
    public static app.drawable.DagoFont mediumTextStyle(android.content.Context context, float size) {
        android.graphics.Typeface typeface = androidx.core.content.res.ResourcesCompat.getFont(context, com.brisavo.reelgood.R.font.proxima_nova_medium);
        return new app.drawable.DagoFont(size, typeface != null ? typeface : android.graphics.Typeface.DEFAULT);
    }

    /** Medium Proxima Nova at size for a view's context (text.AppUtils.createMediumTextStyleForView). */
    public static app.drawable.DagoFont mediumTextStyleForView(android.view.View view, float size) {
        return text.AppUtils.createMediumTextStyleForView(view, size);
    }

    /** Bold Proxima Nova at size for a view's context (text.AppUtils.createBoldTextStyleForView). */
    public static app.drawable.DagoFont boldTextStyleForView(android.view.View view, float size) {
        return text.AppUtils.createBoldTextStyleForView(view, size);
    }

    /** Medium Proxima Nova at size for a fragment's context. */
    public static app.drawable.DagoFont mediumTextStyleForFragment(androidx.fragment.app.Fragment fragment, float size) {
        return mediumTextStyle(fragment.requireContext(), size);
    }

    /** Bold Proxima Nova at size for a fragment's context. */
    public static app.drawable.DagoFont boldTextStyleForFragment(androidx.fragment.app.Fragment fragment, float size) {
        return boldTextStyle(fragment.requireContext(), size);
    }

    /** Sets a copy of the relay's list with value added (a null list counts as empty). */
    public static <T> void appendToList(com.jakewharton.rxrelay2.BehaviorRelay<java.util.ArrayList<T>> relay, T value) {
        java.util.ArrayList<T> current = relay.getValue();
        java.util.ArrayList<T> list = current != null ? new java.util.ArrayList<>(current) : new java.util.ArrayList<>();
        list.add(value);
        relay.accept(list);
    }

    /** refreshListValue under the name the browse collections use. */
    public static <T> void refresh(com.jakewharton.rxrelay2.BehaviorRelay<T> relay) {
        refreshListValue(relay);
    }

    /** Sets a copy of the relay's list with items added at the end (a null list counts as empty). */
    public static <T> void updateAll(com.jakewharton.rxrelay2.BehaviorRelay<java.util.ArrayList<T>> relay, java.util.List<? extends T> items) {
        java.util.ArrayList<T> current = relay.getValue();
        java.util.ArrayList<T> list = current != null ? new java.util.ArrayList<>(current) : new java.util.ArrayList<>();
        list.addAll(items);
        relay.accept(list);
    }

    /** The map as a JSON object string. */
    public static String mapToJson(java.util.Map<?, ?> map) {
        return new org.json.JSONObject(map).toString();
    }

    /** A one-element list (Kotlin's listOf(element)). */
    public static <T> java.util.List<T> singletonListOf(T element) {
        return java.util.Collections.singletonList(element);
    }

    /** Rethrows the exception that a coroutine's resumed result holds (Kotlin's throwOnFailure). */
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** A one-entry map (Kotlin's mapOf(pair)). */
    public static <K, V> java.util.Map<K, V> singletonMapOf(kotlin.Pair<? extends K, ? extends V> pair) {
        return kotlin.collections.MapsKt.mapOf(pair);
    }

    /** A list of the elements in order (Kotlin's listOf(vararg)). */
    @SafeVarargs
    public static <T> java.util.List<T> listOfElements(T... elements) {
        return java.util.Arrays.asList(elements);
    }

    /** A new ArrayList of the elements in order, for the caller to add to. */
    @SafeVarargs
    public static <T> java.util.ArrayList<T> arrayListOf(T... elements) {
        return new java.util.ArrayList<>(java.util.Arrays.asList(elements));
    }

    /** A read-only copy of the list, so later changes to the source do not reach it. */
    public static <T> java.util.List<T> toList(java.util.List<? extends T> list) {
        return kotlin.collections.CollectionsKt.toList(list);
    }
    /** Sends the event to Mixpanel with the user's traits (app.util2.AppUtils.trackMixpanelEvent). */
    public static void trackMixpanelEvent(app.event.UiEvent event) {
        app.util2.AppUtils.trackMixpanelEvent(event);
    }

    /** The "filters set" empty state of a filtered collection, or null (paging.toFiltersSet). */
    public static app.model.EmptyStateType toFiltersSet(app.filter.PagedCollection collection) {
        return paging.PagingExtensionsKt.toFiltersSet(collection);
    }

    /** The JSON text of the map, nested maps and lists included (app.json.JsonUtils.safeMapToString). */
    public static String safeMapToString(java.util.Map<?, ?> map) {
        return app.json.JsonUtils.safeMapToString(map);
    }
    /**
     * The titles left after dropping the tracked ones when hideTracked, the seen ones when hideSeen
     * and the watchlisted ones when hideWatchlisted; the order is kept.
     */
    public static java.util.ArrayList<app.content.MediaTitle> filterByFlags(java.util.List<app.content.MediaTitle> items, boolean hideTracked, boolean hideSeen, boolean hideWatchlisted) {
        java.util.ArrayList<app.content.MediaTitle> result = new java.util.ArrayList<>();
        for (app.content.MediaTitle item : items) {
            if ((hideTracked && item.isTracked()) || (hideSeen && item.isWatched()) || (hideWatchlisted && item.isWatchlisted())) {
                continue;
            }
            result.add(item);
        }
        return result;
    }

    /** filterByFlags where each flag whose bit is set in mask (1, 2, 4) takes its default, false. */
    public static java.util.ArrayList<app.content.MediaTitle> filterByFlagsDefault(java.util.List<app.content.MediaTitle> items, boolean hideTracked, boolean hideSeen, boolean hideWatchlisted, int mask) {
        return filterByFlags(items, (mask & 1) == 0 && hideTracked, (mask & 2) == 0 && hideSeen, (mask & 4) == 0 && hideWatchlisted);
    }

    /**
     * A consumer that sets each text size it gets (in sp) on the text view held weakly by
     * reactive; nothing happens once the view is gone.
     */
    public static io.reactivex.functions.Consumer<Object> createWeakReference(app.binding.Reactive<? extends android.widget.TextView> reactive) {
        final java.lang.ref.WeakReference<android.widget.TextView> reference = new java.lang.ref.WeakReference<>(reactive.base);
        return value -> {
            android.widget.TextView textView = reference.get();
            if (textView != null) {
                textView.setTextSize(((Number) value).floatValue());
            }
        };
    }

    /**
     * Presents the service selector for the region in force ("us" when none is set yet): the
     * discover header's services tap, and after a region change has reloaded the sources, so the
     * user picks the services of the new region.
     */
    public static void showRegionChangeInfo(app.deeplink.RGRouter.AlertPresenter presenter) {
        String preferredRegion = app.browse.collection.SourceSettings.instance.region.getValue();
        app.details.ServiceSelection selection = new app.details.ServiceSelection(app.event.ServicesSection.settings, preferredRegion == null ? "us" : preferredRegion);
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putParcelable("viewModel", selection);
        app.ui.ServiceSelectionFragment fragment = new app.ui.ServiceSelectionFragment();
        fragment.setArguments(bundle);
        app.deeplink.RGRouter.present$default(app.deeplink.RGRouter.instance, fragment, true, false, false, 12);
    }

    /** showRegionChangeInfo under the receiver the region reload's error handler passes. */
    public static void showRegionChangeInfo(app.deeplink.RGRouter.Home presenter) {
        showRegionChangeInfo(app.deeplink.RGRouter.AlertPresenter.INSTANCE);
    }
}
