/*
 * Applies a feature-configuration response to SourceRepository's shared relays: each known boolean
 * flag under "features" is forwarded to its own relay, and the filtered_services and
 * available_regions lists are forwarded whole. Every entry is optional and is pushed only when
 * present, so absent keys leave their relays untouched. A non-map response does nothing.
 */
package app.browse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import java.util.Map;

public final class FeatureFlagsHandler extends Lambda implements Function1 {
   public static final FeatureFlagsHandler INSTANCE;

   public FeatureFlagsHandler() {
      super(1);
   }

   @Override
   public Object invoke(Object response) {
      List availableRegions = null;
      Map data;
      if (response instanceof Map) {
         data = (Map)response;
      } else {
         data = null;
      }

      if (data != null) {
         Object featuresValue = data.get("features");
         Map features;
         if (featuresValue instanceof Map) {
            features = (Map)featuresValue;
         } else {
            features = null;
         }

         // Flags are read only when "features" is a map, but the two lists below are still handled
         // when it is missing.
         if (features != null) {
            // Values here are cast directly rather than checked with instanceof, so each flag that
            // is present must be a Boolean. Keys map to relays exactly as written, e.g.
            // deeplinking_enabled goes to sourcesEnabled and casting_enabled to leavingSupported.
            Boolean flag = (Boolean)features.get("deeplinking_enabled");
            if (flag != null) {
               boolean enabled = flag;
               SourceRepository.sourcesEnabled.accept(enabled);
            }

            flag = (Boolean)features.get("deeplinking_failed_toast_enabled");
            if (flag != null) {
               boolean enabled = flag;
               SourceRepository.hasLoaded.accept(enabled);
            }

            flag = (Boolean)features.get("casting_enabled");
            if (flag != null) {
               boolean enabled = flag;
               SourceRepository.leavingSupported.accept(enabled);
            }

            flag = (Boolean)features.get("casting_tooltip_enabled");
            if (flag != null) {
               boolean enabled = flag;
               SourceRepository.comingSupported.accept(enabled);
            }

            flag = (Boolean)features.get("purchase_linking_enabled");
            if (flag != null) {
               boolean enabled = flag;
               SourceRepository.newSupported.accept(enabled);
            }

            flag = (Boolean)features.get("purchase_pricing_enabled");
            if (flag != null) {
               boolean enabled = flag;
               SourceRepository.weblinkEnabled.accept(enabled);
            }

            flag = (Boolean)features.get("service_selector_api");
            if (flag != null) {
               boolean enabled = flag;
               SourceRepository.loadingSubject.accept(enabled);
            }
         }

         Object filteredValue = data.get("filtered_services");
         List filteredServices;
         if (filteredValue instanceof List) {
            filteredServices = (List)filteredValue;
         } else {
            filteredServices = null;
         }

         // The list is passed on as received, with its element types unchecked.
         if (filteredServices != null) {
            SourceRepository.selectedSourcesSubject.accept(filteredServices);
         }

         Object regionsValue = data.get("available_regions");
         if (regionsValue instanceof List) {
            availableRegions = (List)regionsValue;
         }

         // available_regions is forwarded to excludedSourcesSubject; a non-list value is skipped.
         if (availableRegions != null) {
            SourceRepository.excludedSourcesSubject.accept(availableRegions);
         }
      }

      return Unit.INSTANCE;
   }

   static {
      INSTANCE = new FeatureFlagsHandler();
   }
}
