/*
 * Success callback for the server region change. It reads the response map and updates the
 * SourceSettings region and sources from it; a response that is not a Map changes nothing.
 */
package app.browse;

import app.browse.collection.SourceSettings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class RegionChangeHandler extends Lambda implements Function1 {
   /**
    * The region that was requested; it is stored only if the server confirms the change.
    */
   public final String region;

   public RegionChangeHandler(String region) {
      super(1);
      this.region = region;
   }

   @Override
   public Object invoke(Object response) {
      Map map = response instanceof Map ? (Map) response : null;
      Boolean newRegionFree = null;
      if (map != null) {
         String region = this.region;
         Object changed = map.get("changed");
         // Only a Boolean true under changed stores the region; a missing key, false or any
         // non-Boolean value leaves the region as it was.
         if (Intrinsics.areEqual(changed instanceof Boolean ? (Boolean) changed : null, Boolean.TRUE)) {
            SourceSettings.instance.region.accept(region);
         }

         Object sourcesValue = map.get("new_region_sources");
         Collection newSources = sourcesValue instanceof List ? (List) sourcesValue : null;
         if (newSources == null) {
            newSources = kotlin.collections.EmptyList.INSTANCE;
         }

         Object freeValue = map.get("new_region_free");
         if (freeValue instanceof Boolean) {
            newRegionFree = (Boolean) freeValue;
         }

         boolean free;
         if (newRegionFree == null) {
            free = false;
         } else {
            free = newRegionFree;
         }

         // Sources are replaced only when there is something to store: new_region_sources followed
         // by "free" when new_region_free is true. For example, [a, b] with free true gives [a, b,
         // free], while an empty list with free false keeps the old sources.
         if (free || !newSources.isEmpty()) {
            SourceSettings.instance.sources.accept(new ArrayList<>(kotlin.collections.CollectionsKt.plus(newSources, free ? kotlin.collections.CollectionsKt.listOf("free") : kotlin.collections.EmptyList.INSTANCE)));
         }
      }

      return Unit.INSTANCE;
   }
}
