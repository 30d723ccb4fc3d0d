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
}
