/*
 * Orders SourceSettings by whether each key is in the new sources held by SourcePreferences, then
 * within each group by displayIndex or by free-platform availability. The instance and INSTANCE
 * fields point at one shared object, so callers can hand either one to a sort.
 */
package app.content;

import browse.SourcePreferences;
import app.catalog.SourceSettings;

import java.util.Comparator;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class AvailabilityComparator implements Comparator {
    public static final AvailabilityComparator instance = new AvailabilityComparator();
    public static final AvailabilityComparator INSTANCE = instance;

    @Override
    public final int compare(Object a, Object b) {
        SourceSettings a2 = (SourceSettings) a;
        SourceSettings b2 = (SourceSettings) b;
        SourcePreferences settingsInstance = SourcePreferences.instance;
        // Which of the two sources are among the new sources
        Pair selection = new Pair(settingsInstance.getNewSources().contains(a2.key), settingsInstance.getNewSources().contains(b2.key));
        // When both are new, the result is b's displayIndex minus a's, so higher indexes come
        // first and a missing index counts as Integer.MAX_VALUE; for example a=2 and b=5 gives 3,
        // which puts a after b.
        if (Intrinsics.areEqual(selection, new Pair(Boolean.TRUE, Boolean.TRUE))) {
            return (b2.displayIndex == null ? Integer.MAX_VALUE : b2.displayIndex.intValue()) - (a2.displayIndex == null ? Integer.MAX_VALUE : a2.displayIndex.intValue());
        }
        if (Intrinsics.areEqual(selection, new Pair(Boolean.TRUE, Boolean.FALSE))) {
            return 1;
        }
        if (Intrinsics.areEqual(selection, new Pair(Boolean.FALSE, Boolean.TRUE))) {
            return -1;
        }
        if (!Intrinsics.areEqual(selection, new Pair(Boolean.FALSE, Boolean.FALSE))) {
            return 0;
        }
        return a2.hasFreePlatform() ? 1 : -1;
    }
}
