/*
 * Describes a content source: key, display name, display and priority indices, its platforms keyed
 * by string, a logo slug and three support flags. hasFreePlatform scans the platforms for a free
 * one, and isAlwaysAvailable forwards to it. Fields are public and mutable, and equals, hashCode
 * and toString cover all nine.
 */
package app.catalog;

import cardstack.view.CardStackUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Map;

public final class SourceSettings {
    public String displayName;
    /**
     * Boxed so it can be null; equals handles a null index, and hashCode counts it as 0.
     */
    public Integer displayIndex;
    public String key;
    public String logoSlug;
    /**
     * Must be non-null before hasFreePlatform or hashCode runs, since both call methods on it.
     */
    public Map<String, SourcePlatformSettings> platforms;
    public Integer priorityIndex;
    public boolean supportsComing;
    public boolean supportsLeaving;
    public boolean supportsNew;

    public final boolean hasFreePlatform() {
        Iterable<SourcePlatformSettings> values = this.platforms.values();
        // An empty map answers false without iterating.
        if ((values instanceof Collection) && ((Collection) values).isEmpty()) {
            return false;
        }
        for (SourcePlatformSettings sourcePlatformSettings : values) {
            // Returns true at the first platform whose access type is free; for platforms {a: not
            // free, b: free}, the scan returns true when it reaches b.
            if (sourcePlatformSettings.accessType == AvailabilityType.free) {
                return true;
            }
        }
        // This is also the result when every platform has some other access type.
        return false;
    }

    /**
     * Available whatever the subscriptions: a source with a free platform (hasFreePlatform).
     */
    public final boolean isAlwaysAvailable() {
        return hasFreePlatform();
    }

    public SourceSettings(String str, String str2, Integer num, Integer num2, Map<String, SourcePlatformSettings> map, String str3, boolean z, boolean z2, boolean z3) {
        // No argument is checked; values are stored as given, including the platforms map
        // reference.
        this.key = str;
        this.displayName = str2;
        this.displayIndex = num;
        this.priorityIndex = num2;
        this.platforms = map;
        this.logoSlug = str3;
        this.supportsComing = z;
        this.supportsLeaving = z2;
        this.supportsNew = z3;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SourceSettings)) {
            return false;
        }
        SourceSettings sourceSettings = (SourceSettings) obj;
        if (!Intrinsics.areEqual(this.key, sourceSettings.key)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayName, sourceSettings.displayName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayIndex, sourceSettings.displayIndex)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.priorityIndex, sourceSettings.priorityIndex)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.platforms, sourceSettings.platforms)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.logoSlug, sourceSettings.logoSlug)) {
            return false;
        }
        if (this.supportsComing != sourceSettings.supportsComing) {
            return false;
        }
        if (this.supportsLeaving != sourceSettings.supportsLeaving) {
            return false;
        }
        return this.supportsNew == sourceSettings.supportsNew;
    }

    @Override
    public int hashCode() {
        // Folds the fields in constructor order with multiplier 31, starting from key, which must
        // be non-null.
        int combineHash = CardStackUtils.combineHash(this.displayName, this.key.hashCode() * 31, 31);
        Integer num = this.displayIndex;
        int i = 0;
        // A null displayIndex contributes 0, and so does a null priorityIndex below.
        int hashCode = (combineHash + (num == null ? 0 : num.hashCode())) * 31;
        Integer num2 = this.priorityIndex;
        if (num2 != null) {
            i = num2.hashCode();
        }
        int hashCode2 = (this.platforms.hashCode() + ((hashCode + i) * 31)) * 31;
        int combineHash2 = CardStackUtils.combineHash(this.logoSlug, hashCode2, 31);
        boolean z = this.supportsComing;
        int i2 = 1;
        // Each flag adds 1 when true and 0 when false before the next multiply; with
        // supportsComing true and the other two false, the result is ((h + 1) * 31 + 0) * 31 + 0,
        // where h is the fold so far.
        int i3 = (combineHash2 + (z ? 1 : 0)) * 31;
        boolean z2 = this.supportsLeaving;
        int i4 = (i3 + (z2 ? 1 : 0)) * 31;
        boolean z3 = this.supportsNew;
        if (!z3) {
            i2 = 0;
        }
        return i4 + i2;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RGSourceSettings(key=");
        sb.append(this.key);
        sb.append(", displayName=");
        sb.append(this.displayName);
        sb.append(", displayIndex=");
        sb.append(this.displayIndex);
        sb.append(", priorityIndex=");
        sb.append(this.priorityIndex);
        sb.append(", platforms=");
        sb.append(this.platforms);
        sb.append(", logoSlug=");
        sb.append(this.logoSlug);
        sb.append(", supportsComing=");
        sb.append(this.supportsComing);
        sb.append(", supportsLeaving=");
        sb.append(this.supportsLeaving);
        sb.append(", supportsNew=");
        return sb.append(this.supportsNew).append(')').toString();
    }
}
