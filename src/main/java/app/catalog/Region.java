/*
 * An immutable region value made of a code and a display name, which are compared, hashed and
 * printed together.
 */
package app.catalog;

import kotlin.jvm.internal.Intrinsics;

public final class Region {
    public final String displayName;
    public final String regionCode;

    public Region(String str, String str2) {
        // The arguments come code first, then display name; a null in either is rejected with an
        // exception, which lets hashCode run without null checks.
        Intrinsics.checkNotNullParameter(str, "regionCode");
        Intrinsics.checkNotNullParameter(str2, "displayName");
        this.regionCode = str;
        this.displayName = str2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Region)) {
            return false;
        }
        Region region = (Region) obj;
        if (!Intrinsics.areEqual(this.regionCode, region.regionCode)) {
            return false;
        }
        return Intrinsics.areEqual(this.displayName, region.displayName);
    }

    @Override
    public int hashCode() {
        // The code is weighted by 31 before the name is added, so swapping the two strings usually
        // changes the hash.
        return this.displayName.hashCode() + (this.regionCode.hashCode() * 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RGRegion(regionCode=");
        sb.append(this.regionCode);
        sb.append(", displayName=");
        return sb.append(this.displayName).append(')').toString();
    }
}
