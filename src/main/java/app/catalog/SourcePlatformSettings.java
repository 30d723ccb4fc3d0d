/*
 * Settings for one platform of a source: key, display name, platform name, availability type and
 * URL scheme. All fields are public and mutable, and equality and hashing read all five.
 */
package app.catalog;

import cardstack.view.CardStackUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SourcePlatformSettings {
    public AvailabilityType accessType;
    public String key;
    public String displayName;
    public String platformName;
    public String urlScheme;

    public SourcePlatformSettings(String str, String str2, String str3, AvailabilityType availabilityType, String str4) {
        // Nothing is null-checked, yet hashCode later calls methods on key, accessType and
        // urlScheme.
        this.key = str;
        this.displayName = str2;
        this.platformName = str3;
        this.accessType = availabilityType;
        this.urlScheme = str4;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SourcePlatformSettings)) {
            return false;
        }
        SourcePlatformSettings sourcePlatformSettings = (SourcePlatformSettings) obj;
        if (!Intrinsics.areEqual(this.key, sourcePlatformSettings.key)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayName, sourcePlatformSettings.displayName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.platformName, sourcePlatformSettings.platformName)) {
            return false;
        }
        // accessType is compared by reference, which is enough for enum constants.
        if (this.accessType != sourcePlatformSettings.accessType) {
            return false;
        }
        return Intrinsics.areEqual(this.urlScheme, sourcePlatformSettings.urlScheme);
    }

    @Override
    public int hashCode() {
        // Built from fields that can be reassigned, so changing one while the object is in a
        // hash-based set, or is a key in a hash-based map, leaves it filed under its old hash.
        return this.urlScheme.hashCode() + ((this.accessType.hashCode() + CardStackUtils.combineHash(this.platformName, CardStackUtils.combineHash(this.displayName, this.key.hashCode() * 31, 31), 31)) * 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RGSourcePlatformSettings(key=");
        sb.append(this.key);
        sb.append(", displayName=");
        sb.append(this.displayName);
        sb.append(", platformName=");
        sb.append(this.platformName);
        sb.append(", accessType=");
        sb.append(this.accessType);
        sb.append(", urlScheme=");
        return sb.append(this.urlScheme).append(')').toString();
    }
}
