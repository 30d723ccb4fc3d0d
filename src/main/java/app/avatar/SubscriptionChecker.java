/*
 * Predicate over a source's settings. It is true only when the source's key is not among
 * SourcePreferences.Excluded's keys and at least one of its platforms has subscription access;
 * otherwise it is false.
 */
package app.avatar;

import app.catalog.AvailabilityType;
import app.catalog.SourcePlatformSettings;
import app.catalog.SourceSettings;
import app.preferences.SourcePreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class SubscriptionChecker extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final SubscriptionChecker INSTANCE = new SubscriptionChecker();

    public SubscriptionChecker() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        boolean z;
        SourceSettings sourceSettings2 = (SourceSettings) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sourceSettings2, "source");
        SourcePreferences.Companion companion = SourcePreferences.Companion;
        // An excluded source goes straight to false without its platforms being read.
        if (!SourcePreferences.Excluded.getKeys().contains(sourceSettings2.key)) {
            // Collects every platform's access type, duplicates included, before testing
            // membership. An empty platform map therefore yields false.
            Collection platforms = sourceSettings2.platforms.values();
            ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(platforms, 10));
            Iterator it = platforms.iterator();
            while (it.hasNext()) {
                arrayList.add(((SourcePlatformSettings) it.next()).accessType);
            }
            if (arrayList.contains(AvailabilityType.subscription)) {
                z = true;
                return Boolean.valueOf(z);
            }
        }
        z = false;
        return Boolean.valueOf(z);
    }
}
