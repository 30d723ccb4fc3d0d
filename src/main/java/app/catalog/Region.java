package app.catalog;

import pe.f_2;
import text.Appender;

public final class Region {
    public final String displayName;
    public final String regionCode;

    /**
     * The arguments are region code and then display name, the reverse of the field declaration
     * order.
     */
    public Region(String str, String str2) {
        f_2.h(str, "regionCode");
        f_2.h(str2, "displayName");
        this.regionCode = str;
        this.displayName = str2;
    }

    /**
     * Both fields count, so the same code with a different name is a different region.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Region)) {
            return false;
        }
        Region region = (Region) obj;
        if (!f_2.c(this.regionCode, region.regionCode)) {
            return false;
        }
        return f_2.c(this.displayName, region.displayName);
    }

    @Override
    public int hashCode() {
        return this.displayName.hashCode() + (this.regionCode.hashCode() * 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RGRegion(regionCode=");
        sb.append(this.regionCode);
        sb.append(", displayName=");
        return Appender.appendValue(sb, this.displayName, ')');
    }
}
