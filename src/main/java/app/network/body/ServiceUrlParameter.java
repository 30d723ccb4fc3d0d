/*
 * Holds one URL query parameter as a key and value string pair, with equality and hashing on both.
 */
package app.network.body;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceUrlParameter {
    public final String key;
    public final String value;

    /**
     * Both parts are required, so equals and hashCode can use them without null handling.
     */
    public ServiceUrlParameter(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "key");
        Intrinsics.checkNotNullParameter(str2, "value");
        this.key = str;
        this.value = str2;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServiceUrlParameter)) {
            return false;
        }
        ServiceUrlParameter serviceUrlParameter = (ServiceUrlParameter) obj;
        if (Intrinsics.areEqual(key, serviceUrlParameter.key) && Intrinsics.areEqual(value, serviceUrlParameter.value)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Multiplies the key hash by 31 and adds the value hash, using the same fields equals
        // compares, so equal parameters hash alike.
        return this.value.hashCode() + (this.key.hashCode() * 31);
    }

    public String toString() {
        StringBuilder a = new StringBuilder("RGServiceURLParameter(key=");
        a.append(this.key);
        a.append(", value=");
        return a.append(this.value).append(')').toString();
    }
}
