package impression;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public interface ImpressionContextProvider {

    /** Add your context properties as a map */
    public <T extends JsonSerializable> Map<String, Object> getOwnContextProperties(ImpressionEvent state, Class<T> event);

    /**
     * Parent Impression Context Provider, to merge with the context properties from the current provider.
     */
    public default WeakReference<ImpressionContextProvider> getParentImpressionContextProvider() { return ImpressionContextProviderKt.getDefaultParentImpressionContextProvider(this); }

    /** Setting parent Impression Context Provider, for extra properties to be merged with item's own */
    public default void setParentImpressionContextProvider(WeakReference<ImpressionContextProvider> provider) { ImpressionContextProviderKt.setDefaultParentImpressionContextProvider(this); }

    /** Context properties for the given state and event */
    public default <T extends JsonSerializable> Map<String, Object> getContextProperties(ImpressionEvent state, Class<T> event) { return ImpressionContextProviderKt.mergeContextProperties(this, state, event); }

    /** getContextProperties under the name the promoted poster (MediaPosterView2) overrides it by. */
    public default <T extends JsonSerializable> Map<String, Object> collectImpressionContext(ImpressionEvent state, Class<T> event) { return getContextProperties(state, event); }

    /**
     * The default bodies under the names Kotlin gives them (ImpressionContextProvider.DefaultImpls),
     * as the implementing classes call them.
     */
    public final class DefaultImpls {
        public static <T extends JsonSerializable> Map<String, Object> mergeContextProperties(
            ImpressionContextProvider provider, ImpressionEvent state, Class<T> event) {
            return ImpressionContextProviderKt.mergeContextProperties(provider, state, event);
        }

        public static <T extends JsonSerializable> Map<String, Object> getContextProperties(
            ImpressionContextProvider provider, ImpressionEvent state, Class<T> event) {
            return ImpressionContextProviderKt.mergeContextProperties(provider, state, event);
        }

        public static <T extends JsonSerializable> Map<String, Object> collectImpressionContext(
            ImpressionContextProvider provider, ImpressionEvent state, Class<T> event) {
            return ImpressionContextProviderKt.mergeContextProperties(provider, state, event);
        }

        public static <T extends JsonSerializable> Map<String, Object> getCombinedImpressionContext(
            ImpressionContextProvider provider, ImpressionEvent state, Class<T> event) {
            return ImpressionContextProviderKt.mergeContextProperties(provider, state, event);
        }

        public static WeakReference<ImpressionContextProvider> getParentImpressionContextProvider(
            ImpressionContextProvider provider) {
            return ImpressionContextProviderKt.getDefaultParentImpressionContextProvider(provider);
        }

        public static void setParentImpressionContextProvider(ImpressionContextProvider provider) {
            ImpressionContextProviderKt.setDefaultParentImpressionContextProvider(provider);
        }
    }

    /** The default-parent setter under the name the swipe-match rows call it by. */
    public final class Companion {
        public static void setDefaultParentImpressionContextProvider(ImpressionContextProvider provider) {
            ImpressionContextProviderKt.setDefaultParentImpressionContextProvider(provider);
        }
    }

    public final class ImpressionContextProviderKt {

        /**
         * Function to merge the provider's own context properties with the parent ones.
         *
         * @param state State provided by triggered event
         * @param event Event recorded by the current trigger
         */
        public static <T extends JsonSerializable> Map<String, Object> mergeContextProperties(
            ImpressionContextProvider provider,
            ImpressionEvent state, Class<T> event
        ) {
            // Both arguments are checked before any provider is asked for properties.
            Intrinsics.checkNotNullParameter(state, "state");
            Intrinsics.checkNotNullParameter(event, "event");

            // Own properties are read before the parent is looked up. They are passed second to
            // the final merge, after the parent's.
            Map<String, Object> ownMap = kotlin.collections.MapsKt.toMutableMap(provider.getOwnContextProperties(state, event));
            WeakReference<ImpressionContextProvider> parentReference = provider.getParentImpressionContextProvider();
            // The parent is held weakly. No reference and a cleared reference both mean that no
            // parent properties are added.
            ImpressionContextProvider parentProvider =
                parentReference != null ? parentReference.get() : null;

            // The parent's full getContextProperties is used, not only its own properties, so the
            // parent can bring in its own parent's properties too.
            Map<String, Object> superMap =
                parentProvider != null ? kotlin.collections.MapsKt.toMutableMap(parentProvider.getContextProperties(state, event)) : null;

            // Without a parent, the own properties are merged into a new empty map.
            return ViewUtilsKt.plus((superMap != null ? superMap : new LinkedHashMap<String, Object>()), ownMap);
        }

        /**
         * Default return type to allow more properties to be set when item is inside multiple Impression trackers.
         *
         * @return Value of `null` assuming there is no parent by default
         */
        public static WeakReference<ImpressionContextProvider> getDefaultParentImpressionContextProvider(
            ImpressionContextProvider provider) {
            // By default a provider has no parent.
            return null;
        }

        /** Only logs that the parent provider property is not implemented */
        public static void setDefaultParentImpressionContextProvider(ImpressionContextProvider provider) {
            // The value is never stored, so a provider must override both parent accessors to keep
            // a parent.
            timber.log.Timber.Forest.i("Parent Impression Context Provider property not implemented while new value is set.");
        }

    }
}
