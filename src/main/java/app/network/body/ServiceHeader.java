/*
 * Holds one HTTP header as a name and value pair, with equality, hashing and text form based on
 * both fields.
 */
package app.network.body;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceHeader {
    public final String name;
    public final String value;

    /**
     * Only the value is null-checked; the name is stored as given.
     */
    public ServiceHeader(String str, String str2) {
        Intrinsics.checkNotNullParameter(str2, "value");
        this.name = str;
        this.value = str2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServiceHeader)) {
            return false;
        }
        ServiceHeader serviceHeader = (ServiceHeader) obj;
        // Two headers are equal only when both name and value match, each compared null-safely.
        if (Intrinsics.areEqual(name, serviceHeader.name) && Intrinsics.areEqual(value, serviceHeader.value)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int hashCode = name.hashCode();
        return this.value.hashCode() + (hashCode * 31);
    }

    public String toString() {
        // The text form labels the name as key.
        StringBuilder a = new StringBuilder("RGServiceHeader(key=");
        a.append(this.name);
        a.append(", value=");
        return a.append(this.value).append(')').toString();
    }
}
