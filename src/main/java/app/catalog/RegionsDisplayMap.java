/*
 * Holds every region code and narrows it by the list currently held in
 * SourceRepository.excludedSourcesSubject. getRegions and getRegionCodes both return
 * filteredRegions, which recomputes its result on each call from the subject's current value.
 */
package app.catalog;

import app.browse.SourceRepository;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.List;

public final class RegionsDisplayMap {
    /**
     * Public and mutable; the no-argument constructor leaves it empty until it is assigned.
     */
    public List<String> allRegions = EmptyList.INSTANCE;

    /** The regions the region list shows (filteredRegions), as the region screens read them. */
    public final List<String> getRegions() {
        return filteredRegions();
    }

    /** The region codes the app supports (filteredRegions), as the router's launch checks the IP location against. */
    public final List<String> getRegionCodes() {
        return filteredRegions();
    }

    public final List<String> filteredRegions() {
        Boolean bool;
        SourceRepository sourceRepository = SourceRepository.instance;
        List<String> value = SourceRepository.excludedSourcesSubject.getValue();
        if (value == null) {
            bool = null;
        } else {
            bool = Boolean.valueOf(!value.isEmpty());
        }
        // A null or empty subject value returns allRegions itself, not a copy.
        if (!Intrinsics.areEqual(bool, Boolean.TRUE)) {
            return this.allRegions;
        }
        Iterable iterable = this.allRegions;
        ArrayList arrayList = new ArrayList();
        // Keeps only the regions that the subject list contains, in allRegions order; for
        // allRegions [US, CA, GB] and a subject list [CA], the result is [CA].
        for (Object obj : iterable) {
            String str = (String) obj;
            SourceRepository sourceRepository2 = SourceRepository.instance;
            // The value is read again for each region, so if it turns null partway through the
            // loop, every remaining region is kept.
            List<String> value2 = SourceRepository.excludedSourcesSubject.getValue();
            if (value2 == null ? true : value2.contains(str)) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }

    public RegionsDisplayMap() {
    }

    public RegionsDisplayMap(List list, int i) {
        // Bit 0 of the mask selects the default empty list.
        List regions = (i & 1) != 0 ? EmptyList.INSTANCE : list;
        Intrinsics.checkNotNullParameter(regions, "allRegions");
        this.allRegions = regions;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RegionsDisplayMap)) {
            return false;
        }
        return Intrinsics.areEqual(this.allRegions, ((RegionsDisplayMap) obj).allRegions);
    }

    @Override
    public int hashCode() {
        return this.allRegions.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RGRegionsDisplayMap(allRegions=");
        sb.append(this.allRegions);
        sb.append(')');
        return sb.toString();
    }
}
